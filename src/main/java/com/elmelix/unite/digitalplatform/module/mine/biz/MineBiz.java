/*
 * Holds the static row list for the main mine menu and lets callers flag a row as unread, matched
 * by its exact label, before they get the list back. It also returns the current courier's
 * feedback-type messages from the local database as LiveData. The list is built once and shared,
 * so an unread flag set by one call stays until a later call with the same label changes it.
 */
package com.elmelix.unite.digitalplatform.module.mine.biz;

import android.arch.lifecycle.LiveData;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.mine.model.AppFuncModel;

import java.util.ArrayList;
import java.util.List;

public class MineBiz {

    private static List<AppFuncModel> appFuncModels = new ArrayList<>();

    static {
        appFuncModels.add(new AppFuncModel("", false));
        appFuncModels.add(new AppFuncModel(FuncType.SYNC, false));
        appFuncModels.add(new AppFuncModel("", false));
        appFuncModels.add(new AppFuncModel(FuncType.ID_FUNCS_DESC, true));
        appFuncModels.add(new AppFuncModel(FuncType.COMMON_FUNCS, true));
        appFuncModels.add(new AppFuncModel(FuncType.HELP_FEEDBACK, true));
        appFuncModels.add(new AppFuncModel(FuncType.ACCOUNT_SECURITY, true));
        appFuncModels.add(new AppFuncModel("", false));
        appFuncModels.add(new AppFuncModel(FuncType.ONEKEY_UPLOAD, false));
    }

    /**
     * Sets the unread flag on each row whose content equals content, and leaves every other row's
     * flag as it was. An empty content changes nothing, so the rows with empty content are never
     * matched. For example, getUserExtras(HELP_FEEDBACK, true) flags only the help-and-feedback
     * row.
     */
    public static List<AppFuncModel> getUserExtras(String content, boolean unRead) {
        for (AppFuncModel model : appFuncModels) {
            if (!StringUtils.isEmpty(content) && content.equals(model.getContent())) {
                model.setUnRead(unRead);
            }
        }
        // Returns the same shared list on every call, not a copy.
        return appFuncModels;
    }

    /**
     * Filters the stored sub-messages by the feedback push type and the logged-in user's employee
     * number, and returns them wrapped in LiveData for observers.
     */
    public static LiveData<List<SubSystemMessageBean>> queryFeedbackMessageBeans() {
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao().
                queryPDMessagesByMessageTypeLiveData(MainSystemMessageBean.PushType.TYPE_FEEDBACK, UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
    }

    public interface FuncType {

        String SYNC = "同步丰小哥";

        String ID_FUNCS_DESC = "功能介绍";

        String COMMON_FUNCS = "通用";

        String HELP_FEEDBACK = "帮助与反馈";

        String ACCOUNT_SECURITY = "账号与安全";

        String ONEKEY_UPLOAD = "一键上传日志";

    }
}
