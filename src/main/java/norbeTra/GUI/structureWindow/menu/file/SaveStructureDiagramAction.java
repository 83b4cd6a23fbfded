package norbeTra.GUI.structureWindow.menu.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.StructureDiagram;
import norbeTra.GUI.structureWindow.StructureWindowFrame;

/**
 * Menu action that writes the current structure diagram with Java object serialization.
 */
public class SaveStructureDiagramAction extends AbstractMenuAction {

    private static final long serialVersionUID = -912532778769886736L;

    private StructureWindowFrame frame;
    
    public SaveStructureDiagramAction(StructureWindowFrame frame) {
        super("Save", "Save Structure Document", KeyEvent.VK_S);
        this.frame = frame;
    }
    
    public void actionPerformed(ActionEvent e) {
        String filename = "";
        
        // The diagram must be serializable, along with everything it references, or writeObject
        // throws.
        StructureDiagram structureDiagram = frame.getStructureDiagram();
        try {
            FileOutputStream fos = new FileOutputStream(filename);
            ObjectOutputStream out = new ObjectOutputStream(fos);
            out.writeObject(structureDiagram);
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }
    }

}
