/*
 * Handles the plugin-update broadcast. When the intent's action matches DOWNLOAD_PLUGIN_ACTION, it
 * reads an extra "action" of ACTION_UPDATE or ACTION_ROLLBACK. It then picks the matching dialog
 * text and packs it, together with the force-update flag, into a Bundle.
 */
package com.elmelix.unite.updatemodule.pluginupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.R;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

public class DownloadReceiver extends BroadcastReceiver {
    public static final String DOWNLOAD_PLUGIN_ACTION = "com.elmelix.unite.comuser.receiver.DownloadReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent != null){
            // The match ignores case; any other intent action, including a null one, makes the
            // receiver do nothing.
            if (DOWNLOAD_PLUGIN_ACTION.equalsIgnoreCase(intent.getAction())) {
                UpdateModuleLogUtils.d("接收到插件更新成功广播");
                String action = intent.getStringExtra("action");
                boolean forceUpdate = intent.getBooleanExtra("force_update",false);
                final boolean forceUpdateIgnore = intent.getBooleanExtra("force_update_ignore", false);
                String message = "";

                // Any other action extra leaves message empty, so no bundle is built.
                if ("ACTION_UPDATE".equals(action)) {
                    message = context.getString(R.string.dialog_plugin_updated);
                } else if ("ACTION_ROLLBACK".equals(action)) {
                    message = context.getString(R.string.dialog_plugin_rollback_success);
                }
                if (!StringUtils.isEmpty(message)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", message);  //弹框提示用的文字
                    bundle.putBoolean("isNeedForceUpdate", forceUpdate);  //是否需要强制更新
                }
            }
        }
    }

}
