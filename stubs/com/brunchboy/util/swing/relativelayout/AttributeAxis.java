/*
 * Stand-in for the RelativeLayout library, which no package registry serves: only the members
 * this program calls, written from its callers.
 */
package com.brunchboy.util.swing.relativelayout;

/**
 * The extent of a component along which an {@link AxisConstraint} measures.
 */
public enum AttributeAxis {
	VERTICAL
}
