package norbeTra.API.modules;

import java.util.LinkedList;

import javax.swing.JPanel;

import norbeTra.API.data.ColourData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.ports.ColourPort;
import norbeTra.API.ports.Port;

/**
 * Module for consuming a colour input and output it on two separate output ports.
 * This helps reduce line bundling.
 */
public class SplitColour1In2OutModule extends AbstractModule
{
	/**
	 * The input colour
	 */
	private ColourData colourDataIn;
	
	/**
	 * Globally updated instance number variable
	 */
	private static int instanceNumber = 1;

	
	/**
	 * Zero-argument constructor
	 */
	public SplitColour1In2OutModule()
	{
		//Do any shared initialisation
		this.initModule();
	}

	/**
	 * Do shared initialisation between the constructors
	 */
	private void initModule()
	{
		// Static counter shared by all instances; the first module built reports 2.
		instanceNumber++;
	}

	/**
	 * Nothing to compute: each output reads the stored input directly through its callback.
	 */
	@Override
	protected void processModuleData()
	{}

	@Override
	protected void initPorts()
	{
		//Create an empty input ports list
		inputPorts = new LinkedList<Port>();
		
		//Create an appropriate port
		inputPorts.add(new ColourPort(this.getInCallBack()));
		
		
		//Create an empty output ports list
		outputPorts = new LinkedList<Port>();

		//Create an appropriate port
		outputPorts.add(new ColourPort(this.getOutCallBack()));
		// Both output ports use separate callbacks over the same stored input, and each read
		// returns its own clone, so the two consumers never share one object.
		outputPorts.add(new ColourPort(this.getOutCallBack()));
	}

 	/**
 	 * @return Return a callback providing write-only access to the colour
 	 * 		   input
 	 */
	private Port.WriteOnlyCallBack getInCallBack()
	{
		//Instantiate a WriteOnlyCallBack object with an associated dummy data
 		//location 
		return (new Port.WriteOnlyCallBack(this)
		{
			/**
			 * Store colour data in the input colour data location
			 */
			@Override
			public void storeData(ModuleData data)
			{
				//Check the passed data type
				if(data instanceof ColourData)
				{
					//Store the new data object
					colourDataIn = (ColourData)data;
				}
				//Check for a disconnect
				else if(data == null)
				{
					//Clear the data
					colourDataIn = null;
				}
				else
				{
					//Throw exception if of unhandled type
					throw new IllegalStateException("should only attempt to " +
							"store GridData in SplitGrid callback");
				}
			}
		});
	}

 	/**
 	 * @return Return a callback providing read-only access to the colour
 	 * 		   output
 	 */
	private Port.ReadOnlyCallBack getOutCallBack()
	{
		//Instantiate a ReadOnlyCallBack object with an associated dummy data
 		//location 
		return (new Port.ReadOnlyCallBack(this)
		{
			/**
			 * Return a clone of the input data 
			 */
			@Override
			public ModuleData loadData()
			{
				//If no colour was passed in to be cloned
				if(colourDataIn == null)
				{
					// Null on both outputs while no colour input is connected.
					return null;
				}
				
				//Return a clone of the input data 
				return colourDataIn.clone();
			}
		});
	}

	@Override
	protected String getModuleName()
	{
		return "Split Colour 1-In 2-Out Module";
	}

	@Override
	protected int getInstanceNumber()
	{
		return instanceNumber;
	}

	@Override
	public JPanel getPropertiesPanel()
	{
		return null;
	}
}
