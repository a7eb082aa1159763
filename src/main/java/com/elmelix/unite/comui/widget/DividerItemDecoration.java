/*
 * Exposes the support library DividerItemDecoration under this package without changing its
 * behaviour.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;

/**
 * 列表分割线: 支持库的 DividerItemDecoration, orientation 为 1(竖直列表)或 0(水平列表)
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
