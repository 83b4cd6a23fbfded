package norbeTra.GUI.structureWindow.menu.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.StructureWindowFrame;

/**
 * Menu action for opening a stored structure document; the frame argument is not kept.
 */
public class OpenStructureDiagramAction extends AbstractMenuAction {

    private static final long serialVersionUID = -8722916992101635797L;

    public OpenStructureDiagramAction(StructureWindowFrame frame) {
        // Registered under the O mnemonic key.
        super("Open...", "Open an existing Structure Document", KeyEvent.VK_O);
    }
    
    public void actionPerformed(ActionEvent e) {
        
    }

}
