/*
 * Adds no behaviour of its own: both constructors pass straight to the shared base widget, one for
 * creation in code and one for inflation from an XML layout.
 */
package com.elmelix.unite.digitalplatform.module.message.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 消息列表: 下拉刷新、加载更多, 列表为空时显示"暂无消息"
 */
public class PullLoadMoreRecyclerView extends com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView {

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
