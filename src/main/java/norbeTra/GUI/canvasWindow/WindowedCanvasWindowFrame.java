package norbeTra.GUI.canvasWindow;

/**
 * This class represents a resizable window that displays a Canvas.
 */
public class WindowedCanvasWindowFrame extends CanvasWindowFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new windowed canvas window frame with default settings. 
	 */
	public WindowedCanvasWindowFrame() {
		super();
	}

	public WindowedCanvasWindowFrame(String name) {
		super(name);
	}

	@Override
	protected void setMode() {
		// Called from the superclass constructor, before this subclass's own initialisation.
		this.setResizable(true);		
	}

}
