/*
 * Edits one canvas module through three tabs (General, Dimensions, Background). The constructor
 * snapshots the module's name, size, margins and background, then the make*Panel methods build the
 * tabs and create the input fields from those snapshots. The name field and the show/hide buttons
 * sit on General, the width, height and four margin fields on Dimensions, and a colour chooser on
 * Background. When the superclass calls setModuleProperties, each group of inputs is compared with
 * its snapshot. Only the groups that differ are sent to the module, and then the snapshot is
 * updated, so applying twice without edits changes nothing.
 */
package norbeTra.GUI.propertiesWindow;

import com.brunchboy.util.swing.relativelayout.AttributeConstraint;
import com.brunchboy.util.swing.relativelayout.AttributeType;
import com.brunchboy.util.swing.relativelayout.RelativeLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import norbeTra.API.modules.CanvasModule;
import norbeTra.Config;
import norbeTra.GUI.GUIFactory;
import norbeTra.GUI.structureWindow.popups.WindowVisibilityAction;

/**
 * This class defines a properties window panel for canvases, allowing control over several canvas
 * properties from a GUI.
 * <p>
 * Each instance is bound to exactly one CanvasModule instance. 
 */
public class CanvasModulePropertiesWindowPanel extends PropertiesWindowPanel {

	private static final long serialVersionUID = 3519227383684088980L;

	/**
	 * Read only in the constructor and makeVisibilityPanel, and written only in
	 * setModuleProperties.
	 */
	private CanvasModule canvasModule;

	// General tab
	private String name;
	private JTextField nameField;

	// Dimensions tab
	private Dimension size; 
	/**
	 * The last applied size as text; it is compared with the field text as a string, so typing
	 * "0800" over "800" counts as a change and resends the same width.
	 */
	private String width, height;
	private JTextField widthField, heightField;
	/**
	 * Used only in the constructor to fill the four margin strings; setModuleProperties builds a
	 * fresh Insets instead of updating this one.
	 */
	private Insets margins;
	private String marginsTop, marginsLeft, marginsBottom, marginsRight;
	private JTextField marginsTopField, marginsLeftField, marginsBottomField, marginsRightField;
	
	// Background tab
	private Color background;
	/**
	 * Created in makeBackgroundPanel; its current colour is what setModuleProperties compares
	 * against the background snapshot.
	 */
	private JColorChooser backgroundChooser;

	/**
	 * The snapshots must be taken before the panels are built, because each field and the chooser
	 * are created from them; built earlier, the fields would start from null text.
	 */
	public CanvasModulePropertiesWindowPanel(CanvasModule canvasModule) {
		this.canvasModule = canvasModule;

		/*
		 * General
		 */
		this.name = canvasModule.getName();

		/*
		 * Dimensions
		 */
		this.size = canvasModule.getSize();
		// For a size of 800 by 600, the fields start with "800" and "600", and these strings are
		// the baseline for detecting edits.
		this.width = Integer.toString(size.width);
		this.height = Integer.toString(size.height);
		this.margins = canvasModule.getMargins();
		this.marginsTop = Integer.toString(margins.top);
		this.marginsLeft = Integer.toString(margins.left);
		this.marginsBottom = Integer.toString(margins.bottom);
		this.marginsRight = Integer.toString(margins.right);
		
		/*
		 * Background
		 */
		this.background = canvasModule.getBackground();

		// Make tabs
		JPanel generalPanel = makeGeneralPanel();
		// All three panels are built before any tab is added; the tabs then appear in the order
		// General, Dimensions, Background.
		JPanel dimensionsPanel = makeDimensionsPanel();
		JPanel backgroundPanel = makeBackgroundPanel();
		// Attach tabs
		this.addTab("General", generalPanel);
		this.addTab("Dimensions", dimensionsPanel);
		this.addTab("Background", backgroundPanel);

		this.validate();
	}
	
