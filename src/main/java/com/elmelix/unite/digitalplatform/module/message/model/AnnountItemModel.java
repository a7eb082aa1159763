/*
 * A list item view model that wraps one announcement and, when its card is clicked, opens the
 * announcement detail screen for that announcement's message id.
 */
package com.elmelix.unite.digitalplatform.module.message.model;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.ItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;

/**
 * 公告列表的一张卡片; 点击打开公告详情
 */
public class AnnountItemModel extends ItemViewModel<BaseViewModel> {

    public AnnounceDetailBean bean;

    public AnnountItemModel(@NonNull BaseViewModel viewModel, AnnounceDetailBean bean) {
        super(viewModel);
        this.bean = bean;
    }

    /**
     * The action reads bean at click time, not when this field is built before the constructor
     * body runs, so it sees the bean set there. The detail screen is reached through the intent's
     * action string and gets the id under "annountMsgId".
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.message.activity.AnnountDetailActivity");
            intent.putExtra("annountMsgId", bean.msgId);
            viewModel.startActivity(intent);
        }
    });
}
