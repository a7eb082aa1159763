/*
 * Declares the server calls behind password recovery: user-existence check, SMS code request and
 * check, phone binding, identity check and password change. Each call is exposed as an Observable
 * of the reply text.
 */
package com.elmelix.unite.comuser.model;

import rx.Observable;

public interface FindPwdModel {

    Observable<String> checkUserIsNotExist(String cellphone);

    Observable<String> getVerifyCode(String phone, String functionType, String appType);

    Observable<String> checkVerifyCode(String phone, String functionType, String appType, String smsCode);

    Observable<String> bindPhone(String idCard, String phone, String smsCode, String newPwd);

    Observable<String> updatePwdByOldPwd(String oldPassword, String NewPassword);

    Observable<String> verifyID(String idCard, String checkType);
}
