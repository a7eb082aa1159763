/*
 * View model for the chat contact list screen. It exposes recent contacts as a LiveData list for
 * observers, and destruction is passed straight to BaseViewModel.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;

import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.unite.arch.base.BaseViewModel;

import java.util.List;

public class ChatContactListVM extends BaseViewModel {

    public MutableLiveData<List<RecentContactBean>> recentContactsObserver = new MutableLiveData<>();

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
    }

    public void observeReceiveMessage() {

    }

    public void queryRecentContacts() {

    }
}
