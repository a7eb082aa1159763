/*
 * Stores a user's city code in shared preferences as one string, cityCode=userName, and asks a
 * server endpoint for the code given a user name. getCityCodeObservableByNet first compares the
 * given name with the stored one and clears the record on a mismatch. It then posts the name,
 * reads disCode from the JSON reply and, when that is empty, falls back to getCityCodeByUserName,
 * emitting either a code or UserCityException. The deprecated getCityCodeByNet instead saves a
 * nonempty reply through setUserCity. The stored record, the static cityCode field and
 * clearUserCity are shared by all these paths.
 */
package com.elmelix.unite.business.user;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 保存用户对应的城市编码
 */

public final class UserCityUtil {
    /**
     * Relative path that URLUtil.getTSUrl turns into the request URL for the city-code lookup.
     */
    public static final String CITY_CODE_URL_PATH = "/resource/res/getDistCodeByUserName";
    private final static String USER_CITY_KEY = "UserCityUtilKey";
    /**
     * Format of the stored record: for code c1 and user u1 the value is c1=u1. The readers split
     * on this character, so a name containing it does not read back whole.
     */
    private final static String SPERATOR_CHAR = "=";

    /**
     * In-memory copy of the last saved code, set together with the stored record and reset to
     * empty by clearUserCity.
     */
    private volatile static String cityCode = "";

    private UserCityUtil() {
    }

    /**
     * 登录成功或者任何时机触发更新城市编码保存
     * @param cityCode 城市编码
     * @param userName 城市编码所对应的用户名
     */
    public static void setUserCity(String cityCode, String userName) {
        try{
            BusinessLogUtils.d("save city %s , userName %s " , cityCode , userName);
            // Saves only when StringUtils.isNotNull accepts both arguments; otherwise the existing
            // record is kept. Any exception is logged rather than thrown.
            if (StringUtils.isNotNull(cityCode) && StringUtils.isNotNull(userName)){
                StringBuilder saveValue = new StringBuilder();
                saveValue.append(cityCode);
                saveValue.append(SPERATOR_CHAR);
                saveValue.append(userName);
                SharePreferencesUtil.putString(AppContext.getAppContext(), USER_CITY_KEY ,saveValue.toString());
                // The field is updated only after the preferences write has returned.
                UserCityUtil.cityCode = cityCode;
            }
        }catch (Exception e){
            BusinessLogUtils.e(e , "save city exception %s , userName %s " , cityCode , userName);
        }
    }

    /**
     * 取出城市编码
     * @param cityUserName
     */
    private static String getRealCityCode(String cityUserName) {
        try{
            // Returns the text before the first separator, so c1=u1 gives c1; input without a
            // separator gives the empty string.
            if (StringUtils.isNotNull(cityUserName) && cityUserName.contains(SPERATOR_CHAR)){
                return cityUserName.split(SPERATOR_CHAR)[0];
            }
        }catch (Exception  e){
            BusinessLogUtils.e(e , "double live get citycode error "+cityUserName);
        }
        return "";
    }

    /**
     * 取出用户户名
     * @param cityUserName
     */
    private static String getRealUserName(String cityUserName) {
        try{
            if (StringUtils.isNotNull(cityUserName) && cityUserName.contains(SPERATOR_CHAR)){
                // Takes index 1 of the split, so c1=u1 gives u1. The value c1= splits to one
                // element because trailing empty strings are dropped, and the caught
                // ArrayIndexOutOfBoundsException then leads to the empty string.
                return cityUserName.split(SPERATOR_CHAR)[1];
            }
        }catch (Exception  e){
            BusinessLogUtils.e(e , "double live get userName error "+cityUserName);
        }
        return "";
    }

    /**
     * 返回当前保存用户名
     */
    private static String getStoreUserName() {
        // An empty record means no user is stored and yields the empty string.
        String storeCityUserName = SharePreferencesUtil.getString(AppContext.getAppContext(), USER_CITY_KEY);
        String userName = "";
        if (StringUtils.isEmpty(storeCityUserName)){ //为空
            userName = "";
        }else {
            userName = getRealUserName(storeCityUserName);
        }
        BusinessLogUtils.d("get city / user from preferences " +
                "cityUserName : %s , userName : %s " , storeCityUserName, userName);
        return userName;
    }

    /**
     * 清除城市信息
     */
    public static void clearUserCity() {
        // Writes an empty string instead of removing the key, which getStoreUserName then reads as
        // no stored user.
        cityCode = "";
        SharePreferencesUtil.putString(AppContext.getAppContext(), USER_CITY_KEY , "");
        BusinessLogUtils.d("clear UserCity success");
    }

