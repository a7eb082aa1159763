/*
 * Sends client-sort feedback, converts existing feedback and loads problem types, each by wrapping
 * one callback request of ComRequestManager in an RxJava observable. The two write methods build a
 * parameter map that mixes caller values with the logged-in courier's user name, net code and area
 * code. They post the map and turn the callback into onNext or an AppDataException. They subscribe
 * themselves with RxUtils' schedulers and report to the view, which may be null after detachView.
 * getProblemClass instead returns its observable unsubscribed, leaving threads and handling to the
 * caller.
 */
package com.elmelix.unite.feedback.presenter.feedback;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sf.utils.GsonUtils;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.bean.HttpResultBean;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.HttpUtils;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.bean.AddFeedbackRequest;
import com.elmelix.unite.feedback.bean.ProblemClassBean;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class FeedbackClientSortPresenterImpl implements FeedbackClientSortContract.Presenter {
    /**
     * Set by attachView and nulled by detachView, and each use in this class checks it for null
     * first.
     */
    private FeedbackClientSortContract.View mView;

    @Override
    public void attachView(FeedbackClientSortContract.View view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        mView = null;
    }


    @Override
    public void sendFeedbackHttpRequest(AddFeedbackRequest  bean){
        // Nothing is sent until the subscribe call at the end of this chain.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ComCourierLogUtils.d("uploadImg FeedBack 销帮类->  sendFeedbackRequest:"+ bean.toString());
                Map<String, Object> map = new HashMap<>();
                map.put("custName", bean.getCustName());
                map.put("custAccount", bean.getCustAccount());
                map.put("feedbackContent", bean.getFeedbackContent());
                map.put("reportChannel", bean.getReportChannel());
                map.put("reportTm", bean.getReportTm());
                // The courier's net code fills both custDeptoperateTypeCode and reportDeptCode,
                // and custContactName and custContactTel reuse the customer name and account.
                map.put("custDeptoperateTypeCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                map.put("operateType", bean.getOperateType());
                map.put("reportEmpNo", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                map.put("reportDeptCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                map.put("regionCode", UserInfoManager.getInstance().getCourierUserInfo().getAreaCode());
                map.put("custContactName", bean.getCustName());
                map.put("custContactTel", bean.getCustAccount());
                map.put("feedbackTypeFirstCode", bean.getFeedbackTypeFirstCode());
                map.put("feedbackTypeSecondCode", bean.getFeedbackTypeSecondCode());
                map.put("feedbackTypeThirdCode", bean.getFeedbackTypeThirdCode());
                // When custCard is null or empty, the key is left out of the body entirely rather
                // than sent empty.
                if(!TextUtils.isEmpty(bean.getCustCard())){
                    map.put("custCard", bean.getCustCard());
                }
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                                .setUrl(URLUtil.getTSUrl( "/sgs-gateway-sync/syncquery/addFeedback"))
                                .setVersion("1.0")
                                .setBodyParam(HttpUtils.map2bytes(map))
                        , new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String json) {
                        ComCourierLogUtils.d("sendFeedbackHttpRequest success : %d",json);

                        // The raw response is passed on unparsed, so any reply the request manager
                        // treats as success ends in uploadSuccess.
                        subscriber.onNext(json);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        ComCourierLogUtils.e("sendFeedbackHttpRequest taskId : %d, errorCode : %s, msg : %s", taskId, errorCode, errorMsg);
                        // Wrapping the failure in AppDataException is what lets the subscriber
                        // below show the server's message.
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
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
                // Errors of any other type end silently, with no toast.
                if(e instanceof AppDataException ){
                    if(mView !=null){
                        mView.showToast(((AppDataException) e).getErrMsg());
                    }
                }
            }

            @Override
            public void onNext(String result) {
                if(mView == null ){
                    return;
                }
                mView.uploadSuccess();
            }
        });
    }


    @Override
    public boolean isValidDescription(String  description) {
        // The length is read before the view check, so a null description throws even when no view
        // is attached.
        int len = description.length();
        boolean isChinese = StringUtil.isChinese(description);
        // With no view there is nowhere to show the reason, so the text is rejected without a
        // message.
        if(mView == null){
            return false;
        }

        // Checks run in this order and stop at the first failure. For example, 15 characters give
        // the too-short message and 201 give the too-long message, while 200 characters that
        // include Chinese pass.
        if (len  <  20) {
            mView.showToast("请输入内容不少于20字");
            return false;
        }
        if (len  >  200) {
            mView.showToast("请输入内容小于200字");
            return false;
        }

        if (!isChinese) {
            mView.showToast("请输入完整问题描述，须包含汉字");
            return false;
        }
        return true;
    }

    @Override
    public void changeFeedback(String jobId, String  remark) {
        // As in sendFeedbackHttpRequest, the request goes out when the chain below subscribes, and
        // success reaches the view as uploadSuccess.
        Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                Map<String, Object> map = new HashMap<>();
                // The single jobId goes under the key jobIds. operateType and operateChannel are
                // fixed values, and operateTm is the current time from DateUtils.
                map.put("jobIds", jobId);
                map.put("operateType", "OT02");
                map.put("operateEmpNo", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                map.put("operateRemark", remark);
                map.put("operateDept", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                map.put("operateChannel", "EOS-DOPS-APP");
                map.put("operateTm", DateUtils.getDateTime());

                ComCourierLogUtils.d("uploadImg FeedBack 销帮类->  changeFeedback:"+ map.toString());
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                                .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/routeService/CX/handleFeedback"))
                                .setVersion("1.0")
                                .setBodyParam(HttpUtils.map2bytes(map))
                        , new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String json) {
                        ComCourierLogUtils.d("changeFeedback success : %d",json);
                        // The gateway's obj is the routed service's own answer; only its success
                        // flag tells that the change was taken.
                        try {
                            HttpResultBean result = new HttpResultBean(json);
                            if (!result.isSuccess()) {
                                subscriber.onError(new AppDataException(result.getErrCode(), result.getMessage()));
                                return;
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is reported with the parser's
                            // message.
                            subscriber.onError(new AppDataException(e.getMessage()));
                            return;
                        }

                        subscriber.onNext(json);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        ComCourierLogUtils.e("changeFeedback taskId : %d, errorCode : %s, msg : %s", taskId, errorCode, errorMsg);
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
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
                        if(e instanceof AppDataException ){
                            if(mView !=null){
                                mView.showToast(((AppDataException) e).getErrMsg());
                            }
                        }
                    }


                    @Override
                    public void onNext(String result) {
                        if(mView == null ){
                            return;
                        }
                        mView.uploadSuccess();
                    }
                });
    }

    @Override
    public Observable<List<ProblemClassBean>> getProblemClass() {
        // The request goes out on each subscription, on whatever thread subscribes, since no
        // schedulers are applied here.
        return Observable.create(new Observable.OnSubscribe<List<ProblemClassBean>>() {
            @Override
            public void call(Subscriber<? super List<ProblemClassBean>> subscriber) {
                ComRequestManager.sendGetHttpRequest(new ComRequestConfig()
                                .setUrl("/sgs-gateway-sync/routeService/get/CX/getAllTypeCode")
                                ,
                        new ICallBack2() {
                            @Override
                            public void onSuccess(int taskId, String json) {
                                FeedbackLogUtils.d("问题类型集合 集合 %s", json);
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // A false success flag or an empty obj emits nothing and just
                                    // completes, so callers can see an empty stream rather than an
                                    // empty list.
                                    if (jsonObject.getBoolean("success")) {
                                        String objStr = jsonObject.getString("obj");
                                        if (!StringUtil.isEmpty(objStr)) {
                                            List<ProblemClassBean> items = GsonUtils.json2Array(objStr, new TypeToken<List<ProblemClassBean>>(){});
                                            subscriber.onNext(items);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A missing success or obj key, bad JSON or a Gson failure is
                                    // logged and passed to onError.
                                    FeedbackLogUtils.e(e);
                                    subscriber.onError(e);
                                } finally {
                                    // Completion is signalled however the parsing ended.
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onFailed(int taskId, String errorCode, String errorMsg, List<String> errorList) {
                                FeedbackLogUtils.d("问题类型集合 %s %s", errorCode, errorMsg);
                                subscriber.onError(new AppDataException(errorCode, errorMsg));
                            }
                        });
            }
        });
    }

}
