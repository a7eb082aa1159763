/*
 * Binds a ScatteredCusDetail view model to six text views of the customer detail layout.
 * setVariable or setViewmodel stores the model, sets dirty bit 0x1 and asks for a rebind;
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock. If either
 * bit is set, it copies name, code, telephone, city code, class and remark into text views 1 to 6.
 * A null model writes null to all six.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class ActivityCustomerDetailBindingImpl extends ActivityCustomerDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: the layout has no includes and no views found by id, so mapBindings finds
        // all seven views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityCustomerDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the array: the root LinearLayout at index 0 and the six text views at 1
        // to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has read it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone, the null flag in the mapping below, still
                // passes the 0x3 test in executeBindings and rebinds every view.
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
        // Only BR.viewmodel (27) is accepted, and any other id returns false; a value of the wrong
        // type fails the cast with ClassCastException.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elmelix.unite.query.ui.customercard.model.ScatteredCusDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without observing it, so changes made inside the model are not shown until
     * this is called again.
     */
    public void setViewmodel(@Nullable com.elmelix.unite.query.ui.customercard.model.ScatteredCusDetail Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // The OR keeps any other pending bit: 0x2 from the constructor's invalidateAll becomes
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners that viewmodel changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes a count of 0), so no change is
        // ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setViewmodel call during binding
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all six getters use the same model even if another is set meanwhile.
        com.elmelix.unite.query.ui.customercard.model.ScatteredCusDetail viewmodel = mViewmodel;
        // Example: after setViewmodel alone the flags are 0x1, and 0x1 & 0x3 is 1, so all six
        // texts refresh; with flags 0 nothing is done.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String viewmodelCustName = null;
            java.lang.String viewmodelCustCode = null;
            java.lang.String viewmodelCustTel = null;
            java.lang.String viewmodelCityCode = null;
            java.lang.String viewmodelCustClass = null;
            java.lang.String viewmodelRemark = null;
            // With a null model every local stays null, and each text view is set to null.
            if (viewmodel != null) {
                viewmodelCustName = viewmodel.getCustName();
                viewmodelCustCode = viewmodel.getCustCode();
                viewmodelCustTel = viewmodel.getCustTel();
                viewmodelCityCode = viewmodel.getCityCode();
                viewmodelCustClass = viewmodel.getCustClass();
                viewmodelRemark = viewmodel.getRemark();
            }
            // TextViewBindingAdapter.setText compares the new text with the current one and leaves
            // the view alone when they match.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelCustName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelCustCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelCustTel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelCityCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewmodelCustClass);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewmodelRemark);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
