/*
 * Exposes the shared AppUpdater to JavaScript as the native module "UpdateModule". initAppUpdate
 * configures the updater; checkUpdate then runs a version check on the current activity and
 * settles its promise with a JSON string describing the update, or rejects on failure. When an
 * update is offered, its agent is kept in a static field so later update and ignore calls can act
 * on it. Calling update or ignore before any check has stored an agent rejects with "mUpdateAgent
 * is empty".
 */
package com.sf.react.appUpdate;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.sf.appupdater.AppConfig;
import com.sf.appupdater.AppUpdater;
import com.sf.appupdater.Environment;
import com.sf.appupdater.appupdate.OnVersionCheckListenerAdapter;
import com.sf.appupdater.appupdate.UpdateAgent;
import com.sf.appupdater.appupdate.UpdatePrompter;
import com.sf.appupdater.common.OnFailureListener;
import com.sf.appupdater.entity.UpdateInfo;
import com.sf.appupdater.exception.UpdateException;
import com.sf.appupdater.tinkerpatch.PatchManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateModule extends ReactContextBaseJavaModule {

    private static final String TAG = "UpdateModule";

    private ReactApplicationContext mReactContext;
    /**
     * Static, so the agent from the last offered update is shared by every module instance and
     * stays until a later offer replaces it.
     */
    private static UpdateAgent sUpdateAgent;
    private static boolean sIsDebug;

    public UpdateModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module by this name.
        return TAG;
    }

    /**
     * appKey 平台appKey  appCode 客户端请求服务端标识
     *
     * environmentIndex: 0 development  1 sit  2 production
     *
     */
    @ReactMethod
    public void initAppUpdate(int environmentIndex, String appKey, String appCode, boolean isShowDialog, boolean supportHtFix) {
        sIsDebug = isShowDialog;
        // Any index other than 0, 1 or 2 keeps this default, so an index of 7 selects SIT.
        Environment environment = Environment.SIT;
        switch (environmentIndex) {
            case 0:
                environment = Environment.DEVELOPMENT;
                break;
            case 1:
                environment = Environment.SIT;
                break;
            case 2:
                environment = Environment.PRODUCTION;
                break;
        }
        // debug is set twice in this chain; the later call passes isShowDialog.
        AppConfig appConfig = new AppConfig.Builder()
            .context(mReactContext.getApplicationContext())
            .appKey(appKey)
            .appCode(appCode)
            .debug(true)
            .env(environment)
            .tinker(supportHtFix)
            .debug(sIsDebug)
            .build();
        // Configures the shared AppUpdater instance that checkUpdate later calls create on.
        AppUpdater.sharedInstance().init(appConfig);
    }


    /**
     * 检查app是否有更新 通过监听器进行对是否有更新回调监听
     *
     * 更新方案回调： UpdateAgent
     */
    @ReactMethod
    public void checkUpdate(final Promise mPromise) {

        // Each call wires its own promise into the prompter and both listeners, so whichever
        // callback fires settles that call's promise.
        AppUpdater.sharedInstance()
            .create(mReactContext.getCurrentActivity())
            .setUpdatePrompter(new UpdateDialog(mPromise))
            .setOnVersionCheckListener(new OnVersionCheckListenerAdapter() {
                @Override
                public void onNoUpdate() {
                    // This placeholder agent only supplies an UpdateInfo with upgradeType 0 and
                    // other fields at their defaults; it is not stored in sUpdateAgent, so an
                    // agent kept from an earlier offer stays in place.
                    UpdateAgent updateAgent = new UpdateAgent() {
                        @Override
                        public UpdateInfo getUpdateInfo() {
                            UpdateInfo updateInfo = new UpdateInfo();
                            updateInfo.upgradeType = 0;
                            return updateInfo;
                        }

                        @Override
                        public void update() {
                            Log.e(TAG, "update");
                        }

                        @Override
                        public void ignore() {
                            Log.e(TAG, "ignore");
                        }
                    };
                    mPromise.resolve(updateInfoToJson(updateAgent.getUpdateInfo()));
                }
            })
            .setOnFailureListener(new OnFailureListener() {

                @Override
                public void onFailure(UpdateException e) {
                    // The exception itself is passed to reject, so JavaScript receives its
                    // message.
                    mPromise.reject(e);
                    // update failure
                    Log.e(TAG, e.getMessage());
                }
            })
            .build().checkVersion();
    }

    @ReactMethod
    public void update(Promise promise) {
        try {
            if (sUpdateAgent != null) {
                // The promise resolves "success" only after update returns; an exception thrown by
                // it rejects instead.
                sUpdateAgent.update();
                promise.resolve("success");
            } else {
                promise.reject(new Exception("mUpdateAgent is empty"));
            }
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void checkHotFix() {
        // No promise is taken, so JavaScript gets no result or error from this call.
        PatchManager.INSTANCE.checkForHotfix();
    }


    @ReactMethod
    public void ignore(Promise promise) {
        try {
            if (sUpdateAgent != null) {
                // Same pattern as update: "success" after ignore returns, rejection on a missing
                // agent or an exception.
                sUpdateAgent.ignore();
                promise.resolve("success");
            } else {
                promise.reject(new Exception("mUpdateAgent is empty"));
            }
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * Prompter bound to one checkUpdate promise; the updater calls prompt when it has an update to
     * offer.
     */
    private class UpdateDialog implements UpdatePrompter {

        private Promise mPromise;

        public UpdateDialog(Promise promise) {
            this.mPromise = promise;
        }

        @Override
        public void prompt(UpdateAgent updateAgent) {
            try {
                if (updateAgent == null) {
                    mPromise.reject(new Exception("updateAgent is empty"));
                } else {
                    // Storing the agent here is what lets later update and ignore calls act on
                    // this offer.
                    sUpdateAgent = updateAgent;
                    mPromise.resolve(updateInfoToJson(updateAgent.getUpdateInfo()));
                }
            } catch (Exception e) {
                mPromise.reject(e);
            }
        }
    }

    private String updateInfoToJson(UpdateInfo updateInfo) {
        JSONObject result = new JSONObject();
        try {
            result.put("appUrl", updateInfo.appUrl);
            result.put("appHash", updateInfo.appHash);
            result.put("diffUrl", updateInfo.diffUrl);
            result.put("diffHash", updateInfo.diffHash);
            result.put("upgradeType", updateInfo.upgradeType);
            result.put("silent", updateInfo.silent);
            result.put("needWifi", updateInfo.needWifi);
            // Null or empty upgradeContent becomes "", so the field is always present as a string.
            String des = TextUtils.isEmpty(updateInfo.upgradeContent) ? "" : updateInfo.upgradeContent;
            result.put("upgradeContent", des.replaceAll("\\n", "\\\n").replaceAll("\\r", "\\\r"));
            result.put("versionCode", updateInfo.versionCode);
            result.put("ignorable", updateInfo.ignorable);
            // The result is a JSON string, not a map, so JavaScript has to parse it.
            return result.toString();
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
            // On a JSONException the caller's promise still resolves, with an empty string.
            return "";
        }
    }

}
