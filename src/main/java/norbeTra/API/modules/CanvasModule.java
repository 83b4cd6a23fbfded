package norbeTra.API.modules;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Writer;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import norbeTra.API.data.GridData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.ports.GridPort;
import norbeTra.API.ports.Port;
import norbeTra.API.rendering.GridCellRenderer;
import norbeTra.API.rendering.RenderingManager;
import norbeTra.Config;
import norbeTra.GUI.canvasWindow.CanvasWindowFrame;
import norbeTra.GUI.canvasWindow.FullscreenCanvasWindowFrame;
import norbeTra.GUI.canvasWindow.Painter;
import norbeTra.GUI.canvasWindow.WindowedCanvasWindowFrame;
import norbeTra.GUI.propertiesWindow.CanvasModulePropertiesWindowPanel;
import norbeTra.GUI.structureWindow.popups.WindowVisibilityAction;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGeneratorContext;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

/**
 * This Module represents the final conversion of data into pixel graphics, and
 * has been designed to deal with the rendering of Grids.
 * 
 * 
 */
public class CanvasModule extends AbstractModule implements Module {
	private Dimension size = Config.CANVAS_MODULE_DEFAULT_CANVAS_SIZE;
	private Insets margins = Config.CANVAS_MODULE_DEFAULT_CANVAS_MARGINS;
	private Color background = Config.CANVAS_MODULE_DEFAULT_BACKGROUND;

	// The window and the canvas drawn last are not saved; a read module builds them again.
	private transient CanvasWindowFrame canvasWindow;
	private transient Canvas canvas;

	private GridCellRenderer renderer;
	private GridData gridData;

	/**
	 * Shared by all canvas modules and used to number default names; it goes up in initModule and
	 * down only through decrementInstanceNumber.
	 */
	private static int instanceNumber = 1;

	public CanvasModule() {
		super();
		initModule();
	}

	public CanvasModule(String canvasName) {
		// The no-argument super constructor has already run and set a numbered default name, which
		// this call replaces.
		setName(canvasName);
		initModule();
	}

	private void initModule() {
		// The counter goes up after the super constructor has built the name, so the first module
		// is numbered 1 and the next 2.
		instanceNumber++;

		renderer = new GridCellRenderer();
		RenderingManager.getInstance().registerCanvasModule(this);
		initWindow();
	}

	private void initWindow() {
		showWindowAction = new WindowVisibilityAction(this, true,
				"Show Canvas Window");
		hideWindowAction = new WindowVisibilityAction(this, false,
				"Hide Canvas Window");
		showWindowAction.setPairAction(hideWindowAction);
		hideWindowAction.setPairAction(showWindowAction);

		// The window is created later on the event dispatch thread, so canvasWindow stays null
		// until that task runs.
		initCanvasWindow(false);
	}

	@Override
	public void destructor() {
		RenderingManager.getInstance().unregisterCanvasModule(this);
		super.destructor();
	}

	@Override
	public void setName(String name) {
		super.setName(name);

		if (canvasWindow != null) {
			canvasWindow.setTitle(name);
		}
	}

	public Dimension getSize() {
		return (Dimension) size.clone();
	}

	public void setSize(Dimension size) {
		setSize(size.width, size.height);
	}

