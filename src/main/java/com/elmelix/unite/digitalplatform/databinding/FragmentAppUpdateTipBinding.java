/*
 * Holds typed references to eight views of the fragment_app_update_tip layout, including two
 * progress bars, a scroll view and title, description and login texts. It also holds two bindable
 * view models, an AppUpdateTipViewModel and a BottomViewModel. Subclasses supply the views through
 * the constructor and implement the two setters, while the getters return the stored models.
 * Static inflate and bind methods create or attach an instance, and overloads without a component
 * use DataBindingUtil's default one.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AppUpdateTipViewModel;

public abstract class FragmentAppUpdateTipBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView couriermUpdateScrl;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final ProgressBar pbUpdateChildProgress;

  @NonNull
  public final ProgressBar pbUpdateParentProgress;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected AppUpdateTipViewModel mViewModel;

  @Bindable
  protected BottomViewModel mBottomViewModel;

  /**
   * Parameter order must match the assignments below: the two progress bars and the two relative
   * layouts share types, so a swap would compile yet wire the wrong view.
   */
  protected FragmentAppUpdateTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView couriermUpdateScrl, RelativeLayout middleLayout, ProgressBar pbUpdateChildProgress,
      ProgressBar pbUpdateParentProgress, TextView textTitle, RelativeLayout topLayout,
      TextView tvDescription, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couriermUpdateScrl = couriermUpdateScrl;
    this.middleLayout = middleLayout;
    this.pbUpdateChildProgress = pbUpdateChildProgress;
    this.pbUpdateParentProgress = pbUpdateParentProgress;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvDescription = tvDescription;
    this.tvLogin = tvLogin;
  }

  /**
   * Null until setViewModel has been called with a model.
   */
  @Nullable
  public AppUpdateTipViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Only declared here; the subclass decides what a new model updates in the layout.
   */
  public abstract void setViewModel(@Nullable AppUpdateTipViewModel viewModel);

  @Nullable
  public BottomViewModel getBottomViewModel() {
    return mBottomViewModel;
  }

  public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

  @NonNull
  public static FragmentAppUpdateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then inflates through inflateInternal with this layout's
    // resource id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppUpdateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new views are added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentAppUpdateTipBinding>inflateInternal(inflater, R.layout.fragment_app_update_tip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppUpdateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<FragmentAppUpdateTipBinding>inflateInternal(inflater, R.layout.fragment_app_update_tip, null, false, component);
  }

  public static FragmentAppUpdateTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppUpdateTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_app_update_tip.
    return (FragmentAppUpdateTipBinding)bind(component, view, R.layout.fragment_app_update_tip);
  }
}
