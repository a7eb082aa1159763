/*
 * Runs HTTP tasks through a shared OkHttp client and reports every stage to mListener:
 * performHttpTask sends a task to one of four thread pools by priority, and runHttpTask runs it on
 * the calling thread. Both paths reach executeHttpTask, which checks for cancellation between
 * stages, tries the response cache, builds the request, maps network exceptions to error codes and
 * streams the body. The client in mClient is rebuilt whenever timeouts or HTTPS settings change.
 * Cache reads and writes use the same key: the URL for GET, or the URL plus the post_cache_key
 * header for POST.
 */
package com.sf.network.http.engine;

import android.text.TextUtils;
import android.util.Log;

import com.sf.NetLogUtils;
import com.sf.network.http.TaskErrorCode;
import com.sf.network.http.cache.ResponseCache;
import com.sf.network.http.error.NetErrorException;
import com.sf.network.http.fallback.FallbackManager;
import com.sf.network.http.fallback.OKHttp3Dns;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.sf.network.http.utils.CommonConfig;
import com.sf.network.http.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.CustomEventFactory;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.LogInterceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Engine基于OkHttp3实现
 * 
 */
public class OkHttp3Engine extends AbstractHttpTaskEngine {
	private final static boolean DEBUG = IS_DEBUG;

	private final static String LOG_TAG = "HTTP_OkHttp3Engine";
	/**
	 * Separate pools keep offline and picture work from blocking normal and high-priority
	 * requests; performHttpTask picks the pool from the task priority.
	 */
	private ExecutorService mDefaultThreadPool = null;
	private ExecutorService mOfflineThreadPool = null;
	private ExecutorService mOfflinePicThreadPool = null;
	private ExecutorService mHighPriorityThreadPool = null;
	/**
	 * Replaced, not mutated, by changeOkHttpTimeOut and the HTTPS setup methods; executeHttpTask
	 * reads and swaps it inside synchronized (this).
	 */
	private OkHttpClient mClient;
	/**
	 * These three are read only by setCustomHttpsVerifyRule, so they must be set through the
	 * setters before an HTTPS request is made with IS_CUSTOM_HTTPS_VERIFY_RULE on.
	 */
	private SSLSocketFactory mSSLSocketFactory;   //SSL套接字工厂
	private X509TrustManager mX509TrustManager;   //SSL管理器
	private HostnameVerifier mHostnameVerifier;   //主机名确认
	/**
	 * Timeouts in seconds currently applied to mClient; changeOkHttpTimeOut compares each task's
	 * values against these to decide whether to rebuild the client.
	 */
	private int curConnectTimeOut = DEFAULT_HTTP_CONNECT_TIME_OUT;
	private int curReadTimeOut = DEFAULT_HTTP_READ_TIME_OUT;
	private int curWriteTimeOut = DEFAULT_HTTP_WRITE_TIME_OUT;
	private static final String STETHO_INTERCEPTOR_CLASS_NAME = "com.facebook.stetho.okhttp3.StethoInterceptor";

	/**
	 * A fixed-size pool with an unbounded queue: nThreads core and max threads, so extra tasks
	 * wait in the queue rather than being rejected.
	 */
	public static ExecutorService newFixedThreadPool(int nThreads, ThreadFactory threadFactory) {
		return new ThreadPoolExecutor(nThreads, nThreads,
				0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(),
				threadFactory);
	}

