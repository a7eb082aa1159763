/*
 * Binds the port lookup screen: input rows from a PortDto, a result row from a PortResp, and a
 * ButtonControlView forwarded to the bottom button include. Each setter sets its own dirty bit
 * (0x1, 0x4, 0x2) and schedules a rebind, and 0x8 means a full rebind. The DTO and the button
 * model are registered as observables in slots 0 and 1, so their property changes also flow in
 * through onFieldChange. The response is not registered, so it is redrawn only when setViewresp or
 * invalidateAll runs again. executeBindings updates each group only when its bit is set, then
 * flushes the include's bindings.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class ActivityPortBindingImpl extends ActivityPortBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The bottom button layout is included under root slot 0 and stored in slot 6.
        sIncludes.setIncludes(0,
            new String[] {"layout_bottom_button"},
            new int[] {6},
            new int[] {R.layout.layout_bottom_button});
        // No views are looked up by id; slots 1 to 5 are filled from layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private final LayoutBottomButtonBinding mboundView06;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPortBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 7 covers root slot 0, the five tagged views in slots 1 to 5 and the include
        // in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPortBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the PortDto and 1 for the button model; the response uses
        // none.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView06 = (LayoutBottomButtonBinding) bindings[6];
        // Makes the button include a child, so invalidation and pending checks reach it.
        setContainedBinding(this.mboundView06);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches masks 0x9, 0xc and 0xa, so a full rebind recomputes all three
                // groups.
                mDirtyFlags = 0x8L;
        }
        // The include tracks its own flags and must be invalidated separately.
        mboundView06.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView06.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through and return false.
        if (BR.viewbean == variableId) {
            setViewbean((com.elmelix.unite.query.ui.port.model.PortDto) variable);
        }
        else if (BR.viewresp == variableId) {
            setViewresp((com.elmelix.unite.query.ui.port.model.PortResp) variable);
        }
        else if (BR.buttonViewModel == variableId) {
            setButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewbean(@Nullable com.elmelix.unite.query.ui.port.model.PortDto Viewbean) {
        // Replaces the listener on any previous DTO before storing the new one.
        updateRegistration(0, Viewbean);
        this.mViewbean = Viewbean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewbean);
        super.requestRebind();
    }

    public void setViewresp(@Nullable com.elmelix.unite.query.ui.port.model.PortResp Viewresp) {
        // No updateRegistration call here, so changes made inside an existing response object do
        // not trigger a rebind.
        this.mViewresp = Viewresp;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewresp);
        super.requestRebind();
    }

    public void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView ButtonViewModel) {
        // Uses slot 1, separate from the DTO's slot 0.
        updateRegistration(1, ButtonViewModel);
        this.mButtonViewModel = ButtonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.buttonViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are ever registered, so no other id needs a case.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.query.ui.port.model.PortDto viewbean = mViewbean;
        com.elmelix.unite.query.ui.port.model.PortResp viewresp = mViewresp;
        com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel = mButtonViewModel;
        java.lang.String viewbeanDesCountryName = null;
        java.lang.String viewbeanPostCode = null;
        java.lang.String viewrespPortName = null;
        java.lang.String viewrespDesCityCode = null;
        // Mask 0x9 is a DTO change or a full rebind; a null DTO sets both input texts to null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (viewbean != null) {
                // read viewbean.desCountryName
                viewbeanDesCountryName = viewbean.getDesCountryName();
                // read viewbean.postCode
                viewbeanPostCode = viewbean.getPostCode();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewbeanDesCountryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewbeanPostCode);
        }
        // Mask 0xc is a new response or a full rebind. For example, setViewresp(null) sets 0x4,
        // 0x4 & 0xc is nonzero, the adapters are skipped and the result container goes GONE, while
        // mboundView4 and mboundView5 keep whatever text they showed before.
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewresp != null) {
                // read viewresp.portName
                viewrespPortName = viewresp.getPortName();
                // read viewresp.desCityCode
                viewrespDesCityCode = viewresp.getDesCityCode();
                com.elmelix.unite.query.ui.port.PortAdapter.setPortCodeResultText(this.mboundView4, viewrespPortName);
                com.elmelix.unite.query.ui.port.PortAdapter.setPortCityResultText(this.mboundView5, viewrespDesCityCode);
            }
            this.mboundView3.setVisibility(viewresp != null ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Mask 0xa is a button model change or a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView06.setViewbean(buttonViewModel);
        }
        // Runs the include's pending bindings in this same pass.
        executeBindingsOn(mboundView06);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewbean
        flag 1 (0x2L): buttonViewModel
        flag 2 (0x4L): viewresp
        flag 3 (0x8L): null
    flag mapping end*/
}
