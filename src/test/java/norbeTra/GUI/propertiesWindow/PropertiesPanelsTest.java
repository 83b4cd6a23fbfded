/*
 * Drives the properties panels of several modules by clicking their buttons and editing their
 * fields, then checks that Apply carries each change into the module. It covers the tiling choice
 * and custom mask, rendering toggles, canvas size, surface warp axes and type, the oscillator
 * start value, and warp parameters. Buttons are found at any depth by their text through
 * Dialogs.all, and click fails the test if none matches.
 */
package norbeTra.GUI.propertiesWindow;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.GradientPaint;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import norbeTra.API.data.GridData;
import norbeTra.API.modules.CanvasModule;
import norbeTra.API.modules.GridModule;
import norbeTra.API.modules.OscillatorModule;
import norbeTra.API.modules.ShapeRepeaterModule;
import norbeTra.API.modules.SurfaceWarpModule;
import norbeTra.API.rendering.ShapeRenderingOptions;
import norbeTra.API.rendering.TilingOptions;
import norbeTra.API.warps.CubicFunctionWarp;
import norbeTra.API.warps.SurfaceWarp;
import norbeTra.GUI.Dialogs;
import norbeTra.GUI.propertiesWindow.components.ShapeRenderingOptionsPanel;
import norbeTra.GUI.propertiesWindow.components.SurfaceWarpParamsPanel;

class PropertiesPanelsTest {

	/** Clicks the index-th button showing the text. */
	private static void click(Container container, String text, int index) {
		for (AbstractButton button : Dialogs.all(container, AbstractButton.class)) {
			// index is counted down only on buttons whose text matches; the && keeps it unchanged
			// on the others. So index 1 clicks the second button with that text.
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
			// Mask boxes are told apart from labelled boxes such as "Enabled" by their null text.
			// Their order is the depth-first order of Dialogs.all.
			if (button.getText() == null) {
				boxes.add(button);
			}
		}
		return boxes;
	}

	@Test
	void tilingChoiceAndEachCustomMaskEditReachTheModule() {
		// CUSTOM is a shared constant, so its mask is reset to a ticked 1x1 mask to keep edits
		// made elsewhere from leaking into this test.
		TilingOptions.CUSTOM.setCustomMask(new boolean[][] { { true } });
		ShapeRepeaterModule module = new ShapeRepeaterModule();
		PropertiesWindowPanel panel = new ShapeModulePropertiesWindowPanel(module);

		click(panel, "Alternate cells, first filled");
		// The dirty flag is cleared after the choice and before Apply, so only Apply can set it
		// again.
		module.clearDirtyFlag();
		click(panel, "Apply");
		assertSame(TilingOptions.ALTERNATE_CELLS_FIRST_FILLED, module.getTilingOptions());
		assertTrue(module.dirtyFlagIsSet());

		click(panel, "Custom");
		// The two "+" buttons together grow the 1x1 mask into the 2x2 mask asserted below.
		click(panel, "+", 0);
		click(panel, "+", 1);
		// A 2x2 mask starts with only its first cell ticked; tick the last one too.
		maskBoxes(panel).get(3).doClick();
		click(panel, "Apply");
		assertSame(TilingOptions.CUSTOM, module.getTilingOptions());
		// Row by row, boxes 0 to 3 map to [0][0], [0][1], [1][0] and [1][1], so ticking box 3
		// gives the diagonal mask.
		assertArrayEquals(new boolean[][] { { true, false }, { false, true } },
				module.getTilingOptions().getCustomMask());

		// A second edit of the mask on a module that already tiles with Custom still reaches it.
		maskBoxes(panel).get(0).doClick();
		module.clearDirtyFlag();
		click(panel, "Apply");
		assertTrue(module.dirtyFlagIsSet());
		// Unticking box 0 clears [0][0] and leaves only [1][1] set.
		assertArrayEquals(new boolean[][] { { false, false }, { false, true } },
				module.getTilingOptions().getCustomMask());
	}

	@Test
	void everyRenderingChangeAppliedMarksTheShapeRepeaterDirty() {
		ShapeRepeaterModule module = new ShapeRepeaterModule();
		PropertiesWindowPanel panel = new ShapeModulePropertiesWindowPanel(module);
		// The expected line flag starts from the module's own value and flips on each click, so
		// three rounds cover both directions, e.g. false, true, false, true.
		boolean drawLine = module.getRenderingOptions().drawLine;
		for (int change = 0; change < 3; change++) {
			// The first "Enabled" box is the line's.
			click(panel, "Enabled");
			drawLine = !drawLine;
			module.clearDirtyFlag();
			click(panel, "Apply");
			assertTrue(module.dirtyFlagIsSet());
			assertEquals(drawLine, module.getRenderingOptions().drawLine);
		}
	}

	@Test
	void renderingOptionsWithAGradientFillOpenInThePanel() {
		ShapeRenderingOptions options = new ShapeRenderingOptions();
		options.fillPaint = new GradientPaint(0, 0, Color.RED, 10, 10, Color.BLUE);
		// The panel must hand back the very GradientPaint object it was given.
		assertSame(options.fillPaint, new ShapeRenderingOptionsPanel(options).getRenderingOptions().fillPaint);
	}

