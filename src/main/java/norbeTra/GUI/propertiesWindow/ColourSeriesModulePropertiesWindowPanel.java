/*
 * Builds a two-tab editor for a colour series module. The General tab holds a name field and an
 * ordered colour list with remove, move, add and pick controls, and the Series tab holds the order
 * and scope choices. The constructor copies the module's current values into fields, and the
 * listeners keep the list model and the *Selected flags in step with the controls.
 * setModuleProperties compares those against the copied values, pushes to the module only what
 * differs, and then remembers the new values. Until that method runs, edits stay inside this panel
 * and the module is not touched.
 */
package norbeTra.GUI.propertiesWindow;

import com.brunchboy.util.swing.relativelayout.AttributeAxis;
import com.brunchboy.util.swing.relativelayout.AttributeConstraint;
import com.brunchboy.util.swing.relativelayout.AttributeType;
import com.brunchboy.util.swing.relativelayout.AxisConstraint;
import com.brunchboy.util.swing.relativelayout.RelativeLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicArrowButton;

import norbeTra.API.modules.ColourSeriesModule;
import norbeTra.Config;
import norbeTra.GUI.GUIFactory;

/**
 * The properties window panel for <code>ColourSeriesModule</code>s.
 * 
 */
public class ColourSeriesModulePropertiesWindowPanel extends PropertiesWindowPanel{
    private static final long serialVersionUID = 1L;

    private ColourSeriesModule module;

    private String name;

    private JTextField nameField;

    /**
     * The colour list as last read from or applied to the module; setModuleProperties compares the
     * edited list against it by content.
     */
    private List<Color> colours;

    /**
     * randomOrder, alterLineColour and alterFillColour hold the module's values as last applied,
     * while the matching *Selected fields hold what the controls currently show.
     */
    private boolean randomOrder;

    private boolean alterLineColour;

    private boolean alterFillColour;

    private JList coloursList;

    /**
     * Working copy of the colours shown in the list; the button listener edits it in place and
     * getColoursList reads it back.
     */
    private DefaultListModel listModel;

    private JButton remButton;

    private JButton upButton;

    private JButton downButton;

    private JButton addButton;

    private JButton pickButton;

    /**
     * The colour that the add button inserts; it starts black and changes only through the Pick
     * dialog, never through list selection.
     */
    private Color colour = Color.BLACK;

    /**
     * Swatch whose background shows either the picked colour or the selected list entry, whichever
     * was set last, so it need not match what add will insert.
     */
    private JPanel colourLabel;

    /**
     * Series-tab control state, seeded from the module in makeSeriesPanel and then updated only by
     * the listeners.
     */
    private boolean randomSelected;

    private boolean modifyLinesSelected;

    private boolean modifyFillsSelected;

    private JCheckBox modifyLines;

    private JCheckBox modifyFills;

    /**
     * The module's values are copied before the tabs are built because both make methods read
     * these fields to set the initial state of the controls.
     */
    public ColourSeriesModulePropertiesWindowPanel(ColourSeriesModule module) {
        this.module = module;
        name = module.getName();
        colours = module.getColoursList();
        randomOrder = module.isRandomOrder();
        alterLineColour = module.isAlterLineColour();
        alterFillColour = module.isAlterFillColour();

        JPanel generalPanel = makeGeneralPanel();
        JPanel seriesPanel = makeSeriesPanel();
        addTab("General", generalPanel);
        addTab("Series", seriesPanel);
        validate();

    }

    @Override
    public Dimension getPreferredSize() {
        return Config.COLOUR_SERIES_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE;
    }

