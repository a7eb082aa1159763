/*
 * Binds the face-verify screen's views to a FaceVerifyModel and a FaceVerifyVM. Setters and model
 * change callbacks only set bits in mDirtyFlags and request a rebind, and executeBindings later
 * reads and clears those bits and refreshes just the views whose bits are set. The model drives a
 * note text, a step text and which of those two text views is shown. The view model supplies the
 * back button's click command. The camera preview is exposed to the base class and is not bound to
 * data.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentFaceVerifyBindingImpl extends FragmentFaceVerifyBinding {

    /**
     * Null means the layout has no included layouts, so mapBindings fills only the tagged views
     * and the ID-mapped preview.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The camera preview is found by its ID and placed at slot 4 of the bindings array; slots
        // 0 to 3 hold the root, image and two text views.
        sViewsWithIds.put(R.id.camera_preview, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentFaceVerifyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFaceVerifyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; only the model is observed, as local field 0.
        super(bindingComponent, root, 1
            , (com.elmelix.unite.digitalplatform.module.face.widget.SenseCameraPreview) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs the first full bind, so every view gets its value without waiting for a setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is part of every mask in executeBindings, so the
                // next pass refreshes every view, and the all-ones start value is dropped.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending while any dirty bit is still set, whether from a setter, a
            // model change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.faceVerifyModel == variableId) {
            setFaceVerifyModel((com.elmelix.unite.digitalplatform.module.face.model.FaceVerifyModel) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceVerifyVM) variable);
        }
        else {
            // An unknown id leaves everything unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFaceVerifyModel(@Nullable com.elmelix.unite.digitalplatform.module.face.model.FaceVerifyModel FaceVerifyModel) {
        // Registers the new model as observed local field 0, so its property changes arrive in
        // onFieldChange.
        updateRegistration(0, FaceVerifyModel);
        this.mFaceVerifyModel = FaceVerifyModel;
        synchronized(this) {
            // 0x1 is in all three model masks (0x61, 0x51, 0x49), so a new model refreshes the
            // step, the visibility and the note.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.faceVerifyModel);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference: no dirty bit and no rebind, and executeBindings never reads
        // mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceVerifyVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is only in mask 0x44, so a new view model rebinds just the back button's
            // command.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model; any other id is not observed here and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFaceVerifyModel((com.elmelix.unite.digitalplatform.module.face.model.FaceVerifyModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFaceVerifyModel(com.elmelix.unite.digitalplatform.module.face.model.FaceVerifyModel object, int fieldId) {
        // BR._all means the whole model changed, so it gets the same 0x1 bit as a new model. Each
        // named property below gets its own bit, and an unknown property returns false without a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.faceVerifyNote) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.faceVerifyNoteVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.faceVerifyStep) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes made while this pass runs set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.face.model.FaceVerifyModel faceVerifyModel = mFaceVerifyModel;
        java.lang.String faceVerifyModelFaceVerifyStep = null;
        int faceVerifyModelFaceVerifyNoteVisibleViewGONEViewVISIBLE = 0;
        boolean faceVerifyModelFaceVerifyNoteVisible = false;
        java.lang.String faceVerifyModelFaceVerifyNote = null;
        com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceVerifyVM viewModel = mViewModel;
        int faceVerifyModelFaceVerifyNoteVisibleViewVISIBLEViewGONE = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;

        // 0x79 is the union of the model masks 0x61, 0x51 and 0x49. For example, a note change
        // sets 0x8 only: 0x8 & 0x61 and 0x8 & 0x51 are zero, so only the note text is read and
        // set.
        if ((dirtyFlags & 0x79L) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                // With a null model the step stays null, the note stays null and the visible flag
                // stays false.
                if (faceVerifyModel != null) {
                    // read faceVerifyModel.faceVerifyStep
                    faceVerifyModelFaceVerifyStep = faceVerifyModel.getFaceVerifyStep();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (faceVerifyModel != null) {
                    // read faceVerifyModel.faceVerifyNoteVisible
                    faceVerifyModelFaceVerifyNoteVisible = faceVerifyModel.isFaceVerifyNoteVisible();
                }
                // These bits go into the local copy only, after mDirtyFlags was cleared, and no
                // later test in this method checks them.
                if(faceVerifyModelFaceVerifyNoteVisible) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }


                // read faceVerifyModel.faceVerifyNoteVisible ? View.GONE : View.VISIBLE
                faceVerifyModelFaceVerifyNoteVisibleViewGONEViewVISIBLE = ((faceVerifyModelFaceVerifyNoteVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read faceVerifyModel.faceVerifyNoteVisible ? View.VISIBLE : View.GONE
                faceVerifyModelFaceVerifyNoteVisibleViewVISIBLEViewGONE = ((faceVerifyModelFaceVerifyNoteVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (faceVerifyModel != null) {
                    // read faceVerifyModel.faceVerifyNote
                    faceVerifyModelFaceVerifyNote = faceVerifyModel.getFaceVerifyNote();
                }
            }
        }

        // 0x44 is the view model bit 0x4 plus the full refresh bit 0x40.
        if ((dirtyFlags & 0x44L) != 0) {


                if (viewModel != null) {
                    // read viewModel.btnBackOnClick
                    viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // A null view model passes a null command to the adapter.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClick, false);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, faceVerifyModelFaceVerifyNote);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The two text views swap: when the note is visible the note view is shown and the
            // step view is GONE, and the reverse otherwise. A null model therefore shows the step
            // view.
            this.mboundView2.setVisibility(faceVerifyModelFaceVerifyNoteVisibleViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(faceVerifyModelFaceVerifyNoteVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, faceVerifyModelFaceVerifyStep);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
