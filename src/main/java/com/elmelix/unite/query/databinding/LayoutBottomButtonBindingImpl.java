/*
 * Drives one TextView inside a RelativeLayout from a ButtonControlView: its text, enabled state,
 * visibility and click listener. Unlike the row bindings, the variable is observed. setViewmodel's
 * counterpart here, setViewbean, registers it in local slot 0, and its property changes come back
 * through onFieldChange, which sets one dirty bit per property. executeBindings then reads and
 * writes only the properties whose masks match, while bit 0x1 (a new or wholly changed object) and
 * 0x10 (full invalidate) force all four.
 */
package com.elmelix.unite.query.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;

public class LayoutBottomButtonBindingImpl extends LayoutBottomButtonBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutBottomButtonBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root and the text view, both found by binding tag since no id map is
        // given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutBottomButtonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observed viewbean.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit; every mask in executeBindings includes it, so all
                // four properties are rewritten.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewbean == variableId) {
            setViewbean((com.elmelix.unite.query.ui.widgets.ButtonControlView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewbean(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView Viewbean) {
        // Registering before the field is assigned moves the listener from any previous object to
        // the new one; passing null only drops the old registration.
        updateRegistration(0, Viewbean);
        this.mViewbean = Viewbean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewbean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewbean((com.elmelix.unite.query.ui.widgets.ButtonControlView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewbean(com.elmelix.unite.query.ui.widgets.ButtonControlView Viewbean, int fieldId) {
        // BR._all means the whole object changed, so it sets 0x1, which every read mask includes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each property has its own bit: listener 0x2, text 0x4, visible 0x8. Returning true marks
        // the change as handled. The enable property has no bit of its own and is reread only when
        // 0x1 or 0x10 is set.
        if (fieldId == BR.listener) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Field ids not listed set no bit and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change made during the write sets
            // a new bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewbeanText = null;
        // Stays false when viewbean is null, so a null viewbean disables the button.
        boolean viewbeanEnable = false;
        // Stays 0, which equals View.VISIBLE, so a null viewbean leaves the button visible.
        int viewbeanVisible = 0;
        android.view.View.OnClickListener viewbeanListener = null;
        com.elmelix.unite.query.ui.widgets.ButtonControlView viewbean = mViewbean;

        // 0x1f is the union of all five bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 = 0x10 | 0x4 | 0x1; a text-only change sets 0x4, and 0x4 & 0x15 = 4, so only
            // text is reread.
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewbean != null) {
                    // read viewbean.text
                    viewbeanText = viewbean.getText();
                }
            }
            // 0x11 holds just the object and invalidate bits, since enable has no property bit.
            if ((dirtyFlags & 0x11L) != 0) {
                if (viewbean != null) {
                    // read viewbean.enable
                    viewbeanEnable = viewbean.isEnable();
                }
            }
            // 0x19 = 0x10 | 0x8 | 0x1, matching a visible change.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewbean != null) {
                    // read viewbean.visible
                    viewbeanVisible = viewbean.getVisible();
                }
            }
            // 0x13 = 0x10 | 0x2 | 0x1, matching a listener change.
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewbean != null) {
                    // read viewbean.listener
                    viewbeanListener = viewbean.getListener();
                }
            }
        }
        // Each write uses the same mask as its read, so a value is written only in a pass where it
        // was reread.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView1.setEnabled(viewbeanEnable);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView1.setOnClickListener(viewbeanListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewbeanText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView1.setVisibility(viewbeanVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewbean
        flag 1 (0x2L): viewbean.listener
        flag 2 (0x4L): viewbean.text
        flag 3 (0x8L): viewbean.visible
        flag 4 (0x10L): null
    flag mapping end*/
}
