/*
 * Reads one serialized object from a user-chosen file. If that object is a
 * StructureDiagram.Contents, a new empty diagram is installed in the frame and the contents are
 * restored into it.
 */
package norbeTra.GUI.structureWindow.menu.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.StructureDiagram;
import norbeTra.GUI.structureWindow.StructureWindowFrame;

/**
 * Menu action for opening a stored structure document: the diagram read from the chosen file
 * replaces the window's diagram; a file that holds none is refused and the diagram stays.
 */
public class OpenStructureDiagramAction extends AbstractMenuAction {

    private static final long serialVersionUID = -8722916992101635797L;

    private StructureWindowFrame frame;

    public OpenStructureDiagramAction(StructureWindowFrame frame) {
        super("Open...", "Open an existing Structure Document", KeyEvent.VK_O);
        this.frame = frame;
    }
    
    public void actionPerformed(ActionEvent e) {
        JFileChooser fc = new JFileChooser();
        // Cancelling the chooser leaves the diagram and the current file untouched.
        if (fc.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = fc.getSelectedFile();

        Object read;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            read = in.readObject();
        } catch (Exception ex) {
            read = null;
        }
        if (!(read instanceof StructureDiagram.Contents)) {
            JOptionPane.showMessageDialog(frame, file + " is not a saved structure diagram.", "Open",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The new diagram is installed and the current file is set before restore runs, so restore
        // fills the diagram the window shows and a later Save writes back to this file.
        StructureDiagram diagram = new StructureDiagram(frame);
        frame.setStructureDiagram(diagram);
        frame.setCurrentFile(file);
        ((StructureDiagram.Contents) read).restore(diagram);
    }

}
