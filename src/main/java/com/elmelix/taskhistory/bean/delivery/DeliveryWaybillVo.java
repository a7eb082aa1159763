/*
 * Serializable waybill record holding the cargo list, the consignee and consignor contacts, the
 * product, the waybill number and the destination zone code. Plain accessors only, so nested
 * objects and the list may be null.
 */
package com.elmelix.taskhistory.bean.delivery;

import java.io.Serializable;
import java.util.List;

public class DeliveryWaybillVo implements Serializable {

    /**
     * 货物
     */
    private List<DeliveryCargo> cargo;

    /**
     * 收件人
     */
    private DeliveryContant consignee;

    /**
     * 发件人
     */
    private DeliveryContant consignor;

    /**
     * 产品类型
     */
    private DeliveryProduct product;

    /**
     * 运单号
     */
    private String waybillNo;

    /**
     * 目的地区代码(网点代码)
     */
    private String destZoneCode;

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    /**
     * Returns the stored list, which may be null or empty; callers must check before indexing.
     */
    public List<DeliveryCargo> getCargo() {
        return cargo;
    }

    public void setCargo(List<DeliveryCargo> cargo) {
        this.cargo = cargo;
    }

    /**
     * Consignee and consignor share the DeliveryContant type, so both expose the same name, phone
     * and address accessors.
     */
    public DeliveryContant getConsignee() {
        return consignee;
    }

    public void setConsignee(DeliveryContant consignee) {
        this.consignee = consignee;
    }

    public DeliveryContant getConsignor() {
        return consignor;
    }

    public void setConsignor(DeliveryContant consignor) {
        this.consignor = consignor;
    }

    public DeliveryProduct getProduct() {
        return product;
    }

    public void setProduct(DeliveryProduct product) {
        this.product = product;
    }

    /**
     * Destination zone code as raw text; null if it was not supplied.
     */
    public String getDestZoneCode() {
        return destZoneCode;
    }

    public void setDestZoneCode(String destZoneCode) {
        this.destZoneCode = destZoneCode;
    }
}
