/*
 * Holds four fixed app entry slots for a home page item. Each slot starts with a blank
 * DefaultAppItem and is filled by position from the repository's fixed entries when the view model
 * is built. Four click commands each launch the app held in their slot at the moment of the click,
 * using the parent view model's context.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.List;

public class FixedEntriesViewModel extends MultiItemViewModel<HomeFragmentViewModel> {
    /**
     * The field initializers run before the constructor body calls updateList, so each slot
     * already has a blank item if the repository returns fewer than four entries.
     */
    public ObservableField<DefaultAppItem> item_1 = new ObservableField<>(new DefaultAppItem());
    public ObservableField<DefaultAppItem> item_2 = new ObservableField<>(new DefaultAppItem());
    public ObservableField<DefaultAppItem> item_3 = new ObservableField<>(new DefaultAppItem());
    public ObservableField<DefaultAppItem> item_4 = new ObservableField<>(new DefaultAppItem());

    public FixedEntriesViewModel(@NonNull HomeFragmentViewModel viewModel) {
        super(viewModel);
        updateList();
    }

    /**
     * Entries are mapped by index: index 0 goes to item_1 and index 3 goes to item_4. With six
     * entries, indexes 4 and 5 are ignored. With two entries, item_3 and item_4 keep whatever they
     * held before. An empty list changes nothing.
     */
    public void updateList() {
        List<DefaultAppItem> defaultAppItems = AppRepo.getFixedEntries(viewModel.getContext());
        for (int i = 0; i < defaultAppItems.size(); i++) {
            DefaultAppItem item = defaultAppItems.get(i);
            switch (i) {
                case 0:
                    item_1.set(item);
                    break;
                case 1:
                    item_2.set(item);
                    break;
                case 2:
                    item_3.set(item);
                    break;
                case 3:
                    item_4.set(item);
                    break;
            }
        }
    }

    /**
     * The item is read when the click happens, so a later updateList call changes which app this
     * command starts.
     */
    public BindingCommand itemClick1 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("item_1Click");
            item_1.get().startApp(viewModel.getContext());
        }
    });
    public BindingCommand itemClick2 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            DigitalplatformLogUtils.d("item_2Click");
            item_2.get().startApp(viewModel.getContext());
        }
    });
    public BindingCommand itemClick3 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            DigitalplatformLogUtils.d("item_3Click");
            item_3.get().startApp(viewModel.getContext());
        }
    });
    public BindingCommand itemClick4 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("item_4Click");
            item_4.get().startApp(viewModel.getContext());
        }
    });
}
