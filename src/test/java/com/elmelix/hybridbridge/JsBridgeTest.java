package com.elmelix.hybridbridge;

import android.app.Activity;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.elmelix.webviewservice.iml.JsDeviceInfo;
import com.elmelix.webviewservice.iml.JsTakePhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** D9: an H5 page's message runs its JS action, and the action's result goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void deviceInfoActionAnswersThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        JsBridge.getInstance().init(activity, webView)
                .addJsAction("deviceinfo", JsDeviceInfo.class)
                .addJsAction("takephoto", JsTakePhoto.class);
        JsBridge.getInstance().postMessage("{\"action\":\"unknown\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(webView).getLastLoadedUrl());

        JsBridge.getInstance().postMessage("{\"action\":\"deviceinfo\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:callSuccess(\"{\\\"deviceName\\\":\\\"我的Android客户端！\\\"}\")", shadowOf(webView).getLastLoadedUrl());

        JsBridge.getInstance().postMessage("{\"action\":\"takephoto\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        JsBridge.getInstance().destroy();
    }
}
