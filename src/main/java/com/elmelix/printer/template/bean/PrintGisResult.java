/*
 * Flat, read-only view of a routing response: twenty-eight string fields, each with a getter and
 * no setter, and isEmpty to tell whether any usable route code came back.
 */
package com.elmelix.printer.template.bean;

import com.elmelix.printer.template.utils.PrintStringUtil;

/**
 * The routing (GIS) result printed on a label: codes, icons and tags of the sorting route.
 */
public class PrintGisResult {
    private String abFlag;
    /**
     * One of the four fields that isEmpty checks, along with dept, destTransferCode and teamNo.
     */
    private String addrCode;
    private String codingMapping;
    private String codingMappingOut;
    private String consignTag;
    private String containerModelTag;
    private String deliveryModelTag;
    private String dept;
    private String destCountry;
    private String destTransferCode;
    private String destinationStationCode;
    private String fbaIcon;
    private String fileIcon;
    private String icsmIcon;
    private String limitTag;
    private String printFlag;
    private String printIcon;
    /**
     * Not looked at by isEmpty, so a result holding only proCode and icons still counts as empty.
     */
    private String proCode;
    private String proIcon;
    private String receiptModelTag;
    private String sendAreaCode;
    private String sortingModelTag;
    private String sourceTransferCode;
    private String sxCompany;
    private String teamNo;
    private String teamZh;
    private String twoDimensionCode;
    private String xbFlag;

    public String getAbFlag() {
        return abFlag;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public String getCodingMapping() {
        return codingMapping;
    }

    public String getCodingMappingOut() {
        return codingMappingOut;
    }

    public String getConsignTag() {
        return consignTag;
    }

    public String getContainerModelTag() {
        return containerModelTag;
    }

    public String getDeliveryModelTag() {
        return deliveryModelTag;
    }

    public String getDept() {
        return dept;
    }

    public String getDestCountry() {
        return destCountry;
    }

    public String getDestTransferCode() {
        return destTransferCode;
    }

    public String getDestinationStationCode() {
        return destinationStationCode;
    }

    public String getFbaIcon() {
        return fbaIcon;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public String getIcsmIcon() {
        return icsmIcon;
    }

    public String getLimitTag() {
        return limitTag;
    }

    public String getPrintFlag() {
        return printFlag;
    }

    public String getPrintIcon() {
        return printIcon;
    }

    public String getProCode() {
        return proCode;
    }

    public String getProIcon() {
        return proIcon;
    }

    public String getReceiptModelTag() {
        return receiptModelTag;
    }

    public String getSendAreaCode() {
        return sendAreaCode;
    }

    public String getSortingModelTag() {
        return sortingModelTag;
    }

    public String getSourceTransferCode() {
        return sourceTransferCode;
    }

    public String getSxCompany() {
        return sxCompany;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public String getTeamZh() {
        return teamZh;
    }

    public String getTwoDimensionCode() {
        return twoDimensionCode;
    }

    public String getXbFlag() {
        return xbFlag;
    }

    /**
     * No routing code came back: no dept, transfer code, team or address code.
     */
    public boolean isEmpty() {
        // True only when all four fields are empty by PrintStringUtil.isEmpty. For example, teamNo
        // "12" alone makes the result not empty, while a result with only proCode set stays empty.
        return PrintStringUtil.isEmpty(dept) && PrintStringUtil.isEmpty(destTransferCode)
                && PrintStringUtil.isEmpty(teamNo) && PrintStringUtil.isEmpty(addrCode);
    }
}
