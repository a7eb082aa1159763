/*
 * Holds the printable details of one lottery ticket as mutable data: the bet entries as a
 * BetCodeBean list, play and bet identifiers, ticket and security codes, sale and draw period
 * codes, times, and the amount. The time and date values are stored as plain strings with no
 * parsing. It is Serializable and sits inside LotteryBean, so the BetCodeBean elements must also
 * be serializable.
 */
package com.elmelix.printer.template.bean;

import java.io.Serializable;
import java.util.List;

public class TicketBean implements Serializable {
    /**
     * The list reference is stored and returned as is, with no copy, so edits made through
     * getBetCode change this ticket.
     */
    private List<BetCodeBean> betCode;
    private int playId; // 玩法编号
    private String playCName; // 玩法中文名
    private String ticketCode; // 彩票编号
    private String stationId;
    /**
     * The int fields runCode, playId, betType and betMoney read as 0 when never set, which cannot
     * be told apart from a real 0.
     */
    private int runCode;
    private String securityCode;
    private String additionalCode; // 附加码
    private String sellTermCode; // 销售期次
    private String validTermCode; // 兑奖期次
    /**
     * The sale time and draw date are kept as strings in whatever format the source provides, and
     * no ordering between them is checked.
     */
    private String sellDateTime; // 销售时间
    private String address;
    private String drawDate; // 开奖日期
    private int betType; // 投注方式
    /**
     * A plain int with no scale or unit applied here, so callers must know the unit the source
     * uses.
     */
    private int betMoney; // 投注金额

    /**
     * Returns the stored list directly, or null if it was never set.
     */
    public List<BetCodeBean> getBetCode() {
        return betCode;
    }

    public void setBetCode(List<BetCodeBean> betCode) {
        this.betCode = betCode;
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public String getPlayCName() {
        return playCName;
    }

    public void setPlayCName(String playCName) {
        this.playCName = playCName;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getRunCode() {
        return runCode;
    }

    public void setRunCode(int runCode) {
        this.runCode = runCode;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getAdditionalCode() {
        return additionalCode;
    }

    public void setAdditionalCode(String additionalCode) {
        this.additionalCode = additionalCode;
    }

    public String getSellTermCode() {
        return sellTermCode;
    }

    public void setSellTermCode(String sellTermCode) {
        this.sellTermCode = sellTermCode;
    }

    public String getValidTermCode() {
        return validTermCode;
    }

    public void setValidTermCode(String validTermCode) {
        this.validTermCode = validTermCode;
    }

    public String getSellDateTime() {
        return sellDateTime;
    }

    public void setSellDateTime(String sellDateTime) {
        this.sellDateTime = sellDateTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDrawDate() {
        return drawDate;
    }

    public void setDrawDate(String drawDate) {
        this.drawDate = drawDate;
    }

    public int getBetType() {
        return betType;
    }

    public void setBetType(int betType) {
        this.betType = betType;
    }

    public int getBetMoney() {
        return betMoney;
    }

    public void setBetMoney(int betMoney) {
        this.betMoney = betMoney;
    }
}
