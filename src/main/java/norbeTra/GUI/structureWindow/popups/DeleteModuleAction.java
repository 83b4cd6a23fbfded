/*
 * Removes one module panel from the diagram it was built with, then logs the module's name.
 */
package norbeTra.GUI.structureWindow.popups;

import java.awt.event.ActionEvent;

import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.AbstractModulePanel;
import norbeTra.GUI.structureWindow.StructureDiagram;

public class DeleteModuleAction extends AbstractMenuAction {

    private static final long serialVersionUID = 7265598777069342408L;

    private StructureDiagram diagram;
    private AbstractModulePanel modulePanel;
    
    public DeleteModuleAction(StructureDiagram diagram, AbstractModulePanel modulePanel) {
        // The module name is read here for the tooltip, so modulePanel must already hold its
        // module instance when the action is built.
        super("Delete Module", "Removes this " + modulePanel.getModuleInstance().getName() + " from the Structure Diagram.");
        
        this.modulePanel = modulePanel;
        this.diagram = diagram;
    }
    
    public void actionPerformed(ActionEvent e) {
        diagram.removeModule(modulePanel);
        // The name is read after removal, which relies on the panel still holding its module.
        System.out.println("Deleted " + modulePanel.getModuleInstance().getName());
    }
}
