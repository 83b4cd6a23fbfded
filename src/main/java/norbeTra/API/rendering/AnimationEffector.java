package norbeTra.API.rendering;

/**
 * Interface to allow arbitrary rendering modifications on each frame.
 * Redraw is always called after each effector renders.
 */
public interface AnimationEffector {
    /**
     * Called once per animation tick with the configured frame rate, before the canvases are
     * updated.
     */
    public void nextFrame(int fps);
}
