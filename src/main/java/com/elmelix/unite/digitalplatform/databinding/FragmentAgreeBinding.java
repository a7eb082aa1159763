/*
 * Declares the binding for the fragment_agree layout. It holds nine view references taken from
 * that layout and two bindable view-model slots, and it provides static factories that inflate or
 * bind the layout and return the binding built for it. Subclasses implement both setters, and the
 * getters only return the stored fields.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AgreeFragmentViewModel;

public abstract class FragmentAgreeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText editTxtName;

  @NonNull
  public final EditText editTxtNumber;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final LinearLayout lytMain;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected BottomViewModel mBottomViewModel;

  @Bindable
  protected AgreeFragmentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks. The views arrive already
   * resolved from the layout and are stored as given.
   */
  protected FragmentAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxAgree, EditText editTxtName, EditText editTxtNumber,
      LinearLayout lytContent, LinearLayout lytMain, RelativeLayout middleLayout,
      TextView textTitle, RelativeLayout topLayout, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxAgree = checkboxAgree;
    this.editTxtName = editTxtName;
    this.editTxtNumber = editTxtNumber;
    this.lytContent = lytContent;
    this.lytMain = lytMain;
    this.middleLayout = middleLayout;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvLogin = tvLogin;
  }

  public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

  @Nullable
  public BottomViewModel getBottomViewModel() {
    return mBottomViewModel;
  }

  public abstract void setViewModel(@Nullable AgreeFragmentViewModel viewModel);

  @Nullable
  public AgreeFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_agree under root, attaching it only when attachToRoot is true, and returns
    // the binding created for the inflated view.
    return ViewDataBinding.<FragmentAgreeBinding>inflateInternal(inflater, R.layout.fragment_agree, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives an unattached view whose root layout params are
    // not resolved against any parent.
    return ViewDataBinding.<FragmentAgreeBinding>inflateInternal(inflater, R.layout.fragment_agree, null, false, component);
  }

  public static FragmentAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_agree; the cast is needed because bind returns
    // the general ViewDataBinding type.
    return (FragmentAgreeBinding)bind(component, view, R.layout.fragment_agree);
  }
}
