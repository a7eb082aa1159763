/*
 * Exposes the signed-in courier's state to React Native JavaScript: login status, the user-info
 * bean and the switch and value OPS config beans as JSON through GsonUtils, several tokens, two
 * visibility flags, and per-service OPS values fetched in the background. Exported methods read
 * the singleton managers at call time, so results reflect what those managers hold at that moment,
 * while getConstants captures the same three JSON strings once as module constants. Blocking
 * methods return to JavaScript directly; Promise methods settle through the promise, in
 * getNewOPSConfigAsync from an RxJava io thread. setUserInfoWorkMobile is the write path, changing
 * the shared user-info bean in place.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Bundle;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.sf.utils.GsonUtils;
import com.elmelix.next.opsconfig.OpsConfigManager;
import com.elmelix.next.opsconfig.past.OPSConfigManager;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * 用户相关信息的管理模块
 */
public class UserInfoManagerModule extends ReactContextBaseJavaModule {

    /**
     * Keys under which getConstants publishes its JSON strings; JavaScript reads the module's
     * constants by these exact names, so renaming one breaks that lookup.
     */
    private static final String SWITCH_OPS_JSON_STR = "SWITCH_OPS_JSON_STR";
    private static final String VALUE_OPS_JSON_STR = "VALUE_OPS_JSON_STR";
    private static final String USER_INFO_JSON_STR = "USER_INFO_JSON_STR";

