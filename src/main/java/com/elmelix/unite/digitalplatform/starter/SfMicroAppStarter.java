/*
 * Picks a Starter for a named mini app by checking, in a fixed order, React Native bundles, extra
 * plugins and micro-service configs. If none match, it falls back to a Starter that only shows an
 * error toast. Every builder except that fallback passes isShake's result to setShake, which flags
 * a second launch of the same name within the interval. The last accepted launch time and name
 * live in static fields shared by all builders.
 */
package com.elmelix.unite.digitalplatform.starter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.digitalplatform.starter.base.Starter;
import com.elmelix.unite.digitalplatform.starter.model.PDAppStarter;
import com.elmelix.unite.digitalplatform.starter.model.SfMicroServerStarter;
import com.elmelix.unite.digitalplatform.starter.model.SfPluginExtraStarter;
import com.elmelix.unite.digitalplatform.starter.model.SfRNComponentStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;

public class SfMicroAppStarter {

    /**
     * Starts at 0, so the first call for any name is never flagged by the time check.
     */
    private static long lastStartTime;
    private static String lastStartName = "";
    private static final long SHAKE_INTERVAL_MILLIS = 500L;//启动间隔，单位毫秒

    public static Starter build(final String appName, Context context) {
        // An exact bundle name wins over name plus "RN", then a plugin extra, then a micro
        // service. For example, "Foo" with only a "FooRN" bundle gets a starter for "FooRN".
        if (ReactNativeManager.getInstance().getReactNative(appName) != null) {
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go rn package!");
            return new SfRNComponentStarter(appName, context).setShake(isShake(appName));
        }

        if (ReactNativeManager.getInstance().getReactNative(appName + "RN") != null) {
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + "RN" + " go rn package!");
            // Debounce uses the plain appName, so this launch and a direct
            // buildRNComponent("FooRN") count as different names.
            return new SfRNComponentStarter(appName + "RN", context).setShake(isShake(appName));
        }

        PluginExtra pluginExtra = PluginExtraManager.getInstance().getPluginInfoBeanForName(appName);
        if (pluginExtra != null) {
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go pluginExtra!");
            return new SfPluginExtraStarter(appName, pluginExtra, context).setShake(isShake(appName));
        }

        MicroServiceBean microServiceBean = MicroServiceManager.getInstance().getMicroServiceForName(appName);
        if (microServiceBean != null) {
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go MicroServiceBean!");
            return new SfMicroServerStarter(appName, microServiceBean, context).setShake(isShake(appName));
        }
        DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go default!");
        // The fallback never calls isShake, so it does not update the last launch record. startApp
        // posts to the main looper, so the toast shows even when called from a background thread.
        return new Starter(context) {

            @Override
            public void startApp() {
                new Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(contextWeakReference.get(), errorResID);
                    }
                });
            }
        };
    }

    /**
     * pluginExtra must not be null, since its name is read before anything else.
     */
    public static Starter build(final PluginExtra pluginExtra, Context context) {
        DigitalplatformLogUtils.d("SfMicroAppStarter PluginExtra : " + pluginExtra.getPluginName());
        return new SfPluginExtraStarter(pluginExtra.getPluginName(), pluginExtra, context).setShake(isShake(pluginExtra.getPluginName()));
    }

    public static Starter build(final MicroServiceBean microServiceBean, Context context) {
        DigitalplatformLogUtils.d("SfMicroAppStarter MicroServiceBean : " + microServiceBean.getAppId());
        return new SfMicroServerStarter(microServiceBean.getAppId(), microServiceBean, context).setShake(isShake(microServiceBean.getAppId()));
    }

    public static Starter buildRNComponent(final String componentId, Context context) {
        DigitalplatformLogUtils.d("SfMicroAppStarter RN Component : " + componentId);
        return new SfRNComponentStarter(componentId, context).setShake(isShake(componentId));
    }

    /**
     * Skips the React Native and plugin lookups and only consults micro-service config.
     */
    public static Starter buildH5(final String appName, Context context) {

        MicroServiceBean microServiceBean = MicroServiceManager.getInstance().getMicroServiceForName(appName);
        if (microServiceBean != null) {
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go MicroServiceBean!");
            return new SfMicroServerStarter(appName, microServiceBean, context).setShake(isShake(appName));

        } else {//没有微服务配置时走第三方网关
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go third gateway!");
            return new SfMicroServerStarter(appName, context).setShake(isShake(appName));
        }
    }

    public static Starter buildPD(Context context) {
        // A fixed key makes repeated PD launches debounce against each other.
        return new PDAppStarter(context).setShake(isShake("PD_Fengyuan"));
    }

    /**
     * A flagged call leaves the record unchanged. Trace for "A": at t=1000 it returns false and
     * records the launch; at 1400, 400 ≤ 500 gives true; at 1600, 600 > 500 gives false. Exactly
     * 500 ms still counts as a repeat.
     */
    public static boolean isShake(String appName) {
        long currentTime = System.currentTimeMillis();
        // An empty name is always flagged and never recorded.
        if (StringUtil.isEmpty(appName) || (currentTime - lastStartTime <= SHAKE_INTERVAL_MILLIS && appName.equals(lastStartName))) {
            return true;
        } else {
            // Any other name in between resets the record, so "A", then "B", then "A" within 200
            // ms returns false all three times.
            lastStartTime = currentTime;
            lastStartName = appName;
            return false;
        }
    }
}
