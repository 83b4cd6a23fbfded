/*
 * Edits a merge module's name and merge type inside the shared properties window. The constructor
 * reads both values from the module and builds a General tab with a name field and a combo box
 * listing each MergeType constant. On OK or Apply the base panel calls setModuleProperties, which
 * compares the widgets with the cached values. It calls the module's setters only for what
 * differs, then stores the new values so the next call compares against them.
 */
package norbeTra.GUI.propertiesWindow;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import norbeTra.API.modules.Merge2In1OutModule;
import norbeTra.API.modules.Merge2In1OutModule.MergeType;
import norbeTra.Config;
import norbeTra.GUI.GUIFactory;

/**
 * Panel implementation for the properties window for Merge 2 in 1 out
 * modules.
 */
public class Merge2In1OutPropertiesWindowPanel extends PropertiesWindowPanel implements ActionListener {
        private static final long serialVersionUID = 1L;

        private Merge2In1OutModule mergeModule;

        private String name;
        private JTextField nameField;

        /**
         * Holds the toString of each entry of types in the same order, so a combo index is also an
         * index into types.
         */
        JComboBox mergeBox;
        /**
         * The merge type last read from or written to the module; setModuleProperties compares the
         * combo selection against it.
         */
        MergeType mergeType;
        MergeType[] types;

        /**
         * Constructor method
         * @param mergeModule
         */
        public Merge2In1OutPropertiesWindowPanel(Merge2In1OutModule mergeModule) {

                this.mergeModule = mergeModule;
                name = mergeModule.getName();

                mergeType = mergeModule.getMergeType();

                JPanel generalPanel = makeGeneralPanel();

                addTab("General", generalPanel);

                validate();
        }

        /**
         * Creates the panel with the general properties.
         * @return
         */
        private JPanel makeGeneralPanel() {
                // Name
                nameField = new JTextField(name);

                // Merge types box
                JPanel panel = new JPanel();
                panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                                .createEtchedBorder(), "Merge Type"));
                types =  MergeType.values();
                String[] typeNames = new String[types.length];
                for(int i = 0; i < types.length; i++){
                        typeNames[i] = types[i].toString();
                }

                mergeBox = new JComboBox(typeNames);
                selectMergeType(mergeType);
                panel.add(mergeBox);

                return GUIFactory.makePropertiesWindowGeneralPanel(nameField, panel);
        }

        /**
         * Selects the combo entry whose constant is identical to type; enum constants are
         * singletons, so == is enough. With no match, for example null, the combo keeps its
         * current selection, which just after construction is the first entry.
         */
        private void selectMergeType(MergeType type){
                for(int i = 0; i < types.length; i++){
                        if(type == types[i]){
                                mergeBox.setSelectedIndex(i);
                                return;
                        }
                }
        }


        /**
         * Returns the default size of the properties window.
         *
         * {@inheritDoc}
         */
        public Dimension getPreferredSize() {
                return Config.MERGE_2IN_1OUT_PROPERTIES_WINDOW_DEFAULT_SIZE;
        }

        /**
         * Updates the values in the module and edits it's properties.
         *
         * {@inheritDoc}
         */
        @Override
        protected void setModuleProperties() {
                // Only a changed name reaches the module: with name "Merge" and the field still
                // reading "Merge", compareTo returns 0 and setName is not called.
                if (name.compareTo(nameField.getText()) != 0) {
                        name = nameField.getText();
                        mergeModule.setName(name);
                }

                // The selected index maps back through types because the combo was filled from
                // that same array.
                MergeType selectedType = types[mergeBox.getSelectedIndex()];
                if(mergeType != selectedType){
                        mergeType = selectedType;
                        mergeModule.setMergeType(mergeType);
                }
        }
}
