/*
 * Implements the password-recovery business interface by passing every call unchanged to a
 * FindPwdModelImpl that it creates itself. Callers get the model's Observable back, so no request
 * is sent until they subscribe to it.
 */
package com.elmelix.unite.comuser.business.impl;

import com.elmelix.unite.comuser.business.FindPwdBiz;
import com.elmelix.unite.comuser.model.FindPwdModel;
import com.elmelix.unite.comuser.model.impl.FindPwdModelImpl;

import rx.Observable;

public class FindPwdBizImpl implements FindPwdBiz {

    /**
     * Each instance creates its own model, but the model keeps no instance state, so any number of
     * these objects behave the same.
     */
    private FindPwdModel findPwdModel = new FindPwdModelImpl();

    @Override
    public Observable<String> getVerifyCode(String phone, String functionType, String appType) {
        return findPwdModel.getVerifyCode(phone, functionType, appType);
    }

    @Override
    public Observable<String> checkVerifyCode(String phone, String functionType, String appType, String smsCode) {
        return findPwdModel.checkVerifyCode(phone, functionType, appType, smsCode);
    }

    @Override
    public Observable<String> bindPhone(String idCard, String phone, String smsCode, String oldPassword) {
        // The fourth argument is named oldPassword here, but it goes into the model's newPassword
        // parameter and is sent in the request as the "newPwd" field.
        return findPwdModel.bindPhone(idCard, phone, smsCode, oldPassword);
    }

    @Override
    public Observable<String> updatePwdByOldPwd(String oldPassword, String newPassword) {
        return findPwdModel.updatePwdByOldPwd(oldPassword, newPassword);
    }
}
