/*
 * Shows the settings page as a vertical list of function entries taken from
 * SettingsBiz.getUserExtras(), with the page bound to the injected SettingsVM. Tapping an entry
 * passes its text to appFuncItemClickListener, which picks the screen to open by matching exact
 * label strings. initData builds the list once and then asks the view model to fill in department
 * info. Events from the view model reach eventOccur as a Bundle whose "keyAction" value either
 * closes the page or logs out.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivitySettingsBinding;
import com.elmelix.unite.digitalplatform.module.mine.adapter.AppFuncAdapter;
import com.elmelix.unite.digitalplatform.module.mine.biz.SettingsBiz;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.SettingsVM;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;

/**
 * 描  述：个人中心-设置页面
 */
@Deprecated
public class SettingsActivity extends BaseActivity<ActivitySettingsBinding> {

    /**
     * Used without a null check in bindingViewModel and initData, so it must be injected before
     * those run.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public SettingsVM viewModel;

    /**
     * Matching is on the exact text from getContent, so a label changed in the data source but not
     * here makes that tap do nothing, and unmatched names such as blank spacer entries fall
     * through silently.
     */
    private AppFuncAdapter.FuncItemClickListener appFuncItemClickListener = (funcName) -> {
        switch (funcName) {
            case "通用":
                // 通用功能
                startActivity(new Intent(SettingsActivity.this, CommFuncsActivity.class));
                break;
            case "账号与安全":
                // 账号与安全
                startActivity(new Intent(SettingsActivity.this, AccountSecurityActivity.class));
                break;
            case "关于丰源":
                // 关于页面
                SfGatherHelper.trackEvent(AppContext.getAppContext(),"关于APP", SettingsActivity.class);
                startActivity(new Intent(SettingsActivity.this, AboutSfActivity.class));
                break;
        }
    };

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_settings;
    }


    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        // 设置页面
        initFuncs();

        viewModel.setDeptInfo();
    }

    /**
     * 设置页面
     *
     */
    private void initFuncs() {
        // The adapter check means setup runs only once, so a repeat call keeps the existing
        // adapter and its data instead of rebuilding them.
        if (binding.settingsRvFuncs.getAdapter() == null) {
            binding.settingsRvFuncs.setLayoutManager(new LinearLayoutManager(this));

            // Passing the listener field routes every tap back to the switch above, and the entry
            // list is read from SettingsBiz only at this moment.
            AppFuncAdapter appFuncAdapter = new AppFuncAdapter(appFuncItemClickListener, SettingsBiz.getUserExtras());
            binding.settingsRvFuncs.setAdapter(appFuncAdapter);
        }
    }

    @Override
    public void initViewObservable() {
    }


    @Override
    public void eventOccur(Bundle data) {
        // A null bundle is ignored, and so is a missing keyAction or any value other than the two
        // handled below.
        if (data == null) {
            return;
        }
        // 事件名称
        String action = data.getString("keyAction");

        if ("actionBack".equals(action)) {
            this.finish();
        } else if ("actionLogout".equals(action)) {
            // 退出登录
            LoginHandle.getInstance().logout(true);
        }
    }

    @Override
    public void initEvent() {

    }

}
