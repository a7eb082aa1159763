/*
 * Carries one geocode answer: the query it belongs to, and either a parsed address or an error
 * message. GeocodeImpl creates one per query through the package-level constructor and sets only
 * the single address and the message. On success the message stays null; on failure the address is
 * null.
 */
package com.sf.lbs.api.geocoding;

import java.util.List;

public class GeocodeResult {
	private GeoCodeQuery mQuery;
	private GeocodeAddress mGeocodeAddress;
	private List<GeocodeAddress> mGeocodeAddressList;
	private String mErrorMessage;
	
	protected GeocodeResult(GeoCodeQuery geocodeQuery) {
		mQuery = geocodeQuery;
	}

	public List<GeocodeAddress> getmGeocodeAddressList() {
		return mGeocodeAddressList;
	}

	public void setmGeocodeAddressList(List<GeocodeAddress> mGeocodeAddressList) {
		this.mGeocodeAddressList = mGeocodeAddressList;
	}

	public GeocodeAddress getGeocodeAddress() {
		return mGeocodeAddress;
	}

	public void setGeocodeAddress(GeocodeAddress mGeocodeAddress) {
		this.mGeocodeAddress = mGeocodeAddress;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.mErrorMessage = errorMessage;
	}
	
	/**
	 * 查询的条件是地址和城市
	 * 
	 * @return
	 */
	public GeoCodeQuery getQuery(){
		return mQuery;
	}
}
