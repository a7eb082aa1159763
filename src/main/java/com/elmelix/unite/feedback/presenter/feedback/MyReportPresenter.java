/*
 * Loads the current user's feedback reports page by page and fetches one report's detail, pushing
 * each result to a MyReportContract.View. Both queries follow the same path. A request map is
 * built when the Observable is subscribed and posted to a gateway route. The reply's success flag
 * and obj string are then read, and obj is turned into a bean with Gson. The bean is emitted, or
 * null whenever the flag is false, obj is empty or parsing throws. Each subscription goes into
 * mCompositeSubscription. View callbacks check mView, except the opening call in
 * queryFeedbackDetail, which needs an attached view.
 */
package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ErrorUtil;
import com.elmelix.unite.business.utils.HttpUtils;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.bean.FeedBackListbean;
import com.elmelix.unite.feedback.bean.MyReportListBean;
import com.elmelix.unite.mvpb.MvpbView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class MyReportPresenter implements MyReportContract.Presenter<MvpbView> {

    private MyReportContract.View mView;
    /**
     * Each query call adds its subscription to this set. The field is protected, so subclasses can
     * reach the subscriptions as a group.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void attachView(MyReportContract.View view) {
        mView = view;
    }

    @Override
    public void detachView(boolean isHideActivity) {
        // Subscriptions keep running after detach. Their callbacks drop results because of the
        // mView null checks.
        mView = null;
    }

    @Override
    public void queryFeedbackList(String pageNo, List<String> status) {
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<FeedBackListbean>() {
            @Override
            public void call(Subscriber<? super FeedBackListbean> subscriber) {
                // The capacity of 1 is only a hint; the map grows to hold the four entries put
                // below.
                Map<String, Object> map = new HashMap<>(1);
                map.put("requestChannel", "EOS-DOPS-APP");
                List<String> list = new ArrayList<>();
                // The employee list holds only the logged-in username, so the query asks for the
                // current user's own reports.
                list.add(UserInfoManager.getInstance().getUsername());
                map.put("reportEmpNoList", list);
                //要查询的页码
                map.put("pageNo", pageNo);
                // The caller's status list is sent unchanged as statusList.
                map.put("statusList", status);

                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/routeService/CX/queryFeedbackList"))
                        .setVersion("1.0")
                        .setBodyParam(HttpUtils.map2bytes(map)), new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String response) {
                        // Stays null unless the envelope says success and obj is a non-empty
                        // string that Gson can map.
                        FeedBackListbean feedBackListbean = null;
                        try {
                            JSONObject responseJ = new JSONObject(response);
                            // getBoolean throws if success is missing or not a boolean. The catch
                            // below then leaves the bean null.
                            if (responseJ.getBoolean("success")) {
                                String json = responseJ.getString("obj");
                                if (!StringUtil.isEmpty(json)) {
                                    feedBackListbean = GsonUtils.json2Bean(json, FeedBackListbean.class);
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed. The subscriber still gets
                            // onNext(null) and completes, so the view sees a null list, not the
                            // error path.
                            e.printStackTrace();
                        }
                        // Example: a reply with success false gives onNext(null) here, then
                        // onCompleted, and the view is handed null.
                        subscriber.onNext(feedBackListbean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        // Only a failed request reaches onError; a reply that arrives but cannot
                        // be parsed goes through onNext instead.
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        }).compose(RxUtils.<FeedBackListbean>applySchedulers())
                .subscribe(new Subscriber<FeedBackListbean>() {
                    @Override
                    public void onCompleted() {
                        if (mView == null) return;
                        mView.hideMsgProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // The toast text is fixed. showFeedbackList(null) matches the null a
                            // failed parse delivers, so the view gets null on both failure paths.
                            mView.showToast("系统异常，请重试");
                            mView.hideMsgProgress();
                            mView.showFeedbackList(null);
                        }
                        // The error is reported to ErrorUtil even when no view is attached.
                        ErrorUtil.error(e);
                    }

                    @Override
                    public void onNext(FeedBackListbean feedBackListbean) {
                        if (mView == null) return;
                        mView.hideMsgProgress();
                        // feedBackListbean may be null here, as traced above, and the view must
                        // accept that.
                        mView.showFeedbackList(feedBackListbean);
                    }
                }));
    }

    @Override
    public void queryFeedbackDetail(String jobId) {
        // mView is used without a null check, so this method must only be called while a view is
        // attached.
        mView.showMsgLoading("正在请求详情", true);
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<MyReportListBean>() {
            @Override
            public void call(Subscriber<? super MyReportListBean> subscriber) {
                Map<String, Object> map = new HashMap<>(1);
                // The detail is requested by the single jobId the caller passes in.
                map.put("jobId", jobId);

                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/routeService/CX/queryFeedbackDetail"))
                        .setVersion("1.0")
                        .setBodyParam(HttpUtils.map2bytes(map)), new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String response) {
                        // Same parse rule as the list query: null unless success is true and obj
                        // maps to a MyReportListBean.
                        MyReportListBean myReportListBean = null;
                        try {
                            JSONObject responseJ = new JSONObject(response);
                            if (responseJ.getBoolean("success")) {
                                String json = responseJ.getString("obj");
                                if (!StringUtil.isEmpty(json)) {
                                    myReportListBean = GsonUtils.json2Bean(json, MyReportListBean.class);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        subscriber.onNext(myReportListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        }).compose(RxUtils.<MyReportListBean>applySchedulers())
                .subscribe(new Subscriber<MyReportListBean>() {
                    @Override
                    public void onCompleted() {
                        if (mView == null) return;
                        mView.hideMsgProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideMsgProgress();
                            // Shows the throwable's own message, unlike the list query's fixed
                            // text.
                            mView.showToast(e.getMessage());
                        }
                        ErrorUtil.error(e);
                    }

                    @Override
                    public void onNext(MyReportListBean myReportListBean) {
                        if (mView == null) return;
                        mView.hideMsgProgress();
                        // A null detail, from an unsuccessful or unparsable reply, only hides the
                        // progress: there is no navigation and no message.
                        if (myReportListBean != null) {
                            mView.gotoDetail(myReportListBean);
                        }
                    }
                }));
    }
}
