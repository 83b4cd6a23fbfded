/*
 * Edits a grid module's name, row count and column count in a single General tab. The constructor
 * records the module's values as strings, and makeGeneralPanel lays out text fields filled with
 * them. setModuleProperties pushes only the fields whose text differs from those records, parsing
 * the counts as integers, and updates each record after its push.
 */
package norbeTra.GUI.propertiesWindow;

import com.brunchboy.util.swing.relativelayout.AttributeConstraint;
import com.brunchboy.util.swing.relativelayout.AttributeType;
import com.brunchboy.util.swing.relativelayout.RelativeLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import norbeTra.API.modules.GridModule;
import norbeTra.Config;

/**
 * A properties window panel for <code>GridModule</code>s.
 * 
 */
public class GridModulePropertiesWindowPanel extends PropertiesWindowPanel
{
    private static final long serialVersionUID = 3519227383684088980L;

    private GridModule gridModule;

    private String name;

    /**
     * The counts are kept as text so they can be compared directly with what the fields contain.
     */
    private String rows;

    private String cols;

    private JTextField nameField;

    private JTextField rowsField;

    private JTextField colsField;

    public GridModulePropertiesWindowPanel(GridModule gridModule) {
        this.gridModule = gridModule;
        name = gridModule.getName();
        rows = Integer.toString(gridModule.getNumRows());
        cols = Integer.toString(gridModule.getNumCols());

        JPanel generalPanel = makeGeneralPanel();
        addTab("General", generalPanel);
        validate();
    }

    @Override
    public Dimension getPreferredSize() {
        return Config.GRID_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE;
    }

    private JPanel makeGeneralPanel() {
        JPanel panel = new JPanel();
        RelativeLayout layout = new RelativeLayout();
        panel.setLayout(layout);

        nameField = new JTextField(name);
        JSeparator separator1 = new JSeparator();

        JLabel rowsLabel = new JLabel("Number of Rows:");
        rowsField = new JTextField(rows);
        JLabel colsLabel = new JLabel("Number of Columns:");
        colsField = new JTextField(cols);

        panel.add(nameField, "nameField");
        layout.addConstraint("nameField", AttributeType.LEFT,
                new AttributeConstraint("_container", AttributeType.LEFT, 60));
        layout.addConstraint("nameField", AttributeType.RIGHT,
                new AttributeConstraint("_container", AttributeType.RIGHT, -15));
        layout.addConstraint("nameField", AttributeType.TOP,
                new AttributeConstraint("_container", AttributeType.TOP, 20));

        panel.add(separator1, "separator1");
        layout.addConstraint("separator1", AttributeType.LEFT,
                new AttributeConstraint("_container", AttributeType.LEFT, 10));
        layout.addConstraint("separator1", AttributeType.RIGHT,
                new AttributeConstraint("_container", AttributeType.RIGHT, -10));
        layout.addConstraint("separator1", AttributeType.TOP,
                new AttributeConstraint("nameField", AttributeType.BOTTOM, 20));

        panel.add(rowsLabel, "rowsLabel");
        layout.addConstraint("rowsLabel", AttributeType.LEFT,
                new AttributeConstraint("_container", AttributeType.LEFT, 15));
        // Each label's vertical centre is tied to its field, so the labels follow the fields,
        // which are stacked below the separator.
        layout.addConstraint("rowsLabel", AttributeType.VERTICAL_CENTER,
                new AttributeConstraint("rowsField", AttributeType.VERTICAL_CENTER, 0));

        panel.add(rowsField, "rowsField");
        // Both number fields start 15 px to the right of the column label, the longer of the two
        // labels, so the fields share one left edge.
        layout.addConstraint("rowsField", AttributeType.LEFT,
                new AttributeConstraint("colsLabel", AttributeType.RIGHT, 15));
        layout.addConstraint("rowsField", AttributeType.RIGHT,
                new AttributeConstraint("_container", AttributeType.RIGHT, -15));
        layout.addConstraint("rowsField", AttributeType.TOP,
                new AttributeConstraint("separator1", AttributeType.BOTTOM, 10));

        panel.add(colsLabel, "colsLabel");
        layout.addConstraint("colsLabel", AttributeType.LEFT,
                new AttributeConstraint("_container", AttributeType.LEFT, 15));
        layout.addConstraint("colsLabel", AttributeType.VERTICAL_CENTER,
                new AttributeConstraint("colsField", AttributeType.VERTICAL_CENTER, 0));

        panel.add(colsField, "colsField");
        layout.addConstraint("colsField", AttributeType.LEFT,
                new AttributeConstraint("colsLabel", AttributeType.RIGHT, 15));
        layout.addConstraint("colsField", AttributeType.RIGHT,
                new AttributeConstraint("_container", AttributeType.RIGHT, -15));
        layout.addConstraint("colsField", AttributeType.TOP,
                new AttributeConstraint("rowsField", AttributeType.BOTTOM, 10));

        panel.validate();
        return panel;
    }

    @Override
    protected void setModuleProperties() {
        // The name is compared by exact text, so any difference, including case, is pushed to the
        // module.
        if (name.compareTo(nameField.getText()) != 0) {
            name = nameField.getText();
            gridModule.setName(name);
        }
        // The comparison is on raw text, so "05" counts as a change from "5". The text is kept
        // only once the module has taken it, so non-numeric text throws again on a later apply.
        if (rows.compareTo(rowsField.getText()) != 0) {
            // Parsing happens before anything is stored. A NumberFormatException from the rows
            // field ends the method, leaving an already-applied name change in place and the
            // columns field unchecked.
            gridModule.setNumRows(Integer.parseInt(rowsField.getText()));
            rows = rowsField.getText();
        }
        if (cols.compareTo(colsField.getText()) != 0) {
            gridModule.setNumCols(Integer.parseInt(colsField.getText()));
            cols = colsField.getText();
        }
    }

}
