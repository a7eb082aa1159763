/*
 * Binds the activity_third_task_list layout to typed references for its tab strip, top bar and
 * pager, each held in a final field set once by the constructor. The static inflate overloads
 * build a new view tree through ViewDataBinding.inflateInternal, and bind attaches to a tree that
 * already exists. Overloads without a component pass DataBindingUtil's default one. A subclass
 * supplies the views to the constructor.
 */
package com.elmelix.thirdtaskplatform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.widget.CustomViewPager;
import com.elmelix.thirdtaskplatform.widget.tablayout.TaskTabLayout;

public abstract class ActivityThirdTaskListBinding extends ViewDataBinding {
  @NonNull
  public final TaskTabLayout tabs;

  @NonNull
  public final View topbar;

  @NonNull
  public final CustomViewPager vpFragmentContainer;

  /**
   * Protected, so only a subclass can build it: the subclass finds each view in the inflated tree
   * and passes it in, and _localFieldCount sets how many observable slots the base class tracks.
   */
  protected ActivityThirdTaskListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TaskTabLayout tabs, View topbar, CustomViewPager vpFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.topbar = topbar;
    this.vpFragmentContainer = vpFragmentContainer;
  }

  @NonNull
  public static ActivityThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component; when attachToRoot is true the
    // inflated tree is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThirdTaskListBinding>inflateInternal(inflater, R.layout.activity_third_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThirdTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityThirdTaskListBinding>inflateInternal(inflater, R.layout.activity_third_task_list, null, false, component);
  }

  public static ActivityThirdTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThirdTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on a view that is already inflated, and casts the
    // result to this type.
    return (ActivityThirdTaskListBinding)bind(component, view, R.layout.activity_third_task_list);
  }
}