	/**
	 * Always returns the shared configured size, whatever the tab contents need.
	 */
	@Override
	public Dimension getPreferredSize() {
		return Config.CANVAS_MODULE_PROPERTIES_WINDOW_DEFAULT_SIZE;
	}	

	/**
	 * RelativeLayout identifies each child by the name given to add(), and constraints refer to
	 * those names or to "_container" for the panel's own edges. Offsets are in pixels, and a
	 * negative offset on RIGHT keeps a child inside the right edge; for example, nameField runs
	 * from 60 px after the left edge to 15 px before the right edge.
	 */
	private JPanel makeGeneralPanel() {
		JPanel panel = new JPanel();
		RelativeLayout layout = new RelativeLayout();
		panel.setLayout(layout);

		this.nameField = new JTextField(name);
		JSeparator separator1 = new JSeparator();
		JPanel visibilityPanel = makeVisibilityPanel();

		panel.add(nameField, "nameField");
		layout.addConstraint("nameField", AttributeType.LEFT, new AttributeConstraint("_container",
				AttributeType.LEFT, 60));
		layout.addConstraint("nameField", AttributeType.RIGHT, new AttributeConstraint("_container",
				AttributeType.RIGHT, -15));
		layout.addConstraint("nameField", AttributeType.TOP, new AttributeConstraint("_container",
				AttributeType.TOP, 20));
		
		panel.add(separator1, "separator");
		layout.addConstraint("separator", AttributeType.LEFT, new AttributeConstraint("_container",
				AttributeType.LEFT, 10));
		layout.addConstraint("separator", AttributeType.RIGHT, new AttributeConstraint("_container",
				AttributeType.RIGHT, -10));
		// The separator is anchored to nameField's bottom rather than to the container, so moving
		// the name field moves the separator and everything below it.
		layout.addConstraint("separator", AttributeType.TOP, new AttributeConstraint("nameField",
				AttributeType.BOTTOM, 20));
		
		panel.add(visibilityPanel, "visibilityPanel");
		layout.addConstraint("visibilityPanel", AttributeType.LEFT, new AttributeConstraint("_container",
				AttributeType.LEFT, 10));
		layout.addConstraint("visibilityPanel", AttributeType.RIGHT, new AttributeConstraint("_container",
				AttributeType.RIGHT, -10));
		// Anchored to the separator, so it stacks third in the column.
		layout.addConstraint("visibilityPanel", AttributeType.TOP, new AttributeConstraint("separator",
				AttributeType.BOTTOM, 10));

		panel.validate();
		return panel;
	}

	private JPanel makeBackgroundPanel() {
		JPanel panel = new JPanel();
		RelativeLayout layout = new RelativeLayout();
		panel.setLayout(layout);
		
		JPanel backgroundPanel = new JPanel();
		backgroundPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Canvas Background Colour"));
		// Starts on the module's current background, so an untouched chooser equals the snapshot
		// and setModuleProperties sends nothing.
		this.backgroundChooser = new JColorChooser(background);
		backgroundPanel.add(backgroundChooser);
		
		panel.add(backgroundPanel, "backgroundPanel");
		layout.addConstraint("backgroundPanel", AttributeType.LEFT, new AttributeConstraint("_container", AttributeType.LEFT, 15));
		layout.addConstraint("backgroundPanel", AttributeType.TOP, new AttributeConstraint("_container", AttributeType.TOP, 20));		
		layout.addConstraint("backgroundPanel", AttributeType.RIGHT, new AttributeConstraint("_container", AttributeType.RIGHT, -15));			
		
		panel.validate();
		return panel;
	}

