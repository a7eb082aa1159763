/*
 * Implements the welcome page binding, which owns no observable fields and forwards its
 * BottomViewModel to the included item_launch_bottom binding. Setting the view model sets bit 0x1
 * and invalidateAll sets 0x2. executeBindings passes the model on when either bit is set, then
 * always runs the child's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on the child, so parent and child stay in step.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentWelcomePageBindingImpl extends FragmentWelcomePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are four binding slots: 0 is the root, whose include of item_launch_bottom puts
        // its binding in slot 1, and slots 2 and 3 hold the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_launch_bottom"},
            new int[] {1},
            new int[] {R.layout.item_launch_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.tv_login, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding mItemLaunchBottomBinding;

    public FragmentWelcomePageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentWelcomePageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields is why onFieldChange returns false for every input.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mItemLaunchBottomBinding = (com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding) bindings[1];
        // Registering the child as contained lets the base class treat the child's bindings as
        // part of this one.
        setContainedBinding(this.mItemLaunchBottomBinding);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than ORing, and that bit alone passes the 0x3 mask, so the next
            // pass still forwards the current view model.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh redraws the included bottom layout as
        // well.
        mItemLaunchBottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (mItemLaunchBottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.bottomViewModel == variableId) {
            setBottomViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottomViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel BottomViewModel) {
        this.mBottomViewModel = BottomViewModel;
        synchronized (this) {
            // Bit 0x1 makes the next pass hand the new model to the included binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel bottomViewModel = mBottomViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                this.mItemLaunchBottomBinding.setBottomViewModel(bottomViewModel);
        }
        // Runs outside the flag check so the child's own pending changes are applied on every pass
        // of the parent.
        executeBindingsOn(mItemLaunchBottomBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle as this one.
        mItemLaunchBottomBinding.setLifecycleOwner(lifecycleOwner);
    }
}
