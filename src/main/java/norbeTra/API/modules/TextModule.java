package norbeTra.API.modules;

import java.util.LinkedList;

import javax.swing.JPanel;

import norbeTra.API.data.GridData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.ports.GridPort;
import norbeTra.API.ports.Port;
import norbeTra.API.rendering.Cell;
import norbeTra.API.rendering.TextCellRenderer;

/**
 * Module which applies a GridDataObject to render text in each cell
 */
public class TextModule extends AbstractModule implements Visualisable
{
	/**
	 * The model of the text to be rendered in each cell
	 */
	private String text = "NorbeTra";
	
	/**
	 * The grid data used as input and output for this module
 	 */
	private GridData dataObject;
	
	/**
	 * Globally updated instance number variable
	 */
	private static int instanceNumber = 1;

	
	/**
	 * Zero-argument constructor
	 */
	public TextModule()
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
	 * @return The text to render in every cell
	 */
	public String getText()
	{
		return text;
	}

	/**
	 * @param text The text to render in every cell
	 */
	public void setText(String text)
	{
		this.text = text;
		setDirtyFlag();
	}

	/**
	 * Every cell gets a renderer, with no mask, and the same text in each cell.
	 */
	@Override
	protected void processModuleData()
	{
		//Ensure that both the data object and text are present
		if(dataObject == null || text == null) return;
		
		//Get the grid cells
		Cell[][] grid = dataObject.getCells();
		
		//For each cell
		for(Cell[] row : grid) for(Cell cell : row)
		{
			//Set the renderer frame
			cell.setRenderer(new TextCellRenderer(text));
		}
		
		//Put the grid cells back in the grid data object
		dataObject.setCells(grid);
	}

	@Override
	protected void initPorts()
	{
		//Create an empty input ports list
		inputPorts = new LinkedList<Port>();
		
		//Create an appropriate port
		inputPorts.add(new GridPort(this.getInCallBack()));
		
		
		//Create an empty output ports list
		outputPorts = new LinkedList<Port>();
		
		//Create an appropriate port
		outputPorts.add(new GridPort(this.getOutCallBack()));
	}
	
 	/**
 	 * @return Return a callback providing write-only access to a data field.
 	 * 		   This will be called as soon as the view manager detects a change
 	 * 		   in data (i.e. essentially on connection).
 	 */
	private Port.WriteOnlyCallBack getInCallBack()
	{
		//Instantiate a WriteOnlyCallBack object with an associated dummy data
 		//location 
		return (new Port.WriteOnlyCallBack(this)
		{
			/**
			 * Write incoming data to a field which is shared with the output
			 * callback
			 */
			@Override
			public void storeData(ModuleData data)
			{
				if(data instanceof GridData)
				{
					//Cast to a GridData pointer
					GridData gridData = (GridData)data;
					
					//Store it in the local field
					dataObject = gridData;
					
				}
				else if(data == null)
				{
					//Clear the stored object
					dataObject = null;
				}
				else
				{
					// Any input other than GridData or null is rejected.
					throw new IllegalStateException();
				}
			}
		});
	}

 	/**
 	 * @return Return a callback providing read-only access to a data field
 	 * 		   which can be written by the input callback. This will
 	 * 		   be called once after each change, as flagged by the view
 	 * 		   manager.
 	 */
	private Port.ReadOnlyCallBack getOutCallBack()
	{
		//Instantiate a ReadOnlyCallBack object with an associated dummy data
 		//location 
		return (new Port.ReadOnlyCallBack(this)
		{
			/**
			 * Return a clone of the output from the transformation
			 */
			@Override
			public ModuleData loadData()
			{
				//If no dataObject was passed in to be cloned
				if(dataObject == null)
				{
					// Null on the output while no grid input is connected.
					return null;
				}
				
				//Return a clone of the grid data
				return dataObject.clone();
			}
		});
	}

	@Override
	protected String getModuleName()
	{
		return "Text Module";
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

	@Override
	public void visualise(ModuleVisualiser visualiser)
	{
		// Refresh first so the visualiser gets data computed from the latest inputs, not a stale
		// grid.
		this.refresh();
		
		visualiser.visualiseData(dataObject);
	}
}
