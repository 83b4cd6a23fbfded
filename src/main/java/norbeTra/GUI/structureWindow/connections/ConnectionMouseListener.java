/*
 * Turns left-button presses, drags and releases on ports into connection edits. A press on a
 * connectable port makes ConnectionManager remember it as the source and starts a red in-progress
 * line. Drags move the line's free end. A release finds the port under the pointer, asks the
 * manager to connect it, then hides the line. Every point is converted into StructureDiagram
 * coordinates, because ConnectorPanel draws in that space. ConnectionManager adds one instance of
 * this listener to every registered port, as both mouse and motion listener.
 */
package norbeTra.GUI.structureWindow.connections;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

import norbeTra.GUI.structureWindow.AbstractPortPanel;
import norbeTra.GUI.structureWindow.StructureDiagram;

/**
 * Listens for all the mouse interaction of the user that are needed to make
 * ports connectable.
 *
 */
public class ConnectionMouseListener extends MouseInputAdapter {

    private ConnectionManager connectionManager;

    public ConnectionMouseListener(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            Component fromComponent = e.getComponent();
            if (connectionManager.beginConnectionInProgress(fromComponent)) {
                Point p = e.getPoint();
                ConnectorPanel cPanel = connectionManager.getConnectorPanel();
                // Event points are relative to the pressed port, so a press at (3,4) on a port
                // whose origin lies at (100,50) in the diagram becomes (103,54).
                Point pt = SwingUtilities.convertPoint(fromComponent, p, connectionManager.getDiagram());
                cPanel.showConnectionInProgressLine(pt);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * javax.swing.event.MouseInputAdapter#mouseDragged(java.awt.event.MouseEvent
     * )
     */
    public void mouseDragged(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            // Swing keeps delivering drag events to the pressed port, so e.getComponent() stays
            // the source port even when the pointer has left it.
            if (connectionManager.continueConnectionInProgress()) {
                Point p = e.getPoint();
                ConnectorPanel cPanel = connectionManager.getConnectorPanel();
                Point pt = SwingUtilities.convertPoint(e.getComponent(), p, connectionManager.getDiagram());
                cPanel.updateConnectionInProgressLine(pt);

            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * javax.swing.event.MouseInputAdapter#mouseReleased(java.awt.event.MouseEvent
     * )
     */
    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            Point p = e.getPoint();
            StructureDiagram diagram = connectionManager.getDiagram();
            // The release also arrives at the pressed port, so the real target is found by
            // hit-testing the diagram at the converted point.
            Point pt = SwingUtilities.convertPoint(e.getComponent(), p, diagram);
            Component target = SwingUtilities.getDeepestComponentAt(diagram, pt.x, pt.y);
            // A hit on a port or on a child of a port counts as that port; a release anywhere else
            // ends the drag without a connection.
            Component dest = target instanceof AbstractPortPanel ? target
                    : SwingUtilities.getAncestorOfClass(AbstractPortPanel.class, target);
            connectionManager.endConnectionInProgress(dest);
            ConnectorPanel cPanel = connectionManager.getConnectorPanel();
            // The in-progress line is hidden on every left release, whether or not a connection
            // was made.
            cPanel.hideConnectionInProgressLine();
        }
    }
}
