/*
 * Opens the default camera once and keeps it in a shared field, points its preview at the given
 * surface, turns the display 90 degrees and picks the supported preview size nearest in area to
 * the screen. The chosen size is stored so frame consumers know the width and height of each
 * preview buffer. openDriver must run first: startPreview, stopPreview, requestPreviewFrame and
 * closeDriver do nothing while no camera is held.
 */
package com.zalnevo.c.internal.widget.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera on a preview surface and hands out its preview frames.
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Point cameraResolution;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        // A second call reuses the held camera and only applies the surface, orientation and
        // preview size again.
        if (theCamera == null) {
            try {
                theCamera = Camera.open();
            } catch (RuntimeException e) {
                // Camera.open throws a RuntimeException when the camera cannot be connected, so
                // callers only have to handle one checked exception.
                throw new IOException(e);
            }
            // Camera.open returns null on a device without a back-facing camera.
            if (theCamera == null) throw new IOException("no camera");
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        theCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = theCamera.getParameters();
        // The search starts from the current preview size, and a candidate replaces it only when
        // it is strictly closer, so on a tie the earlier size stays. Example: a 1080x1920 screen
        // has 2,073,600 pixels; 1920x1080 differs by 0 and beats 1280x720, which differs by
        // 1,152,000.
        Camera.Size best = parameters.getPreviewSize();
        int screenPixels = context.getResources().getDisplayMetrics().widthPixels
                * context.getResources().getDisplayMetrics().heightPixels;
        // The preview size closest in area to the screen.
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (Math.abs(size.width * size.height - screenPixels) < Math.abs(best.width * best.height - screenPixels)) {
                best = size;
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        theCamera.setParameters(parameters);
        // Stored after the parameters are applied, so decoding reads the same dimensions the
        // camera fills its buffers with.
        cameraResolution = new Point(best.width, best.height);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // The preview is stopped before release. The field is then nulled so isOpen reports
            // false, later calls do nothing and the next openDriver opens the camera again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The preview size, landscape (x is the long side).
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    synchronized void startPreview() {
        if (camera != null) camera.startPreview();
    }

    synchronized void stopPreview() {
        if (camera != null) camera.stopPreview();
    }

    synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) camera.setOneShotPreviewCallback(callback);
    }
}
