/*
 * Checks the Util helpers by their results: package names become resource paths looked up on the
 * class path, file names split at the last dot, directory listings are filtered by a regular
 * expression, and arrays are resized. The file test builds its files in a JUnit temporary
 * directory.
 */
package norbeTra.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilTest {

	@Test
	void packagesBecomeResourcePathsFoundOnTheClassPath() {
		assertEquals("norbeTra/API/modules/", Util.packageToPath("norbeTra.API.modules"));
		assertNotNull(Util.getPackageURL(Util.packageToPath("norbeTra.API.external.shapes")));
		// A package absent from the class path yields null rather than throwing.
		assertNull(Util.getPackageURL(Util.packageToPath("norbeTra.API.external.nothing")));
	}

	@Test
	void fileNamesSplitAtTheLastDot() {
		assertEquals("Grid.Module", Util.removeFileTypeExtension("Grid.Module.class"));
		assertEquals("README", Util.removeFileTypeExtension("README"));
		assertEquals("java", Util.getFileTypeExtension("a.b.java"));
		// Without a dot, the extension is empty and removal keeps the whole name.
		assertEquals("", Util.getFileTypeExtension("README"));
	}

	@Test
	void filesAreMatchedByRegularExpression(@TempDir Path dir) throws Exception {
		for (String name : new String[] { "GridModule.class", "GridModule.java", "Module.class.bak", "star.svg" }) {
			Files.createFile(dir.resolve(name));
		}
		// This directory matches the pattern, so the single expected match shows directories are
		// left out; the $ anchor rejects the .bak file.
		Files.createDirectory(dir.resolve("OtherModule.class"));

		File[] found = Util.getFilesInDirectory(dir.toFile(), "Module.class$");
		assertEquals(1, found.length);
		assertEquals("GridModule.class", found[0].getName());
		// A missing directory yields null, not an empty array.
		assertNull(Util.getFilesInDirectory(dir.resolve("missing").toFile(), ".svg$"));
	}

	@Test
	void arraysResizeKeepingTheirLeadingElements() {
		boolean[] grown = (boolean[]) Util.resizeArray(new boolean[] { true, true }, 3);
		assertArrayEquals(new boolean[] { true, true, false }, grown);

		// Shrinking keeps only the first inner array.
		boolean[][] shrunk = (boolean[][]) Util.resizeArray(new boolean[][] { { true }, { false } }, 1);
		assertEquals(1, shrunk.length);
		assertArrayEquals(new boolean[] { true }, shrunk[0]);
	}
}
