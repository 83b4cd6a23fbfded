/*
 * Delegates entirely to the RenderingManager singleton, which decides which canvas windows it
 * hides. The action itself holds no state.
 */
package norbeTra.GUI.structureWindow.menu.view;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import norbeTra.API.rendering.RenderingManager;
import norbeTra.GUI.AbstractMenuAction;

/**
 * Hides the CanvasWindows of all registered CanvasModules
 *
 */
public class HideCanvasWindowsAction extends AbstractMenuAction {

    private static final long serialVersionUID = 2585984747623495044L;

    public HideCanvasWindowsAction() {
        super("Hide Canvas Windows",
              "Closes the canvas windows that display rendered image output",
              KeyEvent.VK_H);
    }
    
    public void actionPerformed(ActionEvent e) {
        // The show action uses the same singleton, so both act on one set of windows kept by the
        // manager.
        RenderingManager.getInstance().hideCanvasWindows();
    }

}
