/*
 * Tests each built-in module by wiring it between sources and a canvas module and reading the grid
 * the canvas received on refresh. The helpers assert that every connection is accepted and fetch
 * the canvas's private grid by reflection. They also pick a cell's renderer by row and column.
 * Further tests cover refused connections and cycles, and animation across a rendering-manager
 * reset. The windows opened by the visualiser and the canvas module are found after waiting on the
 * event thread and disposed at the end.
 */
package norbeTra.API.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.junit.jupiter.api.Test;

import norbeTra.API.ComponentLibrary;
import norbeTra.API.data.GridData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.modules.Merge2In1OutModule.MergeType;
import norbeTra.API.ports.GridPort;
import norbeTra.API.ports.Port;
import norbeTra.API.rendering.Cell;
import norbeTra.API.rendering.CellRenderer;
import norbeTra.API.rendering.EmptyCellRenderer;
import norbeTra.API.rendering.GridCellRenderer;
import norbeTra.API.rendering.RenderingManager;
import norbeTra.API.rendering.ShapeCellRenderer;
import norbeTra.API.rendering.TextCellRenderer;
import norbeTra.API.rendering.TilingOptions;
import norbeTra.API.warps.CubicFunctionWarp;
import norbeTra.API.warps.SurfaceWarp;
import norbeTra.API.warps.TwoQuarterCircleArcsWarp;

/**
 * Each module's job, seen where its output arrives: the input of a canvas module.
 */
class ModulesTest {

	/** Joins an output to an input as the diagram does, and returns the downstream module. */
	private static <T extends Module> T connect(Module from, int out, T to, int in) {
		// A refused connection returns false, and this assertion stops the test rather than
		// letting it read a grid from an unwired chain.
		assertTrue(from.getOutputPort(out).connect(to.getInputPort(in)));
		return to;
	}

	/** Refreshes the canvas through its input and returns the grid that arrived. */
	private static GridData arrived(CanvasModule canvas) throws Exception {
		canvas.refresh();
		// The name must match the private field in CanvasModule; if that field is renamed this
		// throws NoSuchFieldException.
		Field field = CanvasModule.class.getDeclaredField("gridData");
		field.setAccessible(true);
		return (GridData) field.get(canvas);
	}

	private static CellRenderer renderer(GridData grid, int row, int col) {
		// Cells are indexed row first, so [1][0] is the second row's first column.
		return grid.getCells()[row][col].getRenderer();
	}

	private static ShapeRepeaterModule starRepeater() {
		// Each call builds a new repeater, so no two chains share one.
		return new ShapeRepeaterModule(ComponentLibrary.getShapeFactory().createComponentInstance("star.svg_1"));
	}

	@Test
	void gridArrivesWithItsRowsAndColumnsInsideTheCanvasMargins() throws Exception {
		GridModule grid = new GridModule(4, 3);
		CanvasModule canvas = connect(grid, 0, new CanvasModule(), 0);

		// A grid made on its own has no absolute size; the canvas gives it one on refresh.
		assertNull(new GridData(4, 3).getAbsoluteSize());
		GridData data = arrived(canvas);
		assertEquals(4, data.getNumRows());
		assertEquals(3, data.getNumCols());
		// The default 600 by 400 canvas less 20-pixel margins on each side gives 560 by 360.
		assertEquals(new Dimension(560, 360), data.getAbsoluteSize());
		// Row 1 starts at 360 / 4 = 90 and is 90 high. Columns are 560 / 3 = 186.67 wide, held as
		// 186, with x measured from the grid area's left edge.
		assertEquals(new Rectangle(0, 90, 186, 90), data.getCells()[1][0].getBounds());

		// A change on the grid module shows at the next refresh without reconnecting.
		grid.setNumRows(2);
		assertEquals(2, arrived(canvas).getNumRows());
	}

