/*
 * Deletes one feedback report through the gateway and tells the attached view how it went.
 * deleteReport wraps the gateway callback in an Rx Observable. The request map is built and sent
 * only when the subscribe call below runs. A response whose success flag is set is emitted as is.
 * Any other outcome becomes an AppDataException, whose message the view shows as a toast. The view
 * lives in mView between attachView and detachView, and each view callback checks it for null, so
 * a result that arrives after detaching is dropped.
 */
package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.bean.HttpResultBean;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.HttpUtils;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * desc   : 我的上报详情
 */

public class MyReportDetailPresenter implements MyReportDetailContract.Presenter<MyReportDetailContract.View> {

    /**
     * Set by attachView and cleared by detachView. While it is null, results from a delete still
     * in flight are ignored.
     */
    private MyReportDetailContract.View mView;

    @Override
    public void attachView(MyReportDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView(boolean isRetainInstance) {
        // Only the reference is dropped. The subscription made in deleteReport is not kept, so a
        // delete already sent still finishes; its callbacks just find mView null.
        mView = null;
    }

    @Override
    public void deleteReport(String id) {
        // The body runs once for each subscription, so the user info and timestamp are read when
        // subscribe is called, not when the Observable is built.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Map<String, Object> map = new HashMap<>();
                // jobId
                map.put("jobIds", id);
                map.put("operateType", "OW10");
                //操作工号
                map.put("operateEmpNo", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                //备注
                map.put("operateRemark", "");
                //操作营业部
                map.put("operateDept", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                //操作渠道
                map.put("operateChannel", "EOS-DOPS-APP");
                //时间
                map.put("operateTm", DateUtils.getDateTime());

                // The map is serialized by HttpUtils.map2bytes and posted as the body to the
                // handleFeedback route, with version 1.0.
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/routeService/CX/handleFeedback"))
                        .setVersion("1.0")
                        .setBodyParam(HttpUtils.map2bytes(map)), new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String response) {
                        ComCourierLogUtils.d("deleteReport success : %d", response);
                        // The gateway's obj is the routed service's own answer; only its success
                        // flag tells that the report was deleted.
                        try {
                            HttpResultBean result = new HttpResultBean(response);
                            if (!result.isSuccess()) {
                                // The envelope's own error code and message are passed on, so the
                                // toast in onError shows the server's text.
                                subscriber.onError(new AppDataException(result.getErrCode(), result.getMessage()));
                                return;
                            }
                        } catch (JSONException e) {
                            // A body that cannot be parsed as the result envelope counts as a
                            // failure too, carrying only the parser's message.
                            subscriber.onError(new AppDataException(e.getMessage()));
                            return;
                        }
                        // Reached only when the envelope's success flag is set. The raw response
                        // is emitted, but onNext does not read it.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        ComCourierLogUtils.e("deleteReport taskId : %d, errorCode : %s, msg : %s", taskId, errorCode, errorMsg);
                        // Transport or gateway failures arrive here, with no response body to
                        // inspect.
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        }).compose(RxUtils.<String>applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only AppDataException produces a toast. Any other Throwable reaching
                        // this subscriber is ignored without a message.
                        if (e instanceof AppDataException) {
                            if (mView != null) {
                                mView.showToast(((AppDataException) e).getErrMsg());
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (mView == null) {
                            return;
                        }
                        // The view hears of a successful delete through uploadSuccess. No data
                        // from the response is handed over.
                        mView.uploadSuccess();
                    }
                });
    }
}
