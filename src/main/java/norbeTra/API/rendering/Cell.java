/*
 * Forwards each renderer call to one replaceable delegate, which starts as an empty renderer, and
 * treats a null delegate as nothing to draw: getters then return null and setters do nothing.
 */
package norbeTra.API.rendering;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Manages a delegate cell renderer instance.
 *
 * It is sometimes useful to have a Cell be a container for multiple
 * renderers, usually in order to support a variety of rendering modes.
 *
 */
public class Cell implements Cloneable, CellRenderer {

    private CellRenderer renderer;

    public Cell(){
        //initialize the renderer as a default empty one
        setRenderer(new EmptyCellRenderer());
    }

    public CellRenderer getRenderer() {
        return renderer;
    }

    /**
     * Accepts null; every other method checks for it, so later paint or size calls don't fail.
     */
    public void setRenderer(CellRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void paint(Graphics g) {
        if(renderer != null){
            renderer.paint(g);
        }
    }

    @Override
    public Rectangle getBounds() {
        if(renderer == null){
            return null;
        }
        return renderer.getBounds();
    }

    @Override
    public Dimension getCellSize() {
        if(renderer == null){
            return null;
        }
        return renderer.getCellSize();
    }

    @Override
    public void setCellSize(Dimension size) {
        if(renderer != null){
            renderer.setCellSize(size);
        }
    }

    @Override
    public Point getCellLocation() {
        if(renderer == null){
            return null;
        }
        return renderer.getCellLocation();
    }

    @Override
    public void setCellLocation(Point location) {
        if(renderer != null){
            renderer.setCellLocation(location);
        }
    }

    @Override
    public DimensionDouble getContentsSize() {
        if(renderer == null){
            return null;
        }
        return renderer.getContentsSize();
    }

    @Override
    public void setContentsSize(DimensionDouble proportionalSize) {
        if(renderer != null){
            renderer.setContentsSize(proportionalSize);
        }
    }

    @Override
    public Cell clone() {
        // The new Cell starts with an EmptyCellRenderer, so when this cell's renderer is null the
        // copy holds an empty renderer rather than null; otherwise it gets the delegate's own
        // clone.
        Cell clone = new Cell();

        if(renderer != null){
            clone.renderer = renderer.clone();
        }

        return clone;
    }

    public void setGridLinesVisible(boolean visible){
        // Only grid renderers have grid lines; for any other delegate, including null, this does
        // nothing.
        if(renderer instanceof GridCellRenderer){
            ((GridCellRenderer) renderer).setGridLinesVisible(visible);
        }
    }

    public ShapeRenderingOptions getRenderingOptions(){
        // Returns whatever the delegate holds, which is null for renderers such as the empty one
        // that ignore options.
        if(renderer != null){
            return renderer.getRenderingOptions();
        }

        return null;
    }

    public void setRenderingOptions(ShapeRenderingOptions renderOpts){
        if(renderer != null){
            renderer.setRenderingOptions(renderOpts);
        }
    }

}
