/*
 * Stand-in for the jdraggable library, which no package registry serves: only the members this
 * program calls, written from its callers.
 */
package net.java.swingfx.jdraggable;

/**
 * How far a component may be dragged: STRICT keeps it inside the container's top and left edges.
 */
public enum DragPolicy {
	STRICT
}
