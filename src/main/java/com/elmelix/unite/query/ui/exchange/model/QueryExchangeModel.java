/*
 * Exchange-rate result with a rate and validity timestamps; every field defaults to 0, so a new
 * instance stands for an empty result.
 */
package com.elmelix.unite.query.ui.exchange.model;

public class QueryExchangeModel {
    /**
     * 版本号
     */
    public double versionNo = 0;
    /**
     * 汇率
     */
    public double rate = 0;
    /**
     * 有效日期开始时间戳
     */
    public long validTime = 0;
    /**
     * 有效期截至日期时间戳
     */
    public long invalidTime = 0;
}
