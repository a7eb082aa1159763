/*
 * Maps the pickup screen's inflated views into the typed fields of ActivityScanMePickupBinding and
 * does nothing more. There are no variables, no observed fields and no bound expressions. The
 * dirty-flag cycle still runs, so the first executeBindings only clears the bit set by the
 * constructor.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityScanMePickupBindingImpl extends ActivityScanMePickupBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every named view is found by resource id, in slots 1 to 10; slot 0 is the root
        // LinearLayout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.ll_brown_container, 2);
        sViewsWithIds.put(R.id.tv_tip_for_customer, 3);
        sViewsWithIds.put(R.id.tv_tip_msg_next, 4);
        sViewsWithIds.put(R.id.ll_white_container, 5);
        sViewsWithIds.put(R.id.iv_qr_code, 6);
        sViewsWithIds.put(R.id.iv_loading, 7);
        sViewsWithIds.put(R.id.tv_load_error, 8);
        sViewsWithIds.put(R.id.tv_tip_for_courier, 9);
        sViewsWithIds.put(R.id.tv_msg_next_step, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityScanMePickupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityScanMePickupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices here must match sViewsWithIds. For example, ivLoading comes from slot 7 because
        // R.id.iv_loading maps to 7, and ivQrCode comes from slot 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.elmelix.unite.comui.widget.ComTopBarNew) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a binding tag to clear; the other views were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that changes no view but clears the pending flag.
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
        // No variables exist, so every id returns false and nothing is stored.
        boolean variableSet = true;
        {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Nothing here observes LiveData, so only the base class records the owner.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every watched field (0..0) re-runs all bindings
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the snapshot makes hasPendingBindings return false after a single pass.
            mDirtyFlags = 0;
        }
        // Nothing is bound, so a dirty pass leaves every view unchanged.
        if ((dirtyFlags & 0x1L) != 0) {
        }
    }

    /**
     * Starts fully set; the constructor's invalidateAll narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
