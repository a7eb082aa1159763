/*
 * Message detail screen that only supplies its layout to BaseActivity. All other hooks are empty,
 * so it reads no parameters, loads no data, binds no view model and ignores events.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.digitalplatform.R;

/**
 * 消息详情
 */
public class MsgDetailActivity extends BaseActivity {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.digitalplatform_msg_activity_msgdetail;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void bindingViewModel() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }


}
