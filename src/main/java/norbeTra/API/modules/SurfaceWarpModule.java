package norbeTra.API.modules;

import java.util.LinkedList;

import javax.swing.JPanel;

import norbeTra.API.data.GridData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.ports.GridPort;
import norbeTra.API.ports.Port;
import norbeTra.API.warps.GridSpacing;
import norbeTra.API.warps.SurfaceWarp;
import norbeTra.Config;
import norbeTra.GUI.propertiesWindow.SurfaceWarpModulePropertiesWindowPanel;

/**
 * Module for consuming a grid and outputting a new grid with the
 * inter-cell distances and positions modified.
 */
public class SurfaceWarpModule extends AbstractModule implements Visualisable
{
	/**
	 * The surface warp to be applied
	 */
	SurfaceWarp warp = Config.SURFACE_WARP_MODULE_DEFAULT_WARP.clone();
	
	/**
	 * The input and output grid data
	 */
	private GridData gridData;
	
	/**
	 * Globally updated instance number variable
	 */
	private static int instanceNumber = 1;


	
	/**
	 * Zero-argument constructor
	 */
	public SurfaceWarpModule()
	{
		// Static counter shared by all instances; the first module built reports 2. This
		// constructor bumps it directly instead of through an initModule method.
		instanceNumber++;
	}

	public SurfaceWarp getSurfaceWarp()
	{
		return warp;
	}
	
	/**
	 * @param warp		The warp to be applied
	 */
	public void setSurfaceWarp(SurfaceWarp warp)
	{
		// A null warp is accepted; processModuleData then leaves the grid spacing as it arrived.
		this.warp = warp;
		
		//Indicate that the cached result may no longer be valid (no need to set
 		//it to null) since we need to keep it in case this is not the final
 		//setting or the user decides to Cancel
		this.setDirtyFlag();
	}
	

	/**
	 * The warp only needs the row and column counts, so the same warp gives the same spacing for
	 * any grid of equal size.
	 */
	@Override
	protected void processModuleData()
	{
		//If an input grid and a warp have been provided
		if(gridData != null && warp != null)
		{
			//Get the grid spacing after warping
			GridSpacing spacing = warp.applyWarp(gridData.getNumRows(),
					gridData.getNumCols());
			
			//Modify the grid spacing
			gridData.setGridSpacing(spacing);
		}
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
 	 * @return Return a callback providing write-only access to the grid
 	 * 		   input
 	 */
	private Port.WriteOnlyCallBack getInCallBack()
	{
		//Instantiate a WriteOnlyCallBack object with an associated dummy data
 		//location 
		return (new Port.WriteOnlyCallBack(this)
		{
			/**
			 * Store grid data in the input grid data location
			 */
			@Override
			public void storeData(ModuleData data)
			{
				//Check the passed data type
				if(data instanceof GridData)
				{
					//Store the new data object
					gridData = (GridData)data;
				}
				//Check for a disconnect
				else if(data == null)
				{
					//Clear the data
					gridData = null;
				}
				else
				{
					//Throw exception if of unhandled type
					throw new IllegalStateException("should only attempt to " +
							"store GridData in ShapeModule callback");
				}
			}
		});
	}

 	/**
 	 * @return Return a callback providing read-only access to the grid
 	 * 		   output
 	 */
	private Port.ReadOnlyCallBack getOutCallBack()
	{
		//Instantiate a ReadOnlyCallBack object with an associated dummy data
 		//location 
		return (new Port.ReadOnlyCallBack(this)
		{
			/**
			 * Return a clone of the computed grid data 
			 */
			@Override
			public ModuleData loadData()
			{
				//If no grid was passed in to be cloned
				if(gridData == null)
				{
					// Null on the output while no grid input is connected.
					return null;
				}
				
				//Return a clone of the grid data
				return gridData.clone();
			}
		});
	}
	
	@Override
	protected String getModuleName()
	{
		return "Surface Warp Module";
	}

	@Override
	protected int getInstanceNumber()
	{
		return instanceNumber;
	}

	@Override
	public JPanel getPropertiesPanel()
	{
		return new SurfaceWarpModulePropertiesWindowPanel(this);
	}

	@Override
	public void visualise(ModuleVisualiser visualiser)
	{
		this.refresh();
		
		visualiser.visualiseData(gridData);
	}
}
