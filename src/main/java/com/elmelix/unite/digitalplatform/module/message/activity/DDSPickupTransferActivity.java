/*
 * Screen that only inflates its layout. Every setup hook and the event handler are empty, so it
 * loads no data and reacts to no events.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.digitalplatform.R;

public class DDSPickupTransferActivity extends BaseActivity {

    /**
     * Key name for a queue task id in the intent that starts this screen.
     */
    public static final String PARAMS_QUEUE_TASK_ID = "PARAMS_QUEUE_TASK_ID";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_dds_pickup_transfer;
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
