package com.sf.lbs.api.geocoding;

/**
 * Both callbacks also fire on failure, with the address null and the error message set.
 */
public interface OnGeocodeQueryListener {
	/**
	 * 根据坐标反解析地址
	 * @param regeocodeResult
	 */
	public void onRegeocodeQuery(RegeocodeResult regeocodeResult);
	
	/**
	 * 根据地址和城市获取相应的坐标信息
	 * @param geocodeResult
	 */
	public void onGeocodeQuery(GeocodeResult geocodeResult);
}
