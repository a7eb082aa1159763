/*
 * Stand-in servers (not the product's code): the backend's query endpoints behind the query screens: countries,
 * cities, postcodes and ports, exchange rates, export limits, special storage addresses, waybill routes, COD
 * service fee, customer cards (month, scattered special / amends), product prices between zones. Records come
 * from seed.json (countries, cities, postcodes, ports, currencies, exchangeRates, expressStandards,
 * warehouseAddrs, waybills, codCards, monthCustomers, specialCustomers, amendsCustomers, products).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

final class QueryRoutes {

    private QueryRoutes() {
    }

    static void register(Routes r) {
        r.add("/baseinfo/postCode/findAllCountry", (req, store) -> datas(Store.array(store.table("countries"))));
        r.add("/baseinfo/postCode/findDestCityByCountry", (req, store) ->
                datas(Store.array(store.where("cities", "desCountryCode", req.need("desCountryCode")))));
        r.add("/baseinfo/postCode/findPostcodeByCountryCity", (req, store) -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : store.where("postcodes", "desCountryCode", req.need("desCountryCode"))) {
                if (req.need("desCityCode").equals(Store.str(p, "desCityCode"))) {
                    out.add(p);
                }
            }
            return datas(out);
        });
        // the port of the city whose postcode range holds postCode
        r.add("/baseinfo/postCode/getPort", (req, store) -> {
            String code = req.need("postCode");
            for (JsonObject p : store.where("postcodes", "desCountryCode", req.need("desCountryCode"))) {
                if (code.compareTo(Store.str(p, "postcodeBegin")) >= 0 && code.compareTo(Store.str(p, "postcodeEnd")) <= 0) {
                    JsonObject port = store.first("ports", "desCityCode", Store.str(p, "desCityCode"));
                    if (port != null) {
                        return port;
                    }
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "no port serves postcode " + code);
        });

        r.add("/baseinfo/exchangeRate/findAllBasicCurrency", (req, store) -> datas(Store.array(store.table("currencies"))));
        // the rate basic -> target: listed, or the inverse of the listed target -> basic, or 1 for the same currency
        r.add("/baseinfo/exchangeRate/getRate", (req, store) -> {
            String basic = req.need("basicCurrencyCode");
            String target = req.need("targetCurrencyCode");
            JsonObject model = new JsonObject();
            double rate = 0;
            double version = 1;
            if (basic.equals(target)) {
                rate = 1;
            } else {
                for (JsonObject e : store.table("exchangeRates")) {
                    if (basic.equals(Store.str(e, "basicCurrencyCode")) && target.equals(Store.str(e, "targetCurrencyCode"))) {
                        rate = e.get("rate").getAsDouble();
                        version = e.get("versionNo").getAsDouble();
                    } else if (rate == 0 && target.equals(Store.str(e, "basicCurrencyCode"))
                            && basic.equals(Store.str(e, "targetCurrencyCode"))) {
                        rate = BigDecimal.ONE.divide(e.get("rate").getAsBigDecimal(), 6, RoundingMode.HALF_UP).doubleValue();
                        version = e.get("versionNo").getAsDouble();
                    }
                }
            }
            if (rate == 0) {
                throw new ApiError(ApiError.NOT_FOUND, "no rate " + basic + " -> " + target);
            }
            long now = System.currentTimeMillis();
            model.addProperty("versionNo", version);
            model.addProperty("rate", rate);
            model.addProperty("validTime", now - AppRoutes.DAY);
            model.addProperty("invalidTime", now + AppRoutes.DAY);
            JsonObject obj = new JsonObject();
            obj.add("data", model);
            return obj;
        });

        // destination countries served from the source city
        r.add("/baseinfo/expressStandard/findDesCountryList", (req, store) -> {
            JsonArray out = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonObject s : store.where("expressStandards", "srcCityCode", req.need("srcCityCode"))) {
                if (seen.add(Store.str(s, "desCountryCode"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("desCountryCode", Store.str(s, "desCountryCode"));
                    c.addProperty("desCountryName", Store.str(s, "desCountryName"));
                    c.addProperty("srcCountryCode", Store.str(s, "srcCountryCode"));
                    out.add(c);
                }
            }
            return datas(out);
        });
        // limits of the goods matching goodsKey for that destination
        r.add("/baseinfo/expressStandard/findExpressStandards", (req, store) -> {
            String key = req.param("goodsKey", "").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject s : store.where("expressStandards", "desCountryCode", req.need("desCountryCode"))) {
                String src = req.param("srcCountryCode");
                if ((src == null || src.equals(Store.str(s, "srcCountryCode")))
                        && Store.str(s, "goodsName").toLowerCase(Locale.ROOT).contains(key)) {
                    JsonObject l = new JsonObject();
                    l.addProperty("goodsName", Store.str(s, "goodsName"));
                    l.addProperty("goodsType", Store.str(s, "goodsType"));
                    l.addProperty("goodsLimit", Store.str(s, "goodsLimit"));
                    out.add(l);
                }
            }
            return datas(out);
        });

        // special storage addresses in the area whose text holds addrKey
        r.add("/baseinfo/warehouseAddr/findAddrByKey", (req, store) -> {
            JsonArray out = new JsonArray();
            String key = req.param("addrKey", "");
            for (JsonObject a : store.table("warehouseAddrs")) {
                if (same(req.param("province"), a, "province") && same(req.param("city"), a, "city")
                        && same(req.param("town"), a, "town") && Store.str(a, "address").contains(key)) {
                    out.add(Store.str(a, "address"));
                }
            }
            return out;
        });

        // route of the first waybill asked: WaybillRoutes {weight, items:[Route]}
        r.add("/sgs-gateway-sync/syncquery/searchBillAndInnerTraceInfo", (req, store) -> {
            JsonElement nos = req.jsonObject().get("waybillNos");
            String no = nos != null && nos.isJsonArray() && nos.getAsJsonArray().size() > 0
                    ? nos.getAsJsonArray().get(0).getAsString() : req.need("waybillNos");
            JsonObject bill = store.first("waybills", "waybillNo", no);
            if (bill == null) {
                throw new ApiError(ApiError.NOT_FOUND, "no waybill " + no);
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : bill.getAsJsonArray("routes")) {
                items.add(AppRoutes.timed(e.getAsJsonObject(), "barTime", "daysAgo"));
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("weight", Store.str(bill, "weight"));
            obj.add("items", items);
            return obj;
        });

        // COD service fee of the card's rate on the amount, at least the card's minimum, in whole yuan (the screen
        // reads an integer); -1 when the card's customer does not exist
        r.add("/sgs-gateway-sync/syncquery/calculateServiceFee", (req, store) -> {
            JsonObject card = store.first("codCards", "cardNo", req.need("cod_card_no"));
            if (card == null) {
                return "-1";
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(req.need("collection_payment_amount"));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.PARAM, "amount is not a number");
            }
            BigDecimal fee = amount.multiply(card.get("rate").getAsBigDecimal()).max(card.get("minFee").getAsBigDecimal());
            return fee.setScale(0, RoundingMode.HALF_UP).toPlainString();
        });

        // month customer card: FavoriteCustomerInfo {payUser, userList, lastUpdateTime}
        r.add("/sgs-gateway-sync/syncquery/getCustomerV11", (req, store) -> {
            JsonObject c = store.first("monthCustomers", "customerCode", req.need("cusCardNum"));
            if (c == null) {
                throw new ApiError(ApiError.NOT_FOUND, "no customer card " + req.param("cusCardNum"));
            }
            JsonObject obj = new JsonObject();
            JsonObject pay = c.deepCopy();
            pay.remove("users");
            obj.add("payUser", pay);
            obj.add("userList", c.has("users") ? c.get("users") : new JsonArray());
            obj.addProperty("lastUpdateTime", System.currentTimeMillis());
            return obj;
        });
        scattered(r, "Special", "specialCustomers");
        scattered(r, "Amends", "amendsCustomers");

        // ProductTypeListHelper: the products served between the two zones
        r.add("/sgs-gateway-sync/syncquery/calculateAllProductPrice", (req, store) -> {
            String src = req.need("srcZoneCode");
            String dest = req.need("destZoneCode");
            JsonArray out = new JsonArray();
            for (JsonObject p : store.table("products")) {
                boolean local = src.equals(dest);
                if (!p.has("localOnly") || local == p.get("localOnly").getAsBoolean()) {
                    JsonObject row = p.deepCopy();
                    row.remove("localOnly");
                    out.add(row);
                }
            }
            return out;
        });
    }

    /** The customers lists and detail of one kind: .../find{Kind}Custs, .../get{Kind}CustDetail. */
    private static void scattered(Routes r, String kind, String table) {
        r.add("/baseinfo/customerInfo/find" + kind + "Custs", (req, store) -> {
            JsonArray out = new JsonArray();
            String tel = req.param("custTelKey", "");
            for (JsonObject c : store.table(table)) {
                if (Store.str(c, "custTel").contains(tel) && same(req.param("cityCodeKey"), c, "cityCode")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("custName", Store.str(c, "custName"));
                    row.addProperty("custTel", Store.str(c, "custTel"));
                    row.addProperty("cityCode", Store.str(c, "cityCode"));
                    out.add(row);
                }
            }
            return datas(out);
        });
        r.add("/baseinfo/customerInfo/get" + kind + "CustDetail", (req, store) -> {
            for (JsonObject c : store.where(table, "custTel", req.need("custTel"))) {
                if (same(req.param("cityCode"), c, "cityCode")) {
                    JsonObject obj = new JsonObject();
                    obj.add("data", c);
                    return obj;
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "no such customer");
        });
    }

    /** An empty or absent request value matches anything. */
    private static boolean same(String asked, JsonObject row, String field) {
        return asked == null || asked.isEmpty() || asked.equals(Store.str(row, field));
    }

    private static JsonObject datas(JsonArray rows) {
        JsonObject obj = new JsonObject();
        obj.add("datas", rows);
        return obj;
    }
}
