/*
 * Serializable wrapper around one phone number string, used for both mobile and landline numbers
 * of a contact.
 */
package com.elmelix.taskhistory.bean.delivery;

import java.io.Serializable;

public class DeliveryRealPhone implements Serializable {

    /**
     * 手机/电话
     */
    private String realPhone;


    public String getRealPhone() {
        return realPhone;
    }

    public void setRealPhone(String realPhone) {
        this.realPhone = realPhone;
    }
}
