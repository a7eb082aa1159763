/*
 * Binds the system message list screen. One Boolean variable, emptyLayoutVisible, decides whether
 * the TextView in slot 1 or the PullLoadMoreRecyclerView listview is shown, and never both at
 * once. The setter stores the value, raises bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags under the lock and applies the visibility. No
 * ids are mapped, so mapBindings must fill all three slots, 0 to 2, from tagged views before the
 * constructor can cast them.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivitySystemMessageListBindingImpl extends ActivitySystemMessageListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivitySystemMessageListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is the TextView and 2 is the list view handed
        // to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySystemMessageListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views. setRootTag
        // then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.listview.setTag(null);
        setRootTag(root);
        // Marks everything dirty at the end of construction, so the first pass sets visibility
        // even if emptyLayoutVisible is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller can tell the variable is not part of this layout.
        if (BR.emptyLayoutVisible == variableId) {
            // The cast throws ClassCastException if a non-Boolean is passed for this id.
            setEmptyLayoutVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyLayoutVisible(@Nullable java.lang.Boolean EmptyLayoutVisible) {
        this.mEmptyLayoutVisible = EmptyLayoutVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emptyLayoutVisible);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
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
        // Flags are copied and cleared under the lock, and views are touched outside it. A setter
        // called during a pass raises the bit again for a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean emptyLayoutVisible = mEmptyLayoutVisible;
        // Boolean.TRUE.equals treats null like false. With null or false, the TextView is GONE and
        // the list is VISIBLE; with true it is the reverse.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView1.setVisibility(Boolean.TRUE.equals(emptyLayoutVisible) ? View.VISIBLE : View.GONE);
            this.listview.setVisibility(Boolean.TRUE.equals(emptyLayoutVisible) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x1, the only bit
     * these methods read.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
