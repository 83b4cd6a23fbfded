/*
 * Replaces the window's diagram with a fresh, empty one bound to the frame.
 */
package norbeTra.GUI.structureWindow.menu.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.StructureDiagram;
import norbeTra.GUI.structureWindow.StructureWindowFrame;

/**
 * Action to open a new empty structure document
 *
 */
public class NewStructureDiagramAction extends AbstractMenuAction {

    private static final long serialVersionUID = -4146759267845433912L;

    private StructureWindowFrame frame;
    
    public NewStructureDiagramAction(StructureWindowFrame frame) {
        super("New", "Create a new Structure Document", KeyEvent.VK_N);
        this.frame = frame;
    }
    
    public void actionPerformed(ActionEvent e) {
        StructureDiagram newDiagram = new StructureDiagram(frame);
        frame.setStructureDiagram(newDiagram);
        // Clearing the current file makes a later Save fall through to the Save As dialog instead
        // of overwriting the file the previous diagram came from.
        frame.setCurrentFile(null);
    }

}
