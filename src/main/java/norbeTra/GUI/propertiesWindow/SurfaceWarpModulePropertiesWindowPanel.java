/*
 * Edits a surface warp module through two tabs. Warp Type holds the name, a combo listing the
 * warps the ComponentLibrary warp factory creates, and X and Y axis check boxes. Parameters holds
 * a SurfaceWarpParamsPanel for the chosen warp. Choosing an entry in the combo hands the matching
 * instance to the parameters panel, so edits there apply to that instance. On OK or Apply,
 * setModuleProperties takes the warp from the parameters panel, sets its axes from the check boxes
 * and passes it to the module.
 */
package norbeTra.GUI.propertiesWindow;

import com.brunchboy.util.swing.relativelayout.AttributeConstraint;
import com.brunchboy.util.swing.relativelayout.AttributeType;
import com.brunchboy.util.swing.relativelayout.RelativeLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import norbeTra.API.ComponentLibrary;
import norbeTra.API.modules.SurfaceWarpModule;
import norbeTra.API.warps.SurfaceWarp;
import norbeTra.Config;
import norbeTra.GUI.GUIFactory;
import norbeTra.GUI.propertiesWindow.components.SurfaceWarpParamsPanel;

public class SurfaceWarpModulePropertiesWindowPanel extends PropertiesWindowPanel implements ActionListener, ItemListener {
	private static final long serialVersionUID = 1L;

	private SurfaceWarpModule warpModule;
	
	private String name;
	private JTextField nameField;
	
	JComboBox warpsBox;
	SurfaceWarp currentWarp;
	
	/**
	 * Warp instances from the factory, keyed by strings. warpKeys and warpNames are parallel
	 * arrays built from it, so combo index i shows warpNames[i] and looks up
	 * warps.get(warpKeys[i]).
	 */
	Dictionary<String, SurfaceWarp> warps;
	String[] warpKeys;
	String[] warpNames;
	
	/**
	 * Axis flags as last read from or applied to the module; setModuleProperties compares the
	 * check boxes against them.
	 */
	private boolean warpXSelected, warpYSelected;
	private JCheckBox warpX;
	private JCheckBox warpY;
	
	SurfaceWarpParamsPanel paramsPanel;

	/**
	 * Constructor method
	 * @param warpModule
	 */
	public SurfaceWarpModulePropertiesWindowPanel(SurfaceWarpModule warpModule) {

		this.warpModule = warpModule;
		name = warpModule.getName();
		
		currentWarp = warpModule.getSurfaceWarp();
		// The check boxes start from the module's current warp, which is also the warp the
		// Parameters tab first shows.
		warpXSelected = currentWarp.isWarpXAxisEnabled();
		warpYSelected = currentWarp.isWarpYAxisEnabled();

		JPanel warpTypePanel = makeWarpTypePanel();
		JPanel warpParamsPanel = makeWarpParamsPanel();

		addTab("Warp Type", warpTypePanel);
		addTab("Parameters", warpParamsPanel);

		validate();
	}

