/*
 * Edits a grid repeater module's name and its tiling options in a single General tab. The
 * constructor reads both from the module, and the options are shown in a TilingOptionsPanel placed
 * flush with the container's left, right and top edges. setModuleProperties pushes the name or the
 * options only when they differ from the values last read or applied, then keeps the new values
 * for the next comparison.
 */
package norbeTra.GUI.propertiesWindow;

import com.brunchboy.util.swing.relativelayout.AttributeConstraint;
import com.brunchboy.util.swing.relativelayout.AttributeType;
import com.brunchboy.util.swing.relativelayout.RelativeLayout;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTextField;

import norbeTra.API.modules.GridRepeaterModule;
import norbeTra.API.rendering.TilingOptions;
import norbeTra.Config;
import norbeTra.GUI.GUIFactory;
import norbeTra.GUI.propertiesWindow.components.TilingOptionsPanel;

/**
 * The properties window panel for <code>GridRepeaterModule</code>s.
 * 
 */
public class GridRepeaterModulePropertiesWindowPanel extends PropertiesWindowPanel{
    private static final long serialVersionUID = 1L;

    private GridRepeaterModule module;

    private String name;

    private JTextField nameField;

    private TilingOptions tilingOpts;

    private TilingOptionsPanel tilingOptsPanel;

    public GridRepeaterModulePropertiesWindowPanel(
            GridRepeaterModule module) {
        this.module = module;
        this.name = module.getName();
        this.tilingOpts = module.getTilingOptions();

        JPanel generalPanel = makeGeneralPanel();
        addTab("General", generalPanel);
        validate();
    }

    @Override
    public Dimension getPreferredSize() {
        return Config.GRID_REPEATER_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE;
    }

    private JPanel makeGeneralPanel() {
        nameField = new JTextField(name);
        JPanel panel = new JPanel();
        RelativeLayout layout = new RelativeLayout();
        panel.setLayout(layout);

        tilingOptsPanel = new TilingOptionsPanel(tilingOpts);

        panel.add(tilingOptsPanel, "tilingOptsPanel");
        layout.addConstraint("tilingOptsPanel", AttributeType.LEFT,
                new AttributeConstraint("_container", AttributeType.LEFT, 0));
        layout.addConstraint("tilingOptsPanel", AttributeType.RIGHT,
                new AttributeConstraint("_container", AttributeType.RIGHT, 0));
        layout.addConstraint("tilingOptsPanel", AttributeType.TOP,
                new AttributeConstraint("_container", AttributeType.TOP, 0));

        // The name field and the tiling panel are handed to GUIFactory together, which builds the
        // tab that is returned.
        return GUIFactory.makePropertiesWindowGeneralPanel(nameField, panel);
    }

    @Override
    protected void setModuleProperties() {
        if (name.compareTo(nameField.getText()) != 0) {
            name = nameField.getText();
            module.setName(name);
        }

        // The options are compared with equals, and the value stored and passed to the module
        // comes from a second call to getTilingOptions.
        if (!tilingOpts.equals(tilingOptsPanel.getTilingOptions())) {
            tilingOpts = tilingOptsPanel.getTilingOptions();
            module.setTilingOptions(tilingOpts);
        }

    }

}
