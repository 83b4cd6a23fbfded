package norbeTra.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import norbeTra.API.modules.Module;
import norbeTra.API.modules.ModuleLoader;

class PluginTest {

	/** The external modules package inside the test classes folder, which is on the class path. */
	private final Path external = Paths.get("target", "test-classes", "norbeTra", "API", "external", "modules");

	@AfterEach
	void removePlugin() throws Exception {
		try (Stream<Path> files = Files.walk(external.getParent())) {
			files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	@Test
	void moduleSourceInTheExternalPackageIsCompiledLoadedAndCreated() throws Exception {
		Files.createDirectories(external);
		Files.copy(Paths.get("examples", "ChessboardModule.java"), external.resolve("ChessboardModule.java"));

		ModuleLoader loader = new ModuleLoader();
		assertEquals(14, loader.getComponents().size());
		Module module = loader.getFactory().createComponentInstance("ChessboardModule");
		assertEquals("Chessboard Module 1", module.getName());
		assertTrue(Files.exists(external.resolve("ChessboardModule.class")));
	}
}
