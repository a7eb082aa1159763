/*
 * Abstract binding for the detail layout. It holds the top bar view and the bindable view model
 * reference. Its static inflate and bind helpers build an instance from
 * R.layout.activity_funintroduce_detail. The helpers without a component argument fetch
 * DataBindingUtil's default component and delegate to the overloads that take one.
 * ActivityFunintroduceDetailBindingImpl extends it, and subclasses must implement setViewmodel so
 * that storing the view model also schedules a rebind of the views.
 */
package com.elmelix.next.funintroduce.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceDetailViewModel;

public abstract class ActivityFunintroduceDetailBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 1,
   * for viewmodel.detailUrl. topbar must be the view already located in the inflated layout.
   */
  protected ActivityFunintroduceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topbar = topbar;
  }

  /**
   * Written only through the subclass's setViewmodel, and null until the activity calls it.
   */
  @Bindable
  protected FunIntroduceDetailViewModel mViewmodel;

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the image is reloaded
   * from the new model's detailUrl.
   */
  public abstract void setViewmodel(@Nullable FunIntroduceDetailViewModel viewmodel);

  @Nullable
  public FunIntroduceDetailViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Declared as View rather than a concrete widget, so callers cast it, as the activity does to
   * ComTopBarNew.
   */
  @NonNull
  public final View topbar;

  @NonNull
  public static ActivityFunintroduceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this overload equivalent to the four-argument one with
    // no custom binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter, in case you use Data Binding
   * in your Library project and want to initialize Data Binding in your Activity/Fragment like:
   * <pre>
   * public class MyFragment extends Fragment {
   *     private MyLayoutBinding binding;
   *     public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
   *         super.onViewCreated(view, savedInstanceState);
   *         MyLayoutBinding.bind(view, bindingComponent);
   *     }
   * }
   * </pre>
   */
  @Deprecated
  @NonNull
  public static ActivityFunintroduceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id under root and returns its binding; with
    // attachToRoot false, root is left unchanged.
    return ViewDataBinding.<ActivityFunintroduceDetailBinding>inflateInternal(inflater, R.layout.activity_funintroduce_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFunintroduceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter, in case you use Data Binding
   * in your Library project and want to initialize Data Binding in your Activity/Fragment like:
   * <pre>
   * public class MyFragment extends Fragment {
   *     private MyLayoutBinding binding;
   *     public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
   *         super.onViewCreated(view, savedInstanceState);
   *         MyLayoutBinding.bind(view, bindingComponent);
   *     }
   * }
   * </pre>
   */
  @Deprecated
  @NonNull
  public static ActivityFunintroduceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no layout params from a parent are applied
    // to the root view.
    return ViewDataBinding.<ActivityFunintroduceDetailBinding>inflateInternal(inflater, R.layout.activity_funintroduce_detail, null, false, component);
  }

  public static ActivityFunintroduceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter, in case you use Data Binding
   * in your Library project and want to initialize Data Binding in your Activity/Fragment like:
   * <pre>
   * public class MyFragment extends Fragment {
   *     private MyLayoutBinding binding;
   *     public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
   *         super.onViewCreated(view, savedInstanceState);
   *         MyLayoutBinding.bind(view, bindingComponent);
   *     }
   * }
   * </pre>
   */
  @Deprecated
  public static ActivityFunintroduceDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects which binding class is built for the already inflated
    // view.
    return (ActivityFunintroduceDetailBinding)bind(component, view, R.layout.activity_funintroduce_detail);
  }
}
