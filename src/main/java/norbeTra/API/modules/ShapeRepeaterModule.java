package norbeTra.API.modules;

import java.awt.Dimension;
import java.awt.Shape;
import java.util.LinkedList;

import javax.swing.JPanel;

import norbeTra.API.data.ColourData;
import norbeTra.API.data.GridData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.data.ValueData;
import norbeTra.API.ports.ColourPort;
import norbeTra.API.ports.GridPort;
import norbeTra.API.ports.Port;
import norbeTra.API.ports.ValuePort;
import norbeTra.API.rendering.Cell;
import norbeTra.API.rendering.DimensionDouble;
import norbeTra.API.rendering.ShapeCellRenderer;
import norbeTra.API.rendering.ShapeRenderingOptions;
import norbeTra.API.rendering.TilingOptions;
import norbeTra.Config;
import norbeTra.GUI.propertiesWindow.ShapeModulePropertiesWindowPanel;

/**
 * Module for consuming a grid and outputting a new grid consisting of a tiling 
 * of a supplied shape.
 */
public class ShapeRepeaterModule extends AbstractModule implements Visualisable
{
	/**
	 * Shape to render in each non-blank cell
	 */
	private Shape shape = Config.SHAPE_MODULE_DEFAULT_SHAPE;
	
	/**
	 * Pattern for filling the grid shape by shape
	 */
	private TilingOptions tilingOpts = Config.SHAPE_MODULE_DEFAULT_TILING_OPTS;
	
	/**
	 * Size to scale each shape
	 */
	private DimensionDouble size = new DimensionDouble(1, 1);
	
	/**
	 * Rendering options for drawing each shape
	 */
	private ShapeRenderingOptions renderOpts = new ShapeRenderingOptions();
	
	/**
	 * The input grid
	 */
	private GridData gridDataIn;
	
	/**
	 * The uniform size override for each cell's shape (if given, otherwise ignored)
	 */
	private ValueData shapeSizeIn;
	
	/**
	 * The fill colour override for each cell's shape (if given, otherwise ignored)
	 */
	private ColourData fillColourIn;
	
	/**
	 * The output grid
	 */
	private GridData gridDataOut;
	
	/**
	 * Input port for the shape size (access is required for connectivity
 	 * checking)
	 */
	private Port sizePort;
	
	/**
	 * Input port for the fill colour (access is required for connectivity
 	 * checking)
	 */
	private Port fillPort;
	
	/**
	 * Globally updated instance number variable
	 */
	private static int instanceNumber = 1;


	
	/**
	 * Zero-argument constructor
	 */
	public ShapeRepeaterModule()
	{
		//Do any shared initialisation
		this.initModule();
	}

	/**
	 * @param shape		The shape to be rendered in each non-blank cell
	 */
	public ShapeRepeaterModule(Shape shape)
	{
		// No null check here: a null shape is allowed and makes processModuleData pass the cloned
		// grid through with no renderers added.
		this.shape = shape;
		
		//Do any shared initialisation
		this.initModule();
	}

	
	
	/**
	 * Do shared initialisation between the constructors
	 */
	private void initModule()
	{
		// Static counter shared by every instance; the first module built gets 2, since the
		// counter starts at 1 and is bumped before getInstanceNumber reads it.
		instanceNumber++;
	}

	public Shape getShape()
	{
		return shape;
	}
	
	/**
	 * @param shape		The shape to be rendered in each non-blank cell
	 */
	public void setShape(Shape shape)
	{
		this.shape = shape;
		
		//Indicate that the cached result may no longer be valid (no need to set
 		//it to null) since we need to keep it in case this is not the final
 		//setting or the user decides to Cancel
		this.setDirtyFlag();
	}

	public DimensionDouble getSize()
	{
		return size;
	}

	/**
	 * Set the size of the shape
	 * 
	 * @param width		Width for each shape to be rendered in each grid cell
	 * @param height	Height for each shape to be rendered in each grid cell
	 */
	public void setSize(double width, double height)
	{
		// Routes through the DimensionDouble overload so the negative-size check and the dirty
		// flag apply here too.
		this.setSize(new DimensionDouble(width, height));
	}

