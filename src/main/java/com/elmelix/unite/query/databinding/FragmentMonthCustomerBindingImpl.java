/*
 * Implements the month-customer binding by passing its ButtonControlView on to the included
 * bottom-button binding; it sets nothing on its own views. Invalidation, pending-binding checks
 * and the lifecycle owner all cascade to the included binding. executeBindings ends by running the
 * child's pass, so the parent and the child update together.
 */
package com.elmelix.unite.query.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;

public class FragmentMonthCustomerBindingImpl extends FragmentMonthCustomerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in all; slot 0, the root, includes layout_bottom_button, and that layout's
        // binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"layout_bottom_button"},
                new int[]{1},
                new int[]{R.layout.layout_bottom_button});
        // These two views are found by id and stored in slots 2 and 3, matching the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id_2.query_cus_input, 2);
        sViewsWithIds.put(R.id_2.query_cus_text, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentMonthCustomerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMonthCustomerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the included binding and 1 for the button model, as
        // onFieldChange expects.
        super(bindingComponent, root, 2
                , (LayoutBottomButtonBinding) bindings[1]
                , (EditText) bindings[2]
                , (LinearLayout) bindings[3]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so the first pass also refreshes the included layout.
        bottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone is enough to report pending bindings.
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.buttonViewModel == variableId) {
            setButtonViewModel((ButtonControlView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setButtonViewModel(@Nullable ButtonControlView ButtonViewModel) {
        // Moves the change listener to the new model in slot 1, so its notifications set bit 0x2
        // through onChangeButtonViewModel.
        updateRegistration(1, ButtonViewModel);
        this.mButtonViewModel = ButtonViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.buttonViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBottomButton((LayoutBottomButtonBinding) object, fieldId);
            case 1:
                return onChangeButtonViewModel((ButtonControlView) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBottomButton(LayoutBottomButtonBinding BottomButton, int fieldId) {
        // A whole-object change marks bit 0x1, but that bit does not pass the 0x6 test in
        // executeBindings; the child still runs its own pass there.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonViewModel(ButtonControlView ButtonViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonControlView buttonViewModel = mButtonViewModel;
        // 0x6 is the model bit or the invalidate-all bit. For example, after setButtonViewModel
        // the flags hold 0x2, so the model reaches the child's setViewbean. A null model is passed
        // on as null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.bottomButton.setViewbean(buttonViewModel);
        }
        // Runs the child's pending bindings on every pass, whatever the flags hold.
        executeBindingsOn(bottomButton);
    }
}
