/*
 * Binds the agree screen to an AgreeFragmentViewModel and a BottomViewModel, keeping one bit per
 * watched source in mDirtyFlags. The two setters and the five observable-field listeners set bits
 * and request a rebind. executeBindings then takes and clears the bits under the lock and re-reads
 * only the sources whose masks match. It re-registers listeners on the fields it read, then writes
 * values into the checkbox, the two edit texts, the two text views and the included bottom-button
 * binding. invalidateAll sets the bit that every mask contains, and the included binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AgreeFragmentViewModel;

/**
 * Concrete binding for the agree layout; every view it hands to the superclass or keeps itself
 * comes out of the bindings array that mapBindings builds.
 */
public class FragmentAgreeBindingImpl extends FragmentAgreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 6 of the 12-slot bindings array is reserved for the item_launch_bottom layout
        // included under the root view at slot 0, so mapBindings puts a binding object there
        // instead of a plain View.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0
                , new String[]{"item_launch_bottom"}
                , new int[]{6}
                , new int[]{R.layout.item_launch_bottom});
        // Views that have ids but no binding expressions get slots 7 to 11, after the
        // expression-bound views in slots 0 to 5 and the include in slot 6, so the superclass can
        // still expose them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 7);
        sViewsWithIds.put(R.id.middle_layout, 8);
        sViewsWithIds.put(R.id.lytMain, 9);
        sViewsWithIds.put(R.id.textTitle, 10);
        sViewsWithIds.put(R.id.lytContent, 11);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Included bottom-button binding from slot 6; it receives bottomViewModel and has its bindings
     * run inside this binding's passes.
     */
    @Nullable
    private final ItemLaunchBottomBinding bottomButton;
    @NonNull
    private final TextView smallTitleView;
    /**
     * Bits follow the flag mapping at the end of the class; the starting all-ones value is
     * overwritten with 0x80 by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentAgreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the 12 views or nested bindings
        // by slot, which the private constructor then casts into place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentAgreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable-field listener slots, matching cases 0 to 4 in
        // onFieldChange and the updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 5
                , (CheckBox) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[10]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find these views, now that they are held in
        // fields.
        this.checkboxAgree.setTag(null);
        this.editTxtName.setTag(null);
        this.editTxtNumber.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomButton = (ItemLaunchBottomBinding) bindings[6];
        setContainedBinding(this.bottomButton);
        this.smallTitleView = (TextView) bindings[2];
        this.smallTitleView.setTag(null);
        this.tvLogin.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // finds it.
        setRootTag(root);
        // Starts with everything dirty so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops finer bits, which is harmless because 0x80 is part
            // of every mask in executeBindings and so refreshes all views and the include's view
            // model.
            mDirtyFlags = 0x80L;
        }
        bottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if any bit of this binding is set or the included binding has
            // its own pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored.
        if (BR.bottomViewModel == variableId) {
            setBottomViewModel((BottomViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AgreeFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottomViewModel(@Nullable BottomViewModel BottomViewModel) {
        this.mBottomViewModel = BottomViewModel;
        synchronized (this) {
            // Bit 0x20 is read only by the 0xa0 check, so a new bottom view model leaves the main
            // view model's views untouched.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AgreeFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every view-model mask, so a new view model, or null, makes the next
            // pass re-read and re-register all five fields and the click command.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so 0 is userName, 1 smallTitle, 2
        // userEmp, 3 bigTitle and 4 btnClickable; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserName((TextObservableField) object, fieldId);
            case 1:
                return onChangeViewModelSmallTitle((TextObservableField) object, fieldId);
            case 2:
                return onChangeViewModelUserEmp((TextObservableField) object, fieldId);
            case 3:
                return onChangeViewModelBigTitle((TextObservableField) object, fieldId);
            case 4:
                return onChangeViewModelBtnClickable((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserName(TextObservableField ViewModelUserName, int fieldId) {
        // Only a whole-field change (BR._all) marks the bit; returning true makes the base class
        // schedule a rebind, while other ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSmallTitle(TextObservableField ViewModelSmallTitle, int fieldId) {
        // Same rule as userName, with bit 0x2 for smallTitle.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserEmp(TextObservableField ViewModelUserEmp, int fieldId) {
        // Same rule, with bit 0x4 for userEmp, which feeds editTxtNumber.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBigTitle(TextObservableField ViewModelBigTitle, int fieldId) {
        // Same rule, with bit 0x8 for bigTitle, which feeds tvLogin.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBtnClickable(ObservableField<Boolean> ViewModelBtnClickable, int fieldId) {
        // Same rule, with bit 0x10 for btnClickable, which drives the checkbox's enabled state.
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
        // Copying and clearing in one locked step means a change that arrives while the views are
        // being set marks its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelUserNameGet = null;
        AgreeFragmentViewModel viewModel = mViewModel;
        boolean viewModelBtnClickableGet = false;
        String viewModelUserEmpGet = null;
        String viewModelSmallTitleGet = null;
        BottomViewModel bottomViewModel = mBottomViewModel;
        String viewModelBigTitleGet = null;
        BindingCommand viewModelAgreeClickCommand = null;

        // 0xdf is every bit except bottomViewModel's 0x20, so a pass caused only by
        // setBottomViewModel skips all view-model reads.
        if ((dirtyFlags & 0xdfL) != 0) {
            // agreeClickCommand is a plain field with no listener, so it is re-read only when the
            // view model itself changes or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.agreeClickCommand
                    viewModelAgreeClickCommand = viewModel.agreeClickCommand;
                }
            }
            // Example: only userName changed, so dirtyFlags is 0x1; that matches 0xdf and 0xc1 but
            // no other field mask, so only editTxtName is rewritten.
            if ((dirtyFlags & 0xc1L) != 0) {
                TextObservableField viewModelUserName = null;
                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                // Re-registering slot 0 moves the listener to the current field object, or drops
                // it when the view model or field is null, so later changes reach onFieldChange
                // case 0.
                updateRegistration(0, viewModelUserName);
                if (viewModelUserName != null) {
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                TextObservableField viewModelSmallTitle = null;
                if (viewModel != null) {
                    // read viewModel.smallTitle
                    viewModelSmallTitle = viewModel.smallTitle;
                }
                updateRegistration(1, viewModelSmallTitle);
                if (viewModelSmallTitle != null) {
                    viewModelSmallTitleGet = viewModelSmallTitle.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                TextObservableField viewModelUserEmp = null;
                if (viewModel != null) {
                    // read viewModel.userEmp
                    viewModelUserEmp = viewModel.userEmp;
                }
                updateRegistration(2, viewModelUserEmp);
                if (viewModelUserEmp != null) {
                    viewModelUserEmpGet = viewModelUserEmp.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                TextObservableField viewModelBigTitle = null;
                if (viewModel != null) {
                    // read viewModel.bigTitle
                    viewModelBigTitle = viewModel.bigTitle;
                }
                updateRegistration(3, viewModelBigTitle);
                if (viewModelBigTitle != null) {
                    viewModelBigTitleGet = viewModelBigTitle.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<Boolean> viewModelBtnClickable = null;
                if (viewModel != null) {
                    // read viewModel.btnClickable
                    viewModelBtnClickable = viewModel.btnClickable;
                }
                updateRegistration(4, viewModelBtnClickable);
                // safeUnbox turns a null Boolean, from a missing view model, field or value, into
                // false, so the checkbox ends up disabled.
                viewModelBtnClickableGet = ViewDataBinding.safeUnbox(
                        viewModelBtnClickable != null ? viewModelBtnClickable.get() : null);
            }
        }
        // Each view update reuses the mask of its source, so it runs exactly when that value was
        // re-read above.
        if ((dirtyFlags & 0xd0L) != 0) {
            this.checkboxAgree.setEnabled(viewModelBtnClickableGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Applied with the command read above, which is null when there is no view model.
            ViewAdapter.onClickCommand(this.checkboxAgree, viewModelAgreeClickCommand, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.editTxtName, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.editTxtNumber, viewModelUserEmpGet);
        }
        // 0xa0 is the bottomViewModel bit plus invalidateAll.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.bottomButton.setBottomViewModel(bottomViewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.smallTitleView, viewModelSmallTitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // bigTitle is shown in tvLogin, while smallTitle went to smallTitleView above.
            TextViewBindingAdapter.setText(this.tvLogin, viewModelBigTitleGet);
        }
        // Runs the include's pending bindings within this pass, after it has been given its view
        // model.
        executeBindingsOn(bottomButton);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.smallTitle
        flag 2 (0x4L): viewModel.userEmp
        flag 3 (0x8L): viewModel.bigTitle
        flag 4 (0x10L): viewModel.btnClickable
        flag 5 (0x20L): bottomViewModel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
