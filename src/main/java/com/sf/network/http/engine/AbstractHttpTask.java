/*
 * Base for one HTTP request. It holds the request inputs (URL, method, headers, body or entity,
 * form parameters, per-task timeouts, priority and cache TTL) and the result state the engine
 * fills in (HTTP code, status, remote IP, received byte count, timing). Subclasses implement
 * onSetup and may rewrite the URL by overriding onPreProcessUrl. The listener starts as the no-op
 * DEFAULT_LISTENER, and cancel or release resets it to that, so manager callbacks after
 * cancellation go nowhere. A task built with a Context that is an IReleaser registers itself, so
 * releasing that context calls release and cancels the task.
 */
package com.sf.network.http.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sf.network.http.HttpTaskListener;
import com.sf.network.http.TaskErrorCode;
import com.sf.releaser.IReleaser;
import com.sf.releaser.Releasable;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

public abstract class  AbstractHttpTask implements Releasable {
    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_OFFLINE = 2; //离线包类型接口
    public static final int PRIORITY_OFFLINE_PIC = 3; //离线包类型接口下载的图片
    /**
     * There is no setter here; subclasses set it through the protected field.
     */
    protected boolean isIgnoreFallback;
    public boolean getIgnoreFallback() {
        return isIgnoreFallback;
    }

    public String getRemoteIp() {
        return mRemoteIp;
    }

    public void setRemoteIp(String remoteIp) {
        this.mRemoteIp = remoteIp;
    }

    public long getDataLength() {
        return mDataLength;
    }

    /**
     * Adds an int chunk to a long running total; nothing here synchronizes concurrent calls.
     */
    public void increaseDataLength(int dataLength) {
        this.mDataLength += dataLength;
    }

