/*
 * Observable data for one main-menu row: a label, a drawable resource id and a click listener,
 * which the row layout reads through data binding. Each setter stores the value and then fires
 * notifyPropertyChanged with its generated BR id, so a bound row redraws only that property.
 */
package com.elmelix.unite.query.ui.main.list;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.elmelix.unite.query.BR;

public class MenuItemModel extends BaseObservable {
    @Bindable
    private String menuName;
    
    /**
     * Must hold a drawable resource id, as the annotation requires.
     */
    @DrawableRes
    @Bindable
    private int menuImage;
    
    @Bindable
    private View.OnClickListener listener;
    
    /**
     * Does not notify, since no binding can observe the object before construction ends.
     */
    public MenuItemModel(String menuName, int menuImage, View.OnClickListener listener) {
        this.menuName = menuName;
        this.menuImage = menuImage;
        this.listener = listener;
    }
    
    public String getMenuName() {
        return menuName;
    }
    
    public void setMenuName(String menuName) {
        this.menuName = menuName;
        notifyPropertyChanged(BR.menuName);
    }
    
    public int getMenuImage() {
        return menuImage;
    }
    
    public void setMenuImage(int menuImage) {
        this.menuImage = menuImage;
        notifyPropertyChanged(BR.menuImage);
    }
    
    public View.OnClickListener getListener() {
        return listener;
    }
    
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        notifyPropertyChanged(BR.listener);
    }
    
    @Override
    public String toString() {
        return "MenuItemModel{" +
               "menuName='" + menuName + '\'' +
               ", menuImage=" + menuImage +
               ", listener=" + listener +
               '}';
    }
}
