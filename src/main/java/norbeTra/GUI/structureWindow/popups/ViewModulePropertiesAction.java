/*
 * Opens a properties window for a module, taking the module from the panel when the action is
 * built.
 */
package norbeTra.GUI.structureWindow.popups;

import java.awt.event.ActionEvent;

import norbeTra.API.modules.Module;
import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.propertiesWindow.PropertiesWindowFrame;
import norbeTra.GUI.structureWindow.AbstractModulePanel;

public class ViewModulePropertiesAction extends AbstractMenuAction {

    private static final long serialVersionUID = 2852290327134264443L;

    Module module;
    
    public ViewModulePropertiesAction(AbstractModulePanel modulePanel) {
        super("Properties", "Open the module properties window");
       
        // The module is captured once at construction, so every invocation uses this same module.
        module = modulePanel.getModuleInstance();
    }
    
    public void actionPerformed(ActionEvent e) {
        // A new window is created on every invocation, and no reference to it is kept here.
        new PropertiesWindowFrame(module);
    }

}
