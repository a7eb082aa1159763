/*
 * LoopView calls this on every finger lift with the selected index into its items.
 */
package com.elmelix.unite.comui.widget.dialog.loopview;

/**
 * 滚轮选中项回调
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
