/*
 * Runs one background loop that, once per frame, advances every registered effector and then asks
 * every registered canvas to refresh its pipeline. It also keeps the set of canvas windows that
 * are shown or hidden together. One shared instance is created on first use; resetting it hides
 * the old canvases' windows and starts over with empty registrations, while carrying a running
 * animation across.
 */
package norbeTra.API.rendering;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import norbeTra.API.modules.CanvasModule;

/**
 * Manages a group of rendering effectors.
 */
public class RenderingManager implements Runnable{

    /**
     * The loop thread checks this on each pass, so clearing or replacing it ends the old thread;
     * volatile makes that change visible to it.
     */
    volatile Thread animator;
    int frame;
    int delay;
    int fps;

    //singleton pattern
    private static RenderingManager instance;

    public static RenderingManager getInstance() {
        if(instance == null){
            resetInstance();
        }

        return instance;
    }

    public static void resetInstance(){
        RenderingManager old = instance;
        if(instance != null){
            //close all currently shown windows
            for(CanvasModule canvas : instance.canvases){
                canvas.setCanvasWindowVisible(false);
            }
        }

        instance = new RenderingManager();

        // A running animation goes on with the new instance, and the old one's thread ends.
        if(old != null && old.animator != null){
            old.stopAnimation();
            instance.startAnimation(old.fps);
        }
    }

    private Set<AnimationEffector> effectors = new HashSet<AnimationEffector>();
    private Set<CanvasModule> canvases = new HashSet<CanvasModule>();
    private Set<JFrame> canvasWindows = new HashSet<JFrame>();

    public void startAnimation(int fps){
        this.fps = fps;

        frame = 0;

        // Milliseconds per frame by integer division: 30 fps gives 33 ms and 60 gives 16; zero or
        // negative fps falls back to 100 ms.
        delay = fps > 0 ? (1000 / fps) : 100;

        //create a new thread to do the animation
        animator = new Thread(this);
        animator.start();
    }

    public void stopAnimation(){
        // Does not interrupt the thread; the loop finishes its current pass and sleep before it
        // sees the change.
        animator = null;
    }

    public void updateEffectors(){
        for(Iterator<AnimationEffector> e = effectors.iterator() ; e.hasNext() ;){
            e.next().nextFrame(fps);
        }
    }

    public void updateCanvases(){
        for(Iterator<CanvasModule> e = canvases.iterator() ; e.hasNext() ;){
            e.next().updateRenderingPipeline();
        }
    }

    //animation loop
    public void run() {
        long tm = System.currentTimeMillis();

        while (Thread.currentThread() == animator) {
            /*
             * This section is the thread loop.  It delays for the FPS,
             * meaning that it first triggers the animators in order to move
             * them to the next spot and then triggers the redraw for each
             * iteration.
             */
            updateEffectors();

            updateCanvases();

            try {
                // Aims at fixed deadlines counted from the start time instead of sleeping a flat
                // delay, so time spent updating doesn't add up to drift; when a frame runs late
                // the sleep is zero and the loop catches up.
                tm += delay;
                Thread.sleep(Math.max(0, tm - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                break;
            }

            frame++;
        }
    }

    public void registerEffector(AnimationEffector effector){
        if( !effectors.contains(effector) ){
            effectors.add(effector);
        }
    }

    public void registerCanvasModule(CanvasModule canvas){
        if( !canvases.contains(canvas) ){
            canvases.add(canvas);
        }
    }

    public void registerCanvasWindow(JFrame window){
        if( !canvasWindows.contains(window) ){
            canvasWindows.add( window );
        }
    }

    public void unregisterCanvasWindow(JFrame window){
        if( canvasWindows.contains(window) ){
            canvasWindows.remove( window );
        }
    }

    public void unregisterCanvasModule(CanvasModule canvas){
        if( canvases.contains(canvas) ){
            canvases.remove( canvas );
        }

        // Hides and drops the canvas's window even if the canvas was never registered.
        canvas.setCanvasWindowVisible(false);

        JFrame window = canvas.getCanvasWindow();
        unregisterCanvasWindow(window);
    }

    public void showCanvasWindows(){
        for(Iterator<JFrame> e = canvasWindows.iterator() ; e.hasNext() ;){
            JFrame window = e.next();
            // Closing a window hides it instead of disposing of it, so it can be shown again
            // later.
            window.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

            window.setVisible(true);
        }
    }

    public void hideCanvasWindows(){
        for(Iterator<JFrame> e = canvasWindows.iterator() ; e.hasNext() ;){
            JFrame window = e.next();
            window.setVisible(false);
        }
    }
}
