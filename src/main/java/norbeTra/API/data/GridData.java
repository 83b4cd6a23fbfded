package norbeTra.API.data;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Arrays;

import norbeTra.API.rendering.Cell;
import norbeTra.API.warps.GridSpacing;

/**
 * This class is a space for holding a grid, which consists primarily of a two dimensional array
 * of {@link Cell}s together with proportional row heights and column widths.
 * 
 */
public class GridData implements ModuleData
{
	// Fields
	private Dimension absSize;
	private Cell data[][];
	private double pptnlWidths[];
	private double pptnlHeights[];
	private int numRows = 0; // defaults
	private int numCols = 0;
	private boolean gridLinesVisible = false;

	// helper method to 'generate' cells
	public static Cell[][] generateCells(int rows, int cols)
	{
		Cell[][] newdata = new Cell[rows][cols];
		for (int row = 0; row < newdata.length; row++)
		{
			for (int col = 0; col < newdata[row].length; col++)
			{
				newdata[row][col] = new Cell();
			}
		}

		return newdata;
	}

	// Constructors
	public GridData(int rows, int cols)
	{
		// Zero rows or columns would make the equal spacing 1.0 / 0, i.e. infinity.
		if (rows < 1 || cols < 1)
			throw new IllegalArgumentException("rows and cols must be positive nonzero integers");

		numRows = rows;
		numCols = cols;
		data = generateCells(rows, cols);
		setEqualGridSpacing();
	}

	public GridData(Cell[][] grid)
	{
		// Throws on an empty outer array; the column count is read from row 0 only.
		setCells(grid);
	}

	public GridData()
	{
		// Leaves the spacing arrays null, so getRowHeight, getColWidth and clone throw until cells
		// are set.
		data = new Cell[0][0];
	}

	// Methods
	// Cell/Data setting and getting
	public Cell[][] getCells()
	{
		return data;
	}

	public void setCells(Cell[][] grid)
	{
		// copy new grid
		int newRows = grid.length;
		int newCols = grid[0].length;
		// Set (default) grid spacings
		if (newCols != numCols)
		{
			// create or resize pptn widths
			pptnlWidths = new double[newCols];
			// Spacing is reset only when a dimension changes; e.g. replacing a 3x4 grid with a 3x5
			// one keeps the row heights but makes each width 0.2.
			Arrays.fill(pptnlWidths, 1.0 / newCols);
		}
		if (newRows != numRows)
		{
			// create or resize pptn heights
			pptnlHeights = new double[newRows];
			Arrays.fill(pptnlHeights, 1.0 / newRows);
		}
		// ...but this does not handle transferring spacing
		// AT ALL
		data = grid;
		numRows = newRows;
		numCols = newCols;
	}

	public void setEqualGridSpacing()
	{
		pptnlWidths = new double[numCols];
		pptnlHeights = new double[numRows];
		Arrays.fill(pptnlWidths, 1.0 / numCols);
		Arrays.fill(pptnlHeights, 1.0 / numRows);
	}

	public void setGridSpacing(GridSpacing spacing)
	{
		if (spacing == null)
			return;

		double[] pptnlWidths = spacing.getPptnlWidths();
		double[] pptnlHeights = spacing.getPptnlHeights();

		if (pptnlWidths.length == 0 || pptnlHeights.length == 0)
			return;

		// Spacing is ignored unless it matches the grid exactly; the arrays are stored without
		// copying.
		if (pptnlWidths.length != numCols || pptnlHeights.length != numRows)
			return;

		this.pptnlWidths = pptnlWidths;
		this.pptnlHeights = pptnlHeights;

	}

	private void updateCellLocationsAndSizes()
	{
		// Cells are positioned only after an absolute size is known.
		if (absSize == null)
			return;

		// Set absolute sizes of cells from grid spacing info and absolute size
		double x = 0, y = 0, nextX = 0, nextY = 0;
		double width = 0, height = 0;

		for (int row = 0; row < data.length; row++)
		{
			// Reset x-coordinate each trip through the row
			x = nextX = 0;
			// Set height and update y-coordinate
			height = pptnlHeights[row] * absSize.height;
			nextY += height;
			for (int col = 0; col < data[row].length; col++)
			{
				// Set width and update x-coordinate
				width = pptnlWidths[col] * absSize.width;
				nextX += width;
				if (data[row][col] != null)
				{
					// set upper left coord. for this cell
					// consistent with lower right coord for prev cell
					data[row][col].setCellLocation(new Point((int) Math.floor(x), (int) Math.floor(y)));
					// set size for this cell consistently; i.e.
					// round off both left and right side
					data[row][col].setCellSize(new Dimension((int) Math.floor(nextX) - (int) Math.floor(x), (int) Math.floor(nextY) - (int) Math.floor(y)));
				}
				// update x position for next column
				x = nextX;
			}
			// update y position for next row
			y = nextY;
		}
	}

	// Grid spacing getters and setters
	// Getters
	public double getRowHeight(int row)
	{
		if (! (row >= 0 && row <= pptnlHeights.length - 1))
			throw new IndexOutOfBoundsException("row index out of bounds");

		return pptnlHeights[row];
	}

	public double getColWidth(int col)
	{
		if (! (col >= 0 && col <= pptnlWidths.length - 1))
			throw new IndexOutOfBoundsException("column index out of bounds");

		return pptnlWidths[col];
	}

	public int getNumRows()
	{
		return numRows;
	}

	public int getNumCols()
	{
		return numCols;
	}

	public Dimension getAbsoluteSize()
	{
		// Enforce encapsulation; null until a size is set
		return absSize == null ? null : (Dimension) absSize.clone();
	}

	public void setAbsoluteSize(Dimension size)
	{
		if (size == null)
			return;

		// The caller's Dimension is stored as is, so later changes to it affect this grid until
		// the next resize.
		absSize = size;
		this.updateCellLocationsAndSizes();
	}

	public boolean getGridLinesVisible()
	{
		return gridLinesVisible;
	}

	public void setGridLinesVisible(boolean visible)
	{
		gridLinesVisible = visible;
		for (Cell[] row : data)
			for (Cell cell : row)
				cell.setGridLinesVisible(visible);
	}

	public GridData clone()
	{

		// preliminary clone
		GridData clone = new GridData(numRows, numCols);

		// Grid-specfic properties
		if (absSize != null)
		{
			clone.absSize = (Dimension) absSize.clone();
		}

		// Cells array (clone each element)
		for (int i = 0; i < data.length; i++)
			for (int j = 0; j < data[i].length; j++)
				clone.data[i][j] = data[i][j].clone();

		// pptn arrays
		clone.pptnlHeights = pptnlHeights.clone();
		clone.pptnlWidths = pptnlWidths.clone();
		clone.numRows = this.numRows;
		clone.numCols = this.numCols;

		return clone;
	}
}
