package norbeTra.GUI.structureWindow.popups;

import java.awt.event.MouseEvent;

import norbeTra.GUI.PopupListener;

/**
 * Shows the create module popup over the diagram, so a module created from it lands where the
 * user clicked.
 */
public class CreateModulePopupListener extends PopupListener {

    private CreateModulePopupMenu menu;

    public CreateModulePopupListener(CreateModulePopupMenu menu) {
        super(menu);
        this.menu = menu;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The location is set before the superclass shows the menu, so a module chosen from it
        // goes where this click was. Both press and release are checked, because the trigger
        // arrives with either, depending on the platform.
        markLocation(e);
        super.mousePressed(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        markLocation(e);
        super.mouseReleased(e);
    }

    private void markLocation(MouseEvent e) {
        if (e.isPopupTrigger()) {
            menu.setNewModuleLocation(e.getPoint());
        }
    }
}
