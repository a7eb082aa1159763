/*
 * Wrapper whose datas list holds the city entries returned for a country; the list stays null
 * until set.
 */
package com.elmelix.unite.query.ui.postcode.model;

import java.util.List;

public class CityRespData {
    private List<CityResp> datas;

    public List<CityResp> getDatas() {
        return datas;
    }

    public void setDatas(List<CityResp> datas) {
        this.datas = datas;
    }
}
