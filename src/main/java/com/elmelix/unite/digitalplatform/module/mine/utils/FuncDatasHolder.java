/*
 * Builds the two-level help and feedback menu as CommFuncsContainer objects from the static id and
 * title tables. pushCommFuncsDatas turns a level id into the container for that level, with one
 * HelpAndFeedbackModel child per table row. popCommFuncsContainer turns a second-level id back
 * into the top-level container. The tables are only read here, so each call builds fresh objects
 * and nothing changes between calls. An id that matches no level yields an empty container with
 * empty id, title and child list instead of null.
 */
package com.elmelix.unite.digitalplatform.module.mine.utils;

import android.text.TextUtils;

import com.elmelix.unite.digitalplatform.module.mine.model.CommFuncsContainer;
import com.elmelix.unite.digitalplatform.module.mine.model.HelpAndFeedbackModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用功能模型数据
 */
@Deprecated
public class FuncDatasHolder {

    public static final String ID_COMM_ANSWER = "commAnswer";
    public static final String ID_CONTACT_US = "contactUs";

    public static final String ID_HELP_AND_FEEDBACK = "helpAndFeedback";
    public static final String ID_HELP = "help";
    private static final String ID_FEEDBACK = "feedback";

    public static final String ID_RECORDING_CHECK = "recordingCheck";
    public static final String ID_APP_DOWNLOAD = "appDownload";
    public static final String ID_FUNCS_DESC = "funcs_desc";

    public static final String ID_HARDWARE_PROBLEM = "hardwareProblem";
    public static final String ID_OTHER_ADVICE = "otherAdvice";
    public static final String ID_LOG_UPLOAD = "logUpload";

    private static final String TITLE_HELP_AND_FEEDBACK = "帮助与反馈";
    private static final String TITLE_HELP = "帮助";
    private static final String TITLE_FEEDBACK = "反馈";


    /**
     * Top level: its two row ids, ID_HELP and ID_FEEDBACK, are also the ids pushCommFuncsDatas
     * accepts for the second level, so opening a row leads to the matching table below.
     */
    private static String[][] helpAndFeedback = {
            {ID_HELP , TITLE_HELP},
            {ID_FEEDBACK , TITLE_FEEDBACK},
    };

    private static String[][] help = {
            {ID_RECORDING_CHECK, "录音查询"},
            {ID_APP_DOWNLOAD, "应用下载"},
            {ID_FUNCS_DESC, "功能介绍"},
    };

    private static String[][] feedback = {
            {ID_HARDWARE_PROBLEM, "硬件问题"},
            {ID_OTHER_ADVICE, "其他建议"},
            {ID_LOG_UPLOAD, "日志上传", },
            {ID_CONTACT_US, "请联系我们"},
    };


    /**
     * 添加可扩展功能列表
     * @param id
     */
    public static CommFuncsContainer pushCommFuncsDatas(String id){
        // An empty or null id returns an empty container, and every path of this method returns a
        // non-null container, so callers need no null check.
        if (TextUtils.isEmpty(id)){
            return new CommFuncsContainer("", "", new ArrayList<>());
        }

        // Picks a case by the id's hash code and then confirms with equals, so an id that only
        // shares a hash with a level id breaks out of its case and gets the empty container below.
        switch (id. hashCode ( )) {
            case 1131313275:
                if (id. equals(ID_HELP_AND_FEEDBACK)) {
                    return getFeedbackAndHelpDatas();
                }
                break;
            case 3198785:
                if (id. equals(ID_HELP)) {
                    return getHelpDatas();
                }
                break;
            case -191501435:
                if (id. equals(ID_FEEDBACK)) {
                    return getFeedbackDatas();
                }
                break;
        }

        return new CommFuncsContainer("", "", new ArrayList<>());

    }

    private static CommFuncsContainer getFeedbackAndHelpDatas(){

        // Each row gives the child id s[0] and title s[1], and the list is sized to the row count,
        // so this level gets two children under ID_HELP_AND_FEEDBACK.
        List<HelpAndFeedbackModel> childs = new ArrayList<>(helpAndFeedback.length);

        for (String[] s : helpAndFeedback){
            HelpAndFeedbackModel helpAndFeedbackModel = new HelpAndFeedbackModel(s[0], s[1]);
            childs.add(helpAndFeedbackModel);
        }

        CommFuncsContainer container = new CommFuncsContainer(ID_HELP_AND_FEEDBACK, TITLE_HELP_AND_FEEDBACK, childs);
        return container;

    }

    private static CommFuncsContainer getHelpDatas(){

        List<HelpAndFeedbackModel> childs = new ArrayList<>(help.length);

        for (String[] s : help){
            HelpAndFeedbackModel helpAndFeedbackModel = new HelpAndFeedbackModel(s[0], s[1]);
            childs.add(helpAndFeedbackModel);
        }

        CommFuncsContainer container = new CommFuncsContainer(ID_HELP, TITLE_HELP, childs);
        return container;

    }

    private static CommFuncsContainer getFeedbackDatas(){

        List<HelpAndFeedbackModel> childs = new ArrayList<>(feedback.length);

        for (String[] s : feedback){
            HelpAndFeedbackModel helpAndFeedbackModel = new HelpAndFeedbackModel(s[0], s[1]);
            childs.add(helpAndFeedbackModel);
        }

        CommFuncsContainer container = new CommFuncsContainer(ID_FEEDBACK, TITLE_FEEDBACK, childs);
        return container;

    }

    /**
     * 出栈
     * @param title
     */
    public static CommFuncsContainer popCommFuncsContainer(String title){
        if (TextUtils.isEmpty(title)){
            return new CommFuncsContainer("", "", new ArrayList<>());
        }

        // Both second-level ids lead back to the top level; ID_HELP_AND_FEEDBACK itself has no
        // case, so popping from the top returns the empty container.
        switch (title) {
            case ID_HELP:
                return getFeedbackAndHelpDatas();
            case ID_FEEDBACK:
                return getFeedbackAndHelpDatas();
        }

        return new CommFuncsContainer("", "", new ArrayList<>());
    }


}
