package norbeTra.API.rendering;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import org.jfree.util.ShapeUtilities;

/**
 * Renders a simple line shape into a grid cell.
 */
public class ShapeCellRenderer extends AbstractCellRenderer{

    private Shape shape;
    private ShapeRenderingOptions renderOpts = new ShapeRenderingOptions();

    public ShapeRenderingOptions getRenderingOptions(){
        return renderOpts;
    }

    public void setRenderingOptions(ShapeRenderingOptions renderOpts) {
        this.renderOpts = renderOpts;
    }

    public void paint(Graphics g){
        if(shape != null){
            // Works on a copy, so the transforms stay out of the caller's graphics.
            Graphics2D g2d = (Graphics2D) g.create();
            Rectangle cellBounds = getBounds();
            Rectangle shapeBounds = shape.getBounds();

            //scale the shape to fill a proportion of the cell size (based on 0.0-1.0 values)
            double w = shapeBounds.getMaxX(), h = shapeBounds.getMaxY();

            //scale
            double sx1=cellBounds.width/w, sy1=cellBounds.height/h;

            //apply the linear size/position transformations
            //change the proportions
            DimensionDouble contentsSize = getContentsSize();
            // Throws if contents size was never set.
            double sx2 = contentsSize.width, sy2 = contentsSize.height;

            //reposition to keep the scaled shape within the original cell bounds
            double tx = 0.5*(1-sx2)*cellBounds.width, ty = 0.5*(1-sy2)*cellBounds.height;

            g2d.translate(tx, ty);
            g2d.scale(sx1, sy1);    //fit the shape to the cell size (absolute pixels)
            g2d.scale(sx2, sy2);    //proportional contents size (0.0-1.0)

            //render the fill and the line
            g2d.setPaint(renderOpts.fillPaint);
            if(renderOpts.drawFill){
                g2d.fill(shape);
            }

            g2d.setStroke(renderOpts.lineStroke);
            g2d.setColor(renderOpts.lineColor);
            if(renderOpts.drawLine){
                g2d.draw(shape);
            }
            g2d.dispose();
        }
    }

    public void setShape(Shape shape){
        this.shape = shape;
    }

    public ShapeCellRenderer clone(){
        ShapeCellRenderer clone = (ShapeCellRenderer) ShapeCellRenderer.clone(this);

        //copy any shapes owned by the original item
        if(shape != null){
            // Deep-copies the shape so the clone shares no geometry with the original.
            clone.shape = ShapeUtilities.clone(shape);
        }

        //clone rendering options
        if(renderOpts != null){
            clone.renderOpts = renderOpts.clone();
        }

        return clone;
    }
}
