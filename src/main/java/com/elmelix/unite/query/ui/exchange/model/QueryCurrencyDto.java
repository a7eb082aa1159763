/*
 * One currency from the currency list: its code plus its display name.
 */
package com.elmelix.unite.query.ui.exchange.model;

public class QueryCurrencyDto {
    /**
     * 货币代码
     */
    public String basicCurrencyCode;

    /**
     * 货币名称
     */
    public String basicCurrencyName;
}