    public UserInfoManagerModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        // React Native asks for this map to build the module's constants, so the three JSON
        // strings are a snapshot of that moment; code that needs current values should call
        // getUserInfoSync, getOPSSwitchConfigSync or getOPSValueConfigSync, which re-read the
        // managers on each call.
        Map<String, Object> contans = new HashMap<>();
        String userInfoJsonStr = GsonUtils.bean2Json(UserInfoManager.getInstance().getCourierUserInfo());
        String switchOPSJsonStr = GsonUtils.bean2Json(OPSConfigManager.getInstance().getSwitchOPSConfigBean());
        String valueOPSJsonStr = GsonUtils.bean2Json(OPSConfigManager.getInstance().getValueConfigBean());
        contans.put(USER_INFO_JSON_STR, userInfoJsonStr);
        contans.put(SWITCH_OPS_JSON_STR, switchOPSJsonStr);
        contans.put(VALUE_OPS_JSON_STR, valueOPSJsonStr);
        return contans;
    }

    /**
     * 同步获取用户是否已经登录
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isLoginSync() {
        // Blocking synchronous methods run on the JavaScript thread and hand their return value
        // straight back, with no promise involved.
        return UserInfoManager.getInstance().isLogin();
    }

    /**
     * 获取用户的 token（不做处理）
     *
     * @param promise
     */
    @ReactMethod
    public void getXMFToken(Promise promise) {
    }

    /**
     * 获取用户的 token（始终返回空串）
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getXMFTokenSync() {
        return "";
    }

    /**
     * 获取用户登录信息
     *
     * @param promise
     */
    @ReactMethod
    public void getUserInfo(Promise promise) {
        CourierUserInfoBean userInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        if (null != userInfoBean) {
            // The bean is logged only when it is non-null, since calling toString on null would
            // throw; the serialization below runs either way.
            DigitalplatformLogUtils.d("UserInfoManagerModule-----getUserInfo()-----\n userInfo: %s\n ", userInfoBean.toString());
        }
        // JavaScript receives a JSON string, not a map, and must parse it itself.
        promise.resolve(GsonUtils.bean2Json(userInfoBean));
    }

    /**
     * 同步获取用户信息
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getUserInfoSync() {
        CourierUserInfoBean userInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        if (null != userInfoBean) {
            DigitalplatformLogUtils.d("UserInfoManagerModule-----getUserInfoSync()-----\n userInfo: %s\n ", userInfoBean.toString());
        }
        return GsonUtils.bean2Json(userInfoBean);
    }

    /**
     * 同步获取分区开关配置
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getOPSSwitchConfigSync() {
        return GsonUtils.bean2Json(OPSConfigManager.getInstance().getSwitchOPSConfigBean());
    }

    /**
     * 同步获取分区配置
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getOPSValueConfigSync() {
        return GsonUtils.bean2Json(OPSConfigManager.getInstance().getValueConfigBean());
    }

    /**
     * 异步获取当前配置文件
     *
     * @param serviceID 应用ID
     * @param promise   回调
     */
    @ReactMethod
    public void getNewOPSConfigAsync(String serviceID, Promise promise) {
        ComCourierLogUtils.e("getNewOPSConfigAsync : %s", serviceID);
        // The literal "local_app" is replaced by the package name of the React application
        // context, so a call with "local_app" looks up OPS values under this app's own ID; any
        // other ID is passed through unchanged.
        if (serviceID.equals("local_app")) {
            serviceID = getReactApplicationContext().getPackageName();
        }
        ComCourierLogUtils.e("getNewOPSConfigAsync serviceId : %s", serviceID);
        // Subscription and callbacks both use RxJava's io scheduler, so the bridge thread is not
        // held and the promise settles from a background thread: success resolves with the raw
        // string, any error rejects with code GET_OPS_CONFIG_ERROR.
        OpsConfigManager.getInstance()
                .getOpsValueForServiceId(serviceID)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    // The Disposable is not kept, so a pending lookup cannot be cancelled from
                    // this module.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        ComCourierLogUtils.e("getNewOPSConfigAsync onSuccess : %s", s);
                        promise.resolve(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ComCourierLogUtils.e(e);
                        promise.reject("GET_OPS_CONFIG_ERROR", e);
                    }
                });
    }

    /**
     * 异步获取用户 token
     *
     * @param promise
     */
    @ReactMethod
    public void getToken(Promise promise) {
        // Same TokenManager value as getTokenSync; only the delivery to JavaScript differs.
        promise.resolve(TokenManager.getToken());
    }

    /**
     * 同步获取用户 token
     *
     * @return
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getTokenSync() {
        return TokenManager.getToken();
    }

    @ReactMethod
    public void getH5Token(Promise promise) {
        // An empty token takes the reject branch and a non-empty one resolves; H5TokenManager is
        // read again for each use rather than once.
        if (StringUtil.isEmpty(H5TokenManager.getToken())) {
            promise.reject(H5TokenManager.getToken());
        } else {
            promise.resolve(H5TokenManager.getToken());
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getH5TokenSync() {
        return H5TokenManager.getToken();
    }

    /**
     * 通知首页 RN 页面正在显示
     */
    public void RNPageShowing() {
        // Acts only while the current activity is a HomeActivity and does nothing otherwise;
        // without @ReactMethod it cannot be called from JavaScript, only from Java. The Bundle
        // carries the RN_IS_SHOWING marker as both key and value.
        if (getCurrentActivity() instanceof HomeActivity) {
            Bundle bundle = new Bundle();
            bundle.putString("RN_IS_SHOWING", "RN_IS_SHOWING");
            ((HomeActivity) getCurrentActivity()).eventOccur(bundle);
        }
    }

    @ReactMethod
    public void setUserInfoWorkMobile(String mobile, String mobile1, String mobile2, String mobile3) {
        // Each null argument is stored as an empty string, so this method never sets a work-mobile
        // field to null; the bean is changed in place, and later getUserInfo or getUserInfoSync
        // calls serialize the new values.
        UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile(mobile == null ? "" : mobile);
        UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile1(mobile1 == null ? "" : mobile1);
        UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile2(mobile2 == null ? "" : mobile2);
        UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile3(mobile3 == null ? "" : mobile3);
    }

    /**
     * 同步获取 聚合地址 是否显示
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getAggregateAddressVisible() {
        return UserInfoManager.getInstance().getAggregateAddressVisible();
    }

    /**
     * 同步获取 一键呼叫 是否显示
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getOneTouchCallVisible() {
        return UserInfoManager.getInstance().getOneTouchCallVisible();
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript finds the module through NativeModules by this exact name.
        return "UserInfoManagerModule";
    }
}
