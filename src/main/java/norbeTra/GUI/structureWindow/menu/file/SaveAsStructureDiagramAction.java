package norbeTra.GUI.structureWindow.menu.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFileChooser;

import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.StructureWindowFrame;

/**
 * Menu action offering a save dialog anchored on the structure window frame.
 */
public class SaveAsStructureDiagramAction extends AbstractMenuAction {

    private static final long serialVersionUID = -373075181239721917L;

    private StructureWindowFrame frame;
    
    public SaveAsStructureDiagramAction(StructureWindowFrame frame) {
        super("Save As...", "Save Structure Document as", KeyEvent.VK_A);
        this.frame = frame;
    }
    
    public void actionPerformed(ActionEvent e) {
        JFileChooser fc = new JFileChooser();
        // The dialog result and the chosen file are not read here.
        fc.showSaveDialog(frame);
    }

}
