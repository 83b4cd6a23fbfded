/*
 * Shows an editable grid of checkboxes that mirrors a boolean[][] mask, with a rows control and a
 * cols control, each holding - and + buttons, above it. The state array is the source of truth: a
 * checkbox click writes its own cell, while a +/- click changes rows or cols, resizes the array
 * with resizeState and only then rebuilds the whole grid with updateCheckBoxesForState. That order
 * matters because the grid is built from state's own dimensions. getMask hands out the array
 * itself, and every rebuild sends a COMPONENT_RESIZED event to this panel's component listeners.
 */
package norbeTra.GUI.propertiesWindow.components;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norbeTra.GUI.GUIFactory;
import norbeTra.util.Util;

/**
 * Defines a resizable matrix of tickboxes used as a mask.
 * 
 */
public class MaskPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private String title;

    private int rows = 1;
    private int cols = 1;

    /**
     * Growth limits: height caps rows and width caps cols, and both stay at least 1. A smaller
     * value set later only blocks further growth and never shrinks the current grid.
     */
    private Dimension maxSize = new Dimension(10, 10);

    ControlPanel rowControlPanel;
    ControlPanel colControlPanel;
    JCheckBox[][] checkBoxes;

    /**
     * Indexed [row][col]; the checkbox action writes into it directly, so no separate sync step is
     * needed before reading it.
     */
    boolean[][] state;

    JPanel checkboxPanelHolder;
    JPanel checkboxPanel;

    /**
     * Pairs a - and a + button that share one action, so enabling or disabling it always changes
     * both buttons together.
     */
    private static class ControlPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private JButton add, rem;

	public void setEnabled(boolean b) {
	    add.setEnabled(b);
	    rem.setEnabled(b);
	}
    }

    public MaskPanel() {
	initComponents();
    }

    /**
     * Clicks write into the caller's array directly. The array needs at least one row, because
     * cols is read from state[0].
     */
    public MaskPanel(String title, boolean[][] state) {
	this.title = title;
	this.state = state;
	this.rows = state.length;
	this.cols = state[0].length;
	initComponents();
    }

    public MaskPanel(String title, int rows, int cols) {
	this.title = title;
	this.rows = rows;
	this.cols = cols;
	initComponents();
    }

    private void initComponents() {
	setBorder(title == null ? BorderFactory.createEtchedBorder() : BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));

	// State is null here only when no array was passed in; such panels start with an all-ticked
	// rows x cols mask, which is 1x1 for the no-argument constructor.
	if (state == null) {
	    state = makeState(rows, cols);
	}

	rowControlPanel = makeControlPanel(makeControlRowAction());
	colControlPanel = makeControlPanel(makeControlColAction());

	checkboxPanelHolder = new JPanel();

	// add all the bits to this panel
	setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
	add(rowControlPanel);
	add(colControlPanel);
	add(checkboxPanelHolder);
	add(Box.createRigidArea(new Dimension(10, 10)));

	updateCheckBoxesForState();
    }

    /**
     * Updates the checkboxes for the current state.
     */
    private void updateCheckBoxesForState() {
	// A fresh action is made on each rebuild; every checkbox shares it and is told apart by its
	// action command.
	checkBoxes = makeCheckBoxesFromState(state, makeCheckBoxAction());

	// The old grid is null only on the first call from initComponents; on later calls it is
	// removed before the new one is added, so only one grid is ever shown.
	if (checkboxPanel != null) {
	    checkboxPanelHolder.remove(checkboxPanel);
	}

	checkboxPanel = GUIFactory.makeGridPanel(checkBoxes);
	// Capping the maximum at the preferred size keeps the BoxLayout from stretching the grid into
	// spare space.
	checkboxPanel.setMaximumSize(checkboxPanel.getPreferredSize());
	checkboxPanelHolder.add(checkboxPanel);
	checkboxPanelHolder.validate();

	validate();
	repaint();

	// fire size change event
	ComponentEvent e = new ComponentEvent(this, ComponentEvent.COMPONENT_RESIZED);
	// processComponentEvent passes the event straight to this panel's ComponentListeners, so an
	// owner can re-pack after the grid changes size.
	processComponentEvent(e);
    }

    /**
     * Brings state to rows x cols: the outer array is resized to rows, any row that is null
     * afterwards gets a new all-false array of length cols, and every other row is resized to
     * cols. For example, after growing from 2 rows to 3, a null third row becomes cols unticked
     * cells.
     */
    private void resizeState() {
	// update state
	state = (boolean[][]) Util.resizeArray(state, rows);
	for (int i = 0; i < state.length; i++) {
	    if (state[i] == null) {
		state[i] = new boolean[cols];
		Arrays.fill(state[i], false);
	    } else {
		state[i] = (boolean[]) Util.resizeArray(state[i], cols);
	    }
	}
    }

    private static boolean[][] makeState(int rows, int cols) {
	boolean[][] state = new boolean[rows][cols];
	for (int i = 0; i < state.length; i++) {
	    // New masks start fully ticked.
	    Arrays.fill(state[i], true);
	}
	return state;
    }

    private static JCheckBox[][] makeCheckBoxesFromState(boolean[][] state, Action action) {
	int rows = state.length;
	int cols = state[0].length;

	JCheckBox[][] checkBoxes = new JCheckBox[rows][cols];
	for (int i = 0; i < rows; i++) {
	    for (int j = 0; j < cols; j++) {
		JCheckBox cb = new JCheckBox();
		cb.setSelected(state[i][j]);
		cb.setAction(action);
		// Set after setAction, because setAction configures the button from the action and would
		// overwrite an earlier command. The "row_col" text is parsed back in the checkbox action.
		cb.getModel().setActionCommand(Integer.toString(i) + "_" + Integer.toString(j));
		checkBoxes[i][j] = cb;
	    }
	}
	return checkBoxes;
    }

    private static ControlPanel makeControlPanel(Action controlAction) {
	ControlPanel panel = new ControlPanel();
	panel.rem = new JButton();
	panel.add = new JButton();
	// The label comes from the action's name, "Rows: " or "Cols: ".
	JLabel label = new JLabel((String) controlAction.getValue(Action.NAME));

	panel.rem.setAction(controlAction);
	panel.add.setAction(controlAction);
	// setAction copies the action's name into the button text, so the text is replaced afterwards.
	// With no command key on the action, this text ("-" or "+") becomes the event's action
	// command, which the shared action switches on.
	panel.rem.setText("-");
	panel.add.setText("+");

	panel.add(label);
	panel.add(panel.rem);
	panel.add(panel.add);

	panel.validate();
	return panel;
    }

    private Action makeCheckBoxAction() {
	return new AbstractAction() {
	    private static final long serialVersionUID = 1L;

	    public void actionPerformed(ActionEvent e) {
		JCheckBox cb = (JCheckBox) e.getSource();
		// A command such as "2_0" splits into row 2 and column 0, so it updates state[2][0].
		String[] index = cb.getActionCommand().split("_");
		int i = Integer.parseInt(index[0]);
		int j = Integer.parseInt(index[1]);
		state[i][j] = cb.isSelected();

	    }
	};
    }

    private Action makeControlRowAction() {
	return new AbstractAction("Rows: ") {

	    private static final long serialVersionUID = 1L;

	    public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.compareTo("+") == 0) {
		    // rows stays within 1..maxSize.height; with the default height of 10, pressing + at 10
		    // rows leaves rows unchanged.
		    if (rows < maxSize.height)
			rows++;
		} else if (cmd.compareTo("-") == 0) {
		    if (rows > 1)
			rows--;
		}

		// The resize and rebuild run even when a limit blocked the change.
		resizeState();
		updateCheckBoxesForState();
	    }
	};
    }

    private Action makeControlColAction() {
	return new AbstractAction("Cols: ") {

	    private static final long serialVersionUID = 1L;

	    public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.compareTo("+") == 0) {
		    if (cols < maxSize.width)
			cols++;
		} else if (cmd.compareTo("-") == 0) {
		    if (cols > 1)
			cols--;
		}
		resizeState();
		updateCheckBoxesForState();
	    }

	};

    }

    public void setMaxSize(Dimension maxSize) {
	this.maxSize = maxSize;
    }

    /**
     * Returns the live array, not a copy. After a resize, state holds whatever array
     * Util.resizeArray returned.
     */
    public boolean[][] getMask() {
	return state;
    }

    public void setEnabled(boolean b) {
	rowControlPanel.setEnabled(b);
	colControlPanel.setEnabled(b);

	for (JCheckBox[] cs : checkBoxes) {
	    for (JCheckBox c : cs) {
		c.setEnabled(b);
	    }
	}
    }
}
