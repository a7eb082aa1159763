/*
 * Fills a waybill-route row from a Route: the remark and zone code as text, and the bar time
 * through RouteTimeFormater. The constructor maps ten views, four by binding tag and six by id,
 * passes nine to the parent's public fields and keeps the root itself. setViewbean flags a change,
 * and executeBindings reads the Route's getters and writes the three text views. The Route is not
 * observed, since onFieldChange returns false, so edits to it show only after another setViewbean
 * or invalidateAll.
 */
package com.elmelix.unite.query.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class ItemWaybillRouteBindingImpl extends ItemWaybillRouteBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 9 are found by view id and only fill the parent's layout fields; slots 0 to 3
        // are found by binding tag.
        sViewsWithIds.put(R.id.route_process_image_layout, 4);
        sViewsWithIds.put(R.id.top_image, 5);
        sViewsWithIds.put(R.id.center_point_image, 6);
        sViewsWithIds.put(R.id.bottom_image, 7);
        sViewsWithIds.put(R.id.waybill_route_content_layout, 8);
        sViewsWithIds.put(R.id.separator, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemWaybillRouteBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, three bound text views and six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemWaybillRouteBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the parent's parameters, for example bindings[3] becomes
        // waybillRouteTime while bindings[2] becomes waybillRouteZoneCode.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views that receive values have their tags cleared; the id-mapped views keep theirs.
        this.waybillRouteRemark.setTag(null);
        this.waybillRouteTime.setTag(null);
        this.waybillRouteZoneCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit 0x2 falls in the 0x3 mask, so all three views are rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewbean returns false and changes nothing.
        if (BR.viewbean == variableId) {
            setViewbean((com.elmelix.unite.query.ui.route.model.Route) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewbean(@Nullable com.elmelix.unite.query.ui.route.model.Route Viewbean) {
        // A null Route is allowed; the next pass then writes null remark and zone code and a time
        // of 0.
        this.mViewbean = Viewbean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewbean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a set made during the write
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewbeanZoneCode = null;
        // Stays 0 when viewbean is null, and that 0 is what the time formatter receives.
        long viewbeanBarTime = 0;
        java.lang.String viewbeanRemark = null;
        com.elmelix.unite.query.ui.route.model.Route viewbean = mViewbean;

        // 0x3 is the union of the viewbean bit 0x1 and the invalidate bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewbean != null) {
                    // read viewbean.zoneCode
                    viewbeanZoneCode = viewbean.getZoneCode();
                    // read viewbean.barTime
                    viewbeanBarTime = viewbean.getBarTime();
                    // read viewbean.remark
                    viewbeanRemark = viewbean.getRemark();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.waybillRouteRemark, viewbeanRemark);
            // The time is not set as text here: the view and the raw long are handed to
            // RouteTimeFormater, which decides what to show.
            com.elmelix.unite.query.ui.route.adapters.RouteTimeFormater.getNormalDateWithTimeString(this.waybillRouteTime, viewbeanBarTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.waybillRouteZoneCode, viewbeanZoneCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewbean
        flag 1 (0x2L): null
    flag mapping end*/
}
