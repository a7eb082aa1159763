/*
 * Holds the factory interface through which the layoutManager binding attribute builds a layout
 * manager for a given RecyclerView.
 */
package com.elmelix.unite.arch.bindingcollectionadapter;

import android.support.v7.widget.RecyclerView;

/**
 * 列表的LayoutManager工厂
 */
public class LayoutManagers {

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }
}
