/*
 * Binds a ScatteredCodBean and a ButtonControlView to the activity_cod views: customerNumber and
 * codFee fill two text views, fee fills a third text view while a LinearLayout is hidden when fee
 * is null, and the button model is handed to an included bottom-button binding. Setters and
 * field-change callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits under the lock and updates just the views whose bits are set. The
 * included binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class ActivityCodBindingImpl extends ActivityCodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: indexes 0 to 4 are the root and its child views, and slot 5 holds the
        // included layout_bottom_button, which sits inside the view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_button"},
            new int[] {5},
            new int[] {R.layout.layout_bottom_button});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.elmelix.unite.query.databinding.LayoutBottomButtonBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityCodBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a six-element array in slot order;
        // the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCodBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for the button model and slot 1 for the
        // viewmodel, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        // Every bit is set until invalidateAll below narrows the flags to the full-refresh bit.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.elmelix.unite.query.databinding.LayoutBottomButtonBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules a first pass that fills every view even before any setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and every mask tested in executeBindings includes
                // it, so all views are rewritten; the other bits are 0x1 buttonViewModel, 0x2
                // viewmodel, 0x4 customerNumber, 0x8 codFee and 0x10 fee.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, because its views depend on the button model
        // passed down in executeBindings.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if either this binding or the included one still has changes to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so callers can tell the
        // value was ignored; a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.buttonViewModel == variableId) {
            setButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.elmelix.unite.query.ui.scatteredcod.model.ScatteredCodBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView ButtonViewModel) {
        // Moves the slot-0 observer to the new object, so a previous button model no longer marks
        // this binding dirty.
        updateRegistration(0, ButtonViewModel);
        this.mButtonViewModel = ButtonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buttonViewModel);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.elmelix.unite.query.ui.scatteredcod.model.ScatteredCodBean Viewmodel) {
        // Slot 1; the 0x2 bit set below refreshes all three viewmodel-driven views in one pass.
        updateRegistration(1, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes changes with the same owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) object, fieldId);
            case 1 :
                return onChangeViewmodel((com.elmelix.unite.query.ui.scatteredcod.model.ScatteredCodBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonViewModel(com.elmelix.unite.query.ui.widgets.ButtonControlView ButtonViewModel, int fieldId) {
        // Only a whole-object change (BR._all) dirties the button binding; any other property id
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(com.elmelix.unite.query.ui.scatteredcod.model.ScatteredCodBean Viewmodel, int fieldId) {
        // Each property change sets only its own bit: a codFee notification sets 0x8, which passes
        // the 0x2a check but not 0x26, 0x32 or 0x21, so only the codFee text is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.customerNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.codFee) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.fee) {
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
        // Copying and zeroing under the lock means changes arriving during this pass set fresh
        // bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelCustomerNumber = null;
        com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel = mButtonViewModel;
        int viewmodelFeeViewGONE = 0;
        java.lang.String viewmodelFee = null;
        com.elmelix.unite.query.ui.scatteredcod.model.ScatteredCodBean viewmodel = mViewmodel;
        double viewmodelCodFee = 0.0;
        java.lang.String stringValueOfViewmodelCodFee = null;

        // 0x3e covers every viewmodel-related bit, so the model is not read at all when only the
        // button model changed.
        if ((dirtyFlags & 0x3eL) != 0) {


            if ((dirtyFlags & 0x2aL) != 0) {

                    // With a null viewmodel codFee stays 0.0, so String.valueOf yields the text
                    // "0.0" rather than an empty string.
                    if (viewmodel != null) {
                        // read viewmodel.codFee
                        viewmodelCodFee = viewmodel.getCodFee();
                    }
                    stringValueOfViewmodelCodFee = java.lang.String.valueOf(viewmodelCodFee);
            }

            // fee drives both the text and the visibility: a null fee, including the one left by a
            // null viewmodel, gives View.GONE, while an empty string still gives View.VISIBLE.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.fee
                        viewmodelFee = viewmodel.getFee();
                    }


                    // read (viewmodel.fee) == null
                    boolean viewmodelFeeJavaLangStringNull = (viewmodelFee) == null;
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewmodelFeeJavaLangStringNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read (viewmodel.fee) == null ? View.GONE : View.VISIBLE
                    viewmodelFeeViewGONE = ((viewmodelFeeJavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x26L) != 0) {

                    // With a null viewmodel the customer number stays null and is passed to
                    // setText as null.
                    if (viewmodel != null) {
                        // read viewmodel.customerNumber
                        viewmodelCustomerNumber = viewmodel.getCustomerNumber();
                    }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Pushes the button model into the included binding, which applies it when
            // executeBindingsOn runs at the end of this pass.
            this.mboundView01.setViewbean(buttonViewModel);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelCustomerNumber);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfViewmodelCodFee);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Visibility goes on the LinearLayout mboundView3 while the fee text goes on
            // mboundView4, both under the same 0x32 mask.
            this.mboundView3.setVisibility(viewmodelFeeViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelFee);
        }
        // Runs the included binding's pending work in the same pass, after its viewbean was
        // updated above.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
