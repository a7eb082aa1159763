/*
 * Concrete binding for the account security layout. It looks up the layout's views, then keeps a
 * dirty-flag bitmask in which 0x2 marks a new view model and 0x4 a full refresh. executeBindings
 * snapshots and clears that mask, reads the view model's back and logout commands, and attaches
 * them as click handlers to the image view and the text view. The View variable is only stored and
 * never drives a rebind.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityAccountSecurityBindingImpl extends ActivityAccountSecurityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is located by id, at slot 3 of the bindings array; slots 0 to 2
        // are the bound views, located by their layout tags.
        sViewsWithIds.put(R.id.accountSecurity_rvFuncs, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityAccountSecurityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSecurityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which matches
        // onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag after lookup removes the marker mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the click commands get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone already selects every binding in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountSecurityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the value: it sets no dirty bit and sends no property notification, so a new
        // View does not cause a rebind.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountSecurityVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask that executeBindings checks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means a change made during the bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountSecurityVM viewModel = mViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnLogoutOnClickBindingCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClickBindingCommand = null;

        // 0x6 is 0x2 | 0x4. For example, after setViewModel the mask is 0x2, and 0x2 & 0x6 = 0x2,
        // so both commands are reread.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no view model both commands stay null, and null is what the click adapter
                // receives.
                if (viewModel != null) {
                    // read viewModel.btnLogoutOnClick
                    viewModelBtnLogoutOnClickBindingCommand = viewModel.btnLogoutOnClick;
                    // read viewModel.btnBackOnClick
                    viewModelBtnBackOnClickBindingCommand = viewModel.btnBackOnClick;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClickBindingCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelBtnLogoutOnClickBindingCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
