package norbeTra.util.compilation;

import java.io.File;
import java.util.List;

/**
 * Implementations compile Java sources, optionally into a chosen output directory, and report the
 * class files produced.
 */
public interface CompilerFacade {
	/**
	 * Sets the directory to output compiled files to. If this is not called,
	 * no list of compiled files is returned
	 */
	public void setOutputDir(File dir);

	/**
	 * Compiles Java source files
	 * 
	 * <p>
	 * The compiled files are placed in the directory specified by setOutputDir()
	 * 
	 * @param sources List of Java Source Files to be compiled
	 * @return a List containing the resultant compiled (.class) files. May be
	 *         null
	 * @throws CompilerNotFoundException if no compiler could be found for this
	 *         environment
	 * @see setOutputDir()
	 */
	public List<File> compileSources(List<File> sources)
			throws CompilerNotFoundException;
}
