package norbeTra.API.modules;

import java.util.List;

import javax.swing.JPanel;

import norbeTra.API.ports.CycleException;
import norbeTra.API.ports.Port;
import norbeTra.GUI.structureWindow.AbstractModulePanel;
import norbeTra.GUI.structureWindow.StructureDiagram;

/**
 * All modules must implement this interface. Modules should extend
 * AbstractModule or one of its subclasses, where possible.
 */
public interface Module{

    /**
     * Releases the module; later calls on it are not expected to work.
     */
    public void destructor();

    public String getName();

    public void setName(String newName);

    /**
     * Tells the module to update itself. Will generate some output data.
     */
    public void refresh();

    /**
     * Marks the module's output stale; refresh is expected to reprocess only while the flag is
     * set.
     */
    public void setDirtyFlag();

    public void clearDirtyFlag();

    public boolean dirtyFlagIsSet();

    public Port getInputPort(int index);

    public Port getOutputPort(int index);

    public List<Port> getInputPorts();

    public List<Port> getOutputPorts();

    /**
     * Passes the chain of modules visited so far downstream and throws CycleException when a
     * module shows up twice.
     */
    public void relayCycleTestMessage(List<Module> previousModules) throws CycleException;

    public AbstractModulePanel getModulePanel(StructureDiagram structureDiagram);

    /**
     * Should return a GUI panel that allows the user to edit the module's properties
     */
    public JPanel getPropertiesPanel();

}
