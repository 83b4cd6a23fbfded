/*
 * Builds the right-click popup for empty diagram space. It is a popup menu holding the Create
 * Module submenu, which CreateModuleMenuFactory makes for the same frame.
 */
package norbeTra.GUI.structureWindow.popups;

import norbeTra.GUI.PopupFactory;
import norbeTra.GUI.structureWindow.StructureWindowFrame;
import norbeTra.GUI.structureWindow.menu.structure.CreateModuleMenuFactory;

/**
 * Responsible for assembling the create module popup menu
 */
public class CreateModulePopupFactory implements PopupFactory {

    private CreateModulePopupMenu menu;
    private StructureWindowFrame frame;
    
    public CreateModulePopupFactory(StructureWindowFrame frame) {
        this.frame = frame;
        createPopupMenu();
    }
    
    public void createPopupMenu() {
        menu = new CreateModulePopupMenu();
        // Each call builds a fresh submenu and re-reads ModuleNames.txt. The new-module location
        // is static in CreateModuleMenu, so it is shared with every other such menu.
        CreateModuleMenuFactory factory = new CreateModuleMenuFactory(frame);
        menu.setCreateModuleMenu(factory.getMenu());
    }
    
    public CreateModulePopupMenu getPopupMenu() {
        return menu;
    }
}
