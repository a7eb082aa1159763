/*
 * Joins the courier's employee number, full name and current language into a
 * userNumber=…&fullName=…&language=… string; with a null user bean the builder stays empty.
 */
package com.elmelix.unite.comuser.transfer;

import android.app.Activity;

import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.utils.LanguageUtil;

public class SignRulesTransfer {

    /**
     * 拼接签章规则参数
     *
     * @param activity           界面
     * @param courierUserBean    用户实体
     * @param REQ_SIGN_RULE_CODE 请求码
     */
    public static void signRules(Activity activity, CourierUserInfoBean courierUserBean, int REQ_SIGN_RULE_CODE) {
        StringBuilder builder = new StringBuilder();
        if (courierUserBean != null) {
            // Values are appended without URL encoding, and a null field appears as the text null.
            builder.append("userNumber=").append(courierUserBean.getEmpNum()).append("&")
                    .append("fullName=").append(courierUserBean.getFullName()).append("&")
                    .append("language=").append(LanguageUtil.getCurrLanguage());
        }
    }
}
