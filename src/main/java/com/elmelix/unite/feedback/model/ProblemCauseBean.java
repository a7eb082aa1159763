/*
 * Bundles the suggestion, photo, group and child beans that describe one problem entry. Each part
 * is set and read through its own getter and setter. Java serialization of an instance needs every
 * non-null referenced bean to be Serializable as well.
 */
package com.elmelix.unite.feedback.model;

import java.io.Serializable;

/**
 * 此bean用来保存每一个group下面的子item的单号信息
 */
public class ProblemCauseBean implements Serializable{

    private AppSuggestionBean appSuggestionBean;
    private PhotoPathBean photoPathBean;

    private ProblemGroupItemBean groupItemBean;
    private ProblemChildItemBean childItemBean;


    public AppSuggestionBean getAppSuggestionBean() {
        return appSuggestionBean;
    }

    public void setAppSuggestionBean(AppSuggestionBean appSuggestionBean) {
        this.appSuggestionBean = appSuggestionBean;
    }

    public PhotoPathBean getPhotoPathBean() {
        return photoPathBean;
    }

    public void setPhotoPathBean(PhotoPathBean photoPathBean) {
        this.photoPathBean = photoPathBean;
    }

    public ProblemGroupItemBean getGroupItemBean() {
        return groupItemBean;
    }

    public void setGroupItemBean(ProblemGroupItemBean groupItemBean) {
        this.groupItemBean = groupItemBean;
    }

    public ProblemChildItemBean getChildItemBean() {
        return childItemBean;
    }

    public void setChildItemBean(ProblemChildItemBean childItemBean) {
        this.childItemBean = childItemBean;
    }
}
