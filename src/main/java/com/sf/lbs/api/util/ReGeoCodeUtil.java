/*
 * Process-wide singleton that fills address fields into location fixes. getAddress passes non-GPS
 * fixes straight to the callback. For a GPS fix it starts a reverse-geocode lookup only on the
 * first fix or when the fix is both newer and farther than the thresholds; otherwise it copies the
 * cached address from mLastLocation and calls back at once. Lookup results arrive later in Geo,
 * which writes them into mLastLocation and calls back. Only one callback is held, and each
 * getAddress call replaces it, so a pending lookup reports to the latest callback.
 */
package com.sf.lbs.api.util;

import android.content.Context;
import android.location.Location;

import com.sf.lbs.api.geocoding.Geocode;
import com.sf.lbs.api.geocoding.GeocodeResult;
import com.sf.lbs.api.geocoding.OnGeocodeQueryListener;
import com.sf.lbs.api.geocoding.RegeocodeAddress;
import com.sf.lbs.api.geocoding.RegeocodeQuery;
import com.sf.lbs.api.geocoding.RegeocodeResult;
import com.sf.lbs.api.location.MapLocation;

public class ReGeoCodeUtil {
	private final static String TAG = "ReGeoCode";

	/**
	 * Seconds, multiplied by 1000 before comparison. With getTime in milliseconds, fixes 12000
	 * apart pass the time check and fixes 8000 apart do not.
	 */
	private final int minTimeInterval = 10;
	/**
	 * Metres, compared with the distance from Location.distanceBetween. At 80 m a new lookup is
	 * made; at 40 m the cached address is reused.
	 */
	private final int minDistInterval = 60;
	private Geocode mGeocoder = null;
	private RegeocodeAddress mLastAddress = null;
	/**
	 * The fix last sent for lookup; Geo writes results into this same object. If its lookup has
	 * not returned yet, a reuse copies whatever fields it holds at that moment.
	 */
	public MapLocation mLastLocation = null;
	private Context mContext;
	private static ReGeoCodeUtil instance = null;

	public interface RegeoCallback {
		void call(MapLocation onlineResult);
	}

	private RegeoCallback mRegeoCallback = null;

	private ReGeoCodeUtil(Context context) {
		mContext = context;
		mGeocoder = new Geocode(context);
		mGeocoder.setOnGeocodeQueryListener(new Geo());
	}

	/**
	 * Only the context from the first call is kept, and later contexts are ignored.
	 */
	public synchronized static ReGeoCodeUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ReGeoCodeUtil(context);
		}
		return instance;
	}

	public synchronized void getRegeoAddress(double lng, double lat, MapLocation location) {
		CommUtil.d(mContext, "regeocodeQuery", "regeocodeQuery : " + "longitude " + lng + " latitude " + lat);

		RegeocodeQuery query = new RegeocodeQuery(lng, lat);
		// Returns without a result. The answer comes later through Geo.onRegeocodeQuery on the
		// geocoder's listener.
		mGeocoder.regeocodeQuery(query);
	}

	public class Geo implements OnGeocodeQueryListener {
		/**
		 * On success it caches the address and sets name, adcode, province and city on
		 * mLastLocation; district and road are only logged. Any exception while copying is logged,
		 * and no callback follows.
		 */
		public void onRegeocodeQuery(RegeocodeResult rcr) {
			if (rcr.getRegeocodeAddress() != null) {
				try {

					mLastAddress = rcr.getRegeocodeAddress();
					CommUtil.d(mContext, "MapLocationClient",
							"onRegeocodeQuery :  mainAddress:" + mLastAddress.getName() + " adcode : "
									+ mLastAddress.getAdcode() + " province : " + mLastAddress.getProvince() + " city : "
									+ mLastAddress.getCity() + " district : " + mLastAddress.getDistrict() + " road : "
									+ mLastAddress.getRoad());

					if (mLastLocation != null) {
						mLastLocation.setAddress(mLastAddress.getName());
						mLastLocation.setAdcode(mLastAddress.getAdcode());
						mLastLocation.setProvince(mLastAddress.getProvince());
						mLastLocation.setCity(mLastAddress.getCity());

						notifyRegeoCallback(mLastLocation);
					}

				} catch (Exception e) {
					CommUtil.d(mContext, TAG, CommUtil.getStackTrace(e));
				}
			} else {
				// On a failed lookup, the previous successful address is applied to the new fix.
				// If there has been none yet, the callback is not called at all.
				if (mLastAddress != null && mLastLocation != null) {
					mLastLocation.setAddress(mLastAddress.getName());
					mLastLocation.setAdcode(mLastAddress.getAdcode());
					mLastLocation.setProvince(mLastAddress.getProvince());
					mLastLocation.setCity(mLastAddress.getCity());
					notifyRegeoCallback(mLastLocation);
				}
				CommUtil.d(mContext, TAG, rcr.getErrorMessage());

			}
		}

		public void onGeocodeQuery(GeocodeResult geocodeResult) {
		}
	}

	private void notifyRegeoCallback(MapLocation onlineResult) {
		if (mRegeoCallback != null) {
			mRegeoCallback.call(onlineResult);
		}
	}

	public void setRegeoCallback(RegeoCallback callback) {
		this.mRegeoCallback = callback;
	}

	public synchronized void getAddress(MapLocation location, RegeoCallback callback) {
		setRegeoCallback(callback);

		double latitude = location.getLatitude();
		double longitude = location.getLongitude();

		// location type 1 is GPS
		if (location.getLocationType() != 1) { // 获取到的不是GPS位置，也不再取逆地址
			CommUtil.d(mContext, "MapLocationClient", "callback LocationType() != LOCATION_TYPE_GPS");
			notifyRegeoCallback(location);

		}else{
			try {

				if (mLastLocation == null) {
					mLastLocation = location;

					getInstance(mContext).getRegeoAddress(longitude, latitude, mLastLocation);
				} else {

					// The time and distance checks must both pass for a new lookup; otherwise the
					// new fix gets mLastLocation's address fields.
					if (location.getTime() - mLastLocation.getTime() > minTimeInterval * 1000) {
						double dis = getDistance(latitude, longitude, mLastLocation.getLatitude(), mLastLocation.getLongitude());
						if (dis > minDistInterval) {
							mLastLocation = location;
							getInstance(mContext).getRegeoAddress(longitude, latitude, mLastLocation);
						} else {

							// 取最后一次缓存的位置的address
							location.setAddress(mLastLocation.getAddress());
							location.setAdcode(mLastLocation.getAdcode());
							location.setProvince(mLastLocation.getProvince());
							location.setCity(mLastLocation.getCity());
							notifyRegeoCallback(location);
						}

					} else {
						// 取最后一次缓存的位置的address
						location.setAddress(mLastLocation.getAddress());
						location.setAdcode(mLastLocation.getAdcode());
						location.setProvince(mLastLocation.getProvince());
						location.setCity(mLastLocation.getCity());
						notifyRegeoCallback(location);
					}
				}
			} catch (Exception e) {
				CommUtil.d(mContext, "MapLocationClient", CommUtil.getStackTrace(e));
			}

		}
		
	}

	public double getDistance(double lat1, double lng1, double lat2, double lng2) {
		float[] results = new float[1];
		Location.distanceBetween(lat1, lng1, lat2, lng2, results);
		CommUtil.d(mContext, "MapLocationClient", "getDistance : " + results[0]);
		return results[0];
	}
}
