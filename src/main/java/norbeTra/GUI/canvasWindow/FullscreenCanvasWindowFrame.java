package norbeTra.GUI.canvasWindow;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

public class FullscreenCanvasWindowFrame extends CanvasWindowFrame {

	private static final long serialVersionUID = 1L;

	private GraphicsDevice graphicsDevice;

	/**
	 * The display mode in use prior to going fullscreen, set back on the device
	 * after switching to the fullscreen window
	 */
	private DisplayMode origDisplayMode;

	public FullscreenCanvasWindowFrame() {
		super();
	}

	@Override
	protected void setMode() {
		// Escape is the only way this frame closes itself, since fullscreen removes the usual
		// window decorations.
		this.addKeyListener(new KeyAdapter() {

			/**
			 * Capture key events and close the window when the escape key is
			 * pressed
			 */
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					// Closed as the window system closes it, so the window listeners take the
					// canvas back to a windowed one.
					dispatchEvent(new WindowEvent(FullscreenCanvasWindowFrame.this, WindowEvent.WINDOW_CLOSING));
				}
			}

		});

		// Obtain graphics device interfacing object
		GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		GraphicsDevice[] devices = graphicsEnvironment.getScreenDevices();
		// Always takes the first screen device, so on multi-monitor setups fullscreen goes to that
		// device only.
		graphicsDevice = devices[0];
		// Captured before going fullscreen so the finally block can reapply the same mode.
		origDisplayMode = graphicsDevice.getDisplayMode();

		// If full-screen exclusive mode is supported...
		if (graphicsDevice.isFullScreenSupported()) {
			System.out.println("Fullscreen mode is supported.");
			// Fullscreen windows are made non-resizable so the window size stays tied to the
			// screen.
			this.setResizable(false);
			try {
				// Go fullscreen!
				graphicsDevice.setFullScreenWindow(this);
			} catch (Exception e) {
			} finally {
				// Runs whether or not setFullScreenWindow succeeded, restoring the resolution
				// recorded above.
				graphicsDevice.setDisplayMode(origDisplayMode);
			}
			this.validate();
		} else {
			System.err.println("Fullscreen mode is not supported!");
		}
	}

}
