/*
 * Response wrapper holding the list of currencies from the currency-list request.
 */
package com.elmelix.unite.query.ui.exchange.model;

import java.util.List;

public class QueryCurrencyDtoData {

    public List<QueryCurrencyDto> datas;
}
