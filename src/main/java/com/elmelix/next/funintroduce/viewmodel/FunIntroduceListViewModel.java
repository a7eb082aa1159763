/*
 * Builds the introduction list from a JSON object keyed by version string. initView parses it into
 * a map, keeps the entries whose version is not newer than the installed app version, and wraps
 * each entry in an item model. It sorts them newest first and replaces the observable list's
 * contents. nodata tells the view whether anything is available. The "imageUrl" binding adapter
 * loads each row's image with rounded corners.
 */
package com.elmelix.next.funintroduce.viewmodel;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.elmelix.next.funintroduce.BR;
import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.bean.FunIntroduceListItemBean;
import com.elmelix.next.funintroduce.model.FunIntroduceListItemModel;
import com.elmelix.next.funintroduce.utils.FunInroduceLogUtils;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.DensityUtil;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FunIntroduceListViewModel extends BaseViewModel {
    /**
     * HTML escaping is disabled, so characters such as < and = come through unchanged.
     */
    static Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * It starts true so the empty state shows until initView finds at least one usable entry.
     */
    public ObservableBoolean nodata = new ObservableBoolean(true);
    /**
     * Maps a version key to its bean, replaced by each successful parse.
     */
    HashMap<String, FunIntroduceListItemBean> funList = new HashMap<>();
    public ObservableList<FunIntroduceListItemModel> observableList = new ObservableArrayList<>();
    /**
     * Every row uses the same layout and binds the item to the itemmodel variable.
     */
    public ItemBinding<FunIntroduceListItemModel> itemBinding = ItemBinding.of(new OnItemBind<FunIntroduceListItemModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, FunIntroduceListItemModel item) {
            itemBinding.set(BR.itemmodel, R.layout.i_funintroduce_list);

        }
    });

    public void initView(String opsStr) {
        if (StringUtils.isEmpty(opsStr)) {
            FunInroduceLogUtils.e("opsStr is null");
            nodata.set(true);
            return;
        }
        try {
            // Gson returns null for input such as the JSON literal null, and the check below
            // catches that case.
            funList = mGson.fromJson(opsStr, new TypeToken<HashMap<String, FunIntroduceListItemBean>>() {
            }.getType());
        } catch (Exception e) {
            FunInroduceLogUtils.e("json error:" + e.getMessage());
            nodata.set(true);
            return;
        }
        if (funList == null || funList.isEmpty()) {
            FunInroduceLogUtils.e("funList is null");
            nodata.set(true);
            return;
        }
        nodata.set(false);
        String curversion = AppUtils.getVersionName(AppContext.getAppContext());
        List<FunIntroduceListItemModel> list = new ArrayList<>();
        // only entries whose version key is not newer than the installed app version
        for (String key : funList.keySet()) {
            // Dot-separated parts are compared as numbers. With curversion "2.3.0", the key "2.4.0" is skipped
            // while "2.3.0" and "2.1.0" are kept.
            if (compareVersion(curversion, key) < 0) continue;
            // The key is handed to the bean through setVersion, so each entry carries the version
            // it was listed under.
            FunIntroduceListItemBean funIntroduceListItemBean = funList.get(key);
            funIntroduceListItemBean.setVersion(key);
            list.add(new FunIntroduceListItemModel(this, funIntroduceListItemBean));
        }
        // When every entry is newer than the app, the screen falls back to the empty state.
        if (list.isEmpty()) {
            nodata.set(true);
            return;
        }
        // The list is sorted before it is published, so observers see the final order in one
        // change.
        orderList(list);
        observableList.clear();
        observableList.addAll(list);
    }

    /**
     * Compares dot-separated versions part by part as numbers, and a missing part counts as "0".
     * For example, "1.10" vs "1.9" gives 10 > 9, so the result is positive, and "2.3" equals
     * "2.3.0". A part that does not parse as a long is compared as a string instead, so "1.0a" vs
     * "1.0b" is negative.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) return c;
        }
        return 0;
    }

    private void orderList(List<FunIntroduceListItemModel> infos) {
        Collections.sort(infos, new Comparator<FunIntroduceListItemModel>() {
            @Override
            public int compare(FunIntroduceListItemModel o1, FunIntroduceListItemModel o2) {
                // Swapping the arguments sorts in descending order, so for example 2.3.0 comes
                // before 2.1.0.
                return compareVersion(o2.bean.version, o1.bean.version);//降序
            }
        });
    }

    /**
     * Unlike the detail adapter, this one rounds the corners by 5dp converted to pixels for the
     * device density. It does not force the original size.
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView imageView, String url) {
        FunInroduceLogUtils.e("url:" + url);
        if (url == null) {
            imageView.setImageResource(R.mipmap.img_empt);
        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.mipmap.img_empt)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .transform(new RoundedCorners(DensityUtil.dip2px(imageView.getContext(), 5.0F)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }
}
