package norbeTra.GUI.structureWindow.menu.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFileChooser;

import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.StructureWindowFrame;

/**
 * Menu action offering a save dialog anchored on the structure window frame; the chosen file
 * becomes the window's current file and the diagram is saved there.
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
        if (fc.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
            frame.setCurrentFile(fc.getSelectedFile());
            new SaveStructureDiagramAction(frame).actionPerformed(e);
        }
    }

}
