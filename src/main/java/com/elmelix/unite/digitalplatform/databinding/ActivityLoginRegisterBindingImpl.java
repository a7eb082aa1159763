/*
 * Binds LoginRegisterForgetPwdVM to the login/register screen: the version text, a two-way
 * network-status text and its visibility, and a click command on an image. Three observable fields
 * of the model are registered as local fields 0 to 2. Their changes, and calls to setViewModel or
 * invalidateAll, set bits in mDirtyFlags. executeBindings takes a snapshot of those bits under the
 * lock and re-reads and re-applies only the values whose bits are set. Text edited in the status
 * view flows back into viewModel.netStatus through the inverse listener.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginRegisterForgetPwdVM;

public class ActivityLoginRegisterBindingImpl extends ActivityLoginRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_container and tv_logo_name are looked up by id into slots 5 and 6; slots 0 to 4 hold
        // the root and the views that carry bindings.
        sViewsWithIds.put(R.id.ll_container, 5);
        sViewsWithIds.put(R.id.tv_logo_name, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // Writes text edited in mboundView4 back into viewModel.netStatus
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Text is read first; the null checks below drop the edit when the model or netStatus
            // is missing, so an edit made before setViewModel does not throw.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.netStatus
            TextObservableField viewModelNetStatus = null;
            // viewModel.netStatus != null
            boolean viewModelNetStatusJavaLangObjectNull = false;
            // viewModel
            LoginRegisterForgetPwdVM viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNetStatus = viewModel.netStatus;

                viewModelNetStatusJavaLangObjectNull = (viewModelNetStatus) != (null);
                if (viewModelNetStatusJavaLangObjectNull) {

                    viewModelNetStatus.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 the root, 1, 3 and 4 bound views, 2 the version text, and 5 and 6 the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the three observables registered in executeBindings:
        // netEnable as 0, versionInfo as 1 and netStatus as 2.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvVersionCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. Every read mask below (0x30, 0x31, 0x32, 0x34 and
                // 0x37) includes it, so each value is re-read, and it is the only bit that
                // installs the text watcher.
                mDirtyFlags = 0x20L;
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
        // view is checked before viewModel; an id matching neither leaves variableSet false, which
        // is returned.
        if (BR.view == variableId) {
            setView((View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((LoginRegisterForgetPwdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Stored only, with no dirty bit and no rebind; executeBindings never reads it, so it does
        // not change any view.
        this.mView = View;
    }

    @Override
    public void setViewModel(@Nullable LoginRegisterForgetPwdVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 reaches every branch that depends on the model, because 0x30, 0x31, 0x32 and
            // 0x34 all include it.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding's viewModel property, then schedules a pass of
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; each handler ORs its own bit, and
        // returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetEnable((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVersionInfo((TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelNetStatus((TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNetEnable(ObservableField<Boolean> ViewModelNetEnable, int fieldId) {
        // Only whole-field notifications (BR._all) mark the field dirty; other property ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersionInfo(TextObservableField ViewModelVersionInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetStatus(TextObservableField ViewModelNetStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and gets a pass of its own rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNetEnableGet = false;
        int viewModelNetEnableViewGoneViewVISIBLE = 0;
        LoginRegisterForgetPwdVM viewModel = mViewModel;
        ObservableField<Boolean> viewModelNetEnable = null;
        String viewModelNetStatusGet = null;
        TextObservableField viewModelNetStatus = null;
        String viewModelVersionInfoGet = null;
        BindingCommand viewModelBtnContactUsOnClick = null;
        TextObservableField viewModelVersionInfo = null;

        // 0x37 is the union of the source bits 0x1, 0x2, 0x4, 0x10 and 0x20; if none is set, no
        // model value is read.
        if ((dirtyFlags & 0x37L) != 0) {

            // The click command is not observable, so it is re-read only when the model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnContactUsOnClick
                        viewModelBtnContactUsOnClick = viewModel.btnContactUsOnClick;
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.netEnable
                        viewModelNetEnable = viewModel.netEnable;
                    }
                    // Registers netEnable as local field 0, replacing the previous observable in
                    // that slot; a null value unregisters it, so the old model's field stops
                    // triggering rebinds.
                    updateRegistration(0, viewModelNetEnable);

                    // read viewModel.netEnable.get()
                    viewModelNetEnableGet = ViewDataBinding.safeUnbox(viewModelNetEnable != null ? viewModelNetEnable.get() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelNetEnableGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // The status view is hidden when the network is enabled: netEnable true gives
                    // GONE, and false or null gives VISIBLE.
                    viewModelNetEnableViewGoneViewVISIBLE = ((viewModelNetEnableGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.versionInfo
                        viewModelVersionInfo = viewModel.versionInfo;
                    }
                    // versionInfo takes local field 1; a null model unregisters it the same way.
                    updateRegistration(1, viewModelVersionInfo);

                    if (viewModelVersionInfo != null) {
                        // read viewModel.versionInfo.get()
                        viewModelVersionInfoGet = viewModelVersionInfo.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.netStatus
                        viewModelNetStatus = viewModel.netStatus;
                    }
                    // netStatus takes local field 2, the same field the inverse listener writes
                    // to.
                    updateRegistration(2, viewModelNetStatus);

                    if (viewModelNetStatus != null) {
                        // read viewModel.netStatus.get()
                        viewModelNetStatusGet = viewModelNetStatus.get();
                    }
            }
        }
        // Each setter below runs only if a bit its value depends on is set, and it uses the same
        // mask as the read above, so a value left at its default is never applied.
        if ((dirtyFlags & 0x30L) != 0) {

            // Rebinds the image's click command; a null command is passed when the model is null.
            ViewAdapter.onClickCommand(this.mboundView3, viewModelBtnContactUsOnClick, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelNetStatusGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Uses the same 0x31 mask as the computation, so the visibility applied is always the
            // freshly computed one.
            this.mboundView4.setVisibility(viewModelNetEnableViewGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The inverse listener is installed only on a full refresh: once from the constructor
            // and again after each invalidateAll.
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Null text when the model or its versionInfo is null.
            TextViewBindingAdapter.setText(this.tvVersionCode, viewModelVersionInfoGet);
        }
    }
}
