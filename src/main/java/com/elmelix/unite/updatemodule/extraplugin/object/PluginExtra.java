/*
 * Defines what every extra plugin exposes: its name, title, version and category, a lifecycle
 * state from PluginState, one update listener slot, download start and cancel, launching, the
 * entry page, and a validity flag. PluginExtraInfo implements it and drives the state changes and
 * listener callbacks.
 */
package com.elmelix.unite.updatemodule.extraplugin.object;

import android.content.Context;

import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;

public interface PluginExtra {


    public enum PluginState {

        NINSTALLED,

        INSTALLED,

        UPDATE,

        FUPDATE,

        INSTALLING,

        UPDATEING,

        DISABLE

    }

    interface PluginUpdateListener{

        public void onError();

        /**
         * In PluginExtraInfo the flag is true after a first install and false after an update of
         * an already installed plugin.
         */
        public void onComplete(boolean isinstall);

        /**
         * PluginExtraInfo passes a whole percentage from 0 to 100 here, computed from downloaded
         * bytes over file size.
         */
        public void onProgressChange(int Progress);

    }

    String getPluginName();

    String getTitletName();

    int getVersionCode();

    String getCategoryZhName();

    PluginState getPluginState();

    void registerUpdateListener(PluginUpdateListener listener);

    void unregisterUpdateListener();

    void downloadPlugin();

    void canceldownloadPlugin();

    void startPlugin(Context context);

    String getStartPageAddress(int code);

    boolean checkPluginVaild();

    PluginVersionInfoBean getUpdateInfoBean();


}
