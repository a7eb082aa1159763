/*
 * Lists the current courier's partners and lets the user unbind them or, for staff who are not
 * front-line, go bind a user. Each resume shows the empty state and asks MyPartnerVM to reload;
 * the myPartnerModel observer then fills or refreshes the RecyclerView. Unbind taps go to the view
 * model, and its unbindPartnerModel result removes the row. The front-line flag, read from
 * UserInfoManager each time, decides the empty-state text, whether the bind button shows, and what
 * follows the last unbind. A progress dialog and toasts follow the view model's loading and toast
 * LiveData.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityMypartnerBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BindUserActivity;
import com.elmelix.unite.digitalplatform.module.mine.adapter.MyPartnerAdapter;
import com.elmelix.unite.digitalplatform.module.mine.model.MyPartnerModel;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MyPartnerVM;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;

import java.util.List;

public class MyPartnerActivity extends BaseActivity<ActivityMypartnerBinding> implements MyPartnerAdapter.UnBindClickListener {

    /**
     * Holds at most one progress dialog; showProgress replaces it and dismissProgress clears it.
     */
    private CommDialogPrompt dialogPrompt;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public MyPartnerVM viewModel;

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mypartner;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The empty view is shown until the reload result arrives and refreshMyPartners sets the
        // state again.
        setMyPartnerEmptyVisible(true);
        viewModel.loadMyPartners();
    }

    @Override
    public void initViewObservable() {
        viewModel.myPartnerModel.observe(this, new Observer<List<MyPartnerModel>>() {
            @Override
            public void onChanged(@Nullable List<MyPartnerModel> myPartnerModels) {
                refreshMyPartners(myPartnerModels);
            }
        });
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (TextUtils.isEmpty(s)) {
                    dismissProgress();
                } else {
                    showProgress(s);
                }
            }
        });
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(MyPartnerActivity.this,s);
            }
        });
        viewModel.unbindPartnerModel.observe(this, new Observer<MyPartnerModel>() {
            @Override
            public void onChanged(@Nullable MyPartnerModel partner) {
                // This cast assumes the adapter already exists, which holds once a non-empty list
                // has been shown. The row removed is the partner the view model reports as
                // unbound.
                MyPartnerAdapter adapter = (MyPartnerAdapter)binding.myPartnerRvPartners.getAdapter();
                adapter.removeItem(partner);
                // The screen changes state only after the last partner is gone.
                if (adapter.getData().isEmpty()) {
                    handleUnbind();
                }
            }
        });
    }

    /**
     * Front-line staff stay on the screen with the empty message and no bind button. Anyone else
     * is logged out through LoginHandle.
     */
    private void handleUnbind() {
        if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp()) {
            binding.setMyPartnerEmpty(true);
            binding.myPartnerTvBindUser.setVisibility(View.GONE);
            binding.myPartnerTvPartnerEmptyReminder.setText("您还没有伙伴");
        } else {
            // 非一线员工解绑了所有的伙伴，要退出登录了
            LoginHandle.getInstance().logout(true);
        }
    }

    private void refreshMyPartners(List<MyPartnerModel> myPartnerModels) {
        // Null and empty lists both count as empty. The adapter is created or refreshed only for a
        // non-empty list, so an empty result leaves the previous rows in the adapter behind the
        // empty view.
        boolean isEmpty = myPartnerModels == null || myPartnerModels.isEmpty();
        setMyPartnerEmptyVisible(isEmpty);
        if (myPartnerModels != null && !myPartnerModels.isEmpty()) {
            // The first non-empty result creates the adapter with its layout manager; later
            // results replace its data.
            if (binding.myPartnerRvPartners.getAdapter() == null) {
                binding.myPartnerRvPartners.setLayoutManager(new LinearLayoutManager(this));
                MyPartnerAdapter adapter = new MyPartnerAdapter(myPartnerModels, this);
                binding.myPartnerRvPartners.setAdapter(adapter);
            } else {
                ((MyPartnerAdapter)binding.myPartnerRvPartners.getAdapter()).setNewData(myPartnerModels);
            }
        }
    }

    private void setMyPartnerEmptyVisible(boolean isEmpty) {
        binding.setMyPartnerEmpty(isEmpty);
        // Front-line staff get no bind button and the plain reminder; everyone else sees the
        // button and a reminder prompting them to bind.
        if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp()) {
            binding.myPartnerTvBindUser.setVisibility(View.GONE);
            binding.myPartnerTvPartnerEmptyReminder.setText("您还没有伙伴");
        } else {
            binding.myPartnerTvBindUser.setVisibility(View.VISIBLE);
            binding.myPartnerTvPartnerEmptyReminder.setText("您还没有伙伴, 快快去绑定吧");
        }
    }

    @Override
    public void initEvent() {
        binding.myPartnerIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPartnerActivity.this.finish();
            }
        });
        binding.myPartnerTvBindUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Binding is refused for front-line staff and for anyone whose list already has a
                // row; only when neither applies is the bind screen opened.
                if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp()) {
                    ToastUtils.showShort(MyPartnerActivity.this, "当前员工为一线员工, 没有绑定功能");
                    return;
                }
                RecyclerView.Adapter adapter = binding.myPartnerRvPartners.getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    ToastUtils.showShort(MyPartnerActivity.this, "当前员工已经绑定过一线员工, 不需要再次进行绑定");
                    return;
                }
                startActivity(new Intent(MyPartnerActivity.this, BindUserActivity.class));
            }
        });
    }

    @Override
    public void unBindClick(MyPartnerModel myPartnerModel) {
        // The row is not removed here; it goes only when the view model posts it on
        // unbindPartnerModel.
        viewModel.unBindSFer(myPartnerModel);
    }

    @Override
    public void eventOccur(Bundle bundle) {}

    /**
     * Skips a finishing activity and dismisses any current dialog first, so a single dialog is
     * kept.
     */
    public void showProgress(String msg) {
        if (this.isFinishing()) {
            return;
        }
        this.dismissProgress();
        dialogPrompt = new CommDialogPrompt(this);
        dialogPrompt.showProgress(msg);
    }

    /**
     * The field is cleared only when the dialog reports it is showing.
     */
    public void dismissProgress() {
        if (dialogPrompt != null && dialogPrompt.isProgressShow()) {
            dialogPrompt.dismissProgress();
            dialogPrompt = null;
        }
    }
}
