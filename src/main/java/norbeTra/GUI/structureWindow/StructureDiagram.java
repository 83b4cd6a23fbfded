package norbeTra.GUI.structureWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.Scrollable;

import net.java.swingfx.jdraggable.DragPolicy;
import net.java.swingfx.jdraggable.DraggableManager;

import norbeTra.API.modules.CanvasModule;
import norbeTra.API.modules.Module;
import norbeTra.API.ports.Port;
import norbeTra.API.rendering.AnimationEffector;
import norbeTra.API.rendering.RenderingManager;
import norbeTra.API.rendering.TilingOptions;
import norbeTra.Config;
import norbeTra.GUI.structureWindow.connections.ConnectionManager;
import norbeTra.GUI.structureWindow.popups.CreateModulePopupFactory;
import norbeTra.GUI.structureWindow.popups.CreateModulePopupListener;
import norbeTra.GUI.structureWindow.popups.CreateModulePopupMenu;

/**
 * The class {@code StructureDiagram} represents the primary interface
 * with the user. It allows the user to create personalised generative systems by
 * adding {@code Modules} from the popup menu, to connect them and 
 * to setup their properties. 
 * 
 * This JPanel is embedded inside a scroll pane which in turn is embedded into a
 * JFrame.
 * <p>
 * <blockquote><pre>
 *     // Example:
 *     StructureWindowFrame mainWindow = new StructureWindowFrame();
 *     StructureDiagram diagram = new StructureDiagram(mainWindow);
 *     mainWindow.setStructureDiagram(diagram);
 *     mainWindow.setVisible(true);</pre></blockquote><p>
 * 
 * <p>
 * The connector lines are drawn by the ConnectorPanel of the ConnectionManager.
 */
