/*
 * Declares typed view references for the activity_uc_detial_courier_feedback layout and the static
 * ways to obtain them: inflate builds a new view tree from that layout, and bind wraps a view that
 * already has it. Each overload without a component passes DataBindingUtil.getDefaultComponent()
 * to its deprecated partner, and those partners reach ViewDataBinding through inflateInternal or
 * bind with this layout's id. A concrete subclass hands the views to the protected constructor,
 * which keeps them in final fields for callers to use directly.
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.feedback.R;

public abstract class ActivityUcDetialCourierFeedbackBinding extends ViewDataBinding {
    /**
     * Fields appear in name order, which is also the constructor's parameter order; passing views
     * in another order would store the wrong view in a field of the same type without any error.
     */
    @NonNull
    public final EditText etInputContent;
    @NonNull
    public final EditText etNumber;
    @NonNull
    public final ImageView ivDeleteFive;
    @NonNull
    public final ImageView ivDeleteFour;
    @NonNull
    public final ImageView ivDeleteOne;
    @NonNull
    public final ImageView ivDeleteThree;
    @NonNull
    public final ImageView ivDeleteTwo;
    @NonNull
    public final ImageView ivGoScan;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final ImageView ivShowPhotoFive;
    @NonNull
    public final ImageView ivShowPhotoFour;
    @NonNull
    public final ImageView ivShowPhotoOne;
    @NonNull
    public final ImageView ivShowPhotoThree;
    @NonNull
    public final ImageView ivShowPhotoTwo;
    @NonNull
    public final LinearLayout llCourierFeedbackType;
    @NonNull
    public final RelativeLayout rlAddPhoto;
    @NonNull
    public final RelativeLayout rlPhotoFive;
    @NonNull
    public final RelativeLayout rlPhotoFour;
    @NonNull
    public final RelativeLayout rlPhotoOne;
    @NonNull
    public final RelativeLayout rlPhotoThree;
    @NonNull
    public final RelativeLayout rlPhotoTwo;
    @NonNull
    public final TextView tvAddPhoto;
    @NonNull
    public final TextView tvExceptionDetail;
    @NonNull
    public final TextView tvExceptionTitle;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvPicCount;
    @NonNull
    public final Button tvSubmit;
    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable local fields
     * can be registered; the views arrive already cast to the parameter types.
     */
    protected ActivityUcDetialCourierFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etInputContent, EditText etNumber, ImageView ivDeleteFive, ImageView ivDeleteFour,
        ImageView ivDeleteOne, ImageView ivDeleteThree, ImageView ivDeleteTwo, ImageView ivGoScan,
        ImageView ivPic, ImageView ivShowPhotoFive, ImageView ivShowPhotoFour,
        ImageView ivShowPhotoOne, ImageView ivShowPhotoThree, ImageView ivShowPhotoTwo,
        LinearLayout llCourierFeedbackType, RelativeLayout rlAddPhoto, RelativeLayout rlPhotoFive,
        RelativeLayout rlPhotoFour, RelativeLayout rlPhotoOne, RelativeLayout rlPhotoThree,
        RelativeLayout rlPhotoTwo, TextView tvAddPhoto, TextView tvExceptionDetail,
        TextView tvExceptionTitle, TextView tvNumber, TextView tvPicCount, Button tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final and assigned exactly once here, so a field cannot be pointed at
        // another view after construction.
        this.etInputContent = etInputContent;
        this.etNumber = etNumber;
        this.ivDeleteFive = ivDeleteFive;
        this.ivDeleteFour = ivDeleteFour;
        this.ivDeleteOne = ivDeleteOne;
        this.ivDeleteThree = ivDeleteThree;
        this.ivDeleteTwo = ivDeleteTwo;
        this.ivGoScan = ivGoScan;
        this.ivPic = ivPic;
        this.ivShowPhotoFive = ivShowPhotoFive;
        this.ivShowPhotoFour = ivShowPhotoFour;
        this.ivShowPhotoOne = ivShowPhotoOne;
        this.ivShowPhotoThree = ivShowPhotoThree;
        this.ivShowPhotoTwo = ivShowPhotoTwo;
        this.llCourierFeedbackType = llCourierFeedbackType;
        this.rlAddPhoto = rlAddPhoto;
        this.rlPhotoFive = rlPhotoFive;
        this.rlPhotoFour = rlPhotoFour;
        this.rlPhotoOne = rlPhotoOne;
        this.rlPhotoThree = rlPhotoThree;
        this.rlPhotoTwo = rlPhotoTwo;
        this.tvAddPhoto = tvAddPhoto;
        this.tvExceptionDetail = tvExceptionDetail;
        this.tvExceptionTitle = tvExceptionTitle;
        this.tvNumber = tvNumber;
        this.tvPicCount = tvPicCount;
        this.tvSubmit = tvSubmit;
    }
    @NonNull
    public static ActivityUcDetialCourierFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters for the tree's top view, the usual LayoutInflater rule.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives a {@link DataBindingComponent} instance, which is typically provided by
     * a {@link android.databinding.DataBindingComponent} implementation.
     *
     * @deprecated Use {@link DataBindingUtil} with a {@code DataBindingComponent} or
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)} without a {@code DataBindingComponent}.
     */
    @NonNull
    @Deprecated
    public static ActivityUcDetialCourierFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout and returns the binding for the new tree, typed by
        // the explicit type argument.
        return ViewDataBinding.<ActivityUcDetialCourierFeedbackBinding>inflateInternal(inflater, R.layout.activity_uc_detial_courier_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUcDetialCourierFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Reaches inflateInternal through the overload below with a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives a {@link DataBindingComponent} instance, which is typically provided by
     * a {@link android.databinding.DataBindingComponent} implementation.
     *
     * @deprecated Use {@link DataBindingUtil} with a {@code DataBindingComponent} or
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)} without a {@code DataBindingComponent}.
     */
    @NonNull
    @Deprecated
    public static ActivityUcDetialCourierFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no root, the layout's top view gets no layout parameters from a parent until it is
        // added to one.
        return ViewDataBinding.<ActivityUcDetialCourierFeedbackBinding>inflateInternal(inflater, R.layout.activity_uc_detial_courier_feedback, null, false, bindingComponent);
    }
    public static ActivityUcDetialCourierFeedbackBinding bind(@NonNull View view) {
        // view is expected to be the top of a tree built from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives a {@link DataBindingComponent} instance, which is typically provided by
     * a {@link android.databinding.DataBindingComponent} implementation.
     *
     * @deprecated Use {@link DataBindingUtil} with a {@code DataBindingComponent} or the
     * {@code View}-only {@link #bind(View)} overload.
     */
    @Deprecated
    public static ActivityUcDetialCourierFeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the base bind returning a binding for the layout whose id is passed
        // here.
        return (ActivityUcDetialCourierFeedbackBinding)bind(bindingComponent, view, R.layout.activity_uc_detial_courier_feedback);
    }
}
