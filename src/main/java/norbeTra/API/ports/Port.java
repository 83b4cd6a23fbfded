package norbeTra.API.ports;

import java.awt.Color;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import norbeTra.API.data.ModuleData;
import norbeTra.API.modules.Module;
import norbeTra.GUI.structureWindow.AbstractPortPanel;

/**
 * A port used to connect to the ports of other modules
 */
public abstract class Port implements Serializable {
	
	/**
	 * A reference to my GUI panel
	 */
	protected transient AbstractPortPanel panel;
	
	/**
	 * My current state
	 */
	protected PortType state; 
	
	/**
	 * A string representing what I am
	 */
	protected String name;
	
	/**
	 * A flag to indicate that I am currently testing for cycles
	 */
	protected boolean testingForCycle = false;
	
	/**
	 * The one lock of every walk over the module graph (refresh requests, dirty flags, module data,
	 * connecting, disconnecting and cycle tests, here and in {@link norbeTra.API.modules.AbstractModule}),
	 * so that walks on different threads never wait for each other's monitors
	 */
	public static final Object GRAPH_LOCK = new Object();
	
	/**
	 * A callback that allows a port to access functionality of the {@link Module} it belongs to.
	 * Once assigned to a {@link Port}, it is not possible for this callback
	 * to be used to change the port's type.
	 */
	public static abstract class WriteOnlyCallBack implements CallBack {
		
		/**
		 * A reference to my target module
		 */
		protected Module target;
		
		/**
		 * Constructor
		 * @param target My target module
		 */
		public WriteOnlyCallBack(Module target) {
			this.target = target;
		}
		
		@Override
		public void setTypeInPort(Port otherPort) {
			// Callback kind decides port direction: a write-only callback always makes a receive
			// port.
			otherPort.setTypeToReceive(this);
		}

		@Override
		public ModuleData loadData() {
			// storeData is left to subclasses; only loading is forbidden here.
			throw new IllegalStateException("May not load data using a write only callback!");
		}
		
		@Override
		public Module getTargetModule() {
			return this.target;
		}
	}
	
	/**
	 * A callback that allows a port to access functionality of the {@link Module} it belongs to.
	 * Once assigned to a {@link Port}, it is not possible for this callback
	 * to be used to change the port's type.
	 */
	public static abstract class ReadOnlyCallBack implements CallBack {

		/**
		 * A reference to my target module
		 */
		protected Module targetModule;
		
		/**
		 * Constructor
		 * @param target
		 */
		public ReadOnlyCallBack(Module target) {
			this.targetModule = target;
		}
		
		@Override
		public void setTypeInPort(Port otherPort) {
			// A read-only callback always makes a send port.
			otherPort.setTypeToSend(this);
		}
		
		@Override
		public void storeData(ModuleData data) {
			// loadData is left to subclasses; only storing is forbidden here.
			throw new IllegalStateException("May not store data using a read only callback!");
		}

		@Override
		public Module getTargetModule() {
			return this.targetModule;
		}
	}

	/**
	 * Constructor, setting the type, module and name of this port.
	 * @param callback A call back that gives access to the port's {@link Module}
	 * @throws NullPointerException If callback is null
	 */
	public Port(CallBack callback) {
		// Checked before any use, because the callback alone decides this port's type.
		if (callback == null) {
			throw new NullPointerException("A port may not be created with a null callback!");
		}
		// Double dispatch: the callback picks setTypeToSend or setTypeToReceive, so a port's
		// direction follows only from the callback's class.
		callback.setTypeInPort(this);
	}
	
	/**
	 * Set this port's type to send
	 * @param callback A read only callback to the root {@link Module}
	 */
	private synchronized void setTypeToSend(ReadOnlyCallBack callback) {
		// Type is set once; a second call from any callback throws, keeping direction fixed for
		// the port's life.
		if (this.state != null) {
			throw new IllegalStateException("May not change a port's type once set!");
		}
		this.state = new SendPortType(this, callback);
	}
	
	/**
	 * Set this port's type to receive
	 * @param callback A write only callback to the root {@link Module}
	 */
	private synchronized void setTypeToReceive(WriteOnlyCallBack callback) {
		if (this.state != null) {
			throw new IllegalStateException("May not change a port's type once set!");
		}
		this.state = new ReceivePortType(this, callback);
	}

	/**
	 * @return True if this is a send port, otherwise false
	 */
	public synchronized boolean isSendPort() {
		// state is set in the constructor, so this never sees null after construction.
		return this.state.isSendPort();
	}

	/**
	 * @return True if this is a receive port, otherwise false
	 */
	public synchronized boolean isReceivePort() {
		return this.state.isReceivePort();
	}

	/**
	 * Test to see whether connecting two ports will cause a cycle in a structure
	 * @param testPort The port to which I am considering connecting
	 * @return True if connecting this port with {@code testPort} would result in a cycle in the structure,
	 *  otherwise false
	 */
	public boolean testForCycle(Port testPort) {
		synchronized (GRAPH_LOCK) {
			// Marks this port, then walks the graph from testPort; if the walk gets back here, the
			// flag makes this port throw CycleException.
			try {
				// Set my cycle flag to true
				this.testingForCycle = true;
				// Send a test message to the other port to see if it would cause a cycle
				testPort.receiveCycleTestMessage(new LinkedList<Module>());
				// If this succeeds then there were no cycles, but close the flag
				this.testingForCycle = false;
				// No exception means the walk ended without reaching this port.
				return false;
			} catch (Exception ex) {
				// A cycle occurred, close the flag as well
				this.testingForCycle = false;
				// Any exception, not just CycleException, is read as a cycle, so a failure in a
				// module's relay also vetoes the connection.
				return true;
			}
		}
	}
	
