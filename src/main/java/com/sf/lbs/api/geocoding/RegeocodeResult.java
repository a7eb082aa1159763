/*
 * Carries one reverse-geocode answer for a coordinate query: the query, a parsed address and an
 * error message. GeocodeImpl makes a new one per query; on failure it nulls the address and sets
 * the message, and on success it sets the address and leaves the message null. GeocodeImpl never
 * touches the address list.
 */
package com.sf.lbs.api.geocoding;

import java.util.List;

public class RegeocodeResult {
    private RegeocodeQuery          mQuery;
    private RegeocodeAddress        mRegeocodeAddress;
    private List<RegeocodeAddress>  mRegeocodeAddressList;
    private String                  mErrorMessage;

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public List<RegeocodeAddress> getmRegeocodeAddressList() {
        return mRegeocodeAddressList;
    }

    public void setmRegeocodeAddressList(
            List<RegeocodeAddress> mRegeocodeAddressList) {
        this.mRegeocodeAddressList = mRegeocodeAddressList;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return mRegeocodeAddress;
    }

    public void setRegeocodeAddress(RegeocodeAddress mRegeocodeAddress) {
        this.mRegeocodeAddress = mRegeocodeAddress;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public RegeocodeResult(RegeocodeQuery regeocodeQuery) {
        this.mQuery = regeocodeQuery;
    }

    /**
     * 查询的条件是坐标
     * 
     * @return
     */
    public RegeocodeQuery getQuery() {
        return mQuery;
    }
}