	@Test
	void shapeRepeaterPlacesShapesByItsMaskWithSizeAndColourInputs() throws Exception {
		GridModule grid = new GridModule(2, 2);
		ShapeRepeaterModule shapes = connect(grid, 0, starRepeater(), 0);
		// On a 2 by 2 grid this fills (0,0) and (1,1) and leaves (0,1) empty, as checked below.
		shapes.setTilingOptions(TilingOptions.ALTERNATE_CELLS_FIRST_FILLED);
		shapes.setSize(0.5, 0.5);
		CanvasModule canvas = connect(shapes, 0, new CanvasModule(), 0);

		GridData data = arrived(canvas);
		assertTrue(renderer(data, 0, 0) instanceof ShapeCellRenderer);
		assertTrue(renderer(data, 0, 1) instanceof EmptyCellRenderer);
		assertTrue(renderer(data, 1, 1) instanceof ShapeCellRenderer);
		assertEquals(0.5, renderer(data, 0, 0).getContentsSize().width);

		ColourModule colour = new ColourModule();
		colour.setColour(Color.RED);
		// Input 2 takes the colour and input 1 the size. The oscillator's 0.25 then replaces the
		// 0.5 set earlier.
		connect(colour, 0, shapes, 2);
		connect(new OscillatorModule(0.25), 0, shapes, 1);
		data = arrived(canvas);
		assertEquals(Color.RED, renderer(data, 1, 1).getRenderingOptions().fillPaint);
		assertEquals(0.25, renderer(data, 1, 1).getContentsSize().width, 1e-9);
	}

	@Test
	void gridRepeaterNestsTheChildGridInTheCellsItsMaskPicks() throws Exception {
		GridRepeaterModule repeater = connect(new GridModule(2, 2), 0, new GridRepeaterModule(), 0);
		connect(new GridModule(3, 3), 0, repeater, 1);
		repeater.setTilingOptions(TilingOptions.ALTERNATE_CELLS_FIRST_EMPTY);
		CanvasModule canvas = connect(repeater, 0, new CanvasModule(), 0);

		GridData data = arrived(canvas);
		assertTrue(renderer(data, 0, 0) instanceof EmptyCellRenderer);
		assertTrue(renderer(data, 0, 1) instanceof GridCellRenderer);
		assertTrue(renderer(data, 1, 0) instanceof GridCellRenderer);
		// Each parent cell is a quarter of the 560 by 360 area, 280 by 180, and holds the nested
		// grid.
		assertEquals(new Dimension(280, 180), renderer(data, 1, 0).getCellSize());
	}

	@Test
	void surfaceWarpReshapesColumnsOnlyOnTheAxesEnabled() throws Exception {
		SurfaceWarpModule warpModule = connect(new GridModule(2, 4), 0, new SurfaceWarpModule(), 0);
		CanvasModule canvas = connect(warpModule, 0, new CanvasModule(), 0);
		SurfaceWarp warp = new CubicFunctionWarp();
		warp.getParameter(CubicFunctionWarp.X_PARAM).setValue(0.8);
		warp.setWarpXAxisEnabled(true);
		warpModule.setSurfaceWarp(warp);

		GridData data = arrived(canvas);
		assertNotEquals(data.getColWidth(0), data.getColWidth(1), 1e-6);
		// Column widths and row heights are fractions of the grid, so the four warped widths still
		// total 1.
		assertEquals(1.0, data.getColWidth(0) + data.getColWidth(1) + data.getColWidth(2) + data.getColWidth(3), 1e-6);
		// Only the x axis is warped, so both rows keep 1 / 2.
		assertEquals(0.5, data.getRowHeight(0), 1e-9);

		warp.setWarpXAxisEnabled(false);
		warpModule.setSurfaceWarp(warp);
		// With the x axis off and the warp set again, each of the four columns is back to 1 / 4.
		assertEquals(0.25, arrived(canvas).getColWidth(0), 1e-9);

		// At the lowest intensity the cubic still rises, so both rows keep a height.
		warp.setWarpYAxisEnabled(true);
		warpModule.setSurfaceWarp(warp);
		assertTrue(arrived(canvas).getRowHeight(1) > 0);

		// A clone's parameters are its own.
		warp.clone().getParameter(CubicFunctionWarp.X_PARAM).setValue(0.1);
		assertEquals(0.8, warp.getParameter(CubicFunctionWarp.X_PARAM).getValue());
	}