public class StructureDiagram extends JPanel
implements Scrollable, Serializable {
	private static final long serialVersionUID = -1129803256016088945L;
	
	/** The parent frame which this JPanel lie into */
	StructureWindowFrame parentFrame;
	
	private ConnectionManager connectionManager;
	private DraggableManager draggableManager;
	
	private CreateModulePopupMenu createModulePopupMenu;
	private CreateModulePopupFactory createModulePopupFactory;
	
	/** Set of all Modules on this diagram, used to check whether a module is
	 * present before removing it.
	 */
	private Set<Module> modules;
	
	/**
	 * Constructs a StructureDiagram
	 */
	public StructureDiagram(StructureWindowFrame parentFrame) {
		this.parentFrame = parentFrame;
		modules = new HashSet<Module>();

		// Created before any module is added so panels can register with it during addModule.
		connectionManager = new ConnectionManager(this);
		draggableManager = new DiagramResizeDraggableManager(this);
		// The DraggableManager is created inside this constructor before the popup and layout
		// setup, and it registers this diagram as its container.
		draggableManager.setDragPolicy(DragPolicy.STRICT);
		draggableManager.setNullifyLayout(false);
		
		createModulePopupFactory = new CreateModulePopupFactory(parentFrame);
		createModulePopupMenu = createModulePopupFactory.getPopupMenu();
		
		// A null layout means each module panel keeps exactly the bounds set in addModule.
		setLayout(null);
		setPreferredSize(Config.STRUCTURE_DIAGRAM_DEFAULT_SIZE);
		setBackground(Config.STRUCTURE_DIAGRAM_DEFAULT_BACKGROUND);
		
		addMouseListener(new CreateModulePopupListener(createModulePopupMenu));
	}
	
	/**
	 * Allows the diagram to attach a new UIModule
	 * 
	 * @param module 
	 * 			the module linked with this UIModule
	 * @param location
	 * 			location on which module should be put
	 */
	public void addModule(Module module, Point location) {
		// Store the module
		modules.add(module);
		
		// Create module panel
		final AbstractModulePanel modulePanel = module.getModulePanel(this);

		// Add the module panel
		add(modulePanel);

		// Locate the module
		modulePanel.setLocation(location);
		// Overrides the location set just above and also takes the panel's preferred size, since a
		// null layout gives no size.
		modulePanel.setBounds(new Rectangle(location,
				modulePanel.getPreferredSize()));

		validate();
	}
	
	/**
	 * Remove the module with the associatied module panel from the diagram.
	 * 
	 * @param modulePanel
	 */
	public void removeModule(AbstractModulePanel modulePanel) {
		Module module = modulePanel.getModuleInstance();
		// Unknown modules are ignored, so removing the same panel twice is harmless.
		if (modules.contains(module)) {
			// The module is torn down and unregistered before the canvases refresh, so rendering
			// no longer includes it.
			module.destructor();
			ConnectionManager.getInstance().unregisterConnectable(modulePanel);
			RenderingManager.getInstance().updateCanvases();
			modulePanel.setVisible(false);
			modules.remove(module);
			remove(modulePanel);
			validate();
		}
	}
	
	/**
	 * The diagram is written as its {@link Contents}: panels, windows and connection lines are
	 * not saved but built again when the contents are restored on a new diagram.
	 */
	private Object writeReplace() {
		return new Contents(this);
	}
	
	/**
	 * What a saved diagram holds: its modules, with their properties and connections, their
	 * places, and the custom tiling mask, which the one CUSTOM tiling constant keeps.
	 */
	public static class Contents implements Serializable {
		private static final long serialVersionUID = 1L;
		
		private Map<Module, Point> locations = new LinkedHashMap<Module, Point>();
		private boolean[][] customMask = TilingOptions.CUSTOM.getCustomMask();
		
		private Contents(StructureDiagram diagram) {
			for (Module module : diagram.modules) {
				locations.put(module, module.getModulePanel(diagram).getLocation());
			}
		}
		
		/**
		 * Puts the modules on the diagram where they were, registers them as construction does,
		 * draws their connection lines and refreshes the canvases.
		 */
		public void restore(StructureDiagram diagram) {
			TilingOptions.CUSTOM.setCustomMask(customMask);
			RenderingManager renderingManager = RenderingManager.getInstance();
			for (Map.Entry<Module, Point> entry : locations.entrySet()) {
				Module module = entry.getKey();
				diagram.addModule(module, entry.getValue());
				diagram.growToHold(module.getModulePanel(diagram));
				if (module instanceof CanvasModule) {
					renderingManager.registerCanvasModule((CanvasModule) module);
				}
				if (module instanceof AnimationEffector) {
					renderingManager.registerEffector((AnimationEffector) module);
				}
				module.setDirtyFlag();
			}
			for (Module module : locations.keySet()) {
				if (module.getOutputPorts() != null) {
					for (Port port : module.getOutputPorts()) {
						if (port.isConnected()) {
							AbstractPortPanel from = port.getPanel();
							AbstractPortPanel to = port.getRemotePort().getPanel();
							diagram.connectionManager.getConnectorPanel().addConnector(from, to);
							from.enableDisconnectAction();
							to.enableDisconnectAction();
						}
					}
				}
			}
			renderingManager.updateCanvases();
		}
	}
	
	/**
	 * Grows the diagram to hold the component where it is, so the scroll pane around it follows.
	 */
	void growToHold(Component component) {
		Dimension size = getPreferredSize();
		int width = Math.max(size.width, component.getX() + component.getWidth());
		int height = Math.max(size.height, component.getY() + component.getHeight());
		if (width != size.width || height != size.height) {
			setPreferredSize(new Dimension(width, height));
			revalidate();
		}
	}
	
	/** Returns the modules on this diagram */
	public Set<Module> getModules() {
		return modules;
	}
	
	/**
	 * Sets the status of this component with the specified status. Generally, the status
	 * should be printed at the status bar section of the parent frame
	 * 
	 * @param status 
	 * 			The new status
	 */
	public void setStatus(String status) {
		// Throws if the diagram was built with a null parent frame.
		this.parentFrame.setStatus(status);
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// Connectors are drawn after the children, so the lines paint over the module panels.
		connectionManager.getConnectorPanel().paint(g);
	}
	
	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return Config.STRUCTURE_DIAGRAM_DEFAULT_SIZE;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect,
			int orientation, int direction) {
		return 50;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect,
			int orientation, int direction) {
		return 10;
	}
}
