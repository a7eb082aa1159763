/*
 * Binding base for the fragment_msg_center_new layout. It keeps four bindable variables: a click
 * listener, a MsgCenterModel, a View and a MsgCenterViewModel. It exposes thirteen views of the
 * message screen, covering the app bar and its toolbar states, the header card, the count and
 * title texts, the message list container and four icons. Getters return the last stored value,
 * while the setters are abstract and leave dirty marking and rebinding to a subclass. All
 * factories resolve to ViewDataBinding with the same layout id, and
 * DataBindingUtil.getDefaultComponent() fills in when no component is given.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.MsgCenterClickListener;
import com.elmelix.unite.digitalplatform.module.message.model.MsgCenterModel;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.MsgCenterViewModel;

public abstract class FragmentMsgCenterNewBinding extends android.databinding.ViewDataBinding {
  /**
   * Bindable fields are written only through the abstract setters below, so a subclass can flag a
   * rebind whenever one changes.
   */
  @Bindable
  protected com.elmelix.unite.digitalplatform.module.message.MsgCenterClickListener mClick;
  @Bindable
  protected com.elmelix.unite.digitalplatform.module.message.model.MsgCenterModel mMsgCenterModel;
  /**
   * A bound variable, separate from the binding's own root view.
   */
  @Bindable
  protected android.view.View mView;
  @Bindable
  protected com.elmelix.unite.digitalplatform.module.message.viewmodel.MsgCenterViewModel mViewModel;
  @NonNull
  public final AppBarLayout appbarLayout;
  @NonNull
  public final CoordinatorLayout container;
  @NonNull
  public final CardView digitalPlatformMsgCvHeader;
  @NonNull
  public final FrameLayout digitalPlatformMsgFlMsgList;
  @NonNull
  public final TextView digitalPlatformMsgTvMsgCount;
  @NonNull
  public final TextView digitalPlatformMsgTvTitle;
  @NonNull
  public final ImageView msgCenterAnnount;
  @NonNull
  public final ImageView msgCenterIvSystemMsg;
  @NonNull
  public final ImageView msgCenterIvThirdAppMsg;
  @NonNull
  public final ImageView msgCenterIvUserNews;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final LinearLayout toolbarclose;
  @NonNull
  public final LinearLayout toolbaropen;
  /**
   * Each view is resolved before this runs and is stored once in a final field; the base
   * constructor receives the component, root and observable count first.
   */
  protected FragmentMsgCenterNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CoordinatorLayout container, CardView digitalPlatformMsgCvHeader,
      FrameLayout digitalPlatformMsgFlMsgList, TextView digitalPlatformMsgTvMsgCount,
      TextView digitalPlatformMsgTvTitle, ImageView msgCenterAnnount,
      ImageView msgCenterIvSystemMsg, ImageView msgCenterIvThirdAppMsg,
      ImageView msgCenterIvUserNews, Toolbar toolbar, LinearLayout toolbarclose,
      LinearLayout toolbaropen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.container = container;
    this.digitalPlatformMsgCvHeader = digitalPlatformMsgCvHeader;
    this.digitalPlatformMsgFlMsgList = digitalPlatformMsgFlMsgList;
    this.digitalPlatformMsgTvMsgCount = digitalPlatformMsgTvMsgCount;
    this.digitalPlatformMsgTvTitle = digitalPlatformMsgTvTitle;
    this.msgCenterAnnount = msgCenterAnnount;
    this.msgCenterIvSystemMsg = msgCenterIvSystemMsg;
    this.msgCenterIvThirdAppMsg = msgCenterIvThirdAppMsg;
    this.msgCenterIvUserNews = msgCenterIvUserNews;
    this.toolbar = toolbar;
    this.toolbarclose = toolbarclose;
    this.toolbaropen = toolbaropen;
  }
  @Nullable
  public MsgCenterClickListener getClick() {
    return mClick;
  }
  @Nullable
  public MsgCenterModel getMsgCenterModel() {
    return mMsgCenterModel;
  }
  /**
   * Returns the bound variable named view, not the inflated root; getRoot() gives the root.
   */
  @Nullable
  public android.view.View getView() {
    return mView;
  }
  @Nullable
  public MsgCenterViewModel getViewModel() {
    return mViewModel;
  }
  /**
   * Abstract, so the subclass can record which variable changed before rebinding.
   */
  public abstract void setClick(@Nullable MsgCenterClickListener click);
  public abstract void setMsgCenterModel(@Nullable MsgCenterModel msgCenterModel);
  public abstract void setView(@Nullable android.view.View view);
  public abstract void setViewModel(@Nullable MsgCenterViewModel viewModel);
  @NonNull
  public static FragmentMsgCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentMsgCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_msg_center_new into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentMsgCenterNewBinding>inflateInternal(inflater, R.layout.fragment_msg_center_new, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentMsgCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentMsgCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place getRoot() in a container.
    return ViewDataBinding.<FragmentMsgCenterNewBinding>inflateInternal(inflater, R.layout.fragment_msg_center_new, null, false, component);
  }
  public static FragmentMsgCenterNewBinding bind(@NonNull View view) {
    // Binds to a view already inflated from fragment_msg_center_new, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentMsgCenterNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the given component rather than the default one when wrapping the existing view.
    return ViewDataBinding.<FragmentMsgCenterNewBinding>bind(component, view, R.layout.fragment_msg_center_new);
  }
}
