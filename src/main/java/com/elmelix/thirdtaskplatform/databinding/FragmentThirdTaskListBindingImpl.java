/*
 * Concrete binding for the fragment's task list layout that keeps its views in step with a
 * TTaskListViewModel and an adapter. Setters and observable callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits, re-reads only the
 * view-model values whose inputs changed, refreshes the listeners on three observables, and then
 * writes visibilities, a click command and the recycler adapter. Locking on this guards every
 * change to the flags.
 */
package com.elmelix.thirdtaskplatform.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.thirdtaskplatform.BR;
import com.elmelix.thirdtaskplatform.R;
import com.elmelix.unite.feedback.recycler.PullRefreshRecyclerViewAdapt;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class FragmentThirdTaskListBindingImpl extends FragmentThirdTaskListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with no bound expression are looked up by id, into slots 4 to 16; slots 1 to
        // 3 hold views with expressions, which mapBindings finds by tag, and slot 0 holds the
        // root, giving 17 slots in total.
        sViewsWithIds.put(R.id.btn_platform_third_normal_task, 4);
        sViewsWithIds.put(R.id.btn_platform_third_resident_task, 5);
        sViewsWithIds.put(R.id.iv_resident_order, 6);
        sViewsWithIds.put(R.id.iv_resident_filter, 7);
        sViewsWithIds.put(R.id.order_tool_bar, 8);
        sViewsWithIds.put(R.id.left_pop_button, 9);
        sViewsWithIds.put(R.id.left_tv, 10);
        sViewsWithIds.put(R.id.left_down_arrow, 11);
        sViewsWithIds.put(R.id.left_up_arrow, 12);
        sViewsWithIds.put(R.id.right_pop_button, 13);
        sViewsWithIds.put(R.id.right_tv, 14);
        sViewsWithIds.put(R.id.right_down_arrow, 15);
        sViewsWithIds.put(R.id.right_up_arrow, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentThirdTaskListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentThirdTaskListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 for nodata, 1 for observableList, 2 for selectmenu. These indexes
        // must match the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView) bindings[2]
            );
        // The tags on the expression views are cleared once the array has been filled; the root is
        // then tagged with this binding.
        this.layoutNoData.setTag(null);
        this.llResidentTaskBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdTaskList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so a full invalidation
                // re-reads and rewrites everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken.
        if (BR.fragViewModel == variableId) {
            setFragViewModel((com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragViewModel(@Nullable com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel FragViewModel) {
        this.mFragViewModel = FragViewModel;
        synchronized(this) {
            // 0x8 is in all four masks, so a new model refreshes every bound view and moves the
            // observable listeners onto the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragViewModel);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x10 appears only in mask 0x3a, so a new adapter re-runs only the recycler setup.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot passed to updateRegistration: 0 sets bit 0x1, 1 sets 0x2, 2 sets 0x4;
        // any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragViewModelNodata((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFragViewModelObservableList((android.databinding.ObservableList<com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel>) object, fieldId);
            case 2 :
                return onChangeFragViewModelSelectmenu((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragViewModelNodata(android.databinding.ObservableBoolean FragViewModelNodata, int fieldId) {
        // Only a whole-object change notice counts; any other field id returns false and leaves
        // the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragViewModelObservableList(android.databinding.ObservableList<com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel> FragViewModelObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragViewModelSelectmenu(android.databinding.ObservableBoolean FragViewModelSelectmenu, int fieldId) {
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
            // The snapshot-and-clear happens under the lock, so a change that arrives mid-pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fragViewModelNodata = false;
        android.databinding.ObservableBoolean fragViewModelNodata1 = null;
        int llResidentTaskBarVisibility = 0;
        android.databinding.ObservableList<com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel> fragViewModelObservableList = null;
        int fragViewModelNodataLayoutNoDataAndroidVisibi = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand fragViewModelNoDataClick = null;
        android.databinding.ObservableBoolean fragViewModelSelectmenu = null;
        boolean fragViewModelSelectmenuGetJavaLangObject = false;
        int fragViewModelNodataMThirdTaskListAndroidVisi = 0;
        com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding<com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel> fragViewModelItemBinding = null;
        // The variables are read once into locals, so one pass uses a consistent pair even if a
        // setter runs concurrently.
        com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel fragViewModel = mFragViewModel;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;

        // 0x3f covers the six input bits (three observables, model, adapter, invalidate); the
        // branch bits from 0x40 upward are only ORed in inside this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is nodata, model or invalidate. For example, when only the nodata observable
            // fires, the flags are 0x1: 0x1 & 0x29 is nonzero, while masks 0x3a, 0x28 and 0x2c all
            // give 0, so only the two visibilities are recomputed.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (fragViewModel != null) {
                        // read fragViewModel.nodata
                        fragViewModelNodata1 = fragViewModel.nodata;
                    }
                    // Moves the slot 0 listener onto the current nodata observable; passing null
                    // drops the previous one.
                    updateRegistration(0, fragViewModelNodata1);


                    // With no model or no nodata field the flag stays false, so layoutNoData
                    // becomes GONE and the list VISIBLE.
                    if (fragViewModelNodata1 != null) {
                        // read fragViewModel.nodata.get()
                        fragViewModelNodata = fragViewModelNodata1.get();
                    }
                // Records which branch of the ternary was taken as bits 0x100 to 0x800 in the
                // local snapshot only.
                if((dirtyFlags & 0x29L) != 0) {
                    if(fragViewModelNodata) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read fragViewModel.nodata ? View.VISIBLE : View.GONE
                    fragViewModelNodataLayoutNoDataAndroidVisibi = fragViewModelNodata ? View.VISIBLE : View.GONE;
                    // read fragViewModel.nodata ? View.GONE : View.VISIBLE
                    fragViewModelNodataMThirdTaskListAndroidVisi = fragViewModelNodata ? View.GONE : View.VISIBLE;
            }
            // 0x3a is list, adapter, model or invalidate; a list change alone (0x2) passes the
            // same list back to the recycler.
            if ((dirtyFlags & 0x3aL) != 0) {

                    if (fragViewModel != null) {
                        // read fragViewModel.observableList
                        fragViewModelObservableList = fragViewModel.observableList;
                        // read fragViewModel.itemBinding
                        fragViewModelItemBinding = fragViewModel.itemBinding;
                    }
                    updateRegistration(1, fragViewModelObservableList);
            }
            // noDataClick is a plain field with no observer, so only a new model or a full
            // invalidate re-reads it.
            if ((dirtyFlags & 0x28L) != 0) {



                    if (fragViewModel != null) {
                        // read fragViewModel.noDataClick
                        fragViewModelNoDataClick = fragViewModel.noDataClick;
                    }
            }
            // 0x2c is selectmenu, model or invalidate.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (fragViewModel != null) {
                        // read fragViewModel.selectmenu
                        fragViewModelSelectmenu = fragViewModel.selectmenu;
                    }
                    updateRegistration(2, fragViewModelSelectmenu);


                    // A missing selectmenu leaves false, which hides llResidentTaskBar.
                    if (fragViewModelSelectmenu != null) {
                        // read fragViewModel.selectmenu.get()
                        fragViewModelSelectmenuGetJavaLangObject = fragViewModelSelectmenu.get();
                    }
                if((dirtyFlags & 0x2cL) != 0) {
                    if(fragViewModelSelectmenuGetJavaLangObject) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read fragViewModel.selectmenu.get() ? View.VISIBLE : View.GONE
                    llResidentTaskBarVisibility = fragViewModelSelectmenuGetJavaLangObject ? View.VISIBLE : View.GONE;
            }
        }
        // Views are written only after every value has been read, and each write uses the same
        // mask as the read that fed it.
        if ((dirtyFlags & 0x29L) != 0) {

            this.layoutNoData.setVisibility(fragViewModelNodataLayoutNoDataAndroidVisibi);
            this.thirdTaskList.setVisibility(fragViewModelNodataMThirdTaskListAndroidVisi);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            ViewAdapter.onClickCommand(this.layoutNoData, fragViewModelNoDataClick, false);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.llResidentTaskBar.setVisibility(llResidentTaskBarVisibility);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // Passes null item ids and a null view-holder factory; the item binding and list may
            // also be null when no model is set.
            PullRefreshRecyclerViewAdapt.setAdapter(this.thirdTaskList, fragViewModelItemBinding, fragViewModelObservableList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
