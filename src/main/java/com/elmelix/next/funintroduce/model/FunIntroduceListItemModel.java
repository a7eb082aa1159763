/*
 * Wraps one list entry bean for display. The constructor copies the bean's version, image URL,
 * title and detail URL into public fields for the row layout. It also builds a click command that
 * opens the detail screen with the bean's title and detail URL, using the owning list view model's
 * context.
 */
package com.elmelix.next.funintroduce.model;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.elmelix.next.funintroduce.activity.FunIntroduceDetailActivity;
import com.elmelix.next.funintroduce.bean.FunIntroduceListItemBean;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;

public class FunIntroduceListItemModel extends MultiItemViewModel<FunIntroduceListViewModel> {
    public FunIntroduceListItemBean bean = null;
    public BindingCommand itemClick;
    public String version;
    public String detailUrl;
    public String title;
    public String itemUrl;

    public FunIntroduceListItemModel(@NonNull FunIntroduceListViewModel viewModel, FunIntroduceListItemBean bean) {
        super(viewModel);
        this.bean = bean;
        itemClick=new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // A null bean makes the click do nothing.
                if (FunIntroduceListItemModel.this.bean == null) return;
                // The context must be an Activity, or this cast throws ClassCastException.
                FunIntroduceDetailActivity.startMe((Activity) FunIntroduceListItemModel.this.viewModel.getContext(),
                        FunIntroduceListItemModel.this.bean.title, FunIntroduceListItemModel.this.bean.detailUrl);
            }
        });
        attachView();
    }

    private void attachView() {
        // With a null bean every display field stays null.
        if (bean == null) return;
        version = bean.version;
        itemUrl = bean.itemUrl;
        title = bean.title;
        detailUrl = bean.detailUrl;
    }


}
