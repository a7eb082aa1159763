/*
 * Abstract binding for one list row layout, i_funintroduce_list. It exposes the row's
 * KeepRatioImageView and version TextView and holds the bindable FunIntroduceListItemModel. The
 * static inflate and bind helpers build a row binding from that layout; those without a component
 * argument fetch DataBindingUtil's default component and delegate to the overloads that take one.
 * Subclasses implement setItemmodel, which is how each row receives its model.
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
import android.widget.TextView;

import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.model.FunIntroduceListItemModel;
import com.elmelix.next.funintroduce.widget.KeepRatioImageView;

public abstract class IFunintroduceListBinding extends ViewDataBinding {

  /**
   * The two views must already be located in the inflated row; _localFieldCount tells the base
   * class how many observables the subclass tracks.
   */
  protected IFunintroduceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KeepRatioImageView krImage, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.krImage = krImage;
    this.tvVersion = tvVersion;
  }

  /**
   * Null until setItemmodel runs; each inflated row holds its own model.
   */
  @Bindable
  protected FunIntroduceListItemModel mItemmodel;

  /**
   * Implementations store the model for the row's bindings to read.
   */
  public abstract void setItemmodel(@Nullable FunIntroduceListItemModel itemmodel);

  @Nullable
  public FunIntroduceListItemModel getItemmodel() {
    return mItemmodel;
  }

  /**
   * Typed as the concrete KeepRatioImageView, so callers can use its own methods without a cast.
   */
  @NonNull
  public final KeepRatioImageView krImage;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public static IFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which makes it equivalent to the four-argument overload
    // with no custom component.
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
  public static IFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false gives the row the parent's layout params without
    // adding the row to it.
    return ViewDataBinding.<IFunintroduceListBinding>inflateInternal(inflater, R.layout.i_funintroduce_list, root, attachToRoot, component);
  }

  @NonNull
  public static IFunintroduceListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static IFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row's root gets no layout params until it is added to a container.
    return ViewDataBinding.<IFunintroduceListBinding>inflateInternal(inflater, R.layout.i_funintroduce_list, null, false, component);
  }

  public static IFunintroduceListBinding bind(@NonNull View view) {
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
  public static IFunintroduceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the already inflated row view.
    return (IFunintroduceListBinding)bind(component, view, R.layout.i_funintroduce_list);
  }
}
