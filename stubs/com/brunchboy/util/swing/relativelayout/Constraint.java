/*
 * Stand-in for the RelativeLayout library, which no package registry serves: only the members
 * this program calls, written from its callers.
 */
package com.brunchboy.util.swing.relativelayout;

/**
 * Gives the position of one attribute of a component.
 */
public interface Constraint {
	/**
	 * The position as {constant, share of the container's size}, resolved through the layout.
	 */
	double[] getValue(RelativeLayout.Resolver resolver);
}
