/*
 * Address source backed by the station configuration from QuerySdkManager, answering synchronously
 * through the callback. Province and city lists are kept in fields between calls. Each lower level
 * is found by matching a name against the list stored by the level above, so calls must run
 * province first, then city, then town. Each level reports failure with a fixed message when
 * nothing is found.
 */
package com.elmelix.unite.query.ui.specialstored.test;

import android.text.TextUtils;

import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.query.QuerySdkManager;
import com.elmelix.unite.query.bean.QueryLocation;
import com.elmelix.unite.query.ui.specialstored.repos.AddrCallback;
import com.elmelix.unite.query.ui.specialstored.repos.AddressRepo;

import java.util.ArrayList;
import java.util.List;

public class AddressRepoTestImpl implements AddressRepo {

    public List<QueryLocation> locationProvinces;
    public List<QueryLocation> locationCities;

    public AddressRepoTestImpl() {

    }

    @Override
    public void queryProvince(AddrCallback callback) {
        // Provinces are fetched only when the cached list is null or empty; otherwise the cached
        // list is reused.
        if (locationProvinces == null || locationProvinces.isEmpty()) {
            locationProvinces = QuerySdkManager.getInstance().getStationConfig().getProvinceList();
        }
        if (!BaseN.isEmpty(locationProvinces)) {
            callback.onSuccess(getLocationNames(locationProvinces));
        } else {
            callback.onFail("暂未找到");
        }

    }

    @Override
    public void queryCity(String province, AddrCallback callback) {


        // Looks the province up in the cached provinces, so queryProvince must have run first.
        // When there is no match, locationCities keeps its earlier contents.
        QueryLocation location = getProperLocation(province, locationProvinces);
        if (location != null) {
            locationCities = QuerySdkManager.getInstance().getStationConfig().getCityList(location.getId(), location.getCityCode());
        }
        if (!BaseN.isEmpty(locationCities)) {
            callback.onSuccess(getLocationNames(locationCities));
        } else {
            callback.onFail("暂未找到");
        }

    }

    @Override
    public void queryTown(String province, String city, AddrCallback callback) {


        // Only the city name is used, and it is matched against the cities stored by the most
        // recent queryCity call.
        QueryLocation location = getProperLocation(city, locationCities);
        List<QueryLocation> countyList = null;
        if (location != null) {
            countyList = QuerySdkManager.getInstance().getStationConfig().getCountyList(location.getId(), location.getCityCode());
        }

        if (!BaseN.isEmpty(countyList)) {
            callback.onSuccess(getLocationNames(countyList));
        } else {
            callback.onFail("暂未找到");

        }

    }


    public List<String> getLocationNames(List<QueryLocation> locations) {
        List<String> names = new ArrayList<>();
        if (locations != null) {
            for (QueryLocation location : locations) {
                names.add(location.getName());
            }
        }
        return names;
    }

    /**
     * Returns the first entry whose name exactly equals dst, or null when either input is empty or
     * nothing matches.
     */
    public QueryLocation getProperLocation(String dst, List<QueryLocation> src) {
        if (BaseN.isEmpty(src) || BaseN.isEmpty(dst)) {
            return null;
        }

        for (QueryLocation location : src) {
            if (TextUtils.equals(dst, location.getName())) {
                return location;
            }
        }

        return null;
    }
}
