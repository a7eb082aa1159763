/*
 * Shows an about screen that joins the app version, the SDK version, one line per loaded plugin
 * and one line per installed React Native bundle into a single text view. It also offers a button
 * that asks the injected view model to check for a newer app. When the view model's appInfo live
 * data emits, an update dialog is built. Once that dialog reports a downloaded package path, the
 * shared InstallUtil is pointed at it and installs it. initData needs the toolbar that initView
 * finds, so initView must run first.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.sf.SfSdkManager;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.InstallUtil;
import com.elmelix.unite.business.plugin.PluginConfigurations;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityUcAboutSfBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.AboutSfViewModel;
import com.elmelix.unite.digitalplatform.widget.dialog.NewUpdateAppDialog;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.util.ArrayList;
import java.util.List;

public class AboutSfActivity extends BaseActivity<ActivityUcAboutSfBinding> {
    private ComTopBarNew mToolBar;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AboutSfViewModel viewModel;

    /**
     * Built once with the activity as its argument and reused for every install the update dialog
     * triggers; its path is replaced each time.
     */
    private InstallUtil mInstall = new InstallUtil(this);


    @Override
    protected void initView() {
        mToolBar = findViewById(R.id.toolBar);
    }

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_uc_about_sf;
    }

    @Override
    public void initData() {
        // Each label comes from a string resource with the value appended directly, so any
        // separator between label and value must be inside the resource.
        String versionName = getString(R.string.about_activity_app_version) + AppUtils.getVersionName(this);
        String sdkVersion = getString(R.string.about_activity_sdk_version) + SfSdkManager.getInstance().getSDKVer();
        String plugVersion = getPluginVersion();
        String rnVersion = getRNVersion();
        // Plugin and React Native parts start each entry with their own newline, so empty parts
        // add no blank lines. For example, one plugin and no bundles give: versionName, newline,
        // sdkVersion, newline, name:version.
        binding.tvVersionName.setText(versionName + "\n" + sdkVersion + plugVersion + rnVersion);
        initTopBar();
    }

    @Override
    public void initViewObservable() {
        viewModel.appInfo.observe(this, new Observer<UploadSdkBean>() {
            @Override
            public void onChanged(@Nullable UploadSdkBean appInfo) {
                // A new dialog is built for every emission, so the isShowing check below refers
                // only to this fresh instance, not to a dialog shown earlier.
                NewUpdateAppDialog updateAppDialog = new NewUpdateAppDialog(AboutSfActivity.this, appInfo);
                updateAppDialog.setUpdateAppListener(new NewUpdateAppDialog.UpdateAppListener() {
                    @Override
                    public void complete(String path, boolean isCompelAcctive) {
                        // The path is set first, then install runs with the dialog's
                        // isCompelAcctive flag passed on unchanged.
                        mInstall.setPath(path);
                        mInstall.install(isCompelAcctive);
                    }
                });
                if (!updateAppDialog.isShowing()) {
                    updateAppDialog.show();
                }
            }
        });
    }

    @Override
    public void initEvent() {
        binding.btnCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.checkNewVersion();
            }
        });
    }

    /**
     * Returns an empty string when plugins are not running or RePlugin returns a null list.
     * Otherwise only the first entry per plugin name is kept, with tempList recording names
     * already seen, and each kept entry adds a newline and title:version. The title from
     * PluginExtraManager is used when it is non-empty, else the plugin name. Example: entries A
     * v1, A v2 and B v3 with no titles give "\nA:1\nB:3".
     */
    private String getPluginVersion() {
        boolean isRunPlugin = PluginConfigurations.getInstance().isRunPlugin();
        if (!isRunPlugin) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        List<PluginInfo> pluginInfoList = RePlugin.getPluginInfoList();
        List<String> tempList = new ArrayList<>();
        if (pluginInfoList != null) {
            for (PluginInfo pluginInfo : pluginInfoList) {
                if (tempList.contains(pluginInfo.getName())) {
                    continue;
                }
                tempList.add(pluginInfo.getName());
                PluginExtra pluginInfoBeanForName = PluginExtraManager.getInstance().getPluginInfoBeanForName(pluginInfo.getName());
                String titletName = "";
                if (pluginInfoBeanForName != null) {
                    titletName = pluginInfoBeanForName.getTitletName();
                }
                sb.append("\n").append(TextUtils.isEmpty(titletName) ? pluginInfo.getName() : titletName).append(":").append(pluginInfo.getVersion());

            }
        }
        return sb.toString();
    }

    /**
     * Unlike the plugin list, nothing is de-duplicated: each installed bundle adds one line,
     * titled by getTitleName unless it is empty, in which case getRnName is used. A null list
     * gives an empty string.
     */
    private String getRNVersion() {
        StringBuilder sb = new StringBuilder();
        List<ReactNativeInfoObject> installList = ReactNativeManager.getInstance().getInstallReactNativeList();
        if (installList != null) {
            for (ReactNativeInfoObject bean : installList) {
                sb.append("\n").append(TextUtils.isEmpty(bean.getTitleName()) ? bean.getRnName() : bean.getTitleName()).append(":").append(bean.getRnVersion());
            }
        }
        return sb.toString();
    }

    /**
     * Uses mToolBar, which is only set in initView.
     */
    private void initTopBar() {
        mToolBar.setTitle(R.string.about_sf);
        mToolBar.setUpNavigate();
    }

    @Override
    protected void bindingViewModel() {
    }

    @Override
    public void eventOccur(Bundle bundle) {
    }
}
