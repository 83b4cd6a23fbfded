/*
 * Stand-in for the jdraggable library, which no package registry serves: only the members this
 * program calls, written from its callers.
 */
package net.java.swingfx.jdraggable;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Moves a component with the mouse: a press remembers where in the component the mouse went down,
 * a drag moves the component so that point stays under the mouse.
 */
public class DraggableListener extends MouseAdapter {
	protected DraggableManager manager;
	private Point pressPoint;

	public DraggableListener(DraggableManager manager) {
		this.manager = manager;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		pressPoint = SwingUtilities.isLeftMouseButton(e) ? e.getPoint() : null;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (pressPoint == null) {
			return;
		}
		Component component = e.getComponent();
		int x = component.getX() + e.getX() - pressPoint.x;
		int y = component.getY() + e.getY() - pressPoint.y;
		if (manager.getDragPolicy() == DragPolicy.STRICT) {
			x = Math.max(0, x);
			y = Math.max(0, y);
		}
		component.setLocation(x, y);
	}
}
