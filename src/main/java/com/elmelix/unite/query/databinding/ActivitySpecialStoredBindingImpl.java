/*
 * Concrete binding for activity_special_stored: the constructor has mapBindings walk the view tree
 * into a seven-slot array, hands five slots to the base class and keeps the root RelativeLayout
 * and the binding of the included layout_bottom_button. A long of dirty bits records pending work;
 * setButtonViewModel and observer callbacks set bit 0, invalidateAll sets bit 1, and
 * executeBindings takes and clears both under the instance lock. A rebind only forwards the
 * ButtonControlView to the included binding and runs its pending work, so invalidation, pending
 * checks and the lifecycle owner are passed down to that child as well.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class ActivitySpecialStoredBindingImpl extends ActivitySpecialStoredBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the included layout, 2 to 6 the id-only views below; the
        // count must match the 7 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits under slot 0, the root, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_button"},
            new int[] {1},
            new int[] {R.layout.layout_bottom_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to the array slot the constructor later reads.
        sViewsWithIds.put(R.id.province_spinner, 2);
        sViewsWithIds.put(R.id.city_spinner, 3);
        sViewsWithIds.put(R.id.town_spinner, 4);
        sViewsWithIds.put(R.id.keyword, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView01;
    @Nullable
    private final com.elmelix.unite.query.databinding.LayoutBottomButtonBinding mboundView0;

    public ActivitySpecialStoredBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must fill the array before any field is assigned, so the work goes through a
        // second constructor taking the finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySpecialStoredBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching slot 0 used by setButtonViewModel; the
        // casts follow the base parameter order city, keyword, province, recyclerview, town, so
        // slot 3 comes before slot 2.
        super(bindingComponent, root, 1
            , (com.elmelix.unite.query.ui.specialstored.widgets.AreaSpinner) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.elmelix.unite.query.ui.specialstored.widgets.AreaSpinner) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.elmelix.unite.query.ui.specialstored.widgets.AreaSpinner) bindings[4]
            );
        this.mboundView0 = (com.elmelix.unite.query.databinding.LayoutBottomButtonBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root view before setRootTag stores this binding on the
        // root.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // The field initializer set every dirty bit to one; invalidateAll overwrites that with 0x2
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, which drops a pending bit 0; nothing is lost, since
                // 0x2 alone passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding can have work pending even when every bit here is zero, so both are
        // checked.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false; an object of the wrong type
        // fails the cast with ClassCastException.
        if (BR.buttonViewModel == variableId) {
            setButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView BuuttonViewModel) {
        // Moves the slot 0 listener to the new object; with null the old registration is only
        // dropped.
        updateRegistration(0, BuuttonViewModel);
        this.mButtonViewModel = BuuttonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buttonViewModel);
        // Only schedules a rebind; the views change later, in executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonViewModel(com.elmelix.unite.query.ui.widgets.ButtonControlView BuuttonViewModel, int fieldId) {
        // Only a change reported with BR._all marks the variable dirty; other field ids return
        // false, as no expression here reads a single property of ButtonControlView.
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
        // Snapshot and reset happen in one locked step, so a setter running during this pass sets
        // its bit on the cleared field and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel = mButtonViewModel;

        // The 0x3 mask is bit 0 or bit 1: right after the constructor dirtyFlags is 0x2, so the
        // view model, possibly still null, is pushed into the child.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setViewbean(buttonViewModel);
        }
        // Runs after setViewbean so the child applies the new value in the same pass, and runs
        // even when no bit here was set, so child-only changes still reach its views.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
