// Plain stand-in for CameraView 1.x (com.otaliastudios.cameraview): no camera device; it only lets the app code run.
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, ON
}
