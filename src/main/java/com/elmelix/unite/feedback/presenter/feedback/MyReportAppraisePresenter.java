/*
 * Loads the tag list for rating a report and submits a rating, each as a ComRequestManager
 * callback request wrapped in an RxJava observable. Both run with RxUtils' schedulers and are kept
 * in one CompositeSubscription. Results reach the view set by attachView; detachView nulls it, and
 * each handler checks before use. Tag JSON arrives as a string and is turned into LabTagBean
 * objects on the subscriber side, so parse problems yield an empty list rather than an error.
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
import com.elmelix.unite.feedback.bean.AppraiseBean;
import com.elmelix.unite.feedback.bean.LabTagBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class MyReportAppraisePresenter implements MyReportAppraiseContract.Presenter<MyReportAppraiseContract.View> {

    private MyReportAppraiseContract.View mView;

    /**
     * Both methods add to it without clearing it, so repeated calls run side by side.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();


    @Override
    public void attachView(MyReportAppraiseContract.View view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        mView = null;
    }


    @Override
    public void getLabTag() {


        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ComRequestManager.sendGetHttpRequest(
                        new ComRequestConfig()
                                .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/routeService/get/CX/queryTagList"))
                                .setVersion("1.0")
                        , new ICallBack() {
                            @Override
                            public void onSuccess(int taskId, String json) {
                                // Stays null unless success is true and obj is non-empty, and a
                                // reply that fails to parse is printed and also leaves it null.
                                String list=null;
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    if (jsonObject.getBoolean("success")) {
                                        String objStr = jsonObject.getString("obj");
                                        if (!StringUtil.isEmpty(objStr)) {
                                            list=objStr;
                                        }
                                    }
                                } catch (Exception e) {
                                   e.printStackTrace();
                                }
                                // null is emitted rather than an error, so the subscriber still
                                // runs and the view gets an empty list.
                                subscriber.onNext(list);

                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailed(int taskId, String errorCode, String errorMsg) {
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
                        // Request failures go only to ErrorUtil, so the view is not told and
                        // initLabTag is not called.
                        ErrorUtil.error(e);
                    }

                    @Override
                    public void onNext(String result) {
                        // Starts empty, so an empty result or a Gson failure still gives
                        // initLabTag a list.
                        List<LabTagBean>  list = new ArrayList<>();
                        try {
                            if (!StringUtil.isEmpty(result)){
                                 list = GsonUtils.json2Array(result, LabTagBean.class);
                            }
                        } catch (Exception e) {
                         e.printStackTrace();
                        }finally {
                            // The finally block hands the list to the view whether or not parsing
                            // succeeded.
                            if (mView != null) {
                                mView.initLabTag(list);
                            }
                        }
                    }
                }));

    }

    @Override
    public void commitAppraise(AppraiseBean appraiseBean) {


        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                //请求
                Map<String, Object> map = new HashMap<>(1);
                // The initial capacity of 1 is only a sizing hint, and the HashMap grows as the
                // eight keys go in.
                map.put("jobId",appraiseBean.getJobId());
                map.put("grade",appraiseBean.getGrade());
                map.put("remark",appraiseBean.getRemark());
                map.put("resolveStatus",appraiseBean.getResolveStatus());
                map.put("reportEmpNo",appraiseBean.getReportEmpNo());
                map.put("reportChannel",appraiseBean.getReportChannel());
                map.put("reportTm",appraiseBean.getReportTm());
                List<Object> tagList = new ArrayList<>();
                // tagList is always sent, as an empty list when the bean has none, and its entries
                // are copied into a new list.
                if(appraiseBean.getTagList()!=null){
                    tagList.addAll(appraiseBean.getTagList());
                }
                map.put("tagList",tagList);

                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                                .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/addEvaluate"))
                                .setVersion("1.0")
                                .setBodyParam(HttpUtils.map2bytes(map))
                        , new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String response) {
                        // The response body is not read, so any success callback becomes "true".
                        subscriber.onNext("true");

                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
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
                        // Every failure shows the same network-error text and is then passed to
                        // ErrorUtil.
                        if (mView != null) {
                            mView.showCommitResult("网络错误，评价失败！");
                        }

                        ErrorUtil.error(e);
                    }

                    @Override
                    public void onNext(String result) {
                        if (mView == null) {
                            return;
                        }
                        // Only the exact string "true" counts as success.
                        if (result.equals("true")){
                            mView.showCommitResult("感谢支持！");
                        }else {
                            mView.showCommitResult("评价失败！");
                        }
                    }
                }
       ));

    }
}
