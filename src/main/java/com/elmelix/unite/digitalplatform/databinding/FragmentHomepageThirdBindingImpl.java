/*
 * Locates the views of the third homepage layout and tracks changed inputs in a bit mask. On
 * executeBindings it pushes those inputs into four nested bindings and toggles the visibility of
 * one LinearLayout. Setters and field-change callbacks only set bits and request a rebind.
 * executeBindings later takes a copy of the mask, clears it under a lock, and acts only on the
 * groups whose bits are set. The view model's showUrgentAnnount ObservableBoolean is registered as
 * local field 2, so flipping it feeds back through onFieldChange and schedules another pass.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentHomepageThirdBindingImpl extends FragmentHomepageThirdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots hold the bound views and nested bindings found while mapping the tree; slot
        // 0 is the root RelativeLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view in slot 1, the CoordinatorLayout passed on as container, includes
        // item_homepage_content, whose binding lands in slot 7.
        sIncludes.setIncludes(1,
            new String[] {"item_homepage_content"},
            new int[] {7},
            new int[] {R.layout.item_homepage_content});
        // Slot 2, the CollapsingToolbarLayout, includes three layouts whose bindings land in slots
        // 4, 5 and 6, in the order listed.
        sIncludes.setIncludes(2,
            new String[] {"item_homepage_info_thrid", "item_toolbar_head_open", "item_toolbar_head_close_third"},
            new int[] {4, 5, 6},
            new int[] {R.layout.item_homepage_info_thrid,
                R.layout.item_toolbar_head_open,
                R.layout.item_toolbar_head_close_third});
        // Views found by id rather than by tag go to fixed slots: the app bar to 8, the toolbar to
        // 9 and the marquee to 10; the constructor casts these slots to the matching types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.marqueeView, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Kept only so its tag can be cleared; nothing in executeBindings writes to it.
     */
    @NonNull
    private final CollapsingToolbarLayout mboundView2;
    /**
     * Target of the showUrgentAnnount visibility toggle in executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView3;

    public FragmentHomepageThirdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an 11-entry array, using the include table and
        // the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomepageThirdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 5 matches local field ids 0 to 4, which onFieldChange dispatches.
        super(bindingComponent, root, 5
            , (android.support.design.widget.AppBarLayout) bindings[8]
            , (android.support.design.widget.CoordinatorLayout) bindings[1]
            , (com.elmelix.unite.digitalplatform.databinding.ItemHomepageInfoThridBinding) bindings[4]
            , (com.elmelix.unite.digitalplatform.databinding.ItemHomepageContentBinding) bindings[7]
            , (com.elmelix.unite.comui.widget.marqueeview.MarqueeView) bindings[10]
            , (android.support.v7.widget.Toolbar) bindings[9]
            , (com.elmelix.unite.digitalplatform.databinding.ItemToolbarHeadCloseThirdBinding) bindings[6]
            , (com.elmelix.unite.digitalplatform.databinding.ItemToolbarHeadOpenBinding) bindings[5]
            );
        // Clears the tags that the tree mapping read from these views.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full bind, in which every input counts as changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it drops any other bits and sets only bit 8. Every
                // group test in executeBindings includes bit 8 (0x184, 0x120, 0x180, 0x140), so
                // the next pass refreshes everything.
                mDirtyFlags = 0x100L;
        }
        // The nested bindings are invalidated too, so their next pass is also complete.
        homepageinfo.invalidateAll();
        toolbaropen.invalidateAll();
        toolbarclose.invalidateAll();
        layoutcontent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own bits first under the lock; a pending binding in any nested layout also
        // counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homepageinfo.hasPendingBindings()) {
            return true;
        }
        if (toolbaropen.hasPendingBindings()) {
            return true;
        }
        if (toolbarclose.hasPendingBindings()) {
            return true;
        }
        if (layoutcontent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each recognized BR id goes to its typed setter; a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.fixedEntriesViewModel == variableId) {
            setFixedEntriesViewModel((com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel) variable);
        }
        else {
            // Unknown ids leave all state untouched and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFixedEntriesViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel FixedEntriesViewModel) {
        this.mFixedEntriesViewModel = FixedEntriesViewModel;
        synchronized(this) {
            // Bit 5 selects only the push to homepageinfo: 0x20 & 0x120 is non-zero, while 0x20 &
            // 0x180, 0x20 & 0x140 and 0x20 & 0x184 are all zero.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners registered on this binding for that property, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.fixedEntriesViewModel);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 6 only reaches layoutcontent.setAdapter, through the 0x140 test.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 triggers both the visibility recomputation (0x184) and the hand-off to all
            // four nested bindings (0x180).
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down, so the nested bindings observe with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        homepageinfo.setLifecycleOwner(lifecycleOwner);
        toolbaropen.setLifecycleOwner(lifecycleOwner);
        toolbarclose.setLifecycleOwner(lifecycleOwner);
        layoutcontent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings registers slot 2 for showUrgentAnnount; slots 0, 1, 3 and 4 are
        // dispatched here to the nested bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutcontent((com.elmelix.unite.digitalplatform.databinding.ItemHomepageContentBinding) object, fieldId);
            case 1 :
                return onChangeHomepageinfo((com.elmelix.unite.digitalplatform.databinding.ItemHomepageInfoThridBinding) object, fieldId);
            case 2 :
                return onChangeViewModelShowUrgentAnnount((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeToolbaropen((com.elmelix.unite.digitalplatform.databinding.ItemToolbarHeadOpenBinding) object, fieldId);
            case 4 :
                return onChangeToolbarclose((com.elmelix.unite.digitalplatform.databinding.ItemToolbarHeadCloseThirdBinding) object, fieldId);
        }
        // Slots outside 0 to 4 report no change, so no rebind follows.
        return false;
    }
    private boolean onChangeLayoutcontent(com.elmelix.unite.digitalplatform.databinding.ItemHomepageContentBinding Layoutcontent, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; a single-property change returns
        // false and leaves the mask alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomepageinfo(com.elmelix.unite.digitalplatform.databinding.ItemHomepageInfoThridBinding Homepageinfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowUrgentAnnount(android.databinding.ObservableBoolean ViewModelShowUrgentAnnount, int fieldId) {
        // A set on the ObservableBoolean notifies with BR._all, so bit 2 is set and the next pass
        // rereads the flag and updates the visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbaropen(com.elmelix.unite.digitalplatform.databinding.ItemToolbarHeadOpenBinding Toolbaropen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarclose(com.elmelix.unite.digitalplatform.databinding.ItemToolbarHeadCloseThirdBinding Toolbarclose, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the mask and resets it under the lock, so changes that arrive during
        // this pass set fresh bits and cause another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel fixedEntriesViewModel = mFixedEntriesViewModel;
        // Starts at 0, which equals View.VISIBLE, but it reaches the view only inside the same
        // 0x184 test that assigns it.
        int viewModelShowUrgentAnnountViewVISIBLEViewGONE = 0;
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelShowUrgentAnnount = null;

        // Runs when the view model, its showUrgentAnnount field or the full-invalidate bit
        // changed.
        if ((dirtyFlags & 0x184L) != 0) {



                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.showUrgentAnnount
                    boolean viewModelShowUrgentAnnountGet = false;


                    // With a null view model, the ObservableBoolean stays null and the flag stays
                    // false, so the ternary yields View.GONE and the LinearLayout is hidden; true
                    // yields View.VISIBLE.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelShowUrgentAnnount = viewModel.showUrgentAnnount;
                    }
                    // Registers slot 2 on the current ObservableBoolean, or clears it when that is
                    // null, so later toggles call onFieldChange; the field of a replaced view
                    // model stops being observed.
                    updateRegistration(2, viewModelShowUrgentAnnount);


                    if (viewModelShowUrgentAnnount != null) {
                        // read viewModel.showUrgentAnnount.get()
                        viewModelShowUrgentAnnountGet = viewModelShowUrgentAnnount.get();
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelShowUrgentAnnountGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.showUrgentAnnount.get() ? View.VISIBLE : View.GONE
                    viewModelShowUrgentAnnountViewVISIBLEViewGONE = ((viewModelShowUrgentAnnountGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        // Each test from here on includes bit 8, so a full invalidate pushes every value;
        // otherwise only the values whose setter ran are pushed.
        if ((dirtyFlags & 0x120L) != 0) {

                this.homepageinfo.setFixedEntriesViewModel(fixedEntriesViewModel);
        }
        // The same view model goes to all four nested bindings in one step.
        if ((dirtyFlags & 0x180L) != 0) {

                this.homepageinfo.setViewModel(viewModel);
                this.layoutcontent.setViewModel(viewModel);
                this.toolbarclose.setViewModel(viewModel);
                this.toolbaropen.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x140L) != 0) {

                this.layoutcontent.setAdapter(adapter);
        }
        // Visibility is written only when it was recomputed earlier in this same pass.
        if ((dirtyFlags & 0x184L) != 0) {

                this.mboundView3.setVisibility(viewModelShowUrgentAnnountViewVISIBLEViewGONE);
        }
        // The nested bindings run last, so they see the variables handed to them in this pass.
        executeBindingsOn(homepageinfo);
        executeBindingsOn(toolbaropen);
        executeBindingsOn(toolbarclose);
        executeBindingsOn(layoutcontent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutcontent
        flag 1 (0x2L): homepageinfo
        flag 2 (0x4L): viewModel.showUrgentAnnount
        flag 3 (0x8L): toolbaropen
        flag 4 (0x10L): toolbarclose
        flag 5 (0x20L): fixedEntriesViewModel
        flag 6 (0x40L): adapter
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.showUrgentAnnount.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.showUrgentAnnount.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
