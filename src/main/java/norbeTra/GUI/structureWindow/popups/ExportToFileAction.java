/*
 * Asks for a destination through a save dialog and passes the chosen file to the canvas module's
 * exportToFile, which does the writing.
 */
package norbeTra.GUI.structureWindow.popups;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

import norbeTra.API.modules.CanvasModule;
import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.StructureDiagram;

public class ExportToFileAction extends AbstractMenuAction {

    private static final long serialVersionUID = 1L;
    private CanvasModule canvas;
    private StructureDiagram diagram; 
    
    public ExportToFileAction(StructureDiagram diagram, CanvasModule canvas) {
        super("Export to File...", "Export rendered image to file in SVG format");
        
        this.diagram = diagram;
        this.canvas = canvas;
    }
    
    public void actionPerformed(ActionEvent e) {
        // pop up save file dialog window
        JFileChooser fc = new JFileChooser();
        // The diagram serves as the dialog's parent component, so the dialog is positioned
        // relative to it.
        int returnVal = fc.showSaveDialog(diagram);
        
        // if user-specified file, export canvas to that file
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // The file is used exactly as chosen; no extension is added here.
            File file = fc.getSelectedFile();
            canvas.exportToFile(file);
        }
    }
}