	/**
	 * Set the size of the shape
	 * 
	 * @param size		Dimensions for each shape to be rendered in each grid
	 * 					cell
	 */
	public void setSize(DimensionDouble size)
	{
		//Check for bad dimensions
		if(size.width < 0 || size.height < 0)
		{
			// Zero is accepted, so a zero-size shape is allowed despite the message; only negative
			// width or height is refused.
			throw new IllegalArgumentException("dimensions must be positive");
		}
		
		this.size = size;
		
		//Indicate that the cached result may no longer be valid (no need to set
 		//it to null) since we need to keep it in case this is not the final
 		//setting or the user decides to Cancel
		this.setDirtyFlag();
	}

	public TilingOptions getTilingOptions()
	{
		return tilingOpts;
	}

	/**
	 * Set the options telling the shapes how to tile the grid
	 * 
	 * @param tilingOpts	Options containing straight values or logical
	 * 						equations
	 */
	public void setTilingOptions(TilingOptions tilingOpts)
	{
		this.tilingOpts = tilingOpts;
		
		//Indicate that the cached result may no longer be valid (no need to set
 		//it to null) since we need to keep it in case this is not the final
 		//setting or the user decides to Cancel
		this.setDirtyFlag();
	}

	public ShapeRenderingOptions getRenderingOptions()
	{
		return renderOpts;
	}

	/**
	 * Set the options dictating how the shapes are rendered
	 * 
	 * @param renderOpts	Options packaging all of the details required to
	 * 						render the shapes
	 */
	public void setRenderingOptions(ShapeRenderingOptions renderOpts)
	{
		this.renderOpts = renderOpts;
		
		//Indicate that the cached result may no longer be valid (no need to set
 		//it to null) since we need to keep it in case this is not the final
 		//setting or the user decides to Cancel
		this.setDirtyFlag();
	}

	@Override
	public synchronized void processModuleData()
	{
		//If an input grid has been provided
		if(gridDataIn != null)
		{
			//Clone the input grid data
			gridDataOut = gridDataIn.clone();
			
			//If a shape has been provided, decide which cells are to be
 			//rendered
			if(shape != null)
			{
				//Add ShapeCellRenderers to the grid cells
				this.addShapesToGrid();
			}
		}
		else
		{
			// Clearing the output on disconnect makes the output callback return null instead of a
			// stale grid.
			gridDataOut = null;
		}
	}

	/**
	 * Add ShapeCellRenderers to the grid cells (where the tiling mask allows)
	 */
	private void addShapesToGrid()
	{
		//Get the grid cells and dimensions
		Cell[][] grid = gridDataOut.getCells();
		// rows and cols size the mask; the loops reread the counts from gridDataOut, so the mask
		// must match those counts or indexing fails.
		int rows = gridDataOut.getNumRows();
		int cols = gridDataOut.getNumCols();
		
		//Calculate the tiling mask based on the current grid size
		boolean[][] mask = tilingOpts.getMask(new Dimension(cols, rows));
		
		for(int row = 0; row < gridDataOut.getNumRows(); row++)
		{
			for(int col = 0; col < gridDataOut.getNumCols(); col++)
			{
				//If the cell is to be filled with a shape
				if(mask[row][col])
				{
					//Instantiate the renderer
					ShapeCellRenderer renderer = new ShapeCellRenderer();
					
					//Assign the shape to be rendered
					renderer.setShape(shape);
					
					//If a shape size value was connected and this has been
 					//calculated
					if(sizePort.isConnected() && shapeSizeIn != null)
					{
						//Use the same value for every cell, so this does not
 						//need to depend on the cell coordinates
						double s = shapeSizeIn.getDouble();
						// A single connected value gives a square, e.g. 0.5 becomes 0.5 by 0.5 for
						// every cell, ignoring the stored width and height.
						renderer.setContentsSize(new DimensionDouble(s, s));
					}
					//Otherwise use the constant size value
					else
					{
						// The same size object is shared by every renderer rather than copied per
						// cell.
						renderer.setContentsSize(size);
					}
					
					//If a fill colour value was connected and this has been
 					//calculated
					if(fillPort.isConnected() && fillColourIn != null)
					{
						// A fresh clone per cell keeps the colour override from leaking into the
						// stored options or into other cells.
						ShapeRenderingOptions r = renderOpts.clone();
						
						//Override the fill colour
						r.fillPaint = fillColourIn.getColour();

						//Assign the rendering options
						renderer.setRenderingOptions(r);
					}
					//Otherwise use the unmodified rendering options
					else
					{
						//Assign the rendering options
						renderer.setRenderingOptions(renderOpts.clone());
					}
					
					//Assign the renderer to the current cell
					grid[row][col].setRenderer(renderer);
				}
			}	
		}
	}

