/*
 * Builds the entry lists for the home page from three kinds of source: fixed built-in entries,
 * entries switched by per-user ops config values, and micro services, extra plugins and React
 * Native bundles held by the update module managers. Every method is static and returns a new list
 * on each call. While scanning, getHomePageList also records shared static state: fhdItem,
 * awsmItem and FuncsIntroduceActivity.url. getFixedEntries reads awsmItem, so it sees a value only
 * after getHomePageList has run and found a matching app id.
 */
package com.elmelix.unite.digitalplatform.repo.homepage;

import android.content.Context;

import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.MicroServiceItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.PluginAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.RNAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.FinanceAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.LeafnetItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.PODAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.SfPayAppItem;
import com.elmelix.unite.digitalplatform.module.mine.activity.FuncsIntroduceActivity;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.util.ArrayList;
import java.util.List;

public class AppRepo {
    /**
     * Set by getHomePageList to the visible React Native item whose rnName is "fhdApp". It is only
     * ever overwritten and never cleared, so it stays null until a match is found and keeps the
     * last match from an earlier scan.
     */
    public static RNAppItem fhdItem;

    /**
     * Returns the built-in entries: fourteen fixed items in a fixed order, followed by up to three
     * optional ones in this order: the showFcShortcut item, the PackageDelivery item and the
     * device-gated protect-price item. The fourth argument is the target: a fully qualified
     * activity class for LOCAL_PAGE, a page name for the RN page types, and empty for the
     * EXTRA_APP items, which use their own item subclasses.
     */
    public static List<ItemModel> buildInApp(Context context) {

        List<ItemModel> builtInApps = new ArrayList<>();
        builtInApps.add(new DefaultAppItem(context.getString(R.string.unite_ghost_scan_me_pickup), context.getResources().getDrawable(R.mipmap.icon_digital_orderqr),
                AppType.LOCAL_PAGE, "com.elmelix.unite.digitalplatform.module.orderqr.ScanMePickupActivity", context.getString(R.string.app_category_zh_name_for_pd)));
        builtInApps.add(new DefaultAppItem(context.getString(R.string.unite_ghost_print), context.getResources().getDrawable(R.mipmap.icon_courierm_home_print),
                AppType.PICK_RN_PAGE, "PrintType", context.getString(R.string.app_category_zh_name_for_pd)));
        builtInApps.add(new DefaultAppItem(context.getString(R.string.unite_ghost_task_history), context.getResources().getDrawable(R.mipmap.icon_courierm_home_mark),
                AppType.COMMBIZ_RN_PAGE, "TaskHistoryList", context.getString(R.string.app_category_zh_name_for_pd)));
        builtInApps.add(new DefaultAppItem(context.getString(R.string.unite_ghost_search), context.getResources().getDrawable(R.mipmap.icon_courierm_home_search),
                AppType.PICK_RN_PAGE, "QueryMain", context.getString(R.string.app_category_zh_name_for_pd)));
        builtInApps.add(new DefaultAppItem(context.getString(R.string.courier_main_international_package), context.getResources().getDrawable(R.mipmap.icon_fast_entrance_inter_package),
                AppType.PICK_RN_PAGE, "IntlParcelPickupPage", context.getString(R.string.app_category_zh_name_for_pd)));
        builtInApps.add(new DefaultAppItem(context.getString(R.string.unite_ghost_abnormal), context.getResources().getDrawable(R.mipmap.icon_digital_exception),
                AppType.DELIVERY_RN_PAGE, "BatchMarkException", context.getString(R.string.app_category_zh_name_for_pd)));
        builtInApps.add(new DefaultAppItem(context.getString(R.string.unite_ghost_customerappointment), context.getResources().getDrawable(R.mipmap.icon_digital_customerappointment),
                AppType.DELIVERY_RN_PAGE, "AppointmentList", context.getString(R.string.app_category_zh_name_for_pd)));
        builtInApps.add(new FinanceAppItem(context.getString(R.string.my_finance), context.getResources().getDrawable(R.mipmap.icon_courierm_home_public_money),
                AppType.EXTRA_APP, "", context.getString(R.string.app_category_zh_name_for_pd)));
        builtInApps.add(new LeafnetItem(context.getString(R.string.leafnet), context.getResources().getDrawable(R.mipmap.icon_courierm_home_leafnet),
                AppType.EXTRA_APP, "", context.getString(R.string.app_category_zh_name_for_pd)));
        builtInApps.add(new DefaultAppItem(context.getString(R.string.unite_ghost_record_find), context.getResources().getDrawable(R.mipmap.icon_digital_record_sound),
                AppType.LOCAL_PAGE, "com.elmelix.unite.RecordListActivity", context.getString(R.string.app_category_zh_name_for_pd)));
        builtInApps.add(new SfPayAppItem(context.getString(R.string.sfpay), context.getResources().getDrawable(R.mipmap.icon_courierm_home_sfpay),
                AppType.EXTRA_APP, "", context.getString(R.string.app_category_zh_name_for_pd)));
        // The only built-in entry filed under the other category; every other entry uses the pd
        // category string.
        builtInApps.add(new DefaultAppItem(context.getString(R.string.unite_ghost_my_report), context.getResources().getDrawable(R.mipmap.icon_digital_myreport),
                AppType.LOCAL_PAGE, "com.elmelix.unite.feedback.activity.MyReportListActivity", context.getString(R.string.app_category_zh_name_for_other)));
        builtInApps.add(new DefaultAppItem(context.getString(R.string.fresh_pick_up), context.getResources().getDrawable(R.mipmap.icon_digital_fresh_pickup),
                AppType.PICK_RN_PAGE, "FreshQuickPage", context.getString(R.string.app_category_zh_name_for_pd)));
        builtInApps.add(new DefaultAppItem(context.getString(R.string.grab_Task_Market), context.getResources().getDrawable(R.mipmap.icon_digital_grabtaskmarket),
                AppType.PICK_RN_PAGE, "GrabTaskMarket", context.getString(R.string.app_category_zh_name_for_pd)));
        // Optional entries are switched on by ops config values equal to 1
        DispositionMsgDto fcShortcutDto = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(
                UserInfoManager.getInstance().getUsername(), context.getPackageName(), "showFcShortcut");
        if (fcShortcutDto != null) {
            // A missing row leaves the entry out. Content that is not an integer makes
            // Integer.valueOf throw NumberFormatException, which escapes this method; for example
            // "1" adds the item, while "0" or "2" do not.
            int showKhdIcon = Integer.valueOf(fcShortcutDto.dispositionContent);
            if (showKhdIcon == 1) {
                builtInApps.add(new DefaultAppItem(context.getString(R.string.home_icon_fengcaogui), context.getResources().getDrawable(R.mipmap.icon_fengcaogui),
                AppType.DELIVERY_RN_PAGE, "SearchFcBox", context.getString(R.string.app_category_zh_name_for_pd)));
            }
        }
        DispositionMsgDto packageDeliveryDto = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(
                UserInfoManager.getInstance().getUsername(), context.getPackageName(), "PackageDelivery");
        if (packageDeliveryDto != null) {
            // Same rule as showFcShortcut, keyed by PackageDelivery; this item's title and icon
            // come from ResUtil rather than from the context.
            int showPackageDelivery = Integer.valueOf(packageDeliveryDto.dispositionContent);
            if (showPackageDelivery == 1) {
                builtInApps.add(new DefaultAppItem(ResUtil.getString(R.string.packageDelivery), ResUtil.getDrawable(R.mipmap.icon_package_delivery),
                        AppType.DELIVERY_RN_PAGE, "PackageDelivery", context.getString(R.string.app_category_zh_name_for_pd)));
            }
        }
        // Appended last, and only when DeviceUtils.validDevice() returns true.
        if (DeviceUtils.validDevice()) {
            builtInApps.add(new PODAppItem(context.getString(R.string.courier_main_Policy_delivery_icon), context.getResources().getDrawable(R.mipmap.icon_courierm_home_protectprice),
                    AppType.EXTRA_APP, "", context.getString(R.string.app_category_zh_name_for_pd)));
        }
        return builtInApps;
    }