    public int getContentLength() {
        int length = -1;
        // Returns -1 unless a connection exists and an HTTP code has been recorded (0 means none).
        // A NullPointerException from the connection is caught and also leaves -1.
        if (mConnection != null && mHttpCode != 0) {
            try {
                length = mConnection.getContentLength();
            } catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        return length;
    }

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    protected static final String TAG = "HTTP_AbstractHttpTask";
    /**
     * This static final copy is taken once, when this class initializes. A later change to
     * AbstractHttpTaskEngine.IS_DEBUG, such as the one made by HttpTaskManager.init, does not
     * reach it after that point.
     */
    protected static final boolean DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
    /**
     * Shared immutable empty map used as a sentinel. addHeader compares it by identity and
     * replaces it before the first put, since a put on it throws UnsupportedOperationException.
     */
    private static final Map<String, String> NULL_ARRAY = Collections.emptyMap();
    /**
     * No-op listener that keeps mListener non-null before a real listener is set and after cancel.
     */
    private static final HttpTaskListener DEFAULT_LISTENER = new HttpTaskListener() {
        @Override
        public void onTaskStart(AbstractHttpTask task) {

        }

        @Override
        public void onTaskSuccess(AbstractHttpTask task) {

        }

        @Override
        public void onTaskFailure(AbstractHttpTask task, EngineError errorCode, String message) {

        }

        @Override
        public void onReceivedData(AbstractHttpTask task, byte[] buf, int len) {

        }
    };

    protected final Context mContext;
    /**
     * volatile because cancel may swap the listener on a different thread from the one reading it.
     */
    private volatile HttpTaskListener mListener;

    private String mRemoteIp = "";

    // 统计已接收的数据长度
    private long mDataLength = 0;

    private String mUrl; // url

    private HttpNet.HttpMethod mMethod = HttpNet.HttpMethod.METHOD_GET; // http method enum

    private Map<String, String> mHeaders = NULL_ARRAY; // http headers

    private byte[] mContent;// http post body

    private HttpEntity mHttpEntity;

    /**
     * The timeouts are copied from the engine statics when the task is constructed, not when it
     * runs.
     */
    private int mReadTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_READ_TIME_OUT; // http read
    // time out

    private int mWriteTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_WRITE_TIME_OUT; // http write time out
    private int mConnectionTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_CONNECT_TIME_OUT; // http connect
    // time out

    private HttpURLConnection mConnection;

    private volatile boolean mIsCancel;

    private volatile Status mStatus = Status.PENDING;
    /**
     * 0 means no response code yet; getContentLength relies on this.
     */
    private int mHttpCode = 0; // http返回码,默认0 为不存在
    protected int mTaskId = 0;
    private long mCacheTtl = 0; // http response cache ttl
    private boolean mIsReadFromResponseCache;

    private int mPriority = PRIORITY_DEFAULT;

    /**
     * Protected so subclasses can record a TaskErrorCode value; it stays -1 unless one does.
     */
    protected int mErrorCode = TaskErrorCode.ERROR_SUCCESS;

    private long mStartTime;
    private long mEndTime;

    private HashMap<String, Object> mFormParams;

    public AbstractHttpTask(Context context) {
        // Only the application context is kept. The original context is used just for the
        // IReleaser check.
        mContext = context.getApplicationContext();
        mListener = DEFAULT_LISTENER;
        if (context instanceof IReleaser) {
            // context 为 IReleaser 时，随其一起释放
            ((IReleaser) context).watch(this);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setHttpCode(int httpCode) {
        mHttpCode = httpCode;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    public void setUrl(String url) {
        // The stored and returned URL is the output of onPreProcessUrl, not the raw argument.
        mUrl = onPreProcessUrl(url);
        if (DEBUG) {
            Log.d(TAG, mUrl);
        }
    }

    public String getUrl() {
        return mUrl;
    }

    public void addHeader(String field, String value) {
        // The map is created lazily on the first header. A repeated field overwrites the earlier
        // value.
        if (mHeaders == NULL_ARRAY) {
            mHeaders = new HashMap<>();
        }
        if (DEBUG) {
            Log.d(TAG, "addHeader filed:" + field + " value:" + value);
        }
        mHeaders.put(field, value);
    }

    public void addHeaders(Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Entries with a null key or value are skipped here, though addHeader itself
                // accepts them.
                if (header.getKey() == null || header.getValue() == null) {
                    continue;
                }
                addHeader(header.getKey(), header.getValue());
            }
        }
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setMethod(HttpNet.HttpMethod method) {
        mMethod = method;
    }

    public HttpNet.HttpMethod getMethod() {
        return mMethod;
    }

    public void setContent(byte[] content) {
        mContent = content;
    }

    public void setHttpEntity(HttpEntity httpEntity) {
        mHttpEntity = httpEntity;
    }

    public HttpEntity getHttpEntity() {
        return mHttpEntity;
    }

    public byte[] getContent() {
        return mContent;
    }

    public void setConnectionTimeOut(int timeOut) {
        // 0 is ignored and keeps the current value; any other value, negative included, replaces
        // it. The same rule holds for the read and write setters below.
        if (timeOut != 0) {
            mConnectionTimeOut = timeOut;
        }
    }

    public int getConnectionTimeOut() {
        return mConnectionTimeOut;
    }

    public void setReadTimeOut(int timeOut) {
        if (timeOut != 0) {
            mReadTimeOut = timeOut;
        }
    }

    public int getReadTimeOut() {
        return mReadTimeOut;
    }

    public void setWriteTimeOut(int timeOut) {
        if (timeOut != 0) {
            mWriteTimeOut = timeOut;
        }
    }

    public int getWriteTimeOut() {
        return mWriteTimeOut;
    }

    public void setConnection(HttpURLConnection connection) {
        mConnection = connection;
    }

    public HttpURLConnection getConnection() {
        return mConnection;
    }

    /**
     * Only these two fields change; neither the connection nor the engine is touched. The listener
     * is replaced before the flag is set.
     */
    public synchronized void cancel() {
        mListener = DEFAULT_LISTENER;
        mIsCancel = true;
    }

    public boolean isCancel() {
        return mIsCancel;
    }

    void setStatus(Status status) {
        mStatus = status;
    }

    public final Status getStatus() {
        return mStatus;
    }

    protected void setListener(HttpTaskListener listener) {
        // Null is ignored, which keeps mListener non-null at all times.
        if (listener != null)
            mListener = listener;
    }

    public HttpTaskListener getListener() {
        return mListener;
    }

    public void setTaskId(int taskId) {
        mTaskId = taskId;
    }

    public int getTaskId() {
        return mTaskId;
    }

    /**
     * Use to mark the request is cacheable or not,if cache enable,cacheTtl > 0
     *
     * @param cacheTtl cache ttl
     */
    public void setCacheTtl(long cacheTtl) {
        mCacheTtl = cacheTtl;
    }

    public long getCacheTtl() {
        return mCacheTtl;
    }

    public boolean isResponseCacheEnabled() {
        // Caching counts as enabled only for a TTL above 0; 0 or a negative value disables it.
        return mCacheTtl > 0;
    }

    public boolean isHitResponseCache() {
        return mIsReadFromResponseCache;
    }

    void setHitResponseCache(boolean hit) {
        mIsReadFromResponseCache = hit;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public int getPriority() {
        return mPriority;
    }

    /**
     * This will be detected from the Content-Encoding header
     * @return true if the header asks for a gzip-encoded content body
     */
    public boolean isGzipPostContent(){
        // The lookup uses the exact key "Content-Encoding", and the header map is case-sensitive.
        // The match is a substring test, so "gzip, deflate" also counts. With no headers set, the
        // empty sentinel map returns null and the result is false.
        String gzipEncoding = getHeaders().get("Content-Encoding");
        return gzipEncoding != null && gzipEncoding.contains("gzip");
    }

    protected abstract void onSetup();

    protected String onPreProcessUrl(String url) {
        return url;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public void addFormParam(String key, Object value) {
        // The map is created on first use, so getFormParams returns null until a parameter has
        // been added.
        if (mFormParams == null) {
            mFormParams = new HashMap<>();
        }
        if (DEBUG) {
            Log.d(TAG, "addFormParam filed:" + key + " value:" + value);
        }
        mFormParams.put(key, value);
    }

    public void addFormParams(Map<String, Object> params) {
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Entries with an empty or null key, or a null value, are skipped.
                if (TextUtils.isEmpty(param.getKey()) || param.getValue() == null) {
                    continue;
                }
                addFormParam(param.getKey(), param.getValue());
            }
        }
    }

    public HashMap<String, Object> getFormParams() {
        return mFormParams;
    }

    @Override
    public void release() {
        // Called by the IReleaser that watches this task; releasing is the same as cancelling.
        cancel();
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
