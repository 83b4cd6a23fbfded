package norbeTra.API.ports;

import java.util.List;

import norbeTra.API.modules.Module;

/**
 * A base class for send and receive port types that implements some shared functionality
 */
public abstract class AbstractPortType implements PortType {
	
	/**
	 * The associated callback object
	 */
	protected CallBack callback;
	
	/**
	 * The port whose type is represented
	 */
	protected Port localPort;
	
	/**
	 * The port to which this port is connected
	 */
	protected Port remotePort;
	
	/**
	 * Whether I am currently testing for cycles
	 */
	protected boolean isTestingForCycle = false;
	
	/**
	 * Whether I am currently connected to a port
	 */
	protected boolean isConnected = false;

	/**
	 * A flag to ensure endless loops do not happen
	 */
	protected boolean isAlreadyConnecting = false;
	
	/**
	 * Similar to {@link #isAlreadyConnecting}
	 */
	protected boolean isAlreadyDisconnecting = false;
	
	/**
	 * Constructor, setting the local port and the callback attributes
	 * @param port
	 * @param callback
	 */
	public AbstractPortType(Port port, CallBack callback) {
		// The port passes itself in its own constructor, before its state field is assigned, so
		// this keeps only the reference.
		this.localPort = port;
		this.callback = callback;
	}
	
	@Override
	public synchronized void sendCycleTestMessage(List<Module> modules) throws CycleException {
		// An unconnected port ends the test here, so a dangling branch never counts as a cycle.
		if (this.isConnected()) {
			this.remotePort.receiveCycleTestMessage(modules);
		}
	}

	@Override
	public synchronized void receiveCycleTestMessage(List<Module> modules) throws CycleException {
		// Relaying through the owning module carries the test on to that module's other ports,
		// which is how whole chains are walked.
		this.callback.getTargetModule().relayCycleTestMessage(modules);
	}

	@Override
	public synchronized boolean isConnected() {
		return this.isConnected;
	}

	@Override
	public synchronized Port getRemotePort() {
		// Guarded on the flag rather than a null remotePort, so the flag must be set whenever
		// remotePort is.
		if (!this.isConnected) {
			throw new IllegalStateException("Cannot get the remote port whilst not connected!");
		}
		return this.remotePort;
	}

	@Override
	public synchronized Module getModule() {
		return this.callback.getTargetModule();
	}

}
