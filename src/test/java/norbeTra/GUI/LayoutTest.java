/*
 * Lays out real Swing panels at fixed sizes without showing them, then checks pixel positions. It
 * covers the text-field input panel from GUIFactory, the colour series panel's list and button
 * column, and the properties window's tabs with its OK/Cancel/Apply row. layOut performs the
 * layout a shown window would get. find looks up direct children by type and, for buttons, by
 * text.
 */
package norbeTra.GUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import norbeTra.API.modules.ColourSeriesModule;
import norbeTra.API.modules.GridModule;
import norbeTra.GUI.propertiesWindow.ColourSeriesModulePropertiesWindowPanel;
import norbeTra.GUI.propertiesWindow.GridModulePropertiesWindowPanel;

class LayoutTest {

	/**
	 * Sizes the container, lays it out, then recurses into each child at the size its parent's
	 * layout just gave it. The parent must go first, or a child would be laid out at its old size,
	 * which is zero for a new component.
	 */
	private static void layOut(Container container, Dimension size) {
		container.setSize(size);
		container.doLayout();
		for (Component child : container.getComponents()) {
			if (child instanceof Container) {
				layOut((Container) child, child.getSize());
			}
		}
	}

	private static <T> T find(Container container, Class<T> type, String text) {
		for (Component child : container.getComponents()) {
			// Only direct children are searched. A non-null text casts the match to JButton, so
			// text is for button lookups only; null takes the first child of the type.
			if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) {
				return type.cast(child);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " " + text);
	}

	@Test
	void textFieldPanelStretchesFieldsBesideTheWidestLabelAndHoldsThemAll() {
		JTextField rows = new JTextField("1");
		JTextField columns = new JTextField("1");
		JPanel panel = GUIFactory.makeTextFieldInputPanel("Grid",
				Arrays.asList("Rows:", "Number of Columns:"), Arrays.asList(rows, columns));

		Dimension preferred = panel.getPreferredSize();
		// The panel gets 100 px more width than it asks for, so the check that fields stretch to
		// the right edge is meaningful.
		layOut(panel, new Dimension(preferred.width + 100, preferred.height));
		Insets insets = panel.getInsets();
		// Index 0 is taken as the "Rows:" label and index 2 as the longer "Number of Columns:"
		// label, which sets where the field column begins.
		JLabel rowsLabel = (JLabel) panel.getComponent(0);
		JLabel widest = (JLabel) panel.getComponent(2);

		// Both fields start 15 px right of the widest label and stretch to 15 px inside the border.
		Rectangle widestBounds = widest.getBounds();
		for (JTextField field : new JTextField[] { rows, columns }) {
			assertEquals(widestBounds.x + widestBounds.width + 15, field.getX());
			assertEquals(panel.getWidth() - insets.right - 15, field.getX() + field.getWidth());
		}
		assertEquals(insets.left + 15, rowsLabel.getX());
		// The second field hangs 10 px below the first; each label is centred on its field.
		assertEquals(insets.top + 10, rows.getY());
		assertEquals(rows.getY() + rows.getHeight() + 10, columns.getY());
		// Integer halves round down, so the two centres can differ by one pixel; the delta of 1
		// allows that.
		assertEquals(rows.getY() + rows.getHeight() / 2, rowsLabel.getY() + rowsLabel.getHeight() / 2, 1);
		// The preferred height holds both fields and the sentinel below them.
		assertTrue(columns.getY() + columns.getHeight() + 10 <= preferred.height - insets.bottom);
	}

	@Test
	void colourSeriesButtonsAreCentredOnTheListBesideThem() {
		JPanel panel = new ColourSeriesModulePropertiesWindowPanel(new ColourSeriesModule());
		layOut(panel, panel.getPreferredSize());

		// The first scroll pane at any depth holds the list. Its sibling with a GridLayout is the
		// button column, and if there are several, the last one wins.
		JScrollPane list = Dialogs.all(panel, JScrollPane.class).get(0);
		Component buttons = null;
		for (Component sibling : list.getParent().getComponents()) {
			if (sibling instanceof JPanel && ((JPanel) sibling).getLayout() instanceof GridLayout) {
				buttons = sibling;
			}
		}
		assertTrue(list.getHeight() > 0);
		// Centres are compared as doubles with a 1 px tolerance.
		assertEquals(list.getY() + list.getHeight() / 2.0, buttons.getY() + buttons.getHeight() / 2.0, 1);
		// The list stretches up to 5 px left of the buttons.
		assertEquals(buttons.getX() - 5, list.getX() + list.getWidth());
	}

	@Test
	void propertiesWindowFillsTheTabsDownToTheButtonsChainedInTheCorner() {
		JPanel panel = new GridModulePropertiesWindowPanel(new GridModule());
		// At 400x300 the expected numbers are concrete: a 10 px margin puts the tabs at x 10 with
		// width 380, and Apply's right and bottom edges at 390 and 290.
		layOut(panel, new Dimension(400, 300));

		JTabbedPane tabs = find(panel, JTabbedPane.class, null);
		JButton ok = find(panel, JButton.class, "OK");
		JButton cancel = find(panel, JButton.class, "Cancel");
		JButton apply = find(panel, JButton.class, "Apply");

		// The tabs span from y 10 down to 10 px above the button row, so their height is ok.getY()
		// - 10 - 10.
		assertEquals(new Rectangle(10, 10, 380, ok.getY() - 10 - 10), tabs.getBounds());
		assertEquals(390, apply.getX() + apply.getWidth());
		assertEquals(290, apply.getY() + apply.getHeight());
		// The buttons chain right to left, Apply, Cancel, OK, with 10 px between each pair.
		assertEquals(apply.getX() - 10, cancel.getX() + cancel.getWidth());
		assertEquals(cancel.getX() - 10, ok.getX() + ok.getWidth());
		assertEquals(apply.getY(), ok.getY());
	}
}
