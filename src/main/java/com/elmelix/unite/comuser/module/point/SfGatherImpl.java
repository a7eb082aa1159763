/*
 * Supplies the analytics ISfGather hooks: the common event fields come from SfGatherHelper and the
 * employee number comes from the current user info.
 */
package com.elmelix.unite.comuser.module.point;

import android.text.TextUtils;

import com.elmelix.unite.business.analytics.ISfGather;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.util.Map;

public class SfGatherImpl implements ISfGather {
    @Override
    public Map<String, String> generateSimpleSegmentation() {
        return SfGatherHelper.generateSimpleSegmentation();
    }

    @Override
    public String getEmpNum() {
        // Falls back to the last login name when the employee number is empty. Returns "" rather
        // than null when both are empty.
        String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        if(TextUtils.isEmpty(empNum)){
            empNum = UserInfoManager.getInstance().getLastLoginUserName();
        }
        return TextUtils.isEmpty(empNum) ? "" : empNum;
    }
}
