package norbeTra.API.modules;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import norbeTra.API.ports.CycleException;
import norbeTra.API.ports.Port;
import norbeTra.GUI.structureWindow.AbstractModulePanel;
import norbeTra.GUI.structureWindow.DefaultModulePanel;
import norbeTra.GUI.structureWindow.StructureDiagram;

/**
 * Base Module class supplying all of the functionality required by all basic
 * Modules, whose implementation may be omitted. Handles port creation and
 * refresh behaviour.
 * 
 */
public abstract class AbstractModule implements Module, Serializable {
	private static final boolean debugMode = false;
	private String name;

	protected List<Port> inputPorts = null;
	protected List<Port> outputPorts = null;

	private boolean dirtyFlag;

	private transient AbstractModulePanel panel;

	public AbstractModule() {
		// The abstract getModuleName and getInstanceNumber are called here, before any subclass
		// field initialisers run, so they must not depend on subclass instance state.
		name = getModuleName() + " " + Integer.toString(getInstanceNumber());
		// Subclasses fill inputPorts and outputPorts in initPorts; a subclass that creates no
		// outputs leaves outputPorts null, which the loops below tolerate.
		initPorts();
		// A new module starts dirty so its first refresh always processes.
		setDirtyFlag();
	}

	public void destructor() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		if (panel != null) {
			panel.setName(name);
		}
	}

	/**
	 * All concrete modules should implement this to perform their processing
	 * tasks. Implementation details will vary between different Modules.
	 * Results should be stored and exposed for retrieval for sending data
	 * 
	 * @see AbstractModule#refresh()
	 */
	protected abstract void processModuleData();

	/**
	 * Refresh this module.
	 * 
	 * Typically, this will be called in two cases: when data is requested from
	 * an output port connected to this module (outputPort.sendRefreshRequest()
	 * calls this method), and when a dirty flag is set (after changes have been
	 * made or data has been connected in or out).
	 * 
	 * No refresh will occur, however, if the dirty flag of this module is not
	 * set. In addition, when a refresh does occur, any modules connected to
	 * this one via its inputPort's will also be refreshed.
	 * 
	 * Implementing classes need only override the processModuleData method, as
	 * this can be called from this compound refresh method.
	 */
	public void refresh() {
		synchronized (Port.GRAPH_LOCK) {
			if (!dirtyFlagIsSet()) {
				return;
			}

			// Upstream modules are refreshed first so their data has reached this module's input
			// callbacks before processModuleData reads it.
			forwardRefreshRequest();
			processModuleData();
			sendModuleData();

			// The flag is cleared only after sending; if processing throws, the module stays dirty and
			// the next refresh tries again.
			clearDirtyFlag();
		}
	}

	/**
	 * Typically used when this Module's refresh() method is called. This
	 * implementation forwards the refresh request to any Modules connected to
	 * this one via inputPorts.
	 */
	private void forwardRefreshRequest() {
		if (inputPorts == null) {
			return;
		}

		for (Iterator<Port> in = inputPorts.iterator(); in.hasNext();) {
			Port inPort = in.next();
			if (inPort != null && inPort.isConnected()) {
				inPort.sendRefreshRequest();
			}
		}
	}

	/**
	 * Typically used when this Module's refresh() method is called. This
	 * implementation sends data out via the outgoing data port.
	 */
	private void sendModuleData() {
		if (outputPorts == null) {
			return;
		}

		for (Iterator<Port> out = outputPorts.iterator(); out.hasNext();) {
			Port outPort = out.next();
			if (outPort != null && outPort.isConnected()) {
				outPort.sendModuleData();
			}
		}
	}

	/**
	 * This method sets a flag on this module. Subsequent calls to refresh will
	 * actually perform some processing now, however, when refresh is next
	 * called without the flag set, no processing will occur. This method will
	 * automatically set the dirty flags of all modules connected to its
	 * output port also.
	 */
	public void setDirtyFlag() {
		synchronized (Port.GRAPH_LOCK) {
			// The flag is set before notifying outputs, and downstream modules are marked dirty even
			// when this one already was.
			dirtyFlag = true;

			if (outputPorts == null) {
				return;
			}

			for (Iterator<Port> out = outputPorts.iterator(); out.hasNext();) {
				Port outPort = out.next();
				if (outPort != null) {
					outPort.sendSetDirtyFlag();
				}
			}
		}
	}

	public synchronized void clearDirtyFlag() {
		dirtyFlag = false;
	}

	public synchronized boolean dirtyFlagIsSet() {
		return dirtyFlag;
	}

	protected abstract void initPorts();

	public Port getInputPort(int index) {
		// Any failure, including a null list or an index out of range, yields null rather than an
		// exception.
		try {
			return getInputPorts().get(index);
		} catch (Exception e) {
			return null;
		}
	}

	public Port getOutputPort(int index) {
		try {
			return getOutputPorts().get(index);
		} catch (Exception e) {
			return null;
		}
	}

	public List<Port> getInputPorts() {
		return inputPorts;
	}

	public List<Port> getOutputPorts() {
		return outputPorts;
	}

	public void relayCycleTestMessage(List<Module> history)
			throws CycleException {
		// The history list records visited modules, so each module relays the test only once and
		// the walk ends on a loop.
		if (!history.contains(this)) {
			history.add(this);
		} else {
			return;
		}
		// The message goes both upstream and downstream, so every module reachable through any
		// port is visited.
		broadcastCycleTestMessage(history, getInputPorts());
		broadcastCycleTestMessage(history, getOutputPorts());
	}

	private void broadcastCycleTestMessage(List<Module> history,
			List<Port> ports) throws CycleException {
		if(ports != null){
			for (Iterator<Port> i = ports.iterator(); i.hasNext();) {
				i.next().sendCycleTestMessage(history);
			}
		}
	}

	protected abstract String getModuleName();

	protected abstract int getInstanceNumber();

	public AbstractModulePanel getModulePanel(StructureDiagram diagram) {
		// The panel is created once and reused; later calls ignore the diagram argument.
		if (panel == null) {
			panel = new DefaultModulePanel(diagram, this);
		}
		return panel;
	}
}
