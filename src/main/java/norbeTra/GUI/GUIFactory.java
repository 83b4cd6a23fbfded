/*
 * Static helpers that build bordered Swing panels. Two of them use RelativeLayout, where each
 * child is added under a string name and placed by constraints against "_container" or against
 * other children. makeGridPanel places components in a GridLayout instead.
 */
package norbeTra.GUI;

import com.brunchboy.util.swing.relativelayout.AttributeConstraint;
import com.brunchboy.util.swing.relativelayout.AttributeType;
import com.brunchboy.util.swing.relativelayout.RelativeLayout;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class GUIFactory 
{	
	/**
	 * Creates a panel with text fields that can be navigated with the mouse
	 * or keyboard. The TAB key order is the order the fields appear in the 
	 * list parameter.
	 * @param title Panel title
	 * @param labels Labels of text fields
	 * @param fields Text fields
	 * @return Resulting panel
	 */
	public static JPanel makeTextFieldInputPanel(
			String title, List<String> labels, List<JTextField> fields)
	{
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), title));			
		
		RelativeLayout layout = new RelativeLayout();
		panel.setLayout(layout);
		
		// All labels are built first, so the widest one is known before any field is placed.
		List<JLabel> jlabels = new LinkedList<JLabel>();			
		Iterator<String> ilabels = labels.iterator();
		
		JLabel currentLabel = null;
		JLabel largestLabel = null;			
		int currentWidth = 0, largestWidth = 0;

		if (ilabels.hasNext()) {
			while (ilabels.hasNext()) {
				currentLabel = new JLabel(ilabels.next());
				jlabels.add(currentLabel);
				currentWidth = currentLabel.getPreferredSize().width;
				if (currentWidth > largestWidth) {
					largestLabel = currentLabel;
					largestWidth = currentWidth;
				}
			}
			
			// largestLabel stays null only when every label has zero preferred width; the last
			// label then serves as the column anchor.
			if (largestLabel == null) {
				largestLabel = currentLabel;
			}			
		} else {
			// empty panel
			return panel;
		}
		
		Iterator<JTextField> ifields = fields.iterator();		
		Iterator<JLabel> ijlabels = jlabels.iterator();
		
		// Children are named by their hashCode strings. Every field's left edge is tied to the
		// widest label, so all fields start in one column; with labels "Name" and "Description",
		// fields begin 15 pixels right of the "Description" label.
		String largestLabelString = Integer.toString(largestLabel.hashCode());		
		String lastFieldString = "_container"; 
		AttributeType alignTo = AttributeType.TOP;
		
		// Pairs labels and fields in list order and stops at the shorter list; extra labels or
		// fields are not added.
		while (ifields.hasNext() && ijlabels.hasNext()) {

			JLabel label = ijlabels.next();
			String labelString = Integer.toString(label.hashCode());
			
			JTextField field = ifields.next();
			String fieldString = Integer.toString(field.hashCode());
			
			// label
			panel.add(label, labelString);
			layout.addConstraint(labelString, AttributeType.LEFT, 
					new AttributeConstraint("_container", AttributeType.LEFT, 15));

			// label - text field
			layout.addConstraint(labelString, AttributeType.VERTICAL_CENTER, 
					new AttributeConstraint(fieldString, AttributeType.VERTICAL_CENTER, 0));
			
			// text field
			panel.add(field, fieldString);
			layout.addConstraint(fieldString, AttributeType.LEFT, 
					new AttributeConstraint(largestLabelString, AttributeType.RIGHT, 15));		
			
			// text field - container
			layout.addConstraint(fieldString, AttributeType.RIGHT, 
					new AttributeConstraint("_container", AttributeType.RIGHT, -15));
			// The first field sits 10 pixels below the container top, because alignTo starts as
			// TOP; each later field sits 10 pixels below the previous field's bottom.
			layout.addConstraint(fieldString, AttributeType.TOP, 
					new AttributeConstraint(lastFieldString, alignTo, 10));
			
			// Remembering the last field lets the next row, and the sentinel afterwards, chain
			// below it.
			lastFieldString = fieldString;
			alignTo = AttributeType.BOTTOM;
		}
		
		// a sentinel at the end which is anchored to the last field.
		// helps extend the preferred size of the enclosing panel when fields are added
		final int PREFERRED_DIM = 10;
		JLabel separator = new JLabel();
		separator.setPreferredSize(new Dimension(0, PREFERRED_DIM));
		panel.add(separator, "separator");
		layout.addConstraint("separator", AttributeType.LEFT, 
				new AttributeConstraint("_container", AttributeType.LEFT, 15));
		layout.addConstraint("separator", AttributeType.RIGHT, 
				new AttributeConstraint("_container", AttributeType.RIGHT, -15));
		// If no field was added, lastFieldString is still "_container", so the sentinel is tied to
		// the container's bottom.
		layout.addConstraint("separator", AttributeType.TOP, 
				new AttributeConstraint(lastFieldString, AttributeType.BOTTOM, 0));
		
		return panel;
	}
	
	public static JPanel makeGridPanel(JComponent[][] components)
	{
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEtchedBorder());
		
		// A null array, no rows, or an empty first row all give an empty bordered panel with the
		// default layout.
		if (components == null) {
			return panel;
		}
		if (components.length == 0) {
			return panel;
		}
		if (components[0].length == 0) {
			return panel;
		}
		
		
		// Because the row count is non-zero, GridLayout works out the columns from the component
		// count, so rows of other lengths still fill cells in reading order.
		GridLayout layout = new GridLayout(components.length, components[0].length);	
		panel.setLayout(layout);
		
		for (int i = 0; i < components.length; i++) {
			for (int j = 0; j < components[i].length; j++) {
				panel.add(components[i][j]);
			}
		}
		
		panel.validate();
		return panel;
	}

	/**
	 * Creates a properties window panel with a default text field containing the component's name
	 * @param nameField Name text field
	 * @param content Additional panel components
	 * @return Resulting panel
	 */
	public static JPanel makePropertiesWindowGeneralPanel(JTextField nameField, JPanel content)
	{
		JPanel panel = new JPanel();
		RelativeLayout layout = new RelativeLayout();
		panel.setLayout(layout);
		
		JSeparator separator1 = new JSeparator();
		
		panel.add(nameField, "nameField");
		// The name field sits 60 pixels from the left edge, 15 from the right and 20 below the
		// top.
		layout.addConstraint("nameField", AttributeType.LEFT, new AttributeConstraint("_container", AttributeType.LEFT, 60));
		layout.addConstraint("nameField", AttributeType.RIGHT, new AttributeConstraint("_container", AttributeType.RIGHT, -15));
		layout.addConstraint("nameField", AttributeType.TOP, new AttributeConstraint("_container", AttributeType.TOP, 20));
		
		panel.add(separator1, "separator");
		layout.addConstraint("separator", AttributeType.LEFT, new AttributeConstraint("_container", AttributeType.LEFT, 10));
		layout.addConstraint("separator", AttributeType.RIGHT, new AttributeConstraint("_container", AttributeType.RIGHT, -10));
		// The separator spans the width with 10-pixel margins, 20 pixels below the name field.
		layout.addConstraint("separator", AttributeType.TOP, new AttributeConstraint("nameField", AttributeType.BOTTOM, 20));
		
		// Without content the panel holds only the name field and the separator; otherwise content
		// sits 15 pixels below the separator with the same side margins.
		if (content != null) {
			panel.add(content, "content");
			layout.addConstraint("content", AttributeType.LEFT, new AttributeConstraint("_container", AttributeType.LEFT, 10));
			layout.addConstraint("content", AttributeType.RIGHT, new AttributeConstraint("_container", AttributeType.RIGHT, -10));
			layout.addConstraint("content", AttributeType.TOP, new AttributeConstraint("separator", AttributeType.BOTTOM, 15));
		}
		
		panel.validate();
		return panel;
	}
		
}
