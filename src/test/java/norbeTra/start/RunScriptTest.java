/*
 * Runs a Java source script and a JavaScript file through RunScript. Each script sets a system
 * property from a GridModule, and the test checks that property.
 */
package norbeTra.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunScriptTest {

	@Test
	void javaSourceAndJavaScriptFilesRunThroughTheLauncher(@TempDir Path dir) throws Exception {
		Path source = dir.resolve("TraceScript.java");
		Files.writeString(source, "public class TraceScript implements norbeTra.API.scripts.Script {\n"
				+ "  public void run() { System.setProperty(\"trace.java\", new norbeTra.API.modules.GridModule(2, 3).getName()); }\n"
				+ "}\n");
		new RunScript(source.toFile()).runScript();
		// The trailing space and digits are stripped from the module's name, so a name such as
		// "Grid Module 4" passes.
		assertEquals("Grid Module", System.getProperty("trace.java").replaceAll(" \\d+$", ""));

		Path script = dir.resolve("trace.js");
		Files.writeString(script, "var GridModule = Java.type('norbeTra.API.modules.GridModule');\n"
				+ "java.lang.System.setProperty('trace.js', '' + new GridModule(2, 3).getNumCols());\n");
		new RunScript(script.toFile()).runScript();
		// GridModule(2, 3) must report 3 columns.
		assertEquals("3", System.getProperty("trace.js"));
	}
}
