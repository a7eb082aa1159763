/*
 * Runs one HTTP request through the AbstractHttpTask engine and hands the whole response body to
 * an HttpDownloadListener as a byte array. An inner HttpTaskListener, registered in the
 * constructor, collects received chunks in a ByteArrayOutputStream. When the task ends, it either
 * maps the engine error to a TaskErrorCode or passes the buffered bytes to success. Both success
 * and failed deliver through mHandler, which is the main-thread Handler unless replaced, and drop
 * the result when there is no listener or the task is cancelled. Request settings come from the
 * Builder and are applied in onSetup, and the constructor also adds a gzip Accept-Encoding header.
 */
package com.sf.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sf.network.http.engine.AbstractHttpTask;
import com.sf.network.http.engine.EngineError;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.fallback.FallbackManager;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadTask extends AbstractHttpTask {

  /**
   * Initial capacity of the receive buffer, 1 MiB. The buffer is only allocated when the first
   * chunk arrives, so a task that receives no data never allocates it.
   */
  private final static int DEFAULT_STREAM_SIZE = 1024 * 1024;

  private static final Handler DEFAULT_HANDLER = new Handler(Looper.getMainLooper());
  private Builder mBuilder;
  private String mErrorRetCode = "";
  private String mErrorRetMsg = "";

  /**
   * Holds the response body between onReceivedData and the success or failure callback;
   * closeStreams sets it back to null after the success path.
   */
  private ByteArrayOutputStream mReceiveStream;//用于存放服务器返回的数据流
  protected HttpDownloadListener mHttpRequestListener;

  private HttpTaskListener mHttpTaskListener = new HttpTaskListener() {

    @Override
    public void onTaskFailure(AbstractHttpTask task, EngineError error,
                              String errorMsg) {
      String errMsg = "";
      // ERROR_BAD_NET is the default code, so both the ERROR_BAD_NET branch and the final else
      // branch only need to set a message.
      int code = TaskErrorCode.ERROR_BAD_NET;
      if (error == EngineError.ERROR_MALFORMEDURL) {
        code = TaskErrorCode.ERROR_URL;
        errMsg = "url error-" + errorMsg;
      } else if (error == EngineError.ERROR_UNKNOWN) {
        code = TaskErrorCode.ERROR_ENGINE_UNKNOWN;
        errMsg = "unknow error-" + errorMsg;
      } else if (error == EngineError.ERROR_SERVER || error == EngineError.ERROR_UNKNOWN_RESPONSE) {
        // For server errors and unrecognised responses, the HTTP status becomes the error code and
        // the buffered body, decoded as UTF-8, becomes the message. If nothing was buffered, the
        // message stays empty.
        code = task.getHttpCode();
        try {
          if (mReceiveStream != null && mReceiveStream.size() > 0) {
            errMsg = new String(mReceiveStream.toByteArray(), "UTF-8");//服务器返回的错误信息
          }
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      } else if (error == EngineError.ERROR_BAD_NET) {
        errMsg = "network error-" + errorMsg;
      } else if (error == EngineError.ERROR_WEAK_NET) {
        code = TaskErrorCode.ERROR_WEAK_NET;
        errMsg = "network error-" + errorMsg;
      } else if (error == EngineError.ERROR_NET_UNABLE) {
        code = TaskErrorCode.ERROR_NET_UNABLE;
        errMsg = "network error-" + errorMsg;
      } else {
        errMsg = "network error-" + errorMsg;
      }
      // Stored in the inherited mErrorCode before reporting, so getErrorCode returns the failure
      // code, including inside failed's debug log.
      mErrorCode = code;
      if (DEBUG) {
        Log.d("HTTP_AbstractHttpTask", "onTaskFailure mErrorCode:" + mErrorCode);
      }
      failed(mErrorCode, errMsg);
    }

    @Override
    public void onTaskSuccess(AbstractHttpTask task) {
      try {
        // An error recorded earlier, such as ERROR_RECEIVE from a failed write in onReceivedData,
        // turns the engine's success into a failure with that code instead of delivering partial
        // data.
        if (mErrorCode != TaskErrorCode.ERROR_SUCCESS) {
          throw new TaskException(mErrorCode, "error before convert");
        }
        try {
          // With no received chunks an empty array is delivered, never null. Any exception from
          // success is rewrapped as ERROR_CONVERT_DATA, including the ERROR_CALLBACK TaskException
          // thrown by a synchronous listener.
          success(mReceiveStream != null ? mReceiveStream.toByteArray() : new byte[0]);
        } catch (Exception e) {
          throw new TaskException(TaskErrorCode.ERROR_CONVERT_DATA, e.getMessage(), e);
        }
        if (DEBUG) {
          Log.d("HTTP_AbstractHttpTask", "onTaskSuccess result:" + "");
        }
      } catch (Exception e) {
        e.printStackTrace();
        // A TaskException keeps its own code, while any other exception becomes
        // ERROR_TASK_UNKNOWN.
        mErrorCode = getFinalErrorCode(e);
        failed(mErrorCode, "");
      } finally {
        // Runs on every outcome of the success path. success has already copied the bytes with
        // toByteArray, so a callback still waiting on the handler is unaffected.
        closeStreams();
      }
    }

    @Override
    public void onTaskStart(AbstractHttpTask task) {
    }

    @Override
    public void onReceivedData(AbstractHttpTask task, byte[] data, int size) {
      try {
        if (mReceiveStream == null) {
          mReceiveStream = new ByteArrayOutputStream(DEFAULT_STREAM_SIZE);
        }
        // Only the first size bytes of data are appended. If the write fails, the task is marked
        // with ERROR_RECEIVE, and onTaskSuccess later reports that code as a failure.
        mReceiveStream.write(data, 0, size);
      } catch (Exception e) {
        e.printStackTrace();
        mErrorCode = TaskErrorCode.ERROR_RECEIVE;
      }
    }

  };

  /**
   * Callbacks default to the main thread; after setHandler(null), success and failed call the
   * listener directly on the calling thread.
   */
  private Handler mHandler = DEFAULT_HANDLER;//默认主线程

  protected DownloadTask(Builder builder) {
    super(builder.context);
    // The listener is registered before the request is configured, so every engine callback for
    // this task is routed through mHttpTaskListener.
    super.setListener(mHttpTaskListener);
    mBuilder = builder;
    setTaskId(mBuilder.taskId);
    mHttpRequestListener = mBuilder.httpRequestListener;
    setConnectionTimeOut(mBuilder.connectTimeOut);
    setReadTimeOut(mBuilder.readTimeOut);
    setWriteTimeOut(mBuilder.writeTimeOut);
    isIgnoreFallback = mBuilder.isIgnoreFallback;
    setupTask();
  }


  /**
   * 设置回调的运行环境
   */
  public void setHandler(Handler handler) {
    this.mHandler = handler;
  }

  @Override
  protected void onSetup() {
    // Returns without configuring anything while mBuilder is still unset; the constructor assigns
    // it.
    if (mBuilder == null) return;
    setMethod(mBuilder.method);
    addHeaders(mBuilder.headers);
    addFormParams(mBuilder.formParams);
    setUrl(mBuilder.url);
    // Body bytes are applied only for POST, so content set on the Builder is ignored for every
    // other method.
    if (getMethod() == HttpNet.HttpMethod.METHOD_POST) {
      if (mBuilder.content != null) {
        setContent(mBuilder.content);
      }
    }
  }

  private void setupTask() {
    addHeader("Accept-Encoding", "gzip"); //设置客户端支持的压缩类型
  }

  public DownloadTask.Builder getBuilder() {
    return mBuilder;
  }

  public String getErrorRetCode() {
    return mErrorRetCode;
  }

  public String getErrorRetMsg() {
    return mErrorRetMsg;
  }


  /**
   * 关闭各种流
   */
  protected void closeStreams() {
    try {
      if (mReceiveStream != null) {
        mReceiveStream.close();
        mReceiveStream = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 成功回调
   */
  private void success(final byte[] result) throws TaskException {

    if (DEBUG) {
      Log.d("HTTP_AbstractHttpTask", getClass().getSimpleName() + " success");
    }
    // Every success resets the shared FallbackManager, even when the result is then dropped
    // because there is no listener or the task was cancelled.
    FallbackManager.getInstance().reset();
    // The listener and cancel state are checked both before posting and again inside the Runnable,
    // because the task can be cancelled between posting and execution.
    if (mHttpRequestListener == null || isCancel()) {
      if (DEBUG) {
        Log.d("HTTP_AbstractHttpTask", getClass().getSimpleName() + " mListener is null || isCancel()");
      }
      return;
    }
    if (mHandler != null) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          if (mHttpRequestListener != null && !isCancel()) {
            try {
              mHttpRequestListener.onSuccess(getTaskId(), result);
            } catch (Exception e) {
              // On the posted path, a listener exception is thrown on the handler's thread,
              // outside onTaskSuccess's catch block, so it is not reported through onFailed.
              throw new IllegalStateException("onSuccess run exception", e);
            }
          }
        }
      });
    } else {
      if (mHttpRequestListener == null || isCancel()) {
        return;
      }
      try {
        mHttpRequestListener.onSuccess(getTaskId(), result);
      } catch (Exception e) {
        // On the direct path, this exception reaches onTaskSuccess, which reports it as
        // ERROR_CONVERT_DATA.
        throw new TaskException(TaskErrorCode.ERROR_CALLBACK, e.getMessage(), e);
      }
    }
  }

  /**
   * 失败回调
   */
  private void failed(final int errorCode, final String msg) {
    if (DEBUG) {
      Log.d("HTTP_AbstractHttpTask", getClass().getSimpleName() + " failed: httpCode=" + getHttpCode() + " errorCode=" + getErrorCode());
    }
    if (mHttpRequestListener == null || isCancel()) {
      return;
    }
    if (mHandler != null) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          if (mHttpRequestListener == null || isCancel()) {
            return;
          }
          // Unlike success, failure leaves FallbackManager untouched.
          mHttpRequestListener.onFailed(getTaskId(), errorCode, msg);
        }
      });
    } else {
      if (mHttpRequestListener == null || isCancel()) {
        return;
      }
      mHttpRequestListener.onFailed(getTaskId(), errorCode, msg);
    }
  }

  /**
   * 合并内部错误和外部异常的错误码
   */
  private int getFinalErrorCode(Exception e) {
    int errorCode;
    if (e instanceof TaskException) {
      TaskException error = (TaskException) e;
      errorCode = error.errorCode;
    } else {
      errorCode = TaskErrorCode.ERROR_TASK_UNKNOWN;
    }
    return errorCode;
  }

  /**
   * Receives the outcome of a task, identified by the id set through builderTaskId; with the
   * default handler, both methods run on the main thread.
   */
  public interface HttpDownloadListener {
    void onSuccess(int taskId, byte[] response);

    void onFailed(int taskId, int errorCode, String msg);
  }


  /**
   * Unset fields stay at 0, false or null and are passed unchanged to the task, for example
   * timeouts of 0. headers and formParams start as empty maps rather than null.
   */
  public static class Builder {

    private Context context;
    private String url;
    private Map<String, String> headers = Collections.emptyMap();
    private Map<String, Object> formParams = Collections.emptyMap();
    private byte[] content;
    private HttpNet.HttpMethod method;
    private int taskId;
    private DownloadTask.HttpDownloadListener httpRequestListener;
    private int connectTimeOut;
    private int readTimeOut;
    private int writeTimeOut;
    private boolean isIgnoreFallback;

    public DownloadTask.Builder builderContext(Context context) {
      this.context = context;
      return this;
    }

    public DownloadTask.Builder builderUrl(String url) {
      this.url = url;
      return this;
    }

    public DownloadTask.Builder builderListener(DownloadTask.HttpDownloadListener httpRequestListener) {
      this.httpRequestListener = httpRequestListener;
      return this;
    }

    public DownloadTask.Builder builderTaskId(int taskId) {
      this.taskId = taskId;
      return this;
    }

    public DownloadTask.HttpDownloadListener getBuilderListener() {
      return this.httpRequestListener;
    }


    public DownloadTask.Builder builderHeaders(HashMap<String, String> headers) {
      this.headers = headers;
      return this;
    }

    public DownloadTask.Builder builderFormParams(HashMap<String, Object> params) {
      this.formParams = params;
      return this;
    }

    public DownloadTask.Builder builderMethod(HttpNet.HttpMethod method) {
      this.method = method;
      return this;
    }

    public DownloadTask.Builder builderContent(byte[] content) {
      this.content = content;
      return this;
    }

    public DownloadTask.Builder builderConnectTimeOut(int connectTimeOut) {
      this.connectTimeOut = connectTimeOut;
      return this;
    }

    public DownloadTask.Builder builderReadTimeOut(int readTimeOut) {
      this.readTimeOut = readTimeOut;
      return this;
    }

    public DownloadTask.Builder builderWriteTimeOut(int writeTimeOut) {
      this.writeTimeOut = writeTimeOut;
      return this;
    }

    /**
     * Each call creates a new task that keeps a reference to this Builder, which getBuilder
     * returns.
     */
    public DownloadTask build() {
      return new DownloadTask(this);
    }

    public DownloadTask.Builder buildIgnoreFallback(boolean isIgnoreFallback) {
      this.isIgnoreFallback = isIgnoreFallback;
      return this;
    }
  }
}
