/*
 * The EditText is located by R.id.edit_query and given to the parent class, and buttonViewModel is
 * the only value bound, forwarded to the included bottom-button binding. The setter and observer
 * callbacks mark bit 0x1 and request a rebind, and invalidateAll marks 0x2. executeBindings clears
 * the flags, forwards the model if either bit was set, then runs the included binding's pending
 * work.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class ActivityRouteBindingImpl extends ActivityRouteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 the root, 1 the EditText, 2 the included layout_bottom_button within the root
        // view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_bottom_button"},
            new int[] {2},
            new int[] {R.layout.layout_bottom_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_query, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final LayoutBottomButtonBinding mboundView02;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityRouteBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRouteBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1: slot 0 observes buttonViewModel.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView02 = (LayoutBottomButtonBinding) bindings[2];
        // Makes this the containing binding, so rebinds of the included layout run through this
        // binding.
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the full-refresh bit only; the included binding is
                // invalidated next so both redraw.
                mDirtyFlags = 0x2L;
        }
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.buttonViewModel is refused with false, leaving the state untouched.
        if (BR.buttonViewModel == variableId) {
            setButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView ButtonViewModel) {
        // Registering again moves the observer from the old model to the new one.
        updateRegistration(0, ButtonViewModel);
        this.mButtonViewModel = ButtonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buttonViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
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
            // Taking the flags and zeroing them together keeps any bit set meanwhile for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel = mButtonViewModel;
        // Either the model's bit 0x1 or the refresh bit 0x2 causes the model to be forwarded.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView02.setViewbean(buttonViewModel);
        }
        executeBindingsOn(mboundView02);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
