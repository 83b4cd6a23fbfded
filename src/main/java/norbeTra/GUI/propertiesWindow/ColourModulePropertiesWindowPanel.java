/*
 * Lets the user rename one colour module and pick its colour. The constructor snapshots the name
 * and colour, and makeGeneralPanel builds a single General tab from them. setModuleProperties
 * sends a value to the module only when the name field or the chooser differs from its snapshot,
 * and then updates that snapshot.
 */
package norbeTra.GUI.propertiesWindow;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

import norbeTra.API.modules.ColourModule;
import norbeTra.Config;
import norbeTra.GUI.GUIFactory;

public class ColourModulePropertiesWindowPanel extends PropertiesWindowPanel{

	private static final long serialVersionUID = 1L;

	private ColourModule colourModule;

	private String name;
	private JTextField nameField;

	private Color colour;
	private JColorChooser colourChooser;
	
	/**
	 * The snapshots must be set before makeGeneralPanel, because the name field and the chooser
	 * are created from them.
	 */
	public ColourModulePropertiesWindowPanel(ColourModule module) {
		this.colourModule = module;
		this.name = module.getName();		
		this.colour = module.getColour();
		JPanel generalPanel = makeGeneralPanel();
		this.addTab("General", generalPanel);
		this.validate();
		
	}
	
	@Override
	public Dimension getPreferredSize() {
		return Config.COLOUR_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE;
	}
	
	private JPanel makeGeneralPanel() {
		this.nameField = new JTextField(name);
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Colour Selection"));
		this.colourChooser = new JColorChooser(colour);
		panel.add(colourChooser);
		// GUIFactory builds the General tab from the name field and the bordered chooser panel.
		return GUIFactory.makePropertiesWindowGeneralPanel(nameField, panel);
	}

	@Override
	protected void setModuleProperties() {
		if (this.name.compareTo(this.nameField.getText()) != 0) {
			this.name = this.nameField.getText();
			this.colourModule.setName(name);
		}
		// Color.equals compares RGBA values, so selecting an identical colour sends nothing.
		if(!this.colourChooser.getColor().equals(this.colour)) {
			this.colour = colourChooser.getColor();
			this.colourModule.setColour(colour);
		}
	}	

}
