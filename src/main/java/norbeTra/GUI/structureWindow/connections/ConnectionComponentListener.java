/*
 * Forwards move events of registered Connectable panels to ConnectionManager, which repaints the
 * diagram so connection lines follow the moved ports.
 */
package norbeTra.GUI.structureWindow.connections;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class ConnectionComponentListener extends ComponentAdapter {

    private ConnectionManager connectionManager;

    public ConnectionComponentListener(ConnectionManager connectionManager) {
        super();
        // A null manager is rejected at once, since every later move event would otherwise fail
        // inside componentMoved.
        if (connectionManager == null) {
            throw new IllegalArgumentException("connectionManager may not be null!");
        }
        this.connectionManager = connectionManager;
    }

    public void componentMoved(ComponentEvent e) {
        Component component = e.getComponent();
        if (component instanceof Connectable) {
            connectionManager.repaintConnectionLines();
        }
    }

}
