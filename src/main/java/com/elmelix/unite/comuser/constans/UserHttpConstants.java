/*
 * Lists the relative request paths for the user module's network calls. Each path begins with a
 * slash and carries no host, so a caller joins it to a base address chosen elsewhere. The paths
 * fall under several service prefixes, among them /resource/, /user/, /gsp/, /o2o-user/,
 * /sgs-gateway-sync/, /rmds/ and /express/. AUTH_CAS_LOGIN and XIAOMIFENG_TOKEN hold the same
 * path, but changing one constant does not change the other. Names mix constant style and
 * camelCase, such as getByDeptCode, so refer to them exactly as they stand.
 */
package com.elmelix.unite.comuser.constans;

/**
 * name：统一用户模块网络请求接口 <P>
 */
public final class UserHttpConstants {

    /**
     * 登录CAS-唯一识别用户
     */
    public static final String AUTH_CAS_LOGIN = "/user/cas/login";
    /**
     * 统一用户的授权接口
     */
    public static final String AUTHORIZE_O2O = "/resource/mixRes/authorize";
    /**
     * 统一用户的检查用户接口
     */
    public static final String CHECK_USER = "/resource/mixRes/checkUser";
    /**
     * 统一用户 检查身份接口
     */
    public static final String CHECK_IDENTITY = "/resource/digitalUser/checkIdentity";
    /**
     * 查询O2O配置接口
     */
    public static final String GET_OPS_CONFIG = "/gsp/applicationServer/dispositionList";
    /**
     * 是否需要上传供应商信息
     */
    public static final String IS_NEED_SUPPLIER = "/o2o-user/manager/isNeedSupplier";
    /**
     * 获取供应商状态
     */
    public static final String GET_SUPPLIER_TATUS = "/o2o-user/manager/getSupplierStatus";

    /**
     * 查询收益明细接口
     */
    public static final String QUERY_USER_EARN = "/sgs-gateway-sync/syncquery/queryCommissionDetail";
    /**
     * 根据部门代码获取部门信息
     */
    public static final String getByDeptCode = "/resource/dept/getByDeptCode";

    /**
     * 统一用户根据手机号码获取验证码接口
     */
    public static final String GET_SMS_CODE = "/resource/fxd/getSmsCode";
    /**
     * 统一重置密码接口
     */
    public static final String RESET_PWD = "/resource/digitalUser/resetPwd";
    /**
     * 统一用户查找已绑定的手机号接口
     */
    public static final String FIND_BIND_SFER = "/resource/digitalUser/findBindSFer";
    /**
     * 统一用户根据手机号码解绑接口
     */
    public static final String UNBIND_SFER = "/resource/digitalUser/commUnbind";
    /**
     * 统一用户绑定手机接口
     */
    public static final String BIND_SFER = "/resource/digitalUser/bindSFer";
    /**
     * 统一用户根据邮编查找城市
     */
    public static final String FIND_CITY = "/resource/digitalUser/findCity";
    /**
     * 统一用户检查验证码
     */
    public static final String CHECK_SMS_CODE = "/resource/digitalUser/checkSmsCode";

    /**
     * 统一用户根据快递员工号查询手机
     */
    public final static String QUERY_EMP_NUM = "/resource/digitalUser/queryEmpNum";

    /**
     * 统一用户更改密码接口
     */
    public static final String CHANGE_PWD = "/resource/res/changePwd";

    /**
     * 新mix账号密码登录接口
     */
    public static final String AUTH_CAS_CHECKIN = "/user/unite/checkin";

    /**
     * 统一用户获取mix用户资源信息
     */
    public static final String GET_MIX_USER_PERSONAL_INFO = "/resource/mixRes/getMixResource";

    /**
     * 统一用户注册
     */
    public static final String REGISTER = "/resource/mixRes/register";

    /**
     * 统一accessToken 登录小蜜蜂
     */
    public static final String XIAOMIFENG_TOKEN = "/user/cas/login";

    /**
     * 获取Token接口
     */
    public static final String getTokenByEmpNo = "/gsp/im/user/getTokenByEmpNo";
    /**
     * 获取用户userId
     */
    public static final String getUserIdByMobile = "/gsp/im/user/getUserIdByMobile";

    /**
     * 设置新增手机号
     */
    public static final String UPDATE_DIGITAL_MOBILE = "/resource/digitalUser/updateDigitalMobile";


    /**
     * 根据身份证号解绑账号
     */
    public static final String unbindDigitalMobileByCard = "/resource/digitalUser/unbindDigitalMobileByCard";

    /**
     * 根据手机号解绑账号
     */
    public static final String unbindDigitalMobileByMobile = "/resource/digitalUser/unbindDigitalMobileByMobile";

    /**
     * 绑定手机账号
     */
    public static final String BIND_DIGITAL_MOBILE = "/resource/digitalUser/bindDigitalMobile";

    /**
     * 注册发送验证码接口
     */
    public static final String REGISTER_SEND_SMS_CODE = "/resource/mixRes/sendSmsCode";

    /**
     * 用户手机号标记接口
     */
    public final static String UPLOAD_SIGNINFO = "/rmds/resUser/uploadSignInfo";

    /**
     * 查询登录提示描述接口
     */
    public final static String LOGIN_PROMPT = "/gsp/applicationServer/loginPrompt";

    /**
     * 修改用户属性接口
     */
    public final static String UPDATE_USER_ATTRIBUTE = "/o2o-user/manager/updateUserAttribute";

    /**
     * 修改登陆密码接口
     */
    public final static String MODIFY_USER_PASSWORD = "/o2o-user/manager/updatePsd";
    /**
     * 重置用户密码
     */
    public final static String RESET_USER_PASSWORD = "/o2o-user/manager/resetPsd";

    /**
     * 更改员工部门
     */
    public final static String CHANGE_EMPLOYEE_DEPTCODE = "/express/deliveryService/changeEmployeeDeptCode";

    /**
     * The private constructor and the final class together mean the class cannot be instantiated
     * or subclassed, so every path is read statically.
     */
    private UserHttpConstants() { }
}
