/*
 * Keeps one process-wide map of micro-service beans keyed by app id, filled by two merge paths:
 * server checks started by update, whose results come back through the listener made in init and
 * merge at channel 0, and direct mergeMicroService calls that pass their own channel. Both merges
 * run under mCacheLock and call notifyAll afterwards. Readers get a copied list, one bean by app
 * id, or the store's LiveData.
 */
package com.elmelix.unite.updatemodule.microserver;

import android.arch.lifecycle.LiveData;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.microserver.listener.IMicroServiceUpdateListener;
import com.elmelix.unite.updatemodule.microserver.update.MicroServiceUpdate;
import com.elmelix.unite.updatemodule.store.BaseObjectForMemoryMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MicroServiceManager {

    private MicroServiceUpdate updater = null;
    private BaseObjectForMemoryMap<String, MicroServiceBean> microServiceStore = new BaseObjectForMemoryMap<String, MicroServiceBean>();
    private final Object mCacheLock = new Object();

    private MicroServiceManager() {
        init();
    }

    public static MicroServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The instance is built when getInstance first loads this holder, and the JVM initializes a
     * class only once, so only one manager and one updater ever exist.
     */
    private static class SingletonHolder {
        private static final MicroServiceManager INSTANCE = new MicroServiceManager();
    }

    private void init() {
        updater = new MicroServiceUpdate(new IMicroServiceUpdateListener() {
            @Override
            public void updateMicroServiceBean(List<MicroServiceBean> beanList) {
                synchronized (mCacheLock) {
                    setMicroServiceData(beanList, 0);
                    mCacheLock.notifyAll();
                }
            }
        });
    }

    public void mergeMicroService(List<MicroServiceBean> microServiceListBean, int channel) {
        synchronized (mCacheLock) {
            setMicroServiceData(microServiceListBean, channel);
            mCacheLock.notifyAll();
        }
    }

    /**
     * A new app id is always added. An existing one is replaced only when the stored bean's
     * channel is not above the given channel; the incoming bean's own channel is not compared.
     * Example: stored 2, merge at 1 keeps the stored bean, merge at 2 or 3 replaces it.
     */
    private void setMicroServiceData(List<MicroServiceBean> microServiceBean, int channel) {
        if (microServiceBean != null) {
            for (MicroServiceBean bean : microServiceBean) {
                if (microServiceStore.containsKey(bean.getAppId())) {
                    if (microServiceStore.get(bean.getAppId()).getChannel() <= channel) {
                        microServiceStore.put(bean.getAppId(), bean);
                    }
                } else {
                    microServiceStore.put(bean.getAppId(), bean);
                }
            }
        }
    }

    // 检查微服务
    public void update(String token) {
        // Returns at once; the fetched beans reach the store later through the listener built in
        // init.
        updater.checkAllMircoService(token);
    }

    public List<MicroServiceBean> getMicroServiceList() {
        List<MicroServiceBean> beans = new ArrayList<>();
        for (Map.Entry<String, MicroServiceBean> entry : microServiceStore.entrySet()) {
            beans.add(entry.getValue());
        }
        return beans;
    }

    public MicroServiceBean getMicroServiceForName(String appId) {
        // A null or empty id gives null without a lookup, and an exception from the lookup is
        // printed and also gives null.
        if (StringUtils.isEmpty(appId)){
            return null;
        }
        MicroServiceBean microServiceBean = null;
        try {
            microServiceBean = microServiceStore.get(appId);
        } catch (Exception e) {
           e.printStackTrace();
        }
        return microServiceBean;
    }

    public void clearCache() {
        try {
            microServiceStore.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveData<Map<String, MicroServiceBean>> getStoreLiveData(){
        return microServiceStore.getStoreLiveData();
    }

}