    /**
     * Returns the fixed shortcut row: the task market entry, the TransportHome and Handover
     * entries whose visibility depends on ops config, and the micro-app entry that carries
     * awsmItem. All four are always present in this order. A hidden entry stays in the list with
     * visiable set to false, and each entry has an empty category.
     */
    public static List<DefaultAppItem> getFixedEntries(Context context) {
        List<DefaultAppItem> entries = new ArrayList<>();
        entries.add(new DefaultAppItem(context.getString(R.string.courier_task_market), context.getResources().getDrawable(R.mipmap.icon_digital_home_file),
                AppType.LOCAL_PAGE, "com.elmelix.next.ThirdTaskActivity", ""));

        DispositionMsgDto hideTransferDto = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(
                UserInfoManager.getInstance().getUsername(), context.getPackageName(), "hideTransferShotcut");
        DefaultAppItem old = new DefaultAppItem(context.getString(R.string.market_main_feeder), context.getResources().getDrawable(R.mipmap.icon_digital_home_message),
                AppType.PICK_RN_PAGE, "TransportHome", "");
        // Hidden only when the hideTransferShotcut row exists and parses to 1; a missing row or
        // any other number keeps it visible, e.g. "1" hides and "0" shows. Non-numeric content
        // throws NumberFormatException.
        if (hideTransferDto != null && Integer.valueOf(hideTransferDto.dispositionContent) == 1) {
            old.visiable = false;
        } else {
            old.visiable = true;
        }
        entries.add(old);

        DispositionMsgDto hideDeliverDto = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(
                UserInfoManager.getInstance().getUsername(), context.getPackageName(), "hideDeliverShotcut");
        // The variable is reused for the Handover entry; the previous object is already in the
        // list, so reassigning the variable leaves it unchanged.
        old = new DefaultAppItem(context.getString(R.string.unite_ghost_hand_article), context.getResources().getDrawable(R.mipmap.icon_digital_jiaojian),
                AppType.PICK_RN_PAGE, "Handover", "");
        // Same hide rule as the transfer entry, keyed by hideDeliverShotcut.
        if (hideDeliverDto != null && Integer.valueOf(hideDeliverDto.dispositionContent) == 1) {
            old.visiable = false;
        } else {
            old.visiable = true;
        }
        entries.add(old);

        DefaultAppItem exception = new DefaultAppItem(context.getString(R.string.exception_express),
                context.getResources().getDrawable(R.mipmap.icon_digital_other_task), AppType.MICRO_APP, context.getString(R.string.repair_tips), "");
        // awsmItem is filled only by getHomePageList, so calling this method first leaves the
        // extra null. After a scan that finds no awsmTask or awsmtask app id, it keeps any value
        // from an earlier scan.
        exception.setExtra(awsmItem);
        entries.add(exception);

        return entries;
    }

