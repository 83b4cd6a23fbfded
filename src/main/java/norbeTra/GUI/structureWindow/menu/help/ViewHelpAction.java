/*
 * Shows one modal dialog holding a static HTML summary of how to use the structure diagram. It
 * covers creating, moving, connecting and editing modules, canvas windows, animation and files.
 */
package norbeTra.GUI.structureWindow.menu.help;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import norbeTra.GUI.AbstractMenuAction;

public class ViewHelpAction extends AbstractMenuAction {

    /**
     * Swing renders a string that starts with <html> as HTML in the option pane. The body width
     * style wraps the text at about 420 pixels instead of one wide line, and the &gt; entities
     * stand for the > in menu paths.
     */
    private static final String HELP = "<html><body style='width: 420px'>"
            + "<h3>Using the structure diagram</h3>"
            + "<p><b>Create a module</b> from Structure &gt; Create Module, or right-click the empty "
            + "diagram: the module appears where you clicked.</p>"
            + "<p><b>Move a module</b> by dragging it; dragging past the diagram's edge enlarges it.</p>"
            + "<p><b>Connect ports</b> by dragging from one port to a port of the same type on another "
            + "module. Right-click a port &gt; Disconnect removes its connection.</p>"
            + "<p><b>Properties</b>: double-click a module, or right-click it &gt; Properties; OK or "
            + "Apply applies the changes. Right-click &gt; Delete Module removes it.</p>"
            + "<p><b>Canvas windows</b> show what reaches a canvas module: right-click a canvas &gt; "
            + "Show / Hide Canvas Window or View Fullscreen (Escape leaves it), or View &gt; Show / "
            + "Hide Canvas Windows. Right-click a module with a grid output &gt; Visualise shows its "
            + "output.</p>"
            + "<p><b>Animation</b>: View &gt; Start Animation lets oscillators drive the modules "
            + "connected to them; Stop Animation stops them.</p>"
            + "<p><b>Files</b>: File &gt; Save, Save As... and Open... keep a diagram; File &gt; Export "
            + "To File... or right-click a canvas &gt; Export to File... writes its image as SVG.</p>"
            + "</body></html>";

    private static final long serialVersionUID = 5194253755042263264L;

    public ViewHelpAction() {
        super("View Help", "Views help and documentation for this program", KeyEvent.VK_H);
    }
    
    public void actionPerformed(ActionEvent e) {
        // The null parent means the dialog is not tied to the structure window frame.
        JOptionPane.showMessageDialog(null, HELP, "View Help", JOptionPane.INFORMATION_MESSAGE);
    }

}
