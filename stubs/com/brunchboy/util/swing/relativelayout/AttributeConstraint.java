/*
 * Stand-in for the RelativeLayout library, which no package registry serves: only the members
 * this program calls, written from its callers.
 */
package com.brunchboy.util.swing.relativelayout;

/**
 * The attribute equals the named component's attribute plus an offset.
 */
public class AttributeConstraint implements Constraint {
	private final String name;
	private final AttributeType attribute;
	private final int offset;

	public AttributeConstraint(String name, AttributeType attribute, int offset) {
		this.name = name;
		this.attribute = attribute;
		this.offset = offset;
	}

	public double[] getValue(RelativeLayout.Resolver resolver) {
		double[] value = resolver.attribute(name, attribute);
		return new double[] { value[0] + offset, value[1] };
	}
}
