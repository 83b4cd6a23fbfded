package norbeTra.GUI.propertiesWindow.components;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import norbeTra.API.warps.SurfaceWarp;
import norbeTra.API.warps.WarpParameter;
import norbeTra.GUI.GUIFactory;

/**
 * Shows one labelled field per parameter of a warp, its description as the field's tooltip.
 */
public class SurfaceWarpParamsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private SurfaceWarp warp;

    /** The parameter fields by parameter name */
    private Map<String, JTextField> fields;

    public SurfaceWarpParamsPanel(SurfaceWarp warp) {
	setLayout(new BorderLayout());
	setWarp(warp);
    }

    /**
     * Shows the parameters of another warp.
     */
    public void setWarp(SurfaceWarp warp) {
	this.warp = warp;
	fields = new LinkedHashMap<String, JTextField>();
	List<String> labels = new LinkedList<String>();
	// Sorted by name, so the fields come in the same order however the warp returns its names; the
	// LinkedHashMap keeps that order, matching the labels list.
	for (String name : new TreeSet<String>(warp.getParameters())) {
	    WarpParameter parameter = warp.getParameter(name);
	    JTextField field = new JTextField(Double.toString(parameter.getValue()));
	    field.setToolTipText(parameter.getDescription());
	    labels.add(name + ":");
	    fields.put(name, field);
	}

	// Cleared only once the new fields exist; revalidate and repaint put the new contents on
	// screen in place of the old warp's.
	removeAll();
	if (fields.isEmpty()) {
	    add(new JLabel(" The " + warp.getWarpName() + " warp has no parameters."), BorderLayout.NORTH);
	} else {
	    add(GUIFactory.makeTextFieldInputPanel(warp.getWarpName() + " Parameters", labels,
		    new LinkedList<JTextField>(fields.values())), BorderLayout.NORTH);
	}
	revalidate();
	repaint();
    }

    /**
     * Returns the warp shown, with the values typed in set on its parameters. A value that is not
     * a number or that the parameter refuses is not applied, and the user is told.
     */
    public SurfaceWarp getWarp() {
	// Each field is applied on its own, so one bad value leaves the other parameters set.
	for (Map.Entry<String, JTextField> entry : fields.entrySet()) {
	    WarpParameter parameter = warp.getParameter(entry.getKey());
	    String text = entry.getValue().getText();
	    try {
		parameter.setValue(Double.parseDouble(text));
	    } catch (IllegalArgumentException e) {
		entry.getValue().setText(Double.toString(parameter.getValue()));
		JOptionPane.showMessageDialog(this, "\"" + text + "\" is not a valid value for " + entry.getKey()
			+ " (" + parameter.getDescription() + "); it stays " + parameter.getValue() + ".",
			"Invalid Parameter", JOptionPane.WARNING_MESSAGE);
	    }
	}
	// The same instance that was passed in, with its parameters changed in place.
	return warp;
    }
}
