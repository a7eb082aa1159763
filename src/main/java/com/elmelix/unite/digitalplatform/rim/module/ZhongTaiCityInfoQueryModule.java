/*
 * Answers JavaScript address lookups from a local location database and an address-splitting
 * utility. Each query runs on the RxJava io scheduler, and the caller's promise is settled from
 * that thread. Province, city and area strings become one address string. A code or name is
 * fuzzy-matched against the area and city tables and returned as JSON, and a city code is walked
 * up its parent chain to a country record. A lookup that finds nothing resolves with an empty
 * string, while an exception inside a query rejects with code ERROR.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Bundle;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elmelix.next.comcourier.sfservice.fourlevel.FourlevelAddressUtil;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.next.comcourier.sfservice.h6.InfoDatabaseHelper;
import com.elmelix.next.comcourier.sfservice.h6.domain.Location;
import com.elmelix.next.comcourier.sfservice.h6.domain.LocationType;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.digitalplatform.rim.module.utils.NativeModuleUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * 提供查询城市信息的数据库操作
 */
public class ZhongTaiCityInfoQueryModule extends ReactContextBaseJavaModule {

    public ZhongTaiCityInfoQueryModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiCityInfoQueryModule";
    }

    @ReactMethod
    public void questAddressCodeForThirdlevel(ReadableMap readableMap, final Promise promise) {
        DigitalplatformLogUtils.d("questAddressCodeForThirdlevel");
        Bundle bundle = NativeModuleUtils.transformBundle(readableMap);
        // The list is filled in the order province, city, area, and is handed to the splitting
        // utility in that order.
        final LinkedList<String> addressList = new LinkedList<String>() {
        };
        // A missing key defaults to empty, so it is skipped just like a blank value.
        String province = bundle.getString("PROVINCE", "");
        if (!StringUtil.isEmpty(province)) {
            DigitalplatformLogUtils.d("province %s", province);
            addressList.add(province);
        }
        String city = bundle.getString("CITY", "");
        if (!StringUtil.isEmpty(city)) {
            DigitalplatformLogUtils.d("city %s", city);
            addressList.add(city);
        }
        String area = bundle.getString("AREA", "");
        if (!StringUtil.isEmpty(area)) {
            DigitalplatformLogUtils.d("area %s", area);
            addressList.add(area);
        }
        // Only a full triple is looked up. If AREA is missing, for example, the list holds two
        // entries and the promise rejects at once with "error address", without reaching the io
        // thread.
        if (addressList.size() == 3) {
            // splitAddressFuzzy runs on the io thread; its string is resolved as returned, and a
            // thrown exception reaches onError, which rejects the promise.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    DigitalplatformLogUtils.d("questAddressCodeForThirdlevel subscribe");
                    String address = FourlevelAddressUtil.splitAddressFuzzy(addressList);
                    emitter.onNext(address);
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String address) {
                            DigitalplatformLogUtils.d("address %s", address);
                            promise.resolve(address);
                        }

                        @Override
                        public void onError(Throwable e) {
                            DigitalplatformLogUtils.e(e);
                            promise.reject("ERROR", e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            promise.reject("ERROR", "error address");
        }

    }

    @ReactMethod
    public void questAddressCodeForCityOrCode(final String condition, final Promise promise) {
        DigitalplatformLogUtils.d("questAddressCodeForCityOrCode %s", condition);
        Observable.create(new ObservableOnSubscribe<List<Location>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Location>> emitter) throws Exception {
                long start = System.currentTimeMillis();
                List<Location> list = new ArrayList<>();
                // Both tables are queried with the same condition, and area matches are added
                // before city matches, so they come first in the returned array.
                List<Location> areaLocations = InfoDatabaseHelper.infoDatabaseHelper().queryCountryAreaByCodeOrNameFuzzily(condition);
                List<Location> cityLocations = InfoDatabaseHelper.infoDatabaseHelper().queryCityByCodeOrNameFuzzily(condition);
                if (!CollectionUtils.isEmpty(areaLocations)) {
                    for (Location areaLocation : areaLocations) {
                        // flag is true only for the numeric city codes 852, 853 and 886. The
                        // filter below keeps area rows whose code is non-numeric and not "CN",
                        // plus those three numeric codes. For example, "US" is kept, "CN" and
                        // "123" are dropped, and "852" is kept.
                        boolean flag = StringUtils.isNumber(areaLocation.getCityCode()) && ("852".equals(areaLocation.getCityCode()) || "853".equals(areaLocation.getCityCode()) || "886".equals(areaLocation.getCityCode()));
                        if (areaLocation != Location.EMPTY
                                && !"CN".equals(areaLocation.getCityCode().trim())
                                && (!StringUtils.isNumber(areaLocation.getCityCode()) || flag)) {
                            list.add(areaLocation);
                        }
                    }
                }
                // The logged time covers both database queries and the area filtering, but not the
                // city loop below.
                long end = System.currentTimeMillis();
                DigitalplatformLogUtils.d("查询城市代码需要的的时间 %s ms", end - start);
                if (!CollectionUtils.isEmpty(cityLocations)) {
                    for (Location cityLocation : cityLocations) {
                        // City matches only have the EMPTY sentinel removed; their codes are not
                        // filtered.
                        if (cityLocation != Location.EMPTY) {
                            list.add(cityLocation);
                        }
                    }
                }
                // The combined list is emitted even when empty, so onNext runs once per call
                // unless a query throws.
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Observer<List<Location>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Location> locations) {
                        // An empty result resolves as an empty string rather than "[]", so callers
                        // treat an empty string as no match.
                        String result = "";
                        if (!CollectionUtils.isEmpty(locations)) {
                            Type type = new TypeToken<List<Location>>() {
                            }.getType();
                            result = new Gson().toJson(locations, type);
                        }
                        DigitalplatformLogUtils.d("questAddressCodeForCityOrCode result %s", result);
                        promise.resolve(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DigitalplatformLogUtils.e(e);
                        promise.reject("ERROR", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @ReactMethod
    public void questCountryCodeByCityCodeFromCity(final String condition, final Promise promise) {
        DigitalplatformLogUtils.d("questCountryCodeByCityCodeFromCity %s", condition);
        Observable.create(new ObservableOnSubscribe<Location>() {
            @Override
            public void subscribe(ObservableEmitter<Location> emitter) throws Exception {
                long start = System.currentTimeMillis();
                Location countryLocation;
                Location cityLocation = InfoDatabaseHelper.infoDatabaseHelper().loadCityLocationByCityCode(condition);
                // For those three codes the city record itself is returned as the country; for any
                // other code the parent chain is climbed.
                boolean flag = "852".equals(cityLocation.getCityCode()) || "853".equals(cityLocation.getCityCode()) || "886".equals(cityLocation.getCityCode());
                if (flag) {
                    countryLocation = cityLocation;
                } else {
                    if (cityLocation != null && cityLocation != Location.EMPTY) {
                        // The climb starts at the city's parent id, not at the city itself.
                        countryLocation = getCountryLocationById(cityLocation.getParent());
                    } else {
                        countryLocation = Location.EMPTY;
                    }
                }
                long end = System.currentTimeMillis();
                DigitalplatformLogUtils.d("通过城市代码查询国家二字码的时间 %s ms", end - start);
                emitter.onNext(countryLocation);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Location>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Location location) {
                        // A null or EMPTY location resolves as an empty string; otherwise the
                        // result is the JSON of a single Location.
                        String result = "";
                        if (location != null && location != Location.EMPTY) {
                            Type type = new TypeToken<Location>() {
                            }.getType();
                            result = new Gson().toJson(location, type);
                        }
                        DigitalplatformLogUtils.d("questCountryCodeByCityCodeFromCity result %s", result);
                        promise.resolve(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DigitalplatformLogUtils.e(e);
                        promise.reject("ERROR", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Follows parent ids upward from countryId and returns the first record that is typed COUNTRY
     * or has parent 0. A missing, EMPTY or untyped record anywhere on the way yields EMPTY. For
     * example, area, city, province, country ends at the country row, while a province with parent
     * 0 returns that province. The recursion depth equals the length of the chain.
     */
    private Location getCountryLocationById(long countryId) {
        Location countryLocation = InfoDatabaseHelper.infoDatabaseHelper().loadLocationById(countryId);
        if (null != countryLocation && countryLocation != Location.EMPTY && null != countryLocation.getType()) {
            if (countryLocation.getParent() != 0L && !countryLocation.getType().equals(LocationType.COUNTRY)) {
                countryLocation = getCountryLocationById(countryLocation.getParent());
            } else {
                return countryLocation;
            }
        } else {
            countryLocation = Location.EMPTY;
        }
        return countryLocation;
    }
}
