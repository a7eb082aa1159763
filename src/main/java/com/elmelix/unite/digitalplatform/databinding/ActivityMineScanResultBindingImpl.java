/*
 * Connects the scan-result screen's views to a ScanResultVM. The view model's title, qrCode and
 * btnClickable fields feed the tip text, the editable code field and the confirm button's enabled
 * state, and the back and confirm clicks go to its commands. Every change, whether from a setter,
 * a watched field or an invalidation, sets the one dirty bit in mDirtyFlags, so executeBindings
 * re-applies all bindings together. Text typed into the code field flows back into qrCode through
 * an inverse listener. The included scan-box layout has its own binding, which this class
 * invalidates, queries and executes along with its own.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityMineScanResultBindingImpl extends ActivityMineScanResultBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the view in binding slot 3 (flContainer) holds one include of
        // include_comm_scan_box, whose binding goes into slot 4. The 11 is the number of slots,
        // indices 0 through 10.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3, new String[] {"include_comm_scan_box"}, new int[] {4}, new int[] {R.layout.include_comm_scan_box});
        // These views are found by resource id and stored in fixed slots: R.id.surfaceView in 1,
        // R.id.scan_view in 2, R.id.layout_reg in 5 and R.id.scan_tip2 in 9. They get no bound
        // values, only typed references.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.scan_view, 2);
        sViewsWithIds.put(R.id.layout_reg, 5);
        sViewsWithIds.put(R.id.scan_tip2, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.EditText mboundView8;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Runs when mboundView8's text changes, once executeBindings has installed it through
     * setTextWatcher. If the view model or its qrCode is null, the typed text is dropped.
     * Otherwise set() fires a change on slot 1, onFieldChange marks the bindings dirty, and the
     * next pass writes the text back into the same EditText.
     */
    private android.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.qrCode
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            com.elmelix.unite.business.base.databinding.TextObservableField value = (mViewModel == null ? null : mViewModel.qrCode);
            if (value != null) {
                value.set(text);
            }
        }
    };

    public ActivityMineScanResultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 11-slot array that the private
        // constructor casts into typed fields. Its indices must agree with sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMineScanResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding watches, matching
        // updateRegistration ids 0 to 2 in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.elmelix.unite.digitalplatform.databinding.IncludeCommScanBoxBinding) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.elmelix.unite.comui.widget.ScannerView) bindings[2]
            , (android.view.SurfaceView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, now that the view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.flContainer.setTag(null);
        // Registers the scan-box binding as a contained child, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.scanBox);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.scanTip1.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so the first pass applies all bindings even before any view model is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with bit 0 alone, because this class tracks every binding
                // with that single bit.
                mDirtyFlags = 0x1L;
        }
        // Cascades to the included binding; executeBindings later runs it through
        // executeBindingsOn.
        this.scanBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the scan box counts as pending here, so a caller waiting on this
        // method also waits for the include.
        if (this.scanBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only BR.viewModel and returns false for any other id. A value of another type
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultVM ViewModel) {
        // The reference is stored before bit 0 is set under the lock, so the pass that
        // requestRebind schedules reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that viewModel changed, before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.scanBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every watched field (0..2) re-runs all bindings
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class a rebind is needed, whatever localFieldId or fieldId
        // reported the change.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives during this pass
        // sets the bit again and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultVM viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            com.elmelix.unite.business.base.databinding.TextObservableField obs0 = (viewModel == null ? null : viewModel.title);
            // Each updateRegistration moves the slot's listener to the current observable, or
            // clears it when the view model or field is null. Slot 0 is title, 1 is qrCode and 2
            // is btnClickable.
            updateRegistration(0, obs0);
            com.elmelix.unite.business.base.databinding.TextObservableField obs1 = (viewModel == null ? null : viewModel.qrCode);
            updateRegistration(1, obs1);
            android.databinding.ObservableField<java.lang.Boolean> obs2 = (viewModel == null ? null : viewModel.btnClickable);
            updateRegistration(2, obs2);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, (viewModel == null ? null : viewModel.btnBackOnClick), false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.scanTip1, (obs0 == null ? null : obs0.get()));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, (obs1 == null ? null : obs1.get()));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mboundView8androidTextAttrChanged);
            // Removing the watcher before adding it keeps it attached only once, even though this
            // block runs on every pass.
            if ((viewModel == null ? null : viewModel.textWatcherQrCode) != null) {
                this.mboundView8.removeTextChangedListener((viewModel == null ? null : viewModel.textWatcherQrCode));
                this.mboundView8.addTextChangedListener((viewModel == null ? null : viewModel.textWatcherQrCode));
            }
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, (viewModel == null ? null : viewModel.btnConfirmOnClick), false);
            // Only a non-null TRUE enables confirm. A missing view model, a missing btnClickable,
            // or a value of null or FALSE all give a disabled view.
            this.mboundView10.setEnabled(Boolean.TRUE.equals((obs2 == null ? null : obs2.get())));
        }
        // This call sits outside the dirty check, so the included binding runs its own pending
        // work on every pass of this one.
        executeBindingsOn(this.scanBox);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
