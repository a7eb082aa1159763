package com.sf.network.tcp.request;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.sf.network.tcp.QueueManager;
import com.sf.network.tcp.error.NAuthFailureError;
import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.response.CNetworkResponse;
import com.sf.network.tcp.response.CResponse;
import com.sf.network.tcp.response.HttpRequestListener;
import com.sf.network.tcp.retry.IRetryRule;
import com.sf.network.tcp.util.TcpUtil;
import com.sf.utils.CommonConstans;
import com.sf.utils.CommonUtil;
import com.sf.utils.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Base class for CNetwork requests.
 *
 * @param <T> The type of parsed response this request expects.
 */
public abstract class ARequest<T> implements Comparable<ARequest<T>> {

	/**
	 * rebuild() replaces this log once it has finished, so a retried request records into a fresh
	 * log.
	 */
	private Log.UtilEventLog eventLog = new Log.UtilEventLog();
	/**
	 * Default encoding for POST or PUT parameters. See
	 * {@link #getParamsEncoding()}.
	 */
	private static final String CODE_DEFAULT_FORMAT = CommonConstans.CODE_DEFAULT_FORMAT;

	/**
	 * The request method type.
	 */
	private final int method;

	public interface Method {
		// 未定义:遗留HttpConnection
		int DEPRECATED_GET_OR_POST = -1;
		// GET
		int GET = 0;
		// POST
		int POST = 1;
		// PUT
		int PUT = 2;
		// DELETE
		int DELETE = 3;
		// Header
		int HEAD = 4;
		// 选项
		int OPTIONS = 5;
		// 追踪
		int TRACE = 6;
		// 修改
		int PATCH = 7;
	}

	/** URL of this ARequest. */
	private final String url;



	/**
	 * The retry policy for this ARequest.
	 */
	private IRetryRule retryRule;

	/** Whether or not this ARequest has been canceled. */
	private boolean canceled = false;

	/** Whether or not this ARequest has 'finished'. */
	private boolean finished = false;

	/** Whether or not this ARequest has already returned its response. */
	private boolean respHandled = false;

	/**
	 * Listener notified when this ARequest fails.
	 */

	protected final HttpRequestListener httpRequestListener;

	private QueueManager sendQueue;

	private String reqTag = "";

	/** 用来记录activity_tag */
	private String activityTag = "";

	/**
	 * Taken from SystemClock.elapsedRealtime(), which keeps counting through deep sleep and is not
	 * affected by wall-clock changes.
	 */
	private long reqBirthTime = 0L;

	private boolean isNeedEncrypted = false;

	public String getAes() {
		return aes;
	}

	public void setAes(String aes) {
		this.aes = aes;
	}

	private String aes = "";

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	private String token;




	private long messageId;



	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	private String sessionId = "";



	private byte[] tcpdata;

	public byte[] getTcpData() {
		return tcpdata;

	}

	public void setTcpData(byte[] tcpdata) {
		this.tcpdata = tcpdata;
	}

	public long getMessageId() {
		return messageId;
	}

	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	private int command;

	public String getActivityTag() {
		return activityTag;
	}

	public void setActivityTag(String activityTag) {
		this.activityTag = activityTag;
	}

	public Log.UtilEventLog getEventLog() {
		return eventLog;
	}

	public void setEventLog(Log.UtilEventLog eventLog) {
		this.eventLog = eventLog;
	}

	/**
	 * Prepares the request for another send. It resets the birth time and clears the handled flag
	 * so the new response can be delivered. It also restarts the retry rule, which must already be
	 * set or this throws.
	 */
	public void rebuild() throws Exception {
		setReqBirthTime(SystemClock.elapsedRealtime());
		if (getEventLog().isFinished())
			setEventLog(new Log.UtilEventLog());
		unRespHandled();
		getRetryRule().init();
	}

	public void reBuildData(){

	}

	/**
	 * Instantiates a new request with the given URL and error listener. Note
	 * that the normal response listener is not provided here as delivery of
	 * responses is provided by subclasses, who have a better idea of how to
	 * deliver an already-parsed response.
	 * @param url URL to fetch the string at
	 */
	public ARequest(String url, HttpRequestListener listener) {
		// Uses the legacy method value -1.
		this(Method.DEPRECATED_GET_OR_POST, url, listener);
	}

