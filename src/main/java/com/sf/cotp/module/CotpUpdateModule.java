/*
 * Bridges an app-update library to React Native JS under the module name "UpdateModule".
 * initAppUpdate configures the shared AppUpdater, and checkUpdate then runs a version check and
 * resolves its promise with the update details as a JSON string. When an update exists, the agent
 * that came with it is kept in mUpdateAgent, which update and ignore later act on, so those two
 * calls succeed only after a check that found an update. checkHotFix separately asks the patch
 * manager to look for a hotfix.
 */
package com.sf.cotp.module;

import android.text.TextUtils;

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
import com.sf.appupdater.enums.UpgradeTypeEnum;
import com.sf.appupdater.exception.UpdateException;
import com.sf.appupdater.tinkerpatch.PatchManager;
import com.sf.cotp.utils.log.Logger;

import org.json.JSONObject;

public class CotpUpdateModule extends ReactContextBaseJavaModule {
  private static final String TAG = "UpdateModule";
  private ReactApplicationContext mReactContext;
  /**
   * Set only by UpdateDialog.prompt, so it is null until a check finds an update, and it keeps its
   * value across later checks that find none.
   */
  private UpdateAgent mUpdateAgent;

  protected static final Logger SFLog = Logger.getLogger();

  public CotpUpdateModule(ReactApplicationContext reactContext) {
    super(reactContext);
    mReactContext = reactContext;
  }

  @Override
  public String getName() {
    return TAG;
  }

  @ReactMethod
  public void initAppUpdate(int env, String appKey, String appCode, boolean debug, boolean tinker) {
    try {
      if (mReactContext == null) {
        SFLog.e(TAG, "initAppUpdate error mReactContext is empty");
        return;
      }

      // Any env other than 0, 1 or 2 keeps this SIT default; for example, env 7 builds the same
      // SIT config as env 1.
      Environment environment = Environment.SIT;
      switch (env) {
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

      AppConfig appConfig = new AppConfig.Builder()
          .context(mReactContext.getApplicationContext())
          .appKey(appKey)
          .appCode(appCode)
          .debug(true)
          .env(environment)
          .tinker(tinker)
          .debug(debug)
          .build();

      // Exceptions from the builder or from init are only logged, and this method has no promise,
      // so JS gets no signal that init failed.
      AppUpdater.sharedInstance().init(appConfig);
    } catch (Exception e) {
      SFLog.e(TAG, e.getMessage());
    }
  }

  @ReactMethod
  public void checkUpdate(final Promise promise) {
    try {
      if (mReactContext == null) {
        SFLog.e(TAG, "checkUpdate error mReactContext is empty");
        promise.reject("Context is empty");
        return;
      }

      // The promise is settled by the prompter when an update exists, by onNoUpdate, or by
      // onFailure. An exception thrown while building or starting the check is logged and rejects
      // the promise in the catch below.
      AppUpdater.sharedInstance().create(mReactContext.getCurrentActivity())
          .setUpdatePrompter(new UpdateDialog(promise))
          .setOnVersionCheckListener(new OnVersionCheckListenerAdapter() {
            @Override
            public void onNoUpdate() {
              // This gives JS the same JSON shape as a real update, with upgradeType 0. The agent
              // is not stored, so later update() or ignore() calls still see whatever mUpdateAgent
              // held before.
              UpdateAgent updateAgent = new UpdateAgent() {
                @Override
                public UpdateInfo getUpdateInfo() {
                  UpdateInfo updateInfo = new UpdateInfo();
                  updateInfo.upgradeType = UpgradeTypeEnum.NO_UPDATE.value();
                  return updateInfo;
                }

                @Override
                public void update() {
                  CotpUpdateModule.SFLog.e(TAG, "update");
                }

                @Override
                public void ignore() {
                  CotpUpdateModule.SFLog.e(TAG, "ignore");
                }
              };
              promise.resolve(updateInfoToJson(updateAgent.getUpdateInfo()));
            }
          })
          .setOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(UpdateException e) {
              promise.reject(e);
              SFLog.e(TAG, e.getMessage());
            }
          })
          .build()
          .checkVersion();
    } catch (Exception e) {
      SFLog.e(TAG, e.getMessage());
      promise.reject(e);
    }

  }


  @ReactMethod
  public void update(Promise promise) {
    try {
      // mUpdateAgent is non-null only after checkUpdate reached UpdateDialog.prompt with an agent;
      // before that, the promise is rejected.
      if (mUpdateAgent != null) {
        mUpdateAgent.update();
        // The promise resolves as soon as update() returns, so "success" only means the call
        // returned without throwing.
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
    // This method has no promise, so a null context shows up only in the log.
    if (mReactContext == null) {
      SFLog.e(TAG, "checkHotFix context is empty");
      return;
    }
    PatchManager.INSTANCE.checkForHotfix();
  }

  @ReactMethod
  public void ignore(Promise promise) {
    try {
      if (mUpdateAgent != null) {
        mUpdateAgent.ignore();
        promise.resolve("success");
      } else {
        promise.reject(new Exception("mUpdateAgent is empty"));
      }
    } catch (Exception e) {
      promise.reject(e);
    }
  }


  /**
   * Flattens UpdateInfo into a JSON string for JS; any exception while putting fields is logged,
   * and an empty string is returned instead.
   */
  private String updateInfoToJson(UpdateInfo updateInfo) {
    JSONObject jsonObject = new JSONObject();
    try {
      // org.json removes a key when put is given a null value, so null string fields such as
      // appUrl are simply absent from the JSON.
      jsonObject.put("appUrl", updateInfo.appUrl);
      jsonObject.put("appHash", updateInfo.appHash);
      jsonObject.put("diffUrl", updateInfo.diffUrl);
      jsonObject.put("diffHash", updateInfo.diffHash);
      jsonObject.put("upgradeType", updateInfo.upgradeType);
      jsonObject.put("silent", updateInfo.silent);
      jsonObject.put("needWifi", updateInfo.needWifi);
      // TextUtils.isEmpty treats null and "" alike, so missing content is always sent as an empty
      // string rather than left out.
      jsonObject.put("upgradeContent",
          TextUtils.isEmpty(updateInfo.upgradeContent) ? "" : updateInfo.upgradeContent.replaceAll("\\n", "\\\n").replaceAll("\\r", "\\\r"));
      jsonObject.put("versionCode", updateInfo.versionCode);
      jsonObject.put("ignorable", updateInfo.ignorable);

      return jsonObject.toString();
    } catch (Exception e) {
      SFLog.e(TAG, e.getMessage());
    }
    return "";
  }

  /**
   * A non-static inner class, so prompt can write the outer module's mUpdateAgent; one instance is
   * built per checkUpdate call and settles only that call's promise.
   */
  private class UpdateDialog implements UpdatePrompter {
    private Promise mPromise;

    public UpdateDialog(Promise promise) {
      mPromise = promise;
    }

    @Override
    public void prompt(UpdateAgent agent) {
      try {
        if (agent == null) {
          mPromise.reject(new Exception("updateAgent is empty"));
          return;
        }
        // The agent is stored before the promise resolves, so an update or ignore call that JS
        // makes right after resolution finds it.
        mUpdateAgent = agent;
        mPromise.resolve(updateInfoToJson(agent.getUpdateInfo()));
      } catch (Exception e) {
        mPromise.reject(e);
      }
    }
  }
}
