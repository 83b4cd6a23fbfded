/*
 * Stand-in for the RelativeLayout library, which no package registry serves: only the members
 * this program calls, written from its callers.
 */
package com.brunchboy.util.swing.relativelayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Places each named component by constraints on its attributes, each given relative to another
 * component or to "_container", the container's inner edges. An attribute without a constraint
 * comes from the preferred size; a component with no constraint on an axis sits at the
 * container's left or top. Constraints are resolved by dependency, so they may name components
 * added later.
 * <p>
 * Every position is worked out as a constant plus a share of the container's inner size, which
 * also gives the smallest size at which every component gets its preferred size.
 */
public class RelativeLayout implements LayoutManager2 {
	private static final String CONTAINER = "_container";

	private final Map<String, Component> components = new LinkedHashMap<String, Component>();
	private final Map<String, Map<AttributeType, Constraint>> constraints = new HashMap<String, Map<AttributeType, Constraint>>();

	public void addConstraint(String name, AttributeType attribute, Constraint constraint) {
		Map<AttributeType, Constraint> attributes = constraints.get(name);
		if (attributes == null) {
			attributes = new EnumMap<AttributeType, Constraint>(AttributeType.class);
			constraints.put(name, attributes);
		}
		attributes.put(attribute, constraint);
	}

	public void addLayoutComponent(String name, Component component) {
		components.put(name, component);
	}

	public void addLayoutComponent(Component component, Object name) {
		components.put((String) name, component);
	}

	public void removeLayoutComponent(Component component) {
		components.values().remove(component);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		double width = parent.getWidth() - insets.left - insets.right;
		double height = parent.getHeight() - insets.top - insets.bottom;
		Resolver resolver = new Resolver(insets);
		for (Map.Entry<String, Component> entry : components.entrySet()) {
			double[][] h = resolver.bounds(entry.getKey(), true);
			double[][] v = resolver.bounds(entry.getKey(), false);
			int x = (int) Math.round(h[0][0] + h[0][1] * width);
			int y = (int) Math.round(v[0][0] + v[0][1] * height);
			int right = (int) Math.round(h[1][0] + h[1][1] * width);
			int bottom = (int) Math.round(v[1][0] + v[1][1] * height);
			entry.getValue().setBounds(x, y, Math.max(0, right - x), Math.max(0, bottom - y));
		}
	}

	/**
	 * Large enough that every component gets at least its preferred size and lies inside the
	 * container's insets.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Resolver resolver = new Resolver(insets);
		double width = 0, height = 0;
		for (Map.Entry<String, Component> entry : components.entrySet()) {
			Dimension preferred = entry.getValue().getPreferredSize();
			width = Math.max(width, needed(resolver.bounds(entry.getKey(), true), preferred.width, insets.left));
			height = Math.max(height, needed(resolver.bounds(entry.getKey(), false), preferred.height, insets.top));
		}
		return new Dimension((int) Math.ceil(width) + insets.left + insets.right,
				(int) Math.ceil(height) + insets.top + insets.bottom);
	}

	/** The inner size at which a component's span gets its preferred length and its end fits. */
	private static double needed(double[][] span, int preferred, int inset) {
		double size = 0;
		double[] start = span[0], end = span[1];
		if (end[1] - start[1] > 0) {
			size = Math.max(size, (preferred - (end[0] - start[0])) / (end[1] - start[1]));
		}
		if (end[1] < 1) {
			size = Math.max(size, (end[0] - inset) / (1 - end[1]));
		}
		return size;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public void invalidateLayout(Container parent) {
	}

	/**
	 * Works out the components' spans for one layout pass; a position is {constant, share of the
	 * container's inner size}, measured from the container's outer edge.
	 */
	public class Resolver {
		private final Insets insets;
		private final Map<String, double[][]> horizontal = new HashMap<String, double[][]>();
		private final Map<String, double[][]> vertical = new HashMap<String, double[][]>();

		Resolver(Insets insets) {
			this.insets = insets;
		}

		public double[] attribute(String name, AttributeType attribute) {
			switch (attribute) {
			case LEFT:
				return bounds(name, true)[0];
			case RIGHT:
				return bounds(name, true)[1];
			case TOP:
				return bounds(name, false)[0];
			case BOTTOM:
				return bounds(name, false)[1];
			default:
				double[][] v = bounds(name, false);
				return new double[] { (v[0][0] + v[1][0]) / 2, (v[0][1] + v[1][1]) / 2 };
			}
		}

		/** The start and end of the named component on one axis. */
		double[][] bounds(String name, boolean isHorizontal) {
			int start = isHorizontal ? insets.left : insets.top;
			if (CONTAINER.equals(name)) {
				return new double[][] { { start, 0 }, { start, 1 } };
			}
			Map<String, double[][]> cache = isHorizontal ? horizontal : vertical;
			double[][] span = cache.get(name);
			if (span != null) {
				return span;
			}
			// A component met again while its own span is worked out gets no constraints.
			Component component = components.get(name);
			Dimension preferred = component == null ? new Dimension() : component.getPreferredSize();
			int length = isHorizontal ? preferred.width : preferred.height;
			cache.put(name, new double[][] { { start, 0 }, { start + length, 0 } });

			Map<AttributeType, Constraint> attributes = constraints.get(name);
			if (attributes == null) {
				attributes = new EnumMap<AttributeType, Constraint>(AttributeType.class);
			}
			Constraint first = attributes.get(isHorizontal ? AttributeType.LEFT : AttributeType.TOP);
			Constraint second = attributes.get(isHorizontal ? AttributeType.RIGHT : AttributeType.BOTTOM);
			Constraint centre = isHorizontal ? null : attributes.get(AttributeType.VERTICAL_CENTER);

			double[] from, to;
			if (first != null) {
				from = first.getValue(this);
				to = second != null ? second.getValue(this) : new double[] { from[0] + length, from[1] };
			} else if (second != null) {
				to = second.getValue(this);
				from = new double[] { to[0] - length, to[1] };
			} else if (centre != null) {
				double[] middle = centre.getValue(this);
				from = new double[] { middle[0] - length / 2.0, middle[1] };
				to = new double[] { from[0] + length, from[1] };
			} else {
				from = new double[] { start, 0 };
				to = new double[] { start + length, 0 };
			}
			span = new double[][] { from, to };
			cache.put(name, span);
			return span;
		}
	}
}
