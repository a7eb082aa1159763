/*
 * Handles a push message about signing or payment. For a supported dialog type, it either shows a
 * TipsDialog on the given activity or saves the message in the Room table for the current
 * employee. It saves instead of showing when that activity is not one of the app's own screens, or
 * is the login screen. Showing the dialog first deletes the matching saved rows. In a signing
 * dialog, the buttons report the choice through SignCallbackBiz, and the sign-now choice also
 * starts the SfPayAppItem screen.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.app.Activity;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.SignPayPushBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.message.biz.SignCallbackBiz;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.SfPayAppItem;
import com.elmelix.unite.digitalplatform.widget.dialog.TipsDialog;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.unite.updatemodule.util.DateUtils;

public class SignPayTipsUtils {
    //登录注册界面
    private static final String LOGINREGISTER = "com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity";

    /**
     * Returns true on every path, including a null activity or an unsupported type. The result
     * therefore says nothing about whether a dialog was shown or a row was saved.
     */
    public static boolean showSignPayTisp(final Activity activity, String dialogType, String dialogTitle,
                                          String dialogMsg, String pushSystemMessageType) {
        if (activity == null || activity.getClass() == null) {
            return true;
        } else {
            PushLogUtils.d("####SignPay: customDesc type:" + dialogType);
            String title;
            // An empty title is replaced by the default tips string, and this resolved title is
            // also the one that gets stored.
            if (StringUtil.isEmpty(dialogTitle)) {
                title = ResUtil.getString(R.string.dialog_task_main_tips);
            } else {
                title = dialogTitle;
            }
            String rightDescripter;
            String leftDescripter;
            // Type "2" is a single-button notice with an empty right label. Type "1" offers
            // sign-later and sign-now buttons. Any other type returns at once, without showing or
            // storing anything.
            if ("2".equals(dialogType)) {
                leftDescripter = ResUtil.getString(R.string.pay_ok);
                rightDescripter = "";
            } else if ("1".equals(dialogType)) {
                leftDescripter = ResUtil.getString(R.string.sign_next);
                rightDescripter = ResUtil.getString(R.string.sign_immediately2);
            } else {
                return true;
            }
            PushLogUtils.d("####SignPay: activity:" + activity.getClass().getName() + "  package:" + activity.getPackageName());
            // Read before the branch because both the delete and the insert are keyed on this
            // employee number.
            String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
            // Only an activity whose package and class names contain "com.elmelix", and which is not
            // the login screen, gets the dialog. Otherwise the message is stored for the current
            // employee number.
            if (activity.getPackageName().contains("com.elmelix") &&
                    activity.getClass().getName().contains("com.elmelix")
                    && !activity.getClass().getName().equals(LOGINREGISTER)) {
                PushLogUtils.d("####SignPay: delete db");
                //删除数据并提醒
                LocalStoreHelper.getInstance().getRoomDB().getSignPayPushDao().
                        deleteMessageByEmpNumAndPushSystemMessageType(pushSystemMessageType, dialogType, empNum);
                final SignCallbackBiz signCallbackBiz = new SignCallbackBiz();
                final TipsDialog callTipsDialog = new TipsDialog.Builder(activity).
                        setLeftDescripter(leftDescripter)
                        .setRightDescripter(rightDescripter)
                        .setMessage(dialogMsg)
                        .setTitle(title)
                        .create();
                callTipsDialog.setClickListener(new TipsDialog.ClickListener() {
                    @Override
                    public void leftClick() {
                        if (callTipsDialog.isShowing()) callTipsDialog.dismiss();
                        // For type "2", the left button only dismisses the dialog.
                        if ("1".equals(dialogType)) {
                            //如果是签单弹窗，则点接下来签 会将数据发送到后台
                            signCallbackBiz.signCallback("NEXT_SIGN");
                        }
                    }

                    @Override
                    public void rightClick() {
                        if (callTipsDialog.isShowing()) callTipsDialog.dismiss();
                        // The sign request is sent before the app item is started. For type "2"
                        // this button has an empty label and only dismisses the dialog.
                        if ("1".equals(dialogType)) {
                            //点立即签订合同，将数据发送到后台并且启动电子签单
                            signCallbackBiz.signCallback("SIGN");
                            SfPayAppItem mSfPayAppItem = new SfPayAppItem("", null, null, "", "");
                            mSfPayAppItem.startApp(activity);
                        }
                    }
                });
                // A finishing activity cannot host a dialog, so the dialog is skipped and only a
                // log line is written.
                if (activity != null && !activity.isFinishing() && !callTipsDialog.isShowing()) {
                    callTipsDialog.show();
                } else {
                    PushLogUtils.d("####SignPay: can not show dialog!");
                }
                return true;
            } else {
                PushLogUtils.d("####SignPay: add db");
                //增加数据
                SignPayPushBean mSignPayPushBean = new SignPayPushBean(IDUtils.getUUID(), dialogType, pushSystemMessageType, title, dialogMsg,
                        empNum, DateUtils.getDateTime());
                LocalStoreHelper.getInstance().getRoomDB().getSignPayPushDao().insertItem(mSignPayPushBean);
            }
        }
        return true;
    }

    private static boolean checkIdss(Activity activity) {
        boolean isIdss = false;
        if(activity != null){
            String className = activity.getClass().getName();
            isIdss = className.contains("com.sfsgs.idss.SettingActivity");
        }
        return isIdss;
    }
}
