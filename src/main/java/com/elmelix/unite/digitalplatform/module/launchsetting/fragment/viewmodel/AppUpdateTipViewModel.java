/*
 * Lists pending React Native package and plugin updates and applies them one at a time while
 * driving a parent and a child progress bar. The constructor fills mlist once and copies it into
 * the cachelist queue, and init turns mlist into the numbered description text. startUpdate pops
 * the first item, and each item's completion callback calls checkAndStartDownLoad again. Items
 * therefore run strictly in sequence until the queue is empty, and then a "click" event with
 * "updatesucces" is posted. Failed or cancelled items go to errorlist without stopping the queue,
 * and overall progress is mlist size minus what is still queued.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;

import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate.DataModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate.PluginDataModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate.RnDataModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * RN 更新列表界面
 */
public class AppUpdateTipViewModel extends BaseViewModel {
    private static final String TAG = LaunchSettingVM.class.getSimpleName();
    public TextObservableField bigTitle = new TextObservableField();
    public TextObservableField smallTitle = new TextObservableField();
    public TextObservableField depict = new TextObservableField();
    //是否已经开始下载RN数据，true为开始下载
    public ObservableBoolean startStatus = new ObservableBoolean(false);

    public List<DataModel> mlist = new ArrayList<>();
    public TextObservableField childDepict = new TextObservableField();
    public TextObservableField parentDepict = new TextObservableField();
    public ObservableInt childProgressPrecent = new ObservableInt(1);
    public ObservableInt prarentProgressPrecent = new ObservableInt(1);
    public ObservableInt prarentProgressMax = new ObservableInt(1);
    /**
     * Queue of items not yet started; checkAndStartDownLoad pops from its front, so its size is
     * the number still waiting.
     */
    public LinkedList<DataModel> cachelist = new LinkedList<>();
    public List<DataModel> errorlist = new ArrayList<>();
    /**
     * Counts RN download progress callbacks across all downloads; only every 300th callback
     * updates the child bar.
     */
    private int count = 0;
    /**
     * Set when the constructor finds a forced RN status or queues the plugin, and cleared once the
     * queue is empty.
     */
    public boolean forceUpdate = false;
    public boolean restart = false;
    public void setTipTitle(String big,String smail){
        bigTitle.set(big);
        smallTitle.set(smail);
    }
    /**
     * Relies on the constructor having filled mlist. Each entry becomes a numbered line followed
     * by a blank line, so two models give "1 . A : a;" then "2 . B : b;". An empty mlist leaves
     * depict empty.
     */
    public void init(){
        String text ="";
        int i=0;
        for(DataModel model:mlist){
            String string = ++i + " . "+model.name+" : "+model.depict+";\n\n";
            text = text+string;
        }
        depict.set(text);


    }
    public AppUpdateTipViewModel(){
        getUpdateModel();
    }
    /*
    获取需要更新的数据
     */
    private List<DataModel> getUpdateModel(){
        RNDBInfoBean infoBean = null;
        List<ReactNativeInfoObject> reactinfolist = ReactNativeManager.getInstance().getInstallPackageForResident();
        // Local update statuses take the package info already on the device, and network update
        // statuses take the update info; any other status leaves infoBean null, so the package is
        // skipped.
        for(ReactNativeInfoObject object :reactinfolist){
            // Reset on each pass so a bean from the previous package is not reused when this
            // status matches neither branch.
            infoBean = null;
            if(object.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE)
                    ||object.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE)){
                infoBean = object.getLocalinfoBean();
            }else if(object.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE)
                    ||object.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE)){
                infoBean = object.getUpdateInfoBean();
            }

            if(infoBean ==null)
                continue;

            if(object.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE)
                    ||object.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE)){
                forceUpdate = true;
            }

            RnDataModel rnTip = new RnDataModel(infoBean.titleName
                    , infoBean.description,object);
            mlist.add(rnTip);
        }
        // 获取插件需要更新的版本
        PluginExtra iDss = PluginExtraManager.getInstance().getPluginInfoBeanForName("idssplugin");
        if(iDss != null){
            PluginExtra.PluginState state = iDss.getPluginState();
            if(state == PluginExtra.PluginState.UPDATE
                    || state == PluginExtra.PluginState.FUPDATE
                    || state == PluginExtra.PluginState.NINSTALLED){
                PluginVersionInfoBean pluginInfoBean = iDss.getUpdateInfoBean();
                if(pluginInfoBean != null){
                    PluginDataModel pluginTip = new PluginDataModel(iDss.getPluginName()
                            ,pluginInfoBean.description,iDss);
                    forceUpdate = true;
                    mlist.add(pluginTip);
                }
            }

        }
        // The queue starts as a copy of every item, so mlist stays intact for numbering and for
        // computing progress.
        cachelist.addAll(mlist);
        return mlist;
    }
    public void startUpdate(){
        startStatus.set(true);
        checkAndStartDownLoad();
    }
    /**
     * Called once to start and again by every completion path, so each call advances the queue by
     * one item. Parent progress is refreshed before popping, so the count shows items finished,
     * not items started.
     */
    public void checkAndStartDownLoad(){
        setPrarentProgress();
        if(cachelist.size()>0){
            downLoadModel(cachelist.pop());
        }else{
                setChildPercent(100);

                forceUpdate = false;
                Bundle bundle = new Bundle();
                bundle.putString("click","updatesucces");
                postEvent(bundle);

        }

    }
    public void setPrarentProgress(){
        // Example: with 3 items, the first call sees 3 queued, so pro is 0, the max becomes 3 and
        // the text reads 0/3. After two items finish with one left, pro is 2. The max is set only
        // while nothing has left the queue.
        int pro = mlist.size() - cachelist.size();
        if(pro == 0){
            prarentProgressMax.set(cachelist.size());
        }
        parentDepict.set("总进度："+pro+"/"+mlist.size());
        prarentProgressPrecent.set(pro);
    }
    public void setChildProgress(String depict){
        childDepict.set("正在下载："+depict);
        // Each new item restarts the child bar at 1 before its own progress arrives.
        childProgressPrecent.set(1);
    }
    public void setChildPercent(int progress){

        childProgressPrecent.set(progress);
    }
    public boolean downLoadModel(DataModel model){
        if(model instanceof RnDataModel){
            ReactNativeInfoObject object = (ReactNativeInfoObject)model.object;
            ReactNativeInfoObject.RNSTATUS status = object.getRnstatus();
            // Local packages install synchronously and move straight to the next item, while
            // network packages download first and install in the success callback.
            if(status.equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE)
                    || status.equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE)){
                object.installRNPackage();
                setChildProgress(object.getTitleName());
                setChildPercent(100);
                checkAndStartDownLoad();

            }else if(status.equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE)
                    || status.equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE)){
                setChildProgress(object.getTitleName());

                object.downloadRNPackage(new ReactNativeInfoObject.RNListener(){

                    @Override
                    public void onSuccess() {
                        DigitalplatformLogUtils.d("downLoadModel onSuccess : %d",object.getRnName() );
                        object.installRNPackage();
                        checkAndStartDownLoad();
                    }

                    @Override
                    public void onError() {
                        DigitalplatformLogUtils.d("downLoadModel onError : %d",object.getRnName() );
                        // A failed or cancelled download is recorded and the queue still moves on,
                        // so one bad package does not hold back the rest.
                        errorlist.add(model);
                        checkAndStartDownLoad();
                    }

                    @Override
                    public void onCancel() {
                        DigitalplatformLogUtils.d("downLoadModel onCancel : %d",object.getRnName() );
                        errorlist.add(model);
                        checkAndStartDownLoad();
                    }
                    @Override
                    public void onProgressChange(long total, long current) {
                        count++;
                        if(count >= 300){
                            count = 0;
                            // Example: total 2000 and current 500 give 0.25 times 100, so 25; the
                            // float casts matter because integer division of current by total
                            // would stay 0 until the download finishes.
                            int p = (int)((float)current/(float)total*100);
                            setChildPercent(p);
                        }
                    }
                });
            }

        }else if(model instanceof PluginDataModel){
            PluginExtra module = (PluginExtra)model.object;
            setChildProgress(module.getPluginName());
            // The listener is registered before downloadPlugin is called. onComplete advances
            // whatever its success flag says, and only onError records the item in errorlist.
            module.registerUpdateListener(new PluginExtra.PluginUpdateListener() {
                @Override
                public void onProgressChange(int progress) {
                    setChildPercent(progress);
                }

                @Override
                public void onComplete(boolean success) {
                    checkAndStartDownLoad();
                }

                @Override
                public void onError() {
                    errorlist.add(model);
                    checkAndStartDownLoad();
                }
            });
            module.downloadPlugin();
        }
        // Always returns true; the outcome is known only through the callbacks and errorlist.
        return true;
    }
}
