/*
 * disableFlashlight has an empty body, so calling it changes nothing.
 */
package com.sf.camera;

/**
 * The flashlight beside the camera's torch. The torch is a camera parameter (CameraManager's openLight/offLight)
 * and goes off with the camera it belongs to; the app drives no separate flashlight device, so there is nothing
 * more to switch off.
 */
final class FlashlightManager {
    private FlashlightManager() {
    }

    static void disableFlashlight() {
    }
}
