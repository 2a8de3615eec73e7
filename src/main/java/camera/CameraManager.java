/*
 * Holds one process-wide camera for the scan screen behind a synchronized singleton. openDriver
 * opens the camera once and attaches it to a surface. startPreview and stopPreview toggle the
 * preview, and the previewing flag makes repeated calls do nothing. requestPreviewFrame sets a
 * one-shot callback only while previewing, so the decoder must ask again after each frame.
 * closeDriver releases the camera and clears the flag, after which openDriver has to run again
 * before the other calls act.
 */
package camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera of the QR scan screen: opens it onto the preview surface, hands single preview frames
 * to the decoder, and keeps the framing rect the viewfinder draws (the viewfinder sets its bounds).
 */
public final class CameraManager {

    /**
     * Created lazily by getInstance, whose synchronized lock keeps two threads from each making
     * one.
     */
    private static CameraManager cameraManager;

    private Camera camera;
    private boolean previewing;
    private final Rect framingRect = new Rect();

    private CameraManager() {
    }

    public static synchronized CameraManager getInstance() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    /** Opens the back camera onto the holder's surface. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A second call reuses the open camera and only rebinds the surface and orientation.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        // Turns the preview by 90 degrees for a portrait screen.
        camera.setDisplayOrientation(90);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Cleared here too, so that after reopening, startPreview is not skipped because of a
            // stale flag.
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Drops any frame callback before stopping, so no frame reaches the decoder after
            // this.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Asks for the next preview frame; it comes to the callback once. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /** The size of the frames the camera delivers. */
    public synchronized Camera.Size getPreviewSize() {
        // Null before openDriver or after closeDriver.
        return camera == null ? null : camera.getParameters().getPreviewSize();
    }

    /** The scan frame on screen; ViewfinderView lays it out and draws around it. */
    public Rect getFramingRect() {
        // Not synchronized. The same Rect object is always returned, and its bounds are changed in
        // place.
        return framingRect;
    }
}
