/*
 * Concrete list binding. The constructor finds the root RelativeLayout, the RecyclerView, the
 * no-data LinearLayout and the top bar, then invalidateAll schedules a first executeBindings. A
 * dirty mask records what changed: 0x1 for a viewModel.nodata notification, 0x2 for setAdapter,
 * 0x4 for setViewModel and 0x8 for invalidateAll. executeBindings snapshots and clears the mask,
 * recomputes the no-data visibility when any of 0x1, 0x4 or 0x8 is set, and sets the RecyclerView
 * adapter when 0x2 or 0x8 is set. So setting only the adapter never touches the no-data panel, and
 * a nodata change never reassigns the adapter.
 */
package com.elmelix.next.funintroduce.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.next.funintroduce.BR;
import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class ActivityFunintroduceListBindingImpl extends ActivityFunintroduceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // topbar is found by id and placed in slot 3; the other three views fill slots 0 to 2,
        // matching the 4 passed to mapBindings.
        sViewsWithIds.put(R.id.topbar, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFunintroduceListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFunintroduceListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Clearing these tags removes the markers that mapBindings used to find the views.
        this.layoutNoData.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The mask starts at 0x8, which is in both the 0xd and 0xa masks, so the first pass sets
        // both the visibility and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The two variables are matched by their BR ids; an unknown id returns false.
        if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FunIntroduceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x2 is only in the 0xa mask, so this rebinds the adapter alone. For example, 0x2 &
            // 0xd is 0, which leaves layoutNoData untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable FunIntroduceListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in the 0xd mask, so a new view model causes its nodata flag to be re-read and
            // that observable to be re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the nodata ObservableBoolean registered in executeBindings.
                return onChangeViewModelNodata((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNodata(android.databinding.ObservableBoolean ViewModelNodata, int fieldId) {
        // A whole-object notification, as sent when the boolean is set, dirties only the
        // visibility bit 0x1.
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
        // Snapshot and clear under the lock, so changes that arrive mid-pass schedule another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelNodata = null;
        int viewModelNodataInt0x8x0x10Int0x0x20 = 0;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel viewModel = mViewModel;
        boolean viewModelNodataGet = false;

        // 0xd is 0x1 | 0x4 | 0x8: nodata changed, view model replaced, or full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.nodata
                    viewModelNodata = viewModel.nodata;
                }
                // Moves the slot-0 listener to the current model's nodata, or unregisters it when
                // there is no model.
                updateRegistration(0, viewModelNodata);


                if (viewModelNodata != null) {
                    // read viewModel.nodata.get()
                    viewModelNodataGet = viewModelNodata.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelNodataGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.nodata.get() ? View.VISIBLE : View.GONE
                viewModelNodataInt0x8x0x10Int0x0x20 = ((viewModelNodataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The value is VISIBLE only when nodata reads true; a null view model or field leaves
            // it false and the panel GONE.
            this.layoutNoData.setVisibility(viewModelNodataInt0x8x0x10Int0x0x20);
        }
        // 0xa is 0x2 | 0x8: adapter replaced or full invalidation. A null adapter is passed
        // through as is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nodata
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.nodata.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.nodata.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