	/**
	 * Creates a new ARequest with the given method (one of the values from
	 * {@link Method}), URL, and error listener. Note that the normal
	 * response listener is not provided here as delivery of responses is
	 * provided by subclasses, who have a better idea of how to deliver an
	 * already-parsed response.
	 */
	public ARequest(int method, String url, HttpRequestListener httpRequestListener) {
		this.method = method;
		this.url = url;
		this.httpRequestListener = httpRequestListener;

		setReqBirthTime(SystemClock.elapsedRealtime());
	}

	public int getMethod() {
		return method;
	}

	public ARequest<?> setReqTag(String reqTag) {
		this.reqTag = reqTag;
		return this;
	}

	public String getReqTag() {
		return reqTag;
	}

	public long getReqBirthTime() {
		return reqBirthTime;
	}

	public void setReqBirthTime(long reqBirthTime) {
		this.reqBirthTime = reqBirthTime;
	}

	public void addEvent(String tag) {
		// Events are recorded only when default logging is on for the shared context.
		if (CommonUtil.getLogDefaultOpen(TcpUtil.sContext))
			eventLog.add(tag, Thread.currentThread().getId());
		// This only fills the birth time if it was never set. The constructor normally sets it
		// already.
		if (0 == reqBirthTime) {
			reqBirthTime = SystemClock.elapsedRealtime();
		}
	}

