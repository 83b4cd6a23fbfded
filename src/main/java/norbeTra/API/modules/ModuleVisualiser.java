package norbeTra.API.modules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import norbeTra.API.data.GridData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.ports.GridPort;
import norbeTra.API.ports.Port;

/**
 * A special kind of module which renders the data of another module on a
 * canvas.
 */
public class ModuleVisualiser extends AbstractModule{

    /** Private fields */
    private Module module;
    private GridData data;

    /** Instance fields */
    private Port gridOutPort;

    public ModuleVisualiser(Module module){
        this.module = module;
        gridOutPort = new GridPort(new Port.ReadOnlyCallBack(this){
            @Override
            public ModuleData loadData() {
                // Returns the stored copy without a clone, so the canvas draws the copy that gets
                // the grid lines.
                return data;
            }
        });
    }

    public void visualiseData(GridData data){
        // A null grid opens no window and keeps the previous data.
        if(data == null) return;
        // Works on a copy, since the caller supplies its own output grid.
        this.data = data.clone();
        this.data.setGridLinesVisible(true);
        // Each window's listeners keep to their own canvas, even when this visualiser shows
        // another grid later.
        final CanvasModule canvas = new CanvasModule("Visualising " + module.getName());
        // Keeps the CanvasModule counter from counting this temporary canvas among the user's
        // canvases.
        canvas.decrementInstanceNumber();
        gridOutPort.connect(canvas.getInputPort(0));
        /* destroy the canvas module when its window is closed */
        final WindowListener frameListener = new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e) {
                canvas.destructor();
            }
        };
        try {
            // Attaches the listener on the Swing event thread; closing the window then destroys
            // the canvas.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    canvas.getCanvasWindow().addWindowListener(frameListener);
                }
            });
        } catch (Exception e) { }
        canvas.setCanvasWindowVisible(true);
    }

    @Override
    protected void processModuleData() {}

    @Override
    protected void initPorts() {}

    @Override
    protected String getModuleName() {
        return "Module Visualiser";
    }

    @Override
    protected int getInstanceNumber() {
        // Visualisers are not numbered, because no instance counter is kept.
        return 0;
    }

    @Override
    public JPanel getPropertiesPanel() {
        return null;
    }
}
