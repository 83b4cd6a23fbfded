/*
 * Serializes the frame's whole diagram with Java object serialization into the frame's current
 * file. When no file is set yet, it hands off to the Save As action instead.
 */
package norbeTra.GUI.structureWindow.menu.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JOptionPane;

import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.StructureDiagram;
import norbeTra.GUI.structureWindow.StructureWindowFrame;

public class SaveStructureDiagramAction extends AbstractMenuAction {

    private static final long serialVersionUID = -912532778769886736L;

    private StructureWindowFrame frame;
    
    public SaveStructureDiagramAction(StructureWindowFrame frame) {
        super("Save", "Save Structure Document", KeyEvent.VK_S);
        this.frame = frame;
    }
    
    /**
     * Writes to the window's current file; without one, asks for it as Save As... does.
     */
    public void actionPerformed(ActionEvent e) {
        File file = frame.getCurrentFile();
        if (file == null) {
            // Save As sets the current file and then calls back into this action, so the round
            // trip ends after one pass; cancelling its dialog ends it with nothing written.
            new SaveAsStructureDiagramAction(frame).actionPerformed(e);
            return;
        }
        
        StructureDiagram structureDiagram = frame.getStructureDiagram();
        try (FileOutputStream fos = new FileOutputStream(file);
                ObjectOutputStream out = new ObjectOutputStream(fos)) {
            out.writeObject(structureDiagram);
        }
        catch(IOException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(frame, "Could not save to " + file + ": " + ex.getMessage(),
                    "Save", JOptionPane.ERROR_MESSAGE);
        }
    }

}
