/*
 * Wraps the bind, unbind and list calls. It turns raw response strings into checked results,
 * updates the courier user info held by UserInfoManager and records tracking events through
 * SfGatherHelper. bindSFer and unBindSFer chain a flatMap on the ApiGenerator observable.
 * findBindSFer parses the list response the same way. findBindSFerOfObservable sends the list
 * request through ComRequestManager's callback inside Observable.create. Both list methods turn an
 * empty body, a "null" body or a null result from GsonUtils.json2Array into an empty list.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.biz;

import android.text.TextUtils;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.api.BindUserApi;
import com.elmelix.unite.digitalplatform.module.mine.model.MyPartnerModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BindUserBiz {

    /**
     * 添加一线小哥
     */
    public static Observable<String> bindSFer(final String bindUsername) {
        // The username goes in the body as "bindUsername"; the response is treated as a JSON
        // object that must carry a netCode.
        return ApiGenerator.create(BindUserApi.class).bindSFer(new ComRequestConfig().setBodyParam("bindUsername", bindUsername)).flatMap(new Function<String, Observable<String>>() {
            @Override
            public Observable<String> apply(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString yields an empty string when netCode is absent, so a response
                    // without it takes the error branch rather than throwing.
                    String netCode = jsonObject.optString("netCode");
                    if (!TextUtils.isEmpty(netCode)) {
                        CourierUserInfoBean courierUserInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
                        // The same netCode is written as both netCode and deptCode, and the bound
                        // username becomes bindingEmpNum on the object returned by
                        // UserInfoManager.
                        courierUserInfoBean.setNetCode(netCode);
                        courierUserInfoBean.setDeptCode(netCode);
                        courierUserInfoBean.setBindingEmpNum(bindUsername);
                        Map<String, String> map = new HashMap<>();
                        map.put("netCode", netCode);
                        // belongDeptCode is read from the user info as it stands; it is not
                        // changed by this call.
                        map.put("belongDeptCode", courierUserInfoBean.getBelongDeptCode());
                        map.put("bindingEmpNum", bindUsername);
                        SfGatherHelper.trackEvent(AppContext.getAppContext(), "绑定一线小哥", BindUserBiz.class, map);
                        // On success the original response string is emitted unchanged, after the
                        // user info update and tracking event.
                        return Observable.just(result);
                    } else {
                        DigitalplatformLogUtils.d("%s", "=====ERROR=====接口:::/resource/digitalUser/bindSFer\n" +
                                "=====参数=====bindUsername: " + bindUsername + "\n=====错误结果=====result: " + result);
                        // A missing netCode becomes an AppDataException with an empty code and the
                        // raw result in its message.
                        return Observable.error(new AppDataException("", "解析数据异常: " + result));
                    }
                } catch (Exception e) {
                    // Any exception thrown in the try block, such as malformed JSON, is logged and
                    // mapped to the same AppDataException as a missing netCode.
                    DigitalplatformLogUtils.d("%s", "=====ERROR=====接口:::/resource/digitalUser/bindSFer\n" +
                            "=====参数=====bindUsername: " + bindUsername + "\n=====错误结果=====result: " + result);
                    return Observable.error(new AppDataException("", "解析数据异常: " + result));
                }
            }
        });
    }

    /**
     * 解绑一线小哥
     */
    public static Observable<String> unBindSFer(final String userName) {
        // Unlike bindSFer, the body key here is "username".
        return ApiGenerator.create(BindUserApi.class).unBindSFer(new ComRequestConfig().setBodyParam("username", userName)).flatMap(new Function<String, Observable<String>>() {
            @Override
            public Observable<String> apply(String result) {
                // The response is not inspected: whatever value reaches this function counts as an
                // unbind, so bindingEmpNum is always cleared to an empty string and the result is
                // passed through.
                SfGatherHelper.trackEvent(AppContext.getAppContext(), "解绑一线小哥", BindUserBiz.class);
                UserInfoManager.getInstance().getCourierUserInfo().setBindingEmpNum("");
                return Observable.just(result);
            }
        });
    }

    /**
     * 查看绑定一线小哥集合
     */
    public static Observable<List<MyPartnerModel>> findBindSFer(final String type,
                                                                final String empNum,
                                                                final String startDate,
                                                                final String endDate) {

        // empNum is sent under the body key "username", next to the date range and type.
        ComRequestConfig config = new ComRequestConfig()
                .setUrl("/resource/digitalUser/findBindSFer")
                .setBodyParam("startDate", startDate)
                .setBodyParam("endDate", endDate)
                .setBodyParam("type", type)
                .setBodyParam("username", empNum);
        return ApiGenerator.create(BindUserApi.class).findBindSFer(config).flatMap(new Function<String, Observable<List<MyPartnerModel>>>() {
            @Override
            public Observable<List<MyPartnerModel>> apply(String result) {
                // The raw ArrayList serves as the empty-result fallback and is cast to
                // List<MyPartnerModel> on return.
                ArrayList list = new ArrayList<>();
                // Example: a body of "" or the literal text "null" emits an empty list without
                // calling the JSON parser.
                if (TextUtils.isEmpty(result) || "null".equals(result)) {
                    return Observable.just((List<MyPartnerModel>) list);
                } else {
                    List bindSFerList = GsonUtils.json2Array(result, MyPartnerModel.class);
                    // If json2Array returns null, the empty fallback list is emitted instead, so
                    // subscribers get a list rather than null.
                    return Observable.just((bindSFerList == null ? list : bindSFerList));
                }
            }
        });
    }

    /**
     * 查看绑定一线小哥集合
     */
    public static Observable<List<MyPartnerModel>> findBindSFerOfObservable(final String type,
                                                                            final String empNum,
                                                                            final String startDate,
                                                                            final String endDate) {
        // The request is only sent when the Observable is subscribed, and each subscription sends
        // its own POST; emission waits for the ICallBack callbacks.
        return Observable.create(new ObservableOnSubscribe<List<MyPartnerModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MyPartnerModel>> emitter) throws Exception {

                ComRequestConfig requestConfig = new ComRequestConfig()
                        .setUrl("/resource/digitalUser/findBindSFer")
                        .setBodyParam("type", type)
                        .setBodyParam("username", empNum)
                        .setBodyParam("startDate", startDate)
                        .setBodyParam("endDate", endDate);
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int requestCode, String result) {
                        // Parsed items are copied into a new list, so the emitted list is never
                        // null, even when parsing yields null.
                        List list = new ArrayList();
                        if (TextUtils.isEmpty(result) || "null".equals(result)) {
                            // no data: emit the empty list
                        } else {
                            List bindSFerList = GsonUtils.json2Array(result, MyPartnerModel.class);
                            if (bindSFerList != null) {
                                list.addAll(bindSFerList);
                            }
                        }
                        // A successful callback emits exactly one list and then completes.
                        emitter.onNext(list);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int requestCode, String errorCode, String errorMsg) {
                        // The log records type and username but not the date range, along with the
                        // server's error code and message.
                        DigitalplatformLogUtils.d("%s", "=====ERROR=====接口:::/resource/digitalUser/findBindSFer\n" +
                                "=====参数=====type: " + type + ", username: " + empNum + "\n=====错误结果=====errorCode: " + errorCode +
                                ", errorMsg:" + errorMsg + "\n");
                        // The failure is passed on as an AppDataException that carries the
                        // server's error code and message.
                        emitter.onError(new AppDataException(errorCode, errorMsg));
                    }

                });
            }
        });
    }
}
