/*
 * Drives the home screen's startup checks and reports each outcome to observers, either through
 * appInfo or through postEvent bundles keyed by EVENT. checkNewVersion clears cached update state,
 * sets workStatus, starts the free-space check and fetches the newest app package on an io thread.
 * checkAndShowTips then reads that shared state to pick one prompt: it re-posts a cached app
 * update, or reports a pending resident package or plugin update, or falls through to the
 * work-phone prompt. Other methods pull waybill rule configuration, expose sign-pay records as
 * LiveData and decide whether a rating prompt is due.
 */
package com.elmelix.unite.digitalplatform.module.homepage;

import android.arch.lifecycle.LiveData;
import android.os.Bundle;
import android.text.TextUtils;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.SignPayPushBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comui.utils.SDCardHelper;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.widget.dialog.CustomInputDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.waybillRuleDB.WaybillRuleDaoManager;
import com.elmelix.unite.digitalplatform.waybillRuleDB.WaybillRuleModelBiz;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.unite.updatemodule.app.AppPackageUpdater;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

public class HomeViewModel extends BaseViewModel {

    /**
     * The bundle key under which every posted event stores one of the string values below.
     */
    public static final String EVENT = "HomeViewModel_event";
    public static final String TIPS_SETPHONE = "tips_setphone";
    public static final String LOGIN_CONFLICT = "login_conflict";
    public static final String UPDATE_FORCE = "update_force";
    public static final String UPDATE_NORMAL = "update_normal";
    public static final String TIPS_MEMORY = "tips_memory";

    /**
     * Observers get an app update result; values are set with postValue because they arrive from
     * io-thread callbacks.
     */
    public SingleLiveEvent<UploadSdkBean> appInfo = new SingleLiveEvent<>();
    /**
     * Holds the last non-null update result so checkAndShowTips can post it again; only
     * checkNewVersion resets it to null.
     */
    private UploadSdkBean appUploadBean = null;

