/*
 * Recolours the cells of an incoming grid from a list of colours, taken in turn and started again
 * whenever the list runs out. The input port stores the grid, and processModuleData clones it and
 * sets each cell's line and fill colour as the two flags allow. The output port and visualise both
 * hand on that result. With no grid or no colours, the incoming grid is passed on unchanged. Each
 * setter sets the dirty flag so the next refresh recomputes.
 */
package norbeTra.API.modules;

import java.awt.Color;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

import norbeTra.API.data.GridData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.ports.GridPort;
import norbeTra.API.ports.Port;
import norbeTra.API.rendering.Cell;
import norbeTra.API.rendering.ShapeRenderingOptions;
import norbeTra.GUI.propertiesWindow.ColourSeriesModulePropertiesWindowPanel;

/**
 * This Module applies a series of colours to the cells of a Grid, cycling
 * through the provided colours either in order or in a random order, and
 * altering the line and/or fill colour of each cell.
 * 
 * 
 */
public class ColourSeriesModule extends AbstractModule implements Visualisable {
	private List<Color> colours;
	private boolean randomOrder = false;
	private boolean alterLineColour = true;
	private boolean alterFillColour = true;

	private GridData gridData;
	private GridData gridDataOut;

	private static int instanceNumber = 1;

	public ColourSeriesModule() {
		super();
		initModule();
	}

	public ColourSeriesModule(List<Color> colours) {
		this.colours = colours;
		initModule();
	}

	private void initModule() {
		if (colours == null) {
			colours = new LinkedList<Color>();
		}
		instanceNumber++;
	}

	public List<Color> getColoursList() {
		return colours;
	}

	/**
	 * Keeps the given list itself. Later changes made through it, or through getColoursList, do
	 * not set the dirty flag.
	 */
	public void setColourList(List<Color> colours) {
		this.colours = colours;
		setDirtyFlag();
	}

	public boolean isRandomOrder() {
		return randomOrder;
	}

	public void setRandomOrder(boolean randomOrder) {
		this.randomOrder = randomOrder;
		setDirtyFlag();
	}

	public boolean isAlterLineColour() {
		return alterLineColour;
	}

	public void setAlterLineColour(boolean alterLineColour) {
		this.alterLineColour = alterLineColour;
		setDirtyFlag();
	}

	public boolean isAlterFillColour() {
		return alterFillColour;
	}

	public void setAlterFillColour(boolean alterFillColour) {
		this.alterFillColour = alterFillColour;
		setDirtyFlag();
	}

	@Override
	protected void processModuleData() {
		// With no grid or an empty list, the output is the very grid that was received, so modules
		// downstream still get data.
		gridDataOut = gridData;
		if (gridData == null || colours == null) {
			return;
		}
		if (colours.size() < 1) {
			return;
		}

		gridDataOut = gridData.clone();
		Cell[][] cells = gridDataOut.getCells();

		// A working copy, so shuffling in random order leaves the module's own list in its set
		// order.
		List<Color> coloursToUse = new LinkedList<Color>(colours);
		Iterator<Color> colour = getColoursIterator(coloursToUse);
		for (Cell[] row : cells) {
			for (Cell cell : row) {
				// Restarts the series when it is exhausted, going row by row: with colours [red,
				// blue] and a row of three cells, the cells get red, blue, red. In random order
				// each restart shuffles again, so every pass through the list can come out
				// differently.
				if (!colour.hasNext()) {
					colour = getColoursIterator(coloursToUse);
				}
				ShapeRenderingOptions rOpts = cell.getRenderingOptions();
				if (rOpts == null) {
					rOpts = new ShapeRenderingOptions();
				}

				// colour specification here
				Color nextColour = colour.next();

				if (alterLineColour) {
					// A new Color with the same RGB value, so the cells do not share the list's
					// Color objects.
					rOpts.lineColor = new Color(nextColour.getRGB());
				}
				if (alterFillColour) {
					rOpts.fillPaint = new Color(nextColour.getRGB());
				}

				cell.setRenderingOptions(rOpts);
			}
		}
		// The incoming grid stays as it arrived; loadData passes out a clone of the coloured copy.
		gridDataOut.setCells(cells);
	}

	private Iterator<Color> getColoursIterator(List<Color> colours) {
		if (randomOrder) {
			Collections.shuffle(colours);
		}
		return colours.iterator();
	}

	@Override
	protected void initPorts() {
		// generate inputs
		inputPorts = new LinkedList<Port>();
		inputPorts.add(new GridPort(getInCallBack()));

		// generate outputs
		outputPorts = new LinkedList<Port>();
		outputPorts.add(new GridPort(getOutCallBack()));
	}

	private Port.WriteOnlyCallBack getInCallBack() {
		return new Port.WriteOnlyCallBack(this) {
			public void storeData(ModuleData data) {
				if (data instanceof GridData) {
					gridData = (GridData) data;
				} else if (data == null) {
					gridData = null;
				} else
					throw new IllegalStateException(
							"should only attempt to store GridData in ShapeModule callback");
			}
		};
	}

	private Port.ReadOnlyCallBack getOutCallBack() {
		return new Port.ReadOnlyCallBack(this) {
			public ModuleData loadData() {
				if (gridDataOut == null) {
					return null;
				}
				return gridDataOut.clone();
			}
		};
	}

	@Override
	protected String getModuleName() {
		return "Colour Series Module";
	}

	@Override
	protected int getInstanceNumber() {
		return instanceNumber;
	}

	public JPanel getPropertiesPanel() {
		return new ColourSeriesModulePropertiesWindowPanel(this);
	}

	public void visualise(ModuleVisualiser visualiser) {
		// Refreshes first so the visualiser sees the output for the current settings; refresh does
		// nothing if the module is not dirty.
		refresh();
		visualiser.visualiseData(gridDataOut);
	}
}
