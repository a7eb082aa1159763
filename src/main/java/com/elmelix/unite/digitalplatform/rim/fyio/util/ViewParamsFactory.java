/*
 * Collects view attributes sent from React Native as a ReadableMap, together with a clickable
 * flag, for use when configuring an Android View. The constructor walks every key of the map and
 * hands it to getParams, which copies a recognised string value into the field of the same name.
 * buildViewParams then reads those fields: it marks the view clickable when the flag is set and,
 * when track is "true", parses trackContent as a JSON array of strings. toString prints every
 * field for logging.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.util;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ViewParamsFactory {
    private static final String TAG = "FYIO.RN.ViewParamsFactory";
    // 属性
    private boolean clickable;

    // 不需要被RN捕获
    private String ignore;

    // 主动被跟踪
    private String track;

    // 唯一编号
    private String id;

    // 内容
    private String content;

    // 跟踪内容，JSON数组
    private String trackContent;

    // 节点相关信息
    private String info;

    public ViewParamsFactory(boolean clickable, ReadableMap params) {
        this.clickable = clickable;
        if (params != null) {
            ReadableMapKeySetIterator it = params.keySetIterator();
            while (it.hasNextKey()) {
                String next = it.nextKey();
                // A value that is not a string makes getString throw; the key is logged and the
                // remaining keys are still read.
                try {
                    getParams(next, params);
                } catch (Exception e) {
                    Log.e(TAG, next);
                }
            }
        }
    }

    private void getParams(String next, ReadableMap params) {

        // Each matched key returns at once; keys with other names change nothing, and fields whose
        // key is absent stay null.
        if ("ignore".equals(next)) {
            ignore = params.getString("ignore");
            return;
        }

        if ("track".equals(next)) {
            track = params.getString("track");
            return;
        }

        if ("id".equals(next)) {
            id = params.getString("id");
            return;
        }

        if ("content".equals(next)) {
            content = params.getString("content");
            return;
        }

        if ("trackContent".equals(next)) {
            trackContent = params.getString("trackContent");
            return;
        }

        if ("info".equals(next)) {
            info = params.getString("info");
            return;
        }

    }

    public void buildViewParams(View view) {

        // Only ever turns clickable on; a false flag leaves the view's current setting as it is.
        if (clickable) {
            view.setClickable(true);
        }

        // view skip
        if (!TextUtils.isEmpty(ignore)) {
            boolean bIgnore = ignore.equals("true");
        }

        // view track
        if (!TextUtils.isEmpty(track) && track.equals("true")) {
            if (view instanceof EditText) {
            }
            // 事件返回追踪
            if (!TextUtils.isEmpty(trackContent)) {
                try {
                    // For example '["a","b"]' gives the list [a, b]; malformed JSON prints a stack
                    // trace and is otherwise ignored.
                    JSONArray outArray = new JSONArray(trackContent);
                    int len = outArray.length();
                    ArrayList<String> contentArrayList = new ArrayList();
                    for (int i = 0; i < len; i++) {
                        String element = outArray.getString(i);
                        contentArrayList.add(element);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public String toString() {
        return "clickable:" +  clickable +
                " ignore:" + ignore +
                " track:" + track +
                " id:" + id +
                " content:" + content +
                " trackContent:" + trackContent +
                " info:" + info;
    }
}
