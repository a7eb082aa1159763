/*
 * Singleton that routes plugins' dynamically registered broadcasts through one shared
 * PluginReceiverProxy registered on the host application context. regReceiver records each action
 * against plugin and receiver class names in mActionPluginComponents, which the proxy holds by
 * reference. onReceive passes an incoming broadcast to PluginReceiverHelper with mReceivers.
 * unregReceiver removes the proxy for all plugins at once.
 */
package com.qihoo360.loader2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;

import com.qihoo360.replugin.RePluginInternal;
import com.qihoo360.replugin.component.receiver.PluginReceiverHelper;
import com.qihoo360.replugin.component.receiver.PluginReceiverProxy;
import com.qihoo360.replugin.helper.LogDebug;
import com.qihoo360.replugin.model.PluginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 插件动态广播的登记与转发。
 */
public class SfReceiverTransfer {
    private static SfReceiverTransfer instance = null;
    /**
     * Handed to PluginReceiverHelper on each delivery; this class never adds entries itself.
     */
    private HashMap<String, BroadcastReceiver> mReceivers = new HashMap<String, BroadcastReceiver>();
    private PluginReceiverProxy mReceiverProxy;
    /**
     * Action to plugin name to receiver class names. The proxy gets this same map, so later
     * saveAction calls are visible to it without re-registering.
     */
    private final HashMap<String, HashMap<String, List<String>>> mActionPluginComponents = new HashMap<String, HashMap<String, List<String>>>();
    private Context mContext;

    private SfReceiverTransfer() {
        mContext = RePluginInternal.getAppContext();
    }

    public static SfReceiverTransfer getInstance() {
        if (instance == null) {
            synchronized (SfReceiverTransfer.class) {
                if (instance == null) {
                    instance = new SfReceiverTransfer();
                }
            }
        }
        return instance;
    }

    /**
     * 动态广播注册
     * @param plugin
     * @param clsMap key:className，value:IntentFilter 列表
     * @throws RemoteException
     */
    public void regReceiver(String plugin, Map clsMap) throws RemoteException {
        PluginInfo info = MP.getPlugin(plugin, false);
        // Plugins that are unknown or whose framework version is below 4 are skipped without
        // error.
        if (info != null && info.getFrameworkVersion() >= 4) {
            // clsMap must really be a HashMap of class name to IntentFilter list; another type
            // fails this cast with ClassCastException.
            for (Map.Entry<String, List<IntentFilter>> entry : ((HashMap<String, List<IntentFilter>>) clsMap).entrySet()) {
                // Created once and shared by every plugin and filter.
                if (mReceiverProxy == null) {
                    mReceiverProxy = new PluginReceiverProxy();
                    mReceiverProxy.setActionPluginMap(mActionPluginComponents);
                }
                String className = entry.getKey();
                List<IntentFilter> intentFilters = entry.getValue();
                // register
                if (intentFilters != null) {
                    for (IntentFilter intentFilter : intentFilters) {
                        // Records every action of the filter, from last to first, before the proxy
                        // is registered for it.
                        for (int i = intentFilter.countActions(); i >= 1; i--) {
                            String action = intentFilter.getAction(i - 1);
                            saveAction(action, plugin, className);
                        }
                        mContext.registerReceiver(mReceiverProxy, intentFilter);
                    }
                }
            }
        }
    }

    /**
     * 取消广播注册。
     * unregReceiver
     *
     * @throws RemoteException
     */
    public void unregReceiver() throws RemoteException {
        // Any Throwable, for example when the proxy was never registered, is only logged; the
        // action map is not cleared.
        try {
            mContext.unregisterReceiver(mReceiverProxy);
        } catch (Throwable e) {
            LogDebug.d("ms-receiver", "unregProxyReceiver failed, " + e.toString());
        }
    }

    public void onReceive(String className, String plugin, Intent intent) {
        PluginReceiverHelper.onPluginReceiverReceived(className, plugin, mReceivers, intent);
    }

    private void saveAction(String action, String plugin, String className) {
        // Creates the nested map and list on demand; a class saved twice for the same action and
        // plugin is stored once.
        HashMap<String, List<String>> map = mActionPluginComponents.get(action);
        if (map == null) {
            map = new HashMap<String, List<String>>();
            mActionPluginComponents.put(action, map);
        }
        List<String> list = map.get(plugin);
        if (list == null) {
            list = new ArrayList<String>();
            map.put(plugin, list);
        }
        if (!list.contains(className)) {
            list.add(className);
            LogDebug.d("ms-receiver", String.format("保存 Receiver (%s, %s, %s)", action, plugin, className));
        }
    }
}
