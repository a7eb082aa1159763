/*
 * Concrete binding for the delivery detail layout. A static table gives each id'd view a slot,
 * mapBindings fills a 20-slot array from the root, and the constructor hands the slots to the
 * parent in its parameter order. invalidateAll sets bit 0x2 and schedules a pass. executeBindings
 * then clears the flags without writing to any view.
 */
package com.elmelix.taskhistory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.taskhistory.BR;
import com.elmelix.taskhistory.R;

/**
 * Bindings for the delivery task detail screen. Views are found by id and layoutTop by its tag;
 * no expression is bound.
 */
public class ActivityDeliveryTaskHistoryDetailBindingImpl extends ActivityDeliveryTaskHistoryDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids start at slot 2, because slot 0 is the root RelativeLayout and slot 1 is layoutTop,
        // and both are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_history_waybill, 3);
        sViewsWithIds.put(R.id.tv_history_send_name, 4);
        sViewsWithIds.put(R.id.tv_history_send_number, 5);
        sViewsWithIds.put(R.id.tv_history_send_address, 6);
        sViewsWithIds.put(R.id.iv_contact_sender, 7);
        sViewsWithIds.put(R.id.tv_history_receive_name, 8);
        sViewsWithIds.put(R.id.tv_history_receive_number, 9);
        sViewsWithIds.put(R.id.tv_history_receive_address, 10);
        sViewsWithIds.put(R.id.iv_contact_deliver, 11);
        sViewsWithIds.put(R.id.tv_history_destination, 12);
        sViewsWithIds.put(R.id.tv_history_product_type, 13);
        sViewsWithIds.put(R.id.tv_history_tuoji, 14);
        sViewsWithIds.put(R.id.tv_history_pay_type, 15);
        sViewsWithIds.put(R.id.tv_history_weight, 16);
        sViewsWithIds.put(R.id.tv_history_count, 17);
        sViewsWithIds.put(R.id.tv_watbill_freight, 18);
        sViewsWithIds.put(R.id.tv_history_fee, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDeliveryTaskHistoryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the highest slot, 19, so the array covers slots 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveryTaskHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, slot 11
        // (iv_contact_deliver) comes first and slot 7 (iv_contact_sender) second. 0 local fields
        // means no observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.elmelix.unite.comui.widget.ComTopBarNew) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            );
        // The tags of layoutTop and the root served only to find them while mapping, so they are
        // reset to null.
        this.layoutTop.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here; any non-zero value makes hasPendingBindings return
                // true.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.taskhistory.vm.DeliveryHistoryDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elmelix.taskhistory.vm.DeliveryHistoryDetailVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever arrives to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock stops a concurrent invalidateAll from being lost
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
