/*
 * Runs HTTP tasks over HttpURLConnection, either queued to a thread pool or directly on the
 * calling thread. Each run follows fixed steps: listener start, task setup, open connection, POST
 * body upload, response code, streaming the body to the listener, then always disconnect, FINISHED
 * and onTaskFinished. Between steps, checkTaskContinuous turns a cancelled task or a stopped
 * engine into ERROR_CANCEL. Transport failures map to EngineError kinds, and three of those kinds
 * make FallbackManager switch domain.
 */
package com.sf.network.http.engine;

import com.sf.network.http.fallback.FallbackManager;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.sf.network.http.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import okio.Buffer;

/**
 * The default engine (type 1): runs each task over the platform HttpURLConnection, which Android
 * backs with OkHttp, on a pool of 8 threads (priority 1 tasks on a cached pool).
 */
public class OkHttpEngine extends AbstractHttpTaskEngine {
    private static final String LOG_TAG = "HTTP_OkHttpEngine";
    /**
     * Fixed pool of MAX_THREAD_DEFAULT threads; once all are busy, further default-priority tasks
     * wait in its queue.
     */
    private final ExecutorService mDefaultThreadPool =
            Executors.newFixedThreadPool(MAX_THREAD_DEFAULT, new NetworkThreadFactory("NetworkPool"));
    /**
     * Starts a new thread whenever none is idle, so high-priority tasks never wait behind default
     * ones.
     */
    private final ExecutorService mHighPriorityThreadPool =
            Executors.newCachedThreadPool(new NetworkThreadFactory("NetworkPool-HP"));

