/*
 * Edits a shape repeater module across three tabs. General holds the name, a shape preview
 * selector and width and height fields; Rendering Options and Shape Placement are delegated to
 * option panels from the components package. The constructor caches the module's current name,
 * size text, shape, rendering options and tiling options, and builds the tabs from them.
 * setModuleProperties later compares each widget against its cached value, calls the module setter
 * only on a difference and then updates the cache, so a later Apply or OK compares against what
 * was last sent.
 */
package norbeTra.GUI.propertiesWindow;

import com.brunchboy.util.swing.relativelayout.AttributeConstraint;
import com.brunchboy.util.swing.relativelayout.AttributeType;
import com.brunchboy.util.swing.relativelayout.RelativeLayout;

import java.awt.Dimension;
import java.awt.Shape;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import norbeTra.API.modules.ShapeRepeaterModule;
import norbeTra.API.rendering.DimensionDouble;
import norbeTra.API.rendering.ShapeRenderingOptions;
import norbeTra.API.rendering.TilingOptions;
import norbeTra.Config;
import norbeTra.GUI.GUIFactory;
import norbeTra.GUI.propertiesWindow.components.ShapePreviewPanel;
import norbeTra.GUI.propertiesWindow.components.ShapeRenderingOptionsPanel;
import norbeTra.GUI.propertiesWindow.components.TilingOptionsPanel;

/**
 * Panel implementation for the properties window for Shape
 * modules.
 */
public class ShapeModulePropertiesWindowPanel extends PropertiesWindowPanel {
        private static final long serialVersionUID = 3519227383684088980L;

        private ShapeRepeaterModule shapeModule;

        private String name;
        private JTextField nameField;

        /**
         * Width and height are cached as the text shown in the fields, so a change is detected by
         * text, not by numeric value.
         */
        private DimensionDouble size;
        private String width, height;
        private JTextField widthField;
        private JTextField heightField;

        private ShapePreviewPanel shapePanel;
        private Shape shape;

        private ShapeRenderingOptionsPanel renderOptsPanel;
        private ShapeRenderingOptions renderOpts;

        private TilingOptionsPanel tilingOptsPanel;
        private TilingOptions tilingOpts;

        /**
         * Builds the properties window for the given module.
         *
         * @param shapeModule
         */
        public ShapeModulePropertiesWindowPanel(ShapeRepeaterModule shapeModule) {
                this.shapeModule = shapeModule;

                name = shapeModule.getName();
                size = shapeModule.getSize();
                width = Double.toString(size.getWidth());
                height = Double.toString(size.getHeight());
                // The fields are created here, before makeGeneralPanel, because its anonymous
                // lists add widthField and heightField at the moment they are built; created
                // later, the lists would hold null.
                widthField = new JTextField(width);
                heightField = new JTextField(height);

                shape = shapeModule.getShape();
                renderOpts = shapeModule.getRenderingOptions();
                tilingOpts = shapeModule.getTilingOptions();

                // Unlike the general panel, the option panels are kept in fields because
                // setModuleProperties reads the edited options back from them.
                JPanel generalPanel = makeGeneralPanel();
                renderOptsPanel = makeRenderingOptionsPanel();
                tilingOptsPanel = makeTilingOptionsPanel();

                addTab("General", generalPanel);
                addTab("Rendering Options", renderOptsPanel);
                addTab("Shape Placement", tilingOptsPanel);

                validate();
        }

        /**
         * Returns the default size of the properties window.
         *
         * {@inheritDoc}
         */
        public Dimension getPreferredSize() {
                return Config.SHAPE_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE;
        }

