/*
 * Builds a single colour from three numeric inputs and passes it on through one colour output. The
 * red, green and blue input ports each store their incoming ValueData in a field of their own.
 * When refresh runs, processModuleData takes each channel from its input if that port is connected
 * and holds data, and otherwise from the colour set in the module. The output port then hands out
 * the result.
 */
package norbeTra.API.modules;

import java.awt.Color;
import java.util.LinkedList;

import javax.swing.JPanel;

import norbeTra.API.data.ColourData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.data.ValueData;
import norbeTra.API.ports.ColourPort;
import norbeTra.API.ports.Port;
import norbeTra.API.ports.ValuePort;
import norbeTra.Config;
import norbeTra.GUI.propertiesWindow.ColourModulePropertiesWindowPanel;

public class ColourModule extends AbstractModule {
	private Color colour = Config.COLOUR_MODULE_DEFAULT_COLOUR;

	private ValueData valueDataInRed;
	private ValueData valueDataInGreen;
	private ValueData valueDataInBlue;
	private ColourData colourData;

	/**
	 * Shared by all instances. The AbstractModule constructor reads it for the default name before
	 * initModule raises it, so the first module is named "Colour Module 1" and the counter then
	 * holds 2.
	 */
	private static int instanceNumber = 1;

	public ColourModule() {
		super();
		initModule();
	}

	private void initModule() {
		instanceNumber++;
	}

	public Color getColour() {
		return colour;
	}

	/**
	 * This changes only the fallback channels. Setting the dirty flag also marks the modules
	 * downstream, so the next refresh recomputes the colour.
	 */
	public void setColour(Color colour) {
		this.colour = colour;
		setDirtyFlag();
	}

	@Override
	protected void processModuleData() {
		// Indices 0, 1 and 2 are red, green and blue because initPorts adds the ports in that
		// order. Both checks are needed: a port that is not connected falls back even if its field
		// still holds data. Example: a set colour of (10, 20, 30) with only green connected and
		// carrying 200 gives (10, 200, 30).
		boolean redOK = getInputPort(0).isConnected() && valueDataInRed != null;
		boolean greenOK = getInputPort(1).isConnected()
				&& valueDataInGreen != null;
		boolean blueOK = getInputPort(2).isConnected()
				&& valueDataInBlue != null;

		int r = redOK ? valueDataInRed.getInt() : colour.getRed();
		int g = greenOK ? valueDataInGreen.getInt() : colour.getGreen();
		int b = blueOK ? valueDataInBlue.getInt() : colour.getBlue();

		colourData = new ColourData(r, g, b);
	}

	@Override
	protected void initPorts() {
		// generate inputs
		inputPorts = new LinkedList<Port>();
		Port rIn = new ValuePort(getInCallBackRed());
		Port gIn = new ValuePort(getInCallBackGreen());
		Port bIn = new ValuePort(getInCallBackBlue());
		// Appends the channel to each port's own name so the three otherwise alike value ports can
		// be told apart.
		rIn.setName(rIn.getName() + " (Red)");
		gIn.setName(gIn.getName() + " (Green)");
		bIn.setName(bIn.getName() + " (Blue)");
		inputPorts.add(rIn);
		inputPorts.add(gIn);
		inputPorts.add(bIn);

		// generate outputs
		outputPorts = new LinkedList<Port>();
		outputPorts.add(new ColourPort(getOutCallBack()));

	}

	private Port.WriteOnlyCallBack getInCallBackRed() {
		return new Port.WriteOnlyCallBack(this) {
			public void storeData(ModuleData data) {
				if (data instanceof ValueData) {
					valueDataInRed = (ValueData) data;
				} else if (data == null) {
					valueDataInRed = null;
				} else
					throw new IllegalStateException(
							"should only attempt to store ValueData in ColourModule callback");
			}
		};
	}

	private Port.WriteOnlyCallBack getInCallBackGreen() {
		return new Port.WriteOnlyCallBack(this) {
			public void storeData(ModuleData data) {
				if (data instanceof ValueData) {
					valueDataInGreen = (ValueData) data;
				} else if (data == null) {
					valueDataInGreen = null;
				} else
					throw new IllegalStateException(
							"should only attempt to store ValueData in ColourModule callback");
			}
		};
	}

	private Port.WriteOnlyCallBack getInCallBackBlue() {
		return new Port.WriteOnlyCallBack(this) {
			public void storeData(ModuleData data) {
				if (data instanceof ValueData) {
					valueDataInBlue = (ValueData) data;
				} else if (data == null) {
					valueDataInBlue = null;
				} else
					throw new IllegalStateException(
							"should only attempt to store ValueData in ColourModule callback");
			}
		};
	}

	private Port.ReadOnlyCallBack getOutCallBack() {
		return new Port.ReadOnlyCallBack(this) {
			public ModuleData loadData() {
				// Stays null until processModuleData has run at least once, so readers before the
				// first refresh get no data.
				if (colourData == null) {
					return null;
				}
				return colourData.clone();
			}
		};
	}

	@Override
	protected String getModuleName() {
		return "Colour Module";
	}

	@Override
	protected int getInstanceNumber() {
		return instanceNumber;
	}

	public JPanel getPropertiesPanel() {
		return new ColourModulePropertiesWindowPanel(this);
	}

}
