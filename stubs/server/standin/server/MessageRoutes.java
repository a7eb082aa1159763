/*
 * Stand-in servers (not the product's code): the backend's message and notice endpoints: user news (paged) and
 * its detail page, one-key confirmations, task transfers (accept / reject), sign notices, unpaid WeChat bills,
 * the customer's pickup QR code. Records come from seed.json (userNews, transfers, wxBills).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

final class MessageRoutes {

    private static final String DETAIL = "/gsp/applicationServer/msgDetail/";

    private MessageRoutes() {
    }

    static void register(Routes r) {
        // UserNewsBiz.loadUserNews: MessageList {datas:[MessageBean], total}, a page from index
        r.add("/gsp/applicationServer/pullMsgList", (req, store) -> {
            req.user();
            int index = AppRoutes.intParam(req, "index");
            int size = Math.max(1, Integer.parseInt(req.param("pageSize", "10")));
            JsonArray all = new JsonArray();
            for (JsonObject n : store.table("userNews")) {
                if (req.inScope(n)) {
                    JsonObject row = AppRoutes.timed(n, "createTime", "daysAgo");
                    row.addProperty("url", Downloads.base(req) + DETAIL + Store.str(n, "msgId"));
                    all.add(row);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = index; i < Math.min(all.size(), index + size); i++) {
                page.add(all.get(i));
            }
            JsonObject obj = new JsonObject();
            obj.add("datas", page);
            obj.addProperty("total", all.size());
            return obj;
        });
        // FengXiaoGeMessageDetailActivity: the news item as a page
        r.add(DETAIL + "*", (req, store) -> {
            JsonObject n = store.first("userNews", "msgId", req.path.substring(DETAIL.length()));
            if (n == null) {
                return Reply.text(404, "no such message");
            }
            String html = "<html><body><h3>" + Store.str(n, "simpleText") + "</h3><p>"
                    + String.valueOf(Store.str(n, "content")) + "</p></body></html>";
            return Reply.bytes("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
        // SystemMsgDetailBiz: one-key confirmation of a system message
        r.add("/sgs-gateway-sync/syncquery/onekeyConfirmRead", (req, store) -> {
            JsonObject c = new JsonObject();
            c.addProperty("confirmId", req.need("confirmId"));
            c.addProperty("confirmTime", System.currentTimeMillis());
            store.insert("confirmations", c);
            return "";
        });
        // TransferNotifyDialogModule: a pending transfer is accepted or rejected once
        for (String service : new String[]{"pickupService", "deliveryService"}) {
            for (String act : new String[]{"transAccept", "transReject"}) {
                final String status = "transAccept".equals(act) ? "accepted" : "rejected";
                r.add("/express/" + service + "/" + act, (req, store) -> {
                    req.user();
                    JsonObject t = store.first("transfers", "taskId", req.need("taskId"));
                    if (t == null) {
                        throw new ApiError(ApiError.NOT_FOUND, "no such transfer");
                    }
                    if (!"pending".equals(Store.str(t, "status"))) {
                        throw new ApiError(ApiError.REFUSED, "transfer already " + Store.str(t, "status"));
                    }
                    t.addProperty("status", status);
                    t.addProperty("courierRemark", req.param("courierRemark", ""));
                    return "";
                });
            }
        }
        // SignCallbackBiz: a courier's answer to a sign notice
        r.add("/ccpservices/signNotice/operation", (req, store) -> {
            JsonObject s = new JsonObject();
            s.addProperty("empCode", req.need("empCode"));
            s.addProperty("operationType", req.need("operationType"));
            s.addProperty("operationTime", req.param("operationTime", ""));
            return store.insert("signNotices", s);
        });
        // WXUnpayCountBiz: {"wxBillCount": n} of the operator's unpaid bills between startDate and endDate (the app's
        // now); a bill of daysAgo is made at that day's start, so today's is before the asking
        r.add("/sgs-st/queryService/getUnpaidPickupWxBillCountByEmpAndTime", (req, store) -> {
            long from = time(req.param("startDate"), 0);
            long to = time(req.param("endDate"), Long.MAX_VALUE);
            int n = 0;
            List<JsonObject> bills = store.where("wxBills", "oprId", req.need("oprId"));
            for (JsonObject b : bills) {
                long at = dayStart(b.get("daysAgo").getAsInt());
                if (at >= from && at <= to && !"paid".equals(Store.str(b, "status"))) {
                    n++;
                }
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("wxBillCount", n);
            return obj;
        });
        // ScanMePickupQrcodeBizImpl: a PNG for the courier (and time stamp); refused without empNo
        r.add("/wxopen/weixin/getQrcodeByWxApp", (req, store) -> {
            String emp = req.param("empNo");
            if (emp == null || store.user(emp) == null) {
                return Reply.text(400, "unknown empNo");
            }
            String name = "qr-" + emp + "-" + req.param("timeStamp", "0") + ".png";
            return Reply.bytes("image/png", Downloads.content("image", name));
        });
    }

    /** The start (00:00:00) of the day daysAgo days before today. */
    private static long dayStart(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static long time(String text, long fallback) {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(text).getTime();
        } catch (ParseException e) {
            throw new ApiError(ApiError.PARAM, "date is not yyyy-MM-dd HH:mm:ss: " + text);
        }
    }
}
