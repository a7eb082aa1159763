/*
 * Binds a fragment layout to three variables: a ScatteredCusDto, a ButtonControlView and a
 * CusEventHandler. The layout has a RelativeLayout root, two TextViews, a radio group with two
 * buttons and an included bottom-button layout. Each setter stores its variable, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears the bits under the
 * lock, then refreshes only the views whose inputs changed. The included LayoutBottomButtonBinding
 * is invalidated, checked for pending work and executed together with this binding, so the two
 * always rebind as a unit. Changes on the observable viewmodel or buttonViewModel arrive through
 * registration slots 0 and 1.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class FragmentScatteredCustomerBindingImpl extends FragmentScatteredCustomerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the slot count passed to mapBindings. Slot 0, the root, includes
        // layout_bottom_button, and that layout's binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_bottom_button"},
            new int[] {3},
            new int[] {R.layout.layout_bottom_button});
        // These views are reached only by id. They get slots 4 to 6, which the private constructor
        // hands to the superclass as the radio group and its two buttons.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id_2.customer_type, 4);
        sViewsWithIds.put(R.id_2.rb_lipei_cus, 5);
        sViewsWithIds.put(R.id_2.rb_special_cus, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final LayoutBottomButtonBinding mboundView03;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentScatteredCustomerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 7 entries, indexed by the slot numbers
        // used in the static tables. The private constructor then casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentScatteredCustomerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable registration slots: slot 0 for viewmodel and slot 1 for
        // buttonViewModel, matching the updateRegistration calls in their setters.
        super(bindingComponent, root, 2
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already read the layout tags on the bound views, so each tag is cleared
        // once its view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView03 = (LayoutBottomButtonBinding) bindings[3];
        // Attaches the included binding to this one; its own pending work is then run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the flag for no variable. It sits inside all three masks used by
                // executeBindings (0x9, 0xc and 0xa), so setting it alone makes every block run.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each BR id is routed to its typed setter; for example, BR.event goes to setEvent.
        // Unknown ids return false and change nothing.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elmelix.unite.query.ui.customercard.model.ScatteredCusDto) variable);
        }
        else if (BR.buttonViewModel == variableId) {
            setButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.elmelix.unite.query.ui.customercard.fragments.CusEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.elmelix.unite.query.ui.customercard.model.ScatteredCusDto Viewmodel) {
        // Moves the observer from the old viewmodel to the new one. Later property changes then
        // arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    public void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView ButtonViewModel) {
        updateRegistration(1, ButtonViewModel);
        this.mButtonViewModel = ButtonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.buttonViewModel);
        super.requestRebind();
    }

    /**
     * The handler is not observed, so a new handler only takes effect when setEvent is called
     * again.
     */
    public void setEvent(@Nullable com.elmelix.unite.query.ui.customercard.fragments.CusEventHandler Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: slot 0 maps to bit 0x1 and slot 1 maps to bit
        // 0x2. Any other slot returns false.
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
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass marks
            // new bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.query.ui.customercard.model.ScatteredCusDto viewmodel = mViewmodel;
        com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel = mButtonViewModel;
        com.elmelix.unite.query.ui.customercard.fragments.CusEventHandler event = mEvent;
        // The mask 0x9 combines the viewmodel bit 0x1 with the invalidate bit 0x8. A null
        // viewmodel sends null to both texts.
        if ((dirtyFlags & 0x9L) != 0) {
            java.lang.String viewmodelCustTelKey = null;
            java.lang.String viewmodelCityCodeKey = null;
            if (viewmodel != null) {
                // read viewmodel.custTelKey
                viewmodelCustTelKey = viewmodel.getCustTelKey();
                // read viewmodel.cityCodeKey
                viewmodelCityCodeKey = viewmodel.getCityCodeKey();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelCustTelKey);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelCityCodeKey);
        }
        // The mask 0xc combines event 0x4 with 0x8. A null handler removes both click listeners.
        // Otherwise each listener captures the handler as it was at bind time: the first text
        // calls onCusCodeClick and the second calls onCusDestClick.
        if ((dirtyFlags & 0xcL) != 0) {
            final com.elmelix.unite.query.ui.customercard.fragments.CusEventHandler eventHandler = event;
            this.mboundView1.setOnClickListener(eventHandler == null ? null : new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    eventHandler.onCusCodeClick(view);
                }
            });
            this.mboundView2.setOnClickListener(eventHandler == null ? null : new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    eventHandler.onCusDestClick(view);
                }
            });
        }
        // The mask 0xa combines buttonViewModel 0x2 with 0x8, and the value is passed to the
        // included layout through setViewbean.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView03.setViewbean(buttonViewModel);
        }
        // This runs on every pass, whatever the flags, so the included layout's pending changes
        // are applied here as well.
        executeBindingsOn(mboundView03);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): buttonViewModel
        flag 2 (0x4L): event
        flag 3 (0x8L): null
    flag mapping end*/
}