	/**
	 * Builds the warp type properties panel
	 * @return
	 */
	private JPanel makeWarpTypePanel() {
		nameField = new JTextField(name);

		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Warp Type"));
		RelativeLayout layout = new RelativeLayout();
		panel.setLayout(layout);
		
		// Labels
		warps = ComponentLibrary.getWarpFactory().createComponentInstances();
		warpKeys = new String[warps.size()];
		warpNames = new String[warps.size()];
		// Keys and elements are walked in step, so pairing key i with name i relies on both
		// enumerations visiting the entries in the same order; the loop stops when either runs
		// out.
		Enumeration<String> keys = warps.keys();
		Enumeration<SurfaceWarp> elements = warps.elements();
		int i = 0;
		while(elements.hasMoreElements() && keys.hasMoreElements()){
			warpKeys[i] = keys.nextElement();
			warpNames[i] = elements.nextElement().getWarpName();
			i++;
		}
		
		warpsBox = new JComboBox(warpNames);
		// The listener is attached before selectWarp, so selecting the current warp can fire
		// actionPerformed while paramsPanel is still null; makeWarpParamsPanel runs only after
		// this method returns.
		warpsBox.addActionListener(this);
		selectWarp(currentWarp);
		panel.add(warpsBox, "warpsBox");
		layout.addConstraint("warpsBox", AttributeType.LEFT, new AttributeConstraint(
				"_container", AttributeType.LEFT, 5));
		layout.addConstraint("warpsBox", AttributeType.RIGHT, new AttributeConstraint(
				"_container", AttributeType.RIGHT, -5));
		layout.addConstraint("warpsBox", AttributeType.TOP, new AttributeConstraint(
				"_container", AttributeType.TOP, 5));		
		
		// Checkboxes for warp
		warpX = new JCheckBox("Warp X Axis", warpXSelected);
		warpX.addItemListener(this);
		panel.add(warpX, "warpX");
		layout.addConstraint("warpX", AttributeType.LEFT, new AttributeConstraint(
				"_container", AttributeType.LEFT, 5));
		layout.addConstraint("warpX", AttributeType.TOP, new AttributeConstraint(
				"warpsBox", AttributeType.BOTTOM, 5));
		
		warpY = new JCheckBox("Warp Y Axis", warpYSelected);
		warpY.addItemListener(this);
		panel.add(warpY, "warpY");
		layout.addConstraint("warpY", AttributeType.LEFT, new AttributeConstraint(
				"_container", AttributeType.LEFT, 5));
		layout.addConstraint("warpY", AttributeType.TOP, new AttributeConstraint(
				"warpX", AttributeType.BOTTOM, 5));

		return GUIFactory.makePropertiesWindowGeneralPanel(nameField, panel);
	}

	/**
	 * Builds the panel that allows editing of the parameters 
	 * @return
	 */
	private JPanel makeWarpParamsPanel() {
		paramsPanel = new SurfaceWarpParamsPanel(currentWarp);

		return paramsPanel;
	}

	/**
	 * Updates the warp panel parameters section
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		// The base panel's buttons have this same object as their listener, so their events also
		// arrive in this override and are passed on to the superclass.
		if (e.getSource() == warpsBox) {
			// Null only while the constructor is still building the Warp Type tab.
			if(paramsPanel != null){
				paramsPanel.setWarp(warps.get(warpKeys[warpsBox.getSelectedIndex()]));
			}
		} else {
			super.actionPerformed(e);
		}
	}

	public void itemStateChanged(ItemEvent e) {
	
	}
	
	/**
	 * Selects the given warp in the dropdown menu for warps
	 * @param warp
	 */
	private void selectWarp(SurfaceWarp warp){
		// Looks up the warp's name in warpNames; without a match the combo keeps its selection,
		// which after construction is the first entry.
		for(int i = 0; i < warpNames.length; i++){
			if(warp.getWarpName() == warpNames[i]){
				warpsBox.setSelectedIndex(i);
				return;
			}
		}
	}

	
	/**
	 * Returns the default size of the properties window.
	 * 
	 * {@inheritDoc}
	 */
	public Dimension getPreferredSize() {
		return Config.SURFACE_WARP_PROPERTIES_WINDOW_DEFAULT_SIZE;
	}
	
	/**
	 * Updates the values in the module and edits it's properties.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	protected void setModuleProperties() {
		if (name.compareTo(nameField.getText()) != 0) {
			name = nameField.getText();
			warpModule.setName(name);
		}
		
		// The parameters panel holds the warp last chosen in the combo, or the module's original
		// warp if none was chosen.
		SurfaceWarp selectedWarp = paramsPanel.getWarp();
		// A warp newly chosen in the Warp Type list takes the axes that are ticked.
		selectedWarp.setWarpXAxisEnabled(warpX.isSelected());
		selectedWarp.setWarpYAxisEnabled(warpY.isSelected());
		
		// The cached flags are refreshed here, so the next OK or Apply compares against the state
		// just applied.
		if(warpX.isSelected() != warpXSelected){
			warpXSelected = warpX.isSelected();
			selectedWarp.setWarpXAxisEnabled(warpXSelected);
			warpModule.setSurfaceWarp(currentWarp);
		}
		if(warpY.isSelected() != warpYSelected){
			warpYSelected = warpY.isSelected();
			selectedWarp.setWarpYAxisEnabled(warpYSelected);
			warpModule.setSurfaceWarp(currentWarp);
		}
		
		// The warp from the Parameters tab becomes the current one and goes to the module on every
		// OK or Apply, whether or not anything changed.
		currentWarp = selectedWarp;
		warpModule.setSurfaceWarp(currentWarp);
		
	}
}
