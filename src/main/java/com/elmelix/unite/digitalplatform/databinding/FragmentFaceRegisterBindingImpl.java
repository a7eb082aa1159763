/*
 * Binds the face-registration layout to a FaceRegisterVM. Two observable booleans drive the tip
 * text and the confirm button's background and enabled state, and three click commands are wired
 * to the back image, the confirm button and the register-again text. mDirtyFlags bits mark what
 * changed: 0x1 is isShowFaceImg, 0x2 is btnClickable, 0x4 is a replaced view model and 0x8 is full
 * invalidation. Setters and field listeners set bits and request a rebind, and executeBindings
 * reads and clears them, then updates only the views whose mask overlaps the pending bits.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceRegisterVM;

public class FragmentFaceRegisterBindingImpl extends FragmentFaceRegisterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the header has no binding expression, so it is located through this id at slot 5, while
    // slots 0 to 4 are the data-bound views.
    sViewsWithIds.put(R.id.faceRegister_ivHeader, 5);
  }

  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final ImageView backImage;
  @NonNull
  private final Button confirmButton;
  @NonNull
  private final TextView registerAgainText;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentFaceRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers the layout's 6 views into an array indexed by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentFaceRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable fields are tracked: local id 0 is isShowFaceImg and id 1 is btnClickable.
    // Slot 2 is the tip text, which the base class exposes and this class also binds.
    super(bindingComponent, root, 2
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.backImage = (android.widget.ImageView) bindings[1];
    this.backImage.setTag(null);
    this.confirmButton = (android.widget.Button) bindings[3];
    this.confirmButton.setTag(null);
    this.registerAgainText = (android.widget.TextView) bindings[4];
    this.registerAgainText.setTag(null);
    // The tip view is stored by the base class but is still data-bound, so its tag is cleared here
    // like the others.
    this.tvFaceTip0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside every mask in executeBindings (0xf, 0xd, 0xc and 0xe), so one full pass
        // refreshes every view.
        mDirtyFlags = 0x8L;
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
    if (BR.viewModel == variableId) {
      setViewModel((FaceRegisterVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FaceRegisterVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is also inside every mask, so a new view model refreshes the tip, the button and
      // the commands, and re-registers both listeners.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Each local id routes to its own handler, so a change marks only that field's bit.
        return onChangeViewModelIsShowFaceImg((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelBtnClickable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsShowFaceImg(ObservableField<Boolean> ViewModelIsShowFaceImg, int fieldId) {
    // Only BR._all notifications set bit 0x1; other property ids are ignored and return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBtnClickable(ObservableField<Boolean> ViewModelBtnClickable, int fieldId) {
    // Same rule for btnClickable, using bit 0x2.
    if (fieldId == BR._all) {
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
      // The flags are copied and zeroed under the lock, so changes arriving mid-pass schedule a
      // new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field injection viewModel.btnBackOnClick
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
    // field injection viewModel.btnConfirmOnClick
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnConfirmOnClick = null;
    // field injection viewModel.btnRegisterAgainOnClick
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnRegisterAgainOnClick = null;
    // viewModel.isShowFaceImg.get()
    boolean viewModelIsShowFaceImgGet = false;
    // viewModel.btnClickable.get()
    boolean viewModelBtnClickableGet = false;
    // viewModel.isShowFaceImg.get() ? R.string.login_face_tip1 : R.string.login_face_tip2
    String viewModelIsShowFaceImgTip = null;
    // viewModel.btnClickable.get() ? R.drawable.btn_bg_selector : R.drawable.btn_unable_shape_light_orange
    Drawable viewModelBtnClickableBackground = null;
    // viewModel
    com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceRegisterVM viewModel = mViewModel;

    if (((dirtyFlags & 0xfL) != 0)) {

        // 0xd covers an isShowFaceImg change, a new view model and full invalidation, but not
        // btnClickable. Example: if only btnClickable changed (0x2), then 0x2 & 0xd is 0 and the
        // tip is left as it is.
        if (((dirtyFlags & 0xdL) != 0)) {
                ObservableField<Boolean> viewModelIsShowFaceImg = null;
                if (viewModel != null) {
                    // read viewModel.isShowFaceImg
                    viewModelIsShowFaceImg = viewModel.isShowFaceImg;
                }
                // Moves the local id 0 listener onto the current isShowFaceImg, so later
                // onFieldChange calls concern this field.
                updateRegistration(0, viewModelIsShowFaceImg);
                // safeUnbox turns a null view model, null field or null value into false, so all
                // those cases show login_face_tip2.
                viewModelIsShowFaceImgGet = ViewDataBinding.safeUnbox(viewModelIsShowFaceImg != null ? viewModelIsShowFaceImg.get() : null);
            if((dirtyFlags & 0xdL) != 0) {
                // Bits 0x20 and 0x10 record which tip branch was taken, and they go only into the
                // local copy of the flags.
                if(viewModelIsShowFaceImgGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.isShowFaceImg.get() ? R.string.login_face_tip1 : R.string.login_face_tip2
                viewModelIsShowFaceImgTip = ((viewModelIsShowFaceImgGet) ? (tvFaceTip0.getResources().getString(R.string.login_face_tip1)) : (tvFaceTip0.getResources().getString(R.string.login_face_tip2)));
        }
        // With mask 0xc, only a new view model or full invalidation re-reads the three commands,
        // and changes to the observable fields never touch them.
        if (((dirtyFlags & 0xcL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.btnConfirmOnClick
                    viewModelBtnConfirmOnClick = viewModel.btnConfirmOnClick;
                    // read viewModel.btnBackOnClick
                    viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                    // read viewModel.btnRegisterAgainOnClick
                    viewModelBtnRegisterAgainOnClick = viewModel.btnRegisterAgainOnClick;
                }
        }
        if (((dirtyFlags & 0xeL) != 0)) {
                ObservableField<Boolean> viewModelBtnClickable = null;
                if (viewModel != null) {
                    // read viewModel.btnClickable
                    viewModelBtnClickable = viewModel.btnClickable;
                }
                updateRegistration(1, viewModelBtnClickable);
                // Null also unboxes to false here, which gives the unable background and a
                // disabled button.
                viewModelBtnClickableGet = ViewDataBinding.safeUnbox(viewModelBtnClickable != null ? viewModelBtnClickable.get() : null);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelBtnClickableGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read viewModel.btnClickable.get() ? R.drawable.btn_bg_selector : R.drawable.btn_unable_shape_light_orange
                viewModelBtnClickableBackground = ((viewModelBtnClickableGet) ? (getDrawableFromResource(this.confirmButton, R.drawable.btn_bg_selector)) : (getDrawableFromResource(this.confirmButton, R.drawable.btn_unable_shape_light_orange)));
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backImage, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.confirmButton, viewModelBtnConfirmOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.registerAgainText, viewModelBtnRegisterAgainOnClick, false);
    }
    // Both come from the same boolean: true gives btn_bg_selector and an enabled button, while
    // false gives btn_unable_shape_light_orange and a disabled one.
    if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapter.setBackground(this.confirmButton, viewModelBtnClickableBackground);
            this.confirmButton.setEnabled(viewModelBtnClickableGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
            // Example: isShowFaceImg true shows the login_face_tip1 string, and false or null
            // shows login_face_tip2.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaceTip0, viewModelIsShowFaceImgTip);
    }
  }
}
