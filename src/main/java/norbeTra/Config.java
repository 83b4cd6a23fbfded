/*
 * Every field is a public static final constant read elsewhere: the class lists the component
 * loaders register, rendering hints, window and diagram sizes, port colours, and the values new
 * modules start with. Several of the objects held (Dimension, Insets, RenderingHints, Canvas,
 * SurfaceWarp) are mutable. Any reader that changes one changes it for every other reader in the
 * JVM.
 */
package norbeTra;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Path2D;

import norbeTra.API.ComponentLoader;
import norbeTra.API.modules.CanvasModule;
import norbeTra.API.modules.ColourModule;
import norbeTra.API.modules.ColourSeriesModule;
import norbeTra.API.modules.GridModule;
import norbeTra.API.modules.GridRepeaterModule;
import norbeTra.API.modules.Merge2In1OutModule;
import norbeTra.API.modules.Merge2In1OutModule.MergeType;
import norbeTra.API.modules.Module;
import norbeTra.API.modules.ModuleLoader;
import norbeTra.API.modules.OscillatorModule;
import norbeTra.API.modules.ShapeRepeaterModule;
import norbeTra.API.modules.SplitColour1In2OutModule;
import norbeTra.API.modules.SplitGrid1In2OutModule;
import norbeTra.API.modules.SplitValue1In2OutModule;
import norbeTra.API.modules.SurfaceWarpModule;
import norbeTra.API.modules.TextModule;
import norbeTra.API.rendering.CanvasCellRenderer;
import norbeTra.API.rendering.CellRendererLoader;
import norbeTra.API.rendering.EmptyCellRenderer;
import norbeTra.API.rendering.GridCellRenderer;
import norbeTra.API.rendering.ShapeCellRenderer;
import norbeTra.API.rendering.TextCellRenderer;
import norbeTra.API.rendering.TilingOptions;
import norbeTra.API.shapes.ShapeLoader;
import norbeTra.API.shapes.Shapes;
import norbeTra.API.warps.CubicFunctionWarp;
import norbeTra.API.warps.FlatWarp;
import norbeTra.API.warps.SurfaceWarp;
import norbeTra.API.warps.SurfaceWarpLoader;
import norbeTra.API.warps.TwoQuarterCircleArcsWarp;

/**
 * Program-wide settings: default sizes, colours and rendering options, and the lists of built-in
 * components that the loaders start from.
 */
public class Config
{
	/**** Built-in components ****/
	@SuppressWarnings("unchecked")
	public static final Class<? extends ComponentLoader>[] LOADERS_BUILTIN_LIST = new Class[] {
			ModuleLoader.class, CellRendererLoader.class, SurfaceWarpLoader.class, ShapeLoader.class };

	/**
	 * Java cannot create a generic array, so a raw Class array is cast and the unchecked warning
	 * suppressed. There are thirteen entries here, and PluginTest expects fourteen module
	 * components once one external module has been added, so that number moves with this list.
	 */
	@SuppressWarnings("unchecked")
	public static final Class<? extends Module>[] MODULE_BUILTIN_LIST = new Class[] {
			CanvasModule.class, ColourModule.class, ColourSeriesModule.class, GridModule.class,
			GridRepeaterModule.class, Merge2In1OutModule.class, OscillatorModule.class,
			ShapeRepeaterModule.class, SplitColour1In2OutModule.class, SplitGrid1In2OutModule.class,
			SplitValue1In2OutModule.class, SurfaceWarpModule.class, TextModule.class };

	/**
	 * Unlike the other lists this one is a raw Class array, so no unchecked warning arises and no
	 * element type is checked at compile time.
	 */
	public static final Class[] RENDERER_BUILTIN_LIST = new Class[] {
			CanvasCellRenderer.class, EmptyCellRenderer.class, GridCellRenderer.class,
			ShapeCellRenderer.class, TextCellRenderer.class };

	@SuppressWarnings("unchecked")
	public static final Class<? extends SurfaceWarp>[] WARP_BUILTIN_LIST = new Class[] {
			FlatWarp.class, CubicFunctionWarp.class, TwoQuarterCircleArcsWarp.class };

