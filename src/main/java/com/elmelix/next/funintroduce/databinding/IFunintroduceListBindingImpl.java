/*
 * Binds one introduction list row to a FunIntroduceListItemModel: the row's image, click target
 * and version text are taken from the model. mDirtyFlags is a bitmask shared by the setter,
 * invalidateAll and executeBindings, and access to it is synchronized. Setting the model or
 * invalidating sets a bit and requests a rebind. executeBindings then takes and clears the flags,
 * reads the model's fields, and pushes them through binding adapters.
 */
package com.elmelix.next.funintroduce.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.next.funintroduce.BR;

public class IFunintroduceListBindingImpl extends IFunintroduceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Bit 0x1 marks a changed item model and 0x2 a full invalidate. Starting at -1 sets every bit,
     * so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public IFunintroduceListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The row has four bound views, at indices 0 to 3. Index 3 is the image, 1 is the version
        // text, 0 is the root and 2 is the clickable container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }    private IFunintroduceListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elmelix.next.funintroduce.widget.KeepRatioImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags drops the markers that mapBindings used to locate these views.
        this.krImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvVersion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the flag rather than ORing it, so only bit 0x2 remains set until the
            // next executeBindings.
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
        // Only the itemmodel variable is accepted. Any other id returns false, and the binding is
        // left unchanged.
        if (BR.itemmodel == variableId) {
            setItemmodel((com.elmelix.next.funintroduce.model.FunIntroduceListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemmodel(@Nullable com.elmelix.next.funintroduce.model.FunIntroduceListItemModel Itemmodel) {
        this.mItemmodel = Itemmodel;
        synchronized(this) {
            // The bit is set under the lock before the rebind request, so executeBindings sees the
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset together under the lock. A change that arrives after
            // this point sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemmodelVersion = null;
        com.elmelix.unite.arch.binding.command.BindingCommand itemmodelItemClick = null;
        java.lang.String itemmodelItemUrl = null;
        com.elmelix.next.funintroduce.model.FunIntroduceListItemModel itemmodel = mItemmodel;

        // Mask 0x3 matches either bit. For example, flags 0x2 after invalidateAll still re-read
        // the model. A null model leaves all three values null, and loadImage then shows the empty
        // placeholder.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemmodel != null) {
                    // read itemmodel.version
                    itemmodelVersion = itemmodel.version;
                    // read itemmodel.itemClick
                    itemmodelItemClick = itemmodel.itemClick;
                    // read itemmodel.itemUrl
                    itemmodelItemUrl = itemmodel.itemUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel.loadImage(this.krImage, itemmodelItemUrl);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, itemmodelItemClick, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, itemmodelVersion);
        }
    }
}