	public void setSize(int width, int height) {
		size = new Dimension(width, height);

		// The size field changes at once, but the window is resized later on the event dispatch
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				canvasWindow.setInnerSize(new Dimension(width, height));
			}
		});

		setDirtyFlag();
	}

	public Insets getMargins() {
		return (Insets) margins.clone();
	}

	public void setMargins(Insets margins) {
		this.margins = margins;
		updateRenderingPipeline();
	}

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
		updateRenderingPipeline();
	}

	public boolean getCanvasWindowVisible() {
		return canvasWindow.isVisible();
	}

	public void setCanvasWindowVisible(boolean visible) {
		updateRenderingPipeline();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				canvasWindow.setVisible(visible);
			}
		});

	}

	@Override
	public synchronized void processModuleData() {
		/*
		 * replaces the Canvas with a new Canvas that renders the grid
		 */
		if (gridData != null) {
			// The grid is fitted to the canvas size minus margins; for example a 600 by 400 canvas
			// with 20 on every side gives a 560 by 360 grid.
			Dimension innerSize = getInnerSize();
			gridData.setAbsoluteSize(innerSize);
		}

		renderer.setGrid(gridData);

		// A new Canvas is built on every refresh, and the painter only picks it up in
		// updateRenderingPipeline.
		canvas = new Canvas() {
			private static final long serialVersionUID = 1L;

			public void paint(Graphics g) {
				g.setColor(background);
				g.fillRect(0, 0, size.width, size.height);

				// The grid is drawn offset by the top-left margin, and the offset is undone so
				// later painting on the same Graphics starts from the origin.
				Insets margins = getMargins();
				g.translate(margins.left, margins.top);
				renderer.paint(g);
				g.translate(-margins.left, -margins.top);
			}
		};
	}

	public Canvas getCanvas() {
		return canvas;
	}

	private Dimension getInnerSize() {
		return new Dimension(size.width - margins.left - margins.right,
				size.height - margins.bottom - margins.top);
	}

	private void initCanvasWindow(boolean fullscreen) {

		// The old window is unregistered and closed before a replacement is scheduled.
		if (canvasWindow != null) {
			RenderingManager.getInstance().unregisterCanvasWindow(canvasWindow);
			canvasWindow.dispose();
		}

		final WindowListener hideListener = new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				showWindowAction.setEnabled(true);
				hideWindowAction.setEnabled(false);
			}
		};

		if (fullscreen) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					final CanvasWindowFrame canvasWindowFrame = new FullscreenCanvasWindowFrame();
					canvasWindow = canvasWindowFrame;
					canvasWindow.addWindowListener(new WindowAdapter() {
						@Override
						public void windowClosing(WindowEvent e) {
							System.out.println("Exiting Fullscreen.");
							// Closing fullscreen rebuilds a windowed frame instead of leaving the
							// module without a window.
							initCanvasWindow(false);
							// Queued after the hide listener below and the new window, so the
							// windowed canvas comes back shown.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									showWindowAction.actionPerformed(null);
								}
							});
						}
					});
					canvasWindow.addWindowListener(hideListener);
					RenderingManager.getInstance().registerCanvasWindow(
							canvasWindowFrame);
				}
			});
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					final CanvasWindowFrame canvasWindowFrame = new WindowedCanvasWindowFrame(
							getName());
					canvasWindow = canvasWindowFrame;

					canvasWindow.addWindowListener(hideListener);
					// The windowed frame gets its one resize listener when it is built.
					canvasWindow.addComponentListener(new ComponentAdapter() {
						@Override
						public void componentResized(ComponentEvent e) {
							if (canvasWindow.isVisible()) {
								setSize(canvasWindow.getInnerSize());
								updateRenderingPipeline();
							}
						}
					});

					RenderingManager.getInstance().registerCanvasWindow(
							canvasWindowFrame);
				}
			});
			// This is called before the invokeLater task above has run; its own window update is
			// queued after that task, so it reaches the new frame.
			setSize(size); // redraw window to new size
		}

		updateRenderingPipeline();
	}

	public CanvasWindowFrame getCanvasWindow() {

		return canvasWindow;
	}

	public void viewCanvasFullscreen() {
		initCanvasWindow(true);
	}

	public transient WindowVisibilityAction showWindowAction;
	public transient WindowVisibilityAction hideWindowAction;

	/**
	 * A read module gets its window and actions again; the diagram it is put on registers it with
	 * the RenderingManager.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		initWindow();
	}

	/**
	 * Refreshes the canvas and then exports its contents to the given file as
	 * SVG.
	 * 
	 * @param file
	 */
	public synchronized void exportToFile(final File file) {
		// The export runs after a background refresh, so the file holds the current canvas
		// contents.
		updateRenderingPipeline(new Runnable() {
			public void run() {
				// Get a DOMImplementation.
				DOMImplementation domImpl = GenericDOMImplementation
						.getDOMImplementation();

				// Create an instance of org.w3c.dom.Document.
				String svgNS = "http://www.w3.org/2000/svg";
				Document document = domImpl.createDocument(svgNS, "svg", null);

				// Create an instance of the SVG Generator.
				SVGGeneratorContext ctx = SVGGeneratorContext
						.createDefault(document);
				ctx.setComment("Generated by NorbeTra using Batik SVG Library");
				SVGGraphics2D svgGenerator = new SVGGraphics2D(ctx, false);

				// Ask the Canvas to render the required SVG.
				getCanvas().paint(svgGenerator);

				// Stream out the required SVG to file.
				boolean useCSS = true; // we want to use CSS style attributes
				// try-with-resources closes the writer even when streaming fails.
				try (Writer out = new BufferedWriter(new FileWriter(file))) {
					svgGenerator.stream(out, useCSS);
					System.out.println("Exported from " + getName() + " to "
							+ file.getPath());
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(canvasWindow, "Could not export to " + file.getPath()
							+ ": " + e.getMessage(), "Export To File", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	public synchronized void updateRenderingPipeline() {
		updateRenderingPipeline(new Runnable() {
			public void run() {
				Painter painter;
				try {
					// canvasWindow may still be null if its creation task has not run; any
					// exception here is dropped.
					painter = canvasWindow.getPainter();
					painter.setCanvas(canvas);
					painter.repaint();

					// This reads the actual window size back into the module, which sets the dirty
					// flag again; a fullscreen window keeps the canvas size, so the windowed one
					// comes back at it.
					if (canvasWindow.isResizable()) {
						setSize(canvasWindow.getInnerSize());
					}
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * 
	 * @param doWhenDone
	 *            runs on the EventDispatchThread
	 */
	private synchronized void updateRenderingPipeline(final Runnable doWhenDone) {
		SwingWorker<Canvas, Void> worker = new SwingWorker<Canvas, Void>() {
			protected Canvas doInBackground() throws Exception {
				// refresh runs on a worker thread; it takes the graph lock and does nothing unless the
				// module is dirty.
				refresh();
				return canvas;
			}

			public void done() {
				// done runs on the event dispatch thread after doInBackground, even when it threw.
				doWhenDone.run();
			}
		};
		worker.execute();
	}

	protected void initPorts() {
		// generate inputs
		inputPorts = new LinkedList<Port>();
		inputPorts.add(new GridPort(getInCallBack()));
	}

	private Port.WriteOnlyCallBack getInCallBack() {
		return new Port.WriteOnlyCallBack(this) {
			public void storeData(ModuleData data) {
				if (data instanceof GridData) {
					gridData = (GridData) data;
				} else if (data == null) {
					gridData = null;
				} else
					throw new IllegalStateException(
							"should only attempt to store GridData in CanvasModule callback");
			}
		};
	}

	@Override
	protected String getModuleName() {
		return "Canvas Module";
	}

	@Override
	protected int getInstanceNumber() {
		return instanceNumber;
	}

	public JPanel getPropertiesPanel() {
		return new CanvasModulePropertiesWindowPanel(this);
	}

	public void decrementInstanceNumber() {
		instanceNumber--;
	}
}
