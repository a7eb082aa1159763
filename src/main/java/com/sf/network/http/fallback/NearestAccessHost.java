/*
 * Looks up a host for a longitude and latitude with one blocking GET and reports the result
 * through NearestAccessListener. A failure carries the HTTP status when it is not 200, or a
 * negative code: -1 when no URL is set, -2 when the server reports no success, -3 for any
 * exception.
 */
package com.sf.network.http.fallback;

import android.text.TextUtils;

import android.content.Context;

import com.sf.network.http.utils.Utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the nearest-access URL which host serves the given position: GET url?lng=..&lat=.., answer
 * {"success":true,"obj":"host"}. Runs on the caller's thread.
 */
public class NearestAccessHost {
    private static final int TIME_OUT = 10 * 1000;
    private final Context mContext;
    private final String mUrl;

    public NearestAccessHost(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    public void getNearAccessHost(double lng, double lat, NearestAccessListener listener) {
        if (TextUtils.isEmpty(mUrl)) {
            listener.onFail("nearest access url is empty", -1);
            return;
        }
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            // Example: a base without '?' with lng 113.9 and lat 22.5 gets ?lng=113.9&lat=22.5
            // appended; a base that already has a query gets &lng=113.9&lat=22.5.
            String url = mUrl + (mUrl.contains("?") ? "&" : "?") + "lng=" + lng + "&lat=" + lat;
            connection = (HttpURLConnection) new URL(url).openConnection();
            // With 10-second timeouts, a slow server can hold the caller 10 seconds to connect
            // plus up to 10 for each stalled read.
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                listener.onFail("http " + code, code);
                return;
            }
            is = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole body is read before parsing; invalid JSON reaches the catch as -3.
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            if (json.optBoolean("success")) {
                // When success is true but there is no obj field, onSuccess receives null.
                listener.onSuccess(json.optString("obj", null));
            } else {
                // A missing errorMessage gives an empty string.
                listener.onFail(json.optString("errorMessage"), -2);
            }
        } catch (Exception e) {
            listener.onFail(String.valueOf(e.getMessage()), -3);
        } finally {
            Utils.closeQuietly(is);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