	@Test
	void twoQuarterCircleArcsSizeEveryCellAndFillTheAxis() throws Exception {
		SurfaceWarpModule warpModule = connect(new GridModule(8, 10), 0, new SurfaceWarpModule(), 0);
		CanvasModule canvas = connect(warpModule, 0, new CanvasModule(), 0);
		SurfaceWarp warp = new TwoQuarterCircleArcsWarp();
		warp.setWarpXAxisEnabled(true);
		warp.setWarpYAxisEnabled(true);
		// Values from 0 to 1, ends included. Each value must leave every row and column a positive
		// size, with totals of 1 within 1e-9.
		for (double parameter : new double[] { 0, 0.25, 0.35, 0.5, 1.0 }) {
			warp.getParameter(TwoQuarterCircleArcsWarp.X_PARAM).setValue(parameter);
			warp.getParameter(TwoQuarterCircleArcsWarp.Y_PARAM).setValue(parameter);
			warpModule.setSurfaceWarp(warp);
			GridData data = arrived(canvas);
			double widths = 0, heights = 0;
			for (int col = 0; col < 10; col++) {
				assertTrue(data.getColWidth(col) > 0, "column " + col + " at " + parameter);
				widths += data.getColWidth(col);
			}
			for (int row = 0; row < 8; row++) {
				assertTrue(data.getRowHeight(row) > 0, "row " + row + " at " + parameter);
				heights += data.getRowHeight(row);
			}
			assertEquals(1.0, widths, 1e-9);
			assertEquals(1.0, heights, 1e-9);
		}
		warp.clone().getParameter(TwoQuarterCircleArcsWarp.X_PARAM).setValue(0.1);
		// The loop last set 1.0, and the clone's change leaves that on the original.
		assertEquals(1.0, warp.getParameter(TwoQuarterCircleArcsWarp.X_PARAM).getValue());
	}

	@Test
	void colourTakesItsChooserColourAndItsValueInputs() throws Exception {
		ShapeRepeaterModule shapes = connect(new GridModule(1, 1), 0, starRepeater(), 0);
		ColourModule colour = new ColourModule();
		connect(colour, 0, shapes, 2);
		CanvasModule canvas = connect(shapes, 0, new CanvasModule(), 0);

		colour.setColour(new Color(10, 20, 30));
		assertEquals(new Color(10, 20, 30), renderer(arrived(canvas), 0, 0).getRenderingOptions().fillPaint);

		// A later colour from the chooser reaches the canvas too.
		colour.setColour(Color.BLUE);
		assertEquals(Color.BLUE, renderer(arrived(canvas), 0, 0).getRenderingOptions().fillPaint);

		// A value on input 0 moves the colour away from the chooser's blue, to what the colour
		// module makes of 200.
		connect(new OscillatorModule(200), 0, colour, 0);
		assertEquals(new Color(200, 0, 255), renderer(arrived(canvas), 0, 0).getRenderingOptions().fillPaint);
	}

	@Test
	void colourSeriesColoursCellsInOrderOnLineAndFill() throws Exception {
		ShapeRepeaterModule shapes = connect(new GridModule(1, 3), 0, starRepeater(), 0);
		ColourSeriesModule series = connect(shapes, 0, new ColourSeriesModule(Arrays.asList(Color.RED, Color.GREEN)), 0);
		CanvasModule canvas = connect(series, 0, new CanvasModule(), 0);

		GridData data = arrived(canvas);
		assertEquals(Color.RED, renderer(data, 0, 0).getRenderingOptions().fillPaint);
		assertEquals(Color.GREEN, renderer(data, 0, 1).getRenderingOptions().fillPaint);
		// Two colours over three columns wrap round: red, green, then red again.
		assertEquals(Color.RED, renderer(data, 0, 2).getRenderingOptions().fillPaint);

		series.setAlterLineColour(true);
		// Line colours follow the series only once this setting is on; fill colours did so from
		// the start.
		assertEquals(Color.GREEN, renderer(arrived(canvas), 0, 1).getRenderingOptions().lineColor);
	}

