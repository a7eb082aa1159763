/*
 * Static helpers that turn account and login inputs into a ComRequestConfig and return the
 * matching LoginApi Observable, so callers get the raw String response. ID card numbers and new
 * passwords are encrypted with AESCoder and a key held in the code; changePwd uses
 * AesChangePwdUtil instead. Mobile numbers, SMS codes and names go in plain text. Some helpers
 * read the current courier from UserInfoManager. Others override the URL, host, headers or JSON
 * converter where the endpoint does not use the defaults.
 */
package com.elmelix.unite.digitalplatform.module.login.api;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.base.net.SimpleJsonConvertImpl;
import com.elmelix.unite.business.base.net.XiaoGeServiceJsonConvertImpl;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.utils.AESCoder;
import com.elmelix.unite.comuser.utils.AesChangePwdUtil;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.comuser.utils.LoginUtil;

import io.reactivex.Observable;

import java.util.ArrayList;

public class LoginBiz {
    /**
     * Both old and new passwords go through AesChangePwdUtil, not the AESCoder key used by the
     * other methods.
     */
    public static Observable<String> changePwd(String oldPwd, String newPwd) {
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("oldPwd", AesChangePwdUtil.getPwdByEncrypt(oldPwd))
                .setBodyParam("newPwd", AesChangePwdUtil.getPwdByEncrypt(newPwd));
        return ApiGenerator.create(LoginApi.class).changePwd(config);
    }

    /**
     * 无登录态绑定手机号并设置新密码
     * @param cardId 身份证号
     * @param mobile 手机号
     * @param smsCode 验证码
     * @param newPwd 新密码
     * @param digitalUser 姓名
     */
    public static Observable<String> bindPhoneWithoutLogin(String cardId, String mobile, String smsCode, String newPwd, String digitalUser) {
        // The same key encrypts cardId and newPwd; digitalMobile, smsCode and username are sent as
        // given.
        String appKey =  "AES_KEY_PLACEHOLDER";
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("cardId", AESCoder.encrypt(cardId,appKey))
                .setBodyParam("digitalMobile", mobile)
                .setBodyParam("smsCode", smsCode)
                .setBodyParam("username", digitalUser)
                .setBodyParam("newPwd", AESCoder.encrypt(newPwd,appKey));
        return ApiGenerator.create(LoginApi.class).bindPhoneWithoutLogin(config);
    }

    /**
     * 更新联系人信息
     */
    public static Observable<String> bindPhoneWithLogin(String empNum, String mobile, String smsCode) {
        // The account is identified by employee number instead of card id, and nothing is
        // encrypted.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("empNum", empNum)
                .setBodyParam("digitalMobile", mobile)
                .setBodyParam("smsCode", smsCode);
        return ApiGenerator.create(LoginApi.class).bindPhoneWithLogin(config);
    }

    /**
     * 找回密码
     * @param mobile 手机号
     * @param newPwd 新密码
     */
    public static Observable<String> updatePwd(String mobile, String newPwd, String smsCode, String appType) {
        // The mobile number is sent under the key account; only newPwd is encrypted, and appType
        // is passed through unchanged.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("account", mobile)
                .setBodyParam("newPwd", AESCoder.encrypt(newPwd,"AES_KEY_PLACEHOLDER"))
                .setBodyParam("smsCode", smsCode)
                .setBodyParam("appType", appType);
        return ApiGenerator.create(LoginApi.class).updatePwd(config);
    }
    /**
     * 获取验证码
     * @param mobile 手机号
     */
    public static Observable<String> getSmsCode(String mobile, String functionType, String appType) {
        // functionType and appType are passed through unchanged.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("mobile", mobile)
                .setBodyParam("functionType", functionType)
                .setBodyParam("appType", appType);
        return ApiGenerator.create(LoginApi.class).getSmsCode(config);
    }
    /**
     * 校验验证码
     * @param mobile 手机号
     */
    public static Observable<String> checkSmsCode(String mobile, String functionType, String appType, String smsCode) {
        // Here the mobile goes under digitalMobile, whereas getSmsCode sends it under mobile.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("digitalMobile", mobile)
                .setBodyParam("functionType", functionType)
                .setBodyParam("appType", appType)
                .setBodyParam("smsCode", smsCode);
        return ApiGenerator.create(LoginApi.class).checkSmsCode(config);
    }
    /**
     * 校验身份证号和姓名
     * @param idCard 身份证号
     * @param digitalUser 姓名
     */
    public static Observable<String> checkIdentity(String idCard, String digitalUser) {
        // Only the card id is encrypted; the name goes in plain text.
        String appKey =  "AES_KEY_PLACEHOLDER";
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("cardId", AESCoder.encrypt(idCard,appKey))
                .setBodyParam("username", digitalUser);
        return ApiGenerator.create(LoginApi.class).checkIdentity(config);
    }
    /**
     * 更新手机号
     * @param employeeid 工号
     * @param digitalMobile 新手机号
     */
    public static Observable<String> updateDigitalMobile(String employeeid, String digitalMobile, String smsCode) {
        // Same body keys and same path as bindPhoneWithLogin.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("empNum", employeeid)
                .setBodyParam("digitalMobile", digitalMobile)
                .setBodyParam("smsCode", smsCode);
        return ApiGenerator.create(LoginApi.class).updateDigitalMobile(config);
    }

