package norbeTra.API.rendering;

import java.awt.geom.Dimension2D;
import java.io.Serializable;

/**
 * Mutable version of a dimension with double-typed size.  For
 * situations where a non-integer size is needed.
 */
public class DimensionDouble extends Dimension2D implements Cloneable, Serializable{

    /**
     * Public and mutable. Contents sizes are read straight from these fields.
     */
    public double width, height;

    public DimensionDouble(double width, double height){
        setSize(width, height);
    }

    /**
     * Leaves width and height at 0.0.
     */
    public DimensionDouble(){

    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public void setSize(double width, double height) {
        this.width = width; this.height = height;
    }

    @Override
    public DimensionDouble clone(){
        // Both fields are primitives, so this copy shares no state with the original.
        return new DimensionDouble(width, height);
    }
}
