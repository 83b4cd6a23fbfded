package norbeTra.GUI.canvasWindow;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import norbeTra.Config;

/**
 * This class extends a panel used to paint Graphics2D graphics.
 * <p>
 * This effectively makes the graphics in the panel to what is painted by the
 * associated Canvas object.
 * 
 * @see Canvas
 * @see CanvasWindowFrame
 * @see FullscreenCanvasWindowFrame
 */
public class Painter extends JPanel {

	private static final long serialVersionUID = -6276442199278731202L;
	private Canvas canvas;

	public Painter() {
		/*
		 * Set the associated Canvas to the configured default Canvas
		 */
		canvas = Config.DEFAULT_PAINTER_CANVAS;
	}

	@Override
	public void paintComponent(Graphics g) {
		((Graphics2D) g).setRenderingHints(Config.DEFAULT_RENDERING_HINTS);

		// Check that the canvas is not null
		if (canvas != null) {
			// Render the associated Canvas
			canvas.paint(g);
		} else {
			// A null canvas leaves the panel blank and logs once per repaint rather than throwing.
			System.err.println("Painter: cannot paint a null canvas!");
		}

	}

	/**
	 * Set the associated Canvas. If a null canvas is set, an error message is
	 * printed when repainting and nothing is painted.
	 * 
	 * @param canvas the canvas to paint
	 */
	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

}
