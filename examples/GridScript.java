/*
 * Script that feeds a 6-row, 8-column grid into a shape repeater built around the library's circle
 * shape, passes the result to a canvas named "Grid Script" and opens that canvas's window.
 */
import norbeTra.API.ComponentLibrary;
import norbeTra.API.modules.CanvasModule;
import norbeTra.API.modules.GridModule;
import norbeTra.API.modules.ShapeRepeaterModule;
import norbeTra.API.scripts.Script;

/**
 * Builds Grid -> Shape Repeater -> Canvas and shows the canvas window.
 */
public class GridScript implements Script {
	public void run() {
		GridModule grid = new GridModule(6, 8);
		ShapeRepeaterModule shapes = new ShapeRepeaterModule(
				ComponentLibrary.getShapeFactory().createComponentInstance("circle.svg_1"));
		CanvasModule canvas = new CanvasModule("Grid Script");

		// Output 0 feeds input 0 at each step, and the repeater's other inputs stay unconnected.
		grid.getOutputPort(0).connect(shapes.getInputPort(0));
		shapes.getOutputPort(0).connect(canvas.getInputPort(0));
		canvas.setCanvasWindowVisible(true);
	}
}
