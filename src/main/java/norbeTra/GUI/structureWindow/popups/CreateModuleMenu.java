package norbeTra.GUI.structureWindow.popups;

import java.awt.Point;

import javax.swing.JMenu;

/**
 * A specialized menu object with semantic knowledge (and a static place to store) of the next module being created 
 *
 */
public class CreateModuleMenu extends JMenu {

    private static final long serialVersionUID = -8837820992745478250L;
    
    /** The location of the next module to be created */
    private static Point location = new Point(0,0);
    
    public CreateModuleMenu() {
        super("Create Module");
    }
    
    public Point getNewModuleLocation() {
        // The shared Point itself is returned, so callers that mutate it change the stored
        // location.
        return location;
    }
    
    /**
     * Replaces the shared location for every CreateModuleMenu instance.
     */
    public void setNewModuleLocation(Point location) {
        CreateModuleMenu.location = location;
    }
    
}
