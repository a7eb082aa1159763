/*
 * Uploads batches of MapLocation points to a location server by HTTP POST on a five-thread pool,
 * and also sends points to a rectify endpoint, parsing one corrected location from its JSON reply.
 * An upload goes submitUploadRequest, then NewBatNetRequestThread copies up to 100 points into the
 * shared mCache, then doUploadRequest builds the body with genJsonPara and genCoreData and posts
 * it. Points leave the caller's list only after a 200 reply. Synchronized methods keep a
 * consecutive-failure counter that pauses uploads after repeated errors. setOption supplies the
 * timeout and extra parameters, and it resets compression to off.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.HttpRequest;
import com.sf.lbs.api.util.IOUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class NetLocator {
	private static final String TAG = "NetLocator";

	private static final int MAX_THREAD_COUNT = 5;
	private ExecutorService mThreadPool = Executors.newFixedThreadPool(MAX_THREAD_COUNT);// 线程池

	private Context mContext;
	private String mHost;
	private int mHttpTimeOut = 30 * 1000; // 网路请求超时，默认为30s
	private MapLocationClientOption mOption;
	private boolean mGZip = false;
	/**
	 * Failure back-off state, read and changed only through the synchronized checkCanReq,
	 * resetErrReqTotal and addErrReqCount.
	 */
	private int mReqErrTimes = 0;
	private static final int MAX_SERIAL_REQ_ERR_COUNT=5;
	private boolean mStopReq = false;
	/**
	 * Holds the batch now being uploaded; while it is non-empty, later tasks return at once
	 * without sending.
	 */
	private final List<MapLocation> mCache = Collections.synchronizedList(new ArrayList<MapLocation>());

	private static final int MAX_UPLOAD_BATCH_SIZE = 100;

	private LocatCallback mCallback;

	protected NetLocator(Context context, LocatCallback callback) {
		this.mContext = context;
		this.mCallback = callback;
		mHost = Config.getInstance(context).getLocServerIP();
	}

	/**
	 * Re-reads the server host and takes the HTTP timeout from the option, replacing the 30 s
	 * default.
	 */
	protected void setOption(MapLocationClientOption option) {
		this.mOption = option;
		mHost = Config.getInstance(mContext).getLocServerIP();
		mGZip = false;
		mHttpTimeOut = (int) option.getHttpTimeOut();
	}

	/**
	 * 新建任务批量上传位置信息
	 */
	void submitUploadRequest(List<MapLocation> newLocalList) {
		NewBatNetRequestThread newBatNetRequestThread = new NewBatNetRequestThread(newLocalList);
		mThreadPool.execute(newBatNetRequestThread);
	}

	/**
	 * 批量模式，同一次请求可以提交多个点。
	 */
	private class NewBatNetRequestThread implements Runnable {
		private final List<MapLocation> mListLocation;

		NewBatNetRequestThread(List<MapLocation> listLocation) {
			this.mListLocation = listLocation;
		}

		@Override
		public void run() {
			// A task that bails here is not retried, but its points stay in the caller's list, so
			// a later submission sends them.
			synchronized (mCache) {
				if (!mCache.isEmpty()) {
					CommUtil.d(mContext, TAG, "Last upload not finished yet, bail out");
					return;
				}
			}
			if (mListLocation == null) {
				return;
			}
			// 合并多次上传数据
			synchronized (mListLocation) {
				if (mListLocation.size() < 1) {
					return;
				}

				// When the option says not to send, queued points are discarded instead of being
				// kept for later.
				if (mOption != null && !mOption.isNeedSend()) {
					CommUtil.d(mContext, "location", "is not need send");
					mListLocation.clear();
					return;
				}

				// Caps a request at 100 points; with 250 queued, the first 100 are sent and 150
				// stay for later submissions.
				int index = 0;
				for (MapLocation ml : mListLocation) {
					mCache.add(ml);
					if (++index >= MAX_UPLOAD_BATCH_SIZE) {
						break;
					}
				}
			}
			try {
				// Sent points are removed only on success, so on failure they remain queued and go
				// out again with a later batch.
				if (doUploadRequest(mCache)) {
					synchronized (mListLocation) {
						mListLocation.removeAll(mCache);
					}
				}
			} catch (Throwable e) {
				CommUtil.d(mContext, "location", CommUtil.getStackTrace(e));
			} finally {
				// Clearing in finally reopens the gate for the next task even when the upload
				// threw.
				synchronized (mCache) {
					mCache.clear();
				}
			}
		}
	}

	private boolean isConnect() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			// 获取NetworkInfo对象
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			// 判断NetworkInfo对象是否为空
			if (networkInfo != null && networkInfo.isConnected()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The body's id is the IMEI and pt holds one object per point. Bundle extras are written after
	 * id, pt, xh and tm, so an extra with the same key replaces them. Defaults for un, bn and bt
	 * are added only when an extras bundle exists.
	 */
	private JSONObject genJsonPara(List<MapLocation> locationList) throws JSONException {
		String imei = CommUtil.getImei(mContext);
		JSONObject jsonpara = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for (MapLocation ml : locationList) {
			JSONObject pt = new JSONObject();
			Map<String, Object> core_pt = genCoreData(ml);
			for (Map.Entry<String, Object> entry : core_pt.entrySet()) {
				pt.put(entry.getKey(), entry.getValue());
			}
			jsonArray.put(pt);
		}

		jsonpara.put("id", imei);
		jsonpara.put("pt", jsonArray);
		// Strips characters that would break a form body and replaces spaces; "Pixel 7 Pro"
		// becomes "Pixel_7_Pro", and any longer model keeps only its first 15 characters.
		String xh = Build.MODEL.replace("=", "").replace("&", "").replace(" ", "_").replace("?", "");
		int xhLength = 15;
		if (xh.length() < 15)
			xhLength = xh.length();

		jsonpara.put("xh", xh.substring(0, xhLength));
		jsonpara.put("tm", System.currentTimeMillis());

		if (mOption != null && mOption.getExtrasPara() != null) {
			Bundle bundle = mOption.getExtrasPara();
			Set<String> keys = bundle.keySet();
			for (String key : keys) {
				jsonpara.put(key, bundle.get(key));
			}
			String un = bundle.getString("un");
			if (un == null || un.isEmpty()) {
				jsonpara.put("un", imei);
			}
			if (!bundle.containsKey("bn")) {
				jsonpara.put("bn", "0");
			}
			if (!bundle.containsKey("bt")) {
				jsonpara.put("bt", 0);
			}
		}
		return jsonpara;
	}

	/**
	 * Coordinates are rounded to 6 decimals and the other measures to 2. The time is sent in whole
	 * seconds, so 1700000000123 ms becomes 1700000000.
	 */
	private Map<String, Object> genCoreData(MapLocation ml) {
		Map<String, Object> pt = new HashMap<String, Object>();
		pt.put("tp", ml.getLocationType());
		pt.put("zx", CommUtil.getDouble(ml.getLongitude(), 6));
		pt.put("zy", CommUtil.getDouble(ml.getLatitude(), 6));
		pt.put("ac", CommUtil.getFloat(ml.getAccuracy(), 2));
		pt.put("ad", CommUtil.getDouble(ml.getAltitude(), 2));
		pt.put("be", CommUtil.getFloat(ml.getBearing(), 2));

		long time = ml.getTime() / 1000L;
		pt.put("tm", time);

		pt.put("cr", ml.getExtras().getString("coor"));
		pt.put("sc", ml.getExtras().getString("t"));
		pt.put("sp", CommUtil.getFloat(ml.getSpeed(), 2));
		pt.put("sl", ml.getSatellites());
		return pt;
	}

	protected void callback(MapLocation location) {
		if (mCallback != null) {
			mCallback.callback(location);
		}
	}

	/**
	 * Unlike the upload body, un is always the IMEI, the model is sent unmodified, and only the
	 * "k" extra is forwarded; the JSON travels as the requestArgs form field.
	 */
	private HttpRequest genCheckPostRequest(List<MapLocation> locationList) throws JSONException {
		StringBuilder sb = new StringBuilder();
		sb.append(mHost);
		sb.append("/gis-track/track/rectify");
		CommUtil.d(mContext, "url", sb.toString());
		String imei = CommUtil.getImei(mContext);
		JSONObject jsonpara = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for (MapLocation ml : locationList) {
			JSONObject pt = new JSONObject();
			Map<String, Object> core_pt = genCoreData(ml);
			for (Map.Entry<String, Object> entry : core_pt.entrySet()) {
				pt.put(entry.getKey(), entry.getValue());
			}
			jsonArray.put(pt);
		}

		jsonpara.put("id", imei);
		jsonpara.put("un", imei);
		jsonpara.put("pt", jsonArray);
		jsonpara.put("xh", Build.MODEL);
		jsonpara.put("tm", System.currentTimeMillis());// 当前系统时间戳 精确到毫秒

		if (mOption != null && mOption.getExtrasPara() != null) {
			Bundle bundle = mOption.getExtrasPara();
			jsonpara.put("k", bundle.getString("k"));
		}

		String data = jsonpara.toString();

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("requestArgs", data);
		parameters.put("returnType", "1");

		HttpRequest request = new HttpRequest(sb.toString(), parameters, "post");
		request.setCompress(mGZip);
		return request;
	}

	protected interface LocatCallback {
		void callback(MapLocation loc);
	}

	/**
	 * Synchronous call that returns null on empty input, on a null context, or on any exception.
	 * That includes a missing result or field, because getJSONObject and getInt throw rather than
	 * return null.
	 */
	MapLocation realCheck(List<MapLocation> locationList, Context context, int httpTimeOut) {
		MapLocation location = null;
		if (locationList == null || locationList.size() < 1 || context == null) {
			CommUtil.d(mContext, "realCheck", "locations is empty");
			return location;
		}
		try {
			HttpRequest request = genCheckPostRequest(locationList);
			request.setHttpTimeOut(httpTimeOut);
			String str = request.sendRequest();
			JSONTokener jsonParser = new JSONTokener(str);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			JSONObject jsonObjresult = jsonObject.getJSONObject("result");
			if (jsonObjresult == null)
				return location;
			int tp = jsonObjresult.getInt("tp");
			// Server type 1 maps to a GPS-provider location of type 1; every other value gives a
			// network-provider location of type 6.
			if (tp == 1) {
				location = new MapLocation(LocationManager.GPS_PROVIDER);
				location.setLocationType(1);
			} else {
				location = new MapLocation(LocationManager.NETWORK_PROVIDER);
				location.setLocationType(6);
			}
			location.setLongitude(jsonObjresult.getDouble("dx"));
			location.setLatitude(jsonObjresult.getDouble("dy"));
			location.setAccuracy((float) jsonObjresult.getDouble("ac"));
			location.setSpeed((float) jsonObjresult.getDouble("sp"));

			location.setState(jsonObjresult.getInt("state"));
			location.setSatellites(jsonObjresult.getInt("sl"));
			location.setBearing((float) jsonObjresult.getDouble("be"));
			location.setAltitude(jsonObjresult.getDouble("ad"));

			// 秒级时间戳转为毫秒
			long time = jsonObjresult.getLong("tm");
			// Values up to 10^10 are taken as seconds, so 1700000000 becomes 1700000000000; larger
			// values are already milliseconds.
			if (time <= 10000000000L)
				time = time * 1000L;
			location.setTime(time);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
			location = null;
		}
		return location;
	}

	/**
	 * While paused, each call uses up one unit of the counter. After a limit pause (count 5),
	 * calls one to four are refused and the fifth resets the state and proceeds.
	 */
	private synchronized boolean checkCanReq() {
		if (mStopReq) {
			mReqErrTimes--;
			if (mReqErrTimes < 1) {
				resetErrReqTotal();
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	private synchronized void resetErrReqTotal() {
		mStopReq = false;
		mReqErrTimes = 0;
	}

	/**
	 * A failed full batch of 100 pauses at once. Other failures only pause once the count exceeds
	 * 5, that is on the sixth consecutive failure, which means five skipped attempts before
	 * retrying.
	 */
	private synchronized void addErrReqCount(boolean ifLimit) {
		if (ifLimit) {
			mReqErrTimes = MAX_SERIAL_REQ_ERR_COUNT;
			mStopReq = true;
		} else {
			mReqErrTimes++;
			if (mReqErrTimes > MAX_SERIAL_REQ_ERR_COUNT) {
				mStopReq = true;
			}
		}
	}

	/**
	 * Decides whether the whole payload is logged: always outside the "pro" environment, in "pro"
	 * only when the "gl" extra is true, and never without an option.
	 */
	private boolean isSaveLocation() {
		if (mOption != null) {
			if (mOption.getEnv().equalsIgnoreCase("pro")) {
				if (mOption.getExtrasPara() != null) {
					return mOption.getExtrasPara().getBoolean("gl", false);
				}
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true only for a 200 reply. An empty list, no network, an active pause or a non-200
	 * status give false. Only thrown errors add to the back-off count.
	 */
	private boolean doUploadRequest(List<MapLocation> locationList) {
		HttpURLConnection urlConnection = null;
		BufferedOutputStream bos = null;
		BufferedReader reader = null;
		try {
			if (locationList.size() < 1) { // 可能被清空了
				return false;
			}
			CommUtil.d(mContext, "location", "sendPostion:" + locationList.size());

			// 1、检查网络是否可用
			if (!isConnect()) {
				CommUtil.d(mContext, "location", "net is not connect");
				return false;
			}

			if (!checkCanReq()) {
				CommUtil.d(mContext, "location", "req err too much :" + mReqErrTimes);
				return false;
			}
			// 2、发送请求
			StringBuilder sb = new StringBuilder();
			sb.append(mHost);
			sb.append("/gis-track/track/add");
			byte[] encryData = null;

			String data = genJsonPara(locationList).toString();
			if (data == null || data.isEmpty()) {
				CommUtil.d(mContext, TAG, "location json is empty");
				return false;
			}
			if (isSaveLocation())
				CommUtil.d(mContext, "url", data);
			CommUtil.d(mContext, "url", "zip:" + mGZip + ":conn");

			// The body is the form field requestArgs carrying the raw JSON text, optionally
			// deflated.
			String content = "requestArgs=" + data;
			if (mGZip) {
				String compress = "deflate";
				encryData = CommUtil.compress(content, compress);
				if (encryData == null) {
					CommUtil.d(mContext, "netlocator", "request err,args :" + content);
					throw new Exception(compress + " compress fail");
				}
			} else {
				encryData = content.getBytes("UTF-8");
			}
			URL url = new URL(sb.toString());
			CommUtil.d(mContext, "url", sb.toString());

			/**
			 * 单个请求超时 超时时间：单位为毫秒
			 */
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("POST");
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(false);
			if (mGZip) {
				urlConnection.setRequestProperty("Content-Encoding", "deflate");
			}
			urlConnection.setConnectTimeout(mHttpTimeOut);
			urlConnection.setReadTimeout(mHttpTimeOut);

			bos = new BufferedOutputStream(urlConnection.getOutputStream());

			bos.write(encryData);
			bos.flush();
			StringBuilder strResponse = new StringBuilder();
			// output the response
			reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
			String sCurrentLine;
			while ((sCurrentLine = reader.readLine()) != null) {
				strResponse.append(sCurrentLine);
			}
			// The status is read after the body, so only a non-error reply other than 200 reaches
			// the else branch.
			int responseCode = urlConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				resetErrReqTotal();
				CommUtil.d(mContext, TAG, String.format(Locale.US, "Upload %d locations successfully.", locationList.size()));
				return true;
			} else {
				CommUtil.d(mContext, TAG, "request err, content :" + strResponse.toString());
			}
		} catch (Throwable t) {
			t.printStackTrace();
			CommUtil.d(mContext,"req err",CommUtil.getStackTrace(t));
			// The pause-at-once flag is true only when the failed batch held exactly 100 points.
			addErrReqCount(locationList.size() == MAX_UPLOAD_BATCH_SIZE);
		} finally {
			IOUtils.closeQuietly(bos); // 关闭流
			IOUtils.closeQuietly(reader); // 关闭流

			if (urlConnection != null) {
				urlConnection.disconnect(); // 关闭连接
			}
		}
		return false;
	}
}
