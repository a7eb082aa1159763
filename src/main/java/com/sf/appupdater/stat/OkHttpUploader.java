/*
 * Sends a JSON string to Config.REPORT_URL with the supplied OkHttp client and returns whether the
 * upload succeeded. It returns true only for a 2xx response whose body parses to JSON with success
 * set to true. Empty input, HTTP errors, empty bodies, a false or missing flag and any exception
 * all return false.
 */
package com.sf.appupdater.stat;

import android.text.TextUtils;

import com.sf.appupdater.Config;
import com.sf.appupdater.utils.Logger;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class OkHttpUploader implements Uploader<String> {

    private OkHttpClient client;

    OkHttpUploader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public boolean upload(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }

        Logger.d("Tag.AppUpdater", "【数据上报】 data=" + data);
        // Declares the body as UTF-8 JSON.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, data);
        Request request = new Request.Builder()
                .url(Config.REPORT_URL)
                .post(body)
                .build();
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            if (!response.isSuccessful()) {
                Logger.e("Tag.AppUpdater", "【数据上报】 数据上报失败, http status code=" + response.code());
                // Closing the unsuccessful response frees its connection for reuse.
                response.close();
                return false;
            }
            String responseBody = response.body().string();
            if (TextUtils.isEmpty(responseBody)) {
                Logger.e("Tag.AppUpdater", "【数据上报】 数据上报失败, 响应数据为空");
                return false;
            }
            JSONObject result = new JSONObject(responseBody);
            // getBoolean throws when "success" is absent or is not a boolean, and the catch turns
            // that into false.
            if (result.getBoolean("success")) {
                Logger.d("Tag.AppUpdater", "【数据上报】 数据上报成功");
                return true;
            }
        } catch (Exception e) {
            Logger.e("Tag.AppUpdater", "【数据上报】 数据上报失败, data" + data, e);
        }

        Logger.e("Tag.AppUpdater", "【数据上报】 数据上报失败");
        return false;
    }
}
