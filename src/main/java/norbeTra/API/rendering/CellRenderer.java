package norbeTra.API.rendering;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Interface for renderer implementations that can be used to render different types of grid data.
 */
public interface CellRenderer extends Cloneable, Serializable {
    //draws the grid cell into the graphics container at the current location and size.
    void paint(Graphics g);

    //bounding rectangle representing (cellLocation, cellSize)
    Rectangle getBounds();

    //the output size of the grid cell (absolute pixels)
    Dimension getCellSize();
    /**
     * Implementations may copy the argument. A null value clears the size, and getBounds then
     * returns null.
     */
    void setCellSize(Dimension size);

    //the location (in pixels, relative to the upper left corner of the renderer) at which to draw the grid cell
    Point getCellLocation();
    void setCellLocation(Point location);

    //the size of each cell contents (proportional from 0 to 1)
    DimensionDouble getContentsSize();
    void setContentsSize(DimensionDouble proportionalSize);

    //dynamically creates a clone version of this cell renderer
    CellRenderer clone();

    /**
     * Renderers that do not draw shapes return null here.
     */
    ShapeRenderingOptions getRenderingOptions();

    void setRenderingOptions(ShapeRenderingOptions renderOpts);
}
