/*
 * Single-field holder for the string returned after a JS login; it is only set and read, and
 * nothing here parses it.
 */
package com.elmelix.webviewservice.entity;

/**
 * @Description js登录后回调的数据实体
 */
public class JsLoginCallBackEntity {
    private String userIdAndTicket;

    public String getUserIdAndTicket() {
        return userIdAndTicket;
    }

    public void setUserIdAndTicket(String userIdAndTicket) {
        this.userIdAndTicket = userIdAndTicket;
    }
}
