/*
 * Drives the partner list screen from a single Boolean. When myPartnerEmpty is TRUE, the
 * empty-reminder text shows and the partner RecyclerView is gone; otherwise it is the other way
 * round. Setting the flag marks the one dirty bit and schedules executeBindings, which applies
 * both visibilities together. No observables are watched, so the views refresh only when the flag
 * is set again or the binding is invalidated.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityMypartnerBindingImpl extends ActivityMypartnerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only the back button and the bind-user text are found by
        // id, in slots 2 and 6, and neither gets bound values.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myPartner_ivBack, 2);
        sViewsWithIds.put(R.id.myPartner_tvBindUser, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityMypartnerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, filled from the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMypartnerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because the only variable is a plain Boolean.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Slots 4 and 5 were found by binding tag and are the two views whose visibility is bound.
        // Clearing the tags leaves them untagged after mapping.
        this.myPartnerTvPartnerEmptyReminder.setTag(null);
        this.myPartnerRvPartners.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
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
        // Only BR.myPartnerEmpty is accepted; any other id returns false and changes nothing.
        if (BR.myPartnerEmpty == variableId) {
            setMyPartnerEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyPartnerEmpty(@Nullable java.lang.Boolean MyPartnerEmpty) {
        // The value is stored before the dirty bit is set, so the scheduled pass reads it.
        this.mMyPartnerEmpty = MyPartnerEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myPartnerEmpty);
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
        // Snapshots and clears the flags under the lock, so a set that lands mid-pass triggers a
        // further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean myPartnerEmpty = mMyPartnerEmpty;
        if ((dirtyFlags & 0x1L) != 0) {
            // Both visibilities come from the same test, so exactly one view shows. TRUE gives
            // reminder VISIBLE and list GONE; FALSE or null give reminder GONE and list VISIBLE.
            this.myPartnerTvPartnerEmptyReminder.setVisibility(Boolean.TRUE.equals(myPartnerEmpty) ? View.VISIBLE : View.GONE);
            this.myPartnerRvPartners.setVisibility(Boolean.TRUE.equals(myPartnerEmpty) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Starts fully set; the constructor's invalidateAll narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
