/*
 * Abstract base for home-page grid entries. It holds public display state (name, icon drawable or
 * URL, category, red dot, visibility) and a typed payload that subclasses use in startApp to
 * launch their app. One constructor builds a launchable entry and the other builds a section
 * title.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class ItemModel<T> {

    public boolean visiable = false;

    public String itemName = "";

    public Drawable itemTopImg = null;

    public String itemTopImgUrl = "";

    public String serviceId = "";

    public boolean isTitle = false;

    public String categoryZhName = "";

    public boolean redDotVisible = false;

    /**
     * Set through setObject, normally by subclass constructors. It is null until then and stays
     * null for title items.
     */
    protected T object;


    protected ItemModel(String itemName, String itemTopImgUrl, Drawable itemTopImg, boolean visiable) {
        this.itemName = itemName;
        this.itemTopImgUrl = itemTopImgUrl;
        this.itemTopImg = itemTopImg;
        this.visiable = visiable;
    }

    /**
     * 构造函数一：标题
     *
     * @param itemName
     * @param isTitle
     */
    protected ItemModel(String itemName, String serviceId, boolean isTitle) {
        this.itemName = itemName;
        this.serviceId = serviceId;
        this.isTitle = isTitle;
    }

    public void setObject(T object) {
        this.object = object;
    }

    /**
     * 不同item有不同的启动子应用的操作
     *
     * @param context
     */
    public abstract void startApp(Context context);

}
