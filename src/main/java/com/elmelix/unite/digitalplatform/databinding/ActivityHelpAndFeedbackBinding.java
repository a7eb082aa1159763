/*
 * Abstract binding for activity_help_and_feedback that exposes the RecyclerView and the back
 * ImageView and holds a bindable String title. The protected constructor sets the two view fields
 * once. setTitle is abstract so the concrete class can store the title and schedule a rebind,
 * while getTitle returns the stored value. The inflate overloads all reach inflateInternal with
 * the layout id, and bind wraps a view that was already inflated.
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

public abstract class ActivityHelpAndFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView helpAndFeedbackFuncs;

  @NonNull
  public final android.widget.ImageView ivBack;

  @Bindable
  protected java.lang.String mTitle;

  protected ActivityHelpAndFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView helpAndFeedbackFuncs,
      android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpAndFeedbackFuncs = helpAndFeedbackFuncs;
    this.ivBack = ivBack;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to inflateInternal; the shorter overloads supply
    // DataBindingUtil's default.
    return ViewDataBinding.<ActivityHelpAndFeedbackBinding>inflateInternal(inflater, R.layout.activity_help_and_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHelpAndFeedbackBinding bind(@NonNull View view) {
    return (ActivityHelpAndFeedbackBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_help_and_feedback);
  }
}
