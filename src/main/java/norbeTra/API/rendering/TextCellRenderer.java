package norbeTra.API.rendering;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Renders some simple text into a grid cell.
 */
public class TextCellRenderer extends AbstractCellRenderer{

    private String text;
    private ShapeRenderingOptions renderOpts = new ShapeRenderingOptions();

    public TextCellRenderer(){
    }

    public TextCellRenderer(String text){
        this.text = text;
    }

    public TextCellRenderer clone(){
        // Only the text is carried over. Geometry and rendering options start again from their
        // defaults.
        return new TextCellRenderer(text);
    }

    public ShapeRenderingOptions getRenderingOptions(){
        return renderOpts;
    }

    public void paint(Graphics g){
        Graphics2D g2d = (Graphics2D) g;
        Rectangle loc = getBounds();
        g2d.setColor(renderOpts.lineColor);

        // Draws from the centre of the cell, so the text starts at the centre, not centred on it;
        // the grid has already moved the origin to the cell's location. Throws if the bounds or
        // the text are null.
        g2d.drawString(text, loc.width/2, loc.height/2);
    }

    public void setRenderingOptions(ShapeRenderingOptions renderOpts) {
        this.renderOpts = renderOpts;
    }
}
