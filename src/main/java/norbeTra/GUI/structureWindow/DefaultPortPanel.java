/*
 * Draws a port as a fixed 15-pixel square hot spot, bordered in the port's colour, plus a label
 * with the port's name; subclasses choose their order through addComponents. The hot spot's centre
 * is the connection point.
 */
package norbeTra.GUI.structureWindow;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import norbeTra.API.ports.Port;

/**
 * This class defines default port panel.
 */
public abstract class DefaultPortPanel extends AbstractPortPanel {
	private static final long serialVersionUID = 3053486160026932734L;
	
	protected JPanel hotSpot;
	protected JLabel nameLabel;
	
	public DefaultPortPanel(Port port) {
		super(port);
		initComponents();
	}
	
	protected void initComponents() {
		this.setBackground(Color.WHITE);
		
		hotSpot = new JPanel();
		Dimension d = new Dimension(15, 15);
		hotSpot.setPreferredSize(d);
		hotSpot.setMinimumSize(d);
		hotSpot.setMaximumSize(d);
		hotSpot.setBackground(Color.WHITE);
		hotSpot.setBorder(new LineBorder(port.getColor()));
		
		// Reads the port's name through the overridden getName, not the component's own name.
		nameLabel = new JLabel(getName());
		
		// Fires when AbstractPortPanel.setName hands the name on to the component, after the port
		// already holds it, then refits the module panel and diagram.
		super.addPropertyChangeListener("name", new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				nameLabel.setText(getName());
				// Resize the enclosing module panel to fit the new name
				Container parent = SwingUtilities.getAncestorOfClass(AbstractModulePanel.class, DefaultPortPanel.this);
				if (parent != null) {
					parent.setSize(parent.getLayout().minimumLayoutSize(parent));
					parent.validate();
					parent.repaint();
				}
				Container structureDiagram = SwingUtilities.getAncestorOfClass(StructureDiagram.class, DefaultPortPanel.this);
				if (structureDiagram != null) {
					structureDiagram.validate();
					structureDiagram.repaint();
				}
			}
		});
		
		// Runs last so that subclasses find hotSpot and nameLabel already built.
		addComponents();
	}
	
	protected abstract void addComponents();
	
	public Point getConnectionPoint() {
		Rectangle bounds = hotSpot.getBounds();
		// Centre in the hot spot's own coordinates, for example (7, 7) for the 15 by 15 square,
		// then shifted by the hot spot's position within this panel.
		Point hotSpotCentre = new Point(bounds.width/2, bounds.height/2);
		return SwingUtilities.convertPoint(
				hotSpot,
				hotSpotCentre,
				this);
	}
}
