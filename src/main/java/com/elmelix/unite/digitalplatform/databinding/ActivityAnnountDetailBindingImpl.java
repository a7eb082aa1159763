/*
 * Binds an AnnountDetailVM to the announcement detail screen. Its title, time and content text
 * fields fill three TextViews, and its back command is attached to the image view. Setting the
 * view model, or a change in any of the three watched fields, raises the single dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and reapplies
 * every binding in one pass. A null view model yields null texts and a null click command.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityAnnountDetailBindingImpl extends ActivityAnnountDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no included layouts and no id-only views, mapBindings locates all five views
        // through their binding tags alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityAnnountDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the bindings array to slots 0..4, one per tagged view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAnnountDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the title, time and content observables, which executeBindings
        // registers in slots 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once the view has been located, so the view's tag is left empty for
        // other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.annountDetailTvTitle.setTag(null);
        this.tvTime.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which is enough because bit 0x1 is the only bit
                // this class ever tests.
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
        // Only id 2 is accepted, and any other id returns false without touching state. A value of
        // the wrong type fails at the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change first, and requestRebind then schedules
        // executeBindings so the views pick up the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every watched field (0..2) re-runs all bindings
        synchronized(this) {
                // Returning true tells the base class to request a rebind for this field change.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed inside the lock. A change that arrives during the
            // pass sets the bit again and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountDetailVM viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            com.elmelix.unite.business.base.databinding.TextObservableField obs0 = (viewModel == null ? null : viewModel.title);
            // This moves the slot 0 listener to the current title field. When the view model is
            // replaced or null, the old field's listener is dropped, so edits to the old field
            // stop causing rebinds.
            updateRegistration(0, obs0);
            com.elmelix.unite.business.base.databinding.TextObservableField obs1 = (viewModel == null ? null : viewModel.time);
            updateRegistration(1, obs1);
            com.elmelix.unite.business.base.databinding.TextObservableField obs2 = (viewModel == null ? null : viewModel.content);
            updateRegistration(2, obs2);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, (viewModel == null ? null : viewModel.btnBackOnClick), false);
            // A missing field passes null straight to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.annountDetailTvTitle, (obs0 == null ? null : obs0.get()));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, (obs1 == null ? null : obs1.get()));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, (obs2 == null ? null : obs2.get()));
        }
    }

    /**
     * Starts as all ones, because field initializers run after the superclass constructor. The
     * constructor body then narrows it to 0x1 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
