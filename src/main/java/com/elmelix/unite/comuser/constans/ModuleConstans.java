/*
 * Collects the home-screen intent actions, the extra keys for employee and O2O login flags, and a
 * login-success action string.
 */
package com.elmelix.unite.comuser.constans;

public final class ModuleConstans {

    //首页路由
    /**
     * 首页
     */
    public static final String COURIER_HOME_ACTIVITY_ACTION = "com.elmelix.unite.courier_home";

    /**
     * cds 首页
     */
    public static final String CDS_HOME_ACTIVITY_ACTION = "com.elmelix.unite.cds_home";

    /**
     * 员工登录
     */
    public static final String IS_EMPLOYEE = "is_employee";

    /**
     * o2o登录
     */
    public static final String IS_O2O_LOGIN = "iso2o";

    /**
     * This nested Action is separate from the top-level Action interface in the constans package,
     * so check which one is imported.
     */
    public interface Action {
        String LOGIN_SUCCESSFUL = "action_login_successful";
    }
}
