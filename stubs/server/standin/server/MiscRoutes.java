/*
 * Stand-in servers (not the product's code): the rest of the backend: waybill number rules (getNsCfg), the app
 * updater's hot-fix, plugin and remote-config checks (amp-core), pickup task polling, location track uploads and
 * corrections (gis-track), the HTTP SDK's nearest-access lookup, and the H5 container's start page and its pages'
 * file upload. Records: seed.json waybillRules, hotfixes, sdkPlugins, remoteConfigs, pickupTasks.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

final class MiscRoutes {

    private MiscRoutes() {
    }

    static void register(Routes r) {
        // WaybillRuleModelBiz: rules modified after siftBeginTm ("yyyy-MM-dd HH:mm:ss"; empty: all)
        r.add("/express/configService/getNsCfg", (req, store) -> {
            String since = req.param("siftBeginTm", "");
            JsonArray out = new JsonArray();
            for (JsonObject rule : store.table("waybillRules")) {
                if (since.isEmpty() || Store.str(rule, "modifyTm").compareTo(since) > 0) {
                    out.add(rule);
                }
            }
            return out;
        });

        // com.sf.appupdater: the newest entry above the app's current one for its versionCode, else obj null
        r.add("/amp-core/appService/hotfixCheck", (req, store) -> {
            int app = AppRoutes.intParam(req, "versionCode");
            int have = AppRoutes.intParam(req, "hotfixVersionCode");
            JsonObject best = null;
            for (JsonObject h : store.table("hotfixes")) {
                int v = h.get("hotfixVersionCode").getAsInt();
                if (h.get("versionCode").getAsInt() == app && v > have
                        && (best == null || v > best.get("hotfixVersionCode").getAsInt())) {
                    best = h;
                }
            }
            if (best == null) {
                return null;
            }
            JsonObject patch = best.deepCopy();
            String file = "patch-" + app + "-" + Store.str(best, "hotfixVersionCode") + ".zip";
            patch.addProperty("hotfixUrl", Downloads.url(req, "patch", file));
            patch.addProperty("hotfixHash", Downloads.md5("patch", file));
            return patch;
        });
        r.add("/amp-core/appService/pluginCheck", (req, store) -> {
            int app = AppRoutes.intParam(req, "versionCode");
            JsonArray out = new JsonArray();
            for (JsonObject p : store.table("sdkPlugins")) {
                if (p.get("targetVersion").getAsInt() <= app) {
                    JsonObject row = p.deepCopy();
                    String file = Store.str(p, "pluginName") + "-" + Store.str(p, "plgVersion") + ".zip";
                    row.addProperty("pluginUrl", Downloads.url(req, "plugin", file));
                    row.addProperty("pluginHash", Downloads.md5("plugin", file));
                    out.add(row);
                }
            }
            return out;
        });
        r.add("/amp-core/appService/configCheck", (req, store) -> {
            int have = AppRoutes.intParam(req, "configVersion");
            for (JsonObject c : store.where("remoteConfigs", "configCode", req.need("configCode"))) {
                if (c.get("configVersion").getAsInt() > have) {
                    return c;
                }
            }
            return null;
        });

        // pickup polling (com.elmelix.poll): the courier's task versions, and details of the tasks confirmed
        r.add("/express/pickupTaskPullService/fullPullPickupTaskVersionInfo", (req, store) -> versions(req, store, -1));
        r.add("/express/pickupTaskPullService/incrPullPickupTaskVersionInfo/v2", (req, store) ->
                versions(req, store, AppRoutes.longParam(req, "version", -1)));
        r.add("/express/pickupService/confirm/getTaskDetail", (req, store) -> {
            String me = req.userName();
            JsonArray out = new JsonArray();
            JsonElement asked = req.jsonObject().get("confirmAndGetTaskDetailReq");
            if (asked != null && asked.isJsonArray()) {
                for (JsonElement id : asked.getAsJsonArray()) {
                    String taskId = id.isJsonObject() ? Store.str(id.getAsJsonObject(), "taskId") : id.getAsString();
                    JsonObject t = store.first("pickupTasks", "taskId", taskId);
                    if (t != null && me.equals(Store.str(t, "username"))) {
                        t.addProperty("confirmed", true);
                        out.add(t);
                    }
                }
            }
            return out;
        });

        // gis-track: positions (a JSON body, or the form field requestArgs) are kept per courier; rectify answers the last
        // kept position
        Routes.Route track = (req, store) -> {
            String args = req.param("requestArgs");
            JsonObject p = args != null ? new JsonParser().parse(args).getAsJsonObject() : req.jsonObject().deepCopy();
            p.addProperty("path", req.path);
            store.insert("tracks", p);
            return "";
        };
        r.add("/gis-track/track/add", track);
        r.add("/gis-track/track/col", track);
        r.add("/gis-track/track/rectify", (req, store) -> {
            java.util.List<JsonObject> all = store.table("tracks");
            return all.isEmpty() ? null : all.get(all.size() - 1);
        });

        // the HTTP SDK's nearest-access lookup (XiaoMiFengApplication.httpConfig): this backend itself
        r.add("/fallback/nearest", (req, store) -> Downloads.base(req));

        // H5 container start page (WebViewActivity: host + "/index.html#/...")
        r.add("/index.html", (req, store) -> Reply.bytes("text/html;charset=UTF-8",
                ("<html><head><title>H5</title></head><body><div id=\"app\">" + req.param("empCode", "")
                        + "</div></body></html>").getBytes(StandardCharsets.UTF_8)));
        // the H5 pages' file upload (JsUpLoadFile: multipart "file" parts at the address the page gives): each file
        // kept under h5/<name>; answers their names and sizes
        r.add("/h5/upload", (req, store) -> {
            if (req.files().isEmpty()) {
                throw new ApiError(ApiError.PARAM, "no file in the request");
            }
            JsonArray out = new JsonArray();
            for (Req.Part file : req.files()) {
                store.putFile("h5/" + file.filename, file.data);
                JsonObject f = new JsonObject();
                f.addProperty("fileName", file.filename);
                f.addProperty("size", file.data.length);
                out.add(f);
            }
            return out;
        });
    }

    /** {list: [{taskId, version}] of the courier's pickup tasks with a version above after, currentTime}. */
    private static JsonObject versions(Req req, Store store, long after) {
        String me = req.userName();
        JsonArray out = new JsonArray();
        for (JsonObject t : store.where("pickupTasks", "username", me)) {
            if (t.get("version").getAsLong() > after) {
                JsonObject v = new JsonObject();
                v.addProperty("taskId", Store.str(t, "taskId"));
                v.addProperty("version", t.get("version").getAsLong());
                out.add(v);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", out);
        page.addProperty("currentTime", System.currentTimeMillis());
        return page;
    }
}
