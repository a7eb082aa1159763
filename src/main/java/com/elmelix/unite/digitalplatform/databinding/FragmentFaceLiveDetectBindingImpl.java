/*
 * Binds the face liveness-detection layout to its three variables. Setters and observer callbacks
 * set bits in mDirtyFlags under the object's lock and request a rebind. executeBindings later
 * snapshots and clears that mask and reads the FaceVerifyModel and view model once. It then pushes
 * only the values whose bits are set: the note and step texts, their visibility, and the back
 * button's click command. The FaceVerifyModel is observed in slot 0, so its property changes
 * arrive through onFieldChange, and bit 0x40 from invalidateAll is in every mask, forcing a full
 * pass.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.face.model.FaceVerifyModel;
import com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceLiveDetectVM;

public class FragmentFaceLiveDetectBindingImpl extends FragmentFaceLiveDetectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the camera preview is found by id. The root, back button and two text views carry
        // binding tags and take slots 0 to 3.
        sViewsWithIds.put(R.id.camera_preview, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView ivBack;
    @NonNull
    private final android.widget.TextView tvNote;
    @NonNull
    private final android.widget.TextView tvStep;

    public FragmentFaceLiveDetectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 is ivBack, 2 is tvNote, 3 is tvStep and 4 is
        // camera_preview.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFaceLiveDetectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the one setFaceVerifyModel's updateRegistration uses to
        // observe the model.
        super(bindingComponent, root, 1
            , (com.elmelix.unite.digitalplatform.module.face.widget.SenseCameraPreview) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.tvNote = (android.widget.TextView) bindings[2];
        this.tvNote.setTag(null);
        this.tvStep = (android.widget.TextView) bindings[3];
        this.tvStep.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask executeBindings tests, so the next pass rewrites
                // every bound view.
                mDirtyFlags = 0x40L;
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
        // Each matched id goes to its typed setter, where a value of the wrong type fails the cast
        // with ClassCastException. Any id this layout does not use returns false.
        if (BR.faceVerifyModel == variableId) {
            setFaceVerifyModel((com.elmelix.unite.digitalplatform.module.face.model.FaceVerifyModel) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceLiveDetectVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFaceVerifyModel(@Nullable FaceVerifyModel FaceVerifyModel) {
        // Registering first moves the observer from the previous model to the new one, so changes
        // on the old object no longer dirty this binding. Passing null just removes the observer.
        updateRegistration(0, FaceVerifyModel);
        this.mFaceVerifyModel = FaceVerifyModel;
        synchronized(this) {
            // 0x1 is in all three model masks, so a new model refreshes the note text, the step
            // text and both visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.faceVerifyModel);
        // Schedules executeBindings rather than running it now, so several setters called in a row
        // share one pass.
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stored: no dirty bit or rebind follows, and executeBindings never reads mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable FaceLiveDetectVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 alone matches only the 0x44 mask, so swapping the view model rebinds just the
            // back button's click command.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, and slot 0 is the only
        // one registered.
        switch (localFieldId) {
            case 0 :
                return onChangeFaceVerifyModel((com.elmelix.unite.digitalplatform.module.face.model.FaceVerifyModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFaceVerifyModel(FaceVerifyModel FaceVerifyModel, int fieldId) {
        // BR._all means the whole object reported a change, so it is handled like a new model
        // through bit 0x1.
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
        // Returning false for any other property tells the caller that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String faceVerifyModelFaceVerifyNote = null;
        String faceVerifyModelFaceVerifyStep = null;
        int tvNoteVisibility = 0;
        int tvStepVisibility = 0;
        // Each variable is read once, so the whole pass works from the same two objects even if a
        // setter runs concurrently.
        FaceVerifyModel faceVerifyModel = mFaceVerifyModel;
        FaceLiveDetectVM viewModel = mViewModel;
        BindingCommand viewModelBtnBackOnClick = null;

        // 0x79 is 0x40|0x20|0x10|0x8|0x1, the bits of every model-dependent expression. 0x4 is
        // left out because only the click command depends on it.
        if ((dirtyFlags & 0x79L) != 0) {

            // 0x61 covers a full refresh, a new model or a step change.
            if ((dirtyFlags & 0x61L) != 0) {
                if (faceVerifyModel != null) {
                    // read faceVerifyModel.faceVerifyStep
                    faceVerifyModelFaceVerifyStep = faceVerifyModel.getFaceVerifyStep();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                boolean faceVerifyModelFaceVerifyNoteVisible = false;
                // With a null model the flag stays false, which hides the note and shows the step,
                // and both texts become null.
                if (faceVerifyModel != null) {
                    // read faceVerifyModel.faceVerifyNoteVisible
                    faceVerifyModelFaceVerifyNoteVisible = faceVerifyModel.isFaceVerifyNoteVisible();
                }
                if((dirtyFlags & 0x51L) != 0) {
                    if(faceVerifyModelFaceVerifyNoteVisible) {
                            // These bits record the branch taken only in the local copy;
                            // mDirtyFlags is not touched.
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // the note and the step are shown in turn
                tvNoteVisibility = faceVerifyModelFaceVerifyNoteVisible ? View.VISIBLE : View.GONE;
                tvStepVisibility = faceVerifyModelFaceVerifyNoteVisible ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (faceVerifyModel != null) {
                    // read faceVerifyModel.faceVerifyNote
                    faceVerifyModelFaceVerifyNote = faceVerifyModel.getFaceVerifyNote();
                }
            }
        }
        // 0x44 covers a full refresh or a new view model. A null view model leaves the command
        // null.
        if ((dirtyFlags & 0x44L) != 0) {
            if (viewModel != null) {
                // read viewModel.btnBackOnClick
                viewModelBtnBackOnClick = viewModel.btnBackOnClick;
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Runs only on a full refresh or a view model change, so model updates never rebind
            // the click.
            ViewAdapter.onClickCommand(this.ivBack, viewModelBtnBackOnClick, false);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.tvNote, faceVerifyModelFaceVerifyNote);
        }
        // Example: isFaceVerifyNoteVisible() true gives tvNote VISIBLE and tvStep GONE, and false
        // gives the reverse.
        if ((dirtyFlags & 0x51L) != 0) {
            this.tvNote.setVisibility(tvNoteVisibility);
            this.tvStep.setVisibility(tvStepVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvStep, faceVerifyModelFaceVerifyStep);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
