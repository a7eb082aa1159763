/*
 * Drives the update dialog's plugin download through a PluginExtra. Download and cancel requests
 * are forwarded to it, and the listener registered in setPluginExtra turns progress into
 * showUpdatingView calls and the outcome into SUCCESS, RESTART or FAIL messages posted to
 * mHandler. After todismiss unregisters that listener and drops the reference, download, cancel
 * and the description part of showInitView do nothing.
 */
package com.elmelix.unite.digitalplatform.starter.ui;

import android.content.Context;
import android.os.Message;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.dialog.UpdateDialog;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;

public class NewUpdatePluginDialog extends UpdateDialog {
    private PluginExtra pluginExtra;

    /**
     * The argument must be non-null, because setPluginExtra registers its listener on it without a
     * check.
     */
    public NewUpdatePluginDialog(Context context, PluginExtra pluginExtra){
        super(context);
        setPluginExtra(pluginExtra);
    }

    @Override
    public void download() {
        if(pluginExtra != null){
            pluginExtra.downloadPlugin();
        }
    }

    @Override
    public void canceldownload() {
        if(pluginExtra != null){
            pluginExtra.canceldownloadPlugin();
        }
    }

    @Override
    public void todismiss() {
        // Unregistering before clearing the field stops further progress or result callbacks from
        // reaching this dialog once it is dismissed; a second call finds null and does nothing.
        if(pluginExtra != null){
            pluginExtra.unregisterUpdateListener();
            pluginExtra = null;
        }
    }

    @Override
    public boolean success() {
        // Returns true after asking the bound listener, if one is set, to open the app with an
        // empty argument.
        if(mbListener != null){
            mbListener.openApp("");
        }
        return true;
    }

    @Override
    public void restart() {
        if(mbListener != null){
            mbListener.restartApp();
        }
    }

    @Override
    public void showInitView() {
        super.showInitView();
        if(pluginExtra != null && pluginExtra.getUpdateInfoBean() != null){
            String description = pluginExtra.getUpdateInfoBean().getDescription();
            // An empty update description falls back to the plugin name, so the format string gets
            // text in both cases.
            if(StringUtils.isEmpty(description)) {
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description, pluginExtra.getPluginName()));
            }else {
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description, description));
            }
        }
    }

    public void setPluginExtra(PluginExtra pluginExtra) {
        this.pluginExtra = pluginExtra;
        pluginExtra.registerUpdateListener(new PluginExtra.PluginUpdateListener() {

            @Override
            public void onProgressChange(int progress) {
                showUpdatingView(progress);
            }

            @Override
            public void onComplete(boolean success) {
                // Results reach mHandler as message codes: SUCCESS on success, RESTART on failure,
                // FAIL from onError.
                Message message = Message.obtain();
                if(success){
                    message.what = SUCCESS;
                }else{
                    message.what = RESTART;
                }
                mHandler.sendMessage(message);
            }
            @Override
            public void onError() {
                Message message = Message.obtain();
                message.what = FAIL;
                mHandler.sendMessage(message);
            }
        });
    }
}
