/*
 * Runs JsBridge against a real WebView in a Robolectric activity. Actions are registered by name
 * with their classes, a page message is posted as JSON carrying an "action" key, and the reply is
 * read back as the last javascript: URL loaded into the WebView. The bridge is a singleton, so
 * each test calls init first and destroy last. Upload replies arrive from another thread, so
 * answer polls the main looper until the loaded URL changes.
 */
package com.elmelix.hybridbridge;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.elmelix.next.testing.StandIns;
import com.elmelix.webviewservice.iml.JsDeviceInfo;
import com.elmelix.webviewservice.iml.JsTakePhoto;
import com.elmelix.webviewservice.iml.JsUpLoadFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 page's message runs its JS action, and the action's result goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void deviceInfoActionAnswersThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        JsBridge.getInstance().init(activity, webView)
                .addJsAction("deviceinfo", JsDeviceInfo.class)
                .addJsAction("takephoto", JsTakePhoto.class);
        // No action is registered under "unknown", so nothing is loaded and the last URL stays
        // null.
        JsBridge.getInstance().postMessage("{\"action\":\"unknown\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(webView).getLastLoadedUrl());

        JsBridge.getInstance().postMessage("{\"action\":\"deviceinfo\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The reply wraps the action's JSON result as a quoted, escaped string passed to
        // callSuccess; the triple backslashes are Java's escaping of \" inside that string.
        assertEquals("javascript:callSuccess(\"{\\\"deviceName\\\":\\\"我的Android客户端！\\\"}\")", shadowOf(webView).getLastLoadedUrl());

        // without the camera permission a photo asks for it and opens no camera; once granted, the next one does
        JsBridge.getInstance().postMessage("{\"action\":\"takephoto\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission, the action asks for CAMERA first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // requestPermissions goes through an activity started for result with this action, so
        // finding it as the next started activity shows the camera was not opened first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Once granted, the permission check gives a different answer, so the next takephoto takes
        // the camera branch.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JsBridge.getInstance().postMessage("{\"action\":\"takephoto\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        JsBridge.getInstance().destroy();
    }

    /** The page's next answer after the previous one; uploads answer from another thread. */
    private static String answer(WebView webView, String previous) throws InterruptedException {
        // 200 tries at 50 ms each allow about ten seconds. Idling before each read lets posts from
        // the upload thread reach the WebView.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(webView).getLastLoadedUrl();
            // Comparing against the previous answer keeps a stale reply from being taken as the
            // new one.
            if (url != null && !url.equals(previous)) {
                return url;
            }
            Thread.sleep(50);
        }
        // On timeout the old URL comes back, so the caller's check fails and shows that text as
        // its message.
        return previous;
    }

    /**
     * jsUpLoadFile posts the page's file to the page's address (the H5 pages' upload of the stand-in backend, which
     * serves the H5 container's pages) and answers with the server's reply; no file: 998.
     */
    @Test
    public void uploadAnswersWithTheServersReply() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        JsBridge.getInstance().init(activity, webView).addJsAction(JsUpLoadFile.ACTION, JsUpLoadFile.class);
        String url = StandIns.start().httpUrl() + "/h5/upload";
        // The JSON is built by string concatenation, so the URL and the path must not contain
        // quotes.
        JsBridge.getInstance().postMessage("{\"action\":\"jsUpLoadFile\",\"data\":{\"filepath\":\"/none.jpg\",\"uploadUrl\":\"" + url + "\"}}");
        String noFile = answer(webView, null);
        // Inside the loaded URL the reply JSON is escaped, so the check looks for backcode\":998,
        // written here with Java escapes.
        assertTrue(noFile, noFile.contains("backcode\\\":998"));

        File file = new File(activity.getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        // Three known bytes are written so the file the server stored can be compared byte for
        // byte below.
        out.write(new byte[]{1, 2, 3});
        out.close();
        JsBridge.getInstance().postMessage("{\"action\":\"jsUpLoadFile\",\"data\":{\"filepath\":\"" + file + "\",\"uploadUrl\":\"" + url + "\"}}");
        // Passing the no-file answer makes the wait end only when a new reply loads.
        String reply = answer(webView, noFile);
        assertTrue(reply, reply.contains("backcode\\\":200") && reply.contains("photo.jpg"));
        // The server keeps the upload under h5/ with the local file's name.
        assertArrayEquals(new byte[]{1, 2, 3}, StandIns.store().file("h5/photo.jpg"));
        JsBridge.getInstance().destroy();
    }
}
