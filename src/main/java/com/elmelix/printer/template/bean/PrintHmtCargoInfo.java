/*
 * One cargo line with the name and the unit in two languages. Every field is a string, so quantity
 * and price print as received.
 */
package com.elmelix.printer.template.bean;

/**
 * One cargo line of a cross-border (HMT) waybill.
 */
public class PrintHmtCargoInfo {
    private String name;
    private String englishName;
    private String quantity;
    /**
     * SpAdditionalHKTemplate appends uom right after quantity, so "3" and "kg" print as "3kg".
     */
    private String uom;
    private String englishUom;
    private String origin;
    private String price;

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUom() {
        return uom;
    }

    public String getEnglishUom() {
        return englishUom;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPrice() {
        return price;
    }
}
