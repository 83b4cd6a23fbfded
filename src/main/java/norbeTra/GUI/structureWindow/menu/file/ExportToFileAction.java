/*
 * Collects every canvas module in the frame's current diagram and asks which one to export when
 * there is more than one. It then hands the chosen canvas to the popup export action, which runs
 * the save dialog and writes the file. The diagram is read from the frame on each invocation, so a
 * diagram swapped in by New or Open is the one searched.
 */
package norbeTra.GUI.structureWindow.menu.file;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import norbeTra.API.modules.CanvasModule;
import norbeTra.API.modules.Module;
import norbeTra.GUI.AbstractMenuAction;
import norbeTra.GUI.structureWindow.StructureWindowFrame;

/**
 * Menu action for exporting the rendered image of a canvas module of the diagram, picked by name
 * when there are several, as the canvas module's own popup entry does.
 */
public class ExportToFileAction extends AbstractMenuAction {

    private static final long serialVersionUID = -3191388388271118675L;

    private StructureWindowFrame frame;

    public ExportToFileAction(StructureWindowFrame frame) {
        super("Export To File...", "Export rendered image to file", KeyEvent.VK_P);
        this.frame = frame;
    }
    
    public void actionPerformed(ActionEvent e) {
        List<CanvasModule> canvases = new ArrayList<CanvasModule>();
        // names is kept parallel to canvases, index for index, so that the name picked in the
        // dialog maps back to its module through indexOf.
        List<String> names = new ArrayList<String>();
        for (Module module : frame.getStructureDiagram().getModules()) {
            if (module instanceof CanvasModule) {
                canvases.add((CanvasModule) module);
                names.add(module.getName());
            }
        }

        if (canvases.isEmpty()) {
            JOptionPane.showMessageDialog(frame, "There is no canvas to export.", "Export To File",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        CanvasModule canvas = canvases.get(0);
        if (canvases.size() > 1) {
            Object name = JOptionPane.showInputDialog(frame, "Export which canvas?", "Export To File",
                    JOptionPane.QUESTION_MESSAGE, null, names.toArray(), names.get(0));
            // A cancelled or closed dialog returns null, and nothing is exported.
            if (name == null) {
                return;
            }
            // If two canvases share a name, indexOf returns the first match, so the earlier one in
            // module order is exported.
            canvas = canvases.get(names.indexOf(name));
        }

        // The fully qualified name tells the popup action apart from this class, which has the
        // same simple name.
        new norbeTra.GUI.structureWindow.popups.ExportToFileAction(frame.getStructureDiagram(), canvas)
                .actionPerformed(e);
    }

}
