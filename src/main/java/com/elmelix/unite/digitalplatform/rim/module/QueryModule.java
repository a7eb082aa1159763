/*
 * A React Native module that opens the query screen and gives the query SDK its host-side
 * settings. Each start first initialises QuerySdkManager with the current token and a new config,
 * then launches QueryMainNewActivity. The config fills in user details and reads location lists
 * from InfoDatabaseHelper on each call. The province list is the country's provinces followed by
 * the entries for codes 852, 853 and 886. For those three codes every lower level is loaded one
 * type deeper. Tree and product lists are always empty.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.next.comcourier.sfservice.h6.InfoDatabaseHelper;
import com.elmelix.next.comcourier.sfservice.h6.domain.Location;
import com.elmelix.next.comcourier.sfservice.h6.domain.LocationType;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.baseplugin.BasePluginUserInfo;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.utils.UserInfoUtils;
import com.elmelix.unite.query.QuerySdkManager;
import com.elmelix.unite.query.bean.QueryLocation;
import com.elmelix.unite.query.bean.QuerySdkManagerConfig;
import com.elmelix.unite.query.bean.QueryTreeDetail;
import com.elmelix.unite.query.ui.main.QueryMainNewActivity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class QueryModule extends ReactContextBaseJavaModule {
    public QueryModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript finds the module in NativeModules under this name.
        return "QueryModule";
    }

    @ReactMethod
    public void show() {
        // The application context is not an Activity, so startWithCtx adds FLAG_ACTIVITY_NEW_TASK
        // for calls from JavaScript.
        startWithCtx(getReactApplicationContext());
    }

    public static void startWithCtx(Context contextPre) {
        // The SDK is re-initialised on every start, so it always gets the token current at that
        // moment.
        initQuerySdk(contextPre);
        Intent intent = new Intent(contextPre, QueryMainNewActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(contextPre instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        contextPre.startActivity(intent);
    }

    public static void initQuerySdk(Context context) {
        QuerySdkManager.getInstance().init(context, TokenManager.getToken(), getQuerySdkManagerConfig());
    }


    /**
     * 设置 需要C侧实现的参数
     */
    private static QuerySdkManagerConfig getQuerySdkManagerConfig() {
        // A new anonymous config is built on each init, and its methods query the database each
        // time they are called.
        return new QuerySdkManagerConfig() {
            /**
             * 设置信息
             */
            @Override
            public BasePluginUserInfo getBaseUseInfo() {
                // Username and net code come from UserInfoUtils, and the password comes from
                // UserInfoManager.
                BasePluginUserInfo basePluginUserInfo = new BasePluginUserInfo();
                basePluginUserInfo.setUsername(UserInfoUtils.getUsername());
                basePluginUserInfo.setPassword(UserInfoManager.getInstance().getPassword());
                basePluginUserInfo.setDeptCode(UserInfoUtils.getNetCode());
                return basePluginUserInfo;
            }

            @Override
            public boolean isFullAreaStatus() {
                // Always reports false.
                return false;
            }

            /**
             * 获取省份列表
             */
            @Override
            public List<QueryLocation> getProvinceList() {
                List<QueryLocation> locations = new ArrayList<>();

                // 中国
                Location location = InfoDatabaseHelper.infoDatabaseHelper().loadCountryLocationByCityCode("CN");

                // 香港
                Location hongKongLocation = InfoDatabaseHelper.infoDatabaseHelper().loadSingleCityByCode("852");
                QueryLocation hongKongQueryLocation = toQueryLocation(hongKongLocation);

                // 澳门
                Location macauLocation = InfoDatabaseHelper.infoDatabaseHelper().loadSingleCityByCode("853");
                QueryLocation macauQueryLocation = toQueryLocation(macauLocation);

                // 台湾
                Location taiWanLocation = InfoDatabaseHelper.infoDatabaseHelper().loadSingleCityByCode("886");

                QueryLocation taiWanQueryLocation = toQueryLocation(taiWanLocation);

                // Provinces are the PROVINCE-type children of the country location, ordered by id.
                // The three loaded entries are appended after them in the order 852, 853, 886.
                List<Location> provinceList = InfoDatabaseHelper.infoDatabaseHelper().loadLocationsByParentIdAndTypeOrderById(location.getId(), LocationType.PROVINCE.ordinal());
                locations.addAll(toQueryLocationList(provinceList));
                locations.add(hongKongQueryLocation);
                locations.add(macauQueryLocation);
                locations.add(taiWanQueryLocation);
                return locations;
            }

            /**
             * 获取地级市列表
             */
            @Override
            public List<QueryLocation> getCityList(long parentId, String provinceCityCode) {
                // An empty province code returns null, not an empty list.
                if (StringUtil.isEmpty(provinceCityCode)) {
                    return null;
                }

                // These three codes sit at province level but have no city tier, so their children
                // are loaded as COUNTY. For example, "852" with parentId p gives p's COUNTY
                // children, and any other code gives p's CITY children.
                if ("852".equals(provinceCityCode)
                        || "886".equals(provinceCityCode)
                        || "853".equals(provinceCityCode)) {
                    List<Location> cityList = InfoDatabaseHelper.infoDatabaseHelper().loadLocationsByParentIdAndTypeOrderById(parentId, LocationType.COUNTY.ordinal());
                    return toQueryLocationList(cityList);
                } else {
                    List<Location> cityList = InfoDatabaseHelper.infoDatabaseHelper().loadLocationsByParentIdAndTypeOrderById(parentId, LocationType.CITY.ordinal());
                    return toQueryLocationList(cityList);
                }
            }

            /**
             * 获取区级市列表
             */
            @Override
            public List<QueryLocation> getCountyList(long parentId, String cityCode) {
                // Same one-level shift: for the three codes, TOWN children are loaded instead of
                // COUNTY. A null cityCode makes each equals false, so it takes the COUNTY branch.
                if ("852".equals(cityCode)
                        || "886".equals(cityCode)
                        || "853".equals(cityCode)) {
                    List<Location> subdCityList = InfoDatabaseHelper.infoDatabaseHelper().loadLocationsByParentIdAndTypeOrderById(parentId, LocationType.TOWN.ordinal());
                    return toQueryLocationList(subdCityList);
                } else {
                    List<Location> subdCityList = InfoDatabaseHelper.infoDatabaseHelper().loadLocationsByParentIdAndTypeOrderById(parentId, LocationType.COUNTY.ordinal());
                    return toQueryLocationList(subdCityList);
                }
            }

            /**
             * 获取树形内容
             */
            @Override
            public List<QueryTreeDetail> getTreeDetailList(String pcode, String ncode) {
                // This method and the two below return a new empty list on every call.
                return new ArrayList<>();
            }

            /**
             * 获取树形子内容
             */
            @Override
            public List<QueryTreeDetail> getSubTreeDetailList(QueryTreeDetail treeDetail) {
                return new ArrayList<>();
            }

            /**
             * 根据目的地地址获取可用的产品代码
             */
            @Override
            public List<String> getProductGroupCodeListByDestCityCode(String destCityCode) {
                return new ArrayList<>();
            }

            // Copies id, name, city code and department code into the SDK's location bean.
            private QueryLocation toQueryLocation(Location location) {
                return new QueryLocation(location.getId(),
                        location.getName(),
                        location.getCityCode(),
                        location.getDeptCode());

            }

            private List<QueryLocation> toQueryLocationList(List<Location> locations) {
                List<QueryLocation> queryLocations = new ArrayList<>();
                // When CollectionUtils reports the input empty, the fresh list is returned, so
                // callers get an empty list rather than null.
                if (CollectionUtils.isEmpty(locations)) {
                    return queryLocations;
                }

                for (Location location : locations) {
                    queryLocations.add(toQueryLocation(location));
                }
                return queryLocations;
            }
        };
    }
}