	/**
	 * The request is removed from its queue before the log is written, even when logging is off.
	 */
	public void finish(final String tag) {
		if (null != sendQueue) {
			sendQueue.finish(this);
		}

		if (CommonUtil.getLogDefaultOpen(TcpUtil.sContext)) {
			// The thread id is read here, before posting, so the log records the finishing thread
			// and not the main thread.
			final long id = Thread.currentThread().getId();
			// Log updates always run on the main thread; off the main thread they are posted
			// there.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						eventLog.add(tag, id);
						eventLog.finish(ARequest.this.toString());
					}
				});

			} else {

				eventLog.add(tag, id);
				eventLog.finish(ARequest.this.toString());
			}
		}
	}

	/**
	 * Set the sendQueue that this ARequest is associated with.
	 */
	public ARequest<?> setSendQueue(QueueManager sendQueue) {
		this.sendQueue = sendQueue;
		return this;
	}

	/**
	 * Sets the sequence number of this ARequest.
	 */
	public final ARequest<?> setSeq(int sequence) {
		this.seq = sequence;
		return this;
	}

	/**
	 * Returns the URL of this request.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Returns the cache key for this ARequest, given by getUrl() and the activity tag.
	 */
	public String getCacheKey() {
		// For example, url "u" and activity tag "a" give "ua". Two requests with the same url and
		// tag share a key.
		return getUrl() + activityTag;
	}

	/**
	 * Mark this ARequest as canceled. No callback will be delivered.
	 */
	public void cancel() {
		canceled = true;
	}

	/**
	 * Returns true if this ARequest has been canceled.
	 */
	public boolean isCanceled() {
		return canceled;
	}

	/**
	 * Returns true if this ARequest has finished.
	 */
	public boolean isFinished() {
		return finished;
	}
	/**
	 * Returns a list of extra HTTP headers to go along with this ARequest.
	 * Defaults to an empty map.
	 * @throws NAuthFailureError in the event of auth failure
	 */
	public Map<String, String> getHeaders() throws NAuthFailureError {
		return Collections.emptyMap();
	}

	/**
	 * Returns which encoding should be used when converting POST or PUT
	 * parameters returned by {@link #getParams()} into a raw POST or PUT body.
	 */
	protected String getParamsEncoding() {
		return CODE_DEFAULT_FORMAT;
	}

	public byte[] getBody() throws NAuthFailureError {
		Map<String, String> params = getParams();
		// A null or empty parameter map gives a null body, not an empty array.
		if (params != null && params.size() > 0) {
			return encodeParameters(params, getParamsEncoding());
		}
		return null;
	}

	/**
	 * Subclasses must implement this to parse the raw network response and
	 * return an appropriate response type. This method will be called from a
	 * worker thread. The response will not be delivered if you return null.
	 * @param response Response from the network
	 * @return The parsed response, or null in the case of error
	 */
	public abstract CResponse<T> parseNetworkResponse(CNetworkResponse response);

	/**
	 * Subclasses must implement this to perform delivery of the parsed response
	 * to their listeners. The given response is guaranteed to be non-null; responses
	 * that fail to parse are not delivered.
	 * @param response The parsed response returned by
	 * {@link #parseNetworkResponse(CNetworkResponse)}
	 */
	public abstract void handleResponse(T response);

	/**
	 * Returns the {@link Priority} of this ARequest; {@link Priority#NORMAL} by default.
	 */
	public Priority getPriority() {
		return Priority.NORMAL;
	}

	/**
	 * Returns the socket timeout in milliseconds per retry attempt. (This value can be changed
	 * per retry attempt if a backoff rule is specified with {@link #setRetryRule(IRetryRule)}).
	 */
	public final int getTimeoutMs() {
		// This throws if no retry rule has been set.
		return retryRule.getCurrentTimeout();
	}

	/**
	 * Sets the retry policy for this ARequest.
	 */
	public ARequest<?> setRetryRule(IRetryRule retryRule) {
		this.retryRule = retryRule;
		return this;
	}

	/**
	 * Returns the retry policy that should be used  for this request.
	 */
	public IRetryRule getRetryRule() {
		return retryRule;
	}

	/**
	 * Returns true if the response of this ARequest has already been handled.
	 */
	public boolean isRespHandled() {
		return respHandled;
	}

	public void unRespHandled() {
		respHandled = false;
	}

	public void respHandled() {
		respHandled = true;
	}

	/**
	 * Our comparator sorts from high to low priority, and secondarily by
	 * sequence number to provide FIFO ordering.
	 */
	@Override
	public int compareTo(ARequest<T> other) {
		// Sorts by priority first. For example, this=IMMEDIATE(3) and other=LOW(0) give 0 - 3 =
		// -3, so this sorts first. With equal priority the lower seq comes first, so both requests
		// need setSeq before they are compared.
		Priority left = this.getPriority();
		Priority right = other.getPriority();
		// Could use priority.compareTo(other.priority), but that
		// relies on the implementation of that enum.
		return left == right ? this.seq - other.seq : right.ordinal() - left.ordinal();
	}

	@Override
	public String toString() {
		// The event log is closed under this text, so it depends on the canceled flag, url,
		// priority and seq at finish time.
		return (canceled ? "[X] " : "[ ] ") + getUrl() + " priority:" + getPriority() + " seq:" + seq;
	}

	/**
	 * Finish this ARequest and notify the listener of the error.
	 * @param e
	 */
	public void handleError(NetworkError e) {
		String tag = "tcp-handle-error";
		// The request is finished and removed from the queue before the listener hears about the
		// error.
		finish(tag);
		// callback
		if (null != httpRequestListener) {
			httpRequestListener.onErrorResponse(e);
		}
	}

	public boolean isNeedEncrypted() {
		return isNeedEncrypted;
	}

	/**
	 * 设置是否需要加解密
	 * @param is
	 */
	public void setIsNeedEncrypted(boolean isNeedEncrypted) {
		this.isNeedEncrypted = isNeedEncrypted;
	}

	/**
	 * Priority values. Requests will be processed from higher priorities to
	 * lower priorities, in FIFO order.
	 */
	public enum Priority {
		/**
		 * Declaration order sets the ordinals that compareTo uses, so reordering these changes
		 * scheduling.
		 */
		LOW, NORMAL, HIGH, IMMEDIATE
	}

	/**
	 * Returns a Map of parameters to be used for a POST or PUT ARequest.
	 * Subclasses must override this method to pass parameters.
	 * @throws NAuthFailureError in the event of auth failure
	 */
	protected Map<String, String> getParams() throws NAuthFailureError {
		return null;
	}

	/**
	 * 根据传入的数据类型, 解析成<code>byte[]</code>
	 * 默认实现中是以key-value形式的数据类型来进行编码.具体形式为:"key=value&" 还可以实现其他类型的编码.
	 * @param params 数据， 一般传入的为<code>Map或其他可序列化的类型</code>
	 * @param paramsEncoding 编码类型
	 */

	private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
		// For example, {a=1, b=x y} encodes to "a=1&b=x+y&"; every pair, including the last, is
		// followed by '&'. A null key or value throws.
		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
				encodedParams.append('&');
			}
			return encodedParams.toString().getBytes(paramsEncoding);
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
		}
	}

	/** The sequence number of this ARequest, used to enforce FIFO ordering. */
	private Integer seq;

}
