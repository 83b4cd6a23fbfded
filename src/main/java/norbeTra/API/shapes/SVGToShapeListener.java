/*
 * Callback receiving the named shapes extracted from one SVG file.
 */
package norbeTra.API.shapes;

import java.awt.Shape;
import java.util.Dictionary;

public interface SVGToShapeListener 
{
	public void finished(Dictionary<String, Shape> shapes);
}
