/*
 * Holds the location, pixel size and proportional contents size that every renderer subclass
 * shares, and hands out and stores copies, so no caller can change a renderer's state through an
 * object it passed in or got back. Subclasses supply paint and the instance clone. The static
 * clone builds a fresh object of the runtime class by reflection and copies these three fields, so
 * subclasses call it first and then copy their own fields.
 */
package norbeTra.API.rendering;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Common functionality shared by all CellRenderers.
 */
public abstract class AbstractCellRenderer implements CellRenderer{

    //the location (in pixels, relative to the upper left corner of the renderer) at which to draw the grid cell
    private Point cellLocation;

    //the size of the grid cell
    private Dimension cellSize;

    //the size of the contents (proportional from 0 to 1)
    private DimensionDouble contentsSize;

    @Override
    public Rectangle getBounds() {
        // Needs both values: location (10,20) and size 30x40 give Rectangle(10,20,30,40), while
        // either one unset gives null.
        if(cellLocation == null || cellSize == null){
            return null;
        }else{
            return new Rectangle(getCellLocation(), getCellSize());
        }
    }

    @Override
    public Dimension getCellSize() {
        if(cellSize == null){
            return null;
        }else{
            return (Dimension) cellSize.clone();
        }
    }

    @Override
    public void setCellSize(Dimension size) {
        if(size == null){
            cellSize = null;
        }else{
            // Stored as a copy, so later changes to the caller's Dimension don't resize this
            // renderer.
            cellSize = (Dimension) size.clone();
        }
    }

    @Override
    public Point getCellLocation() {
        if(cellLocation == null){
            return null;
        }else{
            return (Point) cellLocation.clone();
        }
    }

    @Override
    public void setCellLocation(Point location) {
        if(location == null){
            cellLocation = null;
        }else{
            cellLocation = (Point) location.clone();
        }
    }

    @Override
    public DimensionDouble getContentsSize() {
        if(contentsSize == null){
            return null;
        }else{
            return contentsSize.clone();
        }
    }

    @Override
    public void setContentsSize(DimensionDouble proportionalSize) {
        if(proportionalSize == null){
            contentsSize = null;
        }else{
            contentsSize = proportionalSize.clone();
        }
    }

    @Override
    public abstract AbstractCellRenderer clone();

    public static AbstractCellRenderer clone(AbstractCellRenderer source){
        if(source == null){
            return null;
        }

        Class<? extends AbstractCellRenderer> sourceClass = source.getClass();
        AbstractCellRenderer clone = null;

        try{
            // Loads the class by its runtime name and calls its no-argument constructor, so each
            // subclass needs an accessible one; on failure the stack trace is printed and null is
            // returned.
            Class<?> cloneClass = Class.forName(sourceClass.getName());
            clone = (AbstractCellRenderer) cloneClass.newInstance();
        }catch (Exception e){
            e.printStackTrace();
            return clone;
        }

        //copy the location and size properties
        if(source.cellLocation != null){
            // Fields are set directly rather than through the setters, so subclass overrides of
            // the setters are not run while copying.
            clone.cellLocation = (Point) source.cellLocation.clone();
        }

        if(source.cellSize != null){
            clone.cellSize = (Dimension) source.cellSize.clone();
        }

        if(source.contentsSize != null){
            clone.contentsSize = source.contentsSize.clone();
        }

        return clone;
    }
}
