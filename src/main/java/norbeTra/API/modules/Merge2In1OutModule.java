/*
 * Combines two input grids into one output grid whose cell layout is chosen by MergeType. Each
 * input is stored by its own callback and, on processModuleData, handed to one of two long-lived
 * GridCellRenderers. The cells of gridDataOut hold those renderers and are rebuilt only when a
 * merge type is set. So setMergeType needs the renderers, gridDataOut, the input ports and
 * portName to exist before it is first called.
 */
package norbeTra.API.modules;

import java.util.LinkedList;

import javax.swing.JPanel;

import norbeTra.API.data.GridData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.ports.GridPort;
import norbeTra.API.ports.Port;
import norbeTra.API.rendering.Cell;
import norbeTra.API.rendering.GridCellRenderer;
import norbeTra.Config;
import norbeTra.GUI.propertiesWindow.Merge2In1OutPropertiesWindowPanel;

/** Merges 2 grids into 1. */
public class Merge2In1OutModule extends AbstractModule implements Visualisable{

    /** Determines how the module will merge the 2 input grids */
    public enum MergeType{
        /**
         * Each constant's set relabels the two input panels, builds a fresh cell array and
         * installs it in gridDataOut.
         */
        HORIZONTAL{
            @Override
            public String toString() {
                return "Horizontal Merge";
            }
            @Override
            public void set(Merge2In1OutModule module){
                module.getInputPort(0).getPanel().setName(module.portName + " (Left)");
                module.getInputPort(1).getPanel().setName(module.portName + " (Right)");
                // One row of two cells: input 0's renderer goes in the left cell, input 1's in the
                // right.
                Cell[][] grid = GridData.generateCells(1,2);
                grid[0][0].setRenderer(module.renderer1);
                grid[0][1].setRenderer(module.renderer2);
                // Clears the layer link OVERLAY sets, so renderer2 no longer carries renderer1
                // after switching away from an overlay.
                module.renderer2.setNextLayer(null);
                module.gridDataOut.setCells(grid);
            }
        },
        VERTICAL{
            @Override
            public String toString() {
                return "Vertical Merge";
            }
            @Override
            public void set(Merge2In1OutModule module){
                module.getInputPort(0).getPanel().setName(module.portName + " (Upper)");
                module.getInputPort(1).getPanel().setName(module.portName + " (Lower)");
                // Two rows of one cell: input 0's renderer in row 0, input 1's in row 1.
                Cell[][] grid = GridData.generateCells(2,1);
                grid[0][0].setRenderer(module.renderer1);
                grid[1][0].setRenderer(module.renderer2);
                module.renderer2.setNextLayer(null);
                module.gridDataOut.setCells(grid);
            }
        },
        OVERLAY{
            @Override
            public String toString() {
                return "Overlay Merge";
            }
            @Override
            public void set(Merge2In1OutModule module){
                module.getInputPort(0).getPanel().setName(module.portName + " (Top)");
                module.getInputPort(1).getPanel().setName(module.portName + " (Bottom)");
                Cell[][] grid = GridData.generateCells(1,1);
                // Only renderer2 (input 1, labelled Bottom) sits in the single cell; renderer1 is
                // reached through its next layer instead.
                grid[0][0].setRenderer(module.renderer2);
                module.renderer2.setNextLayer(module.renderer1);
                module.gridDataOut.setCells(grid);
            }
        };
        @Override
        public abstract String toString();
        public abstract void set(Merge2In1OutModule module);
    }

    /** private/recoverable fields */
    private MergeType mergeType;

    /** private/non-recoverable fields */
    private GridData gridDataIn1;
    private GridData gridDataIn2;
    private GridData gridDataOut;
    /**
     * Created once and reused across merge types and refreshes; since the cells hold these
     * renderers, new input reaches the output through them.
     */
    private GridCellRenderer renderer1;
    private GridCellRenderer renderer2;

    /** instance fields */
    private static int instanceNumber = 1;
    /**
     * Base name read from input port 0, so each merge type builds its panel labels from the same
     * unsuffixed name.
     */
    private String portName;

    public Merge2In1OutModule(){
        this.initModule();
    }

    /** Initial setup method */
    private void initModule(){
        // Shared by all instances and bumped once per construction; getInstanceNumber returns the
        // current shared count.
        instanceNumber++;
        renderer1 = new GridCellRenderer();
        renderer2 = new GridCellRenderer();
        gridDataOut = new GridData();
        // Must come last: set reads the renderers and gridDataOut created above, as well as the
        // ports and portName from initPorts.
        setMergeType(Config.MERGE_2IN_1OUT_DEFAULT_MERGE_TYPE);
    }

    public MergeType getMergeType(){
        return mergeType;
    }

    public void setMergeType(MergeType type){
        this.mergeType = type;
        // Rebuilds the output layout at once; the inputs already held by the renderers stay in
        // place.
        type.set(this);
        setDirtyFlag();
    }

    @Override
    protected void processModuleData(){
        // Only hands the stored inputs, possibly null, to the renderers; the cell layout stays as
        // the merge type built it.
        renderer1.setGrid(gridDataIn1);
        renderer2.setGrid(gridDataIn2);
    }

    @Override
    protected void initPorts() {
        inputPorts = new LinkedList<Port>();
        inputPorts.add(new GridPort(getInCallBack1()));
        inputPorts.add(new GridPort(getInCallBack2()));
        outputPorts  = new LinkedList<Port>();
        outputPorts.add(new GridPort(getOutCallBack()));

        // Taken after the ports exist; every MergeType.set builds its labels from this value.
        portName = getInputPort(0).getName();
    }

    private Port.WriteOnlyCallBack getInCallBack1() {
        return new Port.WriteOnlyCallBack(this){
            @Override
            public void storeData(ModuleData data) {
                // Null clears input 0; any value that is not GridData throws
                // IllegalStateException.
                if(data instanceof GridData){
                    gridDataIn1 = (GridData)data;
                }else if(data != null){
                    throw new IllegalStateException("should only attempt to store GridData in ShapeModule callback");
                }else{
                    gridDataIn1 = null;
                }
            }
        };
    }

    private Port.WriteOnlyCallBack getInCallBack2() {
        return new Port.WriteOnlyCallBack(this){
            @Override
            public void storeData(ModuleData data) {
                if(data instanceof GridData){
                    gridDataIn2 = (GridData)data;
                }else if(data != null){
                    throw new IllegalStateException("should only attempt to store GridData in ShapeModule callback");
                }else{
                    gridDataIn2 = null;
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
        return "Merge 2-In 1-Out Module";
    }

    @Override
    protected int getInstanceNumber() {
        return instanceNumber;
    }

    @Override
    public JPanel getPropertiesPanel() {
        return new Merge2In1OutPropertiesWindowPanel(this);
    }

    @Override
    public void visualise(ModuleVisualiser visualiser) {
        // Refreshes first so the grid passed on has the current inputs in its renderers.
        refresh();
        visualiser.visualiseData(gridDataOut);
    }

}
