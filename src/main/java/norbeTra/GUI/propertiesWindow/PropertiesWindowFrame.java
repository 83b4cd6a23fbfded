/*
 * Opens a non-resizable window, titled with the module's name, that hosts the properties panel the
 * module supplies; if the module returns no panel, the frame is never shown.
 */
package norbeTra.GUI.propertiesWindow;

import javax.swing.JFrame;
import javax.swing.JPanel;

import norbeTra.API.modules.Module;
import norbeTra.Config;
import norbeTra.util.Util;

public class PropertiesWindowFrame extends JFrame {
        private static final long serialVersionUID = -6191920504911037043L;

        private JPanel propertiesPanel;

        public PropertiesWindowFrame(Module module) {
                super(Config.PROPERTIES_WINDOW_NAME + " - " + module.getName());
                setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                setPreferredSize(Config.PROPERTIES_WINDOW_DEFAULT_SIZE);
                setResizable(false);

                propertiesPanel = module.getPropertiesPanel();

                initComponents();
        }

        private void initComponents() {
                if (propertiesPanel != null) {
                        add(propertiesPanel);
                        pack();
                        Util.centreFrame(this);
                        setVisible(true);
                        // Runs after setVisible, so the frame ends up at the panel's preferred
                        // size rather than the Config default set in the constructor.
                        setSize(propertiesPanel.getPreferredSize());
                }
        }
}
