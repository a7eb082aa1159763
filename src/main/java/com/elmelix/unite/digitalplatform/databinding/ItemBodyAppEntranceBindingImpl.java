/*
 * Keeps the views of one app-entrance list item in step with an AppRecycleItemViewModel. The
 * model's item name fills a text view, its two click commands go to the item layout and the button
 * text, its isNotAdd flag enables the button and its buttonTitle field supplies the button label.
 * Setting the model, invalidating, or a change in either observable ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings then reads and clears those bits under the object lock and
 * refreshes only the views whose bits are set, re-registering both observables in slots 0 and 1 as
 * it reads them.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.AppRecycleItemViewModel;

public class ItemBodyAppEntranceBindingImpl extends ItemBodyAppEntranceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks isNotAdd changed, 2 buttonTitle changed, 4 a new model and 8 a full
     * invalidation; the constructor's invalidateAll call overwrites the all-ones start with 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView buttonText;
    @NonNull
    private final TextView itemNameText;
    @NonNull
    private final RelativeLayout itemLayout;

    public ItemBodyAppEntranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no ID table, all four slots come from tagged views: 0 is the root LinearLayout, 1
        // the item layout, 2 the name text and 3 the button text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBodyAppEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Requests two observable slots, matching the isNotAdd and buttonTitle registrations in
        // executeBindings.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0]);
        this.itemLayout = (RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.itemNameText = (TextView) bindings[2];
        this.itemNameText.setTag(null);
        this.buttonText = (TextView) bindings[3];
        this.buttonText.setTag(null);
        this.rlIconLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 falls inside every mask tested in executeBindings, so this bit alone rebinds all
            // views.
            this.mDirtyFlags = 8L;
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
        // Any other variable ID returns false so the caller knows this binding has no such
        // variable.
        if (BR.bodyRecycleItemViewModel == variableId) {
            this.setBodyRecycleItemViewModel((AppRecycleItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBodyRecycleItemViewModel(@Nullable AppRecycleItemViewModel bodyRecycleItemViewModel) {
        this.mBodyRecycleItemViewModel = bodyRecycleItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        // Notifies listeners on this binding itself before scheduling the view refresh.
        this.notifyPropertyChanged(BR.bodyRecycleItemViewModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeBodyRecycleItemViewModelIsNotAdd((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeBodyRecycleItemViewModelButtonTitle((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBodyRecycleItemViewModelIsNotAdd(ObservableBoolean object, int fieldId) {
        // Observable fields announce value changes with BR._all, so only those mark slot 0 dirty;
        // other IDs are ignored and reported as false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeBodyRecycleItemViewModelButtonTitle(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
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

        AppRecycleItemViewModel bodyRecycleItemViewModel = this.mBodyRecycleItemViewModel;
        boolean isNotAdd = false;
        String buttonTitle = null;
        ItemModel bodyRecycleItemViewModelModel = null;
        String bodyRecycleItemViewModelModelItemName = null;
        BindingCommand bodyRecycleItemViewModelItemClick = null;
        BindingCommand bodyRecycleItemViewModelAddItemClick = null;
        ObservableField<String> bodyRecycleItemViewModelButtonTitle = null;
        ObservableBoolean bodyRecycleItemViewModelIsNotAdd = null;

        // Mask 12 covers a new model or invalidation, 13 adds the isNotAdd bit and 14 the
        // buttonTitle bit. For example, if only the title changes, dirtyFlags is 2: 12 & 2 and 13
        // & 2 are 0 while 14 & 2 is 2, so only the title is re-read and only the button text is
        // reset.
        if ((15L & dirtyFlags) != 0L) {


            if ((dirtyFlags & 12L) != 0L) {


                if (bodyRecycleItemViewModel != null) {
                    // read bodyRecycleItemViewModel.model
                    bodyRecycleItemViewModelModel = bodyRecycleItemViewModel.model;
                    // read bodyRecycleItemViewModel.itemClick
                    bodyRecycleItemViewModelItemClick = bodyRecycleItemViewModel.itemClick;
                    // read bodyRecycleItemViewModel.addItemClick
                    bodyRecycleItemViewModelAddItemClick = bodyRecycleItemViewModel.addItemClick;
                }

                if (bodyRecycleItemViewModelModel != null) {
                    // read bodyRecycleItemViewModel.model.itemName
                    bodyRecycleItemViewModelModelItemName = bodyRecycleItemViewModelModel.itemName;
                }
            }
            if ((dirtyFlags & 13L) != 0L) {

                if (bodyRecycleItemViewModel != null) {
                    // read bodyRecycleItemViewModel.isNotAdd
                    bodyRecycleItemViewModelIsNotAdd = bodyRecycleItemViewModel.isNotAdd;
                }
                // Moves the slot 0 listener to the current isNotAdd observable; passing null when
                // there is no model drops the listener from the previous one.
                this.updateRegistration(0, bodyRecycleItemViewModelIsNotAdd);


                // A missing model or observable leaves isNotAdd false, which disables the button
                // below.
                if (bodyRecycleItemViewModelIsNotAdd != null) {
                    // read bodyRecycleItemViewModel.isNotAdd.get()
                    isNotAdd = bodyRecycleItemViewModelIsNotAdd.get();
                }
            }
            if ((dirtyFlags & 14L) != 0L) {

                if (bodyRecycleItemViewModel != null) {
                    // read bodyRecycleItemViewModel.buttonTitle
                    bodyRecycleItemViewModelButtonTitle = bodyRecycleItemViewModel.buttonTitle;
                }
                this.updateRegistration(1, bodyRecycleItemViewModelButtonTitle);


                if (bodyRecycleItemViewModelButtonTitle != null) {
                    // read bodyRecycleItemViewModel.buttonTitle.get()
                    buttonTitle = bodyRecycleItemViewModelButtonTitle.get();
                }
            }
        }
        // batch finished
        if ((12L & dirtyFlags) != 0L) {

            // With a null model these receive null commands and a null name, replacing whatever
            // the previous model had bound.
            ViewAdapter.onClickCommand(this.itemLayout, bodyRecycleItemViewModelItemClick, false);
            TextViewBindingAdapter.setText(this.itemNameText, bodyRecycleItemViewModelModelItemName);
            ViewAdapter.onClickCommand(this.buttonText, bodyRecycleItemViewModelAddItemClick, false);
        }
        if ((13L & dirtyFlags) != 0L) {

            this.buttonText.setEnabled(isNotAdd);
        }
        if ((dirtyFlags & 14L) != 0L) {

            TextViewBindingAdapter.setText(this.buttonText, buttonTitle);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
