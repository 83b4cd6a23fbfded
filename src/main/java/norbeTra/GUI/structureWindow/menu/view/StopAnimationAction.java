/*
 * Stops animation through the RenderingManager singleton and re-enables the paired start action,
 * then disables itself.
 */
package norbeTra.GUI.structureWindow.menu.view;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import norbeTra.API.rendering.RenderingManager;
import norbeTra.GUI.AbstractMenuAction;

public class StopAnimationAction extends AbstractMenuAction {
    
    private static final long serialVersionUID = 2585984747623495044L;

    private StartAnimationAction start;

    public StopAnimationAction() {
        super("Stop Animation", "Stops animating the rendered image", KeyEvent.VK_S);
        // Starts disabled because nothing is animating when the menu is built; the start action's
        // handler is what enables it.
        setEnabled(false);
    }
    
    /**
     * setStartAction must be called before this action can run, because start is used without a
     * null check.
     */
    public void setStartAction(StartAnimationAction start) {
        this.start = start;
    }
    
    public void actionPerformed(ActionEvent e) {
        RenderingManager.getInstance().stopAnimation();
        start.setEnabled(true);
        setEnabled(false);
    }

}
