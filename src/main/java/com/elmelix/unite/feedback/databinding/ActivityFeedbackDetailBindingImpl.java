/*
 * Binds the feedback detail screen to a FeedbackDetailViewModel and an adapter. The content,
 * createDate and user strings fill three TextViews, and two ObservableBooleans show or hide a
 * fourth TextView and a Button. Setters and observable changes only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits, then writes values into the
 * views. The five observables are registered under local ids 0 to 4, so a change in any of them
 * comes back through onFieldChange as the matching bit. The constructor ends with invalidateAll so
 * that the first pass binds everything.
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

public class ActivityFeedbackDetailBindingImpl extends ActivityFeedbackDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The two views found only by id go to slots 6 and 7 of the array that mapBindings fills.
     * Slots 0 to 5 hold the tagged views read in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityFeedbackDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: slot 0 is the root, 1 to 5 are the bound TextViews and Button,
        // and 6 and 7 are the top bar and RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of local observable fields and must match the ids 0 to 4 used with
        // updateRegistration. The RecyclerView and top bar are passed in the parent's parameter
        // order, slot 7 before slot 6.
        super(bindingComponent, root, 5
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (com.elmelix.unite.comui.widget.ComTopBarNew) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that let mapBindings find this view, leaving the tag free for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is set by no setter or observable. It lies inside executeBindings' mask
                // 0xbf, so a full invalidate rebinds every view. Assigning rather than OR-ing
                // folds any earlier bits into this one.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel and adapter are accepted. Any other id returns false and the object is
        // ignored. An object of the wrong type for a known id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel ViewModel) {
        // The field is written before the bit is set, so a pass that sees 0x20 also reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged tells property listeners about the @Bindable value. requestRebind
        // schedules executeBindings instead of running it here.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 content, 1 createDate, 2 user, 3
        // tipShow, 4 btnShow, each mapped to bit 1 shifted by the id. Returning true tells the
        // base class to rebind. Unknown ids return false.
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
            case 2 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 3 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 4 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being written then sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel viewModel = mViewModel;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        // 0xbf is every defined bit except 0x40, so replacing only the adapter writes nothing to
        // the views. Example: content changes, onFieldChange sets 0x1, and 0x1 & 0xbf = 0x1, so
        // the whole block runs and resets all five views, not just the content text.
        if ((dirtyFlags & 0xbfL) != 0) {
            android.databinding.ObservableField<java.lang.String> viewModelContent = null;
            android.databinding.ObservableField<java.lang.String> viewModelCreateDate = null;
            android.databinding.ObservableField<java.lang.String> viewModelUser = null;
            android.databinding.ObservableBoolean viewModelTipShow = null;
            android.databinding.ObservableBoolean viewModelBtnShow = null;
            // With a null view model all five locals stay null. The old observables are then
            // unregistered, the three texts are cleared and both optional views are hidden.
            if (viewModel != null) {
                viewModelContent = viewModel.content;
                viewModelCreateDate = viewModel.createDate;
                viewModelUser = viewModel.user;
                viewModelTipShow = viewModel.tipShow;
                viewModelBtnShow = viewModel.btnShow;
            }
            // Registering again on each pass moves the listeners from a replaced view model's
            // observables to the current ones. The ids here must match the cases in onFieldChange.
            updateRegistration(0, viewModelContent);
            updateRegistration(1, viewModelCreateDate);
            updateRegistration(2, viewModelUser);
            updateRegistration(3, viewModelTipShow);
            updateRegistration(4, viewModelBtnShow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelContent == null ? null : viewModelContent.get());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCreateDate == null ? null : viewModelCreateDate.get());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUser == null ? null : viewModelUser.get());
            // A null or false value both give GONE, so the view takes no layout space. Only true
            // shows it.
            this.mboundView4.setVisibility(viewModelTipShow != null && viewModelTipShow.get() ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView5.setVisibility(viewModelBtnShow != null && viewModelBtnShow.get() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.createDate
        flag 2 (0x4L): viewModel.user
        flag 3 (0x8L): viewModel.tipShow
        flag 4 (0x10L): viewModel.btnShow
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): adapter
        flag 7 (0x80L): null
    flag mapping end*/
}
