/*
 * Concrete detail binding. The constructor locates the root LinearLayout, the ImageView and the
 * top bar in one pass, then invalidateAll schedules a first executeBindings. A 3-bit dirty mask
 * records what changed: setViewmodel sets 0x2, a change notification from viewmodel.detailUrl sets
 * 0x1, and invalidateAll sets 0x4. executeBindings takes and clears the mask under the lock,
 * re-registers the detailUrl observable, and passes its current value with the ImageView to
 * FunIntroduceDetailViewModel.loadImage.
 */
package com.elmelix.next.funintroduce.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.next.funintroduce.BR;
import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceDetailViewModel;

public class ActivityFunintroduceDetailBindingImpl extends ActivityFunintroduceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The top bar has an id, so it is found by id and placed in slot 2. Slots 0 and 1 hold the
        // root and the ImageView, which gives the 3 slots passed to mapBindings.
        sViewsWithIds.put(R.id.topbar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivityFunintroduceDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFunintroduceDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The mask starts with only the 0x4 bit set, which the 0x7 mask in executeBindings
        // includes, so the first pass loads the image even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any partial flags, since a full rebind covers
                // them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is rejected with false, so callers can tell that this layout has
        // no such variable.
        if (BR.viewmodel == variableId) {
            setViewmodel((FunIntroduceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable FunIntroduceDetailViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        // Marking under the lock keeps this update from racing executeBindings, which reads and
        // clears the mask under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the detailUrl observable registered in executeBindings.
                return onChangeViewmodelDetailUrl((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDetailUrl(com.elmelix.unite.business.base.databinding.TextObservableField ViewmodelDetailUrl, int fieldId) {
        // Only a whole-object notification (BR._all) dirties the image; returning true tells the
        // base class that a rebind is needed.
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
        // Snapshot, then clear: changes that arrive during this pass set fresh bits and cause
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelDetailUrlGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewmodelDetailUrl = null;
        com.elmelix.next.funintroduce.viewmodel.FunIntroduceDetailViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.detailUrl
                    viewmodelDetailUrl = viewmodel.detailUrl;
                }
                // Re-registers slot 0 against the current model's detailUrl, which drops the
                // listener on a previous model's field; with a null model it unregisters.
                updateRegistration(0, viewmodelDetailUrl);


                if (viewmodelDetailUrl != null) {
                    // read viewmodel.detailUrl.get()
                    viewmodelDetailUrlGet = viewmodelDetailUrl.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every dirty pass. The url is null when the view model or its detailUrl field
            // is null, so loadImage must accept null.
            com.elmelix.next.funintroduce.viewmodel.FunIntroduceDetailViewModel.loadImage(this.mboundView1, viewmodelDetailUrlGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.detailUrl
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
