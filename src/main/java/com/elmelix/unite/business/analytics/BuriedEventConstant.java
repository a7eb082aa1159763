/*
 * Analytics event table: each Pair holds the event id to record and a readable Chinese name, and
 * all of them are grouped under Event.
 */
package com.elmelix.unite.business.analytics;

import android.util.Pair;

/**
 * 埋点事件：事件编号与事件名
 */
public class BuriedEventConstant {

    /**
     * Pair.first is the id and Pair.second the display name; android.util.Pair equality compares
     * both, so pairs with the same id but different names are not equal.
     */
    public static class Event {
        public static final Pair<String, String> CLICK_USER_PORTRAIT_FROM_H5 = Pair.create("click_user_portrait_from_h5", "H5点击用户头像");
        /**
         * The plugin events cover init, update, verify, download start, download success or
         * failure, and install success or failure.
         */
        public static final Pair<String, String> PLUGIN_INIT = Pair.create("plugin_init", "插件初始化");
        public static final Pair<String, String> PLUGIN_UPDATE_EVENT = Pair.create("plugin_update", "插件更新");
        public static final Pair<String, String> PLUGIN_VERIFY = Pair.create("plugin_verify", "插件校验");
        public static final Pair<String, String> PLUGIN_BEGIN_DOWNLOAD = Pair.create("plugin_begin_download", "插件开始下载");
        public static final Pair<String, String> PLUGIN_DOWNLOAD_SUCCESS = Pair.create("plugin_download_success", "插件下载成功");
        public static final Pair<String, String> PLUGIN_DOWNLOAD_FAILED = Pair.create("plugin_download_failed", "插件下载失败");
        public static final Pair<String, String> PLUGIN_INSTALL_SUCCESS = Pair.create("plugin_install_success", "插件安装成功");
        public static final Pair<String, String> PLUGIN_INSTALL_FAILED = Pair.create("plugin_install_failed", "插件安装失败");
    }
}
