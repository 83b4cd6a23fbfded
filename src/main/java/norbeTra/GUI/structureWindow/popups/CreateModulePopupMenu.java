package norbeTra.GUI.structureWindow.popups;

import java.awt.Point;

import javax.swing.JPopupMenu;

/**
 * Popup menu that wraps a create-module submenu and forwards the click location to it.
 */
public class CreateModulePopupMenu extends JPopupMenu {

    private static final long serialVersionUID = -5093546053431294615L;
    
    /** Reference to the create module submenu */
    private CreateModuleMenu menu;
    
    /**
     * Sets the location where new modules will be created
     * 
     * @param location
     */
    public void setNewModuleLocation(Point location) {
        menu.setNewModuleLocation(location);
    }
    
    /**
     * Adds a submenu for creating new modules
     */
    public void setCreateModuleMenu(CreateModuleMenu menu) {
        this.menu = menu;
        add(menu);
    }

}
