/*
 * Lays a send port out as the mirror of a receive port, with the name label first and then the hot
 * spot. There are 5-pixel gaps around both, so connections leave from the right.
 */
package norbeTra.GUI.structureWindow;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;

import norbeTra.API.ports.Port;

public class DefaultSendPortPanel extends DefaultPortPanel {
	private static final long serialVersionUID = 1L;
	
	public DefaultSendPortPanel(Port port) {
		super(port);
	}

	@Override
	protected void addComponents() {
		BoxLayout layout = new BoxLayout(this, BoxLayout.LINE_AXIS);
		setLayout(layout);
		
		add(Box.createRigidArea(new Dimension(5, 0)));
		add(nameLabel);
		add(Box.createRigidArea(new Dimension(5, 0)));
		add(hotSpot);
        add(Box.createRigidArea(new Dimension(5, 0)));
		
		validate();
	}
}
