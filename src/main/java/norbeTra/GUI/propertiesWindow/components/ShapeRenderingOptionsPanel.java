/*
 * Builds an editor for a copy of ShapeRenderingOptions, made of a line section (draw-line checkbox
 * and line colour chooser) with a fill section (draw-fill checkbox, fill type box and fill paint
 * chooser) below it. Each control writes straight into the cloned copy through an item or
 * property-change listener, so edits land on the clone rather than on the caller's object. All
 * sections and inner panels are placed with RelativeLayout constraints keyed by the names passed
 * to add. getRenderingOptions returns a further clone of the edited copy.
 */
package norbeTra.GUI.propertiesWindow.components;

import com.brunchboy.util.swing.relativelayout.AttributeConstraint;
import com.brunchboy.util.swing.relativelayout.AttributeType;
import com.brunchboy.util.swing.relativelayout.RelativeLayout;

import java.awt.Color;
import java.awt.Paint;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norbeTra.API.rendering.ShapeRenderingOptions;

/**
 * Defines a panel used for setting {@link ShapeRenderingOptions}.
 */
public class ShapeRenderingOptionsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /** The rendering options. */
    private ShapeRenderingOptions renderOpts;

    JPanel lineOptionsPanel;
    PaintChooserPanel lineColorPanel;

    JPanel fillOptionsPanel;
    PaintChooserPanel fillPaintPanel;

    public ShapeRenderingOptionsPanel(ShapeRenderingOptions renderOpts) {
	// The listeners built below edit this clone. A null argument throws here, because clone is
	// called on it.
	this.renderOpts = renderOpts.clone();

	// Both sections must exist before they are added and constrained below.
	makeLineOptionsPanel();
	makeFillOptionsPanel();

	// add panels to the main panel
	RelativeLayout layout = new RelativeLayout();
	setLayout(layout);

	add(lineOptionsPanel, "lineOptionsPanel");
	// The section is pinned 10 pixels inside the left and top edges of "_container"; the -10
	// offset on RIGHT pulls its right edge 10 pixels inward.
	layout.addConstraint("lineOptionsPanel", AttributeType.LEFT, new AttributeConstraint("_container",
		AttributeType.LEFT, 10));
	layout.addConstraint("lineOptionsPanel", AttributeType.RIGHT, new AttributeConstraint("_container",
		AttributeType.RIGHT, -10));
	layout.addConstraint("lineOptionsPanel", AttributeType.TOP, new AttributeConstraint("_container",
		AttributeType.TOP, 10));

	add(fillOptionsPanel, "fillOptionsPanel");
	layout.addConstraint("fillOptionsPanel", AttributeType.LEFT, new AttributeConstraint("_container",
		AttributeType.LEFT, 10));
	layout.addConstraint("fillOptionsPanel", AttributeType.RIGHT, new AttributeConstraint("_container",
		AttributeType.RIGHT, -10));
	// The fill section's top is the line section's bottom plus 10, which stacks the two sections
	// vertically.
	layout.addConstraint("fillOptionsPanel", AttributeType.TOP, new AttributeConstraint(
		"lineOptionsPanel", AttributeType.BOTTOM, 10));
    }

    private void makeLineOptionsPanel() {
	// line options panel
	lineOptionsPanel = new JPanel();

	// lay out the line options
	RelativeLayout layout = new RelativeLayout();
	lineOptionsPanel.setLayout(layout);

	// draw line enable/disable
	JCheckBox drawLineEnabled = new JCheckBox("Enabled");
	// The initial tick mirrors the copied option, and the listener keeps the two in step
	// afterwards.
	drawLineEnabled.setSelected(renderOpts.drawLine);
	drawLineEnabled.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		// An ItemEvent reports SELECTED or DESELECTED, so any change that is not a deselect turns
		// line drawing on.
		if (e.getStateChange() == ItemEvent.DESELECTED) {
		    renderOpts.drawLine = false;
		} else {
		    renderOpts.drawLine = true;
		}
	    }
	});

	// draw line panel
	JPanel drawLinePanel = new JPanel();
	drawLinePanel
		.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Draw Line"));
	drawLinePanel.setLayout(new BoxLayout(drawLinePanel, BoxLayout.PAGE_AXIS));
	drawLinePanel.add(drawLineEnabled);

	// draw line colour panel
	lineColorPanel = new PaintChooserPanel("Line Colour", renderOpts.lineColor);
	// Only "Paint" changes are observed. Casting to Color holds because PaintChooserPanel fires
	// only with the Color returned by the dialog.
	lineColorPanel.addPropertyChangeListener("Paint", new PropertyChangeListener() {
	    public void propertyChange(PropertyChangeEvent e) {
		renderOpts.lineColor = (Color) e.getNewValue();
	    }
	});

	// add lines panels
	lineOptionsPanel.add(drawLinePanel, "drawLinePanel");
	layout.addConstraint("drawLinePanel", AttributeType.LEFT, new AttributeConstraint("_container",
		AttributeType.LEFT, 0));
	layout.addConstraint("drawLinePanel", AttributeType.RIGHT, new AttributeConstraint("_container",
		AttributeType.RIGHT, 0));
	layout.addConstraint("drawLinePanel", AttributeType.TOP, new AttributeConstraint("_container",
		AttributeType.TOP, 0));

	lineOptionsPanel.add(lineColorPanel, "lineColorPanel");
	layout.addConstraint("lineColorPanel", AttributeType.LEFT, new AttributeConstraint("_container",
		AttributeType.LEFT, 0));
	layout.addConstraint("lineColorPanel", AttributeType.RIGHT, new AttributeConstraint("_container",
		AttributeType.RIGHT, 0));
	// Stacks the colour chooser 10 pixels below the draw-line box.
	layout.addConstraint("lineColorPanel", AttributeType.TOP, new AttributeConstraint("drawLinePanel",
		AttributeType.BOTTOM, 10));
    }

    private void makeFillOptionsPanel() {
	// fill options panel
	fillOptionsPanel = new JPanel();

	// lay out the fill options panel
	RelativeLayout layout = new RelativeLayout();
	fillOptionsPanel.setLayout(layout);

	// draw fill panel
	JPanel drawFillPanel = new JPanel();
	drawFillPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Draw Fill"));
	drawFillPanel.setLayout(new BoxLayout(drawFillPanel, BoxLayout.PAGE_AXIS));

	// draw fill enable/disable
	JCheckBox drawFillEnabled = new JCheckBox("Enabled");
	// Mirrors the drawFill flag in the same way as the line checkbox above.
	drawFillEnabled.setSelected(renderOpts.drawFill);
	drawFillEnabled.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.DESELECTED) {
		    renderOpts.drawFill = false;
		} else {
		    renderOpts.drawFill = true;
		}
	    }
	});
	// BoxLayout places children by alignmentX, so the checkbox, the fill type row and the panel
	// are all set to LEFT_ALIGNMENT to share one left edge.
	drawFillEnabled.setAlignmentX(LEFT_ALIGNMENT);

	// fill type panel
	JPanel fillTypePanel = new JPanel();
	JLabel fillTypeLabel = new JLabel("Fill Type:");
	String[] fillTypeStrings = { "One Colour", "Two Colour Gradient" };
	JComboBox fillTypeBox = new JComboBox(fillTypeStrings);
	fillTypePanel.setLayout(new BoxLayout(fillTypePanel, BoxLayout.LINE_AXIS));
	// The 10-pixel struts pad the label and combo box on both sides inside the horizontal
	// BoxLayout.
	fillTypePanel.add(Box.createHorizontalStrut(10));
	fillTypePanel.add(fillTypeLabel);
	fillTypePanel.add(Box.createHorizontalStrut(10));
	fillTypePanel.add(fillTypeBox);
	fillTypePanel.add(Box.createHorizontalStrut(10));
	fillTypePanel.setAlignmentX(LEFT_ALIGNMENT);

	// add components
	drawFillPanel.add(drawFillEnabled);
	drawFillPanel.add(fillTypePanel);
	drawFillPanel.setAlignmentX(LEFT_ALIGNMENT);

	// draw fill colour panel
	fillPaintPanel = makePaintChooserPanel();
	// Any Paint is stored as it arrives, whereas the line colour is cast to Color.
	fillPaintPanel.addPropertyChangeListener("Paint", new PropertyChangeListener() {

	    public void propertyChange(PropertyChangeEvent e) {
		renderOpts.fillPaint = (Paint) e.getNewValue();
	    }
	});

	// add fills panels
	fillOptionsPanel.add(drawFillPanel, "drawFillPanel");
	layout.addConstraint("drawFillPanel", AttributeType.LEFT, new AttributeConstraint("_container",
		AttributeType.LEFT, 0));
	layout.addConstraint("drawFillPanel", AttributeType.RIGHT, new AttributeConstraint("_container",
		AttributeType.RIGHT, 0));
	layout.addConstraint("drawFillPanel", AttributeType.TOP, new AttributeConstraint("_container",
		AttributeType.TOP, 0));
	// Added under "fillColorPanel", which is the name its constraints below must use, not the
	// field name.
	fillOptionsPanel.add(fillPaintPanel, "fillColorPanel");
	layout.addConstraint("fillColorPanel", AttributeType.LEFT, new AttributeConstraint("_container",
		AttributeType.LEFT, 0));
	layout.addConstraint("fillColorPanel", AttributeType.RIGHT, new AttributeConstraint("_container",
		AttributeType.RIGHT, 0));
	// Stacks the fill paint chooser 10 pixels below the draw-fill box.
	layout.addConstraint("fillColorPanel", AttributeType.TOP, new AttributeConstraint("drawFillPanel",
		AttributeType.BOTTOM, 10));
    }

    private PaintChooserPanel makePaintChooserPanel() {
	// Any Paint is passed on; a null value falls back to black inside PaintChooserPanel.
	return new PaintChooserPanel("Fill Colour", renderOpts.fillPaint);
    }

    /**
     * Returns a copy of the edited options, so later edits in the panel do not change the object
     * that was returned.
     */
    public ShapeRenderingOptions getRenderingOptions() {
	return renderOpts.clone();
    }
}
