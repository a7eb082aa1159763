/*
 * Fetches tasks from the task service and keeps the TaskStorage singleton in step with the
 * results. Each public call except getAllData returns a cold Observable that builds a JSON POST
 * body, sends it through ComRequestManager and relays the callback as onNext, onComplete or
 * onError, so nothing is sent until subscription. The two list pulls each have an instance flag
 * that answers an overlapping subscription with an empty list; the flag is cleared only in the
 * request's callback. A first page (pageStart 0) replaces the stored list and later pages merge
 * into it; claiming a task moves it between tabs.
 */
package com.elmelix.thirdtaskplatform.biz;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sf.utils.GsonUtils;
import com.elmelix.thirdtaskplatform.TaskConstant;
import com.elmelix.thirdtaskplatform.TaskConstant.TabType;
import com.elmelix.thirdtaskplatform.TaskConstant.TaskFirstType;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBeanResult;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.thirdtaskplatform.utils.SfServicePlatformLogUtils;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskRefreshOperation {
    /**
     * Set while a claimable-task request is in flight; it is per instance, so two
     * TaskRefreshOperation objects do not block each other.
     */
    private boolean isPullUnaccpteTaskStatus = false;
    /**
     * Same guard for getTaskList requests, independent of the flag above, so a market pull and a
     * status pull can run at the same time.
     */
    private boolean isPullTaskDetailByStatus = false;

    /**
     * Selector strings for generateHeader and generateParams: TASKMANAGER adds the sgs-username
     * header, TASKMARKET adds the oprId body field.
     */
    public static final String TASKMANAGER = "taskManger";
    public static final String TASKMARKET = "taskMarket";

    /**
     * Refreshes the first page of executing tasks in the background and then notifies storage
     * listeners; the list itself and any error are discarded.
     */
    public void getAllData() {
        // With pageStart 0 the fetched list replaces the stored executing tasks; subscribeOn and
        // observeOn put both the request work and the onNext callback on the io scheduler.
        getTaskList(TabType.TAB_DOINGTASK, 0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<List<ThirdTaskBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<ThirdTaskBean> taskList) {

                        // Also runs when the guard in getTaskList short-circuits with an empty
                        // list, so a change is posted even though storage was not touched.
                        TaskStorage.getInstance().postStorageChange();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取未接任务
     */
    public Observable<List<ThirdTaskBean>> getBillList(final TabType taskType, final int pageStart, final int pageEnd) {
        return Observable.create(new ObservableOnSubscribe<List<ThirdTaskBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ThirdTaskBean>> e) throws Exception {
                // A missing token or a pull already in flight yields one empty list and
                // completion, not an error, so subscribers cannot tell a skipped pull from an
                // empty market.
                if (isPullUnaccpteTaskStatus || TextUtils.isEmpty(H5TokenManager.getToken())) {
                    e.onNext(new ArrayList<ThirdTaskBean>());
                    e.onComplete();
                    return;
                }
                isPullUnaccpteTaskStatus = true;

                String host = TaskConstant.HOST_THIRDTASK;
                HashMap<String, String> header = generateHeader(TASKMARKET);
                header.put("token", H5TokenManager.getToken());
                // For TASKMARKET this map starts with oprId set to the courier's username; start
                // and end are passed through unchanged and page size is always 50.
                Map params = generateParams(TASKMARKET);
                params.put("start", pageStart);
                params.put("end", pageEnd);
                params.put("pageSize", 50);
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                final TaskFirstType firstType = taskType.getTaskType();
                String url;
                // Normal tasks go to the claimable-tasks endpoint; every other TaskFirstType takes
                // the fixed-task endpoint and also sends the courier's net code, a city code
                // derived from it and the username.
                if (firstType == TaskFirstType.TASK_NORMAL) {//普通任务
                    url = "/gsp/taskMarketRestService/getClaimableTasks";
                } else {//固定任务，添加 netcode
                    url = "/gsp/fixedTaskService/pullTaskList";
                    String netCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
                    params.put("deptCode", netCode);
                    params.put("cityCode", ComUserStringUtls.getCityCodeString(netCode));
                    params.put("userName",UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                }

                String sParams = gson.toJson(params);
                SfServicePlatformLogUtils.d("pullUnaccpteTask sParams" + sParams);
                // The path is passed through URLUtil.getTSUrl before use, and the body is the
                // bytes of the JSON string.
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setHost(host)
                        .setUrl(URLUtil.getTSUrl(url))
                        .setHeaders(header)
                        .setBodyParam(sParams.getBytes()), new ICallBack2() {
                    @Override
                    public void onSuccess(int status, String message) {
                        if (!StringUtils.isEmpty(message)) {
                            SfServicePlatformLogUtils.d("pullUnaccpteTask message : " + message);
                            // A null result emits no list but still completes below.
                            ThirdTaskBeanResult result = GsonUtils.json2Bean(message, ThirdTaskBeanResult.class);
                            if (result != null) {
                                List<ThirdTaskBean> taskList = result.getTaskDetailList();
                                // pageStart 0 means a fresh first page: the stored list for this
                                // first type is replaced and the tab's new-data marker cleared; a
                                // start of 50, for example, goes through mergeThirdTask instead.
                                if (pageStart == 0) {
                                    TaskStorage.getInstance().updateThirdTask(taskList, firstType);
                                    TaskStorage.getInstance().clearNewDataStatus(taskType);
                                } else {
                                    TaskStorage.getInstance().mergeThirdTask(taskList, firstType);
                                }
                                e.onNext(taskList);
                            }
                        }
                        // Completion and the flag reset happen on every success, including an
                        // empty body, which emits no list at all.
                        e.onComplete();
                        isPullUnaccpteTaskStatus = false;
                    }

                    @Override
                    public void onFailed(int status, String errorCode, String errorMsg, List<String> params) {
                        SfServicePlatformLogUtils.d("pullUnaccpteTask error %s %s", errorCode, errorMsg);
                        // Unlike getTaskList's failure path, a failed market pull empties the
                        // stored tasks for this tab and clears its marker before signalling the
                        // error, whose message is the error code.
                        TaskStorage.getInstance().clearThirdTask(taskType);
                        TaskStorage.getInstance().clearNewDataStatus(taskType);
                        e.onError(new Throwable(errorCode));
                        isPullUnaccpteTaskStatus = false;
                    }
                });
            }
        });
    }

    /**
     * 获取任务，参数:EXECUTING  进行中任务
     * COMPLETED  完成任务
     */
    public Observable<List<ThirdTaskBean>> getTaskList(final TabType taskType, final int pageStart, final int pageEnd) {
        return Observable.create(new ObservableOnSubscribe<List<ThirdTaskBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ThirdTaskBean>> e) throws Exception {
                // Same skip rule as getBillList, using its own flag.
                if (isPullTaskDetailByStatus || TextUtils.isEmpty(H5TokenManager.getToken())) {
                    e.onNext(new ArrayList<ThirdTaskBean>());
                    e.onComplete();
                    return;
                }
                isPullTaskDetailByStatus = true;

                String host = TaskConstant.HOST_THIRDTASK;
                HashMap<String, String> header = generateHeader(TASKMANAGER);
                header.put("token", H5TokenManager.getToken());
                Map params = generateParams(TASKMANAGER);
                params.put("start", pageStart);
                params.put("end", pageEnd);
                params.put("pageSize", 50);
                // Only TAB_DOINGTASK asks for EXECUTING; any other tab, not just a completed one,
                // requests COMPLETED.
                if (taskType.equals(TabType.TAB_DOINGTASK)) {
                    params.put("status", "EXECUTING");
                } else {
                    params.put("status", "COMPLETED");
                }
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.disableHtmlEscaping().create();
                String sParams = gson.toJson(params);
                SfServicePlatformLogUtils.d("pullTaskDetailByStatus sParams : %s.", sParams);
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setHost(host)
                        .setUrl(URLUtil.getTSUrl("/gsp/taskRestService/task/getDetailByStatus"))
                        .setHeaders(header)
                        .setBodyParam(sParams.getBytes()), new ICallBack2() {
                    @Override
                    public void onSuccess(int status, String message) {
                        if (!StringUtils.isEmpty(message)) {
                            SfServicePlatformLogUtils.d("pullTaskDetailByStatus message : " + message);
                            ThirdTaskBeanResult result = GsonUtils.json2Bean(message, ThirdTaskBeanResult.class);
                            if (result != null) {
                                List<ThirdTaskBean> taskList = result.getTaskDetailList();
                                // Storage is keyed by the TabType here, whereas getBillList keys
                                // it by the tab's TaskFirstType.
                                if (pageStart == 0) {
                                    TaskStorage.getInstance().updateThirdTask(taskList, taskType);
                                    TaskStorage.getInstance().clearNewDataStatus(taskType);
                                } else {
                                    TaskStorage.getInstance().mergeThirdTask(taskList, taskType);
                                }
                                e.onNext(taskList);
                            }
                        }
                        e.onComplete();
                        isPullTaskDetailByStatus = false;
                    }

                    @Override
                    public void onFailed(int status, String errorCode, String errorMsg, List<String> params) {
                        SfServicePlatformLogUtils.d("pullTaskDetailByStatus error %s %s", errorCode, errorMsg);
                        // Leaves stored tasks as they were; only the flag is reset.
                        e.onError(new Throwable(errorCode));
                        isPullTaskDetailByStatus = false;
                    }
                });
            }
        });
    }

    /**
     * 第三方任务平台  接单(普通任务)
     */
    public Observable<Boolean> getBill(final ThirdTaskBean task) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                // Without a token the claim reports false and sends nothing.
                if (TextUtils.isEmpty(H5TokenManager.getToken())) {
                    e.onNext(false);
                    return;
                }
                String host = TaskConstant.HOST_THIRDTASK;
                HashMap<String, String> header = generateHeader(TASKMARKET);
                header.put("token", H5TokenManager.getToken());
                Map params = generateParams(TASKMARKET);
                // Only the task id and oprId are sent; no other field of the bean is read.
                params.put("taskId",task.getTaskid());


                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.disableHtmlEscaping().create();
                String sParams = gson.toJson(params);
                SfServicePlatformLogUtils.d("getTaskOrder sParams" + sParams);
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setHost(host)
                        .setUrl(URLUtil.getTSUrl("/gsp/taskMarketRestService/claimTask"))
                        .setHeaders(header)
                        .setBodyParam(sParams.getBytes()), new ICallBack2() {
                    @Override
                    public void onSuccess(int status, String message) {
                        if (!StringUtils.isEmpty(message)) {
                            SfServicePlatformLogUtils.d("getTaskOrder message : " + message);
                            // Only a body of exactly "true" counts as claimed; any other text,
                            // such as "false" or a JSON object, gives false.
                            if (message.equals("true")) {
                                // Marks the task new under the doing tab and drops it from the
                                // unaccepted tab, so storage reflects the claim without refetching
                                // either list.
                                TaskStorage.getInstance().setNewDataStatus(TabType.TAB_DOINGTASK,task.getTaskid());
                                TaskStorage.getInstance().removeTaskFromList(TabType.TAB_UNACCEPTASK,task.getTaskid());
                                e.onNext(true);
                            } else {
                                e.onNext(false);
                            }
                        } else {
                            e.onNext(false);
                        }
                    }

                    @Override
                    public void onFailed(int status, String errorCode, String errorMsg, List<String> params) {
                        SfServicePlatformLogUtils.d("getTaskOrder error %s %s", errorCode, errorMsg);
                        e.onError(new Throwable(errorCode));
                    }
                });
            }
        });
    }

    /**
     * Fetches one task's detail by id and merges it into storage, emitting true once the response
     * body is non-empty even if it carried no task.
     */
    public Observable<Boolean> getTaskDetail(final String taskId) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                // Unlike the list pulls there is no token check or in-flight guard, so concurrent
                // detail fetches each send their own request.
                String host = TaskConstant.HOST_THIRDTASK;
                HashMap<String, String> headers = generateHeader(TASKMANAGER);
                headers.put("token", H5TokenManager.getToken());
                Map params = generateParams(TASKMANAGER);

                // The endpoint takes a list of ids, so the single id is wrapped in a one-element
                // list.
                List<String> taskIds = new ArrayList<>();
                taskIds.add(taskId);
                params.put("taskIds", taskIds);

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.disableHtmlEscaping().create();
                String sParams = gson.toJson(params);
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setHost(host)
                        .setUrl(URLUtil.getTSUrl("/gsp/taskRestService/task/detail"))
                        .setHeaders(headers)
                        .setBodyParam(sParams.getBytes()), new ICallBack2() {
                    @Override
                    public void onSuccess(int status, String message) {
                        if (!StringUtils.isEmpty(message)) {
                            SfServicePlatformLogUtils.d("getTaskDetail message : " + message);
                            ThirdTaskBeanResult result = GsonUtils.json2Bean(message, ThirdTaskBeanResult.class);
                            // Only the first entry is used; an empty or missing list skips the
                            // merge.
                            if (result != null && result.getTaskDetailList() != null
                                    && !result.getTaskDetailList().isEmpty()) {
                                ThirdTaskBean thirdTaskBean = result.getTaskDetailList().get(0);
                                TaskStorage.getInstance().mergeThirdTaskForMsg(thirdTaskBean);
                            }
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onFailed(int status, String errorCode, String errorMsg, List<String> params) {
                        SfServicePlatformLogUtils.d("getTaskDetail error %s %s", errorCode, errorMsg);
                        emitter.onError(new Throwable(errorCode));
                    }
                });
            }
        });
    }

    /**
     * Builds the body map; type must be non-null because equals is called on it, and TASKMANAGER
     * gets an empty map for callers to fill.
     */
    private HashMap<String, Object> generateParams(String type) {

        HashMap<String, Object> params = new HashMap<>();
        if (type.equals(TASKMARKET)) {
            params.put("oprId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        }


        return params;
    }

    /**
     * Builds the headers; only TASKMANAGER gets sgs-username, and callers add the token
     * afterwards, so every request carries a token header.
     */
    private HashMap<String, String> generateHeader(String type) {

        HashMap<String, String> headers = new HashMap<>();
        if (type.equals(TASKMANAGER)) {
            headers.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        }

        return headers;
    }
}
