/*
 * Drives the bs_postcode_select views from one ObservableInt: executeBindings reads its value and
 * shows progressbar for 1, reload for 2 and recyclerview for 3, hiding all three for any other
 * value or a null ObservableInt. The constructor fills a five-slot view array, passes slots 1 to 4
 * to the base class and schedules a first pass. setStateInt and the observer callback set dirty
 * bit 0, invalidateAll sets bit 1, and executeBindings clears the bits under the instance lock
 * before applying the visibilities.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class BsPostcodeSelectBindingImpl extends BsPostcodeSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only title is found by plain id, in slot 4; slots 1 to 3 are filled by mapBindings from
        // the bound views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BsPostcodeSelectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root LinearLayout, 1 progressbar, 2 recyclerview, 3 reload, 4 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BsPostcodeSelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0, the slot setStateInt registers in.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate the bound views; title, found by id, is not
        // touched.
        this.mboundView0.setTag(null);
        this.progressbar.setTag(null);
        this.recyclerview.setTag(null);
        this.reload.setTag(null);
        setRootTag(root);
        // The field initializer set all bits to one; invalidateAll replaces that with 0x2 so the
        // first pass computes all three visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone passes the 0x3 mask, so a bit 0 lost by this assignment changes
                // nothing.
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
        // Unknown ids return false without touching state; an object that is not an ObservableInt
        // fails the cast with ClassCastException.
        if (BR.stateInt == variableId) {
            setStateInt((android.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateInt(@Nullable android.databinding.ObservableInt StateInt) {
        // Moves the slot 0 listener to the new ObservableInt; with null the old listener is only
        // dropped.
        updateRegistration(0, StateInt);
        this.mStateInt = StateInt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.stateInt);
        // Schedules executeBindings rather than updating the views now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot returns false.
                return onChangeStateInt((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateInt(android.databinding.ObservableInt StateInt, int fieldId) {
        // Only a change reported with BR._all sets bit 0 and returns true; other field ids trigger
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear in one locked step: a change arriving during this pass marks the
            // cleared field and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one reference even if setStateInt runs
        // meanwhile.
        android.databinding.ObservableInt stateInt = mStateInt;
        int stateIntGet = 0;
        boolean stateIntGetEquals3 = false;
        boolean stateIntGetEquals1 = false;
        boolean stateIntGetEquals2 = false;
        int stateIntGetEquals3ViewVISIBLEViewGONE = 0;
        int stateIntGetEquals1ViewVISIBLEViewGONE = 0;
        int stateIntGetEquals2ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Without an ObservableInt the value stays 0, which matches none of 1, 2 or 3, so
                // all three views end up GONE.
                if (stateInt != null) {
                    // read stateInt.get()
                    stateIntGet = stateInt.get();
                }

                // read stateInt.get() == 3
                stateIntGetEquals3 = (stateIntGet) == (3);
                // read stateInt.get() == 1
                stateIntGetEquals1 = (stateIntGet) == (1);
                // read stateInt.get() == 2
                stateIntGetEquals2 = (stateIntGet) == (2);
            // These blocks record each comparison's outcome as bits 2 to 7 in the local copy only;
            // mDirtyFlags is not changed.
            if((dirtyFlags & 0x3L) != 0) {
                if(stateIntGetEquals3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateIntGetEquals1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateIntGetEquals2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read stateInt.get() == 3 ? View.VISIBLE : View.GONE
                stateIntGetEquals3ViewVISIBLEViewGONE = ((stateIntGetEquals3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read stateInt.get() == 1 ? View.VISIBLE : View.GONE
                stateIntGetEquals1ViewVISIBLEViewGONE = ((stateIntGetEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read stateInt.get() == 2 ? View.VISIBLE : View.GONE
                stateIntGetEquals2ViewVISIBLEViewGONE = ((stateIntGetEquals2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a state of 2 gives progressbar GONE, recyclerview GONE, reload VISIBLE; a
            // state of 5 hides all three. Skipped when neither bit 0 nor bit 1 was set, leaving
            // the visibilities as they were.
            this.progressbar.setVisibility(stateIntGetEquals1ViewVISIBLEViewGONE);
            this.recyclerview.setVisibility(stateIntGetEquals3ViewVISIBLEViewGONE);
            this.reload.setVisibility(stateIntGetEquals2ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateInt
        flag 1 (0x2L): null
        flag 2 (0x4L): stateInt.get() == 1 ? View.VISIBLE : View.GONE == false
        flag 3 (0x8L): stateInt.get() == 1 ? View.VISIBLE : View.GONE == true
        flag 4 (0x10L): stateInt.get() == 2 ? View.VISIBLE : View.GONE == false
        flag 5 (0x20L): stateInt.get() == 2 ? View.VISIBLE : View.GONE == true
        flag 6 (0x40L): stateInt.get() == 3 ? View.VISIBLE : View.GONE == false
        flag 7 (0x80L): stateInt.get() == 3 ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
