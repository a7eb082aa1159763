/*
 * Drives a four-tab bar: a FrameLayout root with four TextViews, in view order main, message,
 * study and mine. The selected state of each tab mirrors a static ObservableBoolean on
 * NavigationViewModel, and each tab's clicks go to the matching BindingCommand of the bound
 * instance. executeBindings registers each observable under local field ids 0 to 3. A change to
 * one of them reaches onFieldChange, which sets a single dirty bit (0x1 mine, 0x2 message, 0x4
 * main, 0x8 study) and causes a rebind. Setting the view model sets 0x10 and refreshes only the
 * click commands, while invalidateAll sets 0x20 and reruns everything. executeBindings reads only
 * what the set bits need and applies only the matching view updates.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel;

public class ItemHomeTabBindingImpl extends ItemHomeTabBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemHomeTabBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the five bound views into a five-slot array: index 0 is the root and
        // indices 1 to 4 are the tab TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeTabBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots are reserved, one for each observable tab flag registered in
        // executeBindings.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first pass carries bit 0x20, which is in every mask in executeBindings, so all four
        // selected states and click handlers are applied and all four observables get registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the field's initial all-ones value, so only 0x20 remains pending
                // until other changes arrive.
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
        // Any other variable id is ignored and reported by returning false.
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((NavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable NavigationViewModel ToolbarViewModel) {
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // Only 0x10 is set, so the next pass rebinds the four click commands. The tab flags
            // are static and not tied to the instance, so they are not re-read.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.toolbarViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Each case number matches the first argument of the updateRegistration call that
            // registered the observable: 0 mine, 1 message, 2 main, 3 study. Other ids return
            // false.
            case 0 :
                return onChangeToolbarViewModelMinePage((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeToolbarViewModelMessagePage((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeToolbarViewModelMainPage((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeToolbarViewModelStudyPage((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModelMinePage(android.databinding.ObservableBoolean ToolbarViewModelMinePage, int fieldId) {
        // Only whole-object notifications (BR._all) mark the tab dirty; any other property id
        // returns false, so no rebind follows.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true reports that the change matters, which lets the base class schedule a
        // rebind.
        return true;
    }
    private boolean onChangeToolbarViewModelMessagePage(android.databinding.ObservableBoolean ToolbarViewModelMessagePage, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeToolbarViewModelMainPage(android.databinding.ObservableBoolean ToolbarViewModelMainPage, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeToolbarViewModelStudyPage(android.databinding.ObservableBoolean ToolbarViewModelStudyPage, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared under the lock so that bits set by changes during
            // this pass survive for the next one.
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel toolbarViewModel = mToolbarViewModel;
        android.databinding.ObservableBoolean toolbarViewModelStudyPage = null;
        boolean toolbarViewModelMinePageGet = false;
        android.databinding.ObservableBoolean toolbarViewModelMessagePage = null;
        boolean toolbarViewModelMessagePageGet = false;
        boolean toolbarViewModelStudyPageGet = false;
        android.databinding.ObservableBoolean toolbarViewModelMainPage = null;
        boolean toolbarViewModelMainPageGet = false;
        android.databinding.ObservableBoolean toolbarViewModelMinePage = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelMainPageClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelMessagePageClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelStudyPageClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelMinePageClick = null;

        // 0x3f is the union of all six bits, and the inner checks narrow the work. For example, if
        // only studyPage changed, the flags are 0x8, so only the 0x28 block runs and the other
        // three tabs keep their current state.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x21 is the mine bit or the invalidate bit; the masks below follow the same pattern
            // for message (0x22), main (0x24) and study (0x28).
            if ((dirtyFlags & 0x21L) != 0) {

                    // read com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.minePage
                    toolbarViewModelMinePage = com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.minePage;
                    // Registering under id 0 routes this observable's change events to case 0 of
                    // onFieldChange.
                    updateRegistration(0, toolbarViewModelMinePage);


                    // If the static field is null, the value stays false and the tab is shown
                    // unselected.
                    if (toolbarViewModelMinePage != null) {
                        // read com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.minePage.get()
                        toolbarViewModelMinePageGet = toolbarViewModelMinePage.get();
                    }
            }
            if ((dirtyFlags & 0x22L) != 0) {

                    // read com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.messagePage
                    toolbarViewModelMessagePage = com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.messagePage;
                    updateRegistration(1, toolbarViewModelMessagePage);


                    if (toolbarViewModelMessagePage != null) {
                        // read com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.messagePage.get()
                        toolbarViewModelMessagePageGet = toolbarViewModelMessagePage.get();
                    }
            }
            if ((dirtyFlags & 0x24L) != 0) {

                    // read com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.mainPage
                    toolbarViewModelMainPage = com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.mainPage;
                    updateRegistration(2, toolbarViewModelMainPage);


                    if (toolbarViewModelMainPage != null) {
                        // read com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.mainPage.get()
                        toolbarViewModelMainPageGet = toolbarViewModelMainPage.get();
                    }
            }
            if ((dirtyFlags & 0x28L) != 0) {

                    // read com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.studyPage
                    toolbarViewModelStudyPage = com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.studyPage;
                    updateRegistration(3, toolbarViewModelStudyPage);


                    if (toolbarViewModelStudyPage != null) {
                        // read com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel.studyPage.get()
                        toolbarViewModelStudyPageGet = toolbarViewModelStudyPage.get();
                    }
            }





        }
        // 0x30 is the view-model bit or the invalidate bit. A null view model leaves all four
        // commands null, and null is handed to each view.
        if ((dirtyFlags & 0x30L) != 0) {

                if (toolbarViewModel != null) {
                    // read toolbarViewModel.mainPageClick
                    viewModelMainPageClick = toolbarViewModel.mainPageClick;
                    // read toolbarViewModel.studyPageClick
                    viewModelStudyPageClick = toolbarViewModel.studyPageClick;
                    // read toolbarViewModel.minePageClick
                    viewModelMinePageClick = toolbarViewModel.minePageClick;
                    // read toolbarViewModel.messagePageClick
                    viewModelMessagePageClick = toolbarViewModel.messagePageClick;
                }
        }
        // This uses the same mask as the mainPage read above, so the value applied here was read
        // in this pass; with any other mask the default false could overwrite the real state.
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView1.setSelected(toolbarViewModelMainPageGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Text views 1 to 4 get the main, message, study and mine commands, the same order
            // used for setSelected.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelMainPageClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelMessagePageClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelStudyPageClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelMinePageClick, false);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView2.setSelected(toolbarViewModelMessagePageGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView3.setSelected(toolbarViewModelStudyPageGet);
        }
        // The mine tab is view 4, and it refreshes under the same 0x21 mask that gated its read.
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView4.setSelected(toolbarViewModelMinePageGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel.minePage
        flag 1 (0x2L): toolbarViewModel.messagePage
        flag 2 (0x4L): toolbarViewModel.mainPage
        flag 3 (0x8L): toolbarViewModel.studyPage
        flag 4 (0x10L): toolbarViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
