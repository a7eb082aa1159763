package okhttp3;

import android.util.Log;

import java.io.IOException;

/**
 * Stand-in for the HTTP SDK's OkHttp log interceptor (not part of OkHttp 3.12): logs each call's
 * method, URL, status and time.
 */
public final class LogInterceptor implements Interceptor {
    private static final String TAG = "HTTP_LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " in "
                    + (System.nanoTime() - start) / 1000000 + " ms");
            return response;
        } catch (IOException e) {
            Log.d(TAG, request.method() + " " + request.url() + " failed: " + e);
            throw e;
        }
    }
}
