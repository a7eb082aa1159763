package com.elmelix.unite.digitalplatform.module.login.constant;

/**
 * 登录相关常量 登录状态标志
 */
public class LoginConstant {

    //默认登录状态
    public static final int FLAG_LOGIN_DEFAULT = 0;
    //一代登录
    public static final int FLAG_LOGIN_N = 0x001000;
    /**
     * 手机号未绑定
     */
    public static final int FLAG_LOGIN_S_BINDING_PHONE = 1;
    /**
     * ID冻结
     */
    public static final int FLAG_LOGIN_S_ID_FREEZE = 2;
    /**
     * 密码过期
     */
    public static final int FLAG_LOGIN_S_PASSWORD_OVERDUE = 4;
    /**
     * 弹出若干tips引导
     */
    public static final int FLAG_LOGIN_S_POP_TIPS = 8;
    /**
     * 该用户未绑定蓝牙打印机
     */
    public static final int FLAG_LOGIN_S_BIND_BLUETOOTH_PRINT = 16;
    /**
     * 公告 login newest announcement
     */
    public static final int FLAG_LOGIN_S_ANNOUNCEMENT = 32;
    /**
     * 绑定3.2账号
     */
    public static final int FLAG_LOGIN_S_BIND_3_2_ACCOUNT = 64;

    /**
     * 版本过低(强制升级)
     */
    public static final int FLAG_LOGIN_S_FRAMEWORK_UPDATE = 128;

    /**
     * 修改揽派件员工所属营业部
     */
    public static final int FLAG_LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE = 256;
    /**
     * 账号锁定
     */
    public static final int FLAG_LOGIN_S_MOBILE_LOCK = 512;
    //一代登录
    public static final String LOGIN_N = "loginN";
    /**
     * 手机号未绑定
     */
    public static final String LOGIN_S_BINDING_PHONE = "loginSbindingPhone";
    /**
     * ID冻结
     */
    public static final String LOGIN_S_ID_FREEZE = "loginSidFreeze";
    /**
     * 密码过期
     */
    public static final String LOGIN_S_PASSWORD_OVERDUE = "loginSpasswordOverdue";
    /**
     * 弹出若干tips引导
     */
    public static final String LOGIN_S_POP_TIPS = "loginSpopTips";

    /**
     * 密码错误次数
     */
    public static final String LOGIN_S_PASSWORD_ERROR_TIMES = "loginSPasswordErrorTimes";
    /**
     * 修改揽派件员工所属营业部
     */
    public static final String LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE = "loginSChangeEmployeeDeptCode";

    /**
     * 账号锁定 -- 当前处于待签收或待支付状态
     */
    public static final String LOGIN_S_MOBILE_LOCK = "loginSMobileLock";
}
