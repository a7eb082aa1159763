/*
 * Gives callers a thin front over their own GeocodeImpl, created per instance with the given
 * context, and each method forwards straight to it. Set the listener before results arrive, since
 * a successful reply with no listener is dropped.
 */
package com.sf.lbs.api.geocoding;

import android.content.Context;

/**
 * GeocodeSearh:地理编码 以及逆地理编码接口调用 添加监听类
 * 
 */
public class Geocode {
    private Context     mContext     = null;

    private GeocodeImpl mGeocodeImpl = null;

    public Geocode(Context context) {
        mContext = context;
        mGeocodeImpl = new GeocodeImpl(mContext);
    }

    /**
     * 编写一个查询条件的参数，查询的内容为地址和城市 查询 —> 回调通知
     * 
     * @param query
     */
    public void geocodeQuery(GeoCodeQuery query) {
        mGeocodeImpl.geocodeQuery(query);
    }

    /**
     * 反地理编码，查询的条件是坐标
     * 
     * @param query
     */
    public void regeocodeQuery(RegeocodeQuery query) {
        mGeocodeImpl.regeocodeQuery(query);
    }

    /**
     * 查询结果回调通知
     * 
     * @param listener
     *            返回查询结果
     */
    public void setOnGeocodeQueryListener(OnGeocodeQueryListener listener) {
        mGeocodeImpl.setOnGeocodeQueryListener(listener);
    }
}
