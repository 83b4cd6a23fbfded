package norbeTra.API.ports;

import java.util.List;

import norbeTra.API.data.ModuleData;
import norbeTra.API.modules.Module;
import norbeTra.GUI.structureWindow.AbstractPortPanel;
import norbeTra.GUI.structureWindow.DefaultReceivePortPanel;

/**
 * The receive port type that has access to a {@link Port.WriteOnlyCallBack}
 * to store data in a module. Only ports of this type may call 
 * {@link #sendRefreshRequest()}
 */
public class ReceivePortType extends AbstractPortType implements PortType {
	
	/**
	 * Construct the port type
	 * @param port The port whose type is represented
	 * @param callback The callback object the port has access to (not the type however)
	 */
	public ReceivePortType(Port port, Port.WriteOnlyCallBack callback) {
		// Typed to a write-only callback, so this type can store data but not load it.
		super(port, callback);
	}

	@Override
	public boolean isSendPort() {
		return false;
	}

	@Override
	public boolean isReceivePort() {
		return true;
	}
	
	@Override
	public synchronized void sendCycleTestMessage(List<Module> modules) throws CycleException {
		if (this.isConnected()) {
			this.remotePort.receiveCycleTestMessage(modules);
		}
	}

	@Override
	public synchronized void receiveCycleTestMessage(List<Module> modules) throws CycleException {
		this.callback.getTargetModule().relayCycleTestMessage(modules);
	}
	
	@Override
	public synchronized boolean connect(Port port) {
		/* Note: A side effect of changing the connection between two ports
		 * is that the module using the receiving port i.e. this one
		 * becomes dirty.
		 */
		if (this.isAlreadyConnecting) {
			// The remote port connecting back, which completes the connection begun here
			return true;
		}
		if (!this.localPort.mayConnect(port)) {
			// A loop or invalid connection was detected, so stop here
			return false;
		}
		
		// Remote port has not yet been connected
		this.remotePort = port;
		// Set the connecting flag to true
		this.isAlreadyConnecting = true;
		
		// Ask the other port to connect back; it may refuse under its own rules
		if (!port.connect(this.localPort)) {
			this.remotePort = null;
			this.isAlreadyConnecting = false;
			return false;
		}
		
		// Complete the connection
		this.isAlreadyConnecting = false;
		this.isConnected = true;
		return true;
	}

	@Override
	public synchronized void disconnect() {
		if (!this.isConnected()) { 
			throw new IllegalStateException("May not disconnect a port whilst not connected!");
		}
		
		// When the remote calls back during our own disconnect, this branch is skipped and state
		// is cleared by the outer call.
		if (!this.isAlreadyDisconnecting) {
			
			// Ask the other port to disconnect
			this.isAlreadyDisconnecting = true;
			this.remotePort.disconnect();
			this.isAlreadyDisconnecting = false;
			
			// Complete the disconnection
			this.isConnected = false;
			this.remotePort = null;
			// Disconnecting clears the module's stored input with null and marks it dirty, in that
			// order.
			this.receiveModuleData(null);
			this.receiveSetDirtyFlag();
		}
	}

	@Override
	public synchronized void receiveModuleData(ModuleData data) {
		// Null is passed on disconnect, so storeData must accept null.
		this.callback.storeData(data);

	}

	@Override
	public synchronized void receiveRefreshRequest() {
		throw new IllegalStateException("A receive port may not receive a refresh request!");
	}

	@Override
	public synchronized void receiveSetDirtyFlag() {
		// A receive port is the only side that marks its own module dirty.
		this.callback.getTargetModule().setDirtyFlag();
	}

	@Override
	public synchronized void sendModuleData() {
		throw new IllegalStateException("A receive port may not send module data!");
	}

	@Override
	public synchronized void sendRefreshRequest() {
		if (!this.isConnected) {
			throw new IllegalStateException("May not send a refresh request while not connected!");
		}
		// Refresh goes upstream: a receive port asks its sender to refresh.
		this.remotePort.receiveRefreshRequest();
	}

	@Override
	public synchronized void sendSetDirtyFlag() {
		throw new IllegalStateException("A receive port may not send a dirty flag");
	}

	@Override
	public AbstractPortPanel makePanel() {
		return new DefaultReceivePortPanel(this.localPort);
	}
	
	@Override
	public String toString() {
		return "In";
	}
	
	@Override
	public synchronized boolean mayConnect(Port otherPort) {
		// Can only connect to a send port
		if (!otherPort.isSendPort()) {
			System.err.println("A receive port may only be connected to a send port.");
			return false;
		}
		// If nothing has caused a veto to any connection, return true
		return true;
	}
}
