/*
 * Home-page item for built-in apps, whose launch behaviour is chosen by the AppType stored in its
 * AppModel. The full constructor builds that AppModel and gives the item a serviceId made of the
 * name plus "_DefaultAppItem". The no-arg constructor makes a hidden placeholder with no model.
 * startApp switches on the type and either hands off to SfMicroAppStarter, fires an intent or
 * shows a toast, then records a start event only for branches that left the tag at 1.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;

/**
 * des:本地应用Item
 */
public class DefaultAppItem extends ItemModel<AppModel> {
    /**
     * Optional micro-service descriptor. When it is set, a MICRO_APP item launches through it;
     * when it is null, the params text is shown as a toast instead.
     */
    private MicroServiceBean extra;

    /**
     * 本地应用构造器
     *
     * @param name
     * @param img
     * @param type
     * @param params
     * @param categoryZhName
     */
    public DefaultAppItem(String name, Drawable img, AppType type, String params, String categoryZhName) {
        super(name, "", img, true);
        setObject(new AppModel(name, type, params));
        // Same format as HomeItemObervable.GRAB_TASK_MARKET_ITEM, so an item built with that name
        // gets a serviceId that compares equal to that constant.
        this.serviceId = name + "_DefaultAppItem";
        this.categoryZhName = categoryZhName;
    }

    /**
     * 默认构造器-数据源空占位处理
     */
    public DefaultAppItem() {
        // object stays null here, so this placeholder is only for filling empty slots; startApp
        // reads this.object.getName() and must not be called on it.
        super("default", "", null, false);
    }

    public void setExtra(MicroServiceBean extra) {
        this.extra = extra;
    }

    @Override
    public void startApp(Context context) {
        Intent intent;
        Bundle bundle;
        // Value passed to the start-event trace. Plain branches keep 1, MICRO_APP sets 2 and the
        // RN page types set 3, and only 1 is traced at the end.
        int startAppTag = 1;
        String itemName = this.object.getName();
        switch (this.object.getType()) {
            case MICRO_APP:
                startAppTag = 2;
                if (extra != null) {
                    SfMicroAppStarter.build(extra, context).setFormType(1).startApp();
                } else {
                    String params = object.getParams();
                    // With no extra, a non-empty params string becomes the toast text; otherwise
                    // the repair_tips resource is shown. For example, params "" shows repair_tips,
                    // and params "busy" shows "busy".
                    ToastUtils.show(context, (params == null || TextUtils.isEmpty(params)) ? context.getString(R.string.repair_tips) : params, 5);
                }
                break;
            case LOCAL_PAGE:
                intent = new Intent();
                // For LOCAL_PAGE, params is the intent action, so it must be an action some
                // activity handles, or startActivity throws ActivityNotFoundException.
                intent.setAction(object.getParams());
                context.startActivity(intent);
                break;
            case PICK_RN_PAGE:
                // All three RN page types put params under "routeName" and differ only in the
                // start-page action given to the starter.
                bundle = new Bundle();
                bundle.putString("routeName", object.getParams());
                startAppTag = 3;
                SfMicroAppStarter.buildPD(context).setFormType(1).setAppStartPage("com.elmelix.rnActivity.ACTION_START").setBundle(bundle).startApp();
                break;
            case DELIVERY_RN_PAGE:
                bundle = new Bundle();
                bundle.putString("routeName", object.getParams());
                startAppTag = 3;
                SfMicroAppStarter.buildPD(context).setFormType(1).setAppStartPage("com.elmelix.deliveryActivity.ACTION_START").setBundle(bundle).startApp();
                break;
            case COMMBIZ_RN_PAGE:
                bundle = new Bundle();
                bundle.putString("routeName", object.getParams());
                startAppTag = 3;
                SfMicroAppStarter.buildPD(context).setFormType(1).setAppStartPage("com.elmelix.nextCommbizActivity.ACTION_START").setBundle(bundle).startApp();
                break;
            // These types do nothing but keep tag 1, so with a non-empty name they are still
            // traced below.
            case WEB_PAGE:
            case EXTRA_APP:
                break;
            default:
                String params = object.getParams();
                ToastUtils.show(context, (params == null || TextUtils.isEmpty(params)) ? context.getString(R.string.develop_tips) : params, 5);
                break;
        }
        // The trace runs only when the tag is still 1, i.e. for LOCAL_PAGE, WEB_PAGE, EXTRA_APP
        // and unhandled types. A MICRO_APP tap sets 2 and is skipped.
        if (!TextUtils.isEmpty(itemName) && startAppTag != 2 && startAppTag != 3) {
            SfGatherBiz.tracePluginStartEvent(itemName, "", startAppTag, 1, DefaultAppItem.class);
        }
    }
}
