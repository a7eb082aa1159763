/*
 * Queries the server for a count of unpaid pickup bills for the logged-in operator and exposes it
 * as an RxJava Observable of Integer. Each subscription builds a JSON body from the username and a
 * start/end date range, posts it through ComRequestManager, and passes the callback results into
 * the emitter. A successful, parseable reply yields one value followed by completion. An empty or
 * literal "null" reply, or unparseable JSON, completes with no value, and a request failure ends
 * in onError.
 */
package com.elmelix.unite.digitalplatform.module.homepage.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.util.DateUtils;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXUnpayCountBiz {
    public static final String WXUNPAY_URL = "/sgs-st/queryService/getUnpaidPickupWxBillCountByEmpAndTime";
    /**
     * Literal text the server can send back for an absent body; it is handled the same way as a
     * Java null result.
     */
    public static final String BACK_NULL = "null";

    public static Observable<Integer> getWXUService() {
        // Observable.create is cold, so nothing is sent until someone subscribes, and every new
        // subscriber triggers its own POST.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                Map<String, String> map = new HashMap<>();
                map.put("oprId", UserInfoManager.getInstance().getUsername());
                map.put("startDate", DateUtils.getSectionDate(null, 0, -2, "yyyy-MM-dd 00:00:00"));
                map.put("endDate", DateUtils.formatTime(System.currentTimeMillis()));
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                String bodyJson = gson.toJson(map);
                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl(WXUNPAY_URL))
                        .setBodyParam(bodyJson.getBytes());

                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int requestId, String result) {
                        if(result == null || result.equals(BACK_NULL)) {
                            emitter.onComplete();
                            return;
                        }
                        UpdateModuleLogUtils.d("getWXUService onSuccess : " + result);
                        try {
                            JSONObject jsonobj = new JSONObject(result);
                            // optInt returns 0 when wxBillCount is missing or not numeric, so such
                            // a reply emits 0 rather than failing.
                            int wxUnpayCount = jsonobj.optInt("wxBillCount");
                            emitter.onNext(wxUnpayCount);
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int requestId, String errorCode, String errorMsg, List<String> errorDetails) {
                        UpdateModuleLogUtils.d("getWXUService onFailed:" + errorMsg);
                        // Only errorMsg is carried into the error, so subscribers see just that
                        // message text.
                        emitter.onError(new Throwable(errorMsg));
                    }
                });
            }
        });
    }
}
