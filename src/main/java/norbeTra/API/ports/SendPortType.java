package norbeTra.API.ports;

import java.util.List;

import norbeTra.API.data.ModuleData;
import norbeTra.API.modules.Module;
import norbeTra.GUI.structureWindow.AbstractPortPanel;
import norbeTra.GUI.structureWindow.DefaultSendPortPanel;

/**
 * The send port type that has access to a {@link Port.ReadOnlyCallBack}.
 * Only ports of this type may send module data and set dirty flags in connected ports.
 */
public class SendPortType extends AbstractPortType implements PortType {
	
	/**
	 * Construct the port type
	 * @param port The port whose type is represented
	 * @param callBack The callback object the port has access to (not the type however)
	 */
	public SendPortType(Port port, Port.ReadOnlyCallBack callBack) {
		// Typed to a read-only callback, so this type can load data but never store it.
		super(port, callBack);
	}

	@Override
	public boolean isSendPort() {
		return true;
	}

	@Override
	public boolean isReceivePort() {
		return false;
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

	/**
	 * Connect to a remote port, send relevant data across and complete the
	 * connection if the ports are compatible
	 */
	@Override
	public synchronized boolean connect(Port port) {

		// Same re-entry guard as the receive side; the nested call from the remote ends here.
		if (this.isAlreadyConnecting) {
			return true;
		}
		if (!this.localPort.mayConnect(port)) {
			return false;
		}
		
		// Connect to the remote port and set the connecting flag to true
		this.remotePort = port;
		this.isAlreadyConnecting = true;
		
		// Ask the remote port to connect back; it may refuse under its own rules
		if (!port.connect(this.localPort)) {
			this.remotePort = null;
			this.isAlreadyConnecting = false;
			return false;
		}
		
		// Set flag's state
		this.isAlreadyConnecting = false;
		// Must be set before sending data, since sendModuleData throws while not connected.
		this.isConnected = true;
		
		// Send module data and dirty flag to the connected port
		this.sendModuleData();
		this.sendSetDirtyFlag();
		
		return true;
	}

	/**
	 * Send a disconnect request to the remote port and clear connection flags for this port.
	 */
	public synchronized void disconnect() {
		if (!this.isConnected()) {
			throw new IllegalStateException("May not disconnect a port whilst not connected!");
		}
		
		// Skipped when reached as the callback from the remote's own disconnect.
		if (!this.isAlreadyDisconnecting) {
			
			// Ask the other port to disconnect
			this.isAlreadyDisconnecting = true;
			this.remotePort.disconnect();
			this.isAlreadyDisconnecting = false;
			
			// Complete the disconnection
			this.isConnected = false;
			this.remotePort = null;
		}
	}

	@Override
	public synchronized void receiveModuleData(ModuleData data) {
		throw new IllegalStateException("A send port may not receive module data!");

	}

	/**
	 * Receive a refresh request via this port and process it
	 */
	@Override
	public synchronized void receiveRefreshRequest() {
		// A refresh request arriving from downstream makes this module recompute.
		this.callback.getTargetModule().refresh();
	}

	@Override
	public synchronized void receiveSetDirtyFlag() {
		throw new IllegalStateException("A send port may not receive a dirty flag");
	}

	/**
	 * Send data through a connected {@link Port}
	 */
	@Override
	public synchronized void sendModuleData() {
		if (!this.isConnected) {
			throw new IllegalStateException("May not send module data while not connected!");
		}
		// Data is always loaded fresh from the module at send time.
		this.remotePort.receiveModuleData(this.callback.loadData());
	}

	@Override
	public synchronized void sendRefreshRequest() {
		throw new IllegalStateException("A send port may not send a refresh request");
	}

	/**
	 * Send a dirty flag through a connected {@link Port}. 
	 */
	@Override
	public synchronized void sendSetDirtyFlag() {
		// Unlike sendModuleData, this is silently a no-op when not connected.
		if (this.isConnected) {
			this.remotePort.receiveSetDirtyFlag();
		}
	}

	@Override
	public AbstractPortPanel makePanel() {
		return new DefaultSendPortPanel(this.localPort);
	}
	
	@Override
	public String toString() {
		return "Out";
	}
	
	@Override
	public synchronized boolean mayConnect(Port otherPort) {
		// Can only connect to a receive port
		if (!otherPort.isReceivePort()) {
			System.err.println("A send port may only be connected to a receive port.");
			return false;
		}
		// The connection is allowed
		return true;
	}

}
