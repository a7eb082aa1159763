/*
 * Builds the settings menu rows from the labels in FuncItem, creating a new list and new models on
 * each call, so callers may change the result freely; the no-argument constructor leaves the arrow
 * and unread flags false.
 */
package com.elmelix.unite.digitalplatform.module.mine.biz;

import com.elmelix.unite.digitalplatform.module.mine.model.AppFuncModel;

import java.util.ArrayList;
import java.util.List;

public class SettingsBiz {

    public static List<AppFuncModel> getUserExtras() {
        List<AppFuncModel> tmp = new ArrayList<>();
        // Rows come out in the order of funcNames: general, account security, then about.
        for (int i = 0, iMax = FuncItem.funcNames.length; i < iMax; i++) {
            AppFuncModel item = new AppFuncModel();
            item.setContent(FuncItem.funcNames[i]);
            tmp.add(item);
        }
        return tmp;
    }

    public interface FuncType {

        String COMMON_FUNCS = "通用";

        String ACCOUNT_SECURITY = "账号与安全";

        String ABOUT_APP = "关于丰源";
    }

    public static class FuncItem {

        /**
         * Adding a label here adds a settings row, and its position sets the row's order.
         */
        static final String[] funcNames = {FuncType.COMMON_FUNCS, FuncType.ACCOUNT_SECURITY, FuncType.ABOUT_APP};

    }
}
