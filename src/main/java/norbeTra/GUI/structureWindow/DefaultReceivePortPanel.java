/*
 * Lays a receive port out as one row, with the hot spot first and then the name label. There are
 * 5-pixel gaps at both ends and between them, so connections meet the row's left side.
 */
package norbeTra.GUI.structureWindow;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;

import norbeTra.API.ports.Port;

public class DefaultReceivePortPanel extends DefaultPortPanel {
	private static final long serialVersionUID = 1L;
	
	public DefaultReceivePortPanel(Port port) {
		super(port);
	}

	@Override
	protected void addComponents() {
		BoxLayout layout = new BoxLayout(this, BoxLayout.LINE_AXIS);
		setLayout(layout);
		
		add(Box.createRigidArea(new Dimension(5, 0)));
		add(hotSpot);
		add(Box.createRigidArea(new Dimension(5, 0)));
		add(nameLabel);
        add(Box.createRigidArea(new Dimension(5, 0)));
		
		validate();
	}
}
