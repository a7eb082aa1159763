package okhttp3;

import android.util.Log;

import java.io.IOException;

/**
 * Stand-in for the HTTP SDK's OkHttp event factory (not part of OkHttp 3.12): one listener per
 * call that logs how long the call took and whether it failed.
 */
public final class CustomEventFactory implements EventListener.Factory {
    private static final String TAG = "HTTP_CallEvent";

    @Override
    public EventListener create(Call call) {
        return new EventListener() {
            private long start;

            @Override
            public void callStart(Call call) {
                start = System.nanoTime();
            }

            @Override
            public void callEnd(Call call) {
                Log.d(TAG, call.request().url() + " done in " + (System.nanoTime() - start) / 1000000 + " ms");
            }

            @Override
            public void callFailed(Call call, IOException ioe) {
                Log.d(TAG, call.request().url() + " failed: " + ioe);
            }
        };
    }
}
