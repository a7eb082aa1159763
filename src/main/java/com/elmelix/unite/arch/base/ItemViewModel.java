/*
 * Base for list-item view models; each one keeps the parent view model it was built with.
 */
package com.elmelix.unite.arch.base;

import android.support.annotation.NonNull;

/**
 * <p>catogery:RecycleView的ViewModel</p>
 */
public class ItemViewModel<VM extends BaseViewModel> {

    /**
     * 父类的ViewModel
     */
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel){
        this.viewModel = viewModel;
    }
}
