/*
 * Binds the face-login layout to a FaceLoginVM. It keeps the mobile TextView two-way synced with
 * viewModel.digitalMobile and wires the face-login button, forgot-password text and change-account
 * text to the view model's click commands. Changes are recorded as bits in mDirtyFlags under the
 * binding's lock: 0x1 means digitalMobile changed, 0x2 means the view model was replaced, and 0x4
 * means full invalidation. After the bits are set a rebind is requested, and executeBindings later
 * reads the bits and refreshes only the affected views. Text the user types flows back into the
 * view model through mobileTextAttrChanged.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceLoginVM;

public class FragmentFaceLoginBindingImpl extends FragmentFaceLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the two ids that carry no binding expression to slots 6 and 5 of the bindings array so
    // mapBindings can find them, while slots 0 to 4 hold the data-bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_login, 5);
    sViewsWithIds.put(R.id.faceLogin_ivHeader, 6);
  }

  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView mobileText;
  @NonNull
  private final Button loginByFaceButton;
  @NonNull
  private final TextView forgetPwdText;
  @NonNull
  private final TextView changeAccountText;
  /**
   * This is the inverse half of the two-way text binding: on each text change it copies the
   * TextView's current text into viewModel.digitalMobile. When the view model or its field is
   * null, the typed text is not stored anywhere. The listener is attached as a text watcher only
   * on a full rebind (bit 0x4).
   */
  private InverseBindingListener mobileTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.digitalMobile.get()
      //         is viewModel.digitalMobile.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileText);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      FaceLoginVM viewModel = mViewModel;
      // viewModel.digitalMobile
      TextObservableField viewModelDigitalMobile = null;
      // viewModel != null
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        // viewModel.digitalMobile != null
        boolean viewModelDigitalMobileJavaLangObjectNull = false;

        viewModelDigitalMobile = viewModel.digitalMobile;

        viewModelDigitalMobileJavaLangObjectNull = (viewModelDigitalMobile) != (null);
        if (viewModelDigitalMobileJavaLangObjectNull) {
          viewModelDigitalMobile.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentFaceLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the layout's 7 views into an array indexed by slot, which the private
    // constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentFaceLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable fields this binding listens to, matching local field id 0
    // used for digitalMobile. Slots 6 and 5 become the header image and the login title held by
    // the base class.
    super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Each bound view's tag is cleared once it has been located, and setRootTag then ties the root
    // view to this binding.
    this.rootLayout.setTag(null);
    this.mobileText = (android.widget.TextView) bindings[1];
    this.mobileText.setTag(null);
    this.loginByFaceButton = (android.widget.Button) bindings[2];
    this.loginByFaceButton.setTag(null);
    this.forgetPwdText = (android.widget.TextView) bindings[3];
    this.forgetPwdText.setTag(null);
    this.changeAccountText = (android.widget.TextView) bindings[4];
    this.changeAccountText.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pass fills every view, including
    // attaching the text watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough, because 0x4 lies inside every mask tested in
        // executeBindings (0x6, 0x7 and 0x4), so a full pass refreshes all views whatever else is
        // pending.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means executeBindings has not yet consumed a change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known here, and any other id returns false so the caller can
    // tell nothing was applied.
    if (BR.viewModel == variableId) {
      setViewModel((FaceLoginVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FaceLoginVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes the next pass re-read the commands and the mobile field from the new view
      // model (masks 0x6 and 0x7) but does not re-attach the text watcher.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local id 0 is the registration made by updateRegistration(0, ...) for
        // viewModel.digitalMobile.
        return onChangeViewModelDigitalMobile((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDigitalMobile(TextObservableField ViewModelDigitalMobile, int fieldId) {
    // Only a whole-object notification (BR._all) marks the text dirty; any other property id
    // returns false and causes no rebind.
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
    synchronized(this) {
      // The flags are copied and zeroed inside the lock, so changes arriving during this pass set
      // fresh bits for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field injection viewModel.digitalMobile.get()
    java.lang.String viewModelDigitalMobileGet = null;
    // field injection viewModel.btnForgetPwdOnClick
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnForgetPwdOnClick = null;
    // field injection viewModel.btnLoginByFaceOnClick
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnLoginByFaceOnClick = null;
    // field injection viewModel.digitalMobile
    com.elmelix.unite.business.base.databinding.TextObservableField viewModelDigitalMobile = null;
    // field injection viewModel.btnChangeAccountOnClick
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnChangeAccountOnClick = null;
    // viewModel
    com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceLoginVM viewModel = mViewModel;

    // 0x6 means the view model was replaced or everything was invalidated. Example: if only
    // digitalMobile changed (flags 0x1), then 0x1 & 0x6 is 0, so the commands are neither read nor
    // rebound.
    if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
            // read viewModel.btnLoginByFaceOnClick
            viewModelBtnLoginByFaceOnClick = viewModel.btnLoginByFaceOnClick;
            // read viewModel.btnChangeAccountOnClick
            viewModelBtnChangeAccountOnClick = viewModel.btnChangeAccountOnClick;
            // read viewModel.btnForgetPwdOnClick
            viewModelBtnForgetPwdOnClick = viewModel.btnForgetPwdOnClick;
        }
    }

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            // read viewModel.digitalMobile
            viewModelDigitalMobile = viewModel.digitalMobile;
        }
        // Moves the local id 0 listener onto the current digitalMobile, so after a view model swap
        // the new field, not the old one, reaches onChangeViewModelDigitalMobile.
        updateRegistration(0, viewModelDigitalMobile);

        if (viewModelDigitalMobile != null) {
            // read viewModel.digitalMobile.get()
            viewModelDigitalMobileGet = viewModelDigitalMobile.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // With a null view model or a null field, the text is set to null.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileText, viewModelDigitalMobileGet);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The listener object never changes, so it is attached only on full invalidation and not
        // for bits 0x1 or 0x2.
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileTextAttrChanged);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Each view receives its own command, or null when the view model is null.
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginByFaceButton, viewModelBtnLoginByFaceOnClick, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.forgetPwdText, viewModelBtnForgetPwdOnClick, false);
        com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.changeAccountText, viewModelBtnChangeAccountOnClick, false);
    }
  }
}
