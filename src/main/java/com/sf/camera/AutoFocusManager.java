/*
 * Runs a self-reposting task on the main thread: each run asks the open camera to auto-focus, then
 * schedules itself again after the CameraManager's focus period.
 */
package com.sf.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Periodic focusing: while started, the open camera auto-focuses once every focus period of its CameraManager.
 */
final class AutoFocusManager {
    private final CameraManager cameraManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable focus = new Runnable() {
        @Override
        public void run() {
            Camera camera = cameraManager.getCamera();
            // Returning here without reposting ends the chain, so a camera that is null at a tick
            // needs another start.
            if (!running || camera == null) {
                return;
            }
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                // the camera is busy or no longer previewing: try again next period
            }
            handler.postDelayed(this, cameraManager.getFocusPeriod());
        }
    };

    AutoFocusManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    void start() {
        // Clearing first leaves a single pending chain, so calling start twice doesn't double the
        // focus rate.
        stop();
        running = true;
        handler.post(focus);
    }

    void stop() {
        running = false;
        handler.removeCallbacks(focus);
    }
}
