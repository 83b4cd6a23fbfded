package norbeTra.GUI.propertiesWindow.components;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import norbeTra.API.rendering.TilingOptions;

/**
 * Lets the user choose one of the tiling options; for Custom, a mask panel edits the custom mask,
 * enabled only while Custom is chosen.
 */
public class TilingOptionsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Indexed by ordinal, so there must be one name per TilingOptions constant, in the constants'
     * order.
     */
    private static final String[] OPTION_NAMES = { "Cover entire grid", "Alternate cells, first filled",
	    "Alternate cells, first empty", "Random", "Custom" };

    private TilingOptions tilingOpts;

    private MaskPanel maskPanel;

    public TilingOptionsPanel(TilingOptions initialOpts) {
	this.tilingOpts = initialOpts;
	setLayout(new BorderLayout());

	JPanel optionsPanel = new JPanel();
	optionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Tiling"));
	optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.PAGE_AXIS));
	ButtonGroup group = new ButtonGroup();
	// The listeners read maskPanel, which is assigned below, before any button can be clicked.
	for (final TilingOptions option : TilingOptions.values()) {
	    JRadioButton button = new JRadioButton(OPTION_NAMES[option.ordinal()], option == tilingOpts);
	    button.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    tilingOpts = option;
		    maskPanel.setEnabled(option == TilingOptions.CUSTOM);
		}
	    });
	    group.add(button);
	    optionsPanel.add(button);
	}
	add(optionsPanel, BorderLayout.NORTH);

	// The panel edits a copy, so the module's mask only changes when the options are applied.
	maskPanel = new MaskPanel("Custom Mask", copy(TilingOptions.CUSTOM.getCustomMask()));
	// The mask is only editable while Custom is chosen, from the start as well as after each
	// click.
	maskPanel.setEnabled(tilingOpts == TilingOptions.CUSTOM);
	// The mask panel reports a change of its rows or columns as a resize.
	maskPanel.addComponentListener(new ComponentAdapter() {
	    public void componentResized(ComponentEvent e) {
		revalidate();
	    }
	});
	// Held at the top of the space left, so the mask keeps its preferred height.
	JPanel maskHolder = new JPanel(new BorderLayout());
	maskHolder.add(maskPanel, BorderLayout.NORTH);
	add(maskHolder, BorderLayout.CENTER);
    }

    /**
     * The chosen option; for Custom, with the edited mask as its custom mask.
     */
    public TilingOptions getTilingOptions() {
	// Tiling options are enum constants, so setCustomMask changes CUSTOM for every holder of it;
	// the copy keeps later edits in the panel from reaching it.
	if (tilingOpts == TilingOptions.CUSTOM) {
	    tilingOpts.setCustomMask(copy(maskPanel.getMask()));
	}
	return tilingOpts;
    }

    /**
     * Copies one level deep, enough for a boolean matrix; rows keep their own lengths, and an
     * empty mask gives an empty copy.
     */
    private static boolean[][] copy(boolean[][] mask) {
	boolean[][] copy = new boolean[mask.length][];
	for (int i = 0; i < mask.length; i++) {
	    copy[i] = mask[i].clone();
	}
	return copy;
    }
}
