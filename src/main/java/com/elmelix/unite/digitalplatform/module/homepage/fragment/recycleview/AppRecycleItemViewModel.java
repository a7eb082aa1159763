/*
 * Backs one row of the more-apps list. Tapping the row launches the app. The add command saves the
 * app name to the home-page list and flips the two bound fields together, so the button shows its
 * added state.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.utils.AppListSharedPreferences;

/**
 * "更多应用"列表的条目: 标题(head)或应用(body), 应用可添加到首页
 */
public class AppRecycleItemViewModel extends MultiItemViewModel<BaseViewModel> {

    public ItemModel model;
    /**
     * Starts true for every new row, and only the add command sets it false.
     */
    public ObservableBoolean isNotAdd = new ObservableBoolean(true);
    public ObservableField<String> buttonTitle = new ObservableField<>("添加");

    public AppRecycleItemViewModel(@NonNull BaseViewModel viewModel, ItemModel model) {
        super(viewModel);
        this.model = model;
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            model.startApp(viewModel.getContext());
        }
    });

    /**
     * 添加到首页应用列表
     */
    public BindingCommand addItemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Stops repeat taps, so a row instance saves its name only once.
            if (!isNotAdd.get()) {
                return;
            }
            // The name is saved before the flags change, so the button only reads as added after
            // the save call.
            AppListSharedPreferences.saveToList(model.itemName);
            isNotAdd.set(false);
            buttonTitle.set("已添加");
        }
    });
}
