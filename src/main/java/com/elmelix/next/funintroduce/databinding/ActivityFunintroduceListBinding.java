/*
 * Abstract binding for the list layout. It holds the no-data panel, the RecyclerView and the top
 * bar, plus two bindable references: the list view model and the BindingRecyclerViewAdapter. The
 * static inflate and bind helpers build an instance from R.layout.activity_funintroduce_list;
 * those without a component argument fetch DataBindingUtil's default component and delegate to the
 * overloads that take one. Subclasses implement both setters so that each stored value also
 * schedules a rebind, and the activity relies on getAdapter returning what it passed to
 * setAdapter.
 */
package com.elmelix.next.funintroduce.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;

public abstract class ActivityFunintroduceListBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observables the subclass watches; the Impl passes 1, for
   * viewModel.nodata.
   */
  protected ActivityFunintroduceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutNoData, RecyclerView recyclerView, View topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoData = layoutNoData;
    this.recyclerView = recyclerView;
    this.topbar = topbar;
  }

  /**
   * Written only through setViewModel, so getViewModel returns null before that call.
   */
  @Bindable
  protected FunIntroduceListViewModel mViewModel;

  public abstract void setViewModel(@Nullable FunIntroduceListViewModel viewModel);

  @Nullable
  public FunIntroduceListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Raw type, so the binding does not fix the item type; the activity fills it with the view
   * model's items and item binding.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Implementations store the adapter and schedule a rebind that sets it on recyclerView.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    // Null until setAdapter runs. FunIntroduceListActivity.bindingViewModel dereferences this, so
    // setAdapter must come first.
    return mAdapter;
  }

  /**
   * The subclass's executeBindings shows or hides this panel from viewModel.nodata.
   */
  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a plain View, so callers cast it to the top bar class they expect.
   */
  @NonNull
  public final View topbar;

  @NonNull
  public static ActivityFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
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
  public static ActivityFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed list layout under root; with attachToRoot false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityFunintroduceListBinding>inflateInternal(inflater, R.layout.activity_funintroduce_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFunintroduceListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityFunintroduceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets no layout params from a parent.
    return ViewDataBinding.<ActivityFunintroduceListBinding>inflateInternal(inflater, R.layout.activity_funintroduce_list, null, false, component);
  }

  public static ActivityFunintroduceListBinding bind(@NonNull View view) {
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
  public static ActivityFunintroduceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects which binding class is built for the already inflated
    // view.
    return (ActivityFunintroduceListBinding)bind(component, view, R.layout.activity_funintroduce_list);
  }
}
