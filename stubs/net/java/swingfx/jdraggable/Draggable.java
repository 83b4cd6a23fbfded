/*
 * Stand-in for the jdraggable library, which no package registry serves: only the members this
 * program calls, written from its callers.
 */
package net.java.swingfx.jdraggable;

import java.awt.Component;

/**
 * A component that a {@link DraggableManager} lets the user drag inside its container.
 */
public interface Draggable {
	Component getComponent();
}