	@Override
	protected void initPorts()
	{
		//Create an empty input ports list
		inputPorts = new LinkedList<Port>();
		
		//Create an appropriate port
		inputPorts.add(new GridPort(this.getInCallBackGrid()));
		
		//Create an appropriate port
		sizePort = new ValuePort(this.getInCallBackShapeSize());
		// Suffix tells the two extra input ports apart from the grid port; sizePort and fillPort
		// must be set here before addShapesToGrid calls isConnected on them.
		sizePort.setName(sizePort.getName() + " (Shape Size)");
		inputPorts.add(sizePort);
		
		//Create an appropriate port
		fillPort = new ColourPort(this.getInCallBackFillColour());
		fillPort.setName(fillPort.getName() + " (Fill Colour)");
		inputPorts.add(fillPort);
		
		
		//Create an empty output ports list
		outputPorts = new LinkedList<Port>();

		//Create an appropriate port
		outputPorts.add(new GridPort(this.getOutCallBack()));
	}

 	/**
 	 * @return Return a callback providing write-only access to the grid
 	 * 		   input
 	 */
	private Port.WriteOnlyCallBack getInCallBackGrid()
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
					gridDataIn = (GridData)data;
				}
				//Check for a disconnect
				else if(data == null)
				{
					//Clear the data
					gridDataIn = null;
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
 	 * @return Return a callback providing write-only access to the shape
 	 * 		   size input
 	 */
	private Port.WriteOnlyCallBack getInCallBackShapeSize()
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
					shapeSizeIn = (ValueData)data;
				}
				//Check for a disconnect
				else if(data == null)
				{
					//Clear the data
					shapeSizeIn = null;
				}
				else
				{
					//Throw exception if of unhandled type
					throw new IllegalStateException("should only attempt to " +
							"store ValueData in ShapeModule callback");
				}
			}
		});
	}

 	/**
 	 * @return Return a callback providing write-only access to the colour
 	 * 		   fill input
 	 */
	private Port.WriteOnlyCallBack getInCallBackFillColour()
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
					fillColourIn = (ColourData)data;
				}
				//Check for a disconnect
				else if(data == null)
				{
					//Clear the data
					fillColourIn = null;
				}
				else
				{
					//Throw exception if of unhandled type
					throw new IllegalStateException("should only attempt to " +
							"store ColourData in ShapeModule callback");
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
				if(gridDataOut == null)
				{
					// Null is passed on downstream, meaning no grid is available.
					return null;
				}
				
				//Return a clone of the output grid
				return gridDataOut.clone();
			}
		});
	}
	
	@Override
	protected String getModuleName()
	{
		return "Shape Repeater Module";
	}

	@Override
	protected int getInstanceNumber()
	{
		return instanceNumber;
	}

	@Override
	public JPanel getPropertiesPanel()
	{
		return new ShapeModulePropertiesWindowPanel(this);
	}

	@Override
	public void visualise(ModuleVisualiser visualiser)
	{
		this.refresh();
		
		visualiser.visualiseData(gridDataOut);
	}
}
