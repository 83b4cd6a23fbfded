/*
 * Stand-in for the RelativeLayout library, which no package registry serves: only the members
 * this program calls, written from its callers.
 */
package com.brunchboy.util.swing.relativelayout;

/**
 * An edge or centre line of a component.
 */
public enum AttributeType {
	LEFT, RIGHT, TOP, BOTTOM, VERTICAL_CENTER
}
