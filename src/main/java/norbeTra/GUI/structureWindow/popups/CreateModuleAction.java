package norbeTra.GUI.structureWindow.popups;

import java.awt.Point;
import java.awt.event.ActionEvent;

import norbeTra.API.ComponentFactory;
import norbeTra.API.ComponentLibrary;
import norbeTra.API.modules.Module;
import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.StructureWindowFrame;

/**
 * Action that creates a module instance by class name and places it in the current diagram.
 */
public class CreateModuleAction extends AbstractMenuAction {

    private static final long serialVersionUID = -2126536323400925446L;
    
    /** The menu this action belongs to*/
    private CreateModuleMenu menu;
    
    /** The frame in which the create module action should operate */
    private StructureWindowFrame frame;
    
    /** The full class name (with package prefix) for the module to be instantiated 
     *  (note: different from getName(), which gets actual name) */
    private String moduleClassName;
    
    /** Instance of ComponentFactory that can create instances of this module */
    private ComponentFactory<Module> factory;
    
    /**
     * The button text uses the display name, while the tooltip shows the full class name.
     */
    public CreateModuleAction(CreateModuleMenu menu, StructureWindowFrame frame,
                              String moduleClassName, String moduleName) {
        super("Create " + moduleName, "Create a new " + moduleClassName + " in the structure diagram");
        this.menu = menu;
        this.frame = frame;
        this.moduleClassName = moduleClassName;
        // Build factory - will be used to create new module instances
        factory = ComponentLibrary.getModuleFactory();
    }
    
    public void actionPerformed(ActionEvent e) {
        Module module;
        Point loc;
        
        // Create new instance of this module
        module = factory.createComponentInstance(moduleClassName);
        // A failed creation is reported and leaves the diagram and the next location unchanged.
        if (module == null) {
            System.err.println("Error creating a new instance of " + moduleClassName);
            return;
        }
        
        // Get last marked location
        loc = menu.getNewModuleLocation();
        // A null location falls back to the origin.
        loc = (loc == null)? new Point(0,0) : loc;
        
        // Add module to structure diagram at this location
        frame.getStructureDiagram().addModule(module, loc);
        
        // Shift location 10 pixels down and right for next module creation
        loc.translate(10, 10);
        // Stored back so repeated creations cascade diagonally instead of stacking.
        menu.setNewModuleLocation(loc);
        
        System.out.println("Created " + module.getName());
    }
}
