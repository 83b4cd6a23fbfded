package norbeTra.API.ports;

import java.io.Serializable;

import norbeTra.API.data.ModuleData;
import norbeTra.API.modules.Module;

/**
 * A callback object to define how a port can set or fetch information from its root {@link Module}.
 */
public interface CallBack extends Serializable {
	
	/**
	 * Set the type (input or output) of another {@link Port}. In practice, this should only call
	 * the port's {@code setTypeToReceive} or {@code setTypeToSend}
	 * <br>
	 * <b>NOTE:</b> All other options are invalid!
	 * @param otherPort The other port
	 */	
	public void setTypeInPort(Port otherPort);
	
	/**
	 * Load data from the module associated with the callback
	 * @return The module's data
	 */
	public ModuleData loadData();
	
	/**
	 * Store data in the module associated with this callback
	 * @param data The module's new data
	 */
	public void storeData(ModuleData data);
	
	/**
	 * Get the module associated with this callback
	 */
	public Module getTargetModule();

}
