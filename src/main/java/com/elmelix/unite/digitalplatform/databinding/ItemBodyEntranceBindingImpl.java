/*
 * Keeps one module-entry list item in step with a MultiRecycleItemViewModel. The model's item data
 * sets the icon drawable, name text and red dot visibility, and wires click commands to the item
 * layout and the close icon. The view model's edit-mode observable shows or hides the close icon.
 * Setting the model, invalidating, or an edit-mode change ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings consumes the bits under the lock and touches only the views tied to
 * them.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleItemViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt.ViewAdapter;

public class ItemBodyEntranceBindingImpl extends ItemBodyEntranceBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks an edit-mode change, 2 a new view model and 4 a full invalidation; invalidateAll
     * in the constructor replaces the all-ones start with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView itemNameText;
    @NonNull
    private final RelativeLayout itemLayout;

    public ItemBodyEntranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no ID table, all six slots come from tagged views: 0 the root RelativeLayout, 1 the
        // item layout, 2 the icon, 3 the name text, 4 the red dot and 5 the close icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemBodyEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is requested, for the edit-mode flag.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[4], (RelativeLayout) bindings[0]);
        this.icon.setTag(null);
        this.iconClose.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.itemNameText = (TextView) bindings[3];
        this.itemNameText.setTag(null);
        this.redDot.setTag(null);
        this.rlIconLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((MultiRecycleItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Replacing the model sets bit 2, which re-reads both the model data and the edit-mode
     * observable.
     */
    public void setViewModel(@Nullable MultiRecycleItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelGetEditMode((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only whole-value notifications, which carry BR._all, mark the edit-mode bit.
     */
    private boolean onChangeViewModelGetEditMode(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MultiRecycleItemViewModel viewModel = this.mViewModel;
        boolean viewModelGetEditModeGet = false;
        int viewModelGetEditModeGetViewVISIBLEViewGONE = 0;
        ItemModel viewModelModel = null;
        String viewModelModelItemName = null;
        int viewModelModelRedDotVisibleViewVISIBLEViewGONE = 0;
        BindingCommand viewModelRemoveItemClick = null;
        BindingCommand viewModelItemClick = null;
        ObservableBoolean viewModelGetEditMode = null;
        // Mask 7 (bits 1, 2 and 4) drives the close icon. For example, when edit mode turns on,
        // dirtyFlags is 1: this block re-reads getEditMode(), gets true and picks View.VISIBLE,
        // while 6 & 1 is 0, so the model block and its views are skipped.
        if ((7L & dirtyFlags) != 0L) {


            if (viewModel != null) {
                // read viewModel.getEditMode()
                viewModelGetEditMode = viewModel.getEditMode();
            }
            // Registers slot 0 on whichever observable getEditMode() returns now, so a view model
            // that hands back a different instance is still followed; null drops the old listener.
            this.updateRegistration(0, viewModelGetEditMode);


            if (viewModelGetEditMode != null) {
                // read viewModel.getEditMode().get()
                viewModelGetEditModeGet = viewModelGetEditMode.get();
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (viewModelGetEditModeGet) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }


            // read viewModel.getEditMode().get() ? View.VISIBLE : View.GONE
            viewModelGetEditModeGetViewVISIBLEViewGONE = ((viewModelGetEditModeGet) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 6 (new model or invalidation) covers everything read from the model; with no model
        // the red dot stays GONE and the name and commands become null.
        if ((dirtyFlags & 6L) != 0L) {


            if (viewModel != null) {
                // read viewModel.model
                viewModelModel = viewModel.model;
                // read viewModel.itemClick
                viewModelItemClick = viewModel.itemClick;
                // read viewModel.itemRemoveClick
                viewModelRemoveItemClick = viewModel.itemRemoveClick;
            }

            boolean viewModelModelRedDotVisible = false;
            if (viewModelModel != null) {
                // read viewModel.model.redDotVisible
                viewModelModelRedDotVisible = viewModelModel.redDotVisible;
                // read viewModel.model.itemName
                viewModelModelItemName = viewModelModel.itemName;
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (viewModelModelRedDotVisible) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }


            // read viewModel.model.redDotVisible ? View.VISIBLE : View.GONE
            viewModelModelRedDotVisibleViewVISIBLEViewGONE = ((viewModelModelRedDotVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((6L & dirtyFlags) != 0L) {

            ViewAdapter.drawableTopForModule(this.icon, viewModelModel);
            // Both helper classes are named ViewAdapter, so the click binder from the arch package
            // is written out in full while the imported one sets the icon.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iconClose, viewModelRemoveItemClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemLayout, viewModelItemClick, false);
            TextViewBindingAdapter.setText(this.itemNameText, viewModelModelItemName);
            this.redDot.setVisibility(viewModelModelRedDotVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 7L) != 0L) {

            // A missing view model or observable leaves edit mode false, hiding the close icon.
            this.iconClose.setVisibility(viewModelGetEditModeGetViewVISIBLEViewGONE);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
