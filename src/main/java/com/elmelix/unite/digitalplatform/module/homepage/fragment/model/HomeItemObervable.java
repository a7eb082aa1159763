/*
 * Single process-wide LiveData that carries a red-dot visibility change for one home item,
 * identified by serviceId. Because it is a MutableLiveData, any holder of the instance from
 * getInstance can set or post a HomeItemBean, and observers receive the latest one.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.arch.lifecycle.MutableLiveData;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.R;

/**
 * des:需要监听变化的Item
 */
public class HomeItemObervable extends MutableLiveData<HomeItemObervable.HomeItemBean> {

    /**
     * Resolved once through ResUtil when the class is initialised, and never refreshed afterwards.
     */
    public static final String GRAB_TASK_MARKET_NAME = ResUtil.getString(R.string.grab_Task_Market);
    public static final String GRAB_TASK_MARKET_ITEM = GRAB_TASK_MARKET_NAME + "_DefaultAppItem";

    private HomeItemObervable() {
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to every thread.
     */
    private static volatile HomeItemObervable instance;

    public static HomeItemObervable getInstance() {
        if (instance == null) {
            synchronized (HomeItemObervable.class) {
                if (instance == null) {
                    instance = new HomeItemObervable();
                }
            }
        }
        return instance;
    }

    public static class HomeItemBean {
        public String serviceId;
        public boolean redDotVisible;

        public HomeItemBean(String serviceId, boolean redDotVisible) {
            this.serviceId = serviceId;
            this.redDotVisible = redDotVisible;
        }
    }

}