    /**
     * 选择网点
     */
    public static Observable<String> findCity(String account) {
        // type is "2" when LoginUtil.checkPhone accepts the account and "1" otherwise. For
        // example, a value that passes the phone check sends "2", and an employee number that
        // fails it sends "1". The response is parsed with SimpleJsonConvertImpl.
        String type = LoginUtil.checkPhone(account) ? "2" : "1";
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("account", account)
                .setBodyParam("type", type)
                .setJsonConvert(new SimpleJsonConvertImpl());
        return ApiGenerator.create(LoginApi.class).findCity(config);
    }

    public static Observable<String> changeEmployeeDeptCode(String netCode) {
        // The network code is sent under handlerDeptCode.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("handlerDeptCode", netCode);
        return ApiGenerator.create(LoginApi.class).changeEmployeeDeptCode(config);
    }

    public static Observable<String> getSwitchNetCodeConfig() {
        // getCourierUserInfo is dereferenced without a check, so a courier user must already be
        // loaded or this throws a NullPointerException.
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("type", 1)
                .setBodyParam("areaCode", courierUserInfo.getAreaCode())
                .setBodyParam("netCode", courierUserInfo.getBelongDeptCode())
                .setBodyParam("userName", courierUserInfo.getUsername())
                .setUrl(URLUtil.getTSUrl("/gsp/applicationServer/dispositionList"));
        // Goes through getOpsConfig because that API method declares no url. It hits the same
        // dispositionList path as getOpsConfig but sends type 1, netCode and userName instead.
        return ApiGenerator.create(LoginApi.class).getOpsConfig(config);
    }

    public static Observable<String> getOpsConfig() {
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();

        // cityCode is derived from the forced net code by ComUserStringUtls. serviceId is sent as
        // an empty list, and the package name is sent as appEnName.
        String url = URLUtil.getTSUrl("/gsp/applicationServer/dispositionList");
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("username", courierUserInfo.getUsername())
                .setBodyParam("deptCode", courierUserInfo.getNetCodeForce())
                .setBodyParam("cityCode", ComUserStringUtls.getCityCodeString(courierUserInfo.getNetCodeForce()))
                .setBodyParam("appEnName", AppContext.getAppContext().getPackageName())
                .setBodyParam("areaCode", courierUserInfo.getAreaCode())
                .setBodyParam("serviceId", new ArrayList<>())
                .setUrl(url);
        return ApiGenerator.create(LoginApi.class).getOpsConfig(config);
    }


    public static Observable<String> unlockAccount(String userName, String reason) {

        // The full URL is built with URLUtil.getTSUrl because LoginApi.unlockAccount declares no
        // path.
        String url = URLUtil.getTSUrl("/rmds/resUser/unlockAccount");
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("empNum", userName)
                .setBodyParam("reason", reason)
                .setUrl(url);
        return ApiGenerator.create(LoginApi.class).unlockAccount(config);
    }

    public static Observable<String> getByDeptCode(String netCode) {
        // Only the department code is sent.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("deptCode", netCode);
        return ApiGenerator.create(LoginApi.class).getByDeptCode(config);
    }

    /**
     * 根据卡号解绑旧手机
     * @param username  姓名
     * @param cardId    身份证号
     */
    public static Observable<String> unbindDigitalMobileByCard(String username, String cardId) {
        // Only the card id is encrypted; the name goes in plain text.
        String appKey =  "AES_KEY_PLACEHOLDER";
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("username", username)
                .setBodyParam("cardId", AESCoder.encrypt(cardId,appKey));
        return ApiGenerator.create(LoginApi.class).unbindDigitalMobileByCard(config);
    }

    /**
     * 根据新手机验证码解绑旧手机
     * @param newMobile  新手机号
     * @param smsCode   新手机验证码
     */
    public static Observable<String> unbindDigitalMobileByMobile(String newMobile, String smsCode) {
        // Only the new mobile and its SMS code are sent.
        ComRequestConfig config = new ComRequestConfig()
                .setBodyParam("digitalMobile", newMobile)
                .setBodyParam("smsCode", smsCode);
        return ApiGenerator.create(LoginApi.class).unbindDigitalMobileByMobile(config);
    }

    /**
     * 无登录态获取token
     * @param gspUsername   工号
     */
    public static Observable<String> getTokenByEmpNo(String gspUsername) {

        // The default host is replaced by the H5 third-party host. The H5 token and the employee
        // number go in headers, so this GET carries no body parameters. The response is read with
        // the converter set by setJsonConvert.
        String url =  HostManagerUtil.getHostH5ThirdPartHost();
        ComRequestConfig config = new ComRequestConfig()
                .setHost(url)
                .setHeaders("token", H5TokenManager.getToken())
                .setHeaders("gsp-username",gspUsername)
                .setJsonConvert(new XiaoGeServiceJsonConvertImpl());
        return ApiGenerator.create(LoginApi.class).getTokenByEmpNo(config);
    }


    /**
     * 根据手机号获取userId
     * @param mobile    手机号
     */
    public static Observable<String> getUserIdByMobile(String mobile) {
        // Uses the same host, token header and converter as getTokenByEmpNo, but the mobile goes
        // in the body.
        String url =  HostManagerUtil.getHostH5ThirdPartHost();
        ComRequestConfig config = new ComRequestConfig()
                .setHost(url)
                .setHeaders("token", H5TokenManager.getToken())
                .setBodyParam("mobile", mobile)
                .setJsonConvert(new XiaoGeServiceJsonConvertImpl());
        return ApiGenerator.create(LoginApi.class).getUserIdByMobile(config);
    }
}
