package norbeTra.API.modules;

import java.util.LinkedList;

import javax.swing.JPanel;

import norbeTra.API.data.GridData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.ports.GridPort;
import norbeTra.API.ports.Port;
import norbeTra.GUI.propertiesWindow.GridModulePropertiesWindowPanel;

/** Generates empty grids of size NUM_ROWS by NUM_COLS. */
public class GridModule extends AbstractModule implements Visualisable{

    /** private variables */
    private int numRows = 1;                        //a positive non-zero int
    /**
     * Both constructors and the setters keep numRows and numCols at 1 or more; the two-argument
     * constructor does not check its arguments.
     */
    private int numCols = 1;                        //a positive non-zero int
    private GridData gridData;

    /** instance fields */
    private static int instanceNumber = 1;

    public GridModule(){        
        initModule();
    }

    /**
     * Takes rows before cols, but assigns them directly, so a zero or negative value here reaches
     * GridData unchecked.
     */
    public GridModule(int rows, int cols){
        numCols = cols;
        numRows = rows;
        initModule();
    }

    /** Initial setup method */
    private void initModule(){
        // The counter is static and shared by every GridModule, so it counts constructions, not
        // this instance's number; the first module built reads 2.
        instanceNumber++;
    }

    /**
     * Returns the value of NUM_ROWS
     */
    public int getNumRows(){
        return numRows;
    }

    /**
     * Sets the value of NUM_ROWS
     * @param rows a positive non-zero int
     */
    public void setNumRows(int rows){
        if(rows < 1){
            throw new IllegalArgumentException("rows must be a positive nonzero integer");
        }
        this.numRows = rows;
        // Marks the module for reprocessing so the next refresh rebuilds gridData at the new size.
        setDirtyFlag();
    }

    /**
     * Returns the value of NUM_COLS
     */
    public int getNumCols(){
        return numCols;
    }

    /**
     * Sets the value of NUM_COLS
     * @param cols a positive non-zero int
     */
    public void setNumCols(int cols){
        if(cols < 1){
            throw new IllegalArgumentException("cols must be a positive nonzero integer");
        }
        this.numCols = cols;
        setDirtyFlag();
    }

    @Override
    public synchronized void processModuleData(){
        // Builds a fresh empty grid on every process, so any earlier output is dropped rather than
        // resized.
        gridData = new GridData(numRows, numCols);
    }

    @Override
    protected void initPorts() {
        outputPorts = new LinkedList<Port>();
        outputPorts.add(new GridPort(getCallBack()));
    }

    private Port.ReadOnlyCallBack getCallBack(){
        return new Port.ReadOnlyCallBack(this){
            @Override
            public ModuleData loadData(){
                // Before the first process there is no grid, and downstream ports receive null.
                if (gridData == null) return null;
                // Hands out a clone so a consumer that edits the grid cannot change this module's
                // stored output.
                return gridData.clone();
            }
        };
    }

    @Override
    protected String getModuleName(){
        return "Grid Module";
    }

    @Override
    protected int getInstanceNumber(){
        return instanceNumber;
    }

    @Override
    public JPanel getPropertiesPanel(){
        return new GridModulePropertiesWindowPanel(this);
    }

    @Override
    public void visualise(ModuleVisualiser visualiser) {
        // Refreshes first so the visualiser sees a grid built from the current row and column
        // counts.
        refresh();
        visualiser.visualiseData(gridData);
    }

}
