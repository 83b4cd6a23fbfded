/*
 * Asks a single canvas module to show its canvas fullscreen.
 */
package norbeTra.GUI.structureWindow.popups;

import java.awt.event.ActionEvent;

import norbeTra.API.modules.CanvasModule;
import norbeTra.GUI.AbstractMenuAction;

public class ViewCanvasFullscreenAction extends AbstractMenuAction {

    private static final long serialVersionUID = 1L;
    private CanvasModule module;
    
    public ViewCanvasFullscreenAction(CanvasModule canvasModule) {
        super("View Fullscreen", "Opens a window in fullscreen mode to display this canvas.");
        this.module = canvasModule;
    }
    
    public void actionPerformed(ActionEvent e) {
        // A null module makes the action do nothing instead of throwing.
        if (module != null) {
            module.viewCanvasFullscreen();
        }
    }

}