    private JPanel makeGeneralPanel() {
        nameField = new JTextField(name);
        JPanel panel = new JPanel();
        RelativeLayout layout = new RelativeLayout();
        panel.setLayout(layout);

        // Building the colours panel also creates listModel, coloursList and the buttons that the
        // listeners and setModuleProperties rely on.
        JPanel coloursPanel = makeColoursPanel();

        panel.add(coloursPanel, "coloursPanel");
        layout.addConstraint("coloursPanel", AttributeType.LEFT,
                new AttributeConstraint("_container", AttributeType.LEFT, 5));
        layout.addConstraint("coloursPanel", AttributeType.RIGHT,
                new AttributeConstraint("_container", AttributeType.RIGHT, -5));
        layout.addConstraint("coloursPanel", AttributeType.TOP,
                new AttributeConstraint("_container", AttributeType.TOP, 5));

        return GUIFactory.makePropertiesWindowGeneralPanel(nameField, panel);
    }

    private JPanel makeSeriesPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder());
        RelativeLayout layout = new RelativeLayout();
        panel.setLayout(layout);

        JPanel repeatPanel = new JPanel();
        repeatPanel
                .setLayout(new BoxLayout(repeatPanel, BoxLayout.PAGE_AXIS));
        ActionListener seriesListener = getSeriesButtonsListener();

        // Both radio buttons start from the module's order, and the ButtonGroup keeps just one
        // selected, so each click leaves randomSelected matching the chosen button.
        randomSelected = randomOrder;
        JRadioButton repeatButton = new JRadioButton(
                "Repeat colours in correct order", !randomSelected);
        repeatButton.setActionCommand("repeat");
        repeatButton.addActionListener(seriesListener);
        repeatPanel.add(repeatButton);

        JRadioButton randomButton = new JRadioButton(
                "Repeat colours in random order", randomSelected);
        randomButton.setActionCommand("random");
        randomButton.addActionListener(seriesListener);
        repeatPanel.add(randomButton);

        ButtonGroup seriesGroup = new ButtonGroup();
        seriesGroup.add(repeatButton);
        seriesGroup.add(randomButton);

        panel.add(repeatPanel, "repeatPanel");
        layout.addConstraint("repeatPanel", AttributeType.LEFT,
                new AttributeConstraint("_container", AttributeType.LEFT, 5));
        layout.addConstraint("repeatPanel", AttributeType.RIGHT,
                new AttributeConstraint("_container", AttributeType.RIGHT, -5));
        layout.addConstraint("repeatPanel", AttributeType.TOP,
                new AttributeConstraint("_container", AttributeType.TOP, 10));

        JPanel scopePanel = new JPanel();
        scopePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), "Scope"));

        // The checkboxes start from the module's flags, and the item listener mirrors every later
        // toggle into these two fields.
        modifyLinesSelected = alterLineColour;
        modifyFillsSelected = alterFillColour;
        ItemListener scopeListener = getScopeCheckboxesListener();

        modifyLines = new JCheckBox("Modify Lines", modifyLinesSelected);
        modifyLines.addItemListener(scopeListener);
        scopePanel.add(modifyLines);
        modifyFills = new JCheckBox("Modify Fills", modifyFillsSelected);
        modifyFills.addItemListener(scopeListener);
        scopePanel.add(modifyFills);

        panel.add(scopePanel, "scopePanel");
        layout.addConstraint("scopePanel", AttributeType.LEFT,
                new AttributeConstraint("_container", AttributeType.LEFT, 5));
        layout.addConstraint("scopePanel", AttributeType.RIGHT,
                new AttributeConstraint("_container", AttributeType.RIGHT, -5));
        // The scope box is anchored 10 px below the bottom of the repeat panel rather than to the
        // container, so it moves with the radio buttons.
        layout.addConstraint("scopePanel", AttributeType.TOP,
                new AttributeConstraint("repeatPanel", AttributeType.BOTTOM,
                        10));

        return panel;
    }

    private JPanel makeColoursPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), "Colours List"));
        RelativeLayout layout = new RelativeLayout();
        panel.setLayout(layout);

        listModel = new DefaultListModel();
        // Loading the module's colours into a separate model keeps every add, remove and move
        // local until setModuleProperties copies the result back.
        Iterator<Color> colourIterator = colours.iterator();
        while (colourIterator.hasNext()) {
            listModel.addElement(colourIterator.next());
        }

        coloursList = new JList(listModel);
        // Single selection matters because every button handler works from one index returned by
        // getSelectedIndex.
        coloursList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        coloursList.addListSelectionListener(getColourSelectionListener());
        coloursList.setVisibleRowCount(9);
        JScrollPane listScrollPane = new JScrollPane(coloursList);
        panel.add(listScrollPane, "listScrollPane");
        layout.addConstraint("listScrollPane", AttributeType.LEFT,
                new AttributeConstraint("_container", AttributeType.LEFT, 5));
        // The list's right edge is tied to the left edge of buttonsPanel, which is added further
        // down, so the list fills whatever width the buttons leave.
        layout.addConstraint("listScrollPane", AttributeType.RIGHT,
                new AttributeConstraint("buttonsPanel", AttributeType.LEFT, -5));
        layout.addConstraint("listScrollPane", AttributeType.TOP,
                new AttributeConstraint("_container", AttributeType.TOP, 10));

        JPanel buttonsPanel = new JPanel();
        // Six rows, one each for remove, up, down, add, the colour swatch and pick, in the order
        // they are added below.
        GridLayout gridLayout = new GridLayout(6, 1);
        gridLayout.setVgap(2);
        buttonsPanel.setLayout(gridLayout);
        ActionListener buttonListener = getColourButtonsListener();
        remButton = new JButton("-");
        remButton.setActionCommand("rem");
        remButton.addActionListener(buttonListener);
        // An empty list has nothing to remove; the button listener re-evaluates this after every
        // command.
        if (listModel.size() == 0) {
            remButton.setEnabled(false);
        }
        buttonsPanel.add(remButton);
        upButton = new BasicArrowButton(SwingConstants.NORTH);
        upButton.setActionCommand("up");
        upButton.addActionListener(buttonListener);
        buttonsPanel.add(upButton);
        downButton = new BasicArrowButton(SwingConstants.SOUTH);
        downButton.setActionCommand("down");
        downButton.addActionListener(buttonListener);
        buttonsPanel.add(downButton);
        addButton = new JButton("+");
        addButton.setActionCommand("add");
        addButton.addActionListener(buttonListener);
        buttonsPanel.add(addButton);
        colourLabel = new JPanel();
        colourLabel.setBackground(colour);
        buttonsPanel.add(colourLabel);
        pickButton = new JButton("Pick");
        pickButton.setActionCommand("pick");
        pickButton.addActionListener(buttonListener);
        buttonsPanel.add(pickButton);

        panel.add(buttonsPanel, "buttonsPanel");
        layout.addConstraint("buttonsPanel", AttributeType.RIGHT,
                new AttributeConstraint("_container", AttributeType.RIGHT, -5));
        // The button column is centred on the list's vertical midpoint (0.5 along its vertical
        // axis).
        layout.addConstraint("buttonsPanel", AttributeType.VERTICAL_CENTER,
                new AxisConstraint("listScrollPane", AttributeAxis.VERTICAL,
                        0.5));

        return panel;
    }

    private ListSelectionListener getColourSelectionListener() {
        return new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // With single selection there is at most one value, so only the first element is
                // used.
                Object[] selected = coloursList.getSelectedValues();
                if (selected.length > 0) {
                    Color colour = (Color) selected[0];
                    if (colour != null) {
                        colourLabel.setBackground(colour);
                    }
                }
            }
        };
    }

    private ActionListener getColourButtonsListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String cmd = e.getActionCommand();

                // Example: with three entries, removing index 2 leaves size 2, so the index drops
                // to 1; removing index 0 keeps index 0, which now selects the former second entry.
                if (cmd.equals("rem")) {
                    int index = coloursList.getSelectedIndex();
                    if (index >= 0) {
                        listModel.remove(index);
                        // keep a selection: step back only when the last entry was removed
                        if (index >= listModel.size()) {
                            index--;
                        }
                        coloursList.setSelectedIndex(index);
                    }
                } else if (cmd.equals("up")) {
                    int index = coloursList.getSelectedIndex();
                    // index > 0 excludes both no selection (-1) and the top entry, which cannot
                    // move up.
                    if (index > 0) {
                        Object element = listModel.remove(index);
                        listModel.add(index - 1, element);
                        coloursList.setSelectedIndex(index - 1);
                    }
                } else if (cmd.equals("down")) {
                    int index = coloursList.getSelectedIndex();
                    // This excludes the bottom entry and the case where nothing is selected; the
                    // moved colour stays selected at its new position.
                    if (index < listModel.size() - 1 && index != -1) {
                        Object element = listModel.remove(index);
                        listModel.add(index + 1, element);
                        coloursList.setSelectedIndex(index + 1);
                    }
                } else if (cmd.equals("add")) {
                    // Inserts before the selected entry, or appends when nothing is selected.
                    // Example: [red, green] with green selected at index 1 becomes [red, colour,
                    // green], with the new entry selected.
                    int index = coloursList.getSelectedIndex();
                    if (index == -1) {
                        index = listModel.size();
                    }
                    listModel.add(index, colour);
                    coloursList.setSelectedIndex(index);
                } else if (cmd.equals("pick")) {
                    // The dialog opens on the current colour and returns null on cancel, which
                    // leaves colour and the swatch unchanged.
                    Color newColor = JColorChooser.showDialog(
                            ColourSeriesModulePropertiesWindowPanel.this,
                            "Choose Color", colour);
                    if (newColor != null) {
                        colour = newColor;
                        colourLabel.setBackground(colour);
                    }
                }

                // This runs after every command, including pick, so the remove button is enabled
                // exactly when the list has entries.
                if (listModel.size() > 0) {
                    remButton.setEnabled(true);
                } else {
                    remButton.setEnabled(false);
                }

            }
        };
    }

    private ActionListener getSeriesButtonsListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String cmd = e.getActionCommand();

                if (cmd.equals("repeat")) {
                    randomSelected = false;
                } else if (cmd.equals("random")) {
                    randomSelected = true;
                }
            }
        };
    }

    private ItemListener getScopeCheckboxesListener() {
        return new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // One listener serves both checkboxes, so the event source decides which flag the
                // new state goes to.
                if (e.getSource() == modifyLines) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        modifyLinesSelected = true;
                    } else {
                        modifyLinesSelected = false;
                    }
                }
                if (e.getSource() == modifyFills) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        modifyFillsSelected = true;
                    } else {
                        modifyFillsSelected = false;
                    }
                }
            }
        };
    }

    private List<Color> getColoursList() {
        // Copies the model into a fresh list, casting each element back to Color, so the result no
        // longer tracks later edits to the model.
        Object[] elements = listModel.toArray();
        List<Color> colours = new LinkedList<Color>();
        for (Object element : elements) {
            colours.add((Color) element);
        }
        return colours;
    }

    @Override
    protected void setModuleProperties() {

        // Each property is pushed only when it differs from the remembered value, and the
        // remembered value is then updated, so repeating an apply with no edits calls no setters.
        if (name.compareTo(nameField.getText()) != 0) {
            name = nameField.getText();
            module.setName(name);
        }
        List<Color> chosenCols = getColoursList();
        // List equality compares elements in order, so reordering alone counts as a change; the
        // new list becomes the baseline for the next apply.
        if (!colours.equals(chosenCols)) {
            colours = chosenCols;
            module.setColourList(colours);
        }
        if (randomOrder != randomSelected) {
            randomOrder = randomSelected;
            module.setRandomOrder(randomOrder);
        }
        if (alterFillColour != modifyFillsSelected) {
            alterFillColour = modifyFillsSelected;
            module.setAlterFillColour(alterFillColour);
        }
        if (alterLineColour != modifyLinesSelected) {
            alterLineColour = modifyLinesSelected;
            module.setAlterLineColour(alterLineColour);
        }
    }
}
