package norbeTra.API.modules;

import java.util.LinkedList;

import javax.swing.JPanel;

import norbeTra.API.data.ModuleData;
import norbeTra.API.data.ValueData;
import norbeTra.API.ports.Port;
import norbeTra.API.ports.ValuePort;
import norbeTra.API.rendering.AnimationEffector;
import norbeTra.API.rendering.RenderingManager;
import norbeTra.GUI.propertiesWindow.OscillatorModulePropertiesWindowPanel;

/**
 * Oscillates the module's value output between minValue and maxValue.
 */
public class OscillatorModule extends AbstractModule implements AnimationEffector {

    /** private/recoverable fields */
    private double startValue =                      0.5;
    private double minValue =                        0.0;
    private double maxValue =                        1.0;
    /**
     * Frames per full cycle; must be above zero or the modulo in nextFrame divides by zero.
     */
    private int periodDuration =                     24; //refresh frames per period

    /**private/non-recoverable fields */
    private double amplitude;
    private double zeroCross;
    private long frame =                             0;
    private ValueData valueDataOut;

    /** instance fields */
    protected Port valueOutPort;
    private static int instanceNumber = 1;

    public OscillatorModule(){
        this.initModule();
    }

    public OscillatorModule(double startValue){
        this.startValue = startValue;
        this.initModule();
    }

    /**
     * Initial instance setup method
     */
    private void initModule(){
        RenderingManager.getInstance().registerEffector(this);
        calcParams();
        this.valueDataOut = new ValueData(startValue);
        setStartValue(startValue);
        instanceNumber++;
    }

    public double getStartValue(){
        return startValue;
    }

    public void setStartValue(double value){
        this.startValue = value;
        // The output and the starting frame follow the start value.
        // Math.asin returns radians in [-1, 1] and the cast truncates toward zero, so frame starts
        // at -1, 0 or 1. The default 0.5 within 0 to 1 gives asin(0) = 0. If minValue equals
        // maxValue, amplitude is 0, the division gives NaN, and the cast gives 0.
        frame = (long)Math.asin((startValue - zeroCross) / amplitude);
        valueDataOut.setDouble(startValue);
        setDirtyFlag();
    }

    public double getMinValue(){
        return minValue;
    }

    public void setMinValue(double value){
        this.minValue = value;
        // The range changes without marking the module dirty, and the output moves to the new
        // range only at the next frame.
        calcParams();
    }

    public double getMaxValue(){
        return maxValue;
    }

    public void setMaxValue(double value){
        this.maxValue = value;
        calcParams();
    }

    public int getPeriodDuration(){
        return periodDuration;
    }

    public void setPeriodDuration(int periodDuration){
        // Takes effect at the next frame, and no bound check is done here.
        this.periodDuration = periodDuration;
    }

    /** calculates the amplitude and zeroCross fields */
    private void calcParams(){
        this.amplitude = (maxValue - minValue) / 2;
        // For min 0 and max 1 this gives amplitude 0.5 and zeroCross 0.5, so the sine swings from
        // 0 to 1.
        this.zeroCross = minValue + amplitude;
    }

    @Override
    protected void processModuleData() {}

    @Override
    public void nextFrame(int fps){
        frame++;
        // For period 24 and frame 6 this gives 6/24 * 2π = π/2, so the value is at its maximum.
        // The cast to double keeps the division from being integer division.
        double multiplier = (double)(frame % periodDuration) / periodDuration * 2 * Math.PI;
        double value = zeroCross + Math.sin(multiplier) * amplitude;
        // Changes the stored ValueData in place; consumers get clones, so they see the new value
        // only after reloading.
        valueDataOut.setDouble(value);
        setDirtyFlag();
    }

    @Override
    protected void initPorts() {
        this.outputPorts = new LinkedList<Port>();
        outputPorts.add(new ValuePort(getOutCallBack()));
    }

    private Port.ReadOnlyCallBack getOutCallBack() {
        return new Port.ReadOnlyCallBack(this){
            @Override
            public ModuleData loadData() {
                return (valueDataOut == null) ? null : valueDataOut.clone();
            }
        };
    }

    @Override
    protected String getModuleName() {
        return "Oscillator Module";
    }

    @Override
    protected int getInstanceNumber() {
        return instanceNumber;
    }

    @Override
    public JPanel getPropertiesPanel() {
        return new OscillatorModulePropertiesWindowPanel(this);
    }

}
