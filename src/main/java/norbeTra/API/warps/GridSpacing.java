/*
 * Holds the per-column width fractions and per-row height fractions that a warp produces; the
 * arrays are stored and returned as the same references, not copies.
 */
package norbeTra.API.warps;

public class GridSpacing 
{
	private double[] pptnlWidths;
	private double[] pptnlHeights;
	
	public GridSpacing(double[] pptnlWidths, double[] pptnlHeights)
	{
		if (pptnlWidths == null || pptnlHeights == null) {
			throw new IllegalArgumentException("Spacings may not be null");
		}
		this.pptnlWidths = pptnlWidths;
		this.pptnlHeights = pptnlHeights;
	}

	public double[] getPptnlWidths()
	{
		return pptnlWidths;
	}

	public double[] getPptnlHeights() 
	{
		return pptnlHeights;
	}
	
	
}
