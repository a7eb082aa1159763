/*
 * Asks a remote service whether a named configuration has a newer or rolled-back version, and
 * stores the accepted result per configId through SharedPreferencesManager. The UpgradeCallback
 * overloads of checkForUpgrade lead into the private-Callback overload, which builds a JSON body
 * of app, device and stored-version data, posts it with OkHttpManager and delivers a successful
 * parse on the main thread. The wrapping callback then picks no-update, failure, update or
 * rollback and hands the caller an ActionImpl. Nothing is written to storage until the caller
 * calls success() on that action.
 */
package com.sf.appupdater.configmanager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sf.appupdater.AppUpdater;
import com.sf.appupdater.Config;
import com.sf.appupdater.common.Action;
import com.sf.appupdater.common.MainThreadExecutor;
import com.sf.appupdater.common.SharedPreferencesManager;
import com.sf.appupdater.common.UpgradeCallback;
import com.sf.appupdater.common.okhttp.OkHttpManager;
import com.sf.appupdater.entity.ConfigInfo;
import com.sf.appupdater.entity.ConfigInfoEx;
import com.sf.appupdater.entity.Result;
import com.sf.appupdater.enums.UpgradeTypeEnum;
import com.sf.appupdater.exception.CryptoException;
import com.sf.appupdater.utils.AppUtils;
import com.sf.network.http.gather.xlog.DeviceId;
import com.sf.appupdater.utils.DeviceUtils;
import com.sf.appupdater.utils.JsonUtils;
import com.sf.appupdater.utils.Logger;

