/*
 * Builds a fixed list of account-security menu rows once, when the class loads, and hands that
 * same shared list to every caller; rows with empty content and no arrow sit between the labelled
 * rows, which show an arrow.
 */
package com.elmelix.unite.digitalplatform.module.mine.biz;

import com.elmelix.unite.digitalplatform.module.mine.model.AppFuncModel;

import java.util.ArrayList;
import java.util.List;

public class AccountSecurityBiz {

    private static List<AppFuncModel> appFuncModels = new ArrayList<>();

    static {
        appFuncModels.add(new AppFuncModel("", false));
        appFuncModels.add(new AppFuncModel(FuncType.UPDATE_DIGITAL_MOBILE, true));
        appFuncModels.add(new AppFuncModel(FuncType.UPDATE_PASSWORD, true));
        appFuncModels.add(new AppFuncModel("", false));
        appFuncModels.add(new AppFuncModel(FuncType.MY_PARTNER, true));

    }

    public static List<AppFuncModel> getUserExtras() {
        // Returns the shared list itself rather than a copy, so any change a caller makes to it or
        // to its models is seen by all later callers.
        return appFuncModels;
    }

    public interface FuncType {

        String UPDATE_DIGITAL_MOBILE = "修改手机号码";

        String UPDATE_PASSWORD = "修改密码";

        String MY_PARTNER = "我的伙伴";
    }
}
