/*
 * Mutable row model for the menu lists, holding a label, whether the row shows an arrow, and an
 * unread flag. Both flags start false unless a constructor or setter sets them, and the
 * no-argument constructor leaves content null.
 */
package com.elmelix.unite.digitalplatform.module.mine.model;

public class AppFuncModel {

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    private boolean showArrow;

    private String content;

    public AppFuncModel() {

    }

    public AppFuncModel(String content, boolean showArrow) {
        this.content = content;
        this.showArrow = showArrow;
    }
    /**
     * Leaves showArrow at its default of false.
     */
    public AppFuncModel(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isUnRead() {
        return isUnRead;
    }

    public void setUnRead(boolean unRead) {
        isUnRead = unRead;
    }

    /**
     * MineBiz.getUserExtras sets this flag when its label argument matches content.
     */
    private boolean isUnRead;
}
