/*
 * One shared instance that answers file-chooser requests from a web page. When a request asks for
 * video, it stores the page's callback and starts system video capture with request code 17. The
 * activity's onActivityResult must then pass the result to receiveH5FaceVerifyResult. That
 * delivers the video Uri, or null, to the stored callback and clears it. The below-21 path stores
 * a single-Uri callback, and the 21-and-up path stores a Uri-array callback.
 */
package com.elmelix.unite.h5platform.tencent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The H5 face check's video step: when the page asks to record a video with the camera, the camera records it and
 * the video goes back to the page (request code 17).
 */
public class WBH5FaceVerifySDK {

    private static final int VIDEO_REQUEST = 17;
    private static WBH5FaceVerifySDK instance;

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Created on the first call; synchronized so that two threads can't each create one.
     */
    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (instance == null) {
            instance = new WBH5FaceVerifySDK();
        }
        return instance;
    }

    /**
     * Records the video when the page asks for one; false leaves the file choice to the caller.
     */
    public boolean recordVideoForApiBelow21(ValueCallback<Uri> callback, String acceptType, Activity activity) {
        if (acceptType == null || !acceptType.contains("video")) {
            return false;
        }
        uploadMessage = callback;
        recordVideo(activity);
        return true;
    }

    /**
     * Records the video when the page asks the camera for one; false leaves the file choice to the caller.
     */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                       WebChromeClient.FileChooserParams params) {
        // Only a request with capture enabled is taken; a plain file pick returns false even when
        // it accepts video.
        if (!params.isCaptureEnabled()) {
            return false;
        }
        // The first accept type that mentions video wins; null entries are skipped.
        for (String type : params.getAcceptTypes()) {
            if (type != null && type.contains("video")) {
                uploadMessageAboveL = callback;
                recordVideo(activity);
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the recorded video to the page that asked for it.
     */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code return false, so the caller can handle them itself.
        if (requestCode != VIDEO_REQUEST) {
            return false;
        }
        // A cancel, a failure or a missing intent all give a null Uri, and the callback then gets
        // null.
        Uri video = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        // The array callback is checked first; each callback is cleared after one use, so a
        // repeated result reaches no one.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(video == null ? null : new Uri[]{video});
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(video);
            uploadMessage = null;
        }
        return true;
    }

    private void recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(intent, VIDEO_REQUEST);
    }
}
