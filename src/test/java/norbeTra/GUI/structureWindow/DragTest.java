/*
 * Sends synthetic left-button mouse events straight to module and port panels on a structure
 * diagram. It checks that a dragged module moves by the mouse's travel, stops at the top-left
 * edges and widens the diagram past its right edge. It also checks that a drag from one port onto
 * another joins them, while a drag released off any port, or started on a connected port, does
 * not.
 */
package norbeTra.GUI.structureWindow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import norbeTra.API.modules.GridModule;
import norbeTra.API.modules.Module;
import norbeTra.API.modules.TextModule;
import norbeTra.GUI.Dialogs;

class DragTest {

	private static void mouse(Component panel, int id, int x, int y) {
		// The event carries the button-1 down mask and button 1, with coordinates relative to the
		// target component itself.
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
		// Pressed at (5,5) and dragged to (105,55), the module moves by (100,50), from (20,30) to
		// (120,80).
		assertEquals(new Point(120, 80), panel.getLocation());

		// Dragged above the top-left corner, the module stops at the edges.
		mouse(panel, MouseEvent.MOUSE_DRAGGED, -500, -500);
		assertEquals(new Point(0, 0), panel.getLocation());

		Dimension size = diagram.getPreferredSize();
		mouse(panel, MouseEvent.MOUSE_DRAGGED, size.width + 105, 5);
		// From x 0, dragging to size.width + 105 after pressing at 5 puts the left edge at
		// size.width + 100, and the diagram grows to hold the whole panel.
		assertEquals(size.width + 100 + panel.getWidth(), diagram.getPreferredSize().width);
		assertTrue(diagram.getPreferredSize().height >= size.height);
	}

	/** The module's first port panel of the kind asked for. */
	private static AbstractPortPanel port(StructureDiagram diagram, Module module, boolean send) {
		return Dialogs.all(module.getModulePanel(diagram), AbstractPortPanel.class).stream()
				.filter(port -> port.getPortInstance().isSendPort() == send).findFirst().get();
	}

	/** Presses on one port and releases at a point of another port's own panel, off its children. */
	private static void drag(AbstractPortPanel from, AbstractPortPanel to) {
		Point bare = null;
		// Scans the target port panel point by point for the first spot with no child on top, so
		// the release lands on the port panel itself rather than on something inside it.
		for (int x = 0; bare == null && x < to.getWidth(); x++) {
			for (int y = 0; bare == null && y < to.getHeight(); y++) {
				if (SwingUtilities.getDeepestComponentAt(to, x, y) == to) {
					bare = new Point(x, y);
				}
			}
		}
		// Release coordinates are taken relative to the panel that got the press, so the point is
		// converted into the source port's space.
		Point release = SwingUtilities.convertPoint(to, bare, from);
		mouse(from, MouseEvent.MOUSE_PRESSED, 5, 5);
		mouse(from, MouseEvent.MOUSE_RELEASED, release.x, release.y);
	}

	@Test
	void portsAreJoinedByADragFromOnePortToAnother() {
		StructureDiagram diagram = new StructureWindowFrame().getStructureDiagram();
		GridModule grid = new GridModule();
		TextModule text = new TextModule();
		TextModule connected = new TextModule();
		diagram.addModule(grid, new Point(20, 30));
		diagram.addModule(text, new Point(300, 30));
		diagram.addModule(connected, new Point(300, 200));
		// A second, unplaced grid joins connected's input, so that input is already connected
		// before any drag.
		new GridModule().getOutputPort(0).connect(connected.getInputPort(0));
		AbstractPortPanel gridOut = port(diagram, grid, true);
		AbstractPortPanel textIn = port(diagram, text, false);

		// A drag released off any port joins nothing, and a press on a connected port begins none.
		mouse(gridOut, MouseEvent.MOUSE_PRESSED, 5, 5);
		mouse(gridOut, MouseEvent.MOUSE_RELEASED, -10, -10);
		// A drag starting on the connected input must not join it to text's input either.
		drag(port(diagram, connected, false), textIn);
		assertFalse(text.getInputPort(0).isConnected());

		drag(gridOut, textIn);
		assertTrue(text.getInputPort(0).isConnected());
		assertTrue(grid.getOutputPort(0).isConnected());
	}
}
