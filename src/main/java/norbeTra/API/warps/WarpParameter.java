/*
 * A named, bounded number that a warp reads; the two-argument constructor gives range [0, 1] and
 * value 0.
 */
package norbeTra.API.warps;

import java.io.Serializable;

public class WarpParameter implements Cloneable, Serializable
{
	private double value = 0.0;
	
	private double minValue = 0.0;
	private double maxValue = 1.0;
	
	private String name;
	private String description;
	
	public WarpParameter(String name, String description)
	{
		this.name = name;
		this.description = description;
	}
	
	public WarpParameter(String name, String description, double minValue, double maxValue, double defaultValue)
	{
		this.name = name;
		this.minValue = minValue;
		this.maxValue = maxValue;
		// The default value is stored without a range check; only setValue enforces the bounds.
		this.value = defaultValue;
		this.description = description;
	}

	public String getName() 
	{
		return name;
	}
	
	public String getDescription() 
	{
		return description;
	}

	public double getValue() 
	{
		return value;
	}

	public void setValue(double value) 
	{
		// Both bounds are inclusive; NaN fails both comparisons and is accepted.
		if (value > maxValue || value < minValue) {
			throw new IllegalArgumentException();
		}
		else {
			this.value = value;
		}
	}
	
	@Override
	public WarpParameter clone()
	{
		// All five fields go into a new object, so the copy's value can change independently.
		return new WarpParameter(this.name, this.description, this.minValue, this.maxValue, this.value);
	}
	
	@Override
	public String toString()
	{
		return name;
	}
}
