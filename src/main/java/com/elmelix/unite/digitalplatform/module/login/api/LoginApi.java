/*
 * Declares the account and login HTTP endpoints. Each method takes a ComRequestConfig holding its
 * parameters and returns the response body as an Observable String. ApiSubscribe on each method
 * gives the path, an optional HTTP method and runOnUiThread = true. LoginBiz builds the configs
 * and gets an implementation from ApiGenerator.create. Methods without a url depend on the caller
 * setting the full URL on the config.
 */
package com.elmelix.unite.digitalplatform.module.login.api;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiSubscribe;

import io.reactivex.Observable;

public interface LoginApi {
    /**
     * Used when the user is not logged in; LoginBiz sends the card id and new password encrypted.
     */
    @ApiSubscribe(runOnUiThread = true, url = "/resource/digitalUser/bindDigitalMobile")
    Observable<String> bindPhoneWithoutLogin(ComRequestConfig config);

    /**
     * Same path as updateDigitalMobile; the two differ only in method name.
     */
    @ApiSubscribe(runOnUiThread = true, url = "/resource/digitalUser/updateDigitalMobile")
    Observable<String> bindPhoneWithLogin(ComRequestConfig config);

    @ApiSubscribe(runOnUiThread = true, url = "/resource/res/changePwd")
    Observable<String> changePwd(ComRequestConfig config);

    @ApiSubscribe(runOnUiThread = true, url = "/resource/fxd/getSmsCode")
    Observable<String> getSmsCode(ComRequestConfig config);

    @ApiSubscribe(runOnUiThread = true, url = "/resource/digitalUser/checkSmsCode")
    Observable<String> checkSmsCode(ComRequestConfig config);

    @ApiSubscribe(runOnUiThread = true, url = "/resource/digitalUser/checkIdentity")
    Observable<String> checkIdentity(ComRequestConfig config);

    /**
     * LoginBiz sends the same three body keys here as for bindPhoneWithLogin.
     */
    @ApiSubscribe(runOnUiThread = true, url = "/resource/digitalUser/updateDigitalMobile")
    Observable<String> updateDigitalMobile(ComRequestConfig config);

    @ApiSubscribe(runOnUiThread = true, url = "/resource/digitalUser/findCity")
    Observable<String> findCity(ComRequestConfig config);

    @ApiSubscribe(runOnUiThread = true, url = "/express/deliveryService/changeEmployeeDeptCode")
    Observable<String> changeEmployeeDeptCode(ComRequestConfig config);

    /**
     * This declares no url. LoginBiz.getOpsConfig and getSwitchNetCodeConfig set the full URL on the config.
     */
    @ApiSubscribe(runOnUiThread = true)
    Observable<String> getOpsConfig(ComRequestConfig config);

    /**
     * No url is declared; LoginBiz.unlockAccount supplies the full URL through setUrl.
     */
    @ApiSubscribe(runOnUiThread = true)
    Observable<String> unlockAccount(ComRequestConfig config);

    @ApiSubscribe(runOnUiThread = true,url = "/resource/digitalUser/resetPwd")
    Observable<String> updatePwd(ComRequestConfig config);

    /**
     * LoginBiz sends the department code under the body key deptCode.
     */
    @ApiSubscribe(runOnUiThread = true, url = "/resource/dept/getByDeptCode")
    Observable<String> getByDeptCode(ComRequestConfig config);

    /**
     * 根据卡号解绑旧手机
     */
    @ApiSubscribe(runOnUiThread = true, url = "/resource/digitalUser/unbindDigitalMobileByCard")
    Observable<String> unbindDigitalMobileByCard(ComRequestConfig config);

    /**
     * 根据新手机号验证码解绑旧手机
     */
    @ApiSubscribe(runOnUiThread = true, url = "/resource/digitalUser/unbindDigitalMobileByMobile")
    Observable<String> unbindDigitalMobileByMobile(ComRequestConfig config);

    /**
     * 无登录态获取token
     */
    @ApiSubscribe(method = "GET" ,runOnUiThread = true, url = "/gsp/im/user/getTokenByEmpNo")
    Observable<String> getTokenByEmpNo(ComRequestConfig config);


    /**
     * Declared as GET, like getTokenByEmpNo.
     */
    @ApiSubscribe(method = "GET", runOnUiThread = true, url = "/gsp/applicationServer/loginPrompt")
    Observable<String> loginPrompt(ComRequestConfig config);

    /**
     * No HTTP method is given, unlike the GET methods above; LoginBiz replaces the host and adds a
     * token header for this call.
     */
    @ApiSubscribe(runOnUiThread = true, url = "/gsp/im/user/getUserIdByMobile")
    Observable<String> getUserIdByMobile(ComRequestConfig config);
}
