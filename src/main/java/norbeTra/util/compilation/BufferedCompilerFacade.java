/*
 * Compiles Java sources with the JDK system compiler against the running program's class path.
 * setOutputDir is optional state. When it is set, compileSources creates the directory if needed,
 * passes it as -d and returns the matching class files found there afterwards. When it is not set,
 * javac places classes beside their sources and null is returned.
 */
package norbeTra.util.compilation;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import norbeTra.util.Util;

public class BufferedCompilerFacade implements CompilerFacade {
	private static final File tmpDir = new File(System
			.getProperty("java.io.tmpdir"));
	private static final String classPath = System
			.getProperty("java.class.path");

	/**
	 * Fixed location under the system temp directory, e.g. tmp/NorbeTra/Compiled/.
	 */
	public static File getTempOutputDir() {
		// This only describes the path; compileSources creates whichever directory was set.
		return new File(tmpDir + File.separator + "NorbeTra"
				+ File.separator + "Compiled" + File.separator);
	}

	private File workingDir = null;

	@Override
	public void setOutputDir(File dir) {
		workingDir = dir;
	}

	@Override
	public List<File> compileSources(List<File> sources)
			throws CompilerNotFoundException {

		if (workingDir != null) {
			// if the directory does not exist
			if (!workingDir.exists()) {
				// create the directory (including tree)
				workingDir.mkdirs();
			}
		}

		// This is null when the runtime has no javac, which is why the checked exception is
		// thrown.
		JavaCompiler jc = ToolProvider.getSystemJavaCompiler();

		if (jc == null) {
			throw new CompilerNotFoundException(
					"Could not find the system java compiler!");
		}

		StandardJavaFileManager sjfm = jc.getStandardFileManager(null, null,
				null);

		Iterable<? extends JavaFileObject> fileObjects = sjfm
				.getJavaFileObjectsFromFiles(sources);

		String[] options;
		// -d is added only when an output directory is set.
		if (workingDir == null)
			options = new String[] { "-cp", classPath };
		else
			options = new String[] { "-d", workingDir.getPath(), "-cp",
					classPath };

		jc.getTask(null, sjfm, null, Arrays.asList(options), null, fileObjects)
				.call();
		try {
			sjfm.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (workingDir != null) {
			// The listing covers every matching file in the directory, including any left from
			// earlier compilations, not only those from this call.
			File[] compiledFiles = Util.getFilesInDirectory(workingDir,
					".class$");
			return Arrays.asList(compiledFiles);
		} else {
			return null;
		}
	}
}
