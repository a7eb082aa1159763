/*
 * Runs the app's update work as an IntentService: callers queue an intent whose "type" extra picks
 * a step, and onHandleIntent handles the queued intents one at a time on a worker thread. Before
 * login it builds extra-plugin and React Native info. After login it clears the micro-service
 * cache, fetches third-party app info and announcements, and checks app info with the H5 token.
 * Missing results are retried by the service re-queueing itself, limited by static counters and
 * guarded by static busy flags that persist across intents. Fetched third-party app data goes to
 * observers through a static SingleLiveEvent.
 */
package com.elmelix.unite.updatemodule;

import android.app.IntentService;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.newupdate.ThirdAppInfoUpdate;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AppUpdater extends IntentService {
    public static final int INIT_BEFORE_LOGIN = 0;
    public static final int INIT_AFTER_LOGIN = 1;
    public static final int REPEAT_LOAD_THIRD_APP = 2;
    public static final int LOAD_THIRD_APP = 3;
    public static final int REPEAT_GET_THIRD_SERVICE = 4;
    public static final String TYPE = "type";
    public static final int REPEAT_COUNT = 5;
    /**
     * Static, so observers get results whichever service instance fetched them; postValue is used
     * because results arrive on an io thread.
     */
    private static SingleLiveEvent<String> storeLiveData = new SingleLiveEvent<>();
    private ThirdAppInfoUpdate mThirdAppInfoUpdate;
    /**
     * Static, so the values persist between intents in the same process; count is reset only by
     * the INIT cases, count_h5service also by startH5UpdaterService.
     */
    private static int count = 0;
    private static int count_h5service = 0;
    /**
     * Busy flags: each is set while its async request is in flight and cleared by that request's
     * observer callbacks.
     */
    private static boolean  loadH5 = false;
    private static boolean  loadThirdApp = false;
    LoginBiz loginBiz = new LoginBizImpl();

    public AppUpdater() {
        super("AppUpdater");
        mThirdAppInfoUpdate = new ThirdAppInfoUpdate();
    }

    public void loadBeforeLogin() {
        //加载预远程应用信息
        PluginExtraManager.getInstance().buildExtraPluginInfos();

        //加载RN的app.zip app.zip.md5
        ReactNativeManager.getInstance().buildReactNativeInfos();
    }

    /**
     * Each call queues one intent; intents are handled one at a time, so a request made while
     * another runs waits its turn.
     */
    public static void startAppUpdaterService(int type) {
        UpdateModuleLogUtils.d("startAppUpdaterService : " + type);
        Intent intent = new Intent(AppContext.getAppContext(), AppUpdater.class);
        intent.putExtra(TYPE, type);
        AppContext.getAppContext().startService(intent);
    }

    /**
     * Resetting the counter starts a fresh H5 cycle: the check in REPEAT_GET_THIRD_SERVICE then
     * passes at values 0 to 5, which allows up to six delayed login attempts while the token stays
     * empty.
     */
    public static void startH5UpdaterService(){
        count_h5service = 0;
        Intent intent = new Intent(AppContext.getAppContext(), AppUpdater.class);
        intent.putExtra(TYPE, REPEAT_GET_THIRD_SERVICE);
        AppContext.getAppContext().startService(intent);
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        // Recreates the helper if it is missing, since every case below dereferences it.
        if (null == mThirdAppInfoUpdate) {
            mThirdAppInfoUpdate = new ThirdAppInfoUpdate();
        }
        // A missing extra defaults to Integer.MAX_VALUE, which matches no case, so the intent is
        // ignored.
        int type = intent.getIntExtra(TYPE, Integer.MAX_VALUE);
        // The token is read once per intent; a token that arrives later is seen only by the next
        // queued intent.
        String h5Token = H5TokenManager.getToken();
        switch (type) {
            case INIT_BEFORE_LOGIN: {
                UpdateModuleLogUtils.d("INIT_BEFORE_LOGIN");
                count = 0;
                count_h5service = 0;
                loadBeforeLogin();
            }
            break;
            case INIT_AFTER_LOGIN: {
                UpdateModuleLogUtils.d("INIT_AFTER_LOGIN");
                count = 0;
                count_h5service = 0;
                //删除microservice所有条目数据
                MicroServiceManager.getInstance().clearCache();
                //加载三方应用信息
                getThirdAppInfo();
                //判断是否更新公告信息
                mThirdAppInfoUpdate.annoucetmentUpdate();
                //更新h5login url
                if(!StringUtils.isEmpty(h5Token)){
                    mThirdAppInfoUpdate.checkAllAppInfo(h5Token);
                }else {
                    UpdateModuleLogUtils.d("had another thread get h5 token,this thread return!");
                    // With no token yet, the delayed login re-queues REPEAT_GET_THIRD_SERVICE,
                    // which reads the token again.
                    repeatH5();
                }
            }
            break;
            case REPEAT_LOAD_THIRD_APP: {
                // Incremented before the check, so after a reset to 0 the values 1 to 5 pass: five
                // retries, then requests are dropped until an INIT case resets the counter.
                count++;
                if (count <= REPEAT_COUNT) {
                    UpdateModuleLogUtils.d("repeat get third app : %d!",count);
                    // If a fetch is already in flight it is skipped; that fetch re-queues a retry
                    // itself on failure.
                    if (!loadThirdApp) {
                        loadThirdApp = true;
                        getThirdAppInfo();
                    }
                }
            }
            break;
            case LOAD_THIRD_APP: {
                if (!loadThirdApp) {
                    UpdateModuleLogUtils.d("load third app");
                    loadThirdApp = true;
                    getThirdAppInfo();
                } else {
                    UpdateModuleLogUtils.d("load third app ,this thread return!");
                }
            }
            break;
            case REPEAT_GET_THIRD_SERVICE:{
                if(!StringUtils.isEmpty(h5Token)){
                    UpdateModuleLogUtils.d("repeat had another thread get h5 service!");
                    mThirdAppInfoUpdate.checkAllAppInfo(h5Token);
                }else {
                    // Checked before repeatH5 increments: after INIT_AFTER_LOGIN's first attempt
                    // the count is 1, and later checks pass at 1 to 5, so six attempts in all; at
                    // 6 the chain stops.
                    if(count_h5service <= REPEAT_COUNT){
                        UpdateModuleLogUtils.d("repeat get h5 service : %d!",count_h5service);
                        repeatH5();
                    }
                }
            }

        }
    }

    private void getThirdAppInfo() {
        // Subscribes asynchronously on the io scheduler, so onHandleIntent returns before the
        // result arrives and loadThirdApp stays set until a callback clears it.
        mThirdAppInfoUpdate.startGetAppInfo().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {

                        // The literal string "null" means no data and triggers a retry capped by
                        // count; any other value is delivered to observers.
                        if (s.equals("null")) {
                            startAppUpdaterService(AppUpdater.REPEAT_LOAD_THIRD_APP);
                        } else {
                            storeLiveData.postValue(s);
                        }
                        UpdateModuleLogUtils.d("get third app : %s!",s);
                        loadThirdApp = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is retried the same way as a "null" result.
                        startAppUpdaterService(AppUpdater.REPEAT_LOAD_THIRD_APP);
                        UpdateModuleLogUtils.d("get third app error : %s!",e.getMessage());
                        loadThirdApp = false;
                    }

                    @Override
                    public void onComplete() {
                        loadThirdApp = false;
                    }
                });
    }


    private void repeatH5(){
        if(!loadH5){
            UpdateModuleLogUtils.d("load H5");
            count_h5service++;
            loadH5 = true;
            Observable.just("");
            // Waits one second before logging in, which spaces out the attempts; loadH5 stops a
            // second call from starting another timer meanwhile.
            Observable.timer(1, TimeUnit.SECONDS).flatMap(new Function<Long, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Long aLong) throws Exception {
                    UpdateModuleLogUtils.d("start load H5");
                    return h5Login();
                }
            }).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            loadH5 = false;
                            // Both success and failure re-queue the check; the chain ends once the
                            // token is present or the counter passes REPEAT_COUNT.
                            startAppUpdaterService(REPEAT_GET_THIRD_SERVICE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadH5 = false;
                            startAppUpdaterService(REPEAT_GET_THIRD_SERVICE);
                        }

                        @Override
                        public void onComplete() {
                            loadH5 = false;
                        }
                    });
        }
    }


    /**
     * Chains the two calls: the value emitted by getCasTgcForCache is passed to loginBiz.h5Login,
     * so the login does not start until that value arrives.
     */
    public Observable<String> h5Login(){
        return  loginBiz.getCasTgcForCache()
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String tgc) throws Exception {
                        return loginBiz.h5Login(tgc);
                    }
                });
    }

    /**
     * Returned as LiveData, so callers can observe values but cannot post them.
     */
    public static LiveData<String> getStoreLiveData() {
        return storeLiveData;
    }
}
