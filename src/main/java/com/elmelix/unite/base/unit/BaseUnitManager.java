/*
 * Keeps two lists of units. App units are replaced on each init and handed to registerUnits at
 * once. Lazy units are collected by rejectUnit and handed over only when load runs. Each public
 * method is synchronized on the manager, and release releases both lists before clearing them.
 */
package com.elmelix.unite.base.unit;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 单位管理
 */
public abstract class BaseUnitManager {
    protected Application mApplication;
    /**
     * 生命周期跟随Application的单位
     */
    private List<IUnit> mAppUnits = new ArrayList<>();
    /**
     * 延迟加载，生命周期不跟随Application
     */
    private List<IUnit> mLazyUnits = new ArrayList<>();

    protected abstract void registerUnits(List<IUnit> units);
    /**
     * Throws on a null application; otherwise the old app units are released before the new list
     * replaces them, so a second init does not leave the first units registered.
     */
    public synchronized void init(Application application, List<IUnit> units) {
        if (application == null) {
            throw new RuntimeException("Application is NULL.");
        }
        mApplication = application;
        //反注册之前的注册单位
        if (mAppUnits != null && !mAppUnits.isEmpty()) {
            for (IUnit u : mAppUnits) {
                u.release();
            }
            mAppUnits.clear();
        }
        //注册
        if (units != null && !units.isEmpty()) {
            mAppUnits.addAll(units);
        }
        registerUnits(mAppUnits);
    }

    /**
     * Skips a null unit, the same instance, or a unit whose class name matches one already queued,
     * so two instances of one class yield one entry; returns this for chaining.
     */
    public synchronized BaseUnitManager rejectUnit(IUnit unit) {
        if (unit != null) {
            if (mLazyUnits.contains(unit)) {
                return this;
            }
            for (IUnit u : mLazyUnits) {
                if (unit.getClass().getName().equals(u.getClass().getName())) {
                    return this;
                }
            }
            mLazyUnits.add(unit);
        }
        return this;
    }

    public synchronized void load() {
        // Hands over every queued lazy unit each time it runs; the list is not cleared here.
        registerUnits(mLazyUnits);
    }

    public synchronized void releaseLazyUnits() {
        for(IUnit u : mLazyUnits) {
            u.release();
        }
        mLazyUnits.clear();
    }

    public synchronized void release() {

        for(IUnit u : mAppUnits) {
            u.release();
        }
        for(IUnit u : mLazyUnits) {
            u.release();
        }
        mAppUnits.clear();
        mLazyUnits.clear();
    }
}
