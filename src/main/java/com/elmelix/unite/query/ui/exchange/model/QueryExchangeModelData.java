/*
 * Response wrapper whose data field carries one exchange-rate result.
 */
package com.elmelix.unite.query.ui.exchange.model;

public class QueryExchangeModelData {

    public QueryExchangeModel data;
}
