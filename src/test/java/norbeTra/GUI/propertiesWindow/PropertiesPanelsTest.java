package norbeTra.GUI.propertiesWindow;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import norbeTra.API.modules.ShapeRepeaterModule;
import norbeTra.API.modules.SurfaceWarpModule;
import norbeTra.API.rendering.TilingOptions;
import norbeTra.API.warps.CubicFunctionWarp;
import norbeTra.API.warps.SurfaceWarp;
import norbeTra.GUI.Dialogs;
import norbeTra.GUI.propertiesWindow.components.SurfaceWarpParamsPanel;

class PropertiesPanelsTest {

	/** Clicks the index-th button showing the text. */
	private static void click(Container container, String text, int index) {
		for (AbstractButton button : Dialogs.all(container, AbstractButton.class)) {
			if (text.equals(button.getText()) && index-- == 0) {
				button.doClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static void click(Container container, String text) {
		click(container, text, 0);
	}

	/** The mask's check boxes, which have no text, row by row. */
	private static List<AbstractButton> maskBoxes(Container container) {
		List<AbstractButton> boxes = new ArrayList<AbstractButton>();
		for (AbstractButton button : Dialogs.all(container, JCheckBox.class)) {
			if (button.getText() == null) {
				boxes.add(button);
			}
		}
		return boxes;
	}

	@Test
	void tilingChoiceAndEachCustomMaskEditReachTheModule() {
		TilingOptions.CUSTOM.setCustomMask(new boolean[][] { { true } });
		ShapeRepeaterModule module = new ShapeRepeaterModule();
		PropertiesWindowPanel panel = new ShapeModulePropertiesWindowPanel(module);

		click(panel, "Alternate cells, first filled");
		module.clearDirtyFlag();
		click(panel, "Apply");
		assertSame(TilingOptions.ALTERNATE_CELLS_FIRST_FILLED, module.getTilingOptions());
		assertTrue(module.dirtyFlagIsSet());

		click(panel, "Custom");
		click(panel, "+", 0);
		click(panel, "+", 1);
		// A 2x2 mask starts with only its first cell ticked; tick the last one too.
		maskBoxes(panel).get(3).doClick();
		click(panel, "Apply");
		assertSame(TilingOptions.CUSTOM, module.getTilingOptions());
		assertArrayEquals(new boolean[][] { { true, false }, { false, true } },
				module.getTilingOptions().getCustomMask());

		// A second edit of the mask on a module that already tiles with Custom still reaches it.
		maskBoxes(panel).get(0).doClick();
		module.clearDirtyFlag();
		click(panel, "Apply");
		assertTrue(module.dirtyFlagIsSet());
		assertArrayEquals(new boolean[][] { { false, false }, { false, true } },
				module.getTilingOptions().getCustomMask());
	}

	@Test
	void warpParametersTypedInReachTheWarpAndBadOnesAreRefused() {
		SurfaceWarpModule module = new SurfaceWarpModule();
		SurfaceWarpParamsPanel panel = new SurfaceWarpParamsPanel(module.getSurfaceWarp());
		assertTrue(Dialogs.all(panel, JTextField.class).isEmpty());

		SurfaceWarp cubic = new CubicFunctionWarp();
		panel.setWarp(cubic);
		List<JTextField> fields = Dialogs.all(panel, JTextField.class);
		assertEquals(2, fields.size());

		// Fields are in name order: xIntensity, yIntensity.
		fields.get(0).setText("0.8");
		assertSame(cubic, panel.getWarp());
		assertEquals(0.8, cubic.getParameter(CubicFunctionWarp.X_PARAM).getValue());

		List<String> shown = Dialogs.answer(dialog -> dialog.dispose());
		fields.get(0).setText("5");
		fields.get(1).setText("abc");
		panel.getWarp();
		assertEquals(0.8, cubic.getParameter(CubicFunctionWarp.X_PARAM).getValue());
		assertEquals(0.0, cubic.getParameter(CubicFunctionWarp.Y_PARAM).getValue());
		assertEquals(2, shown.size());
		assertEquals("0.8", fields.get(0).getText());
	}
}
