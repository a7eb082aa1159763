/*
 * Wraps user-profile HTTP calls as RxJava 1 Observables, each sending one POST through
 * ComRequestManager when subscribed. Paths go to the TS or O2O service through URLUtil, and the
 * signature upload also prefixes the HTTP host. Success forwards a parsed UserInfoBean or the raw
 * result string, and failure forwards an AppDataException or BaseException with the server code.
 * authorizeO2O also attaches its result to the user bean in UserInfoManager.
 */
package com.elmelix.unite.comuser.model.impl;

import com.google.gson.JsonParseException;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.LogUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.IUserModel;
import com.elmelix.unite.comuser.model.bean.UserInfoBean;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * Has no fields, so instances hold no state, and each Observable sends a fresh request per
 * subscription.
 */
public class UserModelImpl implements IUserModel {


    /**
     * 异步获取用户信息
     *
     * @param buid 用户编号
     */
    @Override
    public Observable<UserInfoBean> getUserInfoAsync(final String buid) {
        return Observable.create(new Observable.OnSubscribe<UserInfoBean>() {
            @Override
            public void call(final Subscriber<? super UserInfoBean> subscriber) {
                final HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("buid", buid);
                // Only buid goes into the body, posted to the TS mixed-resource endpoint.
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/resource/mixRes/getMixResource")).setBodyParam("buid", buid), new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        LogUtils.d("LoginModelImpl getUserInfo onResponseDataSuccess resp=" + result);
                        UserInfoBean bean = GsonUtils.json2Bean(result, UserInfoBean.class);
                        // json2Bean returning null becomes a JsonParseException, so subscribers
                        // never receive a null bean.
                        if (bean != null) {
                            subscriber.onNext(bean);
                        } else {
                            subscriber.onError(new JsonParseException("getUserInfo is null"));
                        }
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        LogUtils.d("LoginModelImpl getUserInfo DataFail errCode=" + errorCode + ",errMsg=" + errorMsg);
                        // Failures here use BaseException, while the other methods use
                        // AppDataException.
                        subscriber.onError(new BaseException(errorCode, errorMsg));
                    }
                });
            }
        });
    }

    @Override
    public Observable<UserInfoBean> updateUserInfoAsync(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<UserInfoBean>() {
            @Override
            public void call(Subscriber subscriber) {
                // The caller's params map is sent unchanged as the body, and the parsed bean is
                // emitted even if parsing gave null.
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getO2OUrl("/o2o-user/manager/updateUserAttribute")).setBodyParam(params)
                        , new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        UserInfoBean bean = GsonUtils.json2Bean(result, UserInfoBean.class);
                        subscriber.onNext(bean);
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        });
    }

    /**
     * O2O鉴权用户信息接口
     *
     * @param mobile 手机号
     * @param code   动态验证码
     */
    @Override
    public Observable<UserInfoBean> authorizeO2O(final String mobile, final String code, final String empNo) {
        return Observable.create(new Observable.OnSubscribe<UserInfoBean>() {
            @Override
            public void call(final Subscriber<? super UserInfoBean> subscriber) {
                // Sends mobile, the SMS code as smsCode, and empNo to the TS authorize endpoint.
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/resource/mixRes/authorize"))
                        .setBodyParam("mobile", mobile)
                        .setBodyParam("smsCode", code)
                        .setBodyParam("empNo", empNo)
                        , new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        UserInfoBean bean = GsonUtils.json2Bean(result, UserInfoBean.class);
                        // The O2O result is set on the bean looked up by mobile. The bean from a
                        // second lookup with the same key is then saved as the current user before
                        // emission.
                        UserInfoManager.getInstance().getUserBean(mobile).setO2oRes(bean);
                        UserInfoManager.getInstance().setUserBean(UserInfoManager.getInstance().getUserBean(mobile));
                        subscriber.onNext(bean);
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> isO2OUserNeedSupplier(final String userId) {
        final HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("userId", userId);

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber subscriber) {
                // Only userId is sent, and the raw response string is emitted for the caller to
                // interpret.
                ComRequestManager.sendPostHttpRequest(
                        new ComRequestConfig().setUrl(URLUtil.getO2OUrl("/o2o-user/manager/isNeedSupplier")).setBodyParam("userId", userId)
                        , new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        subscriber.onNext(result);
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        });
    }

    /**
     * 获取用户注册的供应商提交信息
     *
     * @param userId 注册用户id
     */
    @Override
    public Observable<String> getSupplierStatus(final String userId) {
        final HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("userId", userId);

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber subscriber) {
                // Same shape as isO2OUserNeedSupplier but a different O2O path; the result string
                // is passed through unparsed.
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getO2OUrl("/o2o-user/manager/getSupplierStatus"))
                        .setBodyParam("userId", userId), new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        subscriber.onNext(result);
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        });
    }

    /**
     * 上传职责规章制度电子签名
     */
    @Override
    public Observable<String> sumitUserRules(String userId, String fullName, HashMap<String, String> headers) {
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The caller's headers are attached, and the body carries only fullName under the
                // key "username".
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                                .setUrl(getHostUrl("/rmds/resUser/uploadSignInfo"))
                                .setHeaders(headers).setBodyParam("username", fullName)

                        , new ICallBack() {
                            @Override
                            public void onSuccess(int taskId, String result) {
                                subscriber.onNext(result);
                                // Unlike the other methods in this class, this one completes after
                                // its single result.
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailed(int taskId, String errorCode, String errorMsg) {
                                subscriber.onError(new AppDataException(errorCode, errorMsg));
                            }
                        });
            }
        });
    }

    /**
     * Puts the HTTP host in front of the TS-prefixed path, so a relative path such as
     * "/rmds/resUser/uploadSignInfo" becomes an absolute URL.
     */
    private String getHostUrl(String url) {
        return HostManagerUtil.getHostHttpHost() + URLUtil.getTSUrl(url);
    }
}
