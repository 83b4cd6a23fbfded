package norbeTra.API.ports;

/**
 * Thrown when trying to do something where it would result in a cycle,
 * such as connecting two ports together where such a connection would result in an
 * infinite loop in a structure.
 */
public class CycleException extends Exception {

	/**
	 * Carries no message; callers only catch it to learn that a cycle was found.
	 */
	private static final long serialVersionUID = 1L;

}
