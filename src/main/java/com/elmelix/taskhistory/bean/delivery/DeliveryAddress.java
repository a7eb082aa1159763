/*
 * Serializable wrapper that holds one detailed address string for a contact.
 */
package com.elmelix.taskhistory.bean.delivery;

import java.io.Serializable;

public class DeliveryAddress implements Serializable {

    /**详细地址*/
    private String detailAddr;


    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }
}