    /**
     * 获取用户所在城市  -  编码
     *
     * @return 当前固定返回空字符串
     */
    public static String getUserCity() {
        // Returns a constant empty string; neither the cityCode field nor the stored record is
        // consulted.
        return "";
    }

    /**
     * 外部传入用户名称，双活态这里需要根据用户名称看
     * cityCode 对应的用户名，是否和用户名一直，不一致重新获取  -  这里先保证存在的情况
     * @param userName 需要外部明确用户名，可能为空，需要注意
     */
    @Deprecated
    public static void getCityCodeByNet(final String userName) {  //如果已经存在直接返回
        // An empty name ends the call with no request and no change to storage.
        if (StringUtils.isEmpty(userName)){
            return;
        }

        //判断与当前的userName 缓存 的userName 是否一致
        String storeUserName = getStoreUserName();
        // If no name is stored, the call falls through to the request. The same name returns
        // early, and a different name clears the old record before requesting.
        if (!StringUtils.isNotNull(storeUserName)){ //如果空的话，直接走下游get 获取
        }else{                                      //如果不为空，判断是否一致
            //比较用户名是否相同
            if (userName.equals(storeUserName)){
                BusinessLogUtils.d("double live already gain cityCode " +
                                "-- curName : %s ,storeName : %s" , userName , storeUserName);
                return;
            }else{
                //不相同，走下游get操作 如果本地有老的需要清除
                BusinessLogUtils.d("double live user different ,need gain again cityCode " +
                        "-- curName : %s ,storeName : %s" , userName , storeUserName);
                clearUserCity(); //清除旧的
            }
        }
        // A cold Observable, so the POST is sent when the subscriber below attaches. With an empty
        // body nothing is emitted and the stream just completes; a JSON error emits the empty
        // string, which onNext ignores.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber subscriber) {
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl(CITY_CODE_URL_PATH))
                        .setBodyParam("username", userName), new ICallBack() {
                    @Override
                    public void onSuccess(int code, String s) {
                        String city = "";
                        if (StringUtils.isNotNull(s)) {
                            try {
                                JSONObject respones = new JSONObject(s);
                                city = respones.getString("disCode");
                            } catch (JSONException e) {
                                BusinessLogUtils.e(e , "double-live respones error "+s);
                            }
                            subscriber.onNext(city);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int code, String errMsg, String errCode) {
                        // A request failure becomes an AppDataException carrying the message and
                        // code, which the subscriber below only logs.
                        subscriber.onError(new AppDataException(errMsg, errCode));
                    }
                });
            }
        })
                .compose(RxUtils.applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        BusinessLogUtils.e(e, "double-live error");
                    }

                    @Override
                    public void onNext(String s) {
                        BusinessLogUtils.d("double-live return : " + s);
                        //保存到本地  - key为cityCode ，value为用户名
                        if (StringUtils.isNotNull(s)){
                            setUserCity(s  , userName);
                        }
                    }
                });

    }

    /**
     * 默认加载初始化加载时，初始化用户数据
     * 使用 本地 获取，同步
     */
    @Deprecated
    private static boolean isNeedGetCityCodeByNet(String userName){
        // Returns true when nothing is stored or a different user is stored, clearing the old
        // record in that second case, and false for the same user. A null name set against a
        // stored one throws inside the try and leaves false.
        boolean isNeedTestLive = false;
        try{
            //判断与当前的userName 缓存 的userName 是否一致
            String storeUserName = getStoreUserName();
            if (!StringUtils.isNotNull(storeUserName)){ //如果空的话，直接走下游get 获取
                isNeedTestLive = true;
            }else{                                      //如果不为空，判断是否一致
                //比较用户名是否相同
                if (userName.equals(storeUserName)){
                    isNeedTestLive = false;
                    BusinessLogUtils.d("double live already gain cityCode " +
                            "-- curName : %s ,storeName : %s" , userName , storeUserName);
                }else{
                    //不相同，走下游get操作 如果本地有老的需要清除
                    isNeedTestLive = true;
                    BusinessLogUtils.d("double live user different ,need gain again cityCode " +
                            "-- curName : %s ,storeName : %s" , userName , storeUserName);
                    clearUserCity(); //清除旧的
                }
            }
        }catch (Exception e){
            BusinessLogUtils.e(e , "double live gain storeUserName error");
        }
        return isNeedTestLive;
    }

    /**
     * 初始化用户信息，更新用户存量数据
     * @param userName
     */
    private static void initCacheByUserName(String userName){
        // Makes the same comparison without returning a result; its only effect is clearUserCity
        // when a different user is stored, and a null name is caught and logged.
        String storeUserName = "";
        try{
            //判断与当前的userName 缓存 的userName 是否一致
            storeUserName = getStoreUserName();
            if (!StringUtils.isNotNull(storeUserName)){ //如果空的话，直接走下游get 获取
            }else{                                      //如果不为空，判断是否一致
                //比较用户名是否相同
                if (userName.equals(storeUserName)){
                    BusinessLogUtils.d("double live already gain cityCode " +
                            "-- curName : %s ,storeName : %s" , userName , storeUserName);
                }else{
                    //不相同，走下游get操作 如果本地有老的需要清除
                    BusinessLogUtils.d("double live user different ,need gain again cityCode " +
                            "-- curName : %s ,storeName : %s" , userName , storeUserName);
                    clearUserCity(); //清除旧的
                }
            }
        }catch (Exception e){
            BusinessLogUtils.e(e , "double live initCacheByUserName error");
        }
    }

    /**
     * Gives getUserCity only when the name matches the stored one; since getUserCity returns the
     * empty string, the result is the empty string for every input.
     */
    private static String getCityCodeByUserName(String userName){
        String cityCode = "";
        try{
            //如果是相同的，直接返回
            if (StringUtils.isNotNull(userName) && userName.equals(getStoreUserName())){
                cityCode = UserCityUtil.getUserCity();
            }
        }catch (Exception e){
            BusinessLogUtils.e(e , "double live getCityCodeByUserName error : %s" , userName);
        }
        return cityCode;
    }

    /**
     * 新版提供结果，注意：如果返回空字符串代表异常值
     * @param userName 需要外部明确用户名，可能为空，需要注意
     * @param isNeedTestLive 为 true 时不请求接口，直接返回空字符串
     */
    public static Observable<String> getCityCodeObservableByNet(final String userName, boolean isNeedTestLive) {
        // Emits one empty string and never calls onCompleted or onError.
        Observable emptyObservable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext("");
            }
        });
        // An empty name, or isNeedTestLive set to true, skips both the cache check and the
        // request.
        if (StringUtils.isEmpty(userName) || isNeedTestLive){ //用户名为空或无需请求时直接返回空
            return emptyObservable;
        }
        //初始化数据，更新存量数据到本地
        initCacheByUserName(userName);

        // initCacheByUserName has already run when this method was called, before any
        // subscription, so a mismatched record is cleared even if this Observable is never
        // subscribed.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber subscriber) {

                HashMap<String, String> params = new HashMap<>();
                params.put("username" , userName);
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl(CITY_CODE_URL_PATH))
                        .setBodyParam("username", userName), new ICallBack() {
                    @Override
                    public void onSuccess(int code, String s) {
                        // A missing body, or one without disCode, leaves city empty; a parse error
                        // is logged, not emitted.
                        String city = "";
                        if (StringUtils.isNotNull(s)) {
                            try {
                                JSONObject respones = new JSONObject(s);
                                city = respones.getString("disCode");
                            } catch (Exception e) {
                                BusinessLogUtils.e(e , "double-live interface respones json error "+s);
                            }
                        }
                        //接口获取为空，如果双活为空，表示双活开关没有开启 走出口数据
                        if (!StringUtils.isNotNull(city)){
                            city = getCityCodeByUserName(userName);
                        }

                        // A code is emitted once, with no onCompleted. With no code from either
                        // the reply or the fallback, the subscriber gets UserCityException with
                        // its fixed message.
                        if (StringUtils.isNotNull(city)){
                            subscriber.onNext(city);
                        }else{
                            subscriber.onError( new UserCityException("系统异常"));
                        }
                    }

                    @Override
                    public void onFailed(int code, String errMsg, String errCode) {
                        BusinessLogUtils.e("double-live interface response errorMsg : %s ,errorCode : %s " , errMsg , errCode);
                        //失败处理的话，直接走缓存中的值,为空的话，给出异常值
                        String city = "";
                        // On failure the reply is not read and city starts empty, so the fallback
                        // is always consulted. Since it yields the empty string, the result is
                        // UserCityException whose message ends with errCode; errCode E1 gives a
                        // message ending in :E1.
                        if (!StringUtils.isNotNull(city)){
                            //接口获取为空，如果双活为空，表示双活开关没有开启 走出口数据
                            city = getCityCodeByUserName(userName);
                        }
                        if (StringUtils.isNotNull(city)){
                            subscriber.onNext(city);
                        }else{
                            subscriber.onError( new UserCityException("请求系统失败:"+errCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * 保存城市信息的异常，用户获取双活数据时，区分错误类型
     */
    public static final class UserCityException extends Exception{
        /**
         * The prefix is empty, so the exception message equals the message passed in.
         */
        private static final String TAG = "";
        public UserCityException(String message) {
            super(TAG+message);
        }
    }
}
