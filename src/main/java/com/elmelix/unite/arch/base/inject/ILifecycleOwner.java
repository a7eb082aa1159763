/*
 * A screen that binds a ViewModel to its lifecycle and later unbinds it.
 */
package com.elmelix.unite.arch.base.inject;

import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * 绑定ViewModel到界面生命周期的界面
 */
public interface ILifecycleOwner {
    <T extends BaseViewModel> void bindViewModel(T viewModel);

    void unbindViewModel();
}
