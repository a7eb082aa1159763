/*
 * Serializable sign-off details holding a single string for how freight was paid.
 */
package com.elmelix.taskhistory.bean.delivery;

import java.io.Serializable;

public class DeliverySignInfoVo implements Serializable {
    /**
     * 运费支付方式
     */
    private String paymentTypeOfDelivery;

    public String getPaymentTypeOfDelivery() {
        return paymentTypeOfDelivery;
    }

    public void setPaymentTypeOfDelivery(String paymentTypeOfDelivery) {
        this.paymentTypeOfDelivery = paymentTypeOfDelivery;
    }
}
