/*
 * Serializable contact with a name, a mobile and a landline number each wrapped in
 * DeliveryRealPhone, and a DeliveryAddress. It holds no logic.
 */
package com.elmelix.taskhistory.bean.delivery;

import java.io.Serializable;

public class DeliveryContant implements Serializable {

    /**
     * Both numbers share one wrapper type, so callers reach the text through getRealPhone on
     * either.
     */
    private DeliveryRealPhone mobile;
    private DeliveryRealPhone telphone;
    private DeliveryAddress address;

    /**
     * 姓名
     */
    private String name;



    public DeliveryAddress getAddress() {
        return address;
    }

    public void setAddress(DeliveryAddress address) {
        this.address = address;
    }



    public String getName() {
        return name;
    }



    public void setTelphone(DeliveryRealPhone telphone) {
        this.telphone = telphone;
    }

    public void setMobile(DeliveryRealPhone mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns null when no mobile was set, so callers must check before calling getRealPhone.
     */
    public DeliveryRealPhone getMobile() {
        return mobile;
    }

    public DeliveryRealPhone getTelphone() {
        return telphone;
    }
}
