/*
 * Runs a script file from the command line, choosing the script type by file extension: .java as
 * SourceScript, .class as CompiledScript and .js as JavaScript. main checks the argument, builds a
 * RunScript and calls runScript, which makes canvas windows exit the program on close before
 * launching.
 */
package norbeTra.start;

import java.io.File;

import norbeTra.API.scripts.CompiledScript;
import norbeTra.API.scripts.JavaScript;
import norbeTra.API.scripts.ScriptType;
import norbeTra.API.scripts.SourceScript;
import norbeTra.GUI.canvasWindow.CanvasWindowFrame;
import norbeTra.util.Util;

public class RunScript {

	/**
	 * Stays null for any other extension, and then runScript launches nothing.
	 */
	private ScriptType script;

	public RunScript(File scriptFile) {
		String extn = Util.getFileTypeExtension(scriptFile.getName());

		if (extn.equals("java")) {
			script = new SourceScript(scriptFile);
		} else if (extn.equals("class")) {
			script = new CompiledScript(scriptFile);
		} else if (extn.equals("js")) {
			script = new JavaScript(scriptFile);
		}
	}

	public void runScript() {
		// This is set even when no script matched, because it comes before the null check.
		CanvasWindowFrame.setExitOnClose();
		if (script != null) {
			script.launch();
		}
	}

	public static void main(String[] args) {
		// Each failed check has its own exit code: 1 for no argument, 2 for a missing file and 3
		// for an unreadable file. Only args[0] is used.
		if (args.length == 0) {
			System.err.println("No file specified!");
			System.exit(1);
		}

		File script = new File(args[0]);

		if (!script.exists()) {
			System.err.println("File does not exist.");
			System.exit(2);
		}

		if (!script.canRead()) {
			System.err.println("Cannot read file.");
			System.exit(3);
		}

		RunScript launcher = new RunScript(script);
		launcher.runScript();
	}

}
