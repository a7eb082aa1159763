/*
 * Contract for fetching a waybill's route detail, delivered as a StateLiveData that carries
 * WaybillRoutes.
 */
package com.elmelix.unite.query.ui.route.repos;

import com.elmelix.unite.query.ui.route.model.Waybill;
import com.elmelix.unite.query.ui.route.model.WaybillRoutes;
import com.elmelix.unite.query.wrapper.StateLiveData;

public interface RouteRepo {
    StateLiveData<WaybillRoutes> getRouteDetail(Waybill waybill);
}
