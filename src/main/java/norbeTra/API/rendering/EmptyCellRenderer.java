package norbeTra.API.rendering;

import java.awt.Graphics;

/**
 * Does nothing when "rendering" a cell.  Used as a default placeholder
 * cell renderer.
 */
public class EmptyCellRenderer extends AbstractCellRenderer {

    @Override
    public AbstractCellRenderer clone(){
        // Returns a fresh instance, so location, size and contents size are not carried over.
        return new EmptyCellRenderer();
    }

    public void paint(Graphics g){
        //do nothing
    }

    //not used
    public ShapeRenderingOptions getRenderingOptions(){
        return null;
    }

    //not used
    public void setRenderingOptions(ShapeRenderingOptions renderOpts){
    }
}
