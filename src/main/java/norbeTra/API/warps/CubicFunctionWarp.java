/*
 * Splits the unit width and height into cell fractions that follow a normalised cubic instead of
 * equal parts. applyWarp evaluates f at each cell's two boundaries and takes the difference. The
 * axis flags inherited from SurfaceWarp choose, per axis, between this and equal 1/n spacing. Each
 * parameter, in [0, 1], sets how its axis bends.
 */
package norbeTra.API.warps;

import java.util.Arrays;
import java.util.Collection;

public class CubicFunctionWarp extends SurfaceWarp 
{
	public static final String X_PARAM = "xIntensity";
	public static final String Y_PARAM = "yIntensity";
	
	public static final String WARP_NAME = "Cubic Function";
	
	public CubicFunctionWarp() 
	{
		super();
		// Both parameters start at 0 with range [0, 1] from the two-argument WarpParameter
		// constructor, so a fresh warp uses a = 3.05.
		addParameter(new WarpParameter(X_PARAM, "X-Axis warp intensity"));
		addParameter(new WarpParameter(Y_PARAM, "Y-Axis warp intensity"));
	}

	/**
	 * Used by clone; the clone gets its own copy of each parameter.
	 */
	private CubicFunctionWarp(Collection<WarpParameter> parameters) 
	{
		super();
		for (WarpParameter param : parameters) {
			addParameter(param.clone());
		}
	}
	
	@Override
	public String getWarpName() 
	{
		return WARP_NAME;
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
	public GridSpacing applyWarp(int rows, int cols) 
	{
		double[] pptnlWidths = new double[cols];
		double[] pptnlHeights = new double[rows];
		
		if (isWarpYAxisEnabled()) {
			double h = 1.0 / rows;
			
			double y1 = 0.0;
			double y2 = h;

			double yParam = getYParameter();
			
			for (int i = 0; i < rows; i++) {	
				// Since f(0) = 0 and f(1) = 1, the differences telescope, so the heights add up to
				// 1 up to rounding.
				pptnlHeights[i] = f(y2, yParam) - f(y1, yParam);
				y1 += h;
				y2 += h;
			}
		}
		else {
			Arrays.fill(pptnlHeights, 1.0 / rows);
		}
		
		if (isWarpXAxisEnabled()) {
			double w = 1.0 / cols;
			
			double x1 = 0.0;
			double x2 = w;
			
			double xParam = getXParameter();
			
			for (int i = 0; i < cols; i++) {
				// Example with cols 2: p = 0 gives f(0.5) ≈ 0.749, so the widths are 0.749 and
				// 0.251; p = 1 gives f(0.5) ≈ 0.313, so the widths are 0.313 and 0.687.
				pptnlWidths[i] = f(x2, xParam) - f(x1, xParam);
				x1 += w;
				x2 += w;
			}
		}
		else {
			Arrays.fill(pptnlWidths, 1.0 / cols);			
		}
			
		return new GridSpacing(pptnlWidths, pptnlHeights);
	}

	private double f(double x, double p)
	{		
		/* 
		 * cubic normalised so that f(1) = 1;
		 * the leading coefficient a runs from 3.05 to 5.0 for p in [0, 1];
		 * below about 3.05 = b * b / (3 * c) f turns back and exceeds 1 before x = 1
		 */
		double a = 1.95 * p + 3.05;
		double b = -5.409137874967277;
		double c = 3.19792239310947;
		
		return (a * Math.pow(x, 3) + b * Math.pow(x, 2) + c * x) / (a + b + c);
	}
	
	@Override
	public CubicFunctionWarp clone() 
	{
		// Each parameter is copied, so values set on the clone leave this warp untouched; the axis
		// flags are copied after, as no constructor sets them.
		CubicFunctionWarp clone = new CubicFunctionWarp(parameters.values());
		clone.warpXAxisEnabled = this.warpXAxisEnabled;
		clone.warpYAxisEnabled = this.warpYAxisEnabled;
		return clone;
	}
}
