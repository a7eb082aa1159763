/*
 * Sends the check parameters as a JSON POST to the given url through OkHttp and reports the
 * outcome to a CheckAgent. The call is enqueued, so checkVersion returns at once and the agent is
 * called later on OkHttp's callback thread, not the caller's thread.
 */
package com.sf.appupdater.appupdate;

import android.text.TextUtils;

import com.sf.appupdater.utils.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultVersionChecker implements VersionChecker {

    private OkHttpClient okHttpClient;

    public DefaultVersionChecker(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    @Override
    public void checkVersion(final CheckAgent checkAgent, String url, byte[] params) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, params);
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as no connection or a timeout end here as an error.
                checkAgent.setError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    Logger.d("Tag.AppUpdater", "version check response=" + body);
                    if (!TextUtils.isEmpty(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getBoolean throws when success is missing or not a boolean, which
                            // lands in the catch and then reports an error.
                            if (jsonObject.getBoolean("success")) {
                                checkAgent.setResponse(body);
                                // Returning here keeps a successful check from also reaching
                                // setError below.
                                return;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached for a non-2xx status, an empty body, invalid JSON or success false.
                Logger.w("Tag.AppUpdater", "version check failed");
                checkAgent.setError();
            }
        });
    }
}
