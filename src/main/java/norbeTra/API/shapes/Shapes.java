/*
 * Built-in shapes: RECTANGLE returns a fresh 100 by 100 square polygon at the origin on each call.
 */
package norbeTra.API.shapes;

import java.awt.Polygon;
import java.awt.Shape;

public enum Shapes {
	RECTANGLE {
		@Override
		public Shape getShape() {
			int[] xpoints = {0,100,100,0};
			int[] ypoints = {0,0,100,100};
			return new Polygon(xpoints,ypoints,4);
		}
	};
	
	public abstract Shape getShape();
}
