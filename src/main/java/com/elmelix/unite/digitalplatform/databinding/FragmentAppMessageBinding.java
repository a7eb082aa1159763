/*
 * Holds typed references to the views of the fragment_app_message layout and two bindable
 * variables: an empty-layout visibility flag and a View, whose setters subclasses implement. The
 * static inflate and bind methods are the entry points: inflate builds the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Overloads
 * without a component fall back to DataBindingUtil's default component.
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
import android.widget.LinearLayout;

import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.R;

public abstract class FragmentAppMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNoHasdata;

  @NonNull
  public final PullLoadMoreRecyclerView prvTaskList;

  @Bindable
  protected Boolean mEmptyLayoutVisible;

  @Bindable
  protected View mView;

  /**
   * Subclasses pass the views they found in the layout; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentAppMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutNoHasdata, PullLoadMoreRecyclerView prvTaskList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoHasdata = layoutNoHasdata;
    this.prvTaskList = prvTaskList;
  }

  /**
   * Returns whatever the last setter call stored, or null before any call.
   */
  @Nullable
  public Boolean getEmptyLayoutVisible() {
    return mEmptyLayoutVisible;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setEmptyLayoutVisible(@Nullable Boolean emptyLayoutVisible);

  public abstract void setView(@Nullable View view);

  @NonNull
  public static FragmentAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this path ends in the same inflateInternal call as
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppMessageBinding>inflateInternal(inflater, R.layout.fragment_app_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<FragmentAppMessageBinding>inflateInternal(inflater, R.layout.fragment_app_message, null, false, component);
  }

  public static FragmentAppMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_app_message; the component goes first
    // because the inherited bind takes it before the view.
    return (FragmentAppMessageBinding)bind(component, view, R.layout.fragment_app_message);
  }
}
