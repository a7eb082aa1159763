/*
 * Implements the dialog binding by turning the ObservableInt state into visibility for three
 * views. A value of 1 shows only the progress bar, 2 only the reload layout, and 3 only the
 * recycler view. Any other value, or a null state, hides all three. Setters and change callbacks
 * only set bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings later
 * takes and clears those bits, and writes to the views only when the state bit or the
 * invalidate-all bit is set.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.ui.limit.model.LimitDto;

public class BsSelectLimitCountryDialogBindingImpl extends BsSelectLimitCountryDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public BsSelectLimitCountryDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and the three bound views into a four-element array,
        // indexed the way the casts in the private constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BsSelectLimitCountryDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots: 0 for the state and 1 for the view model, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbar.setTag(null);
        this.recyclerview.setTag(null);
        this.reload.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views get a visibility before any variable is set; with
        // no state yet, stateIntGet stays 0 and all three views become GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them; 0x4 alone passes the 0x5 test in
                // executeBindings, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the view-model bit 0x2 that executeBindings
            // never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so a caller setting variables by id
        // can tell whether one was applied.
        if (BR.stateInt == variableId) {
            setStateInt((ObservableInt) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((LimitDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateInt(@Nullable ObservableInt StateInt) {
        // Moves the change listener from the previous observable in slot 0 to this one before
        // storing it, so later set() calls on the ObservableInt reach onChangeStateInt.
        updateRegistration(0, StateInt);
        this.mStateInt = StateInt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.stateInt);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable LimitDto Viewmodel) {
        // Only stores the reference: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads mViewmodel.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateInt((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewmodel((LimitDto) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateInt(ObservableInt StateInt, int fieldId) {
        // Only a change reported as BR._all marks the state dirty (bit 0x1); returning true tells
        // the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(LimitDto Viewmodel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt stateInt = mStateInt;
        int stateIntGet = 0;
        int recyclerviewVisibility = 0;
        int progressbarVisibility = 0;
        int reloadVisibility = 0;
        java.lang.Boolean stateIntEqualsInt3 = false;
        java.lang.Boolean stateIntEqualsInt1 = false;
        java.lang.Boolean stateIntEqualsInt2 = false;

        // 0x5 is the state bit or the invalidate-all bit. For example, if stateInt holds 2, only
        // stateIntEqualsInt2 is true, so reload gets 0 (VISIBLE) while progressbar and
        // recyclerview get 8 (GONE).
        if ((dirtyFlags & 0x5L) != 0) {

                if (stateInt != null) {
                    // read stateInt.get()
                    stateIntGet = stateInt.get();
                }
                // read (stateInt.get()) == (3)
                stateIntEqualsInt3 = (stateIntGet) == (3);
                // read (stateInt.get()) == (1)
                stateIntEqualsInt1 = (stateIntGet) == (1);
                // read (stateInt.get()) == (2)
                stateIntEqualsInt2 = (stateIntGet) == (2);
            // Records which branch each comparison took in bits 0x8 to 0x100 of the local copy;
            // the visibilities below are computed from the booleans directly.
            if((dirtyFlags & 0x5L) != 0) {
                if(stateIntEqualsInt3) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(stateIntEqualsInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(stateIntEqualsInt2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (stateInt.get()) == (3) ? 0 : 8
                recyclerviewVisibility = ((stateIntEqualsInt3) ? (0) : (8));
                // read (stateInt.get()) == (1) ? 0 : 8
                progressbarVisibility = ((stateIntEqualsInt1) ? (0) : (8));
                // read (stateInt.get()) == (2) ? 0 : 8
                reloadVisibility = ((stateIntEqualsInt2) ? (0) : (8));
            }
        // All three visibilities are written together, so after a pass at most one of the views is
        // visible.
        if ((dirtyFlags & 0x5L) != 0) {
            this.progressbar.setVisibility(progressbarVisibility);
            this.recyclerview.setVisibility(recyclerviewVisibility);
            this.reload.setVisibility(reloadVisibility);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateInt
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): invalidate all
        flags 3-8 (0x8L-0x100L): branches of stateInt.get() == 1, 2, 3
    flag mapping end*/
}
