/*
 * Declares the typed handle for the item_body_entrance layout, which exposes the icon, close icon,
 * red dot and outer RelativeLayout views. It holds one MultiRecycleItemViewModel variable whose
 * setter a subclass supplies. Its static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource ID, taking
 * the default component from DataBindingUtil when none is passed.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleItemViewModel;

public abstract class ItemBodyEntranceBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView iconClose;
    @NonNull
    public final ImageView redDot;
    @Bindable
    protected MultiRecycleItemViewModel mViewModel;
    @NonNull
    public final RelativeLayout rlIconLayout;

    /**
     * The subclass passes in the views it found, so these final fields are fixed once construction
     * ends.
     */
    protected ItemBodyEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ImageView iconClose, ImageView redDot, RelativeLayout rlIconLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.iconClose = iconClose;
        this.redDot = redDot;
        this.rlIconLayout = rlIconLayout;
    }

    @Nullable
    public MultiRecycleItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemBodyEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBodyEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBodyEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemBodyEntranceBinding) ViewDataBinding.<ItemBodyEntranceBinding>inflateInternal(inflater, R.layout.item_body_entrance, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemBodyEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root still has to be
        // added to a container.
        return (ItemBodyEntranceBinding) ViewDataBinding.<ItemBodyEntranceBinding>inflateInternal(inflater, R.layout.item_body_entrance, null, false, component);
    }

    public static ItemBodyEntranceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBodyEntranceBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a plain ViewDataBinding, hence the cast.
        return (ItemBodyEntranceBinding) bind(component, view, R.layout.item_body_entrance);
    }

    /**
     * Implementations store the model and schedule a rebind of the item's views.
     */
    public abstract void setViewModel(@Nullable MultiRecycleItemViewModel viewModel);

}
