/*
 * Removes the connection on one port panel through the ConnectionManager singleton.
 */
package norbeTra.GUI.structureWindow.popups;

import java.awt.event.ActionEvent;

import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.AbstractPortPanel;
import norbeTra.GUI.structureWindow.connections.ConnectionManager;

public class DisconnectPortAction extends AbstractMenuAction {

    private static final long serialVersionUID = 598017222518638337L;

    /** The specific port panel this action is attached to */
    private AbstractPortPanel portPanel;
    
    public DisconnectPortAction(AbstractPortPanel portPanel) {
        super("Disconnect", "Removes this connection from the Structure Diagram.");
        this.portPanel = portPanel;
        // Built disabled, and this class never enables it, so it stays unusable until it is
        // enabled from outside.
        setEnabled(false);
    }
    
    public void actionPerformed(ActionEvent e) {
        ConnectionManager connectionManager = ConnectionManager.getInstance();
        // The manager is given the port panel rather than a connection, and it resolves the
        // connection itself.
        connectionManager.removeConnection(portPanel);
    }
}