	@Test
	void colourSeriesSettingTurnedOffGivesTheInputColoursBack() throws Exception {
		ShapeRepeaterModule shapes = connect(new GridModule(1, 1), 0, starRepeater(), 0);
		ColourSeriesModule series = connect(shapes, 0, new ColourSeriesModule(Arrays.asList(Color.RED)), 0);
		CanvasModule canvas = connect(series, 0, new CanvasModule(), 0);
		assertEquals(Color.RED, renderer(arrived(canvas), 0, 0).getRenderingOptions().fillPaint);

		series.setAlterFillColour(false);
		// With fill recolouring off, the fill falls back to the one the repeater itself set.
		assertEquals(shapes.getRenderingOptions().fillPaint, renderer(arrived(canvas), 0, 0).getRenderingOptions().fillPaint);
	}

	@Test
	void oscillatorSwingsTheValueEachAnimationFrame() throws Exception {
		OscillatorModule oscillator = new OscillatorModule();
		oscillator.setPeriodDuration(4);
		ShapeRepeaterModule shapes = connect(new GridModule(1, 1), 0, starRepeater(), 0);
		connect(oscillator, 0, shapes, 1);
		CanvasModule canvas = connect(shapes, 0, new CanvasModule(), 0);

		double before = renderer(arrived(canvas), 0, 0).getContentsSize().width;
		// One effector update moves the oscillator a frame. The size must change and stay within 0
		// to 1.
		RenderingManager.getInstance().updateEffectors();
		double after = renderer(arrived(canvas), 0, 0).getContentsSize().width;
		assertNotEquals(before, after, 1e-6);
		assertTrue(after >= 0 && after <= 1);
	}

	@Test
	void mergePutsTwoGridsSideBySideStackedOrOverlaid() throws Exception {
		Merge2In1OutModule merge = connect(new GridModule(1, 1), 0, new Merge2In1OutModule(), 0);
		connect(new GridModule(2, 2), 0, merge, 1);
		CanvasModule canvas = connect(merge, 0, new CanvasModule(), 0);

		GridData data = arrived(canvas);
		assertEquals(1, data.getNumRows());
		// Each input grid fills one cell of the merged grid, so 1 by 1 beside 2 by 2 gives one row
		// of two columns.
		assertEquals(2, data.getNumCols());

		merge.setMergeType(MergeType.VERTICAL);
		data = arrived(canvas);
		assertEquals(2, data.getNumRows());
		assertEquals(1, data.getNumCols());

		merge.setMergeType(MergeType.OVERLAY);
		data = arrived(canvas);
		assertEquals(1, data.getNumRows() * data.getNumCols());
		// Overlay keeps a single cell whose grid renderer holds a next layer.
		assertTrue(((GridCellRenderer) renderer(data, 0, 0)).getNextLayer() != null);
	}