    @Override
    public void performHttpTask(final AbstractHttpTask task, long delayTime) {
        if (delayTime > 0) {
            // The delay runs on the UI handler, but the delayed call only checks status and hands
            // the task to a pool, so no network work happens on the UI thread. A task cancelled
            // during the delay is dropped at that point.
            Utils.getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performHttpTask(task);
                }
            }, delayTime);
        } else {
            performHttpTask(task);
        }
    }

    @Override
    public void performHttpTask(final AbstractHttpTask task) {
        // False for a null or cancelled task, which is skipped without any listener callback.
        if (!markRunning(task)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                executeHttpTask(task);
            }
        };
        // Only PRIORITY_HIGH uses the cached pool; every other priority shares the fixed pool.
        if (task.getPriority() == AbstractHttpTask.PRIORITY_HIGH) {
            mHighPriorityThreadPool.execute(runnable);
        } else {
            mDefaultThreadPool.execute(runnable);
        }
    }

    @Override
    public void runHttpTask(AbstractHttpTask task) {
        if (markRunning(task)) {
            executeHttpTask(task);
        }
    }

    /**
     * Sets RUNNING before the task is queued, so a second submit before or during its run throws.
     * A finished task can never run again.
     */
    private boolean markRunning(AbstractHttpTask task) {
        if (task == null || task.isCancel()) {
            return false;
        }
        switch (task.getStatus()) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task: the task has already been executed "
                        + "(a task can be executed only once)");
            default:
                break;
        }
        task.setStatus(AbstractHttpTask.Status.RUNNING);
        return true;
    }

    /**
     * Runs one task on the calling thread: 1 on success, 2 on error, 3 on cancel.
     */
    public int executeHttpTask(AbstractHttpTask task) {
        int res;
        HttpURLConnection connection = null;
        try {
            if (mListener != null) {
                mListener.onTaskStart(this, task);
            }
            // Each checkpoint follows a listener call, so a task cancelled inside onTaskStart
            // stops before onSetup.
            checkTaskContinuous(task, "TaskStarted");
            task.onSetup();
            if (mListener != null) {
                mListener.onTaskSetup(this, task);
            }
            checkTaskContinuous(task, "TaskSetup");
            connection = openConnection(task);
            task.setConnection(connection);
            if (mListener != null) {
                mListener.onConnectionStateChanged(this, task, HttpNet.NetState.STATE_CONNECTING);
            }
            int code;
            // The connect happens here, in getOutputStream for POST or in getResponseCode, so
            // connect failures surface in this block. The three subclasses must be caught before
            // IOException, or all of them would map to ERROR_BAD_NET.
            try {
                writeBody(task, connection);
                code = connection.getResponseCode();
            } catch (UnknownHostException e) {
                throw new EngineException(EngineError.ERROR_BAD_NET, String.valueOf(e.getMessage()), e);
            } catch (SocketTimeoutException e) {
                throw new EngineException(EngineError.ERROR_WEAK_NET, String.valueOf(e.getMessage()), e);
            } catch (ConnectException e) {
                throw new EngineException(EngineError.ERROR_NET_UNABLE, String.valueOf(e.getMessage()), e);
            } catch (IOException e) {
                throw new EngineException(EngineError.ERROR_BAD_NET, String.valueOf(e.getMessage()), e);
            }
            checkTaskContinuous(task, "Connected|Uploaded|Responded");
            task.setHttpCode(code);
            if (mListener != null) {
                mListener.onConnectionStateChanged(this, task, HttpNet.NetState.STATE_CONNECTED);
                mListener.onConnectResponse(this, task, code);
            }
            // Only 200 and 206 count as success. Any other code still streams the error body
            // through onDownloadData and then fails. 401, 404 and every code from 500 up give
            // ERROR_SERVER; for example, 400 or 403 give ERROR_UNKNOWN_RESPONSE.
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                if (mListener != null) {
                    mListener.onDownloadStart(this, task, false);
                }
                downloadData(task, connection, connection.getInputStream());
                if (mListener != null) {
                    mListener.onDownloadComplete(this, task, false);
                }
            } else {
                downloadData(task, connection, connection.getErrorStream());
                throw new EngineException(code >= 500 || code == 401 || code == 404
                        ? EngineError.ERROR_SERVER : EngineError.ERROR_UNKNOWN_RESPONSE, "svr err:" + code);
            }
            res = EXECUTE_TASK_SUCCESS;
        } catch (EngineException e) {
            // A cancel reports onCancel only, with no onError and no domain switch.
            if (e.engineError == EngineError.ERROR_CANCEL) {
                if (mListener != null) {
                    mListener.onCancel(this, task);
                }
                res = EXECUTE_TASK_CANCEL;
            } else {
                if (mListener != null) {
                    mListener.onError(this, task, e.engineError, e);
                }
                EngineError error = e.engineError;
                // Only transport failures switch the host; server and download errors keep it. A
                // task opts out through getIgnoreFallback.
                if ((error == EngineError.ERROR_BAD_NET || error == EngineError.ERROR_WEAK_NET
                        || error == EngineError.ERROR_NET_UNABLE) && !task.getIgnoreFallback()) {
                    FallbackManager.getInstance().switchDomain();
                }
                res = EXECUTE_TASK_ERROR;
            }
        } catch (Throwable e) {
            if (mListener != null) {
                mListener.onError(this, task, EngineError.ERROR_UNKNOWN, e);
            }
            res = EXECUTE_TASK_ERROR;
        } finally {
            // FINISHED and onTaskFinished follow every outcome, including cancel, so the task
            // cannot be resubmitted.
            if (connection != null) {
                connection.disconnect();
                if (mListener != null) {
                    mListener.onConnectionStateChanged(this, task, HttpNet.NetState.STATE_DISCONNECT);
                }
            }
            task.setStatus(AbstractHttpTask.Status.FINISHED);
            if (mListener != null) {
                mListener.onTaskFinished(this, task);
            }
        }
        return res;
    }

    private HttpURLConnection openConnection(AbstractHttpTask task) throws EngineException {
        URL url;
        try {
            url = new URL(task.getUrl());
        } catch (MalformedURLException e) {
            throw new EngineException(EngineError.ERROR_MALFORMEDURL, "url err:" + e.getMessage(), e);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Task timeouts are in seconds; a value of 0 means HttpURLConnection waits without
            // limit.
            connection.setConnectTimeout(task.getConnectionTimeOut() * 1000);
            connection.setReadTimeout(task.getReadTimeOut() * 1000);
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : task.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // GET is HttpURLConnection's default method, so only POST needs setting; doOutput lets
            // writeBody open the output stream.
            if (task.getMethod() == HttpNet.HttpMethod.METHOD_POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
            }
            return connection;
        } catch (IOException e) {
            throw new EngineException(EngineError.ERROR_NET_UNABLE, String.valueOf(e.getMessage()), e);
        }
    }

    private void writeBody(AbstractHttpTask task, HttpURLConnection connection) throws IOException {
        if (task.getMethod() != HttpNet.HttpMethod.METHOD_POST) {
            return;
        }
        // The whole body is built in memory first, so its exact size is known for fixed-length
        // streaming.
        Buffer body = new Buffer();
        HashMap<String, Object> formParams = task.getFormParams();
        if (formParams != null && formParams.size() > 0) {
            // A new random boundary for each request. Its Content-Type replaces any value from the
            // task's headers, because those were applied earlier in openConnection.
            String boundary = UUID.randomUUID().toString();
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Map.Entry<String, Object> param : formParams.entrySet()) {
                Object value = param.getValue();
                if (value instanceof HttpTaskFilePart) {
                    HttpTaskFilePart part = (HttpTaskFilePart) value;
                    // Unreadable files are left out. A form whose only field is such a file is
                    // still sent, with a body holding just the closing boundary.
                    if (!part.isAble()) {
                        continue;
                    }
                    body.writeUtf8("--" + boundary + "\r\n");
                    body.writeUtf8("Content-Disposition: form-data; name=\"" + param.getKey() + "\"; filename=\""
                            + part.getParamValue() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    part.createRequestBody().writeTo(body);
                } else {
                    body.writeUtf8("--" + boundary + "\r\n");
                    // Non-file values are joined by string concatenation, so a null value is sent
                    // as the text "null".
                    body.writeUtf8("Content-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n"
                            + value);
                }
                body.writeUtf8("\r\n");
            }
            body.writeUtf8("--" + boundary + "--\r\n");
        } else {
            // Only these two spellings of the header are checked; when neither is set, the body is
            // labelled JSON.
            if (task.getHeaders().get("Content-Type") == null && task.getHeaders().get("content-type") == null) {
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            }
            // With null content the body is empty and its length is 0.
            if (task.getContent() != null) {
                body.write(task.getContent());
            }
        }
        long total = body.size();
        connection.setFixedLengthStreamingMode(total);
        OutputStream os = connection.getOutputStream();
        try {
            body.writeTo(os);
        } finally {
            Utils.closeQuietly(os);
        }
        // Progress is reported once, with progress equal to total, after the whole body is
        // written.
        if (mListener != null) {
            mListener.onUploadData(this, task, total, total);
            mListener.onUploadComplete(this, task);
        }
    }

    private void downloadData(AbstractHttpTask task, HttpURLConnection connection, InputStream is)
            throws EngineException {
        // getErrorStream can return null when the response has no body; then nothing is delivered.
        if (is == null) {
            return;
        }
        try {
            String encoding = connection.getContentEncoding();
            // The body is decompressed when the server declares gzip. The GZIPInputStream
            // constructor reads the header, and its IOException maps to ERROR_DOWNLOAD like any
            // read error.
            if (encoding != null && encoding.contains("gzip")) {
                is = new GZIPInputStream(is);
            }
            // One buffer serves every read, so a listener must copy any bytes it keeps before
            // returning.
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = is.read(buffer)) != -1) {
                // The chunk is counted before the cancel check, so a cancelled download still
                // includes its last chunk in the data length.
                task.increaseDataLength(len);
                checkTaskContinuous(task, "Downloading");
                if (mListener != null) {
                    mListener.onDownloadData(this, task, buffer, len, false);
                }
            }
        } catch (IOException e) {
            throw new EngineException(EngineError.ERROR_DOWNLOAD, "dld_ioe:" + e.getMessage(), e);
        } finally {
            Utils.closeQuietly(is);
        }
    }

    private void checkTaskContinuous(AbstractHttpTask task, String step) throws EngineException {
        // A stopped engine (mIsRunning false) cancels every running task at its next checkpoint;
        // step names that checkpoint in the message.
        if (!mIsRunning || task.isCancel()) {
            throw new EngineException(EngineError.ERROR_CANCEL, "cancel execute after: " + step);
        }
    }

    @Override
    public String getName() {
        return "OkHttp";
    }

    @Override
    public String getDisplayName() {
        return "OkHttp";
    }

    @Override
    public String getLogTag() {
        return LOG_TAG;
    }
}
