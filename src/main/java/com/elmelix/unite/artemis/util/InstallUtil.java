/*
 * Hands a downloaded APK at a stored path to FileUtils.installApkSecond from an activity. For
 * forced updates, it then closes every screen through ActivityLifeManager.exitApp.
 */
package com.elmelix.unite.artemis.util;

import android.app.Activity;

import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.comui.utils.FileUtils;

/**
 * 安装下载好的APK
 */
public class InstallUtil {
    private final Activity mActivity;
    /**
     * Null until setPath is called, so setPath must come before install.
     */
    private String mPath;

    public InstallUtil(Activity activity) {
        mActivity = activity;
    }

    public void setPath(String path) {
        mPath = path;
    }

    /** Opens the installer for the APK; a forced update also closes the app's screens. */
    public void install(boolean force) {
        FileUtils.installApkSecond(mActivity, mPath);
        if (force) {
            ActivityLifeManager.getInstance().exitApp(mActivity);
        }
    }
}