    /**
     * Queue of resident packages that downLoadPackage downloads one after another.
     */
    private LinkedList<ReactNativeInfoObject> residentDownloads = new LinkedList<>();
    /**
     * True from the start of checkNewVersion until its request ends or the download queue empties;
     * while true, checkAndShowTips skips straight to the phone check.
     */
    private boolean workStatus = false;
    public volatile boolean bindingPhoneTips = false;
    public volatile boolean appUpdateDone = false;
    private WaybillRuleModelBiz mWaybillRuleModelBiz;
    {
        mWaybillRuleModelBiz = new WaybillRuleModelBiz();
    }
    /**
     * 检查APP更新
     */
    public void checkNewVersion() {
        // Clears the previous run's result and queue so a stale update is not posted again.
        appUploadBean = null;
        residentDownloads.clear();
        workStatus = true;
        // The storage check runs in parallel on its own io subscription and may post TIPS_MEMORY
        // independently of the version result.
        checkMemory();
        AppPackageUpdater.getInstance().getNewVersion().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new Observer<UploadSdkBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(UploadSdkBean uploadSdkBean) {
                // A null result leaves appUploadBean as it was, null after the reset above, so no
                // update is posted.
                if(uploadSdkBean != null){
                    appUploadBean = uploadSdkBean;
                    appInfo.postValue(appUploadBean);
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // Clearing the flag on either end lets checkAndShowTips consider cached or
                // resident updates again.
                workStatus = false;
            }

            @Override
            public void onComplete() {
                workStatus = false;
            }
        });
    }

    /**
     * 查询是否有跟新/提示绑定手机
     */
    public void checkAndShowTips(){
        Bundle bundle = new Bundle();
        // While the version request runs, the update branches are skipped so a half-finished
        // result is not used.
        if(!workStatus){
            if(appUploadBean != null){
                // A known app update takes priority and suppresses every other prompt for this
                // call.
                appInfo.postValue(appUploadBean);
                return;
            }
            if(!appUpdateDone){
                //检查新包
                if(checkResidentApp()) return;
           }
        }

        // Reached when work is in progress, no app update is cached, or no resident or plugin
        // update was found.
        if (!checkWorkPhoneNum()) {
            bundle.putString(EVENT,TIPS_SETPHONE);
            postEvent(bundle);
        }
    }

    private boolean checkResidentApp(){
        Bundle bundle = new Bundle();
        boolean update = false;
        int result = ReactNativeManager.getInstance().checkResidentPackageStatus();
        // The four status flags are ORed into one mask, so any single forced or normal, local or
        // network update bit in result counts.
        if((result & (ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE.value() |
                ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE.value() |
                ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE.value() |
                ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE.value())) != 0){
            bundle.putString(EVENT,UPDATE_FORCE);
            update = true;
        }

        PluginExtra bean = PluginExtraManager.getInstance().getPluginInfoBeanForName("idssplugin");
        if(bean != null){
            PluginExtra.PluginState state = bean.getPluginState();
            // Needing an update, a forced update, or not being installed at all all count as
            // requiring UPDATE_FORCE.
            if(state == PluginExtra.PluginState.UPDATE || state == PluginExtra.PluginState.FUPDATE || state == PluginExtra.PluginState.NINSTALLED){
                bundle.putString(EVENT,UPDATE_FORCE);
                update = true;
            }
        }


        // Both checks write the same key and value, so at most one event is posted even when both
        // match.
        if(update) postEvent(bundle);
        return update;
    }

    public void loadThirdApp(){
        PluginExtra bean = PluginExtraManager.getInstance().getPluginInfoBeanForName("idssplugin");
        // The updater service is started only when no record exists for the plugin.
        if(bean == null) AppUpdater.startAppUpdaterService(AppUpdater.LOAD_THIRD_APP);
        // The H5 updater starts only while no token is stored.
        if(StringUtil.isEmpty(H5TokenManager.getToken())){
            AppUpdater.startH5UpdaterService();
        }
    }

    private void startRnUdpateTask(){
        int result = ReactNativeManager.getInstance().checkResidentPackageStatus();
        // A network-forced update stops here and resets workStatus without queuing any downloads.
        if((result & ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE.value()) != 0){
            workStatus = false;
            return;
        }
        residentDownloads.addAll(ReactNativeManager.getInstance().getUpdatePackageForResident());
        downLoadPackage();
    }

    private ReactNativeInfoObject.RNListener mlistener = new ReactNativeInfoObject.RNListener() {
        @Override
        public void onProgressChange(long progress, long total) {

        }

        @Override
        public void onCancel() {
            // Cancel, error and success all advance to the next queued package, so one failed
            // download does not stop the rest.
            downLoadPackage();
        }

        @Override
        public void onError() {
            downLoadPackage();
        }

        @Override
        public void onSuccess() {
            downLoadPackage();
        }
    };

    private void downLoadPackage(){
        // Each call removes one package from the front; when the queue is empty workStatus is
        // reset.
        if(residentDownloads.size() > 0){
            residentDownloads.pop().downloadRNPackage(mlistener);
        }
        else workStatus = false;
    }

    private boolean checkWorkPhoneNum() {
        // Returns true when a work mobile number is set; otherwise returns bindingPhoneTips, so
        // the prompt appears only when the number is empty and bindingPhoneTips is false.
        return TextUtils.isEmpty(UserInfoManager.getInstance().getCourierUserInfo().getWorkMobile()) ? bindingPhoneTips : true;
    }

    public void checkAppConfig(){
        CustomInputDialogNew.isUse15WaybillNo(true);
        /**
         * 读取派快收需要的动态regex规则
         */
        doPostPullWaybillRule();

    }

    private void doPostPullWaybillRule() {
        // Requests the rule configuration on an io thread; results and errors are also handled
        // there.
        mWaybillRuleModelBiz.sendReqToSgsForWaybillRuleData("/express/configService/getNsCfg")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String cfg) {
                        ComCourierLogUtils.e( "onNext" + cfg );
                        // Each emitted configuration string is stored in the cache.
                        mWaybillRuleModelBiz.insertDataToCache(cfg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no stored rules, the helper is rebuilt and the request is repeated
                        // from the callback; this repeats for as long as errors occur while the
                        // store stays empty.
                        if (WaybillRuleDaoManager.getInstance().isWaybillRuleDBEmpty()) {
                            ComCourierLogUtils.w( " WaybillRuleCheck waybillRuleDBEmpty is null , reconnect ! " );
                            //需要在失败后，重试，重建数据与接口通信助手类。
                            mWaybillRuleModelBiz.reconnectAndInitUtil(new Runnable() {
                                @Override
                                public void run() {
                                    doPostPullWaybillRule();
                                }
                            });
                        } else {
                            // When rules are already stored, those are loaded into memory instead
                            // of retrying.
                            mWaybillRuleModelBiz.insertDataToMemoryIfDbIsNotEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void checkMemory(){
        DigitalplatformLogUtils.d("check memory size");
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Starts as true, so a failed size lookup or a size of zero never produces a
                // prompt.
                boolean result = true;
                try{
                    long size = SDCardHelper.getAvailableSdCardSize();
                    DigitalplatformLogUtils.d("memory size %s",String.valueOf(size));
                    // Only a size strictly between 0 and 200 flags low space; for example 150
                    // gives false, while 0 and 200 both keep true.
                    if(size > 0 && size < 200L){
                        result = false;
                    }
                }catch (Exception e){
                    DigitalplatformLogUtils.e(e);
                }
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A false value means storage is low, so TIPS_MEMORY is posted.
                if(!aBoolean) {
                    DigitalplatformLogUtils.d("memory tips");
                    Bundle bundle = new Bundle();
                    bundle.putString(EVENT,TIPS_MEMORY);
                    postEvent(bundle);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public LiveData<List<SignPayPushBean>> checkSignPayBeans(){
        // Returns LiveData from the Room DAO, filtered by the fixed message type and the current
        // courier's employee number, so observers see updates to matching rows.
        return LocalStoreHelper.getInstance().getRoomDB().getSignPayPushDao()
                .querySignPayByMessageTypeDescLiveData("3012",
                UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
    }

    public String checkRatingDialog(DispositionMsgDto info){
        // The rating prompt is considered only when this stored preference flag is true.
        boolean canShow = SharePreferencesUtil.getBoolean(getContext(), "RATING_CURRENT_ABLE");
        if(!canShow) return "";
        String version = info.dispositionContent;
        DigitalplatformLogUtils.d("rating ops:" + version);
        if(StringUtil.isEmpty(version)) return "";
        String local = UserInfoManager.getInstance().getRatingCount();
        DigitalplatformLogUtils.d("rating local:" + local);
        // With no stored rating value, any non-empty version is returned.
        if(StringUtil.isEmpty(local)) return version;
        // Compares the strings lexicographically: version "2" against local "1" is greater, so "2"
        // is returned; an equal or smaller version returns an empty string, which means no prompt.
        if(version.compareTo(local) > 0) return version;
        return "";
    }
}
