/*
 * Delegates entirely to the RenderingManager singleton, which decides which canvas windows it
 * opens. The action itself holds no state.
 */
package norbeTra.GUI.structureWindow.menu.view;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import norbeTra.API.rendering.RenderingManager;
import norbeTra.GUI.AbstractMenuAction;

/**
 * Opens a CanvasWindow for all registered CanvasModules
 *
 */
public class ShowCanvasWindowsAction extends AbstractMenuAction {

    private static final long serialVersionUID = 2585984747623495044L;

    public ShowCanvasWindowsAction() {
        super("Show Canvas Windows",
              "Opens the canvas windows that display rendered image output",
              KeyEvent.VK_C);
    }
    
    public void actionPerformed(ActionEvent e) {
        // The hide action uses the same singleton, so both act on one set of windows kept by the
        // manager.
        RenderingManager.getInstance().showCanvasWindows();
    }

}
