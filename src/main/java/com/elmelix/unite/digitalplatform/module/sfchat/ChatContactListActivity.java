/*
 * Screen that hosts the recent-contacts list. It inflates activity_chat_contanct_list and, in
 * initData, adds a RecentContactsFragment into the container view. The view model is injected with
 * lifecycle binding and all common events, and the other BaseActivity hooks have empty bodies.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityChatContanctListBinding;

public class ChatContactListActivity extends BaseActivity<ActivityChatContanctListBinding> {

    private RecentContactAdapter adapter;
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    ChatContactListVM viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_chat_contanct_list;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initData() {
        // Uses add rather than replace, so each run of initData places another fragment in the
        // container.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, new RecentContactsFragment())
                .commit();
    }
}
