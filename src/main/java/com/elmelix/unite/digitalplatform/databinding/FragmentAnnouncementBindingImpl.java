/*
 * Binds the announcement screen to an AnnouncementViewModel and a BottomViewModel, with a bitmask
 * of dirty sources in mDirtyFlags. The setters and field listeners set bits under the object lock
 * and request a rebind. executeBindings takes and clears the mask, then re-reads and re-registers
 * only the text fields whose own bit, the view-model bit or the invalidate bit is set, and writes
 * them into four text views. The included bottom-button binding, held by the superclass, gets the
 * bottom view model, the lifecycle owner, invalidation and pending checks, and its bindings run in
 * the same pass.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AnnouncementViewModel;

public class FragmentAnnouncementBindingImpl extends FragmentAnnouncementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Of the 9 slots, 0 is the root, 1 to 4 are the text-bound views, 5 is the
        // item_launch_bottom binding included under the root, and 6 to 8 are views kept only for
        // their ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
                , new String[]{"item_launch_bottom"}
                , new int[]{5}
                , new int[]{R.layout.item_launch_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 6);
        sViewsWithIds.put(R.id.middle_layout, 7);
        sViewsWithIds.put(R.id.courierm_update_scrl, 8);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView smallTitleView;
    /**
     * Bits follow the flag mapping at the end of the class; invalidateAll overwrites the all-ones
     * start value with 0x80 at the end of construction.
     */
    private long mDirtyFlags = -1L;

    public FragmentAnnouncementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentAnnouncementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot decides which view fills each field: textTitle is slot 3, tvDescription slot 4
        // and tvLogin slot 1.
        super(bindingComponent, root, 5
                , (ItemLaunchBottomBinding) bindings[5]
                , (ScrollView) bindings[8]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // The root and smallTitleView are held only here because the superclass exposes no field
        // for them.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.smallTitleView = (TextView) bindings[2];
        this.smallTitleView.setTag(null);
        // Clears the lookup tags on the text-bound views now that they are held in fields.
        this.textTitle.setTag(null);
        this.tvDescription.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first pass fills all four texts and hands over the bottom view
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask in executeBindings, so the next pass refreshes all four texts
            // and passes the bottom view model again.
            mDirtyFlags = 0x80L;
        }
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
        // Pending work also counts the included binding's own dirty state.
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown variable ids leave state unchanged and return false.
        if (BR.bottomViewModel == variableId) {
            setBottomViewModel((BottomViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AnnouncementViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottomViewModel(@Nullable BottomViewModel BottomViewModel) {
        this.mBottomViewModel = BottomViewModel;
        synchronized (this) {
            // Bit 0x20 is read only by the 0xa0 check, so no text field is re-read.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AnnouncementViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every text mask, so a new view model makes the next pass re-read and
            // re-register all four fields; with null, all four texts are set to null.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner.
        bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are the fields registered in executeBindings (smallTitle, bigTitle,
        // msgContent, msgTitle); slot 4 is bottomButton; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSmallTitle((TextObservableField) object, fieldId);
            case 1:
                return onChangeViewModelBigTitle((TextObservableField) object, fieldId);
            case 2:
                return onChangeViewModelMsgContent((TextObservableField) object, fieldId);
            case 3:
                return onChangeViewModelMsgTitle((TextObservableField) object, fieldId);
            case 4:
                return onChangeBottomButton((ItemLaunchBottomBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSmallTitle(TextObservableField ViewModelSmallTitle, int fieldId) {
        // Only a whole-field change (BR._all) marks the bit, and returning true makes the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBigTitle(TextObservableField ViewModelBigTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMsgContent(TextObservableField ViewModelMsgContent, int fieldId) {
        // Bit 0x4 for msgContent, which feeds tvDescription.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMsgTitle(TextObservableField ViewModelMsgTitle, int fieldId) {
        // Bit 0x8 for msgTitle, which feeds textTitle.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomButton(ItemLaunchBottomBinding BottomButton, int fieldId) {
        // Marks bit 0x10, which hasPendingBindings counts; the include's own views are refreshed
        // by executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together means a change arriving mid-pass is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelMsgContentGet = null;
        String viewModelMsgTitleGet = null;
        String viewModelBigTitleGet = null;
        String viewModelSmallTitleGet = null;
        AnnouncementViewModel viewModel = mViewModel;
        BottomViewModel bottomViewModel = mBottomViewModel;

        // 0xcf is the four field bits plus 0x40 and 0x80, so a pass caused only by bottomViewModel
        // (0x20) or the include (0x10) skips all field reads.
        if ((dirtyFlags & 0xcfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                TextObservableField viewModelSmallTitle = null;
                if (viewModel != null) {
                    // read viewModel.smallTitle
                    viewModelSmallTitle = viewModel.smallTitle;
                }
                // Moves slot 0's listener to the current field object, or removes it when the view
                // model or field is null, so later changes reach onFieldChange case 0.
                updateRegistration(0, viewModelSmallTitle);
                if (viewModelSmallTitle != null) {
                    viewModelSmallTitleGet = viewModelSmallTitle.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                TextObservableField viewModelBigTitle = null;
                if (viewModel != null) {
                    // read viewModel.bigTitle
                    viewModelBigTitle = viewModel.bigTitle;
                }
                updateRegistration(1, viewModelBigTitle);
                if (viewModelBigTitle != null) {
                    viewModelBigTitleGet = viewModelBigTitle.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                TextObservableField viewModelMsgContent = null;
                if (viewModel != null) {
                    // read viewModel.msgContent
                    viewModelMsgContent = viewModel.msgContent;
                }
                updateRegistration(2, viewModelMsgContent);
                if (viewModelMsgContent != null) {
                    viewModelMsgContentGet = viewModelMsgContent.get();
                }
            }
            // Example: only msgTitle changed, so dirtyFlags is 0x8; that matches 0xcf and 0xc8 and
            // nothing else, so only textTitle is rewritten.
            if ((dirtyFlags & 0xc8L) != 0) {
                TextObservableField viewModelMsgTitle = null;
                if (viewModel != null) {
                    // read viewModel.msgTitle
                    viewModelMsgTitle = viewModel.msgTitle;
                }
                updateRegistration(3, viewModelMsgTitle);
                if (viewModelMsgTitle != null) {
                    viewModelMsgTitleGet = viewModelMsgTitle.get();
                }
            }
        }
        // 0xa0 is the bottomViewModel bit plus invalidateAll.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.bottomButton.setBottomViewModel(bottomViewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.smallTitleView, viewModelSmallTitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // msgTitle is shown in textTitle and msgContent in tvDescription, while bigTitle goes
            // to tvLogin below.
            TextViewBindingAdapter.setText(this.textTitle, viewModelMsgTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, viewModelMsgContentGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.tvLogin, viewModelBigTitleGet);
        }
        // Runs the include's pending bindings inside this pass, after it has been given its view
        // model.
        executeBindingsOn(bottomButton);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.smallTitle
        flag 1 (0x2L): viewModel.bigTitle
        flag 2 (0x4L): viewModel.msgContent
        flag 3 (0x8L): viewModel.msgTitle
        flag 4 (0x10L): bottomButton
        flag 5 (0x20L): bottomViewModel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
