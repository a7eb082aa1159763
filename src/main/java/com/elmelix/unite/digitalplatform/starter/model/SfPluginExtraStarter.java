/*
 * Launches an activity inside a RePlugin plugin described by a PluginExtra. startApp moves the
 * work to the main thread, since gotoPlugin may show a dialog. gotoPlugin picks a path from the
 * plugin state. An installed plugin starts at once; a missing plugin or one with a pending update
 * gets an update dialog whose openApp callback starts it. The one exception is "idssplugin", which
 * starts directly unless it is not installed. startPlugin resolves the entry page, fills the
 * shared intent with bundle and user data, traces the start and hands the intent to RePlugin.
 */
package com.elmelix.unite.digitalplatform.starter.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qihoo360.replugin.RePlugin;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.starter.base.Starter;
import com.elmelix.unite.digitalplatform.starter.ui.NewUpdatePluginDialog;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.UpdateDialog;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;

public class SfPluginExtraStarter extends Starter {
    /**
     * pluginExtra may be null; gotoPlugin then only shows an error toast.
     */
    public SfPluginExtraStarter(String appName, PluginExtra pluginExtra, Context context) {
        super(context);
        this.appName = appName;
        this.pluginExtra = pluginExtra;
    }

    @Override
    public void startApp() {
        // The repeated-tap guard returns before any thread switch.
        if (clickShake) {
            DigitalplatformLogUtils.d("500ms invert can't start same app %s", appName);
            return;
        }

        // Comparing thread ids tells whether this call runs on the UI thread; if not, gotoPlugin
        // is posted to the main Looper and runs later.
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
                    gotoPlugin();
                }
            });
        } else {
            gotoPlugin();
        }
    }

    /**
     * When no start page was set, the first address from the PluginExtra is stored into
     * appStartPage, so later calls on this object reuse it. Returns false if that address is also
     * empty.
     */
    private boolean checkEntrance() {
        if (pluginExtra == null || StringUtils.isEmpty(appName)) {
            return false;
        }

        if (StringUtils.isEmpty(appStartPage)) {
            appStartPage = pluginExtra.getStartPageAddress(0);

            return !StringUtils.isEmpty(appStartPage);
        }

        return true;
    }

    private void startPlugin(Context context) {
        if (!checkEntrance()) {
            ToastUtils.showLong(context, R.string.plugin_sfsp_entrance_error);
            return;
        }

        // The bundle is copied first, so the defaults below fill taskId and payload only when the
        // bundle lacks them. Example: bundle taskId "A" with setTaskId("B") keeps "A".
        intent.putExtras(bundle);

        //当未传入taskId taskId置为空
        if (!intent.hasExtra("taskId")) {
            intent.putExtra("taskId", StringUtils.isEmpty(taskId) ? "" : taskId);
        }
        if (!intent.hasExtra("payload")) {
            intent.putExtra("payload", StringUtils.isEmpty(payload) ? "" : payload);
        }
        // User fields come from the courier profile at launch time and overwrite same-named keys
        // from the bundle.
        intent.putExtra("userId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        intent.putExtra("userName", UserInfoManager.getInstance().getCourierUserInfo().getFullName());
        intent.putExtra("netCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
        intent.putExtra("isDebug", false);

        // appName is the package part of the component and appStartPage the class, which RePlugin
        // uses to find the plugin activity.
        intent.setComponent(new ComponentName(appName, appStartPage));

        DigitalplatformLogUtils.d("start micro app name : " + appName + " entrance : " + appStartPage +
                " taskId : " + (StringUtils.isEmpty(taskId) ? "" : taskId));
        // The traced name is the title name, or the plugin name when the title is empty.
        String name = appName;
        String versionCode = "";
        if (pluginExtra != null) {
            name = pluginExtra.getTitletName();
            if ( StringUtils.isEmpty(name) ) {
                name = pluginExtra.getPluginName();
            } else if ( StringUtils.isEmpty(name) ) {
                name = appName;
            }

            versionCode = String.valueOf(pluginExtra.getVersionCode());
        }

        SfGatherBiz.tracePluginStartEvent(name, versionCode, 1, fromType, SfPluginExtraStarter.class);

        // The for-result start is used only with a positive requestCode and an Activity Context.
        if (requestCode > 0 && context instanceof Activity) {
            RePlugin.startActivityForResult((Activity) context, intent, requestCode);
        } else {
            RePlugin.startActivity(context, intent);
        }
    }

    private void gotoPlugin() {
        // The weak Context may already be null here; it is passed to the toast unchecked.
        if (pluginExtra == null) {
            ToastUtils.showLong(contextWeakReference.get(), R.string.plugin_sfsp_null_error);
            return;
        }

        PluginExtra.PluginState state = pluginExtra.getPluginState();
        // States other than the four listed do nothing.
        switch (state) {
            case INSTALLED:
                startPlugin(contextWeakReference.get());
                break;
            case NINSTALLED:
            case UPDATE:
            case FUPDATE:
                //idssplugin 已安装时不弹更新框，直接启动
                if (appName != null && appName.equals("idssplugin") && state != PluginExtra.PluginState.NINSTALLED) {
                    startPlugin(contextWeakReference.get());
                } else {
                    // Starting is deferred to the dialog's openApp callback, so the plugin opens
                    // only after the user acts on the dialog.
                    NewUpdatePluginDialog dialog = new NewUpdatePluginDialog(contextWeakReference.get(), pluginExtra);
                    dialog.setListener(new UpdateDialog.UpdateAppListener() {
                        @Override
                        public void openApp(String pluginName) {
                            startPlugin(contextWeakReference.get());
                        }

                        @Override
                        public void restartApp() {
                            // Requests a restart of the home screen by its action string with
                            // startType "restart".
                            Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.homepage.HomeActivity");
                            intent.putExtra("startType", "restart");
                            contextWeakReference.get().startActivity(intent);
                        }
                    });

                    if (!dialog.isShowing()) {
                        dialog.show();
                    } else {
                        DigitalplatformLogUtils.e("NewUpdateAppDialog show error:alreadyShow");
                    }
                }
                break;
        }
    }
}
