/*
 * Paints every established port connection as a black line, plus an optional red line for a drag
 * in progress, all in StructureDiagram coordinates. ConnectionManager adds and removes Connector
 * objects as ports connect and disconnect, and ConnectionMouseListener sets the in-progress
 * endpoints. Each change repaints the diagram rather than this canvas. connectedPorts keys both
 * ends of a link to the same Connector, so the link can be found from either port, while
 * connectors holds each link once for painting.
 */
package norbeTra.GUI.structureWindow.connections;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import norbeTra.Config;
import norbeTra.GUI.structureWindow.AbstractPortPanel;
import norbeTra.GUI.structureWindow.StructureDiagram;

/**
 *
 * Displays every {@link Connector} object added to it. Is almost like a canvas
 * placed on top of the diagram except that it forwards mouse events to the
 * {@link StructureDiagram} to which connections are dragged.
 *
 */
public class ConnectorPanel extends Canvas {

    private static final long serialVersionUID = 8465816219674380249L;
    /**
     * The red line needs both ends. The end point stays null until the first drag update, so a
     * press alone draws nothing.
     */
    private Point progLineFromPoint, progLineToPoint;
    private Set<Connector> connectors = new HashSet<Connector>();
    private Map<AbstractPortPanel, Connector> connectedPorts = new Hashtable<AbstractPortPanel, Connector>();
    private StructureDiagram diagram;

    public ConnectorPanel(StructureDiagram diagram) {

        super();
        this.diagram = diagram;
    }

    /**
     * Reporting no point as inside makes AWT hit tests that call contains skip this canvas and
     * reach the components beneath.
     */
    public boolean contains(int x, int y) {
        return false;
    }

    public void showConnectionInProgressLine(Point origin) {
        if (origin == null) {
            throw new IllegalArgumentException("null Point 'origin' not allowed");
        }
        progLineFromPoint = origin;
        diagram.repaint();
    }

    public void updateConnectionInProgressLine(Point to) {
        if (to == null) {
            throw new IllegalArgumentException("null Point 'to' not allowed");
        }
        progLineToPoint = to;
        diagram.repaint();
    }

    public void hideConnectionInProgressLine() {
        progLineFromPoint = null;
        progLineToPoint = null;
        diagram.repaint();
    }

    public void addConnector(AbstractPortPanel source, AbstractPortPanel destination) {
        Connector c = new Connector(source, destination);
        connectedPorts.put(source, c);
        connectedPorts.put(destination, c);
        connectors.add(c);
        diagram.repaint();
    }

    public void removeConnector(AbstractPortPanel port) {
        if (connectedPorts.containsKey(port)) {
            Connector c = connectedPorts.get(port);
            connectedPorts.remove(port);
            // The partner is found through the port itself, so this must run before disconnect;
            // ConnectionManager.removeConnection keeps that order. For a link A to B, removing
            // from B drops both keys and the one shared Connector.
            connectedPorts.remove(port.getRemotePortPanel());
            connectors.remove(c);
            diagram.repaint();
        }
    }

    public void paint(Graphics g) {

        ((Graphics2D) g).addRenderingHints(Config.STRUCTURE_DIAGRAM_CONNECTION_RENDERING_HINTS);

        if (progLineFromPoint != null && progLineToPoint != null) {
            g.setColor(Color.RED);
            g.drawLine(progLineFromPoint.x, progLineFromPoint.y, progLineToPoint.x, progLineToPoint.y);
        }

        // The colour is reset here, or the red from the in-progress line would carry over to the
        // connectors.
        g.setColor(Color.BLACK);
        Iterator<Connector> it = connectors.iterator();
        while (it.hasNext()) {
            Connector c = it.next();
            c.paint(g);
        }
    }

}
