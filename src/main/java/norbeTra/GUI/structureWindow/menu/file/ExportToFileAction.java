package norbeTra.GUI.structureWindow.menu.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.StructureWindowFrame;

/**
 * Menu action for exporting the rendered image; the frame argument is accepted but not kept by
 * this class.
 */
public class ExportToFileAction extends AbstractMenuAction {

    private static final long serialVersionUID = -3191388388271118675L;

    public ExportToFileAction(StructureWindowFrame frame) {
        // Registered under the P mnemonic key.
        super("Export To File...", "Export rendered image to file", KeyEvent.VK_P);
    }
    
    public void actionPerformed(ActionEvent e) {
        
    }

}
