/*
 * The name and address strings of one printer, set only through the constructor.
 */
package com.elmelix.unite.h5platform.bean;

/**
 * The default printer's name and address, for the page.
 */
public class H5PrinterBean {
    private String name;
    private String address;

    public H5PrinterBean(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