import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    /**
     * Only the success path is posted through this executor; every onFailure call runs directly
     * inside the OkHttpManager callback.
     */
    private Executor mainThreadExecutor = new MainThreadExecutor();
    private Context context;
    private SharedPreferencesManager sharedPreferencesManager;

    public ConfigManager(Context context) {
        // The application context is kept so that a passed Activity is not retained by this
        // long-lived object.
        this.context = context.getApplicationContext();
        sharedPreferencesManager = new SharedPreferencesManager(this.context);
    }

    /**
     * Returns 0 when nothing is stored for configId, the stored entry cannot be decrypted, or it
     * has no current entry.
     */
    private int getCurrentVersion(String configId) {
        ConfigInfoEx configInfoEx = getConfigInfoEx(configId);
        return configInfoEx != null && configInfoEx.currentConfigInfo != null ? configInfoEx.currentConfigInfo.configVersion : 0;
    }

    /**
     * A CryptoException removes the stored entry, so later reads and checks start from version 0
     * instead of failing again.
     */
    @Nullable
    private ConfigInfoEx getConfigInfoEx(String configId) {
        ConfigInfoEx configInfoEx;
        try {
            configInfoEx = sharedPreferencesManager.getConfigInfoEx(configId);
        } catch (CryptoException ex) {
            ex.printStackTrace();
            sharedPreferencesManager.removeConfigInfoEx(configId);
            configInfoEx = null;
        }
        return configInfoEx;
    }

    /**
     * Same fallback to 0 as getCurrentVersion, but for the previous configuration entry.
     */
    private int getPreVersion(String configId) {
        ConfigInfoEx configInfoEx = getConfigInfoEx(configId);
        return configInfoEx != null && configInfoEx.preConfigInfo != null ? configInfoEx.preConfigInfo.configVersion : 0;
    }

    /**
     * After this, the one-argument checkForUpgrade sends configVersion 0 and preVersionCode 0.
     */
    public void cleanLocalCache(String configId) {
        sharedPreferencesManager.removeConfigInfoEx(configId);
    }

    /**
     * Reads the stored entry twice, once for each version.
     */
    public void checkForUpgrade(String configId, final UpgradeCallback<ConfigInfo> upgradeCallback) {
        checkForUpgrade(configId, getCurrentVersion(configId), getPreVersion(configId), upgradeCallback);
    }

    public void checkForUpgrade(final String configId,
                                int configVersion,
                                int preVersionCode,
                                final UpgradeCallback<ConfigInfo> upgradeCallback) {
        checkForUpgrade(configId, configVersion, preVersionCode, new Callback() {
            @Override
            public void onFailure() {
                upgradeCallback.onFailure();
            }

            @Override
            public void onSuccess(ConfigInfo configInfo) {
                // upgradeType 0 or negative means the server offers nothing new.
                if (!configInfo.hasNewVersion()) {
                    upgradeCallback.onNoUpdate();
                    return;
                }
                // An app version outside the target range is reported as failure, not as
                // no-update.
                if (!isTarget(configInfo.targetVersionRange)) {
                    upgradeCallback.onFailure();
                    return;
                }
                // The entry stored as current before this check is paired with the new one, so
                // after success() the previous configuration is kept alongside it.
                ConfigInfoEx oldConfigInfoEx = getConfigInfoEx(configId);
                ConfigInfo oldConfigInfo = oldConfigInfoEx != null ? oldConfigInfoEx.currentConfigInfo : null;
                ConfigInfoEx configInfoEx = new ConfigInfoEx(configInfo, oldConfigInfo);
                ActionImpl action = new ActionImpl(sharedPreferencesManager, configId, configInfoEx);
                // A positive upgradeType matching none of these three enum values triggers no
                // callback.
                if (configInfo.upgradeType == UpgradeTypeEnum.COMMON_UPDATE.value() ||
                        configInfo.upgradeType == UpgradeTypeEnum.FORCE_UPDATE.value()) {
                    upgradeCallback.onUpdate(action, configInfo);
                } else if (configInfo.upgradeType == UpgradeTypeEnum.ROLLBACK.value()) {
                    upgradeCallback.onRollback(action, configInfo);
                }
            }
        });
    }

    /**
     * Expects "start:end" compared against the app's version code, with -1 meaning an open bound;
     * "100:-1" with version code 120 gives start 100, end Integer.MAX_VALUE and returns true,
     * while "-1:50" gives 0..50 and returns false. If a number fails to parse, end stays 0 or
     * start stays Integer.MAX_VALUE, so an ordinary positive version code falls outside the range.
     */
    private boolean isTarget(String targetVersionRange) {
        if (TextUtils.isEmpty(targetVersionRange)) {
            return false;
        }
        // String.split drops trailing empty parts, so "5:" yields one element and "1:2:3" three,
        // both rejected below.
        String[] range = targetVersionRange.split(":");
        if (range == null || range.length != 2) {
            return false;
        }
        int start = Integer.MAX_VALUE;
        int end = 0;
        int version = 0;
        try {
            start = Integer.parseInt(range[0]);
            end = Integer.parseInt(range[1]);
            if (start == -1) {
                start = 0;
            }
            if (end == -1) {
                end = Integer.MAX_VALUE;
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        version = AppUtils.getVersionCode(context);
        if (version >= start && version <= end) {
            return true;
        }
        return false;
    }

    /**
     * Throws before any request is built when callback is null.
     */
    public void checkForUpgrade(final String configId,
                                int configVersion,
                                int preVersionCode,
                                final Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }
        // The body is assembled on the calling thread, including the preference and device lookups
        // in requestBody.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody(configId, configVersion, preVersionCode));
        Request request = new Request.Builder().url(Config.CHECK_CONFIG_URL).post(requestBody).build();
        OkHttpManager.getInstance(context).enqueue(request, new com.sf.appupdater.common.okhttp.Callback() {
            @Override
            public void onFailure(Exception ex) {
                Logger.w("Tag.AppUpdater", "config check failed", ex);
                callback.onFailure();
            }

            @Override
            public void onResponse(String data) {
                Logger.d("Tag.AppUpdater", "config check response=" + data);
                // An empty response, an unparsable one, or one whose success flag is false all end
                // in onFailure.
                if (!TextUtils.isEmpty(data)) {
                    final Result<ConfigInfo> result = JsonUtils.fromJsonResult(data, ConfigInfo.class);
                    if (result != null && result.success) {
                        mainThreadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result.obj);
                            }
                        });
                        return;
                    }
                }
                Logger.w("Tag.AppUpdater", "config check failed");
                callback.onFailure();
            }
        });
    }

    /**
     * preVersionCode is sent only when it is below configVersion; current 5 with previous 3 sends
     * 3, while a previous of 5 or 7 sends 0.
     */
    private String requestBody(String configId, int configVersion, int preVersionCode) {
        int preCode = preVersionCode < configVersion ? preVersionCode : 0;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appKey", AppUpdater.sharedInstance().getAppKey())
                    .put("appCode", AppUpdater.sharedInstance().getAppCode())
                    .put("appId", context.getPackageName())
                    .put("deviceId", DeviceId.getDeviceId(context))
                    .put("userId", sharedPreferencesManager.getUserId())
                    .put("versionCode", AppUtils.getVersionCode(context))
                    .put("versionName", AppUtils.getVersionName(context))
                    .put("os", 0)
                    .put("osVersion", DeviceUtils.getVersion())
                    .put("manufacture", DeviceUtils.getManufacturer())
                    .put("model", DeviceUtils.getModel())
                    .put("channel", sharedPreferencesManager.getChannel())
                    .put("location", sharedPreferencesManager.getLocation())
                    .put("customTag", sharedPreferencesManager.getCustomTag())
                    .put("configVersion", configVersion)
                    .put("configCode", configId)
                    .put("preVersionCode", preCode);
        } catch (JSONException ex) {
            // A failing put stops the chain, so the body is sent without that field and those
            // after it.
            ex.printStackTrace();
        }
        Logger.d("Tag.AppUpdater", "config check request=" + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Internal result channel between the network call and the UpgradeCallback adapter; onSuccess
     * arrives on the main thread.
     */
    private interface Callback {
        void onFailure();

        void onSuccess(ConfigInfo configInfo);
    }

    /**
     * Given to the caller with update or rollback; success() overwrites the stored entry for
     * configId with the prepared ConfigInfoEx, so later checks report its versions.
     */
    private static class ActionImpl implements Action {
        private SharedPreferencesManager sharedPreferencesManager;
        private String configId;
        private ConfigInfoEx configInfoEx;

        ActionImpl(SharedPreferencesManager sharedPreferencesManager, String configId, ConfigInfoEx configInfoEx) {
            this.sharedPreferencesManager = sharedPreferencesManager;
            this.configId = configId;
            this.configInfoEx = configInfoEx;
        }

        @Override
        public void success() {
            sharedPreferencesManager.setConfigInfoEx(configId, configInfoEx);
        }

        /**
         * Leaves storage unchanged, so the next check sends the same stored versions again.
         */
        @Override
        public void fail() {

        }
    }
}
