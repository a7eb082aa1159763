/*
 * Stand-in servers (not the product's code): the backend's app-management endpoints: remote configuration (OPS
 * switches and values, dispositions), app and plugin updates, the courier's micro apps (plugins, H5 apps, React
 * Native bundles), start-page adverts, banners and announcements. Records come from seed.json (opsConfigs,
 * dispositions, appVersions, apps, adverts, banners, announcements) and are filtered to the requesting courier
 * (Req.inScope); times given there in days ("startInDays", "endInDays", "daysAgo") are counted from the stand-in's start.
 * Paths under /sgs-gateway-sync/routeService/ are the gateway: its obj is the routed service's whole answer.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class AppRoutes {

    static final long DAY = 24L * 3600 * 1000;
    /** The stand-in's "now" for times given in days, so a record carries the same time in every answer. */
    static final long STARTED = System.currentTimeMillis();
    static final String GATEWAY = "/sgs-gateway-sync/routeService";

    private AppRoutes() {
    }

    static void register(Routes r) {
        // OPSConfigUtil: obj {"config": "<SwitchConfigBean / ValueConfigBean JSON>"}
        r.add("/app/client/getSpecialConfig2", (req, store) -> opsConfig(req, store, "switch"));
        r.add("/app/client/getCommonConfig", (req, store) -> opsConfig(req, store, "value"));
        // OpsConfigManager, LoginBiz.getOpsConfig: DispositionMsgDto rows of the courier (all, or the serviceIds asked)
        r.add("/gsp/applicationServer/dispositionList", (req, store) -> {
            JsonElement ids = req.jsonObject().get("serviceId");
            JsonArray out = new JsonArray();
            for (JsonObject d : store.table("dispositions")) {
                if (req.inScope(d) && (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0
                        || ids.getAsJsonArray().contains(d.get("serviceId")))) {
                    JsonObject row = timed(d, "startTime", "startInDays");
                    row.addProperty("modifyTime", String.valueOf(System.currentTimeMillis()));
                    out.add(row);
                }
            }
            return out;
        });

        // AppPackageUpdater: the newest UploadSdkBean above the app's versionCode, or null (up to date)
        r.add("/app/client/upgrade", (req, store) -> {
            JsonObject v = newest(req, store, req.param("packageName"), intParam(req, "versionCode"));
            if (v == null) {
                return null;
            }
            String file = Store.str(v, "appCode") + "-" + Store.str(v, "versionCode") + ".apk";
            v.addProperty("downloadUrl", Downloads.url(req, "apk", file));
            v.addProperty("appDownloadUrl", Downloads.url(req, "apk", file));
            v.addProperty("apkFileName", file);
            v.addProperty("apkSaveName", file);
            return v;
        });
        // com.sf.appupdater (UpdateManager): {"success":true,"obj":UpdateInfo}; versionCode 0 when up to date
        r.add("/amp-core/appService/checkVersion", (req, store) -> {
            JsonObject v = newest(req, store, req.param("appId"), intParam(req, "versionCode"));
            JsonObject info = new JsonObject();
            info.addProperty("versionCode", v == null ? 0 : v.get("versionCode").getAsInt());
            if (v != null) {
                String file = Store.str(v, "appCode") + "-" + Store.str(v, "versionCode") + ".apk";
                info.addProperty("appUrl", Downloads.url(req, "apk", file));
                info.addProperty("appHash", Downloads.md5("apk", file));
                info.addProperty("upgradeType", v.has("forceUpdate") && v.get("forceUpdate").getAsBoolean() ? 2 : 1);
                info.addProperty("upgradeContent", Store.str(v, "updateDescription"));
                info.addProperty("silent", false);
                info.addProperty("needWifi", false);
            }
            return info;
        });
        Routes.Route report = (req, store) -> {
            JsonObject row = req.jsonObject().deepCopy();
            row.addProperty("path", req.path);
            store.insert("reports", row);
            return "";
        };
        r.add("/amp-core/appService/reportTag", report);
        r.add("/amp-core/eventService/report", report);

        // PluginExtraUpdate: {"upgrades":[PluginVersionInfoBean]} for the installed plugins with a newer version
        Routes.Route pluginUpgrades = (req, store) -> {
            JsonObject asked = new JsonObject();
            JsonElement info = req.jsonObject().get("pluginInfo");
            if (info != null && info.isJsonArray()) {
                for (JsonElement p : info.getAsJsonArray()) {
                    asked.add(p.getAsJsonObject().get("pluginName").getAsString(), p.getAsJsonObject().get("pluginVersion"));
                }
            }
            JsonArray upgrades = new JsonArray();
            for (JsonObject app : apps(req, store, "plugin")) {
                JsonElement have = asked.get(Store.str(app, "pluginName"));
                if (have != null && app.get("pluginVersion").getAsInt() > have.getAsInt()) {
                    upgrades.add(app);
                }
            }
            JsonObject obj = new JsonObject();
            obj.add("upgrades", upgrades);
            return obj;
        };
        r.add("/app/appExtPluginUpgrade/getUpgradeConfig", pluginUpgrades);
        r.add("/app/appPluginUpgrade/getUpgradeConfig", pluginUpgrades);

        // ThirdAppInfoUpdate.startGetAppInfo: ThirdAppInfoBean {pluginList, html5List, rnZipList} of the courier
        Routes.Route appList = (req, store) -> {
            JsonObject obj = new JsonObject();
            obj.add("pluginList", Store.array(apps(req, store, "plugin")));
            obj.add("html5List", Store.array(apps(req, store, "html5")));
            obj.add("rnZipList", Store.array(apps(req, store, "rn")));
            return obj;
        };
        r.add("/gsp/applicationServer/applicationList", appList);
        r.add(GATEWAY + "/get/gsp/applicationList", gateway(appList));

        // AdvertisementUpdateService: AdvertisementBean rows showing now
        r.add("/gsp/applicationServer/startupList", (req, store) -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : store.table("adverts")) {
                if (req.inScope(a)) {
                    JsonObject row = timed(timed(a, "startTime", "startInDays"), "endTime", "endInDays");
                    String file = Store.str(a, "title") + ".png";
                    row.addProperty("resourceUrl", Downloads.url(req, "image", file));
                    row.addProperty("md5", Downloads.md5("image", file));
                    out.add(row);
                }
            }
            return out;
        });
        // ThirdAppInfoUpdate.startLoadBannerImgs: BannerRequestBean rows
        r.add("/gsp/applicationServer/bannerList", (req, store) -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : store.table("banners")) {
                if (req.inScope(b)) {
                    JsonObject row = timed(timed(b, "startTime", "startInDays"), "endTime", "endInDays");
                    row.addProperty("imgUrl", Downloads.url(req, "image", "banner-" + Store.str(b, "id") + ".png"));
                    out.add(row);
                }
            }
            return out;
        });
        // AnnouncementUpdate: AnnouncementResponse {lastRecord, totalRecords, datas} within [startTime, endTime]
        Routes.Route announcements = (req, store) -> {
            long from = longParam(req, "startTime", 0);
            long to = longParam(req, "endTime", Long.MAX_VALUE);
            JsonArray datas = new JsonArray();
            for (JsonObject a : store.table("announcements")) {
                JsonObject row = timed(a, "msgTime", "daysAgo");
                long at = row.get("msgTime").getAsLong();
                if (req.inScope(a) && at >= from && at <= to) {
                    row.addProperty("username", req.param("username"));
                    // the app keys its announcement table by its own row id (AnnounceDetailBean.id); msgId names it
                    row.remove("id");
                    datas.add(row);
                }
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("totalRecords", datas.size());
            obj.addProperty("lastRecord", datas.size());
            obj.add("datas", datas);
            return obj;
        };
        r.add("/gsp/applicationServer/pullAnnounceList", announcements);
        r.add(GATEWAY + "/gsp/pullAnnounceList", gateway(announcements));
    }

    /** A gateway path: the routed route's whole answer (envelope included) is the gateway's obj. */
    static Routes.Route gateway(Routes.Route routed) {
        return (req, store) -> {
            Object out = routed.handle(req, store);
            JsonObject inner = out instanceof JsonObject && ((JsonObject) out).has("success")
                    ? (JsonObject) out : Reply.ok(out);
            return Reply.json(Reply.ok(inner));
        };
    }

    private static Object opsConfig(Req req, Store store, String type) {
        JsonObject config = new JsonObject();
        for (JsonObject c : store.where("opsConfigs", "type", type)) {
            if (req.inScope(c)) {
                for (String key : c.getAsJsonObject("config").keySet()) {
                    config.add(key, c.getAsJsonObject("config").get(key));
                }
            }
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("config", config.toString());
        return obj;
    }

    /** The newest version of the app above versionCode, as a copy; null when none is newer. */
    private static JsonObject newest(Req req, Store store, String appCode, int versionCode) {
        JsonObject best = null;
        for (JsonObject v : store.where("appVersions", "appCode", appCode)) {
            if (req.inScope(v) && v.get("versionCode").getAsInt() > versionCode
                    && (best == null || v.get("versionCode").getAsInt() > best.get("versionCode").getAsInt())) {
                best = v;
            }
        }
        return best == null ? null : best.deepCopy();
    }

    /** The courier's apps of a kind (plugin, html5, rn), each with its download URL, md5 and size. */
    private static List<JsonObject> apps(Req req, Store store, String kind) throws Exception {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject a : store.where("apps", "kind", kind)) {
            if (!req.inScope(a)) {
                continue;
            }
            JsonObject row = a.deepCopy();
            row.remove("kind");
            if (!"html5".equals(kind)) {
                String name = "plugin".equals(kind) ? Store.str(a, "pluginName") + "-" + Store.str(a, "pluginVersion")
                        : Store.str(a, "rnName") + "-" + Store.str(a, "rnVersion");
                String file = name + ("plugin".equals(kind) ? ".jar" : ".zip");
                row.addProperty("downloadUrl", Downloads.url(req, kind, file));
                row.addProperty("md5", Downloads.md5(kind, file));
                row.addProperty("size", String.valueOf(Downloads.size(kind, file)));
            }
            out.add(row);
        }
        return out;
    }

    /** A copy of the record with field set to STARTED + days (from daysField; "daysAgo" counts back). */
    static JsonObject timed(JsonObject row, String field, String daysField) {
        JsonObject copy = row.deepCopy();
        if (row.has(daysField)) {
            long days = row.get(daysField).getAsLong();
            long at = STARTED + ("daysAgo".equals(daysField) ? -days : days) * DAY;
            copy.remove(daysField);
            copy.addProperty(field, at);
        }
        return copy;
    }

    static int intParam(Req req, String name) {
        try {
            return Integer.parseInt(req.param(name, "0"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.PARAM, name + " is not a number");
        }
    }

    static long longParam(Req req, String name, long fallback) {
        try {
            String v = req.param(name);
            return v == null || v.isEmpty() ? fallback : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
