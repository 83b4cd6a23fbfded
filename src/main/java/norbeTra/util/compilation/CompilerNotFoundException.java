/*
 * Checked exception thrown by compileSources when no system Java compiler is available.
 */
package norbeTra.util.compilation;

public class CompilerNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public CompilerNotFoundException() {
		super();
	}

	public CompilerNotFoundException(String text) {
		super(text);
	}

}