    /**
     * Written by getHomePageList and read by getFixedEntries; because it is static, there is one
     * value per process.
     */
    private static MicroServiceBean awsmItem;

    /**
     * Collects the dynamic items in three passes, in this order: visible micro services, then
     * usable extra plugins, then visible React Native bundles. The manager lists are only read;
     * the result is a new list.
     */
    public static List<ItemModel> getHomePageList() {
        List<ItemModel> total = new ArrayList<>();
        List<MicroServiceBean> microServiceList = MicroServiceManager.getInstance().getMicroServiceList();
        for (MicroServiceBean item : microServiceList) {
            // These app id checks run before the visibility test, so a hidden funcsIntroduce or
            // awsm service still sets FuncsIntroduceActivity.url or awsmItem. Both spellings of
            // the awsm id match, and the last match in the list wins.
            if("funcsIntroduce".equals(item.appId)){
                FuncsIntroduceActivity.url = item.getIndex();
            }else if("awsmTask".equals(item.appId) || "awsmtask".equals(item.appId)){
                awsmItem = item;
            }
            if (item.getVisiable())
                total.add(new MicroServiceItem(item));
        }
        List<PluginExtraInfo> pluginExtraList = PluginExtraManager.getInstance().getPluginExtraList();
        for (PluginExtraInfo e : pluginExtraList) {
            PluginVersionInfoBean info = e.getUpdateInfoBean();
            // A plugin is skipped when it has no update info, is marked invisible, fails
            // checkPluginVaild, or has the excluded fixed title. info is tested for null first, so
            // the later checks never see null.
            if (info == null ||
                    !info.getVisiable() ||
                    !e.checkPluginVaild() ||
                    "仓管家".equals(info.titleName))
                continue;
            PluginAppItem item = new PluginAppItem(info.titleName, info.icon, e);
            total.add(item);
        }
        List<ReactNativeInfoObject> reactNativeList = ReactNativeManager.getInstance().getReactNativeList();
        for (ReactNativeInfoObject e : reactNativeList) {
            RNDBInfoBean info = e.getUpdateInfoBean();
            if (info == null || !info.getVisiable())
                continue;
            // The title comes from the info object itself, while the icon comes from its update
            // info bean.
            RNAppItem item = new RNAppItem(e.getTitleName(), info.icon, e);
            // Checked after the visibility filter, so an invisible fhdApp bundle never becomes
            // fhdItem.
            if ("fhdApp".equals(info.rnName))
                fhdItem = item;
            total.add(item);
        }
        return total;
    }

    /**
     * Returns a new empty mutable list on each call; nothing is added to it.
     */
    public static List<ItemModel> getMinePageList() {
        List<ItemModel> total = new ArrayList<>();
        return total;
    }

    /**
     * Returns titles only, not items. The first eleven match the first eleven buildInApp titles in
     * the same order, followed by the PackageDelivery title and three fixed literal titles; the
     * other built-in entries are not in this list.
     */
    public static List<String> getDefaultPageList(Context context) {
        List<String> total = new ArrayList<>();
        total.add(context.getString(R.string.unite_ghost_scan_me_pickup));
        total.add(context.getString(R.string.unite_ghost_print));
        total.add(context.getString(R.string.unite_ghost_task_history));
        total.add(context.getString(R.string.unite_ghost_search));
        total.add(context.getString(R.string.courier_main_international_package));
        total.add(context.getString(R.string.unite_ghost_abnormal));
        total.add(context.getString(R.string.unite_ghost_customerappointment));
        total.add(context.getString(R.string.my_finance));
        total.add(context.getString(R.string.leafnet));
        total.add(context.getString(R.string.unite_ghost_record_find));
        total.add(context.getString(R.string.sfpay));
        total.add(context.getString(R.string.packageDelivery));
        total.add("物资+");
        total.add("销售助手");
        total.add("薪资微服务");
        return total;
    }

}
