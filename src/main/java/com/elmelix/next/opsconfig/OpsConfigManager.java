/*
 * Pulls operations configuration rows for the logged-in courier from a server endpoint, stores
 * them in a local Room table, and answers lookups from that table. getOpsConfig runs
 * opsConfigUpdate on the io scheduler, either at once or after a random delay. A non-empty result
 * replaces the table through updateOpsConfigTable, and a failure schedules another delayed pull.
 * The failure counter, the start time of the last attempt and the success flag are shared across
 * these pulls, and check reports them as a tracking event. init resets the counter and the flag
 * and starts the first pull; the two query methods only read the table.
 */
package com.elmelix.next.opsconfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sf.utils.GsonUtils;
import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.opsconfig.dao.OpsConfigDao;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.next.opsconfig.result.ResultBean;
import com.elmelix.next.opsconfig.utils.OpsConfigLogUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class OpsConfigManager {
    /**
     * 调用接口失败次数每达到MAX_REPEAT_COOUNT的整数倍时,上报一次埋点数据,供排查日志使用
     */
    public static final int MAX_REPEAT_COOUNT = 5;
    public static final String OPSCONFIG_URL = "/gsp/applicationServer/dispositionList";
    public static final String BACK_NULL = "null";

    /**
     * Counts failed pulls since the last init. A successful pull doesn't reset it, so the count
     * reported on success includes earlier failures.
     */
    private int repeatCount = 0;
    /**
     * Set again at the start of every attempt, including retries, so the delay reported on success
     * covers only the last attempt's random wait and request.
     */
    private long pullTime = 0;//上次拉取时间
    /**
     * Read from other threads via isSuccess(). Set false at every 5th failed pull and true again
     * only by a successful pull or init(); the retries leave it as it is.
     */
    private volatile boolean isSuccess = true;
    private OpsConfigDao opsConfigDao;

    /**
     * Runs once, when the holder class is first initialised by getInstance; the DAO fetched here
     * is kept for the life of the process.
     */
    private OpsConfigManager() {
        // ops config db
        opsConfigDao = OpsConfigStoreHelper.getInstance().getRoomDB().getOpsConfigDao();
    }

    /**
     * The JVM initialises this holder lazily and only once, so the single instance is created
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final OpsConfigManager INSTANCE = new OpsConfigManager();
    }

    public static OpsConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取OPS 配置开关信息
     *
     * @param isForce true:立即拉取 false：随机延迟后拉取
     */
    public void getOpsConfig(boolean isForce) {
        pullTime = System.currentTimeMillis();
        OpsConfigLogUtils.d("getOpsConfig repeat time %s, %s", String.valueOf(repeatCount), String.valueOf(isForce));

        Observer<List<DispositionMsgDto>> netWorkObserver = new Observer<List<DispositionMsgDto>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<DispositionMsgDto> list) {
                // Success is marked before the table is touched, so isSuccess already reads true
                // while rows are still being written.
                isSuccess = true;
                // An empty answer leaves the stored rows as they are; only a non-empty list clears
                // and replaces them.
                if (list == null || list.isEmpty()) {
                    OpsConfigLogUtils.d("ops visit success,data is null!");
                    check(true, "null");
                } else {
                    updateOpsConfigTable(list);
                    check(true, "full");
                }
            }

            // Every failure, including the not-logged-in error, schedules another pull after a
            // random delay, so pulls keep repeating until one succeeds.
            @Override
            public void onError(Throwable e) {
                OpsConfigLogUtils.e(e);
                // With MAX_REPEAT_COOUNT at 5, failures 5, 10, 15 and so on set the flag to false
                // and send one failure event; failures 1 to 4 and 6 to 9 are only logged.
                repeatCount++;
                if (repeatCount % MAX_REPEAT_COOUNT == 0) {
                    isSuccess = false;
                    check(false, "null");
                }
                //持续获取OPS 开关
                getOpsConfig(false);
            }

            @Override
            public void onComplete() {
            }
        };

        // A forced pull sends the request at once; otherwise a timer waits first, and both paths
        // feed the same observer. nextInt(5) yields 0 to 4, which the modulo leaves unchanged, so
        // the wait is 1 to 5 seconds; for example, 3 gives a 4 second wait.
        if (isForce) {
            opsConfigUpdate().subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(netWorkObserver);
        }else{
            // 随机延迟1到5秒后拉取
            Observable.timer(new Random().nextInt(5) % 5 + 1, TimeUnit.SECONDS)
                    .flatMap(new Function<Long, ObservableSource<List<DispositionMsgDto>>>() {
                        @Override
                        public ObservableSource<List<DispositionMsgDto>> apply(Long aLong) throws Exception {
                            // The request is built only when the timer fires, so the login check
                            // and user fields are read at that moment.
                            return opsConfigUpdate();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(netWorkObserver);
        }
    }

    /**
     * @return 当前是否请求成功(true:成功)
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * 由调用者初始化
     * 1. 重置状态并立即进行一次拉取
     */
    public void init() {
        // Clears the failure state before the forced pull, so the counter starts again from zero
        // and the every-fifth-failure rule restarts.
        isSuccess = true;
        repeatCount = 0;
        getOpsConfig(true);
    }

    /**
     * 执行拉取新ops配置信息
     *
     * @return 拉取到的配置列表
     */
    private Observable<List<DispositionMsgDto>> opsConfigUpdate() {
        // Each subscription sends one POST. The emitter is finished from the HTTP callback, so the
        // Observable ends only when that callback arrives.
        return Observable.create(new ObservableOnSubscribe<List<DispositionMsgDto>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<DispositionMsgDto>> e) throws Exception {

                // A logged-out state is reported as an error, so getOpsConfig counts it as a
                // failure and retries.
                if (!UserInfoManager.getInstance().isCourierLogin()) {
                    OpsConfigLogUtils.d("unlogin");
                    e.onError(new Throwable("unlogin"));
                    return;
                }

                String deptCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();

                Map<String, Object> params = new HashMap<>();
                params.put("username",
                        UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                params.put("deptCode", deptCode);
                params.put("cityCode", ComUserStringUtls.getCityCodeString(deptCode));
                params.put("appEnName", AppContext.getAppContext().getPackageName());
                params.put("areaCode",
                        UserInfoManager.getInstance().getCourierUserInfo().getAreaCode());
                // serviceId is always sent as an empty list.
                params.put("serviceId", new ArrayList<String>());
                // HTML escaping is disabled so characters such as < or = in the parameters are
                // sent literally rather than as unicode escapes.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();

                String jsonParams = gson.toJson(params);
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                                .setUrl(URLUtil.getTSUrl(OPSCONFIG_URL))
                                .setBodyParam(jsonParams.getBytes()),
                        new ICallBack2() {
                            @Override
                            public void onSuccess(int code, String data) {
                                List<DispositionMsgDto> dispositionMsgDtoList = new ArrayList<>();
                                // A null body or the literal text "null" produces an empty list,
                                // which onNext treats as no data.
                                if (data != null && !data.equals(BACK_NULL)) {
                                    OpsConfigLogUtils.e("ops get onSuccess : " + data);
                                    dispositionMsgDtoList = GsonUtils.json2Array(data, DispositionMsgDto.class);
                                    // Each row is stamped with the current username so the DAO
                                    // queries, which filter by username, can find it.
                                    for (DispositionMsgDto dispositionMsgDto : dispositionMsgDtoList) {
                                        dispositionMsgDto.empId = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
                                    }
                                }
                                e.onNext(dispositionMsgDtoList);
                                e.onComplete();
                            }

                            @Override
                            public void onFailed(int code, String errorMsg, String detail, List<String> temp) {
                                OpsConfigLogUtils.e("ops get error : " + code + " " + errorMsg + " " + detail);
                                // The detail text becomes the message of the error that onError
                                // receives.
                                e.onError(new Throwable(detail));
                            }
                        }
                );
            }
        });
    }

    /**
     * 根据serviceId获取数据。
     *
     * @param serviceId
     * @return
     */
    public Single<String> getOpsValueForServiceId(String serviceId) {
        // Maps this user's rows for the service to a JSON array string; no rows give an empty
        // string.
        OpsConfigLogUtils.e("getOpsValueForServiceId");
        return opsConfigDao.queryOpsValueForServiceId(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), serviceId).map(new Function<List<DispositionMsgDto>, String>() {
            @Override
            public String apply(List<DispositionMsgDto> list) throws Exception {
                String result = "";
                if (list != null && !list.isEmpty()) {
                    OpsConfigLogUtils.e("getOpsValueForServiceId isn't empty");
                    // TypeToken keeps the generic list type so Gson serialises each element as
                    // DispositionMsgDto.
                    Type listType = new TypeToken<List<DispositionMsgDto>>() {
                    }.getType();
                    result = new Gson().toJson(list, listType);
                }
                OpsConfigLogUtils.e("getOpsValueForServiceId result : %s", result);
                return result;
            }
        });
    }

    /**
     * 根据配置获取OPS的取值。
     * json 格式  ： ｛"value" : "", "status" : ""｝
     * value : 数据库保存的实体对象
     * status ：
     * "valid" ：有效
     * "invalid" ： 过期
     * ”null“ ： 无此配置项目
     *
     * @param serviceId
     * @param appointkey
     * @return
     */
    public Single<String> getOpsValueForAppointkey(String serviceId, String appointkey) {
        return opsConfigDao.queryOpsValueForAppointkey(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), serviceId, appointkey).map(new Function<DispositionMsgDto, String>() {
            @Override
            public String apply(DispositionMsgDto dispositionMsgDto) throws Exception {
                // A null row gives status "null" with no value; otherwise the row itself is
                // returned as the value.
                ResultBean resultBean = new ResultBean();
                if (dispositionMsgDto != null) {
                    resultBean.value = dispositionMsgDto;
                    // startTime holds milliseconds as a string, and Long.valueOf throws on
                    // non-numeric text, which fails the Single. The status is "valid" when
                    // startTime is equal to or later than now; for example, a startTime one hour
                    // ahead gives "valid" and one an hour ago gives "invalid".
                    if (Long.valueOf(dispositionMsgDto.startTime) >= System.currentTimeMillis()) {
                        resultBean.status = "valid";
                    } else {
                        resultBean.status = "invalid";
                    }
                } else {
                    resultBean.status = "null";
                }
                return GsonUtils.bean2Json(resultBean);
            }
        });
    }

    /**
     * 更新ops配置表
     *
     * @param dispositionMsgDtoList
     */
    private void updateOpsConfigTable(List<DispositionMsgDto> dispositionMsgDtoList) {
        // Clearing and then inserting leaves the table holding exactly the rows of the latest
        // non-empty pull, for every service.
        opsConfigDao.clearTab();
        opsConfigDao.insertItems(dispositionMsgDtoList);
    }

    /**
     * Sends event 8002 with state 1 or 0. delaytime is the time since pullTime on success and "0"
     * on failure, and repeatcount is the cumulative failure count; for example, a success after 3
     * failures reports repeatcount 3.
     */
    private void check(boolean isSuccess, String data) {
        Map<String, String> map = new HashMap<>();
        map.put("state", isSuccess ? "1" : "0");
        long delaytime = System.currentTimeMillis() - pullTime;
        map.put("delaytime", isSuccess ? String.valueOf(delaytime) : "0");
        map.put("repeatcount", String.valueOf(repeatCount));
        map.put("data", data);
        map.put("eventname", "ops拉取状态");
        map.put("eventtype", "8002");

        SfGatherHelper.trackEvent("8002", "ops拉取状态", SfGatherBiz.class.getSimpleName(), map);
    }
}
