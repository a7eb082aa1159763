/*
 * Abstract binding type for R.layout.activity_system_msg_detail that exposes no views or variables
 * of its own. Its static methods only inflate or attach that layout and cast the result to this
 * type.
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

public abstract class ActivitySystemMsgDetailBinding extends ViewDataBinding {
  protected ActivitySystemMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemMsgDetailBinding>inflateInternal(inflater, R.layout.activity_system_msg_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the inflated view is returned unattached, and the caller
    // must add it.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySystemMsgDetailBinding bind(@NonNull View view) {
    // The view must be the root of activity_system_msg_detail; the cast relies on the returned
    // binding belonging to that layout.
    return (ActivitySystemMsgDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_system_msg_detail);
  }
}
