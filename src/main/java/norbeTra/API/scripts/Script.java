/*
 * Contract a compiled script class implements so it can be run.
 */
package norbeTra.API.scripts;

public interface Script {
	public void run();
}