	/**
	 * Stored only; takes effect the next time getRequest calls setCustomHttpsVerifyRule.
	 */
	public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
		mSSLSocketFactory = sslSocketFactory;
	}

	public void setX509TrustManager(X509TrustManager x509TrustManager) {
		mX509TrustManager = x509TrustManager;
	}

	public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
		mHostnameVerifier = hostnameVerifier;
	}

	/**
	 * Builds the pools and the base client; a null dns falls back to the OKHttp3Dns singleton, and
	 * a null logFilterList adds no network interceptors.
	 */
	public OkHttp3Engine(Interceptor loggingInterceptor, List<Interceptor> logFilterList, Dns dns) {
		mDefaultThreadPool = new ThreadPoolExecutor(MAX_THREAD_DEFAULT, MAX_THREAD_DEFAULT,
				0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(),
				new NetworkThreadFactory("NetworkPool"));
		mOfflineThreadPool = new ThreadPoolExecutor(5, 5,
				0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(),
				new NetworkThreadFactory("NetworkPool-OFFLINE"));
		mOfflinePicThreadPool = new ThreadPoolExecutor(2, 2,
				0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(),
				new NetworkThreadFactory("NetworkPool-OFFLINE-PIC"));
		// A cached pool creates threads on demand, so high-priority tasks never wait behind a
		// queue.
		mHighPriorityThreadPool = Executors.newCachedThreadPool(
				new NetworkThreadFactory("NetworkPool-HP"));
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		if (dns != null) {
			builder.dns(dns);
		} else {
			builder.dns(OKHttp3Dns.getInstance());
		}

		builder.writeTimeout(curWriteTimeOut, TimeUnit.SECONDS)
				.readTimeout(curReadTimeOut, TimeUnit.SECONDS)
				.connectTimeout(curConnectTimeOut, TimeUnit.SECONDS);

		// Added as an application interceptor, so it runs once per call, while the logFilterList
		// entries are network interceptors that run for each network request, redirects included.
		builder.addInterceptor(new LogInterceptor());

		if (logFilterList != null) {
			for (Interceptor interceptor : logFilterList) {
				builder.addNetworkInterceptor(interceptor);
			}
		}

		builder.eventListenerFactory(new CustomEventFactory());
		// Keeps up to 5 idle connections alive for 2 minutes.
		builder.connectionPool(new ConnectionPool(5, 2L, TimeUnit.MINUTES));
		mClient = builder.build();
		// The dispatcher cap limits concurrent asynchronous calls; execute() calls made below run
		// on the task's own thread.
		mClient.dispatcher().setMaxRequests(32);
	}

	/**
	 * Holds the engine and task so a pool thread can call executeHttpTask; if either is null it
	 * does nothing.
	 */
	protected static class TaskRunnable implements Runnable {
		private final OkHttp3Engine mEngine;
		private final AbstractHttpTask mHttpTask;

		public TaskRunnable(OkHttp3Engine engine, AbstractHttpTask task) {
			mEngine = engine;
			mHttpTask = task;
		}

		@Override
		public void run() {
			if (mEngine != null && mHttpTask != null) {
				mEngine.executeHttpTask(mHttpTask);
			}
		}
	}

	/**
	 * Returns EXECUTE_TASK_SUCCESS, EXECUTE_TASK_CANCEL or EXECUTE_TASK_ERROR. Whatever happens,
	 * the finally block marks the task FINISHED and calls onTaskFinished, so listeners always get
	 * exactly one finish callback.
	 */
	public int executeHttpTask(final AbstractHttpTask task) {
		int res = 0;
		Response response = null;
		try {
			if (mListener != null) {
				mListener.onTaskStart(this, task);
			}

			//1 Task is NOT available, return immediately
			checkTaskContinuous(task, "TaskStarted");

			//2 Task is available, need to setup
			setupHttpTask(task);

			//3 Task setup complete, check cancel state again
			checkTaskContinuous(task, "TaskSetup");

			// On a cache hit the data has already gone to the listener through onDownloadData, and
			// no network request is made.
			if(tryHitResponseCache(task)){
				res = EXECUTE_TASK_SUCCESS;//the result is from response cache;
			}else{
				//4 Connection config
				Request request;
				Call call;
				// getRequest may replace mClient, so building the request and creating the call
				// are done together under the lock; otherwise another thread could swap the client
				// between the two steps.
				synchronized (this) {
					request = getRequest(task);
					call = mClient.newCall(request);
				}

				//5 Connection setup, check cancel state again
				checkTaskContinuous(task, "ConnectionSetup");

				//6 Connect to server
				if (DEBUG) {
					Log.d(LOG_TAG, "request:" + request.toString());
				}

				// Converts transport failures to NetErrorException codes: unknown host and any
				// other failure give ERROR_BAD_NET, a timeout gives ERROR_WEAK_NET, and a refused
				// connection gives ERROR_NET_UNABLE.
				try {
					response = call.execute();
				} catch (Exception e) {
					if (e instanceof UnknownHostException) {
						throw new NetErrorException(TaskErrorCode.ERROR_BAD_NET,e.getMessage());
					} else if (e instanceof SocketTimeoutException) {
						throw new NetErrorException(TaskErrorCode.ERROR_WEAK_NET,e.getMessage());
					} else if (e instanceof ConnectException) {
						throw new NetErrorException(TaskErrorCode.ERROR_NET_UNABLE,e.getMessage());
					} else {
						throw new NetErrorException(TaskErrorCode.ERROR_BAD_NET,e.getMessage());
					}
				}

				//7 Connected , check cancel state again
				checkTaskContinuous(task, "Connected|Uploaded|Responded");

				if (DEBUG) {
					Log.d(LOG_TAG, "response:" + response.toString());
				}

				//8 Download data
				int responseCode = response.code();
				// The code is recorded before processResponse so that listeners can read it even
				// when processResponse throws for a non-2xx status.
				task.setHttpCode(responseCode);
				if (mListener != null) {
					mListener.onConnectResponse(this, task,responseCode);
				}
				processResponse(responseCode, response, task);
				res = EXECUTE_TASK_SUCCESS;
			}
		} catch (EngineException e) {
			e.printStackTrace();
			if (e.engineError == EngineError.ERROR_CANCEL) {
				if (mListener != null) {
					mListener.onCancel(this, task);
				}
				res = EXECUTE_TASK_CANCEL;
			} else {
				if (DEBUG) {
					Log.w(LOG_TAG, "executeHttpTask EngineException", e);
				}
				if (mListener != null) {
					mListener.onError(this, task, e.engineError, e);
				}
				if(e.engineError == EngineError.ERROR_BAD_NET){
					if(!task.getIgnoreFallback())
						FallbackManager.getInstance().switchDomain();
				}
				res = EXECUTE_TASK_ERROR;
			}
		} catch (NetErrorException e) {
			res = EXECUTE_TASK_ERROR;
			if (mListener != null) {
				EngineError error = EngineError.ERROR_UNKNOWN;
				if (e.getErrorCode() == TaskErrorCode.ERROR_WEAK_NET) {
					error = EngineError.ERROR_WEAK_NET;
				} else if (e.getErrorCode() == TaskErrorCode.ERROR_NET_UNABLE) {
					error = EngineError.ERROR_NET_UNABLE;
				} else {
					error = EngineError.ERROR_BAD_NET;
				}
				mListener.onError(this, task, error, e);
			}
			if(!task.getIgnoreFallback())
				FallbackManager.getInstance().switchDomain();
		} catch (Throwable e) {
			res = EXECUTE_TASK_ERROR;
			if (DEBUG) {
				Log.w(LOG_TAG, "executeHttpTask Exception", e);
			}
			if (mListener != null) {
				mListener.onError(this, task, EngineError.ERROR_UNKNOWN, e);
			}
			if(e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof ConnectException){
				if(!task.getIgnoreFallback())
					FallbackManager.getInstance().switchDomain();
			}
		} finally {
			// The body stream, the body and the response are closed in that order;
			// STATE_DISCONNECT is sent only when a response was actually received, so cache hits
			// and connect failures do not send it.
			if (response != null && response.body() != null) {
				if(response.body().byteStream() != null) {
					try {
						response.body().byteStream().close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				response.body().close();
			}
			if (response != null) {
				response.close();
			if (mListener != null) {
					mListener.onConnectionStateChanged(this, task, HttpNet.NetState.STATE_DISCONNECT);
				}
			}
			// Set here rather than by the callers so that performHttpTask and runHttpTask refuse
			// any later attempt to run the same task.
			task.setStatus(AbstractHttpTask.Status.FINISHED);
			if (mListener != null) {
				mListener.onTaskFinished(this, task);
			}
		}
		return res;
	}

	/**
	 * Throws ERROR_MALFORMEDURL for an unparseable URL. It must run while holding the engine lock,
	 * because it may rebuild mClient both for HTTPS and for timeouts.
	 */
	private Request getRequest(AbstractHttpTask task) throws EngineException {
		URL url;
		try {
			url = new URL(task.getUrl());
		} catch (MalformedURLException e) {
			// ERROR: URL 错误
			throw new EngineException(EngineError.ERROR_MALFORMEDURL, "url err:" + e.getMessage(), e);
		}
		// Each HTTPS request rebuilds the client again when either flag is set; plain HTTP keeps
		// whatever SSL settings the last rebuild left.
		if ("https".equals(url.getProtocol())) {
			// For HTTPS
			if (IS_IGNORE_CERT) {
				setDebugIgnoreHttps();
			} else if (IS_CUSTOM_HTTPS_VERIFY_RULE) {
				setCustomHttpsVerifyRule();
			}
		}
		changeOkHttpTimeOut(task);
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		// Header
		final Map<String, String> headers = task.getHeaders();
		// header() replaces earlier values with the same name, so each task header ends up with a
		// single value.
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			builder.header(entry.getKey(), entry.getValue());
		}
		// Only POST gets a body; every other method leaves the builder at its default GET.
		if (task.getMethod() == HttpNet.HttpMethod.METHOD_POST) {
			// Check method type
			// Write upload data
			HashMap<String, Object> formParams = task.getFormParams();
			if (formParams != null && formParams.size() > 0) {
				MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
				bodyBuilder.setType(MultipartBody.FORM);
				for (String key : formParams.keySet()) {
					Object value = formParams.get(key);
					if (value instanceof HttpTaskFilePart) {
						HttpTaskFilePart part = (HttpTaskFilePart) value;
						// File parts that report isAble() false are left out of the form entirely,
						// while other values are sent as their toString() text.
						if (!part.isAble()) {
							continue;
						}
						bodyBuilder.addFormDataPart(key, part.getParamValue(), part.createRequestBody());
					} else {
						bodyBuilder.addFormDataPart(key, value.toString());
					}
				}
				// Content-Type is set explicitly to plain multipart/form-data on top of the type
				// the multipart body carries.
				builder.header("Content-Type", "multipart/form-data");
				builder.post(bodyBuilder.build());
			} else {
				// Falls back to JSON in UTF-8 when the task gives no Content-Type; for example, a
				// task whose headers lack it posts getContent() as application/json;
				// charset=utf-8.
				String contentType = headers == null ? null : task.getHeaders().get("Content-Type");
				contentType = TextUtils.isEmpty(contentType) ? "application/json; charset=utf-8" : contentType;
				builder.post(RequestBody.create(MediaType.parse(contentType), task.getContent()));
			}
		}
		return builder.build();
	}

	/**
	 * Rebuilds only when at least one of the three values differs. For example, a task asking for
	 * 10s connect with unchanged read and write still gets a new client, and all three cur fields
	 * are updated. newBuilder shares the connection pool and dispatcher, so open connections carry
	 * over.
	 */
	private void changeOkHttpTimeOut(AbstractHttpTask task) {
		int connTimeOut = task.getConnectionTimeOut();
		int readTimeOut = task.getReadTimeOut();
		int writeTimeOut = task.getWriteTimeOut();

		if (connTimeOut != curConnectTimeOut
				|| readTimeOut != curReadTimeOut
				|| writeTimeOut != curWriteTimeOut) {

			// 基于原有配置创建新的客户端，避免丢失原本的属性
			OkHttpClient.Builder builder = mClient.newBuilder();
			// set timeout
			curConnectTimeOut = connTimeOut;
			builder.connectTimeout(connTimeOut, TimeUnit.SECONDS);
			curReadTimeOut = readTimeOut;
			builder.readTimeout(readTimeOut, TimeUnit.SECONDS);
			curWriteTimeOut = writeTimeOut;
			builder.writeTimeout(writeTimeOut, TimeUnit.SECONDS);
			mClient = builder.build();
		}
	}

	/**
	 * Applies the injected socket factory, trust manager and hostname verifier to a copy of the
	 * current client, which keeps its DNS, interceptors and timeouts.
	 */
	private void setCustomHttpsVerifyRule() {
		// 基于原有配置创建新的客户端，避免丢失原本的属性
		OkHttpClient.Builder builder = mClient.newBuilder();
		builder.sslSocketFactory(mSSLSocketFactory, mX509TrustManager);
		builder.hostnameVerifier(mHostnameVerifier);
		mClient = builder.build();
	}

	/**
	 * Despite its name, this builds a TLS context from the platform's default X509 trust manager
	 * and uses the default hostname verifier, so certificates are still checked against the system
	 * trust store.
	 */
	private void setDebugIgnoreHttps() {
		// 创建一个使用系统默认证书校验的 SSLSocketFactory
		X509TrustManager defaultTrustManager = null;
		SSLContext sslContext = null;
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(
					TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trusted certificates.
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					defaultTrustManager = (X509TrustManager) tm;
					break;
				}
			}
			sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[]{defaultTrustManager}, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

		// 使用系统默认的域名校验 HostnameVerifier
		HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

		// 基于原有配置创建新的客户端，避免丢失原本的属性
		OkHttpClient.Builder builder = mClient.newBuilder();
		builder.sslSocketFactory(sslSocketFactory, defaultTrustManager);
		builder.hostnameVerifier(defaultHostnameVerifier);
		mClient = builder.build();
	}

	/**
	 * Lets the task prepare itself before the listener's onTaskSetup; the cancel check that
	 * follows catches a cancel requested during setup.
	 */
	private void setupHttpTask(AbstractHttpTask task) {
		//2 Task is available, need to setup
		task.onSetup();
		if (mListener != null) {
			mListener.onTaskSetup(this, task);
		}
	}

	/**
	 * Cancellation is cooperative: it is noticed only at these checkpoints, either when the engine
	 * has stopped running or when the task has been cancelled, and is reported as ERROR_CANCEL
	 * with the step name.
	 */
	private void checkTaskContinuous(AbstractHttpTask task, String step) throws EngineException {
		if (!mIsRunning || task.isCancel()) {
			//throw Cancel Exception
			String info = "cancel execute after: " + step;
			throw new EngineException(EngineError.ERROR_CANCEL, info);
		}
	}

	/**
	 * 从明确的缓存出去结果数据
	 */
	private boolean tryHitResponseCache(AbstractHttpTask task) {
		// onDownloadComplete is sent with the cache flag true, matching the onDownloadStart and
		// onDownloadData calls made inside readFromResponseCache.
		if(readFromResponseCache(task)){
			if (mListener != null) {
				mListener.onDownloadComplete(this, task, true);
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when the whole cached entry was streamed to the listener. The checks run
	 * in order: global switch, task switch, method and key, then the cache instance.
	 */
	public boolean readFromResponseCache(AbstractHttpTask task) {
		if(!CommonConfig.CacheConfig.enable){
			return false;
		}
		if (!task.isResponseCacheEnabled()) {
			return false;
		}

		String key = task.getUrl();
		// Methods other than GET and POST never use the cache, and a POST uses it only with a
		// post_cache_key header. That value is appended directly to the URL, so a URL ending in
		// /list with header p1 gives a key ending in /listp1.
		if(task.getMethod() != HttpNet.HttpMethod.METHOD_GET){
			final Map<String, String> headers = task.getHeaders();
			String invalidCacheKey = headers == null ? "" :
					headers.get("post_cache_key");
			if(task.getMethod() != HttpNet.HttpMethod.METHOD_POST || TextUtils.isEmpty(invalidCacheKey)){
				return false;
			}
			key += invalidCacheKey;
			NetLogUtils.d("use post response post_cache_key %s", invalidCacheKey);
		}

		boolean result = false;
		com.sf.network.http.cache.ResponseCache cache = ResponseCache.defaultCache();
		if (cache == null) {
			return false;
		}
		NetLogUtils.d("use store key url %s", key);
		// A null reader means no entry for the key was returned within the task's TTL, and it
		// counts as a miss.
		com.sf.network.http.cache.ResponseCache.CacheReader cacheReader = cache.beginReadCache(key, task.getCacheTtl());
		if (cacheReader == null) {
			cache.missCount++;
			return false;
		}
		if (mListener != null) {
			mListener.onDownloadStart(this, task, true);
		}
		try {
			byte[] buffer = new byte[BUFFER_SIZE];
			int readLen;
			// Reads until the reader returns zero or less, handing each chunk to the listener
			// flagged as coming from the cache.
			while ((readLen = cacheReader.read(buffer)) > 0 ) {
				mListener.onDownloadData(this, task, buffer, readLen, true);
			}
			result = true;
			cache.hitCount++;
			task.setHitResponseCache(true);
		} catch (Throwable e){
			cache.removeCache(task.getUrl());
			e.printStackTrace();
			result = false;
		}finally {
			cache.endReadCache(cacheReader);
		}
		return result;
	}

	/**
	 * HTTP Response Code解析:
	 * 可分为5大类：
	 * 1XX : Informational（信息性状态码）接受的请求正在处理
	 * 2XX : Success（成功状态码）请求正常处理完毕
	 * 3XX : Redirect（重定向状态码）需要进行附加操作以完成请求
	 * 4XX : Client Error（客户端错误状态码）服务器无法处理请求
	 * 5XX : Sever Error（服务器错误状态码）服务器处理请求出错
	 *
	 * @param code
	 * @param response
	 * @param task
	 * @throws EngineException
	 */
	private void processResponse(int code, Response response, AbstractHttpTask task)
			throws EngineException {
		// Only 200 and 206 count as success. For every other status the body is still read, so the
		// listener sees the error payload, before an EngineException is thrown.
		switch (code) {
			case HttpURLConnection.HTTP_OK:
				//fall through
			case HttpURLConnection.HTTP_PARTIAL: {
				// 2xx, use this response;
				if (mListener != null) {
					mListener.onDownloadStart(this, task, false);
				}
				// 9.1 下载数据
				downloadData(task, response);
				if (mListener != null) {
					mListener.onDownloadComplete(this, task, false);
				}
				break;
			}
			// 401, 404 and 500 to 504 become ERROR_SERVER; executeHttpTask then reports an error
			// without switching domains.
			case HttpURLConnection.HTTP_UNAUTHORIZED:
			case HttpURLConnection.HTTP_NOT_FOUND:
			case 500:
			case 501:
			case 502:
			case 503:
			case 504: {
				downloadData(task, response);
				throw new EngineException(EngineError.ERROR_SERVER, "svr err:" + code);
			}
			// Any status not listed above, for example 204, 302 or 403, becomes
			// ERROR_UNKNOWN_RESPONSE with the code in the message.
			default:
				downloadData(task, response);
				throw new EngineException(EngineError.ERROR_UNKNOWN_RESPONSE, "unknown code:" + code);
		}
	}

	/**
	 * Streams the body to the listener in BUFFER_SIZE chunks and, when needWriteCache returns a
	 * cache, copies the same bytes into a cache entry at the same time.
	 */
	private void downloadData(AbstractHttpTask task, Response response)
			throws EngineException {
		InputStream is = null;
		byte[] buffer;
		int readLen;
		com.sf.network.http.cache.ResponseCache.CacheWriter cacheWriter = null;
		// Chosen once up front; it applies regardless of status code, because processResponse
		// calls this for error responses too.
		com.sf.network.http.cache.ResponseCache cache = needWriteCache(task);
		try {
			is = response.body().byteStream();
			if (is != null) {
				checkTaskContinuous(task, "Pre-Download");
				//9.2 Prepare
				buffer = new byte[BUFFER_SIZE];
				String contentEncoding = response.header("Content-Encoding");
				// OkHttp removes Content-Encoding when it decompresses on its own, so this branch
				// runs only when the body is still gzip, for example when the task set
				// Accept-Encoding itself.
				if (contentEncoding != null && contentEncoding.contains("gzip")) {
					is = new GZIPInputStream(is);
				}
				String key = task.getUrl();
				if(task.getMethod() == HttpNet.HttpMethod.METHOD_POST){
					final Map<String, String> headers = task.getHeaders();
					String invalidCacheKey = headers == null ? "" :
							headers.get("post_cache_key");
					if(!TextUtils.isEmpty(invalidCacheKey)){
						key += invalidCacheKey;
						NetLogUtils.d("store post response post_cache_key %s, key %s.",
								invalidCacheKey, key);

					}
				}
				// The entry is opened only after the key is fully built, using the same URL plus
				// post_cache_key scheme as readFromResponseCache so that later reads find it.
				if (cache != null) {
					cacheWriter = cache.beginWriteCache(key, task.getCacheTtl());
				}

				//9.3 下载数据
				while ((readLen = is.read(buffer)) != -1) {
					task.increaseDataLength(readLen);
					checkTaskContinuous(task, "Downloading");
					// 9.3.1 Callback
					if (mListener != null) {
						mListener.onDownloadData(this, task, buffer, readLen, false);
					}
					if (cacheWriter != null) {
						cacheWriter.write(buffer,0,readLen);
					}
				}
				// Commit happens only after reading to end of stream; a cancel or I/O error skips
				// it, and endWriteCache in finally then closes an uncommitted writer.
				if (cacheWriter != null) {
					cacheWriter.commit();
				}
			}
		} catch (IOException e) {
			if (DEBUG) {
				Log.w(LOG_TAG, "download IOException", e);
			}
			if(cache != null){
				cache.removeCache(task.getUrl());
			}
			throw new EngineException(EngineError.ERROR_DOWNLOAD, "dld_ioe:" + e.getMessage(), e);
		} finally {
			if(cache != null){
				cache.endWriteCache(cacheWriter);
			}
			if (is != null) {
				Utils.closeQuietly(is);
			}
		}
	}

	/**
	 * Returns the cache to write into, or null for no caching. It requires the global switch, GET
	 * or a POST with post_cache_key, and the task's cache flag.
	 */
	public com.sf.network.http.cache.ResponseCache needWriteCache(AbstractHttpTask task) {
		if(!CommonConfig.CacheConfig.enable){
			return null;
		}
		if(task.getMethod() != HttpNet.HttpMethod.METHOD_GET){
			final Map<String, String> headers = task.getHeaders();
			String invalidCacheKey = headers == null ? "" :
					headers.get("post_cache_key");
			if(task.getMethod() != HttpNet.HttpMethod.METHOD_POST || TextUtils.isEmpty(invalidCacheKey)){
				return null;
			}
		}
		if (!task.isResponseCacheEnabled()) {
			return null;
		}
		com.sf.network.http.cache.ResponseCache cache = com.sf.network.http.cache.ResponseCache.defaultCache();
		if (cache == null) {
			return null;
		}
		return cache;
	}

	/**
	 * Validates and claims the task on the calling thread, then runs it on a pool; null or already
	 * cancelled tasks are dropped silently.
	 */
	@Override
	public void performHttpTask(final AbstractHttpTask httpTask) {
		if (httpTask == null) {
			return;
		}
		//如果任务被取消了直接返回
		if (httpTask.isCancel()) {
			return;
		}

		AbstractHttpTask.Status status = httpTask.getStatus();
		// RUNNING and FINISHED throw, so a task can be submitted only once; any other non-PENDING
		// status falls through and is accepted.
		if (httpTask.getStatus() != AbstractHttpTask.Status.PENDING) {
			switch (status) {
				case RUNNING:
					throw new IllegalStateException("Cannot execute task:"
							+ " the task is already running.");
				case FINISHED:
					throw new IllegalStateException("Cannot execute task:"
							+ " the task has already been executed "
							+ "(a task can be executed only once)");
			}
		}
		// The status is set before the task is queued, so a second submit of the same task fails
		// at once even while the task still waits in a pool queue.
		httpTask.setStatus(AbstractHttpTask.Status.RUNNING);
		TaskRunnable runnable = new TaskRunnable(this, httpTask);
		// The priorities are checked in order high, offline, offline picture; any other value goes
		// to the default fixed pool.
		if (httpTask.getPriority() == AbstractHttpTask.PRIORITY_HIGH) {
			if (DEBUG) {
				Log.d(LOG_TAG, "execute task in mHighPriorityThreadPool, task="
						+ httpTask.getClass());
			}
			mHighPriorityThreadPool.execute(runnable);
		}
		else if (httpTask.getPriority() == AbstractHttpTask.PRIORITY_OFFLINE) {
			if (DEBUG) {
				Log.d(LOG_TAG, "execute task in mOfflineThreadPool, task="
						+ httpTask.getClass());
			}
			mOfflineThreadPool.execute(runnable);
		} else if (httpTask.getPriority() == AbstractHttpTask.PRIORITY_OFFLINE_PIC) {
			if (DEBUG) {
				Log.d(LOG_TAG, "execute task in mOfflinePicThreadPool, task="
						+ httpTask.getClass());
			}
			mOfflinePicThreadPool.execute(runnable);
		}
		else {
			if (DEBUG) {
				Log.d(LOG_TAG, "execute task in mDefaultThreadPool, task="
						+ httpTask.getClass());
			}
			mDefaultThreadPool.execute(runnable);
		}
	}

	@Override
	public void performHttpTask(final AbstractHttpTask httpTask, long delayMillis) {
		if (delayMillis > 0) {
			Utils.getUiHandler().postDelayed(new Runnable() {
				@Override
				public void run() {

					performHttpTask(httpTask);
				}
			}, delayMillis);
		} else {
			performHttpTask(httpTask);
		}
	}

	@Override
	public void runHttpTask(AbstractHttpTask httpTask) {
		//mHttpTask 不能为null
		if (httpTask == null) {
			return;
		}
		//如果任务被取消了直接返回
		if (httpTask.isCancel()) {
			return;
		}

		AbstractHttpTask.Status status = httpTask.getStatus();
		if (httpTask.getStatus() != AbstractHttpTask.Status.PENDING) {
			switch (status) {
				case RUNNING:
					throw new IllegalStateException("Cannot execute task:"
							+ " the task is already running.");
				case FINISHED:
					throw new IllegalStateException("Cannot execute task:"
							+ " the task has already been executed "
							+ "(a task can be executed only once)");
			}
		}
		httpTask.setStatus(AbstractHttpTask.Status.RUNNING);
		if (DEBUG) {
			Log.d(LOG_TAG, "execute task in UI, task="
					+ httpTask.getClass());
		}
		// Runs synchronously, so the caller blocks until executeHttpTask has finished, including
		// the network call and all listener callbacks.
		new TaskRunnable(this, httpTask).run();

	}

	@Override
	public String getDisplayName() {
		return "OkHttp3";
	}
	@Override
	public String getLogTag() {
		return LOG_TAG;
	}

	@Override
	public String getName() {
		return "OkHttp3";
	}

}
