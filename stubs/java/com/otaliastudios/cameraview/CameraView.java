// Plain stand-in for CameraView 1.x (com.otaliastudios.cameraview): no camera device; it only lets the app code run.
// It keeps the started state, zoom and flash the code sets; setZoom does not report onZoomChanged.
// capturePicture() hands the JPEG bytes given to setTestPicture to onPictureTaken, or reports onCameraError
// when there are none, later on the main looper. Test hook: CameraView.setTestPicture(byte[]).
package com.otaliastudios.cameraview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private static byte[] testPicture;

    private final List<CameraListener> listeners = new ArrayList<>();
    private boolean started;
    private float zoom;
    private Flash flash = Flash.OFF;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Test hook: the JPEG every later capture gives (null: capturing fails). */
    public static void setTestPicture(byte[] jpeg) {
        testPicture = jpeg;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public float getZoom() {
        return zoom;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Flash getFlash() {
        return flash;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void destroy() {
        started = false;
        listeners.clear();
    }

    public void capturePicture() {
        final byte[] jpeg = testPicture;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                if (jpeg != null) {
                    listener.onPictureTaken(jpeg);
                } else {
                    listener.onCameraError(new CameraException(new IllegalStateException("no camera picture")));
                }
            }
        });
    }
}