	@Test
	void splitsCarryTheirInputOnBothOutputs() throws Exception {
		SplitGrid1In2OutModule splitGrid = connect(new GridModule(2, 3), 0, new SplitGrid1In2OutModule(), 0);
		CanvasModule first = connect(splitGrid, 0, new CanvasModule(), 0);
		CanvasModule second = connect(splitGrid, 1, new CanvasModule(), 0);
		assertEquals(3, arrived(first).getNumCols());
		assertEquals(3, arrived(second).getNumCols());

		SplitColour1In2OutModule splitColour = new SplitColour1In2OutModule();
		ColourModule colour = new ColourModule();
		connect(colour, 0, splitColour, 0);
		// The colour is set after the split is wired and still reaches both outputs.
		colour.setColour(Color.ORANGE);
		SplitValue1In2OutModule splitValue = connect(new OscillatorModule(0.3), 0, new SplitValue1In2OutModule(), 0);
		// Separate chains for the two splits: the cycle test walks the graph both ways, so one
		// shape repeater fed by both splits twice would be refused.
		for (int out = 0; out < 2; out++) {
			ShapeRepeaterModule coloured = connect(new GridModule(1, 1), 0, starRepeater(), 0);
			connect(splitColour, out, coloured, 2);
			ShapeRepeaterModule sized = connect(new GridModule(1, 1), 0, starRepeater(), 0);
			connect(splitValue, out, sized, 1);
			assertEquals(Color.ORANGE, renderer(arrived(connect(coloured, 0, new CanvasModule(), 0)), 0, 0).getRenderingOptions().fillPaint);
			assertEquals(0.3, renderer(arrived(connect(sized, 0, new CanvasModule(), 0)), 0, 0).getContentsSize().width, 1e-9);
		}
	}

	@Test
	void splitColourCycleIsRefused() {
		SplitColour1In2OutModule first = new SplitColour1In2OutModule();
		SplitColour1In2OutModule second = connect(first, 0, new SplitColour1In2OutModule(), 0);
		// Wiring the second split back into the first would close a cycle, so connect returns
		// false.
		assertFalse(second.getOutputPort(0).connect(first.getInputPort(0)));
		// The refused connection leaves the target input unconnected too.
		assertFalse(first.getInputPort(0).isConnected());
	}

	@Test
	void aPortTheRemotePortRefusesStaysUnconnected() {
		// A remote grid port takes only ports of its own class, which these subclasses are not.
		Port narrowIn = new GridPort(new Port.WriteOnlyCallBack(new TextModule()) {
			public void storeData(ModuleData data) {
			}
		}) {
		};
		GridModule grid = new GridModule();
		assertFalse(narrowIn.connect(grid.getOutputPort(0)));
		assertFalse(narrowIn.isConnected());
		assertFalse(grid.getOutputPort(0).isConnected());

		Port narrowOut = new GridPort(new Port.ReadOnlyCallBack(new GridModule()) {
			public ModuleData loadData() {
				return null;
			}
		}) {
		};
		TextModule text = new TextModule();
		// The same holds with the subclass on the output side and a plain text-module input.
		assertFalse(narrowOut.connect(text.getInputPort(0)));
		assertFalse(narrowOut.isConnected());
		assertFalse(text.getInputPort(0).isConnected());
	}

	@Test
	void animationGoesOnWithTheNewRenderingManagerAfterAReset() throws Exception {
		AtomicInteger oldFrames = new AtomicInteger(), newFrames = new AtomicInteger();
		RenderingManager.getInstance().registerEffector(fps -> oldFrames.incrementAndGet());
		RenderingManager.getInstance().startAnimation(100);
		try {
			// After the reset getInstance gives a new manager, and the animation started earlier
			// must go on there.
			RenderingManager.resetInstance();
			RenderingManager.getInstance().registerEffector(fps -> newFrames.incrementAndGet());
			// The first pause lets frames already under way for the old effector finish before its
			// count is sampled.
			Thread.sleep(100);
			int frames = oldFrames.get();
			Thread.sleep(200);
			// No frame reaches the old effector in the next 200 ms, while the new one has counted
			// some.
			assertEquals(frames, oldFrames.get());
			assertTrue(newFrames.get() > 0);
		} finally {
			RenderingManager.getInstance().stopAnimation();
		}
	}