	/**
	 * Send a flag to the connected port to test for cycles.
	 * @param modules The history so far of modules involved on this port (but doesn't include it yet)
	 * @throws CycleException If a cycle occurred
	 */
	public void sendCycleTestMessage(List<Module> modules) throws CycleException {
		synchronized (GRAPH_LOCK) {
			// If a cycle has already been detected, throw an exception
			if (this.testingForCycle) {
				// Reaching the port that started the test means the proposed link closes a loop.
				throw new CycleException();
			}
			this.state.sendCycleTestMessage(modules);
		}
	}

	/**
	 * Receive a flag to test for a cycle and pass this on to the root
	 * module for relaying to its other ports.
	 * @param modules The history of modules used my previous ports on this cycle test
	 * @throws CycleException If a cycle occurred
	 */
	public void receiveCycleTestMessage(List<Module> modules) throws CycleException {
		synchronized (GRAPH_LOCK) {
			// If a cycle has already been detected, throw an exception
			if (this.testingForCycle) {
				// Same check on the receiving path, since the walk may arrive on either side.
				throw new CycleException();
			}
			// Otherwise, process the cycle
			this.state.receiveCycleTestMessage(modules);
		}
	}
	
	/**
	 * Attempt to connect this port to another
	 * @param port The port to connect to
	 * @return True if connection is successful, otherwise false
	 */
	public boolean connect(Port port) {
		synchronized (GRAPH_LOCK) {
			return this.state.connect(port);
		}
	}

	/**
	 * Disconnect from the current port if connected
	 * @throws IllegalStateException If this port is not connected.
	 */
	public void disconnect() {
		synchronized (GRAPH_LOCK) {
			this.state.disconnect();
		}
	}
	
	/**
	 * @return True if the port has a remote port attached, otherwise false
	 */
	public boolean isConnected() {
		synchronized (GRAPH_LOCK) {
			return this.state.isConnected();
		}
	}
	
	/**
	 * @return The remote port
	 */
	public Port getRemotePort() {
		synchronized (GRAPH_LOCK) {
			return this.state.getRemotePort();
		}
	}

	/**
	 * An action to handle the sending of module data via a port
	 * <br>
	 * Pass this request to the appropriate type for processing.
	 */
	public void sendModuleData() {
		synchronized (GRAPH_LOCK) {
			this.state.sendModuleData();
		}
	}

	/**
	 * An action to handle the receiving of module data via a port.
	 * <br>
	 * Pass this request to the appropriate type for processing.
	 */
	public void receiveModuleData(ModuleData data) {
		synchronized (GRAPH_LOCK) {
			this.state.receiveModuleData(data);
		}
	}

	/**
	 * An action to handle the sending of a refresh request via a port.
	 * <br>
	 * Pass this request to the appropriate type for processing.
	 */
	public void sendRefreshRequest() {
		synchronized (GRAPH_LOCK) {
			this.state.sendRefreshRequest();
		}
	}

	/**
	 * An action to handle the receiving of a refresh request via a port.
	 * <br>
	 * Pass this request to the appropriate type for processing.
	 */
	public void receiveRefreshRequest() {
		synchronized (GRAPH_LOCK) {
			this.state.receiveRefreshRequest();
		}
	}

	/**
	 * An action to handle the sending of a dirty flag via a port.
	 * <br>
	 * Pass this request to the appropriate type for processing.
	 */
	public void sendSetDirtyFlag() {
		synchronized (GRAPH_LOCK) {
			this.state.sendSetDirtyFlag();
		}
	}

	/**
	 * An action to handle the receiving of a dirty flag via a port.
	 * <br>
	 * Pass this request to the appropriate type for processing.
	 */
	public void receiveSetDirtyFlag() {
		synchronized (GRAPH_LOCK) {
			this.state.receiveSetDirtyFlag();
		}
	}
	
	/**
	 * @return My module
	 */
	public Module getModule() {
		return this.state.getModule();
	}
	
	/**
	 * Create my GUI representation the first time it is requested
	 * @return My GUI representation
	 */
	public AbstractPortPanel getPanel() {
		// Built lazily and marked transient, so after deserialising the panel is rebuilt on first
		// request.
		if (this.panel == null) {
			this.panel = this.state.makePanel();
		}
		return this.panel;
	}

	/**
	 * @return My default colour
	 */
	public Color getColor() {
		return Color.GRAY;
	}
	
	/**
	 * @return My name
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * Set my name
	 */
	public void setName(String newName) {
		this.name = newName;
	}
	
	/**
	 * Check whether connecting to another port is allowed
	 * @param otherPort The proposed port to which I would connect
	 * @return True if connecting {@link #connect(Port)} would succeed
	 */
	public boolean mayConnect(Port otherPort) {
		
		// Cannot connect ports that are already connected
		if (!(this.isConnectable() && otherPort.isConnectable())) {
			// Checked first so later checks never run on a port already linked.
			System.err.println("Only ports that are not already connected may be connected.");
			return false;
		}
		
		// Cannot connect two ports on the same module
		if (this.getModule().equals(otherPort.getModule())) {
			System.err.println("Ports may not be connected to other ports on the same module.");
			return false;
		}
		
		// Cannot connect two ports that are not of the same type
		if (!otherPort.getClass().isInstance(this)) {
			System.err.println("Only ports that are of the same type may be connected.");
			return false;
		}
		
		// Cannot make a connection that would result in a cycle
		if (this.testForCycle(otherPort)) {
			System.err.println("Ports may be connected only if doing so does not create a cycle in the structure.");
			return false;
		}
		
		// Check whether the current port allows the connection
		return this.state.mayConnect(otherPort);
	}

	/**
	 * @return True if this port is connectable (meaning it can make more connections)
	 */
	public boolean isConnectable() {
		return !this.isConnected();
	}
}
