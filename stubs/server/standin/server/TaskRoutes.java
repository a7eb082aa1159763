/*
 * Stand-in servers (not the product's code): the third-party task platform (TaskRefreshOperation,
 * ThirdTaskSettingActivity): claimable and fixed task lists, claiming, the courier's tasks by status, task
 * details, and the courier's accept-will (whether and when tasks may be pushed). Tasks come from seed.json
 * thirdTasks; a claim moves a task to the courier as EXECUTING.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class TaskRoutes {

    private TaskRoutes() {
    }

    static void register(Routes r) {
        r.add("/gsp/taskMarketRestService/getClaimableTasks", (req, store) -> {
            req.user();
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject t : store.where("thirdTasks", "status", "CLAIMABLE")) {
                if (!flag(t, "fixed") && req.inScope(t)) {
                    open.add(t);
                }
            }
            return page(req, open);
        });
        r.add("/gsp/fixedTaskService/pullTaskList", (req, store) -> {
            req.user();
            List<JsonObject> fixed = new ArrayList<>();
            for (JsonObject t : store.table("thirdTasks")) {
                if (flag(t, "fixed") && req.inScope(t)) {
                    fixed.add(t);
                }
            }
            return page(req, fixed);
        });
        r.add("/gsp/taskRestService/task/getDetailByStatus", (req, store) -> {
            String me = req.userName();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : store.where("thirdTasks", "status", req.need("status"))) {
                if (me.equals(Store.str(t, "courier"))) {
                    mine.add(t);
                }
            }
            return page(req, mine);
        });
        // "true" when the task was still claimable, else "false"
        r.add("/gsp/taskMarketRestService/claimTask", (req, store) -> {
            String me = req.userName();
            JsonObject t = store.first("thirdTasks", "taskId", req.need("taskId"));
            if (t == null || !"CLAIMABLE".equals(Store.str(t, "status"))) {
                return false;
            }
            t.addProperty("status", "EXECUTING");
            t.addProperty("courier", me);
            return true;
        });
        r.add("/gsp/taskRestService/task/detail", (req, store) -> {
            req.user();
            List<JsonObject> found = new ArrayList<>();
            JsonElement ids = req.jsonObject().get("taskIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject t = store.first("thirdTasks", "taskId", id.getAsString());
                    if (t != null) {
                        found.add(t);
                    }
                }
            }
            return page(req, found);
        });

        // AcceptTableBean of the courier; default: accepting all day
        r.add("/gsp/apiService/queryAcceptWill", (req, store) -> {
            String emp = req.param("empId", req.header("gsp-username"));
            JsonObject will = store.first("acceptWills", "empId", emp);
            if (will == null) {
                will = new JsonObject();
                will.addProperty("empId", emp);
                will.addProperty("acceptable", true);
                will.addProperty("startTime", "0000");
                will.addProperty("endTime", "2359");
                will.addProperty("hasSetUp", false);
            }
            return will;
        });
        r.add("/gsp/apiService/acceptWillUpload", (req, store) -> {
            String emp = req.need("empId");
            String start = req.need("startTime");
            String end = req.need("endTime");
            if (!start.matches("\\d{4}") || !end.matches("\\d{4}")) {
                throw new ApiError(ApiError.PARAM, "times are HHmm");
            }
            store.table("acceptWills").removeAll(store.where("acceptWills", "empId", emp));
            JsonObject will = new JsonObject();
            will.addProperty("empId", emp);
            will.addProperty("acceptable", Boolean.parseBoolean(req.param("acceptable", "false")));
            will.addProperty("startTime", start);
            will.addProperty("endTime", end);
            will.addProperty("hasSetUp", true);
            return store.insert("acceptWills", will);
        });
    }

    /** ThirdTaskBeanResult {pageCount, taskDetailList}: the tasks from index start, pageSize of them. */
    private static JsonObject page(Req req, List<JsonObject> tasks) {
        int size = Math.max(1, Integer.parseInt(req.param("pageSize", "50")));
        int start = Math.max(0, AppRoutes.intParam(req, "start"));
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(tasks.size(), start + size); i++) {
            list.add(tasks.get(i));
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("pageCount", (tasks.size() + size - 1) / size);
        obj.add("taskDetailList", list);
        return obj;
    }

    private static boolean flag(JsonObject row, String name) {
        return row.has(name) && row.get(name).getAsBoolean();
    }
}
