/*
 * Backs one home-page grid item tied to the shared HomeFragmentViewModel, which owns the edit-mode
 * flag. A tap either ends edit mode and saves the order, or launches the app. The remove command
 * hands this item back to the parent.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;

/**
 * 首页应用宫格的条目: 点击启动应用, 编辑模式下可移除
 */
public class MultiRecycleItemViewModel extends MultiItemViewModel<HomeFragmentViewModel> {

    public ItemModel model;

    public MultiRecycleItemViewModel(@NonNull HomeFragmentViewModel viewModel, ItemModel model) {
        super(viewModel);
        this.model = model;
    }

    public ObservableBoolean getEditMode() {
        // Every item returns the parent's single observable, so all items show the same edit
        // state.
        return viewModel.editMode;
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // 编辑模式下点击只退出编辑
            if (viewModel.editMode.get()) {
                viewModel.setEditMode(false);
                // The order is saved the moment edit mode ends, after any drags made during it.
                viewModel.saveListOrder();
            } else {
                model.startApp(viewModel.getContext());
            }
        }
    });

    public BindingCommand itemRemoveClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passes this wrapper itself, not the model, to the parent's removeItem.
            viewModel.removeItem(MultiRecycleItemViewModel.this);
        }
    });
}
