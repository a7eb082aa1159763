/*
 * Shows the account and security menu as a list of function items and routes taps and view-model
 * events. Items come from AccountSecurityBiz.getUserExtras() and are drawn by an AppFuncAdapter. A
 * tap records a tracking event with the item title and then opens the screen whose title matches
 * exactly. Back and logout commands arrive through eventOccur as bundles keyed by keyAction.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAccountSecurityBinding;
import com.elmelix.unite.digitalplatform.module.mine.adapter.AppFuncAdapter;
import com.elmelix.unite.digitalplatform.module.mine.biz.AccountSecurityBiz;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountSecurityVM;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;

/**
 * 账户与安全
 */
public class AccountSecurityActivity extends BaseActivity<ActivityAccountSecurityBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AccountSecurityVM viewModel;
    /**
     * Screens are chosen by exact title text, so a title changed in the item data stops opening
     * its screen; unknown titles produce only the trace event.
     */
    private AppFuncAdapter.FuncItemClickListener appFuncItemClickListener = new AppFuncAdapter.FuncItemClickListener() {
        @Override
        public void onItemClick(String title) {
            // Tracing comes before the switch, so every tap is recorded, including taps that open
            // nothing.
            SfGatherBiz.traceMineTabItemEvent(title, AccountSecurityActivity.class.getSimpleName());
            switch (title) {
                case "修改手机号码":
                    startActivity(new Intent(AccountSecurityActivity.this, GetSmsCodeActivity.class));
                    break;
                case "修改密码":
                    startActivity(new Intent(AccountSecurityActivity.this, ChangePwdActivity.class));
                    break;
                case "我的伙伴":
                    startActivity(new Intent(AccountSecurityActivity.this, MyPartnerActivity.class));
                    break;
            }
        }
    };

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account_security;
    }

    @Override
    public void initData() {
        initFuncs();
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle or a missing keyAction is ignored without any effect.
        if (bundle == null) {
            return;
        }
        final String action = bundle.getString("keyAction");
        if (action == null) {
            return;
        }
        switch (action) {
            case "actionBack": {
                finish();
                break;
            }
            case "actionLogout": {
                // The logout is traced with the logout string resource as its title, the same way
                // a menu tap is recorded, before logout(true) runs.
                SfGatherBiz.traceMineTabItemEvent(getString(R.string.digital_mine_logout), AccountSecurityActivity.class.getSimpleName());
                LoginHandle.getInstance().logout(true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 初始化功能项
     */
    private void initFuncs() {
        // The adapter is installed only when the list has none yet, so running initData again
        // keeps the first adapter and its items instead of reloading getUserExtras().
        RecyclerView.Adapter adapter = binding.accountSecurityRvFuncs.getAdapter();
        if (adapter == null) {
            binding.accountSecurityRvFuncs.setLayoutManager(new LinearLayoutManager(this));
            binding.accountSecurityRvFuncs.setAdapter(new AppFuncAdapter(appFuncItemClickListener,
                    AccountSecurityBiz.getUserExtras()));
        }
    }

}
