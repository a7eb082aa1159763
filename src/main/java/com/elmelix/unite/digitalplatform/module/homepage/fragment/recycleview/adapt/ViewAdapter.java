/*
 * Data-binding adapters that load a list item's top image with Glide, either as the top compound
 * drawable of a TextView (attribute drawableTop) or into an ImageView (attribute imgTop). Both
 * choose the source the same way: the itemTopImg object when it is non-null, otherwise the
 * itemTopImgUrl string when it is non-empty, and no load when neither is set.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.adapt;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;

public class ViewAdapter {
    @BindingAdapter(requireAll = false, value = "drawableTop")
    public static void drawableTopForModule(final TextView view, ItemModel itemModel) {
        // With requireAll = false the adapter can run without a model, and a null model returns
        // before any clearing, so the view keeps what it showed.
        if (itemModel == null) {
            return;
        }

        // Edge length in pixels used both for the Glide request size and for the drawable bounds,
        // so the icon ends up as a square of this size.
        final int size = (int) AppContext.getAppContext().getResources().getDimension(R.dimen.y100);
        // Removes any drawable left by an earlier binding, so a reused view shows no old icon
        // while loading or when the model has no image.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // The in-memory image wins over the URL; the URL is tried only when itemTopImg is null.
        if (itemModel.itemTopImg != null) {
            Glide.with(view.getContext())
                    .load(itemModel.itemTopImg)
                    .fitCenter()
                    .override(size)
                    .into(new CustomViewTarget<TextView, Drawable>(view) {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable,
                                @Nullable Transition<? super Drawable> transition) {
                            // setCompoundDrawables draws with the drawable's current bounds rather
                            // than its intrinsic size, so bounding it to size x size keeps the
                            // icon at the requested square.
                            drawable.setBounds(0, 0, size, size);
                            view.setCompoundDrawables(null, drawable, null, null);
                        }

                        // A failed load leaves the top slot empty, as cleared before the request.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } else if (!TextUtils.isEmpty(itemModel.itemTopImgUrl)) {
            Glide.with(view.getContext())
                    .load(itemModel.itemTopImgUrl)
                    .fitCenter()
                    .override(size)
                    .into(new CustomViewTarget<TextView, Drawable>(view) {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable,
                                @Nullable Transition<? super Drawable> transition) {
                            drawable.setBounds(0, 0, size, size);
                            view.setCompoundDrawables(null, drawable, null, null);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Same source choice for an ImageView; unlike the TextView variant, the current image is not
     * reset first, so with no source set the view keeps its previous image.
     */
    @BindingAdapter(requireAll = false, value = "imgTop")
    public static void drawableTopForModule(final ImageView view, ItemModel itemModel) {
        if (itemModel == null) {
            return;
        }

        if (itemModel.itemTopImg != null) {
            // The placeholder shows until the load completes; DiskCacheStrategy.ALL keeps both the
            // source data and the resized result in Glide's disk cache.
            Glide.with(view.getContext())
                    .load(itemModel.itemTopImg)
                    .placeholder(R.mipmap.icon_courierm_home_mark)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        } else if (!TextUtils.isEmpty(itemModel.itemTopImgUrl)) {
            Glide.with(view.getContext())
                    .load(itemModel.itemTopImgUrl)
                    .placeholder(R.mipmap.icon_courierm_home_mark)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        }
    }
}
