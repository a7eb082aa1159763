/*
 * Names the integer permission states a user can be in, from the default 0 through blocking
 * conditions such as a locked account, missing payment or a supplier audit result.
 */
package com.elmelix.unite.comuser.constans;

/**
 * 用户权限码
 */
public final class UserPermissionConstans {

    /**
     * 默认权限
     */
    public static final int PERMISSION_DEFAULT = 0;

    /**
     * 账号已被冻结
     */
    public static final int PERMISSION_ACCOUNT_IS_LOCKED = 1;

    /**
     * 解约SF Pay
     */
    public static final int PERMISSION_UNBINDING_SFPAY = 2;

    /**
     * 线上未通过审核
     */
    public static final int PERMISSION_UNPASS_THE_ONLINE_EXAM = 3;

    /**
     * 未上传证件照
     */
    public static final int PERMISSION_NOT_UPLOAD_IDCARD = 4;

    /**
     * 未交押金
     */
    public static final int PERMISSION_NOT_PAYMENT = 5;

    /**
     * 未缴纳商品货款
     */
    public static final int PERMISSION_NOT_PAY_GOODS = 6;

    /**
     * 未登录
     */
    public static final int PERMISSION_UNLOGIN = 7;

    /**
     * 未绑定机动车
     */
    public static final int PERMISSION_UNBIND_VEHICLE = 8;

    /**
     * 未购买保险
     */
    public static final int PERMISSION_NOT_BUY_INSURANCE = 9;
    /**
     * 未缴纳商品货款保险
     */
    public static final int PERMISSION_NOT_PAY_GOODS_INSURANCE = 16;
    /**
     * 未绑定供应商
     */
    public static final int PERMISSION_O2O_NO_SUPPLIER = 17;

    /**
     * 未审核
     */
    public static final int PERMISSION_O2O_AUDIT_STATUS_NO_AUDIT = 18;

    /**
     * 审核失败
     */
    public static final int PERMISSION_O2O_AUDIT_STATUS_AUDIT_FAIL = 19;

    /**
     * 运营商需要被变更
     */
    public static final int PERMISSION_O2O_NEED_CHANGE_SUPPLIER = 20;

    /**
     * 运营商需要被解绑
     */
    public static final int PERMISSION_O2O_NEED_UNBIND_SUPPLIER = 21;

    /**
     * Not instantiable. The values run 0 to 9 and then 16 to 21, skipping 10 to 15, so code must
     * compare against the named constants and not treat them as a contiguous array index or loop
     * range.
     */
    private UserPermissionConstans() {}
}
