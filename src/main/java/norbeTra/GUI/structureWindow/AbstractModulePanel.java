package norbeTra.GUI.structureWindow;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;

import net.java.swingfx.jdraggable.Draggable;

import norbeTra.API.modules.CanvasModule;
import norbeTra.API.modules.Module;
import norbeTra.API.modules.Visualisable;
import norbeTra.GUI.PopupFactory;
import norbeTra.GUI.PopupListener;
import norbeTra.GUI.propertiesWindow.PropertiesWindowFrame;
import norbeTra.GUI.structureWindow.connections.Connectable;
import norbeTra.GUI.structureWindow.connections.ConnectionManager;
import norbeTra.GUI.structureWindow.popups.DeleteModuleAction;
import norbeTra.GUI.structureWindow.popups.ExportToFileAction;
import norbeTra.GUI.structureWindow.popups.ViewCanvasFullscreenAction;
import norbeTra.GUI.structureWindow.popups.ViewModulePropertiesAction;
import norbeTra.GUI.structureWindow.popups.VisualiseModuleAction;

/**
 * This class represents the panel admitted by the Module on a StructureDiagram.
 * @note: The method getName() and setName() will return/set the name of the Module, NOT
 * the name of the JComponent it self.
 * 
 * All graphic components should extends this class.
 */
public abstract class AbstractModulePanel extends Connectable
implements Draggable {

	protected String moduleName;
	protected ConnectionManager connectionManager;
	/** The context menu that documents specific functions of this module */
	protected JPopupMenu contextMenu;
	protected Module moduleInstance;
	
	/**
	 * The diagram on which this module panel is drawn
	 */
	protected StructureDiagram diagram;
	
	/**
	 * Creates an AbstractModulePanel for the specified Module 
	 * 
	 * @param module
	 * @param diagram 
	 * 			The StructureDiagram on which this panel will be placed
	 */
	public AbstractModulePanel(StructureDiagram diagram, Module module) {
		// The module name is cached here, so getName() answers from this field and not from the
		// JComponent name.
		this.moduleName = module.getName();
		this.moduleInstance = module;
		this.diagram = diagram;
		// Runs before any subclass constructor body, so a subclass's own fields are still unset
		// when this executes.
		initComponents();
	}
	
	private void initComponents() {
		// Registers this panel with whichever ConnectionManager instance is current at
		// construction time.
		connectionManager = ConnectionManager.getInstance();
		connectionManager.registerConnectable(this);
		// The PopupListener below is handed this factory, so it must be set before the listener is
		// created; calling setPopupFactory later does not reach that listener.
		setPopupFactory(createDefaultPopupFactory());
		
		addMouseListener(new PopupListener(this.popupFactory));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a double or higher click opens a properties window, and each one opens a
				// new window.
				if (e.getClickCount() > 1) {
					// Show Properties Window
					new PropertiesWindowFrame(getModuleInstance());
				}
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				AbstractModulePanel.this.setCursor(new Cursor(Cursor.MOVE_CURSOR));
				AbstractModulePanel.this.diagram.setStatus("Right-click on the module for more options");
			}

			@Override
			public void mouseExited(MouseEvent e) {
				AbstractModulePanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				AbstractModulePanel.this.diagram.setStatus("");
			}
		});
	}
	
	protected PopupFactory popupFactory;
	
	public void setPopupFactory(PopupFactory factory) {
		this.popupFactory = factory;
	}
	
	private PopupFactory createDefaultPopupFactory() {
		// The menu is rebuilt on every request, so it reflects the module's current properties
		// panel and type.
		return new PopupFactory() {
			@Override
			public JPopupMenu getPopupMenu() {
				JPopupMenu menu = new JPopupMenu();
				menu.add(new DeleteModuleAction(diagram, AbstractModulePanel.this));
				if (moduleInstance instanceof CanvasModule) {
					CanvasModule canvas = (CanvasModule) moduleInstance;
					menu.addSeparator();
					menu.add(canvas.showWindowAction);
					menu.add(canvas.hideWindowAction);
					menu.add(new ViewCanvasFullscreenAction(canvas));
					menu.add(new ExportToFileAction(diagram, canvas));
				}
				menu.addSeparator();
				if (moduleInstance instanceof Visualisable) {
					menu.add(new VisualiseModuleAction(AbstractModulePanel.this));
				}
				AbstractAction properties = new ViewModulePropertiesAction(AbstractModulePanel.this);
				// A module without a properties panel still gets the entry, but disabled and
				// relabelled.
				if (moduleInstance.getPropertiesPanel() == null) {
					properties.setEnabled(false);
					properties.putValue(Action.NAME, "No properties available");
				}
				menu.add(properties);

				return menu;
			}
		};
	}
	
	@Override
	public Component getComponent() {
		return this;
	}
	
	public Module getModuleInstance() {
		return moduleInstance;
	}
	 
	/**
	 * Returns the module name rather than the Swing component name, which Swing layouts and
	 * lookups by name will see.
	 */
	@Override
	public String getName() {
		return moduleName;
	}
	
	@Override
	public void setName(String name) {
		this.moduleName = name;
	}
}
