package norbeTra.GUI.structureWindow;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import norbeTra.API.ports.Port;
import norbeTra.GUI.PopupFactory;
import norbeTra.GUI.PopupListener;
import norbeTra.GUI.structureWindow.connections.ConnectionManager;
import norbeTra.GUI.structureWindow.popups.DisconnectPortAction;

/**
 * This class represents the port controller admitted by the Port on a StructureDiagram.
 * @note: The method getName() and setName() will return/set the name of the Port, NOT
 * the name of the JComponent it self.
 * 
 * All graphic components should extends this class.
 */
public abstract class AbstractPortPanel extends JPanel
implements PopupFactory {
		
	/** The actual port linked with this panel */
	protected Port port;
	/** The context menu that documents specific functions of this port */
	protected JPopupMenu contextMenu;
	protected DisconnectPortAction disconnectAction;
	
	/**
	 * Creates an AbstractPortPanel for the specified Port 
	 * 
	 * @param port
	 */
	public AbstractPortPanel(Port port) {
		this.port = port;
		initComponents();
	}
	
	private void initComponents() {
		// Registration happens in the constructor, before a subclass has built its own components.
		ConnectionManager.getInstance().registerPort(this);
		
		disconnectAction = new DisconnectPortAction(this);
		// The menu is built once here, so it always holds the same disconnectAction instance that
		// enable and disable calls toggle.
		contextMenu = getPopupMenu();
		addMouseListener(new PopupListener(contextMenu));
		
		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				AbstractPortPanel.this.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
				setStatus("Click and drag to connect, right-click to disconnect");
			}

			@Override
			public void mouseExited(MouseEvent e) {
				AbstractPortPanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				setStatus("");
			}
			
			private void setStatus(String status) {
				try {
					// Get diagram
					StructureDiagram diagram =  (StructureDiagram) SwingUtilities.getAncestorOfClass(StructureDiagram.class, AbstractPortPanel.this);
					if (diagram != null) {
						diagram.setStatus(status);
					}
				} catch (Exception e) {}
			}
		});
	}
	/**
	 * Returns the connection point of the port
	 * @return
	 */
	public abstract Point getConnectionPoint();
	
	/**
	 * Renames the underlying port as well as the component; the Swing call fires the "name"
	 * property change that subclasses listen for.
	 */
	public void setName(String name) {
		port.setName(name);
		super.setName(name);
	}
	
	public String getName() {
		// The name of the actual port
		return port.getName();
	}
	
	public JPopupMenu getPopupMenu() {
		JPopupMenu menu = new JPopupMenu();
		menu.add(disconnectAction);
		
		return menu;
	}
	
	public Port getPortInstance() {
		return port;
	}
	
	/**
	 * Attemps to connect this port with the given port
	 * 
	 * @param portPanel
	 * @return true of successful, false otherwise
	 * @see Port#connect(Port)
	 */
	public boolean connect(AbstractPortPanel portPanel) {
		// Both ends get their disconnect action enabled only when the model-level connect
		// succeeds.
		if (getPortInstance().connect(portPanel.getPortInstance())) {
			enableDisconnectAction();
			portPanel.enableDisconnectAction();
			return true;
		}
		return false;
	}
	
	public void enableDisconnectAction() {
		disconnectAction.setEnabled(true);
	}
	
	public boolean isConnected() {
		return getPortInstance().isConnected();
	}
	
	/** Must know whether we are disconnecting */
	private boolean isDisconnecting = false;
	
	/**
	 * The flag stops endless recursion: this side disconnects the remote panel, which calls back
	 * here and returns at once.
	 */
	public void disconnect() {
		if (!isDisconnecting) {
			// Set
			isDisconnecting = true;
			
			// Get remote port first
			AbstractPortPanel remote = getRemotePortPanel();
			// Disconnect port first
			if (isConnected())
				getPortInstance().disconnect();
			// Disable disconnect button
			disconnectAction.setEnabled(false);
			// Disconnect remote port
			if (remote != null)
				remote.disconnect();
			
			// No longer in disconnecting
			isDisconnecting = false;
		}
	}
	
	public AbstractPortPanel getRemotePortPanel() {
		// Assumes a connected port always has a remote port that has a panel.
		if (isConnected()) {
			return getPortInstance().getRemotePort().getPanel();
		} else {
			return null;
		}
	}
	
	public boolean mayConnect(AbstractPortPanel portPanel) {
		return getPortInstance().mayConnect(portPanel.getPortInstance());
	}
	
	public boolean isConnectable() {
		return getPortInstance().isConnectable();
	}
	
	public String toString() {
		// Throws if the port has no module.
		return getPortInstance().getModule().getName()+": "+getName();
	}
}
