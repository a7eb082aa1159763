/*
 * Typed binding for the activity_special_stored layout: it holds final references to the three
 * AreaSpinner views, the keyword EditText and the RecyclerView, plus a bindable ButtonControlView
 * variable. Callers get an instance from the static inflate overloads, which inflate
 * R.layout.activity_special_stored, or from bind on an already inflated view. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent to the deprecated ones, which end
 * in ViewDataBinding.inflateInternal or the inherited bind. The variable is written only through
 * the abstract setter; the getter just reads the shared field.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.specialstored.widgets.AreaSpinner;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;

public abstract class ActivitySpecialStoredBinding extends ViewDataBinding {
  @NonNull
  public final AreaSpinner citySpinner;

  @NonNull
  public final EditText keyword;

  @NonNull
  public final AreaSpinner provinceSpinner;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AreaSpinner townSpinner;

  /**
   * Protected so the subclass setter can store into it; getButtonViewModel returns whatever was
   * stored last, null before the setter first runs.
   */
  @Bindable
  protected ButtonControlView mButtonViewModel;

  /**
   * The view arguments arrive already located by the subclass, and this constructor stores them
   * without checking them.
   */
  protected ActivitySpecialStoredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AreaSpinner citySpinner, EditText keyword, AreaSpinner provinceSpinner,
      RecyclerView recyclerview, AreaSpinner townSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citySpinner = citySpinner;
    this.keyword = keyword;
    this.provinceSpinner = provinceSpinner;
    this.recyclerview = recyclerview;
    this.townSpinner = townSpinner;
  }

  /**
   * Abstract so that setting the variable also updates the subclass's listener registration and
   * dirty state, which a plain field write would skip.
   */
  public abstract void setButtonViewModel(@Nullable ButtonControlView buttonViewModel);

  @Nullable
  public ButtonControlView getButtonViewModel() {
    return mButtonViewModel;
  }

  @NonNull
  public static ActivitySpecialStoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the deprecated overload lets a caller supply its own component; this one always uses
    // the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySpecialStoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialStoredBinding>inflateInternal(inflater, R.layout.activity_special_stored, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpecialStoredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the returned root is left detached and the
    // caller must place it in a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySpecialStoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialStoredBinding>inflateInternal(inflater, R.layout.activity_special_stored, null, false, component);
  }

  public static ActivitySpecialStoredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySpecialStoredBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited three-argument bind with R.layout.activity_special_stored and
    // casts the result to this type.
    return (ActivitySpecialStoredBinding)bind(component, view, R.layout.activity_special_stored);
  }
}