	private JPanel makeDimensionsPanel() {
		JPanel panel = new JPanel();
		RelativeLayout layout = new RelativeLayout();
		panel.setLayout(layout);

		// The fields must exist before the anonymous lists below are created, because their
		// initializer blocks read these fields at that moment; created later, the lists would hold
		// nulls.
		this.widthField = new JTextField(width);
		this.heightField = new JTextField(height);

		// Both lists are anonymous LinkedList subclasses filled in instance initializers; the
		// labels and fields are given in the same order, Width then Height.
		JPanel sizePanel = GUIFactory.makeTextFieldInputPanel("Canvas Size",
				new LinkedList<String>() {
					private static final long serialVersionUID = 5707915450837194842L;

					{
						this.add("Width:");
						this.add("Height:");
					}
				}, new LinkedList<JTextField>() {
					private static final long serialVersionUID = 2357224503113311217L;

					{
						this.add(widthField);
						this.add(heightField);
					}
				});

		this.marginsBottomField = new JTextField(marginsBottom);
		this.marginsLeftField = new JTextField(marginsLeft);
		this.marginsRightField = new JTextField(marginsRight);
		this.marginsTopField = new JTextField(marginsTop);

		// The labels run Left, Right, Top, Bottom, and the fields are added in that same order,
		// not in the top, left, bottom, right order that Insets uses.
		JPanel marginsPanel = GUIFactory.makeTextFieldInputPanel("Canvas Margins",
				new LinkedList<String>() {
					private static final long serialVersionUID = 9221622391778523684L;

					{
						this.add("Left:");
						this.add("Right:");
						this.add("Top");
						this.add("Bottom");
					}
				}, new LinkedList<JTextField>() {
					private static final long serialVersionUID = -8711079202661460735L;

					{
						this.add(marginsLeftField);
						this.add(marginsRightField);
						this.add(marginsTopField);
						this.add(marginsBottomField);
					}
				});

		panel.add(sizePanel, "sizePanel");
		layout.addConstraint("sizePanel", AttributeType.LEFT, new AttributeConstraint(
				"_container", AttributeType.LEFT, 15));
		layout.addConstraint("sizePanel", AttributeType.RIGHT, new AttributeConstraint(
				"_container", AttributeType.RIGHT, -15));
		layout.addConstraint("sizePanel", AttributeType.TOP, new AttributeConstraint("_container",
				AttributeType.TOP, 20));

		panel.add(marginsPanel, "marginsPanel");
		layout.addConstraint("marginsPanel", AttributeType.LEFT, new AttributeConstraint(
				"_container", AttributeType.LEFT, 15));
		layout.addConstraint("marginsPanel", AttributeType.RIGHT, new AttributeConstraint(
				"_container", AttributeType.RIGHT, -15));
		// Anchored to the size panel's bottom, so the margins block follows it with a 10 px gap.
		layout.addConstraint("marginsPanel", AttributeType.TOP, new AttributeConstraint(
				"sizePanel", AttributeType.BOTTOM, 10));

		return panel;
	}

	/**
	 * Each group is checked separately, so the name can be applied even if the size text later
	 * fails to parse; the name and background are sent before the dimensions are looked at.
	 */
	@Override
	protected void setModuleProperties() {
		// General
		if (this.name.compareTo(this.nameField.getText()) != 0) {
			this.name = this.nameField.getText();
			this.canvasModule.setName(name);
		}
		// Background
		if (!background.equals(backgroundChooser.getColor())) {
			this.background = backgroundChooser.getColor();
			this.canvasModule.setBackground(background);			
		}
		
		// Dimensions; the text is kept only once it has parsed, so a bad value throws on every apply
		if(width.compareTo(widthField.getText()) != 0 || height.compareTo(heightField.getText()) !=0) {
			// A change to either value sends both; for example, changing only the height from
			// "600" to "480" calls setSize(800, 480).
			this.canvasModule.setSize(Integer.parseInt(widthField.getText()),
					Integer.parseInt(heightField.getText()));
			this.width = this.widthField.getText();
			this.height = this.heightField.getText();
		}
		if (marginsTop.compareTo(marginsTopField.getText())	!= 0
				|| marginsLeft.compareTo(marginsLeftField.getText()) != 0
				|| marginsBottom.compareTo(marginsBottomField.getText()) != 0
				|| marginsRight.compareTo(marginsRightField.getText()) != 0) {

			// All four values are parsed here, before any snapshot string is replaced, so a bad
			// number leaves the stored margin text as it was. The arguments follow the Insets
			// order of top, left, bottom, right.
			Insets newMargins = new Insets(Integer.parseInt(marginsTopField.getText()),
					Integer.parseInt(marginsLeftField.getText()), Integer.parseInt(marginsBottomField.getText()),
					Integer.parseInt(marginsRightField.getText()));
			this.marginsTop = this.marginsTopField.getText();
			this.marginsLeft = this.marginsLeftField.getText();
			this.marginsBottom = this.marginsBottomField.getText();
			this.marginsRight = this.marginsRightField.getText();
			this.canvasModule.setMargins(newMargins);
		}
	}

