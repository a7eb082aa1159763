/*
 * Stand-in for RePlugin's proxy receiver (plugin framework, not served): registered for the
 * actions plugins listen to; hands each broadcast to the receivers saved for its action.
 */
package com.qihoo360.replugin.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginReceiverProxy extends BroadcastReceiver {

    private HashMap<String, HashMap<String, List<String>>> mActionPluginComponents;
    private final HashMap<String, BroadcastReceiver> mReceivers = new HashMap<>();

    public void setActionPluginMap(HashMap<String, HashMap<String, List<String>>> actionPluginComponents) {
        mActionPluginComponents = actionPluginComponents;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || mActionPluginComponents == null) {
            return;
        }
        HashMap<String, List<String>> plugins = mActionPluginComponents.get(intent.getAction());
        if (plugins == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : plugins.entrySet()) {
            for (String className : entry.getValue()) {
                PluginReceiverHelper.onPluginReceiverReceived(className, entry.getKey(), mReceivers, intent);
            }
        }
    }
}
