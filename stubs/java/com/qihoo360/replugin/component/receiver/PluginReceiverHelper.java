/*
 * Stand-in for RePlugin's plugin-receiver dispatch (plugin framework, not served): creates the
 * plugin's receiver by class name (plugins share the host's class loader here), keeps it, and
 * hands it the broadcast. Nothing happens for a plugin that isn't installed.
 */
package com.qihoo360.replugin.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;

public class PluginReceiverHelper {

    public static void onPluginReceiverReceived(String className, String plugin,
                                                HashMap<String, BroadcastReceiver> receivers, Intent intent) {
        Context context = RePlugin.fetchContext(plugin);
        if (context == null) {
            return;
        }
        String key = plugin + "-" + className;
        BroadcastReceiver receiver = receivers.get(key);
        if (receiver == null) {
            try {
                receiver = (BroadcastReceiver) context.getClassLoader().loadClass(className).newInstance();
            } catch (Exception e) {
                return;
            }
            receivers.put(key, receiver);
        }
        receiver.onReceive(context, intent);
    }
}
