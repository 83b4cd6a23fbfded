/*
 * Edits an oscillator module's name and its four wave parameters: start, minimum and maximum
 * values as doubles, and the period duration as an int. The constructor copies the values from the
 * module into fields, then builds a General tab whose text fields show them as strings. When the
 * base panel calls setModuleProperties on OK or Apply, the texts are parsed back. Each setter runs
 * only if its parsed value differs from the cached one, after which the cache holds the new value.
 */
package norbeTra.GUI.propertiesWindow;

import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import norbeTra.API.modules.OscillatorModule;
import norbeTra.GUI.GUIFactory;

/**
 * Panel implementation for the properties window for Oscillator
 * modules.
 */
public class OscillatorModulePropertiesWindowPanel extends PropertiesWindowPanel {
        private static final long serialVersionUID = 1L;

        private OscillatorModule module;
        
        private String name;
        
        private JTextField nameField;
        
        /**
         * Values as last read from or written to the module; setModuleProperties compares the
         * parsed field text against them.
         */
        private double startValue;
        private double minValue;
        private double maxValue;
        private int periodDuration;

        
        private JTextField startField;
        private JTextField minField;
        private JTextField maxField;
        private JTextField periodField;
   

        /**
         * Builds the properties window for the given module.
         * 
         * @param module
         */
        public OscillatorModulePropertiesWindowPanel(OscillatorModule module) {
                this.module = module;

                // Name
                name = module.getName();                
                startValue = module.getStartValue();
                minValue = module.getMinValue();
                maxValue = module.getMaxValue();
                periodDuration = module.getPeriodDuration();
                
                JPanel generalPanel = makeGeneralPanel();

                addTab("General", generalPanel);

                validate();
        }

        /**
         * Returns the default size of the properties window.
         * 
         * {@inheritDoc}
         */
        public Dimension getPreferredSize() {
                // Fixed at 300 by 400 pixels, unlike the sibling panels, which return a Config
                // constant.
                return new Dimension(300, 400);
        }

        /**
         * Creates the panel with the general properties.
         * @return
         */
        private JPanel makeGeneralPanel() {
                // Name
                nameField = new JTextField(name);

                // Wave Parameters
                List<String> labels = new LinkedList<String>();
                // Labels and fields are added in matching order, so the label at each position
                // describes the field at the same position of the other list.
                labels.add("Start Value:");
                labels.add("Min Value:");
                labels.add("Max Value:");
                labels.add("Period Duration:");
                
                startField = new JTextField(Double.toString(startValue));
                minField = new JTextField(Double.toString(minValue));
                maxField = new JTextField(Double.toString(maxValue));
                // The period is shown as an integer string, 50 becoming "50", and must parse back
                // with Integer.parseInt.
                periodField = new JTextField(Integer.toString(periodDuration));
                
                List<JTextField> fields = new LinkedList<JTextField>();
                fields.add(startField);
                fields.add(minField);
                fields.add(maxField);
                fields.add(periodField);
                
                JPanel panel = GUIFactory.makeTextFieldInputPanel("Sine Wave Parameters",
                                labels, fields);

                return GUIFactory.makePropertiesWindowGeneralPanel(nameField, panel);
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
                        module.setName(name);
                }
                
                // All four texts are parsed before any wave setter runs, so one bad entry, such as
                // "1.5" in the period field, throws NumberFormatException and leaves all four wave
                // values on the module unchanged; a name change above has already been applied by
                // then.
                double startFieldValue = Double.parseDouble(startField.getText());
                double minFieldValue = Double.parseDouble(minField.getText());
                double maxFieldValue = Double.parseDouble(maxField.getText());
                int periodFieldValue = Integer.parseInt(periodField.getText());

                // Comparison is on parsed values, not text: changing "0.5" to "0.50" parses to the
                // same double, so nothing is sent.
                if (startValue != startFieldValue) {
                        startValue = startFieldValue;
                        module.setStartValue(startValue);
                }
                if (minValue != minFieldValue) {
                        minValue = minFieldValue;
                        module.setMinValue(minValue);
                }
                if (maxValue != maxFieldValue) {
                        maxValue = maxFieldValue;
                        module.setMaxValue(maxValue);
                }
                if (periodDuration != periodFieldValue) {
                        periodDuration = periodFieldValue;
                        module.setPeriodDuration(periodDuration);
                }
        }
}
