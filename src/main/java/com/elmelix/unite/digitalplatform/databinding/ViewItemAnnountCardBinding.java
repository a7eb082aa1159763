/*
 * Typed binding for view_item_annount_card that carries one bindable variable, detailmodel. The
 * concrete subclass implements setDetailmodel to store the model and schedule a refresh, and the
 * getter here returns the stored value. The inflate overloads share a single path that supplies
 * the layout id and, by default, the process-wide binding component.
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

public abstract class ViewItemAnnountCardBinding extends ViewDataBinding {
  /**
   * Written only through the subclass setter; it is null until set and is read by the subclass
   * when it binds the texts.
   */
  @Bindable
  protected com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel mDetailmodel;

  protected ViewItemAnnountCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the model in mDetailmodel, because getDetailmodel reads it back
   * from there.
   */
  public abstract void setDetailmodel(@Nullable com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel detailmodel);

  @Nullable
  public com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel getDetailmodel() {
    return mDetailmodel;
  }

  @NonNull
  public static ViewItemAnnountCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewItemAnnountCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the three-argument and the one-argument overloads end here with the card layout id.
    return ViewDataBinding.<ViewItemAnnountCardBinding>inflateInternal(inflater, R.layout.view_item_annount_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemAnnountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a view_item_annount_card layout, because the result is cast to
   * this type.
   */
  public static ViewItemAnnountCardBinding bind(@NonNull View view) {
    return (ViewItemAnnountCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_item_annount_card);
  }
}