	/** The canvas windows showing, whose titles end in the canvas name. */
	private static Set<Window> shownWindows(String title) throws Exception {
		// Canvas windows are built and shown on the event thread.
		for (int i = 0; i < 3; i++) {
			// Each empty task waits for work queued before it. Three rounds let tasks that queue
			// further tasks run too.
			SwingUtilities.invokeAndWait(() -> {});
		}
		Set<Window> shown = new HashSet<Window>();
		for (Window window : Window.getWindows()) {
			// Only showing frames whose title ends with the given text count, so hidden or
			// disposed windows from other tests are skipped.
			if (window.isShowing() && window instanceof Frame && ((Frame) window).getTitle().endsWith(title)) {
				shown.add(window);
			}
		}
		return shown;
	}

	@Test
	void visualiserLeavesTheGivenGridAsItWasAndEachWindowClosesItsOwnCanvas() throws Exception {
		GridModule grid = new GridModule();
		String title = "Visualising " + grid.getName();
		ModuleVisualiser visualiser = new ModuleVisualiser(grid);
		GridData first = new GridData(2, 2);
		visualiser.visualiseData(first);
		Set<Window> firstWindows = shownWindows(title);
		visualiser.visualiseData(new GridData(3, 3));
		Set<Window> secondWindows = shownWindows(title);
		// Removing the first window from the second set leaves just the window the second call
		// opened.
		secondWindows.removeAll(firstWindows);
		assertEquals(1, firstWindows.size());
		assertEquals(1, secondWindows.size());
		// The grid passed in keeps its grid lines off.
		assertFalse(first.getGridLinesVisible());

		// Closing the first window leaves the second one shown.
		JFrame firstWindow = (JFrame) firstWindows.iterator().next();
		// As in the editor: a script run earlier in this JVM makes a closed canvas window end it.
		firstWindow.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		// The close event is dispatched on the event thread, as a user's click would be.
		SwingUtilities.invokeAndWait(() -> firstWindow.dispatchEvent(new WindowEvent(firstWindow, WindowEvent.WINDOW_CLOSING)));
		assertEquals(secondWindows, shownWindows(title));
		secondWindows.iterator().next().dispose();
	}

	@Test
	void canvasWindowShownAgainKeepsOneResizeListener() throws Exception {
		CanvasModule canvas = new CanvasModule();
		for (int shown = 0; shown < 3; shown++) {
			// Showing the window three times must not add a listener each time.
			canvas.setCanvasWindowVisible(true);
		}
		// Called for its wait on the event thread, so the window is built before its listeners are
		// counted.
		shownWindows(canvas.getName());
		// Swing adds listeners of its own; the program's are counted.
		assertEquals(1, Arrays.stream(canvas.getCanvasWindow().getComponentListeners())
				.filter(listener -> listener.getClass().getName().startsWith("norbeTra")).count());
		canvas.getCanvasWindow().dispose();
	}

	@Test
	void textIsDrawnInEveryCell() throws Exception {
		TextModule text = connect(new GridModule(2, 2), 0, new TextModule(), 0);
		text.setText("Op");
		CanvasModule canvas = connect(text, 0, new CanvasModule(), 0);

		GridData data = arrived(canvas);
		assertTrue(renderer(data, 1, 1) instanceof TextCellRenderer);
		// The image matches the 600 by 400 default canvas and is painted off screen.
		BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		canvas.getCanvas().paint(image.getGraphics());
		for (Cell[] row : data.getCells()) {
			for (Cell cell : row) {
				Rectangle bounds = cell.getBounds();
				boolean inked = false;
				for (int x = bounds.x; x < bounds.x + bounds.width; x++) {
					for (int y = bounds.y; y < bounds.y + bounds.height; y++) {
						// Cell bounds are relative to the grid area, so the 20-pixel margin is
						// added to reach image pixels, and any non-white pixel marks the cell as
						// drawn in.
						inked |= image.getRGB(20 + x, 20 + y) != Color.WHITE.getRGB();
					}
				}
				assertTrue(inked, "no text in the cell at " + bounds);
			}
		}
	}
}
