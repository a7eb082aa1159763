/*
 * Declares the business calls for recovering or changing a password: requesting and checking an
 * SMS code, binding a phone, and changing the password using the old one. Each call returns an
 * Observable of the server's reply text.
 */
package com.elmelix.unite.comuser.business;

import rx.Observable;

public interface FindPwdBiz {


    Observable<String> getVerifyCode(String phone, String functionType, String appType);

    Observable<String> checkVerifyCode(String phone, String functionType, String appType, String smsCode);

    Observable<String> bindPhone(String idCard, String phone,String smsCode, String oldPassword);

    public Observable<String> updatePwdByOldPwd(String oldPassword, String newPassword);
}
