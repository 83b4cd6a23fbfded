/*
 * Stand-in for the jdraggable library, which no package registry serves: only the members this
 * program calls, written from its callers.
 */
package net.java.swingfx.jdraggable;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Attaches the listener held in {@link #dragListener} to each {@link Draggable} component when it
 * is added to the registered container, and takes it off when the component is removed.
 */
public class DefaultDraggableManager implements DraggableManager {
	protected DraggableListener dragListener = new DraggableListener(this);
	private Container container;
	private DragPolicy dragPolicy;
	private boolean nullifyLayout = true;

	public void registerDraggableContainer(Container draggableContainer) {
		if (container != null) {
			throw new IllegalArgumentException("A draggable container is already registered");
		}
		container = draggableContainer;
		container.addContainerListener(new ContainerListener() {
			public void componentAdded(ContainerEvent e) {
				Component child = e.getChild();
				if (child instanceof Draggable) {
					if (nullifyLayout) {
						container.setLayout(null);
					}
					child.addMouseListener(dragListener);
					child.addMouseMotionListener(dragListener);
				}
			}

			public void componentRemoved(ContainerEvent e) {
				e.getChild().removeMouseListener(dragListener);
				e.getChild().removeMouseMotionListener(dragListener);
			}
		});
	}

	public DragPolicy getDragPolicy() {
		return dragPolicy;
	}

	public void setDragPolicy(DragPolicy dragPolicy) {
		this.dragPolicy = dragPolicy;
	}

	public void setNullifyLayout(boolean nullifyLayout) {
		this.nullifyLayout = nullifyLayout;
	}
}
