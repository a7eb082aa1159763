/*
 * Sends address-to-coordinate and coordinate-to-address lookups as HTTP GET requests and turns the
 * JSON replies into result objects handed to one listener. Each query method records its kind and
 * a fresh result object in shared fields, builds the URL from Config's geocode host plus "/geo?"
 * or "/rgeo?", and runs the request through TaskManager. The per-request callback from
 * bindCallback writes that request's kind and result back into the shared fields before the shared
 * callback parses, so overlapping queries each fill their own result. Query methods and callbacks
 * lock the same object, so these field writes do not interleave.
 */
package com.sf.lbs.api.geocoding;

import android.content.Context;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.HttpRequest;
import com.sf.lbs.api.util.TaskManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GeocodeImpl {
	private Context 		  		mContext;
	private GeocodeResult			mGeocodeResult;
	private GeoCodeQuery			mGeoQuery;
	private RegeocodeQuery 			mRegeoQuery;
	private RegeocodeResult 		mRegeocodeResult;
	private OnGeocodeQueryListener 	mListener 	= null;
	/**
	 * Tells the shared callback which parser and result field apply; it is meaningful only right
	 * after a query method or restore() has set it.
	 */
	private boolean					isGeoDecode = false;
	// 用户的AK
	public static final String 		mAk = "YOUR_AK";
	
	/**
	 * Read once from Config in the constructor; both query URLs are built on it.
	 */
	private String 		mReGeocodeHost = "";
	
	/**
	 * One callback serves both query kinds. isGeoDecode, set for the request being answered, picks the
	 * parser and the result object.
	 */
	private HttpRequest.OnHttpRequestedListener requestCallbackRegeo = new HttpRequest.OnHttpRequestedListener() {
        @Override
        public void onRequestSuccessed(String result) {
        	// With no listener the reply is dropped unparsed; the parsers call mListener without a
        	// null check, so this guard is what keeps them from failing.
        	if(null!=mListener)
        	{
        		if(isGeoDecode){
        			parserGeocodeResult(result);
        		}else{
        			parserRegeocodeResult(result);
        		}
        	}
        }

        @Override
        public void onRequestFailed(String result) {
        	// HttpRequest's failure text becomes the error message and the address is cleared,
        	// whether or not a listener is set.
        	if(isGeoDecode){
        		mGeocodeResult.setGeocodeAddress(null);
        		mGeocodeResult.setErrorMessage(result);
        		if(null!=mListener){
        			mListener.onGeocodeQuery(mGeocodeResult);
        		}
        	}else{
        		mRegeocodeResult.setRegeocodeAddress(null);
        		mRegeocodeResult.setErrorMessage(result);
        		if(null!=mListener){
        			mListener.onRegeocodeQuery(mRegeocodeResult);
        		}
        	}
        }
    };	

	public GeocodeImpl(Context context) {
		mContext = context;
		mReGeocodeHost = Config.getInstance(mContext).getGeocodeServerIP();
	}

	/**
	 * 编写一个查询条件的参数，查询的内容为地址和城市 查询 —> 回调通知
	 * 
	 * @param geoQuery 地址查询必要的信息体 地址/城市信息
	 */
	public synchronized void geocodeQuery(GeoCodeQuery geoQuery) {
		//使用AK启动一个网络连接访问远程服务器，请求数据
		mGeoQuery = geoQuery;
		mGeocodeResult = new GeocodeResult(mGeoQuery);
		isGeoDecode = true;
     	String url = mReGeocodeHost + "/geo?";
     	Map<String, Object> params = new HashMap<String, Object>();
     	params.put("address", geoQuery.getAddress());
     	params.put("city", geoQuery.getCity());
		params.put("ak", mAk);
		
		HttpRequest httpReq = new HttpRequest(url, params, "get");
	    // The wrapper captures this request's kind and result object, so a later query that
	    // overwrites mGeocodeResult does not redirect this reply.
	    httpReq.setListener(bindCallback(true, mGeocodeResult, null));
	    TaskManager.runTask(httpReq);			
	}

	/**
	 * 反地理编码，查询的条件是坐标
	 * 
	 * @param regeoQuery
	 *            反地理编码的位置信息体 经度和纬度
	 */
	public synchronized void regeocodeQuery(RegeocodeQuery regeoQuery) {
		mRegeoQuery = regeoQuery;
		mRegeocodeResult = new RegeocodeResult(mRegeoQuery);
		isGeoDecode = false;
     	String url = mReGeocodeHost + "/rgeo?";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("x", regeoQuery.getX());
		params.put("y", regeoQuery.getY());
		params.put("ak", mAk);

		HttpRequest httpReq = new HttpRequest(url, params, "get");
	    httpReq.setListener(bindCallback(false, null, mRegeocodeResult));
	    TaskManager.runTask(httpReq);
	}

	/**
	 * 查询结果回调通知
	 * 
	 * @param listener
	 *            返回查询结果
	 */
	public void setOnGeocodeQueryListener(OnGeocodeQueryListener listener) {
		mListener = listener;
	}

	/**
	 * Handlers run under the GeocodeImpl lock, put geo and the captured result back into the
	 * shared fields, then forward to requestCallbackRegeo. Example: geocode A starts, then reverse
	 * query B sets isGeoDecode false; when A replies, restore sets it back to true and
	 * mGeocodeResult to A's result, so A's JSON reaches the geocode parser.
	 */
	private HttpRequest.OnHttpRequestedListener bindCallback(final boolean geo, final GeocodeResult geoResult, final RegeocodeResult regeoResult) {
		return new HttpRequest.OnHttpRequestedListener() {
			@Override
			public void onRequestSuccessed(String result) {
				synchronized (GeocodeImpl.this) {
					restore();
					requestCallbackRegeo.onRequestSuccessed(result);
				}
			}

			@Override
			public void onRequestFailed(String result) {
				synchronized (GeocodeImpl.this) {
					restore();
					requestCallbackRegeo.onRequestFailed(result);
				}
			}

			private void restore() {
				isGeoDecode = geo;
				if (geo) mGeocodeResult = geoResult; else mRegeocodeResult = regeoResult;
			}
		};
	}
	
	/**
	 * 解析反地理编码返回的结果：这里需要明确，在解析的过程中，组装既定格式的对象数据
	 * 
	 * @param jsonText 反地理编码返回的JSON数据
	 */
	private RegeocodeResult parserRegeocodeResult(String jsonText) {	
		// This is the object captured for this request, restored just before by bindCallback.
		RegeocodeResult regeocodeResult = mRegeocodeResult;
		try{
			// 实例化解析的对象
			JSONObject json = (JSONObject) new JSONTokener(jsonText).nextValue();
			// "result" is read before "status", so a reply lacking a result object ends in the
			// catch with the JSON exception's message, even when status is nonzero.
			JSONObject jsonObject = json.getJSONObject("result");
			if(json.getInt("status") != 0){
				regeocodeResult.setRegeocodeAddress(null);
	        	// On a nonzero status the error message is the result object's JSON text.
	        	regeocodeResult.setErrorMessage(jsonObject.toString());
	        	
			}else{
				// 默认直接解析为我们定义的数据模型
				RegeocodeAddress addr = new RegeocodeAddress();
				addr.setName(jsonObject.getString("name"));
				addr.setXcoord(jsonObject.getDouble("xcoord"));
				addr.setYcoord(jsonObject.getDouble("ycoord"));
				addr.setAdcode(jsonObject.getString("adcode"));
				addr.setRegcode(jsonObject.getString("regcode"));
				addr.setProvince(jsonObject.getString("province"));
				addr.setCity(jsonObject.getString("city"));
				addr.setDistrict(jsonObject.getString("district"));
				addr.setRoad(jsonObject.getString("road"));
				addr.setStreet_no(jsonObject.getString("street_no"));
				regeocodeResult.setRegeocodeAddress(addr);				
			}
        } catch (Throwable e) {
        	// Any failure, including a reply that is not a JSON object (the cast fails) or a
        	// missing field, clears the address and stores the exception message.
        	regeocodeResult.setRegeocodeAddress(null);
        	regeocodeResult.setErrorMessage(e.getMessage());	
        	CommUtil.d(this.mContext, "RegeocodeResult", CommUtil.getStackTrace(e));
        } 
		//回调
		mListener.onRegeocodeQuery(regeocodeResult);
		return regeocodeResult;
	}
	
	/**
	 * 解析地理编码返回的结果：这里需要明确，在解析的过程中，组装既定格式的对象数据
	 * 
	 * @param jsonText 地理编码返回的JSON数据
	 */
	private GeocodeResult parserGeocodeResult(String jsonText) {	
		GeocodeResult geocodeResult = mGeocodeResult;
        try{			
			// 实例化解析的对象
			JSONObject json = new JSONObject(jsonText);
			JSONObject jsonObject = json.getJSONObject("result");
			if(json.getInt("status") != 0){				
				geocodeResult.setGeocodeAddress(null);
				geocodeResult.setErrorMessage(jsonObject.toString());
			}else{
				GeocodeAddress geocodeAddress = new GeocodeAddress();
				geocodeAddress.setMatch_level(jsonObject.getString("match_level"));
				geocodeAddress.setType(jsonObject.getString("type"));
				geocodeAddress.setPrecision(jsonObject.getString("precision"));
				geocodeAddress.setXcoord(jsonObject.getDouble("xcoord"));
				geocodeAddress.setYcoord(jsonObject.getDouble("ycoord"));
				geocodeAddress.setAdcode(jsonObject.getString("adcode"));
				geocodeAddress.setRegcode(jsonObject.getString("regcode"));
				geocodeAddress.setAdname(jsonArrayToArray(jsonObject.getJSONArray("adname")));
				geocodeAddress.setSrc_address(jsonObject.getString("src_address"));
				geocodeAddress.setSrc(jsonObject.getString("src"));
				geocodeResult.setGeocodeAddress(geocodeAddress);
			}
        } catch (Throwable e) {
        	geocodeResult.setGeocodeAddress(null);
        	geocodeResult.setErrorMessage(e.getMessage());
        	CommUtil.d(this.mContext, "GeocodeResult", CommUtil.getStackTrace(e));
        }
        //回调
        mListener.onGeocodeQuery(geocodeResult);
		return geocodeResult;
	}
	
	/**
	 * JSON对象转化为数组对象
	 * 
	 * @param jsonArray
	 * @return
	 */
	private String[]  jsonArrayToArray(JSONArray jsonArray)
	{
		// Three slots in every case: a shorter array leaves trailing nulls and an empty one gives
		// three nulls. A fourth entry throws ArrayIndexOutOfBoundsException, which the catch here
		// does not take, so it reaches parserGeocodeResult's Throwable catch and turns the whole
		// result into an error.
		String[] array = null;
		try {
			
			array = new String[3];	
			if(jsonArray != null && jsonArray.length() > 0)
			{
				for (int i = 0; i < jsonArray.length(); i++) 
				{
					array[i] = jsonArray.getString(i);
				}
			}
		} catch (JSONException e) {	
			CommUtil.d(this.mContext, "jsonArrayToArray",e.toString());
		}
		return array;
	}	
}
