/*
 * Wraps the scattered customer rows in datas; this is the result type of both list queries.
 */
package com.elmelix.unite.query.ui.customercard.model;

import java.util.List;

public class ScatteredCusRespData {
    private List<ScatteredCusResp> datas;

    public List<ScatteredCusResp> getDatas() {
        return datas;
    }
}
