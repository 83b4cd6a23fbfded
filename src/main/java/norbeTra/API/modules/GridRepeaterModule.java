/*
 * Draws a copy of one grid inside selected cells of another grid. The parent and child grids
 * arrive through two write-only input callbacks. processModuleData builds gridDataOut from a clone
 * of the parent and, when a child grid is stored, puts a GridCellRenderer holding its own child
 * clone on each cell the tiling mask selects. The output callback hands out clones of gridDataOut,
 * and visualise refreshes before showing it.
 */
package norbeTra.API.modules;

import java.awt.Dimension;
import java.util.LinkedList;

import javax.swing.JPanel;

import norbeTra.API.data.GridData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.ports.GridPort;
import norbeTra.API.ports.Port;
import norbeTra.API.rendering.Cell;
import norbeTra.API.rendering.GridCellRenderer;
import norbeTra.API.rendering.TilingOptions;
import norbeTra.Config;
import norbeTra.GUI.propertiesWindow.GridRepeaterModulePropertiesWindowPanel;

/** Draws a grid within each cell of an input grid. */
public class GridRepeaterModule extends AbstractModule implements Visualisable{

    /** private/recoverable fields */
    private TilingOptions tilingOpts = Config.GRID_REPEATER_MODULE_DEFAULT_TILING_OPTS;

    /** private/non-recoverable fields */
    private GridData gridDataInParent;
    /**
     * Latest grid stored through the second input port; null when that port has stored null or
     * nothing yet.
     */
    private GridData gridDataInChildren;
    /**
     * Result of the last processModuleData; null whenever no parent grid is stored.
     */
    private GridData gridDataOut;

    /** instance fields */
    private static int instanceNumber = 1;

    public GridRepeaterModule(){
        this.initModule();
    }

    /** Initial setup method */
    private void initModule(){
        // Shared by all instances: each construction adds one, and getInstanceNumber reports this
        // current shared count rather than a number fixed per instance.
        instanceNumber++;
    }

    public TilingOptions getTilingOptions(){
        return this.tilingOpts;
    }

    public void setTilingOptions(TilingOptions tilingOpts){
        this.tilingOpts = tilingOpts;
        // The new options only reach gridDataOut when processModuleData runs again.
        setDirtyFlag();
    }

    @Override
    protected void processModuleData(){
        // Without a parent grid there is nothing to tile, so a child grid on its own still yields
        // a null output.
        if(gridDataInParent != null){
            gridDataOut = gridDataInParent.clone();

            // With no child grid, the output is just the parent clone with no renderers added.
            if(gridDataInChildren != null) {
                addChildrenToParent();
            }
        } else {
            gridDataOut = null;
        }
    }

    private void addChildrenToParent(){
        //get 2D array of cells from parent gridDataOut
        Cell[][] parent = gridDataOut.getCells();
        int rows = gridDataOut.getNumRows();
        int cols = gridDataOut.getNumCols();

        //calculate cells to render in parent based on TilingOptions
        boolean[][] mask = tilingOpts.getMask(new Dimension(cols, rows));
        //apply child grid to each cell in parent
        for(int row = 0; row < gridDataOut.getNumRows(); row++){
            for(int col = 0; col < gridDataOut.getNumCols(); col++){
                // The mask is requested with width cols and height rows but read as
                // mask[row][col]; for a 3-row, 2-column parent it is read over rows 0 to 2 and
                // columns 0 to 1, and only true entries get a renderer.
                if(mask[row][col]){
                    GridCellRenderer renderer = new GridCellRenderer();
                    // Each selected cell gets its own renderer and its own child clone, so no two
                    // cells share a renderer.
                    renderer.setGrid(gridDataInChildren.clone());
                    parent[row][col].setRenderer(renderer);
                }
            }
        }
    }

    @Override
    protected void initPorts() {
        // The order of adds fixes the port indices: input 0 is the parent, input 1 the child.
        inputPorts = new LinkedList<Port>();
        Port holderPort      = new GridPort(getInCallBack_Parent());
        holderPort.setName(holderPort.getName() + " (Parent)");
        inputPorts.add(holderPort);
        Port childrenPort    = new GridPort(getInCallBack_Children());
        childrenPort.setName(childrenPort.getName() + " (Child)");
        inputPorts.add(childrenPort);
        outputPorts  = new LinkedList<Port>();
        outputPorts.add(new GridPort(getOutCallBack()));
    }

    private Port.WriteOnlyCallBack getInCallBack_Parent() {
        return new Port.WriteOnlyCallBack(this){
            @Override
            public void storeData(ModuleData data) {
                // Accepts GridData or null: null clears the stored parent, and any other data type
                // throws IllegalStateException.
                if(data instanceof GridData){
                    gridDataInParent = (GridData)data;
                }else if(data != null){
                    throw new IllegalStateException("should only attempt to store GridData in callback");
                }else{
                    gridDataInParent = null;
                }
            }
        };
    }

    private Port.WriteOnlyCallBack getInCallBack_Children() {
        return new Port.WriteOnlyCallBack(this){
            @Override
            public void storeData(ModuleData data) {
                // Same rules as the parent callback, applied to the child grid.
                if(data instanceof GridData){
                    gridDataInChildren = (GridData)data;
                }else if(data != null){
                    throw new IllegalStateException("should only attempt to store GridData in callback");
                }else{
                    gridDataInChildren = null;
                }
            }
        };
    }

    private Port.ReadOnlyCallBack getOutCallBack() {
        return new Port.ReadOnlyCallBack(this){
            @Override
            public ModuleData loadData() {
                // Returns a clone rather than the gridDataOut reference itself.
                return (gridDataOut == null) ? null : gridDataOut.clone();
            }
        };
    }

    @Override
    protected String getModuleName() {
        return "Grid Repeater Module";
    }

    @Override
    protected int getInstanceNumber() {
        return instanceNumber;
    }

    @Override
    public JPanel getPropertiesPanel() {
        return new GridRepeaterModulePropertiesWindowPanel(this);
    }

    @Override
    public void visualise(ModuleVisualiser visualiser) {
        // Refreshes first so the visualiser gets gridDataOut built from the current inputs; it is
        // null when no parent is stored.
        refresh();
        visualiser.visualiseData(gridDataOut);
    }

}
