/*
 * Stand-in servers (not the product's code): the backend's feedback endpoints: the courier's fault report
 * (incidents, with uploaded photos), customer-voice reports (add, list, detail, handle, evaluate) behind the
 * gateway, the feedback type tree and evaluation tags. Records: seed.json feedbackTypes, evaluationTags, incidents,
 * customerFeedbacks; what the app sends goes to incidents, images, customerFeedbacks. Times are answered as the app
 * shows them, "yyyy-MM-dd HH:mm:ss" (a seeded record's daysAgo counts back from the stand-in's start).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FeedbackRoutes {

    private static final String CX = AppRoutes.GATEWAY + "/CX/";

    private FeedbackRoutes() {
    }

    static void register(Routes r) {
        // CourierFeedbackModelImpl.uploadImg: the photo is the body, its metadata in the headers -> image id
        Routes.Route image = (req, store) -> {
            if (req.body.length == 0) {
                throw new ApiError(ApiError.PARAM, "empty image");
            }
            JsonObject img = new JsonObject();
            img.addProperty("size", req.body.length);
            img.addProperty("ehead", req.header("ehead"));
            img.addProperty("picType", req.header("picType"));
            img.addProperty("imageId", "IMG" + (store.table("images").size() + 1));
            store.insert("images", img);
            return Store.str(img, "imageId");
        };
        r.add("/img/sgs-exp/upload", image);
        r.add("/sgs-gateway-sync/syncquery/uploadImageToWbep", image);
        // CourierFeedbackModelImpl.sendFeedback: a fault report -> its case number
        r.add("/sgs-gateway-sync/syncquery/addIncidents", (req, store) -> {
            if (req.param("TITLE") == null || req.need("CONTENT").trim().isEmpty()) {
                throw new ApiError(ApiError.PARAM, "title and content are required");
            }
            JsonObject inc = req.jsonObject().deepCopy();
            inc.addProperty("taskId", 100000 + store.table("incidents").size() + 1);
            inc.addProperty("createDate", now());
            store.insert("incidents", inc);
            return inc.get("taskId").getAsInt();
        });

        // the courier's fault reports of one tab ("processing"/"completed") between two dates, and one report with its
        // handling steps; a reply is added as a step
        r.add("/sgs-gateway-sync/syncquery/queryIncidents", (req, store) -> {
            req.need("token");
            String code = "completed".equals(req.param("type")) ? "1002" : "1001";
            JsonArray out = new JsonArray();
            for (JsonObject inc : store.where("incidents", "OWNER", req.need("owner"))) {
                String status = inc.has("taskStatusCode") ? Store.str(inc, "taskStatusCode") : "1001";
                String day = created(inc).substring(0, 10);
                if (code.equals(status) && day.compareTo(req.param("startDate", "")) >= 0
                        && day.compareTo(req.param("endDate", "9")) <= 0) {
                    JsonObject row = new JsonObject();
                    row.add("taskId", inc.get("taskId"));
                    row.addProperty("taskStatusCode", status);
                    row.addProperty("taskStatus", "1002".equals(status) ? "已完成" : "进行中");
                    row.addProperty("taskStepStatus", "事件处理:" + (inc.has("steps") ? "已响应" : "未响应"));
                    row.addProperty("title", Store.str(inc, "TITLE"));
                    row.addProperty("taskContent", Store.str(inc, "CONTENT"));
                    row.addProperty("createDate", created(inc));
                    out.add(row);
                }
            }
            return out;
        });
        r.add("/sgs-gateway-sync/syncquery/queryIncidentDetail", (req, store) -> {
            req.need("token");
            JsonObject inc = incident(store, req.need("taskId"));
            JsonObject d = new JsonObject();
            d.add("taskId", inc.get("taskId"));
            d.addProperty("owner", Store.str(inc, "OWNER"));
            d.addProperty("ownerName", Store.str(inc, "OWNER"));
            d.addProperty("title", Store.str(inc, "TITLE"));
            d.addProperty("content", Store.str(inc, "CONTENT"));
            d.addProperty("createDate", created(inc));
            JsonArray steps = new JsonArray();
            if (inc.has("steps")) {
                JsonArray contents = new JsonArray();
                for (JsonElement e : inc.getAsJsonArray("steps")) {
                    JsonObject content = e.getAsJsonObject().deepCopy();
                    content.addProperty("createDate", created(content));
                    contents.add(content);
                }
                JsonObject step = new JsonObject();
                step.addProperty("stepName", "事件处理");
                step.add("contentList", contents);
                steps.add(step);
            }
            d.add("taskStepList", steps);
            return d;
        });
        r.add("/sgs-gateway-sync/syncquery/replyIncidents", (req, store) -> {
            req.need("token");
            JsonObject inc = incident(store, req.need("taskId"));
            if (req.need("content").trim().isEmpty()) {
                throw new ApiError(ApiError.PARAM, "content is required");
            }
            if (!inc.has("steps")) {
                inc.add("steps", new JsonArray());
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("stepName", "回复");
            reply.addProperty("content", req.need("content"));
            reply.addProperty("createDate", now());
            reply.addProperty("userName", Store.str(inc, "OWNER"));
            inc.getAsJsonArray("steps").add(reply);
            return Store.str(inc, "taskId");
        });

        // customer voice
        r.add("/sgs-gateway-sync/syncquery/addFeedback", (req, store) -> {
            JsonObject f = req.jsonObject().deepCopy();
            req.need("feedbackContent");
            f.addProperty("jobId", "J" + (store.table("customerFeedbacks").size() + 1));
            f.addProperty("status", "00");
            f.addProperty("modifyTm", now());
            f.add("operationLogs", new JsonArray());
            store.insert("customerFeedbacks", f);
            return Store.str(f, "jobId");
        });
        r.add(CX + "queryFeedbackList", AppRoutes.gateway((req, store) -> {
            JsonElement emps = req.jsonObject().get("reportEmpNoList");
            JsonElement states = req.jsonObject().get("statusList");
            int page = Math.max(1, AppRoutes.intParam(req, "pageNo"));
            JsonArray mine = new JsonArray();
            for (JsonObject f : store.table("customerFeedbacks")) {
                if ((emps == null || !emps.isJsonArray() || emps.getAsJsonArray().contains(f.get("reportEmpNo")))
                        && (states == null || !states.isJsonArray() || states.getAsJsonArray().size() == 0
                        || states.getAsJsonArray().contains(f.get("status")))) {
                    mine.add(report(f));
                }
            }
            int size = 10;
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                result.add(mine.get(i));
            }
            JsonObject obj = new JsonObject();
            obj.add("result", result);
            obj.addProperty("hasNext", mine.size() > page * size);
            obj.addProperty("nextPage", page + 1);
            return obj;
        }));
        r.add(CX + "queryFeedbackDetail", AppRoutes.gateway((req, store) -> report(job(store, req.need("jobId")))));
        // handle: OW10 accept, OT02 follow up (with a remark) -> logged on the job; an unknown job is refused by the
        // routed service, inside the gateway's success
        r.add(CX + "handleFeedback", AppRoutes.gateway((req, store) -> {
            JsonObject f = store.first("customerFeedbacks", "jobId", req.need("jobIds"));
            if (f == null) {
                return Reply.fail(ApiError.NOT_FOUND, "no feedback " + req.need("jobIds"));
            }
            String type = req.need("operateType");
            JsonObject log = new JsonObject();
            log.addProperty("operationType", type);
            log.addProperty("operationEmpNo", req.param("operateEmpNo"));
            log.addProperty("operationContent", req.param("operateRemark", ""));
            log.addProperty("operationTm", req.param("operateTm", now()));
            f.getAsJsonArray("operationLogs").add(log);
            f.addProperty("status", "OW10".equals(type) ? "10" : "20");
            f.remove("daysAgo");
            f.addProperty("modifyTm", now());
            return "";
        }));
        r.add("/sgs-gateway-sync/syncquery/addEvaluate", (req, store) -> {
            JsonObject f = job(store, req.need("jobId"));
            f.addProperty("grade", req.need("grade"));
            f.addProperty("evaluateRemark", req.param("remark", ""));
            f.addProperty("status", "40");
            return "";
        });
        r.add(AppRoutes.GATEWAY + "/get/CX/getAllTypeCode", AppRoutes.gateway((req, store) -> Store.array(store.table("feedbackTypes"))));
        r.add(AppRoutes.GATEWAY + "/get/CX/queryTagList", AppRoutes.gateway((req, store) -> Store.array(store.table("evaluationTags"))));
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date(millis));
    }

    /** When a record was made: its createDate, or its daysAgo counted back from the stand-in's start. */
    private static String created(JsonObject row) {
        return stamped(row, "createDate");
    }

    private static String stamped(JsonObject row, String field) {
        return row.has("daysAgo") ? time(AppRoutes.timed(row, field, "daysAgo").get(field).getAsLong())
                : Store.str(row, field);
    }

    /** A customer-voice report as answered, its modifyTm in the app's form. */
    private static JsonObject report(JsonObject f) {
        JsonObject out = f.deepCopy();
        out.remove("daysAgo");
        out.addProperty("modifyTm", stamped(f, "modifyTm"));
        return out;
    }

    private static JsonObject incident(Store store, String taskId) {
        for (JsonObject inc : store.table("incidents")) {
            if (taskId.equals(Store.str(inc, "taskId"))) {
                return inc;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "no incident " + taskId);
    }

    private static JsonObject job(Store store, String jobId) {
        JsonObject f = store.first("customerFeedbacks", "jobId", jobId);
        if (f == null) {
            throw new ApiError(ApiError.NOT_FOUND, "no feedback " + jobId);
        }
        return f;
    }
}
