/*
 * Carries a product code through a single getter; nothing here sets it, so it is null unless
 * filled from outside.
 */
package com.elmelix.taskhistory.bean.delivery;

import java.io.Serializable;

/**
 * Product of a delivery waybill. Serializable because it sits inside a DeliveryWaybillVo.
 */
public class DeliveryProduct implements Serializable {

    /**
     * 产品代码
     */
    private String productCode;

    public String getProductCode() {
        return productCode;
    }
}