	/**** Rendering ****/
	public static final RenderingHints DEFAULT_RENDERING_HINTS = new RenderingHints(
			RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	/**
	 * A separate object with the same antialiasing setting as the default hints, so changing one
	 * leaves the other as it is.
	 */
	public static final RenderingHints STRUCTURE_DIAGRAM_CONNECTION_RENDERING_HINTS = new RenderingHints(
			RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

	/**** Structure window ****/
	public static final Dimension STRUCTURE_WINDOW_DEFAULT_SIZE = new Dimension(1000, 700);
	/**
	 * The starting size only; DiagramResizeDraggableListener makes the diagram grow when a module
	 * panel is dragged past its right or bottom edge.
	 */
	public static final Dimension STRUCTURE_DIAGRAM_DEFAULT_SIZE = new Dimension(980, 620);
	public static final Color STRUCTURE_DIAGRAM_DEFAULT_BACKGROUND = Color.WHITE;

	/**
	 * Each port kind has its own colour: grid ports blue, colour ports red, value ports a darker
	 * green.
	 */
	public static final Color GRID_PORT_COLOR = Color.BLUE;
	public static final Color COLOUR_PORT_COLOR = Color.RED;
	public static final Color VALUE_PORT_COLOR = Color.GREEN.darker();

	/**** Properties windows ****/
	public static final String PROPERTIES_WINDOW_NAME = "Properties";
	/**
	 * General size for a properties window; the module-specific sizes below are separate
	 * constants.
	 */
	public static final Dimension PROPERTIES_WINDOW_DEFAULT_SIZE = new Dimension(400, 500);
	public static final Dimension CANVAS_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE = new Dimension(720, 520);
	public static final Dimension COLOUR_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE = new Dimension(720, 540);
	public static final Dimension COLOUR_SERIES_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE = new Dimension(460, 560);
	public static final Dimension GRID_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE = new Dimension(400, 360);
	public static final Dimension GRID_REPEATER_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE = new Dimension(420, 560);
	public static final Dimension MERGE_2IN_1OUT_PROPERTIES_WINDOW_DEFAULT_SIZE = new Dimension(400, 360);
	public static final Dimension SHAPE_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE = new Dimension(420, 600);
	public static final Dimension SURFACE_WARP_PROPERTIES_WINDOW_DEFAULT_SIZE = new Dimension(400, 420);

	/**** Canvas windows ****/
	public static final Color CANVAS_WINDOW_DEFAULT_BACKGROUND = Color.WHITE;
	/**
	 * One AWT Canvas created when Config loads and shared by every user of this constant.
	 */
	public static final Canvas DEFAULT_PAINTER_CANVAS = new Canvas();

	/**** Module defaults ****/
	public static final Dimension CANVAS_MODULE_DEFAULT_CANVAS_SIZE = new Dimension(600, 400);
	/**
	 * With the 600 by 400 default canvas, 20-pixel margins on every side leave a 560 by 360 grid
	 * area. ModulesTest checks that size and offsets cell bounds by 20 to reach image pixels.
	 */
	public static final Insets CANVAS_MODULE_DEFAULT_CANVAS_MARGINS = new Insets(20, 20, 20, 20);
	/**
	 * Kept apart from the canvas window background above, although both start white.
	 */
	public static final Color CANVAS_MODULE_DEFAULT_BACKGROUND = Color.WHITE;

	public static final Color COLOUR_MODULE_DEFAULT_COLOUR = Color.BLACK;

	/**
	 * Horizontal merging puts the two inputs side by side. A 1 by 1 grid and a 2 by 2 grid arrive
	 * as 1 row of 2 columns, as ModulesTest checks.
	 */
	public static final MergeType MERGE_2IN_1OUT_DEFAULT_MERGE_TYPE = MergeType.HORIZONTAL;

	// A path, since shapes are copied with ShapeUtilities.clone, which copies only Cloneable shapes.
	public static final Shape SHAPE_MODULE_DEFAULT_SHAPE = new Path2D.Double(Shapes.RECTANGLE.getShape());
	/**
	 * Shape repeaters and grid repeaters both start by covering the whole grid; tests choose the
	 * alternating options explicitly to get empty cells.
	 */
	public static final TilingOptions SHAPE_MODULE_DEFAULT_TILING_OPTS = TilingOptions.COVER_ENTIRE_GRID;
	public static final TilingOptions GRID_REPEATER_MODULE_DEFAULT_TILING_OPTS = TilingOptions.COVER_ENTIRE_GRID;

	/**
	 * One FlatWarp instance is the starting warp for every surface-warp module. SurfaceWarp.clone
	 * gives a warp whose parameters are its own, as ModulesTest checks.
	 */
	public static final SurfaceWarp SURFACE_WARP_MODULE_DEFAULT_WARP = new FlatWarp();

	public static final Color DEFAULT_SHAPE_LINE_COLOR = Color.BLACK;
	public static final Stroke DEFAULT_SHAPE_LINE_STROKE = new BasicStroke(1.0f);
	/**
	 * Typed as Paint rather than Color, so any Paint fits here, though the default is a plain
	 * colour.
	 */
	public static final Paint DEFAULT_SHAPE_FILL_COLOR = Color.BLACK;
}