        /**
         * Creates the panel with the general properties.
         *
         * @return
         */
        private JPanel makeGeneralPanel() {
                JPanel panel = new JPanel();
                RelativeLayout layout = new RelativeLayout();
                panel.setLayout(layout);

                // Name
                nameField = new JTextField(name);

                // Separator
                JSeparator separator1 = new JSeparator();

                // Shape
                shapePanel = new ShapePreviewPanel();
                // The preview is kept in a field because setModuleProperties reads the chosen
                // shape back from it.
                shapePanel.selectShape(shape);

                // An anonymous LinkedList subclass whose instance initialiser adds the labels, in
                // the same order as the fields below; it declares a serialVersionUID because
                // LinkedList is serializable.
                List<String> sizeLabels = new LinkedList<String>() {
                        private static final long serialVersionUID = 1L;
                        {
                                add("Width:");
                                add("Height:");
                        }
                };
                List<JTextField> sizeFields = new LinkedList<JTextField>() {
                        private static final long serialVersionUID = 1L;
                {
                        add(widthField);
                        add(heightField);}
                };

                JPanel sizePanel = GUIFactory.makeTextFieldInputPanel("Shape Size", sizeLabels, sizeFields);

                // Components stack vertically: name 20 pixels from the top, separator 20 below it,
                // preview 10 below the separator, size inputs 10 below the preview. Each is
                // stretched to 10 pixels from both sides, except the name, which starts 60 from
                // the left and ends 15 from the right.
                panel.add(nameField, "nameField");
                layout.addConstraint("nameField", AttributeType.LEFT, new AttributeConstraint(
                                "_container", AttributeType.LEFT, 60));
                layout.addConstraint("nameField", AttributeType.RIGHT, new AttributeConstraint(
                                "_container", AttributeType.RIGHT, -15));
                layout.addConstraint("nameField", AttributeType.TOP, new AttributeConstraint(
                                "_container", AttributeType.TOP, 20));

                panel.add(separator1, "separator");
                layout.addConstraint("separator", AttributeType.LEFT, new AttributeConstraint(
                                "_container", AttributeType.LEFT, 10));
                layout.addConstraint("separator", AttributeType.RIGHT, new AttributeConstraint(
                                "_container", AttributeType.RIGHT, -10));
                layout.addConstraint("separator", AttributeType.TOP, new AttributeConstraint(
                                "nameField", AttributeType.BOTTOM, 20));

                panel.add(shapePanel, "shapePanel");
                layout.addConstraint("shapePanel", AttributeType.LEFT, new AttributeConstraint(
                                "_container", AttributeType.LEFT, 10));
                layout.addConstraint("shapePanel", AttributeType.RIGHT, new AttributeConstraint(
                                "_container", AttributeType.RIGHT, -10));
                layout.addConstraint("shapePanel", AttributeType.TOP, new AttributeConstraint(
                                "separator", AttributeType.BOTTOM, 10));

                panel.add("sizePanel", sizePanel);
                layout.addConstraint("sizePanel", AttributeType.LEFT, new AttributeConstraint(
                                "_container", AttributeType.LEFT, 10));
                layout.addConstraint("sizePanel", AttributeType.RIGHT, new AttributeConstraint(
                                "_container", AttributeType.RIGHT, -10));
                layout.addConstraint("sizePanel", AttributeType.TOP, new AttributeConstraint(
                                "shapePanel", AttributeType.BOTTOM, 10));

                panel.validate();

                return panel;
        }

        private ShapeRenderingOptionsPanel makeRenderingOptionsPanel() {
                // Both option panels start from the options read in the constructor, which
                // setModuleProperties later compares with what the panels return.
                return new ShapeRenderingOptionsPanel(renderOpts);
        }

        private TilingOptionsPanel makeTilingOptionsPanel() {
                return new TilingOptionsPanel(tilingOpts);
        }

        /**
         * Updates the values in the module and edits it's properties.
         *
         * {@inheritDoc}
         */
        @Override
        protected void setModuleProperties() {
                if (name.compareTo(nameField.getText()) != 0) {
                        name = nameField.getText();
                        shapeModule.setName(name);
                }

                // A change to either dimension resends both; a non-numeric entry throws
                // NumberFormatException after the name has already been applied, and again on a
                // later OK, since the text is kept only once it has parsed.
                if (width.compareTo(widthField.getText()) != 0 || height.compareTo(heightField.getText()) != 0) {
                        // With width "2.0" and the field edited to "2", the texts differ, so
                        // setSize(2.0, height) is sent although the value is unchanged, and "2"
                        // becomes the cached text.
                        shapeModule.setSize(Double.parseDouble(widthField.getText()), Double.parseDouble(heightField.getText()));
                        width = widthField.getText();
                        height = heightField.getText();
                }

                // A null selection leaves the module's shape as it is; otherwise equals decides
                // whether the chosen shape differs from the cached one.
                Shape selectedShape = shapePanel.getSelectedShape();
                if (selectedShape != null && !shapePanel.getSelectedShape().equals(shape)) {
                        shape = shapePanel.getSelectedShape();
                        shapeModule.setShape(shape);
                }

                // Check if the rendering options changed
                if (!renderOpts.equals(renderOptsPanel.getRenderingOptions())) {
                        // Whether a change is seen depends on the options classes' equals; only
                        // then are the cache and the module updated.
                        renderOpts = renderOptsPanel.getRenderingOptions();
                        shapeModule.setRenderingOptions(renderOpts);
                }

                // Check if the tiling options changed
                if (!tilingOpts.equals(tilingOptsPanel.getTilingOptions())) {
                        tilingOpts = tilingOptsPanel.getTilingOptions();
                        shapeModule.setTilingOptions(tilingOpts);
                }
        }
}
