/*
 * Wrapper whose datas list holds the country entries; it is the type the all-countries query is
 * parsed into.
 */
package com.elmelix.unite.query.ui.postcode.model;

import java.util.List;

public class CountryRespData {
    private List<CountryResp> datas;

    public List<CountryResp> getDatas() {
        return datas;
    }

    public void setDatas(List<CountryResp> datas) {
        this.datas = datas;
    }
}
