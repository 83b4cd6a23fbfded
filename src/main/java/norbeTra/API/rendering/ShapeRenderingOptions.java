package norbeTra.API.rendering;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import norbeTra.Config;

/**
 * Properties that specify how a polygon shape should be drawn.
 */
public class ShapeRenderingOptions implements Cloneable, Serializable{
    //line and fill drawing options
    public boolean drawLine = false, drawFill = true;

    //colors/styles for drawing options
    public Color lineColor = Config.DEFAULT_SHAPE_LINE_COLOR;
    /**
     * Transient, so it is skipped by Java serialization; a read object gets the default stroke.
     */
    public transient Stroke lineStroke = Config.DEFAULT_SHAPE_LINE_STROKE;

    public Paint fillPaint = Config.DEFAULT_SHAPE_FILL_COLOR;

    /**
     * The colour, stroke and paint references are shared, not copied.
     */
    public ShapeRenderingOptions clone(){
        ShapeRenderingOptions clone = new ShapeRenderingOptions();

        clone.drawLine = drawLine;
        clone.drawFill = drawFill;

        clone.lineColor = lineColor;
        clone.lineStroke = lineStroke;

        clone.fillPaint = fillPaint;

        return clone;
    }

    /**
     * Overloads equals rather than overriding it, so collections still use reference equality.
     * Throws if a field is null.
     */
    public boolean equals(ShapeRenderingOptions options){
        if(drawFill == options.drawFill &&
                drawLine == options.drawLine &&
                lineColor.equals(options.lineColor) &&
                lineStroke.equals(options.lineStroke) &&
                fillPaint.equals(options.fillPaint)){
            return true;
        }else{
            return false;
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        in.defaultReadObject();
        lineStroke = Config.DEFAULT_SHAPE_LINE_STROKE;
    }
}
