/*
 * Runs one HTTP request on the engine of AbstractHttpTask and reports its text result. A Builder
 * collects the settings, the constructor applies the id, timeouts and fallback flag and registers
 * an inner HttpTaskListener, and onSetup later copies the method, headers, form parameters, URL
 * and body to the engine. The engine then calls that listener: onReceivedData gathers the body in
 * mReceiveStream, and onTaskSuccess or onTaskFailure turns the outcome into one call of the public
 * listener through success or failed, posted to mHandler. mErrorCode links the steps, since a
 * receive error recorded mid-transfer turns a later success into a failure.
 */
package com.sf.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sf.network.http.cache.ResponseCache;
import com.sf.network.http.engine.AbstractHttpTask;
import com.sf.network.http.engine.EngineError;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.fallback.FallbackManager;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one HTTP request and hands the whole response body, decoded as UTF-8, to an
 * HttpRequestListener. Works as DownloadTask does, with text results; callbacks run on the main
 * thread unless setHandler changes that.
 */
public class HttpRequestTask extends AbstractHttpTask {

    /**
     * Shared by all tasks; callbacks go to the main thread unless setHandler changes it.
     */
    private static final Handler DEFAULT_HANDLER = new Handler(Looper.getMainLooper());
    private static final String CHARSET = "UTF-8";
    private final Builder mBuilder;
    private final HttpRequestListener mHttpRequestListener;
    /**
     * null until the first chunk arrives and again after each outcome, so a response with no body
     * decodes as "".
     */
    private ByteArrayOutputStream mReceiveStream;
    private Handler mHandler = DEFAULT_HANDLER;

