/*
 * Copies viewmodel's destination country and city names into two TextViews and passes
 * buttonViewModel to the included bottom-button binding. Setters and change notifications only set
 * bits in mDirtyFlags and request a rebind. The later executeBindings pass takes and clears those
 * bits and updates only the views whose bit is set. Bit 0x1 stands for viewmodel, 0x2 for
 * buttonViewModel and 0x4 for a full refresh; the constructor sets 0x4 through invalidateAll so
 * the first pass fills every view. The included binding is invalidated, checked and executed
 * together with this one.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class ActivityPostcodeBindingImpl extends ActivityPostcodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The mapped view array has four slots: 0 the root, 1 and 2 the text views, 3 the included
        // layout_bottom_button, which setIncludes places inside the view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_bottom_button"},
            new int[] {3},
            new int[] {R.layout.layout_bottom_button});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final LayoutBottomButtonBinding mboundView03;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPostcodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPostcodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for viewmodel and 1 for buttonViewModel, matching the ids used in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView03 = (LayoutBottomButtonBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs, so the all-ones start value of
                // mDirtyFlags becomes 0x4 alone. 0x4 lies in both masks, 0x5 and 0x6, so both
                // branches of executeBindings still run.
                mDirtyFlags = 0x4L;
        }
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elmelix.unite.query.ui.postcode.model.PostCodeDto) variable);
        }
        else if (BR.buttonViewModel == variableId) {
            setButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.elmelix.unite.query.ui.postcode.model.PostCodeDto Viewmodel) {
        // Registers the new object in slot 0 so its change notifications reach onFieldChange; the
        // views themselves change only in the scheduled pass.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    public void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView ButtonViewModel) {
        updateRegistration(1, ButtonViewModel);
        this.mButtonViewModel = ButtonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.buttonViewModel);
        super.requestRebind();
    }

    /**
     * fieldId, which names the property that changed, is ignored: any notification marks the whole
     * variable dirty, so both text rows are reread. Returning true makes the base class request a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset together under the lock. A setter running meanwhile
        // therefore sets its bit after the reset, and the next pass picks it up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.query.ui.postcode.model.PostCodeDto viewmodel = mViewmodel;
        com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel = mButtonViewModel;
        java.lang.String viewmodelDesCountryName = null;
        java.lang.String viewmodelDesCityName = null;
        // Example: after setViewmodel alone, dirtyFlags is 0x1. 0x1 & 0x5 is non-zero, so the
        // texts are updated, while 0x1 & 0x6 is zero, so the button is skipped. After the
        // constructor's 0x4, both branches run.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null viewmodel, both names stay null and null is passed to the text views.
            if (viewmodel != null) {
                // read viewmodel.desCountryName
                viewmodelDesCountryName = viewmodel.getDesCountryName();
                // read viewmodel.desCityName
                viewmodelDesCityName = viewmodel.getDesCityName();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelDesCountryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelDesCityName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView03.setViewbean(buttonViewModel);
        }
        // Runs the included binding's own pending work in this same pass, after it has been given
        // the button variable.
        executeBindingsOn(mboundView03);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): buttonViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
