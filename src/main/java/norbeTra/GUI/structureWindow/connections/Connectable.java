/*
 * Abstract Swing panel exposing input and output port lists, which ConnectionManager walks when
 * unregistering it to drop each port's connection.
 */
package norbeTra.GUI.structureWindow.connections;

import java.util.List;

import javax.swing.JPanel;

import norbeTra.GUI.structureWindow.AbstractPortPanel;

public abstract class Connectable extends JPanel {

    protected abstract List<AbstractPortPanel> getInputPorts();

    protected abstract List<AbstractPortPanel> getOutputPorts();

}
