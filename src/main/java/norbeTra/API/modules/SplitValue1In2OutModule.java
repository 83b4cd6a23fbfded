package norbeTra.API.modules;

import java.util.LinkedList;

import javax.swing.JPanel;

import norbeTra.API.data.ModuleData;
import norbeTra.API.data.ValueData;
import norbeTra.API.ports.Port;
import norbeTra.API.ports.ValuePort;

/**
 * Module for consuming a value input and output it on two separate output ports.
 * This helps reduce line bundling.
 */
public class SplitValue1In2OutModule extends AbstractModule
{
	/**
	 * The input value
	 */
	private ValueData valueDataIn;
	
	/**
	 * Globally updated instance number variable
	 */
	private static int instanceNumber = 1;

	
	/**
	 * Zero-argument constructor
	 */
	public SplitValue1In2OutModule()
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
		inputPorts.add(new ValuePort(this.getInCallBack()));
		
		
		//Create an empty output ports list
		outputPorts = new LinkedList<Port>();

		//Create an appropriate port
		outputPorts.add(new ValuePort(this.getOutCallBack()));
		// The second port gets the same value; each load returns its own clone, so consumers stay
		// independent.
		outputPorts.add(new ValuePort(this.getOutCallBack()));
	}

 	/**
 	 * @return Return a callback providing write-only access to the value
 	 * 		   input
 	 */
	private Port.WriteOnlyCallBack getInCallBack()
	{
		//Instantiate a WriteOnlyCallBack object with an associated dummy data
 		//location 
		return (new Port.WriteOnlyCallBack(this)
		{
			/**
			 * Store value data in the input value data location
			 */
			@Override
			public void storeData(ModuleData data)
			{
				//Check the passed data type
				if(data instanceof ValueData)
				{
					//Store the new data object
					valueDataIn = (ValueData)data;
				}
				//Check for a disconnect
				else if(data == null)
				{
					//Clear the data
					valueDataIn = null;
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
 	 * @return Return a callback providing read-only access to the value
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
				//If no value was passed in to be cloned
				if(valueDataIn == null)
				{
					// Null on both outputs while no value input is connected.
					return null;
				}
				
				//Return a clone of the input data 
				return valueDataIn.clone();
			}
		});
	}

	@Override
	protected String getModuleName()
	{
		return "Split Value 1-In 2-Out Module";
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