    private final HttpTaskListener mHttpTaskListener = new HttpTaskListener() {
        @Override
        public void onTaskStart(AbstractHttpTask task) {
        }

        @Override
        public void onTaskSuccess(AbstractHttpTask task) {
            try {
                // A chunk that failed to buffer left ERROR_RECEIVE here, so the finished transfer
                // is reported as that failure instead of as a partial body.
                if (mErrorCode != TaskErrorCode.ERROR_SUCCESS) {
                    throw new TaskException(mErrorCode, "error before convert");
                }
                String body;
                try {
                    body = mReceiveStream == null ? "" : new String(mReceiveStream.toByteArray(), CHARSET);
                } catch (Exception e) {
                    // Bytes that can't be decoded fail with ERROR_CONVERT_DATA.
                    throw new TaskException(TaskErrorCode.ERROR_CONVERT_DATA, e.getMessage(), e);
                }
                success(body);
            } catch (TaskException e) {
                mErrorCode = e.errorCode;
                failed(mErrorCode, e.getMessage() == null ? "" : e.getMessage());
            } finally {
                // Runs on every path, releasing the body buffer once the body has been delivered
                // or reported.
                closeStream();
            }
        }

        @Override
        public void onTaskFailure(AbstractHttpTask task, EngineError error, String errorMsg) {
            int code;
            String msg;
            if (error == EngineError.ERROR_MALFORMEDURL) {
                code = TaskErrorCode.ERROR_URL;
                msg = "url error-" + errorMsg;
            } else if (error == EngineError.ERROR_UNKNOWN) {
                code = TaskErrorCode.ERROR_ENGINE_UNKNOWN;
                msg = "unknow error-" + errorMsg;
            } else if (error == EngineError.ERROR_SERVER || error == EngineError.ERROR_UNKNOWN_RESPONSE) {
                code = task.getHttpCode();
                msg = "";
                try {
                    if (mReceiveStream != null && mReceiveStream.size() > 0) {
                        msg = new String(mReceiveStream.toByteArray(), CHARSET);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (error == EngineError.ERROR_WEAK_NET) {
                code = TaskErrorCode.ERROR_WEAK_NET;
                msg = "network error-" + errorMsg;
            } else if (error == EngineError.ERROR_NET_UNABLE) {
                code = TaskErrorCode.ERROR_NET_UNABLE;
                msg = "network error-" + errorMsg;
            } else {
                code = TaskErrorCode.ERROR_BAD_NET;
                msg = "network error-" + errorMsg;
            }
            // The code is kept on the task before the stream is dropped and the listener is told.
            mErrorCode = code;
            closeStream();
            failed(code, msg);
        }

        @Override
        public void onReceivedData(AbstractHttpTask task, byte[] buf, int len) {
            try {
                if (mReceiveStream == null) {
                    // Sized to the first chunk but never below 1024 bytes: a 300-byte chunk gets
                    // 1024 and an 8192-byte chunk gets 8192. Later chunks grow the buffer as
                    // needed.
                    mReceiveStream = new ByteArrayOutputStream(Math.max(len, 1024));
                }
                mReceiveStream.write(buf, 0, len);
            } catch (Exception e) {
                e.printStackTrace();
                // Receiving goes on; the recorded code is acted on when the transfer ends.
                mErrorCode = TaskErrorCode.ERROR_RECEIVE;
            }
        }
    };

    protected HttpRequestTask(Builder builder) {
        super(builder.context);
        // The inner listener is registered at once, so it is in place before the engine can run
        // the task.
        super.setListener(mHttpTaskListener);
        mBuilder = builder;
        mHttpRequestListener = builder.listener;
        setTaskId(builder.taskId);
        setConnectionTimeOut(builder.connectTimeOut);
        setReadTimeOut(builder.readTimeOut);
        setWriteTimeOut(builder.writeTimeOut);
        // A field of AbstractHttpTask, copied from the Builder.
        isIgnoreFallback = builder.isIgnoreFallback;
    }

    /**
     * Sets where callbacks run; null runs them on the network thread.
     */
    public void setHandler(Handler handler) {
        // Applies to callbacks not yet delivered, because the handler is read when success or
        // failed runs.
        mHandler = handler;
    }

    @Override
    public boolean isResponseCacheEnabled() {
        // Both the Builder's flag, which is true unless turned off, and the engine's setting must
        // allow caching.
        return mBuilder.isWriteCache && super.isResponseCacheEnabled();
    }

    @Override
    protected void onSetup() {
        // onSetup reads the Builder when the engine calls it, so Builder changes made after build
        // but before setup still take effect. GET is used when no method was given, and the body
        // is set only for POST, as an empty array when none was given.
        setMethod(mBuilder.method == null ? HttpNet.HttpMethod.METHOD_GET : mBuilder.method);
        addHeaders(mBuilder.headers);
        addFormParams(mBuilder.formParams);
        setUrl(mBuilder.url);
        if (getMethod() == HttpNet.HttpMethod.METHOD_POST) {
            setContent(mBuilder.content == null ? new byte[0] : mBuilder.content);
        }
    }

    private void closeStream() {
        mReceiveStream = null;
    }

    private void success(final String body) throws TaskException {
        // The fallback state is reset on every successful transfer, before the cancel and listener
        // checks, so the reset happens even when no listener hears the result.
        FallbackManager.getInstance().reset();
        if (mHttpRequestListener == null || isCancel()) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cancel is checked again when the posted runnable runs, since the task may be
                    // cancelled while it waits in the queue.
                    if (!isCancel()) {
                        deliver(body);
                    }
                }
            });
        } else {
            try {
                deliver(body);
            } catch (RuntimeException e) {
                // Wrapped so that onTaskSuccess reports it as a failure.
                throw new TaskException(TaskErrorCode.ERROR_CALLBACK, e.getMessage(), e);
            }
        }
    }

    private void deliver(String body) {
        boolean valid = mHttpRequestListener.onSuccess(getTaskId(), body);
        // A body the listener rejects is removed from the cache only when caching is on and this
        // body came from the network rather than from a cache hit.
        if (!valid && isResponseCacheEnabled() && !isHitResponseCache()) {
            ResponseCache cache = ResponseCache.defaultCache();
            if (cache != null) {
                String key = getUrl();
                String postKey = getHeaders().get("post_cache_key");
                // The cache key is the URL, with the post_cache_key header's value appended when
                // present: URL "u" and header "k" give "uk".
                cache.removeCache(postKey == null ? key : key + postKey);
            }
        }
    }

    private void failed(final int errorCode, final String msg) {
        if (DEBUG) {
            Log.d(TAG, "failed: httpCode=" + getHttpCode() + " errorCode=" + errorCode);
        }
        if (mHttpRequestListener == null || isCancel()) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isCancel()) {
                        mHttpRequestListener.onFailed(getTaskId(), errorCode, msg);
                    }
                }
            });
        } else {
            // When called directly, an exception thrown by onFailed is not caught here.
            mHttpRequestListener.onFailed(getTaskId(), errorCode, msg);
        }
    }

    public static class Builder {
        private Context context;
        private String url;
        /**
         * Empty maps by default, so onSetup adds nothing when no headers or form parameters were
         * set.
         */
        private Map<String, String> headers = Collections.emptyMap();
        private Map<String, Object> formParams = Collections.emptyMap();
        private byte[] content;
        private HttpNet.HttpMethod method;
        private int taskId;
        private HttpRequestListener listener;
        private int connectTimeOut;
        private int readTimeOut;
        private int writeTimeOut;
        /**
         * Caching stays on unless builderIsWriteCache(false) is called.
         */
        private boolean isWriteCache = true;
        private boolean isIgnoreFallback;

        public Builder builderContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder builderUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder builderMethod(HttpNet.HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder builderHeaders(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder builderFormParams(HashMap<String, Object> params) {
            this.formParams = params;
            return this;
        }

        public Builder builderContent(byte[] content) {
            this.content = content;
            return this;
        }

        public Builder builderTaskId(int taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder builderConnectTimeOut(int connectTimeOut) {
            this.connectTimeOut = connectTimeOut;
            return this;
        }

        public Builder builderReadTimeOut(int readTimeOut) {
            this.readTimeOut = readTimeOut;
            return this;
        }

        public Builder builderWriteTimeOut(int writeTimeOut) {
            this.writeTimeOut = writeTimeOut;
            return this;
        }

        /**
         * false keeps this task's response out of the response cache.
         */
        public Builder builderIsWriteCache(boolean isWriteCache) {
            this.isWriteCache = isWriteCache;
            return this;
        }

        public Builder builderListener(HttpRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder buildIgnoreFallback(boolean isIgnoreFallback) {
            this.isIgnoreFallback = isIgnoreFallback;
            return this;
        }

        /**
         * Each call makes a new task that keeps this Builder and reads its fields in onSetup.
         * Changes to the Builder after build can therefore still reach tasks that are not yet set
         * up.
         */
        public HttpRequestTask build() {
            return new HttpRequestTask(this);
        }
    }
}
