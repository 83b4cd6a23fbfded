package norbeTra.API.ports;

import java.io.Serializable;
import java.util.List;

import norbeTra.API.data.ModuleData;
import norbeTra.API.modules.Module;
import norbeTra.GUI.structureWindow.AbstractPortPanel;

/**
 * An interface to define the common actions of the different
 * port types (send or receive)
 */
public interface PortType extends Serializable {

	/**
	 * @return True if this is used to send data and signals
	 */
	public boolean isSendPort();

	/**
	 * @return True if this is used to receive data and signals
	 */
	public boolean isReceivePort();

	/**
	 * Send a flag to the connected port to test for cycles.
	 * @param modules The history so far of modules involved on this port (but doesn't include it yet)
	 * @throws CycleException If a cycle occurred
	 */
	public void sendCycleTestMessage(List<Module> modules) throws CycleException;

	/**
	 * Receive a flag to test for a cycle and pass this on to the root
	 * module for relaying to its other ports.
	 * @param modules The history of modules used my previous ports on this cycle test
	 * @throws CycleException If a cycle occurred
	 */
	public void receiveCycleTestMessage(List<Module> modules) throws CycleException;

	/**
	 * Attempt to connect this port to another
	 * @param port The port to connect to
	 * @return True if connection is successful, otherwise false
	 */
	public boolean connect(Port port);

	/**
	 * Disconnect from the current port if connected
	 * @throws IllegalStateException If this port is not connected.
	 */
	public void disconnect();

	/**
	 * @return True if the port has a remote port attached, otherwise false
	 */
	public boolean isConnected();

	/**
	 * @return The remote port
	 * @throws IllegalStateException If this port is not connected.
	 */
	public Port getRemotePort();
	
	/**
	 * Receive data from another interface via this port
	 * @throws IllegalStateException If the interface is not a {@link ReceivePortType}
	 */
	public void receiveModuleData(ModuleData data);

	/**
	 * Ask another interface for a refresh through this port
	 * @throws IllegalStateException If the interface is not a {@link SendPortType}
	 */
	public void receiveRefreshRequest();

	/**
	 * Ask another interface to mark itself as dirty from this port
	 * @throws IllegalStateException If the interface is not a {@link ReceivePortType}
	 */
	public void receiveSetDirtyFlag();

	/**
	 * Send data via a connected {@link Port}
	 * @throws IllegalStateException If the interface is not a {@link SendPortType} 
	 * or when not connected to a remote port
	 */
	public void sendModuleData();

	/**
	 * Ask for a refresh on a connected  {@link Port}
	 * @throws IllegalStateException If the interface is not a {@link ReceivePortType}
	 * or when not connected to a remote port
	 */
	public void sendRefreshRequest();

	/**
	 * Set connected {@link Port} as dirty
	 * @throws IllegalStateException If the interface is not a {@link SendPortType}
	 */
	public void sendSetDirtyFlag();

	/**
	 * @return My module
	 */
	public Module getModule();

	/**
	 * Create my GUI representation
	 * @return My GUI representation
	 */
	public AbstractPortPanel makePanel();

	/**
	 * @return My type as a string
	 */
	public String toString();

	/**
	 * Check whether connecting to another port is allowed
	 * @param otherPort The proposed port to which I would connect
	 * @return True if connecting this port with {@code otherPort} would not violate any port specific rules,
	 *  otherwise false
	 */
	public boolean mayConnect(Port otherPort);

}
