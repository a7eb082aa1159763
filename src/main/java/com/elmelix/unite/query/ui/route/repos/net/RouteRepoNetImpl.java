/*
 * Looks up route detail over the network by building a parameter map from the logged-in user and
 * the given waybill. It posts the map to the gateway's trace-query path through RequestManger.
 */
package com.elmelix.unite.query.ui.route.repos.net;

import com.elmelix.unite.baseplugin.util.BaseLogUtils;
import com.elmelix.unite.baseplugin.util.URLUtil;
import com.elmelix.unite.query.QuerySdkManager;
import com.elmelix.unite.query.ui.route.model.Waybill;
import com.elmelix.unite.query.ui.route.model.WaybillRoutes;
import com.elmelix.unite.query.ui.route.repos.RouteRepo;
import com.elmelix.unite.query.wrapper.RequestManger;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.Arrays;
import java.util.HashMap;

public class RouteRepoNetImpl implements RouteRepo {


    @Override
    public StateLiveData<WaybillRoutes> getRouteDetail(Waybill waybill) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            // The user id comes from the station config held by QuerySdkManager, which must
            // already hold user info.
            params.put("userId", QuerySdkManager.getInstance().getStationConfig().getBaseUseInfo().getUsername());
            params.put("isHtml", false);
            params.put("clientCode", waybill.getDeviceCode());
            // The waybill number is sent as a one-element list, already upper-cased by Waybill's
            // getter.
            params.put("waybillNos", Arrays.asList(waybill.getWaybillNumber()));

            return RequestManger.post(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/searchBillAndInnerTraceInfo"), params, WaybillRoutes.class);
        } catch (Exception e) {
            BaseLogUtils.e(e);
        }
        return null;
    }

}
