/*
 * Static, mutable holders for process-wide objects; PatchStatusManager reads hotfixManager from
 * here and skips server error reports while it is null.
 */
package com.sf.appupdater.tinkerpatch.util;

import android.app.Application;
import android.content.Context;

import com.sf.appupdater.hoxfixmanager.HotfixManager;

public class SfHotfixApplicationContext {
    public static Application application;
    public static Context context;
    public static HotfixManager hotfixManager;
    public static com.sf.appupdater.tinkerpatch.util.PatchStatusManager patchStatusManager;
}
