/*
 * Announcement detail screen. Its layout is bound to an injected AnnountDetailVM, which is wired
 * to the activity lifecycle and to all common events. initData passes the message id from the
 * starting intent to the view model. The only event handled here is a back action, which closes
 * the screen.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAnnountDetailBinding;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountDetailVM;

/**
 * @description：公告详情界面
 */
public class AnnountDetailActivity extends BaseActivity<ActivityAnnountDetailBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AnnountDetailVM viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_annount_detail;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing intent skips init entirely. An intent without the "annountMsgId" extra passes
        // null to init.
        viewModel.init(intent.getStringExtra("annountMsgId"));

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String action = bundle.getString("keyAction");
        // The constant comes first in the comparison, so a bundle without "keyAction" (null
        // action) simply does not match.
        if ("actionBack".equals(action)) {
            finish();
        }
    }


}
