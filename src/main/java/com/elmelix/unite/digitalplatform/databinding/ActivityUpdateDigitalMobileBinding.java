/*
 * Typed access to R.layout.activity_update_digital_mobile. Four views from the layout, a title
 * RelativeLayout and three TextViews, are stored as final fields at construction. Two bindable
 * variables, a View and an UpdateDigitalMobileVM, are kept in protected fields. Both variables are
 * set through abstract setters that a concrete subclass must implement; the getters only read the
 * fields back. Static helpers inflate or bind the layout and cast the result to this type.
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

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityUpdateDigitalMobileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout updateDigitalMobileRlTitle;

  @NonNull
  public final android.widget.TextView updateDigitalMobileTvGetSmsCode;

  @NonNull
  public final android.widget.TextView updateDigitalMobileTvReminder;

  @NonNull
  public final android.widget.TextView updateDigitalMobileTvSmsCode;

  /**
   * Written only by the subclass setter; stays null until a view is set.
   */
  @Bindable
  protected android.view.View mView;

  /**
   * Null until setViewModel is called; getViewModel returns whatever was last set, including null.
   */
  @Bindable
  protected com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM mViewModel;

  protected ActivityUpdateDigitalMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout updateDigitalMobileRlTitle,
      android.widget.TextView updateDigitalMobileTvGetSmsCode,
      android.widget.TextView updateDigitalMobileTvReminder,
      android.widget.TextView updateDigitalMobileTvSmsCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateDigitalMobileRlTitle = updateDigitalMobileRlTitle;
    this.updateDigitalMobileTvGetSmsCode = updateDigitalMobileTvGetSmsCode;
    this.updateDigitalMobileTvReminder = updateDigitalMobileTvReminder;
    this.updateDigitalMobileTvSmsCode = updateDigitalMobileTvSmsCode;
  }

  /**
   * Abstract, so the subclass can mark its dirty bit and request a rebind along with storing the
   * value.
   */
  public abstract void setView(@Nullable android.view.View view);

  @Nullable
  public android.view.View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM viewModel);

  @Nullable
  public com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUpdateDigitalMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdateDigitalMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_update_digital_mobile through the given component and casts the binding
    // built for that layout to this type.
    return ViewDataBinding.<ActivityUpdateDigitalMobileBinding>inflateInternal(inflater, R.layout.activity_update_digital_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateDigitalMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUpdateDigitalMobileBinding bind(@NonNull View view) {
    // The view must be the root of an activity_update_digital_mobile layout.
    return (ActivityUpdateDigitalMobileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_update_digital_mobile);
  }
}
