/*
 * Fetches a pickup QR code image for an employee number as an RxJava Observable of Bitmap, either
 * from an encrypted local PNG or by POSTing JSON to the scan-me pickup host. The one-argument
 * getQrcodeByWxApp checks for the cached file and, if it is absent, falls back to the two-argument
 * network call with a null time stamp. The network call goes through sendPostHttpRequest, which
 * lazily builds a shared OkHttpClient, sorts HTTP status codes into success or failure, and hands
 * the result to the caller's Callback. Only a request made without a time stamp that decodes to a
 * bitmap is written to the cache, so later one-argument calls can read it from disk.
 */
package com.elmelix.unite.digitalplatform.repo.orderqr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.utils.FileDownloadPath;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * Description：获取自提二维码 <br>
 */
public class ScanMePickupQrcodeBizImpl {
    /**
     * Endpoint path appended to the scan-me pickup host to form the POST URL.
     */
    String GET_QRCODE_BY_WXAPP = "/wxopen/weixin/getQrcodeByWxApp";

    /**
     * Suffix of the cache file name, with the employee number prefixed; for example, empNo "123"
     * gives "123ScanMePickupQrcode.png".
     */
    private static final String FILE_NAME_QRCODE = "ScanMePickupQrcode.png";
    /**
     * Cache directory file/get_qrcode_by_wxapp, built with the platform separator; the network
     * save, the cached read and the existence check all use it.
     */
    public static final FileDownloadPath.SubPath mFileGetQrcodeByWxApp = new FileDownloadPath.SubPath("file"
            + File.separator + "get_qrcode_by_wxapp");

    /**
     * Created on the first request in sendPostHttpRequest and reused for every later one.
     */
    private OkHttpClient okHttpClient;

