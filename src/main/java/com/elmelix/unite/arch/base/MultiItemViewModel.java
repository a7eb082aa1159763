/*
 * Item ViewModel for a RecyclerView with several layouts; it adds a free-form type key on top of
 * ItemViewModel.
 */
package com.elmelix.unite.arch.base;

import android.support.annotation.NonNull;

/**
 * RecycleView多布局条目的ViewModel：在ItemViewModel上加条目类型
 */
public class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {
    /**
     * Stays null until multiItemType is called, and getItemType returns it as set.
     */
    protected Object multiType;

    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    public void multiItemType(@NonNull Object multiType) {
        this.multiType = multiType;
    }

    public Object getItemType() {
        return multiType;
    }
}
