/*
 * Binds the message center screen. Four variables (a click listener, a MsgCenterModel, a View and
 * a MsgCenterViewModel) drive the unread count text and four icon views. Each icon gets a click
 * handler and a selected state. Any setter call, or any change in a watched observable, raises the
 * single dirty bit 0x1, and executeBindings then redoes every binding at once. During that pass it
 * reads the four selection flags from the view model and registers them as local fields 0 to 3,
 * with the model as field 4, so later changes come back through onFieldChange.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentMsgCenterNewBindingImpl extends FragmentMsgCenterNewBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbaropen, 3);
        sViewsWithIds.put(R.id.digitalPlatform_msg_tvTitle, 4);
        sViewsWithIds.put(R.id.toolbarclose, 6);
        sViewsWithIds.put(R.id.digitalPlatform_msg_cvHeader, 7);
        // Slots 1 to 4, 6, 7 and 13 are found by id. The others (0, 5 and 8 to 12) must be found
        // as tagged views in the layout.
        sViewsWithIds.put(R.id.digitalPlatform_msg_flMsgList, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    public FragmentMsgCenterNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, 0 to 13, because 13 is the largest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMsgCenterNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, 0 to 4, match the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.support.v7.widget.CardView) bindings[7]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.container.setTag(null);
        this.digitalPlatformMsgTvMsgCount.setTag(null);
        // Slot 8 is kept in a private field here; only its tag is cleared.
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.msgCenterIvThirdAppMsg.setTag(null);
        this.msgCenterIvSystemMsg.setTag(null);
        this.msgCenterIvUserNews.setTag(null);
        this.msgCenterAnnount.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first pass runs even when no variable has been set. With all
        // variables null, every listener is cleared and every icon is unselected.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Ids are checked in order; anything else returns false, so the caller knows this layout
        // lacks that variable.
        if (BR.click == variableId) {
            // Each branch casts its value, so a value of the wrong type throws ClassCastException.
            setClick((com.elmelix.unite.digitalplatform.module.message.MsgCenterClickListener) variable);
        }
        else if (BR.msgCenterModel == variableId) {
            setMsgCenterModel((com.elmelix.unite.digitalplatform.module.message.model.MsgCenterModel) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.message.viewmodel.MsgCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.elmelix.unite.digitalplatform.module.message.MsgCenterClickListener Click) {
        // Each setter stores the value first, then marks dirty and requests a rebind, so the next
        // pass reads the new value.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setMsgCenterModel(@Nullable com.elmelix.unite.digitalplatform.module.message.model.MsgCenterModel MsgCenterModel) {
        this.mMsgCenterModel = MsgCenterModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.msgCenterModel);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.message.viewmodel.MsgCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every watched field (0..3, and the unread counts model as 4) re-runs all bindings
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter or field change that arrives
            // during a pass sets the bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.message.MsgCenterClickListener click = mClick;
        com.elmelix.unite.digitalplatform.module.message.model.MsgCenterModel msgCenterModel = mMsgCenterModel;
        android.view.View view = mView;
        com.elmelix.unite.digitalplatform.module.message.viewmodel.MsgCenterViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null view model yields null observables, and updateRegistration with null drops
            // any earlier listener on that slot.
            android.databinding.ObservableBoolean obs0 = (viewModel == null ? null : viewModel.thirdAppMsgSelected);
            // Registering on slot 0 is what makes a later thirdAppMsgSelected change call
            // onFieldChange and trigger a rebind.
            updateRegistration(0, obs0);
            android.databinding.ObservableBoolean obs1 = (viewModel == null ? null : viewModel.systemMsgSelected);
            updateRegistration(1, obs1);
            android.databinding.ObservableBoolean obs2 = (viewModel == null ? null : viewModel.userNewsSelected);
            updateRegistration(2, obs2);
            android.databinding.ObservableBoolean obs3 = (viewModel == null ? null : viewModel.annountSelected);
            updateRegistration(3, obs3);
            // The model is watched as field 4, so a change notification from it rebinds the count
            // text.
            updateRegistration(4, msgCenterModel);
            // A null model gives null text, which the TextView shows as empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.digitalPlatformMsgTvMsgCount, (msgCenterModel == null ? null : msgCenterModel.getUnReadTotalContent()));
            // A new listener is built on each pass and captures the local click. A null click
            // removes the listener, so taps do nothing until one is set.
            this.msgCenterIvThirdAppMsg.setOnClickListener(click == null ? null : new View.OnClickListener() { @Override public void onClick(View v) { click.appMsgClick(); } });
            // Boolean.TRUE.equals folds null into false: a missing view model or observable leaves
            // the icon unselected, while obs0 holding true selects it.
            this.msgCenterIvThirdAppMsg.setSelected(Boolean.TRUE.equals((obs0 == null ? null : obs0.get())));
            // The system, user news and announcement icons follow the same pattern, using slots 1,
            // 2 and 3.
            this.msgCenterIvSystemMsg.setOnClickListener(click == null ? null : new View.OnClickListener() { @Override public void onClick(View v) { click.systemNotifyClick(); } });
            this.msgCenterIvSystemMsg.setSelected(Boolean.TRUE.equals((obs1 == null ? null : obs1.get())));
            this.msgCenterIvUserNews.setOnClickListener(click == null ? null : new View.OnClickListener() { @Override public void onClick(View v) { click.userNewsClick(); } });
            this.msgCenterIvUserNews.setSelected(Boolean.TRUE.equals((obs2 == null ? null : obs2.get())));
            this.msgCenterAnnount.setOnClickListener(click == null ? null : new View.OnClickListener() { @Override public void onClick(View v) { click.annountClick(); } });
            this.msgCenterAnnount.setSelected(Boolean.TRUE.equals((obs3 == null ? null : obs3.get())));
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll resets it to 0x1; only bit 0x1 is
     * ever read.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
