/*
 * Exercises plug-in loading and failure handling in three tests. The first copies the example
 * module source into the external modules package under the test classes folder, then has the
 * module loader create it and leave a class file behind. The second checks that the component
 * factory skips a class it cannot instantiate. The third checks that the SVG transcoder reports an
 * empty shape dictionary for files it cannot read or build. After each test the copied package is
 * deleted again.
 */
package norbeTra.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Shape;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norbeTra.API.modules.Module;
import norbeTra.API.modules.ModuleLoader;
import norbeTra.API.shapes.SVGToShapeTranscoder;
import norbeTra.API.warps.FlatWarp;
import norbeTra.API.warps.SurfaceWarp;

class PluginTest {

	/** The external modules package inside the test classes folder, which is on the class path. */
	private final Path external = Paths.get("target", "test-classes", "norbeTra", "API", "external", "modules");

	@AfterEach
	void removePlugin() throws Exception {
		// Nothing to delete when no test created the folder.
		if (!Files.exists(external.getParent())) {
			return;
		}
		try (Stream<Path> files = Files.walk(external.getParent())) {
			// Reverse order puts each file ahead of the directory holding it, so directories are
			// empty when deleted. The whole external package goes, not only the modules folder.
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
		// The module name followed by the instance number ChessboardModule returns, 1.
		assertEquals("Chessboard Module 1", module.getName());
		assertTrue(Files.exists(external.resolve("ChessboardModule.class")));
	}

	@Test
	void aComponentThatCannotBeCreatedIsLeftOutOfTheInstances() {
		Dictionary<String, Class<? extends SurfaceWarp>> classes = new Hashtable<>();
		classes.put("FlatWarp", FlatWarp.class);
		// SurfaceWarp itself cannot be created, so of the two classes only FlatWarp yields an
		// instance, hence the count of 1.
		classes.put("SurfaceWarp", SurfaceWarp.class);
		ClassComponentFactory<SurfaceWarp> factory = new ClassComponentFactory<SurfaceWarp>(
				new ComponentLoader<Class<? extends SurfaceWarp>>() {
					public Dictionary<String, Class<? extends SurfaceWarp>> getComponents() {
						return classes;
					}

					public ComponentFactory getFactory() {
						return null;
					}
				});
		assertEquals(1, factory.createComponentInstances().size());
	}

	@Test
	void anSvgFileThatFailsToLoadOrBuildStillReportsItsShapes(@TempDir Path dir) throws Exception {
		// The first string is cut off before the root element closes, and the second is well
		// formed but has a negative rectangle width. Each one rewrites the same file.
		for (String svg : new String[] { "<svg", "<svg xmlns='http://www.w3.org/2000/svg'><rect width='-5' height='5'/></svg>" }) {
			Path file = Files.writeString(dir.resolve("broken.svg"), svg);
			CompletableFuture<Dictionary<String, Shape>> shapes = new CompletableFuture<>();
			SVGToShapeTranscoder transcoder = new SVGToShapeTranscoder();
			// The listener completes the future with the shapes found, and get waits up to 10
			// seconds in case transcoding finishes on another thread.
			transcoder.setListener(shapes::complete);
			transcoder.setURI(file.toUri());
			transcoder.transcode();
			assertTrue(shapes.get(10, TimeUnit.SECONDS).isEmpty());
			// The SVG library shows the error in a dialog of its own.
			SwingUtilities.invokeAndWait(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog) {
						window.dispose();
					}
				}
			});
		}
	}
}
