/*
 * A row for SingleSelectAdapter: the text shown and whether it is checked, which the adapter
 * changes in place.
 */
package com.elmelix.unite.comui.bean;

/**
 * 单选列表的条目：显示的文字与是否选中
 */
public class BaseSelectBean {
    private String text;
    private boolean selected;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
