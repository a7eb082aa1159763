/*
 * Holds one embargo rule: goodsName, goodsType and goodsLimit. Each is a plain string with a
 * getter and setter, stays null until set, and is never checked.
 */
package com.elmelix.unite.query.ui.limit.model;

/**
 * One embargo rule of the destination country: the goods, their type and the limit that applies.
 */
public class LimitResp {
    private String goodsName;
    private String goodsType;
    private String goodsLimit;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsLimit() {
        return goodsLimit;
    }

    public void setGoodsLimit(String goodsLimit) {
        this.goodsLimit = goodsLimit;
    }
}