    /**
     * Nothing is sent until subscription, because Observable.create runs the body once per
     * subscriber, so each subscription issues its own POST; a non-empty timeStamp is sent to the
     * server and keeps the result out of the cache.
     */
    public Observable<Bitmap> getQrcodeByWxApp(final String empNo, final String timeStamp) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(final Subscriber<? super Bitmap> subscriber) {
                // Request body fields; timeStamp is left out entirely when it is null or empty
                // rather than sent blank.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("empNo", empNo);
                if (!StringUtils.isEmpty(timeStamp)) {
                    hashMap.put("timeStamp", timeStamp);
                }

                String url = HostManagerUtil.getHostScanMePickupHost() + GET_QRCODE_BY_WXAPP;
                // Serialized once and kept final so the response handler can log the same JSON it
                // sent.
                final String formParams = GsonUtils.objectMap2Json(hashMap);
                sendPostHttpRequest(url, formParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Both transport errors and non-success status codes arrive here, because
                        // sendPostHttpRequest routes bad codes through onFailure.
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the whole body into memory; the same bytes feed decoding and both
                        // log calls below.
                        byte[] bytes = response.body().bytes();
                        // decodeByteArray returns null when the body is not an image, such as a
                        // JSON error payload, and that sends control to the else branch.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        // 本地新生成的二维码数据，需要存储
                        if (bitmap != null && StringUtils.isEmpty(timeStamp)) {
                            // Runs on the OkHttp callback thread before onNext; the file name is
                            // empNo plus the suffix, written as PNG at quality 100 through the
                            // encrypting writer.
                            BitmapUtils.saveBmpToSdByEncrypt(bitmap, mFileGetQrcodeByWxApp.getPath(),
                                    empNo + FILE_NAME_QRCODE, Bitmap.CompressFormat.PNG, 100);
                        }

                        if (bitmap != null) {
                            subscriber.onNext(bitmap);
                            subscriber.onCompleted();

                            // The body is logged Base64-encoded because it is binary image data.
                            BusinessLogUtils.e("getQrcodeByWxApp: \n  url  %s\n  header: %s\n  params:  %s\n  Response " +
                                    "Success result Base64: %s\n", call.request().url(), call.request().headers().toString
                                    (), formParams, Base64.encodeToString(bytes, Base64.DEFAULT));
                        } else {
                            // An explicit error, so subscribers see a failure instead of a stream
                            // that never emits or completes.
                            subscriber.onError(new Exception("Qrcode bitmap is null"));

                            // On failure the raw bytes are logged as text to show what the server
                            // returned.
                            BusinessLogUtils.e("getQrcodeByWxApp: \n  url  %s\n  header: %s\n  params:  %s\n  " +
                                    "Response Failure result: bitmap is null, %s\n", call.request().url(),
                                    call.request().headers().toString(), formParams, new String(bytes));
                        }
                    }
                });
            }
        });
    }

    /**
     * Cache-first lookup; the existence check runs when this method is called, not at
     * subscription, so an Observable already returned never picks up a file written later.
     */
    public Observable<Bitmap> getQrcodeByWxApp(String empNo) {
        // Built the same way as in isQrcodeByWxAppFileExists: directory path, employee number and
        // suffix joined directly.
        File file = new File(mFileGetQrcodeByWxApp.getPath() + empNo + FILE_NAME_QRCODE);
        if (file.exists()) {
            return Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    // Decryption and decoding run on the subscribing thread; a null result becomes
                    // an error and does not trigger a network request.
                    Bitmap bitmap = BitmapUtils.loadBitmapEncrypt(file.getAbsolutePath());
                    if (bitmap != null) {
                        subscriber.onNext(bitmap);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Exception("load Bitmap error"));
                    }
                }
            });
        } else {
            // With no cached file, a fresh code is requested with a null time stamp, which makes
            // the network path save it for next time.
            return getQrcodeByWxApp(empNo, null);
        }
    }

    /**
     * Lets callers check for a cached code without loading or decrypting it.
     */
    public boolean isQrcodeByWxAppFileExists(String empNo) {
        File file = new File(mFileGetQrcodeByWxApp.getPath() + empNo + FILE_NAME_QRCODE);
        return file.exists();
    }

    /**
     * Sends the POST asynchronously and turns the HTTP status into the caller's onResponse or
     * onFailure; every outcome is logged with the URL, headers and JSON body.
     */
    private void sendPostHttpRequest(final String url, final String formParams, final Callback callback) {
        // Created lazily on the first call; connect and read timeouts are both 30 seconds.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        // The JSON string becomes the request body, with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), formParams);
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        final Call call = okHttpClient.newCall(request);

        BusinessLogUtils.e("getQrcodeByWxApp: \n  url  %s\n  header: %s\n  params:  %s\n ", url,
                request.headers().toString(), formParams);
        // Wraps the caller's callback so the status code is checked before the body is handed on.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);

                BusinessLogUtils.e("getQrcodeByWxApp: \n  url  %s\n  header: %s\n  params:  %s\n  Response Failure " +
                        "result: %s\n", url, request.headers().toString(), formParams, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 200 and 206 reach the caller's onResponse; every other code becomes an
                // IOException in onFailure, so the body is not read for them.
                switch (response.code()) {
                    case 200:
                    case 206:
                        callback.onResponse(call, response);
                        break;

                    // 401 and 404 fall through to the server-error group and share its message;
                    // for example, a 404 yields "svr err:404".
                    case 401:
                    case 404:
                        // server has an err
                    case 500:
                    case 501:
                    case 502:
                    case 503:
                    case 504:
                        callback.onFailure(call, new IOException("svr err:" + response.code()));
                        BusinessLogUtils.e("getQrcodeByWxApp: \n  url  %s\n  header: %s\n  params:  %s\n  Response " +
                                "Failure result: %s\n", url, request.headers().toString(), formParams, "svr err:" +
                                response.code());
                        break;

                    // Any code not listed above is reported as unknown; for example, a 400 yields
                    // "unknown code:400".
                    default:
                        callback.onFailure(call, new IOException("unknown code:" + response.code()));
                        BusinessLogUtils.e("getQrcodeByWxApp: \n  url  %s\n  header: %s\n  params:  %s\n  Response " +
                                "Failure result: %s\n", url, request.headers().toString(), formParams, "unknown code:" +
                                response.code());
                        break;
                }
            }
        });
    }
}
