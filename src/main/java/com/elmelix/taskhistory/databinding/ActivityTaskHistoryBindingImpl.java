/*
 * Concrete binding for the task history screen and its HistoryTaskVM. Replacing the view model, or
 * a change in its selectTabPos observable, marks dirty bits and requests a rebind. executeBindings
 * then reads the click commands and the selected position and applies them to tvDelivery and
 * tvRcv. selectTabPos is watched as local field 0 and registered again on every pass, so the
 * listener follows a replaced model or field.
 */
package com.elmelix.taskhistory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.taskhistory.BR;
import com.elmelix.taskhistory.R;

/**
 * Dirty bits: 0x1 selectTabPos changed, 0x2 view model replaced, 0x4 full invalidation. The two
 * tab buttons are checked from selectTabPos and click through the view model's commands.
 */
public class ActivityTaskHistoryBindingImpl extends ActivityTaskHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are the two tabs, found by tag because they carry expressions.
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are views found by id; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ll_dispaly, 4);
        sViewsWithIds.put(R.id.tv_display, 5);
        sViewsWithIds.put(R.id.et_des_query, 6);
        sViewsWithIds.put(R.id.fl_container, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTaskHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of watched observables: just selectTabPos.
     */
    private ActivityTaskHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // commonTop, etQueryHistory, ivQueryClear, layoutInputOut, llNext, llPre, rlSearchNotToday,
        // tvHistorySearch, tvNext and tvPre are not in the layout and stay null.
        super(bindingComponent, root, 1
            , (com.elmelix.unite.comui.widget.dialog.CommonTopRemindYellowItem) null
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) null
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) null
            , (android.widget.LinearLayout) null
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) null
            , (android.widget.LinearLayout) null
            , (android.widget.RelativeLayout) null
            , (com.elmelix.unite.comui.widget.ComTopBarNew) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) null
            , (android.widget.TextView) null
            , (android.widget.TextView) null
            , (android.widget.RadioButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tabs' tags served only to find them while mapping, so they are cleared.
        this.tvDelivery.setTag(null);
        this.tvRcv.setTag(null);
        setRootTag(root);
        // Bit 0x4 falls under both the 0x6 and 0x7 masks, so the first pass applies both the
        // commands and the checked states.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.taskhistory.vm.HistoryTaskVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elmelix.taskhistory.vm.HistoryTaskVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read both commands and selectTabPos.
            // notifyPropertyChanged informs BR.viewModel listeners, and requestRebind schedules
            // that pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 was registered with selectTabPos in executeBindings, so object is
                // that ObservableField.
                return onChangeViewModelSelectTabPos((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectTabPos(android.databinding.ObservableField<java.lang.Integer> ViewModelSelectTabPos, int fieldId) {
        // An ObservableField reports a new value under BR._all, so only that id sets bit 0x1.
        // Returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelOnRecClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelOnDeliveryClick = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelSelectTabPos = null;
        int viewModelSelectTabPosGet = 0;
        com.elmelix.taskhistory.vm.HistoryTaskVM viewModel = mViewModel;

        // 0x7 covers any dirty bit. For example, a tab change alone gives flags 0x1: the pass
        // skips the command reads under 0x6 but still re-reads selectTabPos and updates the
        // checked states.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                    // With no model, both commands stay null, and null is what the click adapter
                    // receives.
                    if (viewModel != null) {
                        // read viewModel.onRecClick
                        viewModelOnRecClick = viewModel.onRecClick;
                        // read viewModel.onDeliveryClick
                        viewModelOnDeliveryClick = viewModel.onDeliveryClick;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.selectTabPos
                    viewModelSelectTabPos = viewModel.selectTabPos;
                }
                // Moves the listener for local field 0 to the current field, or drops it when the
                // field is null, so changes in a replaced observable are still seen.
                updateRegistration(0, viewModelSelectTabPos);


                // safeUnbox turns a null Integer into 0, so a missing model or an unset position
                // leaves tvRcv checked.
                if (viewModelSelectTabPos != null) {
                    // read viewModel.selectTabPos.get()
                    viewModelSelectTabPosGet = safeUnbox(viewModelSelectTabPos.get());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Commands are reapplied only when the model is replaced or everything is invalidated
            // (0x6); they do not depend on selectTabPos.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvDelivery, viewModelOnDeliveryClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRcv, viewModelOnRecClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Position 1 checks tvDelivery and 0 checks tvRcv; any other value, such as 2, leaves
            // both unchecked.
            this.tvDelivery.setChecked(viewModelSelectTabPosGet == 1);
            this.tvRcv.setChecked(viewModelSelectTabPosGet == 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
