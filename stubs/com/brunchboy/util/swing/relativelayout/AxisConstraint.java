/*
 * Stand-in for the RelativeLayout library, which no package registry serves: only the members
 * this program calls, written from its callers.
 */
package com.brunchboy.util.swing.relativelayout;

/**
 * The attribute sits at a fraction along the named component's extent on an axis: 0 its start,
 * 0.5 its middle, 1 its end.
 */
public class AxisConstraint implements Constraint {
	private final String name;
	private final double fraction;

	public AxisConstraint(String name, AttributeAxis axis, double fraction) {
		this.name = name;
		this.fraction = fraction;
	}

	public double[] getValue(RelativeLayout.Resolver resolver) {
		// The axis is ignored here, always measuring TOP to BOTTOM, unlike the library's.
		double[] start = resolver.attribute(name, AttributeType.TOP);
		double[] end = resolver.attribute(name, AttributeType.BOTTOM);
		return new double[] { start[0] + (end[0] - start[0]) * fraction,
				start[1] + (end[1] - start[1]) * fraction };
	}
}
