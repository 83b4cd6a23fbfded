/*
 * Runs the Export To File action on a structure window and answers its dialogs through Dialogs.
 * With two canvases it asks which one, then writes that canvas as SVG. With an unwritable path it
 * shows an error titled "Export To File". With no canvas it shows one dialog and writes nothing.
 * Each test disposes its frame at the end.
 */
package norbeTra.GUI.structureWindow.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norbeTra.API.ComponentLibrary;
import norbeTra.API.modules.CanvasModule;
import norbeTra.API.modules.GridModule;
import norbeTra.API.modules.ShapeRepeaterModule;
import norbeTra.GUI.Dialogs;
import norbeTra.GUI.structureWindow.StructureDiagram;
import norbeTra.GUI.structureWindow.StructureWindowFrame;
import norbeTra.GUI.structureWindow.menu.file.ExportToFileAction;

class ExportMenuTest {

	@Test
	void menuExportWritesTheChosenCanvasAsSvg(@TempDir Path dir) throws Exception {
		StructureWindowFrame frame = new StructureWindowFrame();
		StructureDiagram diagram = frame.getStructureDiagram();
		GridModule grid = new GridModule(2, 2);
		ShapeRepeaterModule shapes = new ShapeRepeaterModule(
				ComponentLibrary.getShapeFactory().createComponentInstance("star.svg_1"));
		CanvasModule chosen = new CanvasModule("Chosen");
		CanvasModule other = new CanvasModule("Other");
		diagram.addModule(grid, new Point(0, 0));
		diagram.addModule(shapes, new Point(100, 0));
		diagram.addModule(chosen, new Point(200, 0));
		diagram.addModule(other, new Point(300, 0));
		grid.getOutputPort(0).connect(shapes.getInputPort(0));
		shapes.getOutputPort(0).connect(chosen.getInputPort(0));

		File svg = dir.resolve("chosen.svg").toFile();
		// Each file dialog gets the SVG path; any other dialog is taken as the canvas question and
		// answered with "Chosen".
		List<String> shown = Dialogs.chooseFile(svg, dialog -> {
			JOptionPane pane = Dialogs.all(dialog, JOptionPane.class).get(0);
			pane.setInputValue("Chosen");
			pane.setValue(JOptionPane.OK_OPTION);
		});
		// The action is called directly, with a null event.
		new ExportToFileAction(frame).actionPerformed(null);

		// Polls up to 100 times at 100 ms, about ten seconds, until the file has content, then
		// waits 200 ms more before reading it.
		for (int i = 0; i < 100 && svg.length() == 0; i++) {
			Thread.sleep(100);
		}
		Thread.sleep(200);
		// Two dialogs were answered: the canvas choice and the file chooser.
		assertEquals(2, shown.size());
		// One path for each of the four cells' stars.
		Matcher paths = Pattern.compile("<path").matcher(Files.readString(svg.toPath()));
		int count = 0;
		while (paths.find()) {
			count++;
		}
		// The 2x2 grid gives four cells, hence four paths.
		assertEquals(4, count);
		frame.dispose();
	}

	@Test
	void menuExportToAFileThatCannotBeWrittenSaysSo(@TempDir Path dir) throws Exception {
		StructureWindowFrame frame = new StructureWindowFrame();
		frame.getStructureDiagram().addModule(new CanvasModule("Only"), new Point(0, 0));

		// The folder "missing" does not exist in the temp folder, so the path cannot be written;
		// any other dialog is closed.
		Dialogs.chooseFile(dir.resolve("missing").resolve("only.svg").toFile(), dialog -> dialog.dispose());
		new ExportToFileAction(frame).actionPerformed(null);

		// The export runs after a background refresh, and its error shows then.
		JDialog error = null;
		// Polls for up to about ten seconds for a showing dialog titled "Export To File".
		for (int i = 0; i < 100 && error == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && "Export To File".equals(((JDialog) window).getTitle())) {
					error = (JDialog) window;
				}
			}
		}
		assertFalse(error == null);
		error.dispose();
		frame.dispose();
	}

	@Test
	void menuExportWithoutCanvasSaysSoAndWritesNothing(@TempDir Path dir) throws Exception {
		StructureWindowFrame frame = new StructureWindowFrame();
		frame.getStructureDiagram().addModule(new GridModule(), new Point(0, 0));

		// Any dialog that shows is closed at once; only one is expected.
		List<String> shown = Dialogs.answer(dialog -> dialog.dispose());
		new ExportToFileAction(frame).actionPerformed(null);

		assertEquals(1, shown.size());
		// The temp folder stays empty.
		assertFalse(Files.list(dir).findAny().isPresent());
		frame.dispose();
	}
}
