package norbeTra.API.warps;

import java.util.Arrays;
import java.util.Collection;

/**
 * Spaces cells as if two quarter circle arcs meet at the parameter's position on the axis.
 */
public class TwoQuarterCircleArcsWarp extends SurfaceWarp 
{
	public static final String X_PARAM = "xArcIntersection";
	public static final String Y_PARAM = "yArcIntersection";
	
	public static final String WARP_NAME = "Two Quarter Circle Arcs";
	
	public TwoQuarterCircleArcsWarp()
	{
		super();
		addParameter(new WarpParameter(X_PARAM, "X axis arc intersection"));
		addParameter(new WarpParameter(Y_PARAM, "Y axis arc intersection"));
	}
	
	private TwoQuarterCircleArcsWarp(Collection<WarpParameter> parameters) 
	{
		super();
		for (WarpParameter param : parameters) {
			addParameter(param.clone());
		}
	}

	private double getXParameter() 
	{
		return getParameter(X_PARAM).getValue();
	}
	
	private double getYParameter() 
	{
		return getParameter(Y_PARAM).getValue();
	}
	
	@Override
	public String getWarpName() 
	{
		return WARP_NAME;
	}

	@Override
	public GridSpacing applyWarp(int rows, int cols) 
	{
		double[] pptnlWidths;
		if (isWarpXAxisEnabled()) {
			pptnlWidths = calculateSpacing(cols, getXParameter());
		}
		else {
			pptnlWidths = new double[cols];
			// A disabled axis falls back to equal divisions.
			Arrays.fill(pptnlWidths, 1.0 / cols);
		}
		
		double[] pptnlHeights;
		if (isWarpYAxisEnabled()) {
			pptnlHeights = calculateSpacing(rows, getYParameter());
		}
		else {
			pptnlHeights = new double[rows];
			Arrays.fill(pptnlHeights, 1.0 / rows);
		}

		return new GridSpacing(pptnlWidths, pptnlHeights);
	}
	
	/**
	 * The cells from the left are sized by the arc of radius rL, those from the right by the arc
	 * of radius rR; the cell where the arcs meet gets the gap between them.
	 */
	private double[] calculateSpacing(int divisions, double paramValue)
	{
		double[] pptnlSpacing = new double[divisions];
		
		// width of cell in abs screen coords
		double w = 1.0 / divisions;
		// distances (in abs coords) of arc intersections from left and right screen borders
		double rL = paramValue;
		double rR = 1 - paramValue;
		// number of cells until arc intersects left and right screen border
		int nL = (int)Math.floor(rL * divisions);
		int nR = (int)Math.floor(rR * divisions);
		// angle formed at center of circle arc by two lines: one
		// touching its outer edge and the other going through the middle 
		// of a cell
		double aL = w / (2 * rL);
		double aR = w / (2 * rR);
		// whether there is a cell that is divided by an arc at some portion
		boolean dividedCellExists = nL + nR < divisions;
		
		final double PI = Math.PI;
		
		// scanning from left to right
		double alpha1 = 0.0, alpha2 = aL;
		for (int i = 0; i < nL; i++) {
			double x1 = rL * Math.sin(alpha1 * PI);
			double x2 = rL * Math.sin(alpha2 * PI);
			pptnlSpacing[i] = x2 - x1;
			alpha1 += aL;
			alpha2 += aL;
		}
		
		// scanning from right to left
		alpha1 = 0.0; alpha2 = aR;
		// Fills cells from the right edge inward, nR of them.
		for (int i = divisions - 1; i >= divisions - nR; i--) {
			double x1 = 1 - rR * Math.sin(alpha1 * PI);
			double x2 = 1 - rR * Math.sin(alpha2 * PI);
			pptnlSpacing[i] = x1 - x2;
			alpha1 += aR;
			alpha2 += aR;
		}
		
		// Cell nL lies between the last left cell and the first right cell.
		if (dividedCellExists) {		
			double x1 = rL * Math.sin(nL * aL * PI);
			double x2 = 1 - rR * Math.sin(nR * aR * PI);
			pptnlSpacing[nL] = x2 - x1;
		}
		
		return pptnlSpacing;
	}
	
	@Override
	public TwoQuarterCircleArcsWarp clone() 
	{
		TwoQuarterCircleArcsWarp clone = new TwoQuarterCircleArcsWarp(parameters.values());
		clone.warpXAxisEnabled = this.warpXAxisEnabled;
		clone.warpYAxisEnabled = this.warpYAxisEnabled;
		return clone;
	}
}
