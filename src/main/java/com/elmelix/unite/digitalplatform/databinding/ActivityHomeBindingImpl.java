/*
 * Drives the four-tab bar of activity_home from the NavigationViewModel held as adapter. Each tab
 * TextView gets that tab's click command and is selected while the tab's ObservableBoolean is
 * true. The four booleans are watched in registration slots 0 to 3, hence four local fields. A
 * change to any of them, or a call to either setter, sets the single dirty bit and schedules a
 * pass that reapplies all four tabs together.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: all six views are found through binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 and 1 are the outer and inner LinearLayouts, and 2 to 5 are the tab
        // TextViews in the order main, message, study, mine.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one for each ObservableBoolean registered in executeBindings.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The first pass runs with both variables null, so every tab starts unselected and has no
        // click command.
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
        // adapter is checked before viewModel. An unknown id returns false, and a value of the
        // wrong type throws on the cast.
        if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Both setters set the same bit 0x1, so setting either one rebinds everything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        // Only requests a rebind; the view updates themselves run later in executeBindings.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel ViewModel) {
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
        // every watched field (0..3) re-runs all bindings
        synchronized(this) {
                // Slots 0 to 3 all set bit 0x1, so one tab boolean changing reapplies selection on
                // all four tabs. For example, with mainPage changed to false and messagePage to
                // true, the next pass leaves only mboundView3 selected.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change during the pass sets the bit
            // again and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel adapter = mAdapter;
        com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            android.databinding.ObservableBoolean obs0 = (adapter == null ? null : adapter.mainPage);
            // Registering each slot again moves observation to the current adapter's boolean. A
            // null adapter unregisters the slot, so an old adapter no longer triggers rebinds.
            updateRegistration(0, obs0);
            android.databinding.ObservableBoolean obs1 = (adapter == null ? null : adapter.messagePage);
            updateRegistration(1, obs1);
            android.databinding.ObservableBoolean obs2 = (adapter == null ? null : adapter.studyPage);
            updateRegistration(2, obs2);
            android.databinding.ObservableBoolean obs3 = (adapter == null ? null : adapter.minePage);
            updateRegistration(3, obs3);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, (adapter == null ? null : adapter.mainPageClick), false);
            // Boolean.TRUE.equals turns a null adapter, a null value or false into unselected;
            // only true selects the tab.
            this.mboundView2.setSelected(Boolean.TRUE.equals((obs0 == null ? null : obs0.get())));
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, (adapter == null ? null : adapter.messagePageClick), false);
            this.mboundView3.setSelected(Boolean.TRUE.equals((obs1 == null ? null : obs1.get())));
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, (adapter == null ? null : adapter.studyPageClick), false);
            this.mboundView4.setSelected(Boolean.TRUE.equals((obs2 == null ? null : obs2.get())));
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, (adapter == null ? null : adapter.minePageClick), false);
            this.mboundView5.setSelected(Boolean.TRUE.equals((obs3 == null ? null : obs3.get())));
        }
    }

    /**
     * All bits are set, so hasPendingBindings is true before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
