/*
 * Holds one lottery print job as plain mutable data: a QR block, a ticket, an order code, a ticket
 * count kept as text rather than a number, and a terminal MAC string. Being Serializable, the
 * whole object serializes only if the nested QrInfoBean and TicketBean values can be serialized
 * too.
 */
package com.elmelix.printer.template.bean;

import java.io.Serializable;

public class LotteryBean implements Serializable {
    private QrInfoBean qrInfo;
    private TicketBean ticket;
    private String orderCode;
    private String betCount; // 票数
    private String terminalMac; // 终端mac地址

    public QrInfoBean getQrInfo() {
        return qrInfo;
    }

    public void setQrInfo(QrInfoBean qrInfo) {
        this.qrInfo = qrInfo;
    }

    public TicketBean getTicket() {
        return ticket;
    }

    public void setTicket(TicketBean ticket) {
        this.ticket = ticket;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getBetCount() {
        return betCount;
    }

    public void setBetCount(String betCount) {
        this.betCount = betCount;
    }

    public String getTerminalMac() {
        return terminalMac;
    }

    public void setTerminalMac(String terminalMac) {
        this.terminalMac = terminalMac;
    }
}
