/*
 * Declares the typed view fields of the activity_dds_pickup_transfer layout and the static entry
 * points that inflate that layout or attach to a view already inflated from it. Every entry point
 * ends in ViewDataBinding.inflateInternal or bind with that fixed layout id and casts the result
 * to this type. A concrete subclass fills the fields through the protected constructor. Overloads
 * that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

/**
 * Abstract: the views are found and handed in by a subclass, and callers reach an instance only
 * through inflate or bind.
 */
public abstract class ActivityDdsPickupTransferBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avator;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSure;

    @NonNull
    public final ImageView dialer;

    @NonNull
    public final ListView listview;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView transMsg;

    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount is the number of observables the subclass tracks and is passed to the
     * superclass unchanged. Each view argument is stored as a final public field.
     */
    protected ActivityDdsPickupTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ImageView avator, LinearLayout bottom, Button btnCancel, Button btnSure,
                                               ImageView dialer, ListView listview, TextView name, TextView number, TextView transMsg,
                                               TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avator = avator;
        this.bottom = bottom;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.dialer = dialer;
        this.listview = listview;
        this.name = name;
        this.number = number;
        this.transMsg = transMsg;
        this.tvTitle = tvTitle;
    }

    /**
     * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityDdsPickupTransferBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the binding component as a plain Object and always inflates
     * R.layout.activity_dds_pickup_transfer.
     */
    @Deprecated
    @NonNull
    public static ActivityDdsPickupTransferBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object component) {
        return (ActivityDdsPickupTransferBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_dds_pickup_transfer, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned binding's root is attached to nothing.
     */
    @NonNull
    public static ActivityDdsPickupTransferBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDdsPickupTransferBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityDdsPickupTransferBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_dds_pickup_transfer, null, false, component);
    }

    /**
     * For a view that was already inflated from this layout: the layout id is passed along to find
     * or create the matching binding.
     */
    public static ActivityDdsPickupTransferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDdsPickupTransferBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        return (ActivityDdsPickupTransferBinding) bind(component, view, R.layout.activity_dds_pickup_transfer);
    }
}
