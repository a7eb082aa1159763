/*
 * Gives task-history fragments one shared call for reloading their list by day and customer code.
 */
package com.elmelix.taskhistory.fragment;

import android.databinding.ViewDataBinding;

import com.elmelix.unite.arch.base.BaseFragment;

public abstract class BaseTaskHistoryFragment<V extends ViewDataBinding> extends BaseFragment<V> {

    public abstract void loadTaskList(String dayStr, String customerCode);
}
