/*
 * Post-login startup task that the task scheduler runs at high priority. It stores the token and
 * user id for sharing and reconnects TCP, starts the update service, registers the user info
 * service, starts an asynchronous fetch of the exception reason text, and clears the general
 * directory. The fetch runs on an RxJava io thread and only writes its result into the courier
 * user info. As a result, execute reports success to the listener right away, without waiting for
 * the fetch or checking the other steps' outcomes.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.network.tcp.TcpManager;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.artemis.util.URLUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.impl.UserInfoServiceImpl;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.generaldir.GeneralDirManager;
import com.elmelix.unite.platform.SystemServiceRegistry;
import com.elmelix.unite.updatemodule.AppUpdater;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

public class AppConfigInitTask extends CustomizeTask {

    public AppConfigInitTask() {
        super(TaskPriority.HIGH);
    }

    /**
     * Steps run in this order on the calling thread, and initPush comes first, so the token and
     * user id are already stored when the following steps run. If any step throws, onSuccess is
     * not reached.
     */
    @Override
    public void execute(TaskStatusListener listener) {

        initPush();
        //执行一次版本更新服务
        AppUpdater.startAppUpdaterService(AppUpdater.INIT_AFTER_LOGIN);
        //注册用户信息服务
        SystemServiceRegistry.registerService("user_info_service", new UserInfoServiceImpl());
        //获取97异常原因
        get97ExceptionReason();
        //清除通用目录文件
        GeneralDirManager.clearGeneralFile();

        // Reported as soon as the synchronous steps return; the request started by
        // get97ExceptionReason may still be pending.
        listener.onSuccess("");
    }

    /**
     * Copies the current login token and the user's open id into ShareDataProviderHelper storage,
     * then asks TcpManager to reconnect.
     */
    private void initPush() {

        String token = TokenManager.getToken();
        // Requires a logged-in user bean, because the chain dereferences getUserBean() directly.
        String userId = UserInfoManager.getInstance().getUserBean().getOpenId();
        ShareDataProviderHelper.saveToken(AppContext.getAppContext(), token);
        ShareDataProviderHelper.saveUserId(AppContext.getAppContext(), userId);
        // 重连TCP
        TcpManager.getInstance().reConnectTcpChannel();
    }

    /**
     * 获取原因和标准操作
     */
    public void get97ExceptionReason() {
        // Wraps the callback-based ComRequestManager POST in an Observable so it runs on
        // Schedulers.io(). The subscriber ignores every event, so the only effect is the reason
        // and operation fields set on the courier user info.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // The request body holds systemCode and msgTypeCode as fixed strings plus the
                // courier's department net code.
                HashMap<String, Object> param = new HashMap<>();
                param.put("systemCode", "6");
                param.put("deptCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                param.put("msgTypeCode", "11");

                //请求网络
                ComRequestManager.sendPostHttpRequest(
                        new ComRequestConfig()
                                .setUrl(URLUtil.getTSUrl("/rmds/excpmsg/getMsgByDept"))
                                .setBodyParam(param), new ICallBack() {
                            @Override
                            public void onSuccess(int code, String result) {
                                DigitalplatformLogUtils.d("97 exception : %s", result);
                                try {
                                    // An empty body clears both fields. Otherwise reason and
                                    // operateStandard are read with optString, which yields an
                                    // empty string for a missing key; for example {"reason":"x"}
                                    // gives reason x and an empty operation.
                                    if (StringUtil.isEmpty(result)) {
                                        UserInfoManager.getInstance().getCourierUserInfo().setException_97_reason("");
                                        UserInfoManager.getInstance().getCourierUserInfo().setException_97_operation("");
                                    } else {
                                        JSONObject object = new JSONObject(result);
                                        UserInfoManager.getInstance().getCourierUserInfo().setException_97_reason(object.optString("reason"));
                                        UserInfoManager.getInstance().getCourierUserInfo().setException_97_operation(object.optString("operateStandard"));
                                    }

                                } catch (Exception e) {
                                    // Malformed JSON also clears both fields, so values from a
                                    // previous fetch are not kept after a failed parse.
                                    UserInfoManager.getInstance().getCourierUserInfo().setException_97_reason("");
                                    UserInfoManager.getInstance().getCourierUserInfo().setException_97_operation("");

                                    e.printStackTrace();
                                    DigitalplatformLogUtils.e(e);
                                }

                                // The raw result is emitted even after a parse failure; the
                                // subscriber ignores it.
                                emitter.onNext(result);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(int code, String msg, String stackTrace) {
                                // On request failure both fields are cleared before onError, and
                                // the empty onError in the subscriber absorbs the error.
                                UserInfoManager.getInstance().getCourierUserInfo().setException_97_reason("");
                                UserInfoManager.getInstance().getCourierUserInfo().setException_97_operation("");
                                emitter.onError(new AppDataException(msg, stackTrace));
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    // All four callbacks are empty and the Disposable is not kept, so the request
                    // cannot be cancelled from this class.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
