package norbeTra.GUI.structureWindow.menu.help;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import norbeTra.GUI.AbstractMenuAction;

/**
 * Menu action for viewing help and documentation.
 */
public class ViewHelpAction extends AbstractMenuAction {

    private static final long serialVersionUID = 5194253755042263264L;

    public ViewHelpAction() {
        // Registered under the H mnemonic key.
        super("View Help", "Views help and documentation for this program", KeyEvent.VK_H);
    }
    
    public void actionPerformed(ActionEvent e) {
        
    }

}
