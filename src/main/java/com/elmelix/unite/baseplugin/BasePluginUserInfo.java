/*
 * Holds the user the query SDK acts for, as three plain strings; nothing is validated, and each
 * field stays null until its setter is called.
 */
package com.elmelix.unite.baseplugin;

/**
 * 查询SDK使用的当前用户: 工号、密码和网点
 */
public class BasePluginUserInfo {

    private String username;
    private String password;
    private String deptCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }
}
