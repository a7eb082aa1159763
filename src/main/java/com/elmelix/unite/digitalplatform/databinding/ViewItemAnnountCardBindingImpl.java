/*
 * Shows an AnnountItemModel as a card: a root LinearLayout with two text views that receive the
 * bean's title and content. setDetailmodel stores the model, sets the single dirty bit and
 * requests a rebind, and executeBindings then reads the title and content once and writes both
 * views. Nothing inside the model is observed, so later edits to the bean appear only after
 * setDetailmodel or invalidateAll is called again.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ViewItemAnnountCardBindingImpl extends ViewItemAnnountCardBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are exposed; mapBindings finds the root and both text views (count 3) from the
        // layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ViewItemAnnountCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewItemAnnountCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so the model is not registered for change observation.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the same single bit that setDetailmodel sets, so both texts are rewritten
                // on the next pass.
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
        // Only BR.detailmodel is accepted, and passing a different type for it fails at the cast.
        // Any other id returns false.
        if (BR.detailmodel == variableId) {
            setDetailmodel((com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailmodel(@Nullable com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel Detailmodel) {
        this.mDetailmodel = Detailmodel;
        synchronized(this) {
            // Uses the same 0x1 bit as invalidateAll, so setting the model rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding's own bindable detailmodel property.
        notifyPropertyChanged(BR.detailmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every watched field (0..0) re-runs all bindings
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a set that arrives during binding schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel detailmodel = mDetailmodel;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null model or a null bean writes null to both views instead of throwing. For
            // example, a model whose bean is null leaves both the title and the content empty.
            this.mboundView1.setText(detailmodel == null || detailmodel.bean == null ? null : detailmodel.bean.title);
            this.mboundView2.setText(detailmodel == null || detailmodel.bean == null ? null : detailmodel.bean.content);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
