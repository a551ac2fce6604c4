package camera;

/**
 * Listener of the camera view's recording.
 */
public interface CameraRecordListener {
}
