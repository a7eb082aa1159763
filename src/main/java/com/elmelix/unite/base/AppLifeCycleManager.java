/*
 * Sends application lifecycle events to registered modules through SFPR routing calls, each module
 * named by a router string. Modules are added with injectModule before initialisation. init,
 * login, logout, opsUpdated and both release methods queue their work on the main looper, so
 * module calls run on the main thread in the order they were queued. newOpsUpdated instead calls
 * every module at once on the caller's thread. The manager is marked initialised only inside the
 * posted init work; a full release clears the module list and resets that flag, so modules can be
 * injected and initialised again.
 */
package com.elmelix.unite.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.sf.pr.core.component.SFPR;
import com.elmelix.unite.base.bean.AppUserInfoBean;
import com.elmelix.unite.base.util.ConfigPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理应用的生命周期
 */
public class AppLifeCycleManager {
    //初始化方法
    public static final String ACTION_INIT = "initM!@#$%^&*";
    //添加模块方法
    public static final String ACTION_ADDMOUDLE = "addM!@#$%^&*";
    //释放方法
    public static final String ACTION_RELEASE = "releaseM!@#$%^&*";
    //登录方法
    public static final String ACTION_LOGIN = "loginM!@#$%^&*";
    //登出方法
    public static final String ACTION_LOGOUT = "logoutM!@#$%^&*";
    //获取OPS配置
    public static final String ACTION_GETOPS = "getopsM!@#$%^&*";

 //获取OPS配置
    public static final String ACTION_NEWOPS = "getnewopsM!@#$%^&*";

    /**
     * Double-checked locking: volatile makes a fully built instance visible to threads that skip
     * the synchronized block.
     */
    private static volatile AppLifeCycleManager sInstance ;
    /**
     * Router names in injection order, which is also the order in which every action reaches the
     * modules.
     */
    private static final List<String> mAppList = new ArrayList<>() ;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by the posted init work and reset by the release paths, so injectModule keeps
     * accepting modules until queued init work has run.
     */
    private boolean isInit = false ;

    private AppLifeCycleManager () {}

    public static AppLifeCycleManager getInstance() {
        if (sInstance == null) {
            synchronized (AppLifeCycleManager.class) {
                if (sInstance == null) {
                    sInstance = new AppLifeCycleManager() ;
                }
            }
        }
        return sInstance ;
    }

    /**
     * 添加模块执行操作，要写在最前面
     */
    public synchronized AppLifeCycleManager injectModule(String routername) {
        // A module is recorded only if its add action call reports success. Once initialised, new
        // names are ignored and this returns without calling the module.
        if (!isInit && SFPR.obtainBuilder(routername)
                .setActionName(ACTION_ADDMOUDLE).build().call().isSuccess()) {
            mAppList.add(routername);
        }
        return this ;
    }

    /**
     * 初始化
     */
    public synchronized void init (final Application application) {
        if (isInit) {
            return;
        }
        // Posting defers the work to the main thread, after anything already queued, so modules
        // injected before it runs still receive init.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //初始化ConfigPreferencesUtil
                ConfigPreferencesUtil.getInstance().init(application) ;

                for (String routername : mAppList) {
                    SFPR.obtainBuilder(routername)
                            .setActionName(ACTION_INIT).setContext(application).build().call() ;
                }
                // The flag is set only after every listed module received the init action with the
                // application as context.
                isInit = true ;
            }
        }) ;
    }

    /**
     * 登录
     */
    public synchronized void login (final AppUserInfoBean appUserInfoBean) {
        // The user is stored right away, before the post, so every module already sees it when its
        // login action runs. It is stored again in the posted work, after any earlier queued logout.
        AppUserInfoManager.getInstance().setUserBean(appUserInfoBean);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUserInfoManager.getInstance().setUserBean(appUserInfoBean);
                for (String name : mAppList) {
                    SFPR.obtainBuilder(name)
                            .setActionName(ACTION_LOGIN).build().call();
                }
            }
        });
    }

    /**
     * OPS 更新
     */
    public synchronized void newOpsUpdated(final String switchConfig,final String valueConfig) {
        // 由于 ops 更新会在主线程即时调用，所以不做线程处理
        for (String name : mAppList) {
            // This call runs synchronously on the caller's thread, passing both configs under the
            // keys "switchConfig" and "valueConfig".
            SFPR.obtainBuilder(name)
                    .setActionName(ACTION_NEWOPS)
                    .addParam("switchConfig",switchConfig)
                    .addParam("valueConfig",valueConfig)
                    .build().call();
        }
    }


    /**
     * OPS 更新
     */
    @Deprecated
    public synchronized void opsUpdated (final String config) {
        // The deprecated path still posts to the main thread and passes a single "config"
        // parameter.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (String name : mAppList) {
                    SFPR.obtainBuilder(name)
                            .setActionName(ACTION_GETOPS)
                            .addParam("config",config)
                            .build().call();
                }
            }
        }) ;
    }


    /**
     * 登出
     */
    public synchronized void logout () {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (String name : mAppList) {
                    SFPR.obtainBuilder(name)
                            .setActionName(ACTION_LOGOUT).build().call();
                }
                // The user is cleared only after every module has handled logout, so modules can
                // still read it during their logout action.
                AppUserInfoManager.getInstance().clear();
            }
        });
    }

    /**
     * 全部释放
     */
    public synchronized void release () {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (String pakage : mAppList) {
                    SFPR.obtainBuilder(pakage)
                            .setActionName(ACTION_RELEASE).build().call();
                }
                // The list is emptied only after each module has received release. Resetting
                // isInit lets injectModule add modules and init run again.
                mAppList.clear();
                isInit = false ;
            }
        });
    }

    /**
     * 单个释放
     */
    public synchronized void release (final String moduleName) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty name returns before the isInit check below, so nothing changes.
                if (moduleName == null || "".equals(moduleName)) {
                    return;
                }
                if (mAppList.contains(moduleName)) {
                    SFPR.obtainBuilder(moduleName)
                            .setActionName(ACTION_RELEASE).build().call();
                    // The module is removed only if it was listed, and only after its release
                    // action was called.
                    mAppList.remove(moduleName);
                }
                // Releasing the last listed module resets isInit just as the full release does.
                if (mAppList.isEmpty()) {
                    isInit = false;
                }
            }
        });
    }
}
