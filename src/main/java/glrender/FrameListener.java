package glrender;

/**
 * Listener of the frames an image view renders.
 */
public interface FrameListener {
}
