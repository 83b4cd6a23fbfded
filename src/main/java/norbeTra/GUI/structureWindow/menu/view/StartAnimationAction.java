/*
 * Starts animation through the RenderingManager singleton and swaps enabled states with its paired
 * stop action, so only one of the two can be clicked at a time.
 */
package norbeTra.GUI.structureWindow.menu.view;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import norbeTra.API.rendering.RenderingManager;
import norbeTra.GUI.AbstractMenuAction;

public class StartAnimationAction extends AbstractMenuAction {

    private static final long serialVersionUID = 2585984747623495044L;
    
    private StopAnimationAction stop;

    public StartAnimationAction() {
        super("Start Animation", "Starts animating the rendered image", KeyEvent.VK_S);
    }
    
    /**
     * setStopAction must be called before the first invocation, because stop is dereferenced
     * without a null check.
     */
    public void setStopAction(StopAnimationAction stop) {
        this.stop = stop;
    }
    
    public void actionPerformed(ActionEvent e) {
        RenderingManager.getInstance().startAnimation(24);
        stop.setEnabled(true);
        setEnabled(false);
    }

}
