package norbeTra.GUI.structureWindow.popups;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import norbeTra.API.modules.CanvasModule;

/**
 * One half of a show/hide pair for a canvas window; running one disables itself and enables its
 * partner.
 */
public class WindowVisibilityAction extends AbstractAction {

    private static final long serialVersionUID = 474961953817375664L;

    /** Another menu action, typically belonging to the same menu as this one
     *  but which is opposite (i.e. this hides window and pair shows) */
    protected Action pair;
    
    /** The visibility this action sets (i.e. if this is true, pair is false) */
    protected boolean visibility;
    
    /** The Module whose canvas window is being hidden/displayed */
    protected CanvasModule canvasModule;
    
    public WindowVisibilityAction(CanvasModule canvasModule, boolean visibility, String text) {
        super(text);
        this.canvasModule = canvasModule;
        this.visibility = visibility;
        
        try {
            // enable if this is opposite of current module visibility
            // i.e if currently visible, allow hide; if currently invisible, allow show
            setEnabled(canvasModule.getCanvasWindowVisible() ^ visibility);
            
        } catch (Exception e) {
            // If visibility cannot be read, show is enabled and hide is disabled.
            setEnabled(visibility);
        }
    }
    
    public void setPairAction(Action a) {
        pair = a;
    }
    
    public void actionPerformed(ActionEvent e) {
        canvasModule.setCanvasWindowVisible(visibility);
        
        setEnabled(false);
        // Without a pair, this action stays disabled after one use.
        if (pair != null) pair.setEnabled(true);
    }
}
