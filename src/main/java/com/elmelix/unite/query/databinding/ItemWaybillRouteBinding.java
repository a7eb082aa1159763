/*
 * Declares the binding type for the waybill-route row layout: nine public final view references
 * and a protected Route variable. Its static factories either inflate item_waybill_route or bind
 * an existing view of it, all through ViewDataBinding's inflateInternal or bind with that one
 * layout id. The overloads without a component argument pass DataBindingUtil's default component,
 * and setViewbean is left abstract for the implementing class.
 */
package com.elmelix.unite.query.databinding;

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
import android.widget.TextView;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.route.model.Route;

public abstract class ItemWaybillRouteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final ImageView centerPointImage;
    @NonNull
    public final RelativeLayout routeProcessImageLayout;
    @NonNull
    public final View separator;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final RelativeLayout waybillRouteContentLayout;
    @NonNull
    public final TextView waybillRouteRemark;
    @NonNull
    public final TextView waybillRouteTime;
    @NonNull
    public final TextView waybillRouteZoneCode;
    @Bindable
    protected Route mViewbean;

    /**
     * The view arguments come from the implementing class's mapped views in this parameter order;
     * _localFieldCount is the number of observable slots that class tracks.
     */
    protected ItemWaybillRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView bottomImage, ImageView centerPointImage, RelativeLayout routeProcessImageLayout,
        View separator, ImageView topImage, RelativeLayout waybillRouteContentLayout,
        TextView waybillRouteRemark, TextView waybillRouteTime, TextView waybillRouteZoneCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomImage = bottomImage;
        this.centerPointImage = centerPointImage;
        this.routeProcessImageLayout = routeProcessImageLayout;
        this.separator = separator;
        this.topImage = topImage;
        this.waybillRouteContentLayout = waybillRouteContentLayout;
        this.waybillRouteRemark = waybillRouteRemark;
        this.waybillRouteTime = waybillRouteTime;
        this.waybillRouteZoneCode = waybillRouteZoneCode;
    }

    /**
     * Implementations must store the value in mViewbean so that getViewbean returns it.
     */
    public abstract void setViewbean(@Nullable Route viewbean);

    @Nullable
    public Route getViewbean() {
        return mViewbean;
    }

    @NonNull
    public static ItemWaybillRouteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root; otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemWaybillRouteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null; it is handed on unchanged with the layout id.
        return ViewDataBinding.<ItemWaybillRouteBinding>inflateInternal(inflater, R.layout.item_waybill_route, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWaybillRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemWaybillRouteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.<ItemWaybillRouteBinding>inflateInternal(inflater, R.layout.item_waybill_route, null, false, component);
    }

    /**
     * Binds a view that is already inflated; it must be the root of an item_waybill_route layout.
     */
    public static ItemWaybillRouteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWaybillRouteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding returned for this layout id being of this type.
        return (ItemWaybillRouteBinding)bind(component, view, R.layout.item_waybill_route);
    }
}
