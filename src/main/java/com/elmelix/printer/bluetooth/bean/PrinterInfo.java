/*
 * Plain mutable bean. The no-argument constructor leaves addr and name null and label 0, which is
 * not the default printer.
 */
package com.elmelix.printer.bluetooth.bean;

/**
 * A saved or found printer: its Bluetooth address, name, and label (1 = the default printer).
 */
public class PrinterInfo {
    private String addr;
    private String name;
    /**
     * 1 marks the default printer; 0, the value it starts with, does not.
     */
    private int label;

    public PrinterInfo() {
    }

    public PrinterInfo(String addr, String name) {
        this.addr = addr;
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }
}
