/*
 * Gives the module properties panels their shared frame: a tabbed pane on top and OK, Cancel and
 * Apply buttons along the bottom right, laid out with RelativeLayout. Subclasses add their tabs
 * with addTab from their own constructors. That works because the superclass constructor has
 * already created the tabbed pane. They implement setModuleProperties to push edited values into
 * their module. OK and Apply call it and then ask the RenderingManager to redraw its canvases; OK
 * and Cancel hide the enclosing window.
 */
package norbeTra.GUI.propertiesWindow;

import com.brunchboy.util.swing.relativelayout.AttributeConstraint;
import com.brunchboy.util.swing.relativelayout.AttributeType;
import com.brunchboy.util.swing.relativelayout.RelativeLayout;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import norbeTra.API.rendering.RenderingManager;

public abstract class PropertiesWindowPanel extends JPanel implements ActionListener {
        private static final long serialVersionUID = 3610780353837862134L;

        private JTabbedPane tabPane;

        private JButton ok;
        private JButton cancel;
        private JButton apply;

        public PropertiesWindowPanel() {
                initComponents();
        }

        public void addTab(String name, JComponent component) {
                tabPane.addTab(name, component);
        }

        private void initComponents() {

                RelativeLayout layout = new RelativeLayout();
                setLayout(layout);

                tabPane = new JTabbedPane();

                ok = new JButton("OK");
                cancel = new JButton("Cancel");
                apply = new JButton("Apply");

                ok.addActionListener(this);
                cancel.addActionListener(this);
                apply.addActionListener(this);

                // OK and Apply take Cancel's preferred size, so all three buttons are as wide as
                // Cancel.
                Dimension buttonSize = cancel.getPreferredSize();
                ok.setPreferredSize(buttonSize);
                apply.setPreferredSize(buttonSize);

                // The tab pane spans the panel with 10 pixel margins on the left, right and top,
                // and its bottom stops 10 pixels above the OK button, so it grows with the panel
                // while the buttons keep their row.
                add(tabPane, "tabPane");
                layout.addConstraint("tabPane", AttributeType.LEFT,
                                new AttributeConstraint("_container", AttributeType.LEFT, 10));
                layout.addConstraint("tabPane", AttributeType.RIGHT,
                                new AttributeConstraint("_container", AttributeType.RIGHT, -10));
                layout.addConstraint("tabPane", AttributeType.TOP, new AttributeConstraint(
                                "_container", AttributeType.TOP, 10));
                layout.addConstraint("tabPane", AttributeType.BOTTOM, new AttributeConstraint("ok",
                                AttributeType.TOP, -10));

                // Buttons are chained right to left: Apply 10 pixels from the right edge, Cancel
                // 10 pixels left of Apply, OK 10 pixels left of Cancel, all 10 pixels above the
                // bottom edge.
                add(apply, "apply");
                layout.addConstraint("apply", AttributeType.RIGHT, new AttributeConstraint(
                                "_container", AttributeType.RIGHT, -10));
                layout.addConstraint("apply", AttributeType.BOTTOM, new AttributeConstraint(
                                "_container", AttributeType.BOTTOM, -10));

                add(cancel, "cancel");
                layout.addConstraint("cancel", AttributeType.RIGHT, new AttributeConstraint(
                                "apply", AttributeType.LEFT, -10));
                layout.addConstraint("cancel", AttributeType.BOTTOM, new AttributeConstraint(
                                "_container", AttributeType.BOTTOM, -10));

                add(ok, "ok");
                layout.addConstraint("ok", AttributeType.RIGHT, new AttributeConstraint("cancel",
                                AttributeType.LEFT, -10));
                layout.addConstraint("ok", AttributeType.BOTTOM, new AttributeConstraint(
                                "_container", AttributeType.BOTTOM, -10));

                validate();
        }

        /*
         * Event handlers
         */

        /*
         * (non-Javadoc)
         * 
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
                // Events are told apart by their source; an event from any other component that
                // has this panel as its listener falls through with no effect.
                if (e.getSource().equals(ok)) {
                        setModuleProperties();
                        RenderingManager.getInstance().updateCanvases();
                        closeWindow();
                } else if (e.getSource().equals(cancel)) {
                        // Cancel drops edits not yet applied; values pushed by an earlier Apply
                        // stay on the module.
                        closeWindow();
                } else if (e.getSource().equals(apply)) {
                        setModuleProperties();
                        RenderingManager.getInstance().updateCanvases();
                }
        }

        /**
         * Called on both OK and Apply, so one panel may run it several times; implementations
         * compare against values cached on the previous call.
         */
        protected abstract void setModuleProperties();

        private void closeWindow() {
                try {
                        Window window = (Window) SwingUtilities.getAncestorOfClass(Window.class,
                                        this);
                        // The window is only hidden, not disposed.
                        window.setVisible(false);
                } catch (Exception e) {
                        // Ignored, e.g. when the panel is not inside a window.
                }
        }
}
