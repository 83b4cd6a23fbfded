/*
 * Visualises a module's output when the module implements Visualisable, passing it a new
 * ModuleVisualiser built for that module.
 */
package norbeTra.GUI.structureWindow.popups;

import java.awt.event.ActionEvent;

import norbeTra.API.modules.Module;
import norbeTra.API.modules.ModuleVisualiser;
import norbeTra.API.modules.Visualisable;
import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.AbstractModulePanel;

public class VisualiseModuleAction extends AbstractMenuAction {

    private static final long serialVersionUID = 1L;
    private AbstractModulePanel modulePanel;
    
    public VisualiseModuleAction(AbstractModulePanel panel) {
        super("Visualise", "Opens a Canvas Window visualising this module's output.");
        modulePanel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // Unlike the properties action, this looks the module up from the panel on each
        // invocation.
        Module module = modulePanel.getModuleInstance();

        // Modules that do not implement Visualisable are skipped silently, so the action does
        // nothing for them.
        if ( module instanceof Visualisable ) {
            ((Visualisable)module).visualise( new ModuleVisualiser( module ) );
        }
    }
    
}
