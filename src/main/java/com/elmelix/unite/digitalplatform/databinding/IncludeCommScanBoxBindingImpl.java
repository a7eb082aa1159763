/*
 * Binds a scan-box layout that has no data variables. Construction locates nine views: the root
 * LinearLayout plus eight views listed by ID in the static table. It hands those views to the
 * superclass, and the dirty-flag cycle then runs once without touching any view. The values in
 * sViewsWithIds are slots in the array that mapBindings fills, and the superclass constructor
 * picks its views from those slots.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elmelix.unite.digitalplatform.R;

public class IncludeCommScanBoxBindingImpl extends IncludeCommScanBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits for pending work; the constructor's invalidateAll call replaces this all-ones
     * starting value with 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public IncludeCommScanBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private IncludeCommScanBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in a different order than their slots: slots 7 and 6 are
        // the two check boxes, 5 the crop layout, 8 the scan line, then 4, 1, 2 and 3 for the
        // bottom, left, right and top images. Zero observable slots are requested because nothing
        // here is observed.
        super(bindingComponent, root, 0, (CheckBox) bindings[7], (CheckBox) bindings[6], (RelativeLayout) bindings[5], (ImageView) bindings[8], (ImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending flags, so a scheduled rebind finishes with no view changes.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.imgLeft, 1);
        sViewsWithIds.put(R.ViewIds.imgRight, 2);
        sViewsWithIds.put(R.ViewIds.imgTop, 3);
        sViewsWithIds.put(R.ViewIds.imgBottom, 4);
        sViewsWithIds.put(R.ViewIds.capture_crop_layout, 5);
        sViewsWithIds.put(R.ViewIds.btnRed, 6);
        sViewsWithIds.put(R.ViewIds.btnLight, 7);
        sViewsWithIds.put(R.ViewIds.capture_scan_line, 8);
    }
}
