package norbeTra.API.scripts;

/**
 * This is the base class for representation of internal API script data types.
 */
public abstract class ScriptType {
	
	/**
	 * This method launches the containing script data type via the API's respective launchers.
	 */
	public abstract void launch();
}
