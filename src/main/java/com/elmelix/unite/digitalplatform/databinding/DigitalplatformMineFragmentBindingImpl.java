/*
 * Binds a MineViewModel to the views of the mine screen, pushing six observable fields and two
 * click commands into text, visibility, drawable and click handlers. Changes are collected as bits
 * in mDirtyFlags: onFieldChange sets one bit per observable, setViewModel sets 0x80 and
 * invalidateAll sets 0x100. Each of these requests a rebind, and executeBindings then takes and
 * clears the mask under the lock. It rereads only the fields whose bits are set and writes only
 * the matching views. The department text view is two-way: its inverse listener copies user edits
 * back into deptInfo, and it is installed on the first full rebind.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elmelix.next.funintroduce.widget.KeepRatioImageView;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModel;

public class DigitalplatformMineFragmentBindingImpl extends DigitalplatformMineFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expression go to slots 7–13 of the bindings array; slots
        // 0–6 are the tagged views that executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 7);
        sViewsWithIds.put(R.id.digitalPlatform_mine_cvHeader, 8);
        sViewsWithIds.put(R.id.digitalPlatform_mine_ivHeader, 9);
        sViewsWithIds.put(R.id.fragment_mine_rvUserFunc, 10);
        sViewsWithIds.put(R.id.v_blank, 11);
        sViewsWithIds.put(R.id.iv_banner, 12);
        sViewsWithIds.put(R.id.fragment_mine_rvAppFunc, 13);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Shows viewModel.userCode.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Shows viewModel.deptInfo and is also the source for the inverse listener below.
     */
    @NonNull
    private final TextView mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        // Reads the current text of mboundView5 and stores it in viewModel.deptInfo; if either the
        // view model or deptInfo is null, the edit is silently dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.deptInfo.get()
            //         is viewModel.deptInfo.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            MineViewModel viewModel = mViewModel;
            // viewModel.deptInfo
            TextObservableField viewModelDeptInfo = null;
            // viewModel.deptInfo != null
            boolean viewModelDeptInfoJavaLangObjectNull = false;



            // mViewModel is copied into a local so that the null check and the use below see the
            // same reference even if setViewModel runs meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDeptInfo = viewModel.deptInfo;

                viewModelDeptInfoJavaLangObjectNull = (viewModelDeptInfo) != (null);
                if (viewModelDeptInfoJavaLangObjectNull) {




                    viewModelDeptInfo.set(callbackArg_0);
                }
            }
        }
    };

    // General
    // bits 0x1-0x20: observable fields of viewModel, 0x80: viewModel, 0x100: full rebind
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root and fills an array of 14 views, 7 located by tag and 7 by the ids
     * in sViewsWithIds, which the private constructor then unpacks.
     */
    public DigitalplatformMineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DigitalplatformMineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots tracked, matching localFieldId 0–5 in onFieldChange;
        // the array indices match the slots assigned in sViewsWithIds.
        super(bindingComponent, root, 6
            , (View) bindings[7]
            , (CardView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[10]
            , (KeepRatioImageView) bindings[12]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[6]
            , (View) bindings[11]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.digitalPlatformMineTvUserName.setTag(null);
        this.llNetCodeInfo.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mineIvNetCodeSelect.setTag(null);
        this.rlBanner.setTag(null);
        // invalidateAll sets the full-rebind bit, so the first executeBindings applies every value
        // and attaches the text watcher.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x100, so this bit alone selects every block.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change has been recorded but executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id and returns false for any id this layout does not declare, telling
        // the caller the variable was ignored.
        if (BR.view == variableId) {
            setView((View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only stores the view; no dirty bit or rebind is requested because no binding expression
        // here reads it.
        this.mView = View;
    }

    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every field mask in executeBindings, so a new view model rereads all
            // fields and moves each listener registration to its observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 deptInfo, 1 banner, 2 expand, 3
        // userName, 4 expandEnable, 5 userCode. Returning true marks the binding as needing a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeptInfo((TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelBanner((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelExpand((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelUserName((TextObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelExpandEnable((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelUserCode((TextObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification (the whole value changed) sets this field's bit; any other
     * property id returns false and triggers nothing. The five handlers below follow the same rule
     * with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeViewModelDeptInfo(TextObservableField ViewModelDeptInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBanner(ObservableField<Boolean> ViewModelBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpand(ObservableField<Boolean> ViewModelExpand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(TextObservableField ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpandEnable(ObservableField<Boolean> ViewModelExpandEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserCode(TextObservableField ViewModelUserCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable viewModelExpandViewMineIcChangeNetcodeFoldViewMineIcChangeNetcodeExpand = null;
        String viewModelUserNameGet = null;
        MineViewModel viewModel = mViewModel;
        String viewModelDeptInfoGet = null;
        int viewModelBannerViewVISIBLEViewGONE = 0;
        ObservableField<Boolean> viewModelExpandEnable = null;
        BindingCommand viewModelNetCodeSelectedClick = null;
        BindingCommand viewModelBannerOnClick = null;
        boolean viewModelBannerGetJavaLangObjectBoolean = false;
        Boolean viewModelExpandEnableGetJavaLangObject = null;
        ObservableField<Boolean> viewModelExpand = null;
        String viewModelUserCodeGet = null;
        boolean viewModelExpandEnableGetJavaLangObjectBoolean = false;
        ObservableField<Boolean> viewModelBanner = null;
        int viewModelExpandEnableViewVISIBLEViewGONE = 0;
        TextObservableField viewModelDeptInfo = null;
        Boolean viewModelExpandGetJavaLangObject = null;
        TextObservableField viewModelUserName = null;
        TextObservableField viewModelUserCode = null;
        Boolean viewModelBannerGetJavaLangObject = null;
        boolean viewModelExpandGetJavaLangObjectFalse = false;


        // Mask 0x180 means view model replaced or full rebind; the commands are plain fields, not
        // observables, so they are reread only in those cases.
        if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bannerOnClick
                    viewModelBannerOnClick = viewModel.bannerOnClick;
                    // read viewModel.netCodeSelectedClick
                    viewModelNetCodeSelectedClick = viewModel.netCodeSelectedClick;
                }
        }
        // Each observable block tests its own bit OR 0x180. For example, deptInfo changing sets
        // 0x1, and 0x1 & 0x181 is nonzero, so only this block and the mboundView5 write run.
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deptInfo
                    viewModelDeptInfo = viewModel.deptInfo;
                }
                // Moves the slot-0 listener to the current deptInfo, or drops it when null, so
                // that later changes reach onFieldChange with id 0.
                updateRegistration(0, viewModelDeptInfo);


                if (viewModelDeptInfo != null) {
                    // read viewModel.deptInfo.get()
                    viewModelDeptInfoGet = viewModelDeptInfo.get();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.banner
                    viewModelBanner = viewModel.banner;
                }
                updateRegistration(1, viewModelBanner);


                if (viewModelBanner != null) {
                    // read viewModel.banner.get()
                    viewModelBannerGetJavaLangObject = viewModelBanner.get();
                }


                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.banner.get())
                viewModelBannerGetJavaLangObjectBoolean = ViewDataBinding.safeUnbox(viewModelBannerGetJavaLangObject);


            if((dirtyFlags & 0x182L) != 0) {
                if(viewModelBannerGetJavaLangObjectBoolean) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }



                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.banner.get()) ? View.VISIBLE : View.GONE
                viewModelBannerViewVISIBLEViewGONE = ((viewModelBannerGetJavaLangObjectBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.expand
                    viewModelExpand = viewModel.expand;
                }
                updateRegistration(2, viewModelExpand);


                if (viewModelExpand != null) {
                    // read viewModel.expand.get()
                    viewModelExpandGetJavaLangObject = viewModelExpand.get();
                }


                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.expand.get())
                viewModelExpandGetJavaLangObjectFalse = ViewDataBinding.safeUnbox(viewModelExpandGetJavaLangObject);


            if((dirtyFlags & 0x184L) != 0) {
                if(viewModelExpandGetJavaLangObjectFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // True selects the fold icon; false or null selects the expand icon.
            if(viewModelExpandGetJavaLangObjectFalse) {
                viewModelExpandViewMineIcChangeNetcodeFoldViewMineIcChangeNetcodeExpand = getDrawableFromResource(this.mineIvNetCodeSelect, R.drawable.icon_change_netcode_fold);
            }
            else {
                viewModelExpandViewMineIcChangeNetcodeFoldViewMineIcChangeNetcodeExpand = getDrawableFromResource(this.mineIvNetCodeSelect, R.drawable.icon_change_netcode_expand);
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                updateRegistration(3, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.expandEnable
                    viewModelExpandEnable = viewModel.expandEnable;
                }
                updateRegistration(4, viewModelExpandEnable);


                if (viewModelExpandEnable != null) {
                    // read viewModel.expandEnable.get()
                    viewModelExpandEnableGetJavaLangObject = viewModelExpandEnable.get();
                }


                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.expandEnable.get())
                viewModelExpandEnableGetJavaLangObjectBoolean = ViewDataBinding.safeUnbox(viewModelExpandEnableGetJavaLangObject);


            if((dirtyFlags & 0x190L) != 0) {
                if(viewModelExpandEnableGetJavaLangObjectBoolean) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }



                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.expandEnable.get()) ? View.VISIBLE : View.GONE
                viewModelExpandEnableViewVISIBLEViewGONE = ((viewModelExpandEnableGetJavaLangObjectBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userCode
                    viewModelUserCode = viewModel.userCode;
                }
                updateRegistration(5, viewModelUserCode);


                if (viewModelUserCode != null) {
                    // read viewModel.userCode.get()
                    viewModelUserCodeGet = viewModelUserCode.get();
                }
        }
        // Views are written only after all reads, each under the same mask as its read block, so
        // views for unchanged fields are left untouched.
        if ((dirtyFlags & 0x190L) != 0) {

            this.mineIvNetCodeSelect.setVisibility(viewModelExpandEnableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.rlBanner.setVisibility(viewModelBannerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mineIvNetCodeSelect, viewModelExpandViewMineIcChangeNetcodeFoldViewMineIcChangeNetcodeExpand);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.digitalPlatformMineTvUserName, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // With no view model both commands are null, and they are still passed on so the
            // handlers are replaced.
            ViewAdapter.onClickCommand(this.llNetCodeInfo, viewModelNetCodeSelectedClick, false);
            ViewAdapter.onClickCommand(this.rlBanner, viewModelBannerOnClick, false);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelUserCodeGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelDeptInfoGet);
        }
        // Runs only on a full rebind, attaching the watcher that feeds edits in mboundView5 to
        // mboundView5androidTextAttrChanged.
        if ((dirtyFlags & 0x100L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
    }
}
