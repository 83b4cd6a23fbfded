package norbeTra.GUI.structureWindow.connections;

import java.awt.Component;
import java.awt.Container;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import norbeTra.API.rendering.RenderingManager;
import norbeTra.GUI.structureWindow.AbstractPortPanel;
import norbeTra.GUI.structureWindow.StructureDiagram;

/**
 * Class that holds the responsibility for keeping track of the users actions
 * defining connections between parameters and modules.
 * <p>
 * Singleton. Use {@link #getInstance()} to get the instance.
 *
 */
public class ConnectionManager {

    /**
     * Panel, diagram and registered set are static, so a fresh instance from resetInstance still
     * sees the diagram and panel set by the last diagram constructor or setDiagram; the replaced
     * diagram's containers leave the registered set there.
     */
    private static ConnectorPanel connectorPanel;
    private static StructureDiagram diagram;
    private static ConnectionManager singleton;
    private static Set<Container> registeredContainers = new HashSet<>();
    private ConnectionComponentListener componentListener;
    private ConnectionMouseListener mouseListener;

    /**
     * Returns the instance of this singleton.
     * <p>
     * However, remember to call {@link #ConnectionManager(StructureDiagram)}
     * first!
     *
     * @return instance
     */
    public static ConnectionManager getInstance() {
        // The no-argument path leaves the diagram and connector panel as they were; without an
        // earlier diagram constructor call, repaintConnectionLines fails on a null diagram.
        if (singleton == null) {
            resetInstance();
        }
        return singleton;
    }

    /**
     * Replaces the accessible instance of the ConnectionManager with a new
     * one.
     */
    public static void resetInstance() {
        singleton = new ConnectionManager();
        registeredContainers.clear();
    }

    public ConnectionManager() {
    }

    /**
     * Creates a ConnectionManager that can be retrieved and used by the whole
     * application.
     * <p>
     * Make sure that there can only be one ConnectionManager at a time!
     *
     * @param diagram - the {@link StructureDiagram} on that the connections are
     * drawn.
     */
    public ConnectionManager(StructureDiagram diagram) {
        super();

        if (diagram == null) {
            throw new IllegalArgumentException("diagram may not be null!");
        }

        // Replaces the shared panel, so connectors held by any earlier panel are no longer
        // painted.
        connectorPanel = new ConnectorPanel(diagram);

        ConnectionManager.diagram = diagram;
    }

    public StructureDiagram getDiagram() {
        return diagram;
    }

    /**
     * A null diagram is not rejected here, unlike in the constructor.
     */
    public void setDiagram(StructureDiagram diagram) {
        ConnectionManager.diagram = diagram;
        connectorPanel = new ConnectorPanel(diagram);
    }

    public ConnectorPanel getConnectorPanel() {
        return connectorPanel;
    }

    /**
     * Every {@link Connectable}, that is added to the StructureDiagram, has to
     * be registered.
     *
     * @param container - the Connectable in question.
     */
    public void registerConnectable(Connectable container) {
        // One listener is shared by all Connectables, so removeComponentListener in
        // unregisterConnectable detaches the same object that was added.
        if (componentListener == null) {
            componentListener = new ConnectionComponentListener(this);
        }
        container.addComponentListener(componentListener);
        registeredContainers.add(container);
    }

    /**
     * If a {@link Connectable} is removed from the StructureDiagam it can be
     * unregistered by using this method. All connections of its ports are
     * removed.
     *
     * @param connectable - the connectable in question.
     */
    public void unregisterConnectable(Connectable connectable) {
        // Each port is disconnected before the listener is removed and the container leaves the
        // registered set.
        if (registeredContainers.contains(connectable)) {
            List<AbstractPortPanel> inputPorts = connectable.getInputPorts();
            List<AbstractPortPanel> outputPorts = connectable.getOutputPorts();
            if (inputPorts != null) {
                Iterator<AbstractPortPanel> i = inputPorts.iterator();
                while (i.hasNext()) {
                    removeConnection(i.next());
                }
            }
            if (outputPorts != null) {
                Iterator<AbstractPortPanel> i = outputPorts.iterator();
                while (i.hasNext()) {
                    removeConnection(i.next());
                }
            }
            try {
                connectable.removeComponentListener(componentListener);
            } catch (Exception e) {
                // do nothing.
            }
            registeredContainers.remove(connectable);

        }
    }

