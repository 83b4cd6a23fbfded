package norbeTra.GUI.structureWindow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import norbeTra.API.modules.GridModule;

class DragTest {

	private static void mouse(AbstractModulePanel panel, int id, int x, int y) {
		panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void draggedModuleFollowsTheMouseAndGrowsTheDiagramPastItsEdge() {
		StructureDiagram diagram = new StructureWindowFrame().getStructureDiagram();
		GridModule module = new GridModule();
		diagram.addModule(module, new Point(20, 30));
		AbstractModulePanel panel = module.getModulePanel(diagram);

		mouse(panel, MouseEvent.MOUSE_PRESSED, 5, 5);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 105, 55);
		assertEquals(new Point(120, 80), panel.getLocation());

		// Dragged above the top-left corner, the module stops at the edges.
		mouse(panel, MouseEvent.MOUSE_DRAGGED, -500, -500);
		assertEquals(new Point(0, 0), panel.getLocation());

		Dimension size = diagram.getPreferredSize();
		mouse(panel, MouseEvent.MOUSE_DRAGGED, size.width + 105, 5);
		assertEquals(size.width + 100 + panel.getWidth(), diagram.getPreferredSize().width);
		assertTrue(diagram.getPreferredSize().height >= size.height);
	}
}
