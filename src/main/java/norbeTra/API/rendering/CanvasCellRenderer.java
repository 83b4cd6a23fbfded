package norbeTra.API.rendering;

import java.awt.Graphics;

/**
 * Renderer for Canvas modules to integrate into the grid data pipeline.
 */
public class CanvasCellRenderer extends AbstractCellRenderer {

    /**
     * Draws nothing, so a cell using this renderer stays blank.
     */
    public void paint(Graphics g){
        //todo.  This should render the window's content for display inline in the grid pipeline.
    }

    public CanvasCellRenderer clone(){
        // The static copy only carries the inherited location and size fields, which is all this
        // class holds.
        return (CanvasCellRenderer) CanvasCellRenderer.clone(this);
    }

    //not used
    public ShapeRenderingOptions getRenderingOptions(){
        return null;
    }

    //not used
    public void setRenderingOptions(ShapeRenderingOptions renderOpts){
    }
}
