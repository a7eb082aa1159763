/*
 * Concrete binding for the printer-connect layout: it wires a root RelativeLayout, a small-title
 * TextView, tvLogin and an included bottom layout, and keeps a bit mask of what has changed.
 * Setting viewModel or bottomViewModel, or a whole-object change in the view model's smallTitle or
 * bigTitle field, sets a bit; the setters also request a rebind. executeBindings takes the mask
 * and clears it under the lock, reads only the values its bits cover, re-registers the observed
 * fields and writes the text. The included binding shares the lifecycle owner, invalidation and
 * pending check, and it runs at the end of each pass.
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
import android.widget.TextView;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;

public class FragmentPrinterConnectBindingImpl extends FragmentPrinterConnectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots match the 4 bindings mapped below; the include sits under the root (index 0),
        // and its binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_launch_bottom"},
            new int[] {3},
            new int[] {R.layout.item_launch_bottom});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final ItemLaunchBottomBinding mboundView01;
    @NonNull
    private final TextView mboundView2;

    public FragmentPrinterConnectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4: slot 0 is the root RelativeLayout, 1 is tvLogin, 2 is
        // the small-title TextView and 3 is the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPrinterConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: id 0 observes viewModel.smallTitle and id 1 observes
        // viewModel.bigTitle, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (ItemLaunchBottomBinding) bindings[3];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView01);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10L is the "null" flag and is part of every mask tested in executeBindings
                // (0x1b, 0x19, 0x1a, 0x14), so a full invalidation rebinds everything.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated too, so that its own views also rebind.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the include also counts as pending here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id leaves both variables untouched and returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LaunchSettingVM) variable);
        }
        else if (BR.bottomViewModel == variableId) {
            setBottomViewModel((BottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LaunchSettingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 (0x8) falls inside 0x19 and 0x1a, so a new view model refreshes both titles
            // but leaves the bottom include alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setBottomViewModel(@Nullable BottomViewModel BottomViewModel) {
        this.mBottomViewModel = BottomViewModel;
        synchronized(this) {
            // Bit 2 (0x4) falls only inside 0x14, so only the include receives the new bottom view
            // model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmallTitle((TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelBigTitle((TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSmallTitle(TextObservableField ViewModelSmallTitle, int fieldId) {
        // Only a whole-object notification (BR._all) sets the dirty bit; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBigTitle(TextObservableField ViewModelBigTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomViewModel bottomViewModel = mBottomViewModel;
        LaunchSettingVM viewModel = mViewModel;
        String viewModelSmallTitleGet = null;
        TextObservableField viewModelSmallTitle = null;
        String viewModelBigTitleGet = null;
        TextObservableField viewModelBigTitle = null;

        // 0x1b covers bits 0, 1, 3 and 4, which are all the title inputs. For example, if only
        // smallTitle changed (0x1): 0x1b and 0x19 are nonzero, so smallTitle is re-read, while
        // 0x1a is zero, so bigTitle is skipped.
        if (((dirtyFlags & 0x1bL) != 0)) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.smallTitle
                    viewModelSmallTitle = viewModel.smallTitle;
                }
                // Points observer slot 0 at the current field, or at nothing when it is null, so
                // that after the view model is replaced, changes come from the new field.
                updateRegistration(0, viewModelSmallTitle);


                if (viewModelSmallTitle != null) {
                    // read viewModel.smallTitle.get()
                    viewModelSmallTitleGet = viewModelSmallTitle.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.bigTitle
                    viewModelBigTitle = viewModel.bigTitle;
                }
                updateRegistration(1, viewModelBigTitle);


                if (viewModelBigTitle != null) {
                    // read viewModel.bigTitle.get()
                    viewModelBigTitleGet = viewModelBigTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView01.setBottomViewModel(bottomViewModel);
        }
        // Uses the same mask as the read above, so the text written is the value just read, or
        // null when the view model or the field is null.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelSmallTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.tvLogin, viewModelBigTitleGet);
        }
        // Runs the include's pending bindings after its variable may have been set above.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.smallTitle
        flag 1 (0x2L): viewModel.bigTitle
        flag 2 (0x4L): bottomViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
