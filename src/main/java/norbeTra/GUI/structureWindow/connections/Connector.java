package norbeTra.GUI.structureWindow.connections;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.SwingUtilities;

import norbeTra.GUI.structureWindow.AbstractPortPanel;
import norbeTra.GUI.structureWindow.StructureDiagram;

/**
 * Class that represents a connection between two {@link AbstractPortPanel}s and
 * can be painted.
 * <p>
 * This class is a property of the {@link ConnectorPanel} which is, again, a
 * property of the {@link StructureDiagram}.
 * <p>
 * Computes the concrete {@link Point}s where the connection line is drawn from
 * its two ports.
 *
 */
public class Connector {

    private AbstractPortPanel sourcePort, destPort;

    public Connector(AbstractPortPanel source, AbstractPortPanel destination) {
        super();

        if (source == null) {
            throw new IllegalArgumentException("source may not be null!");
        }
        if (destination == null) {
            throw new IllegalArgumentException("destination may not be null!");
        }

        sourcePort = source;
        destPort = destination;

    }

    /**
     * Every port is painted on a container (e.g. a {@link ModulePanel}), which
     * is painted on the diagram. To get the points on which this connection
     * should be painted all of those points must be converted to the
     * {@link StructureDiagram} which is the only Container that stores
     * information about these connection.
     *
     * @return the connection point of the source port in diagram coordinates
     */
    public Point getSourcePoint() {
        // Both points are resolved at paint time, so lines follow ports when their panels move; a
        // port not inside a StructureDiagram gives a null root.
        Component root = SwingUtilities.getAncestorOfClass(StructureDiagram.class, sourcePort);
        return SwingUtilities.convertPoint(sourcePort, sourcePort.getConnectionPoint(), root);
    }

    public Point getDestinationPoint() {
        Component root = SwingUtilities.getAncestorOfClass(StructureDiagram.class, destPort);
        return SwingUtilities.convertPoint(destPort, destPort.getConnectionPoint(), root);
    }

    public void paint(Graphics g) {

        Point s = getSourcePoint();
        Point d = getDestinationPoint();

        g.drawLine(s.x, s.y, d.x, d.y);
    }

}
