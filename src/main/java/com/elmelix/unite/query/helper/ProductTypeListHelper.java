/*
 * Builds the request for a price query across all products between two zones. The constructor
 * stores the source and destination zone codes. initParameters sends them with a fixed weight of
 * "1", and initUrl and initVerCode give BaseHttpHelper the gateway path and version "1.0".
 */
package com.elmelix.unite.query.helper;

import com.elmelix.unite.baseplugin.helper.BaseHttpHelper;
import com.elmelix.unite.baseplugin.util.URLUtil;

import java.util.HashMap;

public class ProductTypeListHelper extends BaseHttpHelper {
    private String srcZoneCode;
    private String destZoneCode;

    public ProductTypeListHelper(String srcZoneCode, String destZoneCode) {
        this.srcZoneCode = srcZoneCode;
        this.destZoneCode = destZoneCode;
    }

    @Override
    public HashMap<String, Object> initParameters() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("srcZoneCode", srcZoneCode);
        params.put("destZoneCode", destZoneCode);
        // The weight is always the string "1", whatever zones are queried.
        params.put("weight", "1");
        return params;
    }

    @Override
    public String initUrl() {
        return URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/calculateAllProductPrice");
    }

    @Override
    public String initVerCode() {
        return "1.0";
    }
}