	@Test
	void canvasSizeAppliedReachesTheModuleAndABadOneIsRefusedOnEveryApply() {
		CanvasModule canvas = new CanvasModule();
		PropertiesWindowPanel panel = new CanvasModulePropertiesWindowPanel(canvas);
		// Picks the width field by the text it opens with, "600".
		JTextField width = Dialogs.all(panel, JTextField.class).stream()
				.filter(field -> field.getText().equals("600")).findFirst().get();
		width.setText("abc");
		// Apply is clicked twice with the bad text, to check that it fails with
		// NumberFormatException each time and not only on the first click.
		assertThrows(NumberFormatException.class, () -> click(panel, "Apply"));
		assertThrows(NumberFormatException.class, () -> click(panel, "Apply"));
		width.setText("300");
		click(panel, "Apply");
		assertEquals(300, canvas.getSize().width);
	}

	@Test
	void axesTickedOnOneSurfaceWarpLeaveAnotherAsItWas() {
		SurfaceWarpModule ticked = new SurfaceWarpModule();
		SurfaceWarpModule other = new SurfaceWarpModule();
		PropertiesWindowPanel panel = new SurfaceWarpModulePropertiesWindowPanel(ticked);
		click(panel, "Warp X Axis");
		click(panel, "Apply");
		assertTrue(ticked.getSurfaceWarp().isWarpXAxisEnabled());
		// A second, untouched module checks that ticking the X axis on one warp module leaves
		// another's warp unchanged.
		assertFalse(other.getSurfaceWarp().isWarpXAxisEnabled());

		// A warp newly chosen in the list takes the axis that is ticked.
		Dialogs.all(panel, JComboBox.class).get(0).setSelectedItem(CubicFunctionWarp.WARP_NAME);
		click(panel, "Apply");
		assertTrue(ticked.getSurfaceWarp() instanceof CubicFunctionWarp);
		assertTrue(ticked.getSurfaceWarp().isWarpXAxisEnabled());
	}

	@Test
	void oscillatorStartValueAppliedReachesTheShapesSize() throws Exception {
		OscillatorModule oscillator = new OscillatorModule();
		ShapeRepeaterModule shapes = new ShapeRepeaterModule();
		// The 1x1 grid gives the shape repeater one cell, and the oscillator feeds its second
		// input, whose effect the loop reads as the shape's size.
		new GridModule(1, 1).getOutputPort(0).connect(shapes.getInputPort(0));
		oscillator.getOutputPort(0).connect(shapes.getInputPort(1));
		PropertiesWindowPanel panel = new OscillatorModulePropertiesWindowPanel(oscillator);
		JTextField start = Dialogs.all(panel, JTextField.class).stream()
				.filter(field -> field.getText().equals("0.5")).findFirst().get();
		// gridDataOut is private, so it is read through reflection after each refresh.
		Field out = ShapeRepeaterModule.class.getDeclaredField("gridDataOut");
		out.setAccessible(true);
		// Each value is applied and then read back as the contents width of cell [0][0], within
		// 1e-9.
		for (double value : new double[] { 0.2, 0.9 }) {
			start.setText(Double.toString(value));
			click(panel, "Apply");
			// refresh is called after Apply, so the read below reflects the new start value.
			shapes.refresh();
			GridData grid = (GridData) out.get(shapes);
			assertEquals(value, grid.getCells()[0][0].getRenderer().getContentsSize().width, 1e-9);
		}
	}

	@Test
	void warpParametersTypedInReachTheWarpAndBadOnesAreRefused() {
		SurfaceWarpModule module = new SurfaceWarpModule();
		SurfaceWarpParamsPanel panel = new SurfaceWarpParamsPanel(module.getSurfaceWarp());
		// For the module's starting warp the panel shows no parameter fields.
		assertTrue(Dialogs.all(panel, JTextField.class).isEmpty());

		SurfaceWarp cubic = new CubicFunctionWarp();
		panel.setWarp(cubic);
		List<JTextField> fields = Dialogs.all(panel, JTextField.class);
		assertEquals(2, fields.size());

		// Fields are in name order: xIntensity, yIntensity.
		fields.get(0).setText("0.8");
		// No Apply is involved: after typing, getWarp returns the same warp object, and x already
		// holds 0.8.
		assertSame(cubic, panel.getWarp());
		assertEquals(0.8, cubic.getParameter(CubicFunctionWarp.X_PARAM).getValue());

		// From here each dialog is closed as soon as it shows, and shown collects the titles.
		List<String> shown = Dialogs.answer(dialog -> dialog.dispose());
		fields.get(0).setText("5");
		fields.get(1).setText("abc");
		// Both entries are refused: "5" and "abc" each raise one dialog, so shown holds two
		// titles. The parameters keep 0.8 and 0.0, and the x field goes back to "0.8".
		panel.getWarp();
		assertEquals(0.8, cubic.getParameter(CubicFunctionWarp.X_PARAM).getValue());
		assertEquals(0.0, cubic.getParameter(CubicFunctionWarp.Y_PARAM).getValue());
		assertEquals(2, shown.size());
		assertEquals("0.8", fields.get(0).getText());
	}
}
