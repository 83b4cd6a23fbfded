/*
 * Shows a fixed informational dialog that names the program.
 */
package norbeTra.GUI.structureWindow.menu.help;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import norbeTra.GUI.AbstractMenuAction;

/**
 * Menu action to open a brief about dialog
 *
 */
public class OpenAboutAction extends AbstractMenuAction {
    
    private static final long serialVersionUID = -4393920659948630701L;

    public OpenAboutAction() {
        super("About NorbeTra", "Opens about dialog", KeyEvent.VK_A);
    }
    
    public void actionPerformed(ActionEvent e) {
        // A null parent means the dialog is not placed over any particular window.
        JOptionPane.showMessageDialog(null, "NorbeTra\nOp Art Generator", "About NorbeTra",
                JOptionPane.INFORMATION_MESSAGE);
    }

}
