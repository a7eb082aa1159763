/*
 * Shows bound partners as rows with full name and employee number, plus an unbind control on each
 * row. Tapping that control passes the row's model to UnBindClickListener. The adapter removes
 * nothing itself; the caller removes the row with removeItem once unbinding succeeds.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.model.MyPartnerModel;

import java.util.List;

/**
 * 描  述：我的合作方-已绑定列表数据适配器
 *
 */
public class MyPartnerAdapter extends BaseQuickAdapter<MyPartnerModel, BaseViewHolder> {

    public interface UnBindClickListener {
        /**
         * 解除绑定
         *
         * @param item 要解除绑定的合作方
         */
        void unBindClick(MyPartnerModel item);
    }

    private UnBindClickListener listener;

    public MyPartnerAdapter(@Nullable List<MyPartnerModel> data, UnBindClickListener listener) {
        super(R.layout.item_mypartner, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPartnerModel item) {
        // The two parts are joined with one space, so a fullName of "Name" and an empNum of "001"
        // give "Name 001"; a null part appears as the text "null".
        helper.setText(R.id.item_myPartner_tvBinderInfo, item.getFullName() + " " + item.getEmpNum());

        // 设置解除绑定点击监听
        helper.getView(R.id.item_myPartner_tvUnBind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor accepts a null listener, in which case taps do nothing.
                if (listener != null) {
                    listener.unBindClick(item);
                }
            }
        });
    }

    /**
     * 解除绑定成功后，需要手动从列表中移除数据
     *
     * @param item 要移除的合作方
     */
    public void removeItem(MyPartnerModel item) {
        if (item == null) {
            return;
        }
        // List.remove matches by equals; an item that is not found leaves the list unchanged, and
        // the full refresh then redraws every row.
        getData().remove(item);

        notifyDataSetChanged();
    }
}
