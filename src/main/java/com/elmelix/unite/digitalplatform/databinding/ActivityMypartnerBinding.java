/*
 * Declares typed view references and a bindable myPartnerEmpty flag for the activity_mypartner
 * layout, leaving setMyPartnerEmpty to the concrete subclass. The static inflate and bind methods
 * create a binding for that layout, or attach one to an existing view, through ViewDataBinding and
 * DataBindingUtil, using the default binding component when none is passed.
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

public abstract class ActivityMypartnerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView myPartnerIvBack;

  @NonNull
  public final android.support.v7.widget.RecyclerView myPartnerRvPartners;

  @NonNull
  public final android.widget.TextView myPartnerTvBindUser;

  @NonNull
  public final android.widget.TextView myPartnerTvPartnerEmptyReminder;

  /**
   * Holds the last value given to setMyPartnerEmpty and is null until then.
   * ActivityMypartnerBindingImpl treats null the same as FALSE.
   */
  @Bindable
  protected java.lang.Boolean mMyPartnerEmpty;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The four views
   * arrive already located in the inflated tree.
   */
  protected ActivityMypartnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView myPartnerIvBack,
      android.support.v7.widget.RecyclerView myPartnerRvPartners,
      android.widget.TextView myPartnerTvBindUser,
      android.widget.TextView myPartnerTvPartnerEmptyReminder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myPartnerIvBack = myPartnerIvBack;
    this.myPartnerRvPartners = myPartnerRvPartners;
    this.myPartnerTvBindUser = myPartnerTvBindUser;
    this.myPartnerTvPartnerEmptyReminder = myPartnerTvPartnerEmptyReminder;
  }

  public abstract void setMyPartnerEmpty(@Nullable java.lang.Boolean myPartnerEmpty);

  @Nullable
  public java.lang.Boolean getMyPartnerEmpty() {
    return mMyPartnerEmpty;
  }

  @NonNull
  public static ActivityMypartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Every overload ends in the four-argument form; this one supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMypartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_mypartner and returns its binding, adding the
    // root to the parent only when attachToRoot is true.
    return ViewDataBinding.<ActivityMypartnerBinding>inflateInternal(inflater, R.layout.activity_mypartner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMypartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMypartnerBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_mypartner; the cast relies on that layout id.
    return (ActivityMypartnerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_mypartner);
  }
}
