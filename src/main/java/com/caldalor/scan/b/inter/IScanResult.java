/*
 * Callbacks a scan source calls on its screen; QuickScanRegister uses only onSuccess, passing the
 * scanned text.
 */
package com.caldalor.scan.b.inter;

/**
 * Results of a scan engine: a decoded code, a failed decode, the preview surface ready, a camera failure.
 */
public interface IScanResult {
    void onSuccess(String result);

    void onFailed();

    void surfaceCreated();

    void cameraFailed(Throwable throwable);
}
