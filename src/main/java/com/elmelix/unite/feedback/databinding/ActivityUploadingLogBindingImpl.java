/*
 * Binds UploadLogVM to the log upload layout. The start and end time strings fill two TextViews.
 * Three click commands from the view model are attached to those TextViews and to the Button
 * through ViewAdapter.onClickCommand. The two ObservableFields are registered under local ids 0
 * and 1, so their changes arrive as bits 0x1 and 0x2. Replacing the view model sets 0x4 and a full
 * invalidate sets 0x8. executeBindings uses two masks: text is refreshed on any change, but the
 * commands only when the view model changes or everything is invalidated.
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

public class ActivityUploadingLogBindingImpl extends ActivityUploadingLogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The top bar goes to slot 4, after the four tagged views in slots 0 to 3, so the array
        // length is 5.
        sViewsWithIds.put(R.id.toolBar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityUploadingLogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUploadingLogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, for the startTime and endTime observables registered in executeBindings.
        super(bindingComponent, root, 2
            , (com.elmelix.unite.comui.widget.ComTopBarNew) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks, 0xf and 0xc, so a full invalidate refreshes the
                // texts and attaches the commands again.
                mDirtyFlags = 0x8L;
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
        // Other ids return false. An object for viewModel that is not an UploadLogVM fails the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.UploadLogVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.UploadLogVM ViewModel) {
        // Stored before the bit is set, so the pass that sees 0x4 reads this value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is startTime and id 1 is endTime. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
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
        // Taking and zeroing under the lock keeps any change made during the pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.UploadLogVM viewModel = mViewModel;
        // 0xf covers all four bits. A change to startTime alone (0x1) still rewrites both
        // TextViews.
        if ((dirtyFlags & 0xfL) != 0) {
            android.databinding.ObservableField<java.lang.String> viewModelStartTime = null;
            android.databinding.ObservableField<java.lang.String> viewModelEndTime = null;
            // A null view model leaves both locals null, which drops the old registrations and
            // clears both texts.
            if (viewModel != null) {
                viewModelStartTime = viewModel.startTime;
                viewModelEndTime = viewModel.endTime;
            }
            updateRegistration(0, viewModelStartTime);
            updateRegistration(1, viewModelEndTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStartTime == null ? null : viewModelStartTime.get());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEndTime == null ? null : viewModelEndTime.get());
        }
        // 0xc means the view model changed or everything was invalidated. Example: endTime
        // changes, and 0x2 & 0xc = 0, so the commands are left as they were. A null view model
        // also skips this block, so onClickCommand is not called then.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModel.btnStartOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModel.btnEndOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModel.btnUploadOnClick, false);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.startTime
        flag 1 (0x2L): viewModel.endTime
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
