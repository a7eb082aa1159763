/*
 * Declares the SMS verification-code calls used for registration, each returning an Observable
 * that carries the server's string reply.
 */
package com.elmelix.unite.comuser.business;

import rx.Observable;

public interface RegisterBiz {

    Observable<String> getO2OPriVerifyCode(String cellphone);

    Observable<String> checkVerifyCode(String cellphone, String smsCode);

    Observable<String> getRegisterVerifyCode(String cellphoneNum);
}