	/**
	 * The buttons take the module's own show and hide actions, so their text and enabled state
	 * come from those shared Action objects, and pressing one runs the same action used elsewhere.
	 */
	private JPanel makeVisibilityPanel() {

		// Create buttons for hiding and showing the window
		WindowVisibilityAction showWindowAction = canvasModule.showWindowAction;
		WindowVisibilityAction hideWindowAction = canvasModule.hideWindowAction;
		JButton showWindowButton = new JButton();
		showWindowButton.setAction(showWindowAction);
		JButton hideWindowButton = new JButton();
		hideWindowButton.setAction(hideWindowAction);
		JLabel visibilitySpacer = new JLabel();
		// A zero-width, 20 px tall label placed below the hide button gives the bordered panel
		// bottom padding.
		visibilitySpacer.setPreferredSize(new Dimension(0, 20));

		JPanel visibilityPanel = new JPanel();
		RelativeLayout visibilityLayout = new RelativeLayout();
		visibilityPanel.setLayout(visibilityLayout);
		visibilityPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Canvas Window Visibility"));

		visibilityPanel.add(showWindowButton, "showWindowButton");
		visibilityLayout.addConstraint("showWindowButton", AttributeType.LEFT, new AttributeConstraint(
				"_container", AttributeType.LEFT, 60));
		visibilityLayout.addConstraint("showWindowButton", AttributeType.RIGHT, new AttributeConstraint(
				"_container", AttributeType.RIGHT, -60));
		visibilityLayout.addConstraint("showWindowButton", AttributeType.TOP, new AttributeConstraint(
				"_container", AttributeType.TOP, 20));

		visibilityPanel.add(hideWindowButton, "hideWindowButton");
		visibilityLayout.addConstraint("hideWindowButton", AttributeType.LEFT, new AttributeConstraint(
				"_container", AttributeType.LEFT, 60));
		visibilityLayout.addConstraint("hideWindowButton", AttributeType.RIGHT, new AttributeConstraint(
				"_container", AttributeType.RIGHT, -60));
		visibilityLayout.addConstraint("hideWindowButton", AttributeType.TOP, new AttributeConstraint(
				"showWindowButton", AttributeType.BOTTOM, 10));

		visibilityPanel.add(visibilitySpacer, "visibilitySpacer");
		visibilityLayout.addConstraint("visibilitySpacer", AttributeType.LEFT,
				new AttributeConstraint("_container", AttributeType.LEFT, 60));
		visibilityLayout.addConstraint("visibilitySpacer", AttributeType.RIGHT,
				new AttributeConstraint("_container", AttributeType.RIGHT, -60));
		// An offset of zero places the spacer directly under the hide button, so its 20 px height
		// is the only gap.
		visibilityLayout.addConstraint("visibilitySpacer", AttributeType.TOP, new AttributeConstraint(
				"hideWindowButton", AttributeType.BOTTOM, 0));
		return visibilityPanel;
	}
}
