/*
 * Declares the typed binding for the feedback detail list-item layout, holding final references to
 * the title, content, date and user text views, a divider view, and the bound item model. Callers
 * get an instance through one of the static inflate or bind factories, and every factory hands
 * this layout's resource id to the data binding runtime. Callers then call setItemmodel, whose
 * real work lives in the generated subclass that pushes the model's strings into the four text
 * views.
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.FeedbackDetailItemModel;

public abstract class ViewItemFeedbackDetailBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  /**
   * Read by getItemmodel and by the subclass during binding; in the code shown only the subclass's
   * setItemmodel writes it.
   */
  @Bindable
  protected FeedbackDetailItemModel mItemmodel;

  protected ViewItemFeedbackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, TextView tvContent, TextView tvDate, TextView tvTitle, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; null is allowed, and the
   * next pass then binds null to all four text views.
   */
  public abstract void setItemmodel(@Nullable FeedbackDetailItemModel itemmodel);

  @Nullable
  public FeedbackDetailItemModel getItemmodel() {
    return mItemmodel;
  }

  @NonNull
  public static ViewItemFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, LayoutInflater uses the parent
    // only to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ViewItemFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemFeedbackDetailBinding>inflateInternal(inflater, R.layout.view_item_feedback_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ViewItemFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemFeedbackDetailBinding>inflateInternal(inflater, R.layout.view_item_feedback_detail, null, false, component);
  }

  public static ViewItemFeedbackDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@link #bind(View)} instead.
   */
  @Deprecated
  public static ViewItemFeedbackDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated view_item_feedback_detail hierarchy; the cast
    // relies on the runtime returning this binding type for that layout id.
    return (ViewItemFeedbackDetailBinding)bind(component, view, R.layout.view_item_feedback_detail);
  }
}
