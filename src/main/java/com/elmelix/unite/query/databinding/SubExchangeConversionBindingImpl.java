/*
 * Binds the currency conversion screen: it takes the view model's origin currency, target currency
 * and exchange-rate fields and shows them in eight text views and an included bottom-button
 * layout, keeping them current. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and refreshes only the views
 * whose bits are set. The three observable fields are registered as local fields 0 to 2 inside
 * executeBindings, and the button object as field 3 in its setter, so a change to any of them sets
 * its own bit. The included button binding shares this binding's lifecycle owner, invalidation and
 * pending-state checks.
 */
package com.elmelix.unite.query.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto;
import com.elmelix.unite.query.ui.exchange.model.QueryExchangeModel;

/**
 * 换算页面
 */
public class SubExchangeConversionBindingImpl extends SubExchangeConversionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eleven binding slots: the root at index 0, text views at 1 to 8, the included
        // layout_bottom_button binding at 9 (included into index 0) and the edit field at 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_bottom_button"}, new int[]{9}, new int[]{R.layout.layout_bottom_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // The edit_origin_cash view has an id but no bound expression, so it sits in slot 10 and
        // is handed to the base class instead of getting a field here.
        sViewsWithIds.put(R.id_2.edit_origin_cash, 10);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Binding of the included bottom-button layout; it receives buttonViewModel and has its
     * pending bindings run at the end of every executeBindings.
     */
    @Nullable
    private final LayoutBottomButtonBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public SubExchangeConversionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SubExchangeConversionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots: 0 originCurrent, 1 targetCurrent, 2 queryExchangeModel, 3
        // the button view model.
        super(bindingComponent, root, 4
                , (android.widget.EditText) bindings[10]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag each view carried so mapBindings could find it; setRootTag later links
        // the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView01 = (LayoutBottomButtonBinding) bindings[9];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here makes the first binding pass refresh every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so this single bit makes every
            // block run; assigning instead of OR-ing drops finer bits, which 0x20 already covers.
            mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still unprocessed, either here or in the included
            // binding.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown variable id changes nothing and returns false, so the caller can tell that
        // the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.buttonViewModel == variableId) {
            setButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) variable);
        } else if (BR.viewmodel == variableId) {
            setViewmodel((com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView ButtonViewModel) {
        // Registers the button object in slot 3 in place of any earlier one, so its later changes
        // reach onChangeButtonViewModel and set 0x8 again.
        updateRegistration(3, ButtonViewModel);
        this.mButtonViewModel = ButtonViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.buttonViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel Viewmodel) {
        // The view model itself is not observed; setting it marks 0x10, which every view-model
        // mask includes, so the next pass re-reads its listeners and re-registers its three
        // fields.
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot index that was given to updateRegistration; an unknown slot
        // returns false, meaning no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewmodelOriginCurrent((ObservableField<QueryCurrencyDto>) object, fieldId);
            }
            case 1: {
                return onChangeViewmodelTargetCurrent((ObservableField<QueryCurrencyDto>) object, fieldId);
            }
            case 2: {
                return onChangeViewmodelQueryExchangeModel((ObservableField<QueryExchangeModel>) object, fieldId);
            }
            case 3: {
                return onChangeButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewmodelOriginCurrent(ObservableField<QueryCurrencyDto> ViewmodelOriginCurrent, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; a notification for a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTargetCurrent(ObservableField<QueryCurrencyDto> ViewmodelTargetCurrent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelQueryExchangeModel(ObservableField<QueryExchangeModel> ViewmodelQueryExchangeModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonViewModel(com.elmelix.unite.query.ui.widgets.ButtonControlView ButtonViewModel, int fieldId) {
        // The same rule applies to the button object; its bit 0x8 is also the one set by
        // setButtonViewModel.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewmodelOriginCurrentBasicCurrencyName = null;
        int viewmodelOriginCurrentBasicCurrencyNameNullViewGONEViewVISIBLE = 0;
        java.lang.String viewmodelTargetCurrentBasicCurrencyName = null;
        double viewmodelQueryExchangeModelRate = 0;
        java.lang.String viewmodelQueryExchangeModelRateJavaLangString = null;
        android.view.View.OnClickListener viewmodelOnSelectOriginCurrency = null;
        int viewmodelQueryExchangeModelGetNullViewGONEViewVISIBLE = 0;
        com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel = mButtonViewModel;
        android.view.View.OnClickListener viewmodelOnSelectTargetCurrency = null;
        com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel viewmodel = mViewmodel;
        com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto viewmodelTargetCurrentGet = null;
        boolean viewmodelOriginCurrentBasicCurrencyNameNull = false;
        com.elmelix.unite.query.ui.exchange.model.QueryExchangeModel viewmodelQueryExchangeModelGet = null;
        com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto viewmodelOriginCurrentGet = null;
        boolean viewmodelQueryExchangeModelGetNull = false;
        android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto> viewmodelTargetCurrent = null;
        android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto> viewmodelOriginCurrent = null;
        android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryExchangeModel> viewmodelQueryExchangeModel = null;

        // Snapshot and clear under the lock, so changes that arrive during binding set fresh bits
        // and lead to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // 0x37 covers the three field bits, the view model bit and the invalidate bit; only the
        // button bit 0x8 is outside it, so a change to the button alone skips every view model
        // read.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewmodel != null) {
                    viewmodelOnSelectOriginCurrency = viewmodel.onSelectOriginCurrency;
                    viewmodelOnSelectTargetCurrency = viewmodel.onSelectTargetCurrency;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewmodel != null) {
                    viewmodelOriginCurrent = viewmodel.originCurrent;
                }
                // Registration runs even when the field is null, which drops any listener left on
                // a field from an earlier view model.
                updateRegistration(0, viewmodelOriginCurrent);
                if (viewmodelOriginCurrent != null) {
                    viewmodelOriginCurrentGet = viewmodelOriginCurrent.get();
                }
                if (viewmodelOriginCurrentGet != null) {
                    viewmodelOriginCurrentBasicCurrencyName = viewmodelOriginCurrentGet.basicCurrencyName;
                }
                // A missing view model, a missing currency or a null name all give null here; view
                // 5 is then hidden and views 1 and 4 receive null text.
                viewmodelOriginCurrentBasicCurrencyNameNull = viewmodelOriginCurrentBasicCurrencyName == null;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewmodelOriginCurrentBasicCurrencyNameNull) {
                        // Bits 0x200 and 0x100 record which side of the null test was taken, in
                        // the local copy of the flags only.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                viewmodelOriginCurrentBasicCurrencyNameNullViewGONEViewVISIBLE = viewmodelOriginCurrentBasicCurrencyNameNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewmodel != null) {
                    viewmodelTargetCurrent = viewmodel.targetCurrent;
                }
                updateRegistration(1, viewmodelTargetCurrent);
                if (viewmodelTargetCurrent != null) {
                    viewmodelTargetCurrentGet = viewmodelTargetCurrent.get();
                }
                if (viewmodelTargetCurrentGet != null) {
                    viewmodelTargetCurrentBasicCurrencyName = viewmodelTargetCurrentGet.basicCurrencyName;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewmodel != null) {
                    viewmodelQueryExchangeModel = viewmodel.queryExchangeModel;
                }
                updateRegistration(2, viewmodelQueryExchangeModel);
                if (viewmodelQueryExchangeModel != null) {
                    viewmodelQueryExchangeModelGet = viewmodelQueryExchangeModel.get();
                }
                viewmodelQueryExchangeModelGetNull = viewmodelQueryExchangeModelGet == null;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewmodelQueryExchangeModelGetNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (viewmodelQueryExchangeModelGet != null) {
                    viewmodelQueryExchangeModelRate = viewmodelQueryExchangeModelGet.rate;
                }
                viewmodelQueryExchangeModelGetNullViewGONEViewVISIBLE = viewmodelQueryExchangeModelGetNull ? View.GONE : View.VISIBLE;
                // Example: if get() returns a model with rate 6.5, views 7 and 8 become VISIBLE
                // and view 8 shows "6.5"; if it returns null, the rate stays 0, view 8 gets "0.0"
                // and both views are GONE.
                viewmodelQueryExchangeModelRateJavaLangString = String.valueOf(viewmodelQueryExchangeModelRate);
            }
        }
        // 0x28 is the button bit or the invalidate bit, so the included layout gets the button
        // object only when one of those is set.
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView01.setViewbean(buttonViewModel);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null view model leaves both listeners null, which removes any listener from views
            // 1 and 2.
            this.mboundView1.setOnClickListener(viewmodelOnSelectOriginCurrency);
            this.mboundView2.setOnClickListener(viewmodelOnSelectTargetCurrency);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelOriginCurrentBasicCurrencyName);
            // Views 1 and 4 both show the origin currency name, and views 2 and 6 both show the
            // target currency name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelOriginCurrentBasicCurrencyName);
            this.mboundView5.setVisibility(viewmodelOriginCurrentBasicCurrencyNameNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelTargetCurrentBasicCurrencyName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewmodelTargetCurrentBasicCurrencyName);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The adapter receives the raw rate, which is 0 when no exchange model is present.
            com.elmelix.unite.query.ui.exchange.adapters.ExchangeCalcRateAdapter.calcRate(this.mboundView3, viewmodelQueryExchangeModelRate);
            this.mboundView7.setVisibility(viewmodelQueryExchangeModelGetNullViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewmodelQueryExchangeModelRateJavaLangString);
            this.mboundView8.setVisibility(viewmodelQueryExchangeModelGetNullViewGONEViewVISIBLE);
        }
        // Flushes the included binding's pending changes on every pass, whichever bits were set.
        com.elmelix.unite.query.databinding.SubExchangeConversionBindingImpl.executeBindingsOn(mboundView01);
    }
    // dirty flag
    // 0x1 originCurrent, 0x2 targetCurrent, 0x4 queryExchangeModel, 0x8 buttonViewModel, 0x10 viewmodel, 0x20 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;;
}
