/*
 * Stand-in for the jdraggable library, which no package registry serves: only the members this
 * program calls, written from its callers.
 */
package net.java.swingfx.jdraggable;

import java.awt.Container;

/**
 * Lets the user drag the {@link Draggable} components of one container.
 */
public interface DraggableManager {
	void registerDraggableContainer(Container draggableContainer);

	DragPolicy getDragPolicy();

	void setDragPolicy(DragPolicy dragPolicy);

	void setNullifyLayout(boolean nullifyLayout);
}
