/*
 * Opens a React Native bundle by app name, switching to the main thread first because readyToStart
 * may show a dialog. readyToStart looks up the bundle's info object. If none exists it launches
 * with only the fields already set. Otherwise it fills empty entry fields from the object and,
 * based on its status, shows an update dialog or launches directly. startRnApp nests the bundle,
 * now carrying user data, into the container intent, traces the start and starts it.
 */
package com.elmelix.unite.digitalplatform.starter.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.starter.base.Starter;
import com.elmelix.unite.digitalplatform.starter.ui.NewUpdateRnDialog;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.UpdateDialog;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

/**
 * Launches an RN bundle in the container reached by the action "com.elmelix.next.action.rncontainer".
 */
public class SfRNComponentStarter extends Starter {
    /**
     * Only appName is required; everything else is resolved from ReactNativeManager in
     * readyToStart.
     */
    public SfRNComponentStarter(String appName, Context context) {
        super(context);
        this.appName = appName;
    }

    @Override
    public void startApp() {
        // The same repeated-tap guard as the other starters; it runs before any thread switch.
        if (clickShake) {
            DigitalplatformLogUtils.d("500ms invert can't start same app %s", appName);
            return;
        }

        // Off the UI thread, readyToStart is posted to the main Looper instead of running at once.
        long mainId = Looper.getMainLooper().getThread().getId();
        long currentId = Thread.currentThread().getId();
        if (mainId != currentId) {

            DigitalplatformLogUtils.e(
                    "main thread id : " + Looper.getMainLooper().getThread().getId()
                            + " current thread id : " + Thread.currentThread().getId()
            );
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    readyToStart();
                }
            });
        } else {
            readyToStart();
        }
    }

    /**
     * 更新预处理
     */
    private void readyToStart() {
        // An empty appName ends the launch with only a log line.
        if (StringUtils.isEmpty(appName)) {
            DigitalplatformLogUtils.d("parameter error appName is null!");
            return;
        }

        // Stored in the field so startRnApp can read the title and version for tracing.
        reactNativeObject = ReactNativeManager.getInstance().getReactNative(appName);
        if (null == reactNativeObject) {
            DigitalplatformLogUtils.d("parameter error reactNativeObject is null!");
            // Even with no info object the container is started, using only values set through the
            // setters.
            startRnApp(contextWeakReference.get());
            return;
        }

        // These three fill only empty fields, so values given by the caller win over the info
        // object's.
        if ( StringUtils.isEmpty(appStartPage) ) {
            appStartPage = reactNativeObject.getAppRegistryName();
        }

        if ( StringUtils.isEmpty(rnEntryFile) ) {
            rnEntryFile = reactNativeObject.getEntry();
        }

        if ( StringUtils.isEmpty(rnStartPath) ) {
            rnStartPath = reactNativeObject.getInstallPath();
        }

        // Update statuses show the dialog and launch only from openApp, INSTALL launches directly,
        // and any other status does nothing.
        ReactNativeInfoObject.RNSTATUS status = reactNativeObject.getRnstatus();
        switch (status) {
            case LOCAl_UPDATE:
            case NETWORK_UPDATE:
            case NETWORK_UPDATE_FORCE:
            case LOCAl_UPDATE_FORCE:
                NewUpdateRnDialog dialog = new NewUpdateRnDialog(contextWeakReference.get(), reactNativeObject);
                dialog.setListener(new UpdateDialog.UpdateAppListener() {
                    @Override
                    public void openApp(String pluginName) {
                        startRnApp(contextWeakReference.get());
                    }

                    @Override
                    public void restartApp() {

                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                } else {
                    DigitalplatformLogUtils.e("NewUpdateAppDialog show error:alreadyShow");
                }
                break;
            case INSTALL:
                startRnApp(contextWeakReference.get());
                break;
        }
    }

    private void startRnApp(Context context) {
        // These keys are written into the shared bundle, so they overwrite same-named keys from
        // setBundle.
        bundle.putString("userId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        bundle.putString("userName", UserInfoManager.getInstance().getCourierUserInfo().getFullName());
        bundle.putString("netCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());

        Intent intent = new Intent("com.elmelix.next.action.rncontainer");
        intent.putExtra(Starter.APP_PAGE, StringUtils.isEmpty(appStartPage) ? "" : appStartPage);
        intent.putExtra(Starter.SERVICE_ID, StringUtils.isEmpty(appName) ? "" : appName);
        // The whole bundle travels nested under the BUNDLE key rather than as top-level extras.
        intent.putExtra(Starter.BUNDLE, bundle);
        intent.putExtra(Starter.ENTRY_FILE, StringUtils.isEmpty(rnEntryFile) ? "" : rnEntryFile);

        // The traced name is the title name, or the RN name when the title is empty.
        String name = appName;
        if (reactNativeObject != null) {
            name = reactNativeObject.getTitleName();
            if (StringUtil.isEmpty(name)) {
                name = reactNativeObject.getRnName();
            } else if (StringUtil.isEmpty(name)) {
                name = appName;
            }
        }
        String versionTag = reactNativeObject == null ? "" : reactNativeObject.getRnVersion();
        SfGatherBiz.tracePluginStartEvent(name, versionTag, 3, fromType, SfRNComponentStarter.class);

        // Uses a for-result start only with a positive requestCode and an Activity Context;
        // otherwise starts with NEW_TASK.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * Also written into the bundle because only the nested bundle reaches the container. A later
     * setBundle with a "payload" key replaces this value.
     */
    @Override
    public Starter setPayload(String payload) {
        this.payload = payload;
        bundle.putString("payload", payload);
        return this;
    }

    @Override
    public Starter setTaskId(String taskId) {
        this.taskId = taskId;
        bundle.putString("taskId", taskId);
        return this;
    }
}
