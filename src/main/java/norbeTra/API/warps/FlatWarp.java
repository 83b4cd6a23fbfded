/*
 * Gives every column 1/cols of the width and every row 1/rows of the height, whatever the axis
 * flags are.
 */
package norbeTra.API.warps;

import java.util.Arrays;

public class FlatWarp extends SurfaceWarp 
{
	public static final String WARP_NAME = "Flat Surface";
	
	@Override
	public String getWarpName()
	{
		return WARP_NAME;
	}

	@Override
	public GridSpacing applyWarp(int rows, int cols) 
	{
		double[] pptnlWidths = new double[cols];
		double[] pptnlHeights = new double[rows];
		
		Arrays.fill(pptnlWidths, 1.0 / cols);
		Arrays.fill(pptnlHeights, 1.0 / rows);
		
		return new GridSpacing(pptnlWidths, pptnlHeights);
	}

	@Override
	public FlatWarp clone() 
	{
		// FlatWarp has no parameters, and applyWarp reads no state.
		return new FlatWarp();
	}
}