    /**
     * Port where the current drag started; null when no drag is in progress.
     */
    private AbstractPortPanel hitPort;

    /**
     * Every {@link AbstractPortPanel} that is added to any Connectable has to
     * be registered to allow the user to interact over the GUI.
     *
     * @param port - the port in question.
     */
    public void registerPort(AbstractPortPanel port) {
        // One mouse listener is shared by every port, so unregisterPort removes exactly the
        // instance added here.
        if (this.mouseListener == null) {
            this.mouseListener = new ConnectionMouseListener(this);
        }
        port.addMouseListener(mouseListener);
        port.addMouseMotionListener(mouseListener);
    }

    /**
     * If a {@link AbstractPortPanel} is removed from the Connectable it should
     * be unregistered by this method afterwards no mouse actions are taken
     * regarding this port.
     *
     * @param port - the port in question.
     */
    public void unregisterPort(AbstractPortPanel port) {
        try {
            port.removeMouseListener(mouseListener);
            port.removeMouseMotionListener(mouseListener);
        } catch (Exception e) {
            // do nothing
        }
    }

    /*
     * Mouse/user interaction
     */
    /**
     * This method is meant to be used by the mouselistening
     * {@link ConnectionMouseListener}.
     * <p>
     * If a mouse button was pressed above a {@link AbstractPortPanel} than this
     * port will be the starting port of a new connection.
     *
     * @param source - the Component of which a mouse button was pressed.
     * @return true if this Component is the starting point of a new connection.
     */
    public boolean beginConnectionInProgress(Component source) {
        // Only ports that report isConnectable can start a drag; any other press leaves hitPort
        // unchanged.
        if (connectorPanel != null && source != null && source instanceof AbstractPortPanel) {
            if (((AbstractPortPanel) source).isConnectable()) {
                hitPort = (AbstractPortPanel) source;
                return true;
            }
        }
        return false;
    }

    /**
     * This method is meant to be used by the mouselistening
     * {@link ConnectionMouseListener}.
     * <p>
     * If the user drags the mouse, a connection is being dragged.
     *
     * @return true if a connection is being dragged, otherwise false.
     */
    public boolean continueConnectionInProgress() {
        if (connectorPanel != null) {
            // Rechecked on every drag event, so a port that stops being connectable mid-drag stops
            // updating the line.
            if (hitPort != null && hitPort.isConnectable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method is meant to be used by the mouselistening
     * {@link ConnectionMouseListener}.
     * <p>
     * If the mouse button is released above a {@link AbstractPortPanel}, a
     * connection to the port where the user started dragging is attempted.
     *
     * @param destination - the Component at where the mouse button's released
     * @return true if a new connection has been made between two ports.
     */
    public boolean endConnectionInProgress(Component destination) {
        if (connectorPanel != null) {
            final AbstractPortPanel sourcePort = hitPort;
            // Cleared before connecting so a drag that ends off a port or fails to connect still
            // ends, and the next press starts fresh.
            hitPort = null;
            if (destination != null && destination instanceof AbstractPortPanel && sourcePort != null) {
                return addConnection(sourcePort, (AbstractPortPanel) destination);
            }
        }
        return false;
    }

    /*
     * Management of Connections
     */
    /**
     * Creates a new connection between the two given ports
     *
     * @param sourcePort
     * @param destPort
     * @return true if successfully created.
     */
    public boolean addConnection(AbstractPortPanel sourcePort, AbstractPortPanel destPort) {
        // The port decides if the link is valid; the drawn connector and canvas update only follow
        // a successful connect.
        if (sourcePort.connect(destPort)) {
            connectorPanel.addConnector(sourcePort, destPort);
            RenderingManager.getInstance().updateCanvases();
            return true;
        }
        return false;
    }

    /**
     * Removes a connection from the given parameter port.
     *
     * @param portPanel
     */
    public void removeConnection(AbstractPortPanel portPanel) {
        if (portPanel.isConnected()) {
            // The connector is removed while the port still knows its remote port, since
            // removeConnector looks that port up to drop its map entry.
            connectorPanel.removeConnector(portPanel);
            portPanel.disconnect();
            RenderingManager.getInstance().updateCanvases();
        }
    }

    /**
     * Ensures that all connection-lines are updated after a component has been
     * moved.
     */
    public void repaintConnectionLines() {
        diagram.repaint();
    }

}
