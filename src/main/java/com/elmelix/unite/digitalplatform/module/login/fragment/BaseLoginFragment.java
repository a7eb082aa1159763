/*
 * Base class for login fragments that turns dialog keys from a BaseLoginVM into the matching
 * dialogs. Each dialog passes the user's choice either back to the view model (changePwd,
 * changeEmployeeDeptCode, or resetting loginErrorTime) or to the host activity as a Bundle through
 * eventOccur. The department-code path may first fetch a remote switch before it decides whether
 * to ask the user. All dialogs are built with CustomDialogNew and use the same two button colours,
 * and none of them closes on an outside touch.
 */
package com.elmelix.unite.digitalplatform.module.login.fragment;

import static com.elmelix.unite.digitalplatform.module.login.constant.LoginConstant.LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE;
import static com.elmelix.unite.digitalplatform.module.login.constant.LoginConstant.LOGIN_S_ID_FREEZE;
import static com.elmelix.unite.digitalplatform.module.login.constant.LoginConstant.LOGIN_S_MOBILE_LOCK;
import static com.elmelix.unite.digitalplatform.module.login.constant.LoginConstant.LOGIN_S_PASSWORD_ERROR_TIMES;
import static com.elmelix.unite.digitalplatform.module.login.constant.LoginConstant.LOGIN_S_PASSWORD_OVERDUE;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.FinanceAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.SfPayAppItem;
import com.elmelix.unite.digitalplatform.module.login.AccountUnlockActivity;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.BaseLoginVM;
import com.elmelix.unite.digitalplatform.module.mine.activity.ChangePwdActivity;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 登录相关fragment基类
 */

public abstract class BaseLoginFragment<V extends ViewDataBinding> extends BaseFragment<V> {

    /**
     * 统一对话框弹窗分发
     *
     * @param viewModel
     * @param dialogKey
     */
    public void dialogDispatch(BaseLoginVM viewModel, String dialogKey) {

        // The key is compared against the LoginConstant strings by calling equals on the constant,
        // so a null key matches no branch. Null keys and unknown keys do nothing.
        if (LOGIN_S_ID_FREEZE.equals(dialogKey)) {
            //冻结
            showIdFreezeDailog();

        } else if (LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE.equals(dialogKey)) {
            //切换营业部
            changeEmployeeDeptCode(viewModel);

        } else if (LOGIN_S_PASSWORD_OVERDUE.equals(dialogKey)) {
            //密码过期
            showPwdExpireDateDialog(viewModel);

        } else if (LOGIN_S_PASSWORD_ERROR_TIMES.equals(dialogKey)) {
            //密码错误次数
            showPasswordErrorTimesDialog(viewModel);
        } else if (LOGIN_S_MOBILE_LOCK.equals(dialogKey)) {
            //账号锁定 -- 当前处于待签收或待支付状态
            showUnSignOrUnPayDailog();
        }
    }

    /**
     * 密码错误次数过多提示，确认后跳转忘记密码
     */
    private void showPasswordErrorTimesDialog(final BaseLoginVM baseLoginVM) {
        // The positive button resets the view model's error counter and asks the host activity to
        // open the forget-password page. The negative button only closes the dialog.
        showDialog(getString(R.string.pwd_overdue_title), getString(R.string.pwd_error_times_desc), getString(R.string.pwd_error_times_confirm), getString(R.string.pwd_error_times_cancel), new DialogClickListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Sets the view model's password-error count back to zero before the user moves on
                // to the forget-password page.
                baseLoginVM.loginErrorTime = 0;
                Bundle bundle = new Bundle();
                bundle.putString("page", "pageVId");
                bundle.putString("keyBundleFunctionType", "typeForgetPwd");
                bundle.putBoolean("keyClearData", true);
                // The navigation Bundle is delivered only when the host is a BaseActivity; with
                // any other host the dialog closes and nothing else happens.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).eventOccur(bundle);
                }
            }

            @Override
            public void onNegativeClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Callback for showDialog. It receives the DialogInterface, and each implementation must
     * dismiss the dialog itself, because showDialog's button handlers only forward the click.
     */
    private interface DialogClickListener {
        void onPositiveClick(DialogInterface dialog, int which);

        void onNegativeClick(DialogInterface dialog, int which);
    }

    /**
     * 弹出密码过期信息
     *
     * @param baseLoginVM
     */
    private void showPwdExpireDateDialog(final BaseLoginVM baseLoginVM) {
        // isPwdExpireDate returns a day count for the user. A value of -2 or 0 skips the dialog: a
        // toast is shown and ChangePwdActivity opens at once. Any other value, for example 5, is
        // formatted into pwd_overdue_desc, and the user can choose to change now or later.
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        int expiredDays = UserInfoManager.getInstance().isPwdExpireDate(courierUserInfo.getUsername());
        if (-2 == expiredDays || 0 == expiredDays) {
            ToastUtils.showShort(getActivity(), ResUtil.getString(R.string.pwd_overdue));
            startActivity(new Intent(getActivity(), ChangePwdActivity.class));
        } else {
            final String desc = ResUtil.getString(R.string.pwd_overdue_desc, expiredDays);
            CustomDialogNew dialog = new CustomDialogNew.Builder(getActivity())
                    .setTitle(getString(R.string.pwd_overdue_title))
                    .setMessage(desc)
                    .setCancelable(true)
                    .setPositiveButton(R.string.pwd_overdue_change_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), ChangePwdActivity.class));
                        }
                    })
                    .setNegativeButton(R.string.pwd_overdue_change_next, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // "Change next time" leaves the password as it is and calls changePwd
                            // on the view model with the current account.
                            baseLoginVM.changePwd(baseLoginVM.getAccount());
                        }
                    })
                    .create();
            dialog.getBtnPositive().setTextColor(ResUtil.getColor(R.color.comm_color3_new));
            dialog.getBtnNegative().setTextColor(ResUtil.getColor(R.color.comm_dialog_tv));
            // The dialog ignores outside touches but was built with setCancelable(true), so the
            // back key can still close it without either button's action.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * 修改揽派件员工所属营业部
     * 拉取本地存储中的出发营业部，最后选择的营业部，员工所属营业部
     *
     * @param baseLoginVM
     */
    private void changeEmployeeDeptCode(BaseLoginVM baseLoginVM) {
        // Chooses between three cases. If the cached last selection is non-empty and equals either
        // the forced departure code or the belonging department code, that code is applied
        // directly. For example, last "A" with forced code "A" is applied at once. Otherwise, when
        // both codes are non-empty and differ (for example "A" and "B"), the remote switch
        // decides. When neither condition holds, for example both codes are "A", no call is made
        // at all.
        String lastSelectedNetCode = LoginManager.lastSelectedNetCode;
        DigitalplatformLogUtils.d("changeEmployeeDeptCode---lastSelectedNetCode:" + lastSelectedNetCode);
        CourierUserInfoBean empUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        String netCodeForce = empUserInfo.getNetCodeForce();
        String belongDeptCode = empUserInfo.getBelongDeptCode();
        //优先使用用户缓存的上一次的设置，如果上一次选择的是出发网点、业务所属营业部则直接使用
        if (!StringUtil.isEmpty(lastSelectedNetCode)
                && (lastSelectedNetCode.equals(netCodeForce) || lastSelectedNetCode.equals(belongDeptCode))) {
            changeEmployeeDeptCode(true, lastSelectedNetCode, baseLoginVM);
        }
        //否则需同时判断开关是否开启，以及出发营业部与带属营业部是否不一致
        else if (!StringUtil.isEmpty(netCodeForce) && !StringUtil.isEmpty(belongDeptCode) && !netCodeForce.equals(belongDeptCode)) {
            // Fetches the ops configuration list; its "switchNetCode" entry decides whether the
            // user may pick between the two codes.
            LoginBiz.getOpsConfig()
                    .subscribe(new ConvertObserver<String>() {
                        @Override
                        public void onError(AppDataException e) {
                            // On a network error the change is applied with flag false and an
                            // empty code.
                            changeEmployeeDeptCode(false, "", baseLoginVM);
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onSuccess(String response) {
                            //判断开关情况：1.返回值为空2.[value]=0 则一律按照带属营业部处理；[value]=1 则可以选择带属营业部和出发网点
                            if (TextUtils.isEmpty(response)) {
                                changeEmployeeDeptCode(false, "", baseLoginVM);
                                return;
                            }
                            String value = "";
                            // Scans the parsed list for the first entry titled "switchNetCode"; if
                            // there is none, value stays empty. The value is stored in
                            // UserInfoManager either way.
                            List<DispositionMsgDto> msgDtoList = GsonUtils.json2Array(response, DispositionMsgDto.class);
                            for (DispositionMsgDto msgDto : msgDtoList) {
                                if ("switchNetCode".equals((msgDto.dispositionTitle))) {
                                    value = msgDto.dispositionContent;
                                    break;
                                }
                            }
                            UserInfoManager.getInstance().setSwitceNetCode(value);
                            // Only an exact "1" shows the choice dialog. Any other value,
                            // including empty, takes the same false-and-empty path as an error.
                            if ("1".equals(value)) {
                                showChangeEmpDeptCodeDialog(baseLoginVM);
                            } else {
                                changeEmployeeDeptCode(false, "", baseLoginVM);
                            }
                        }
                    });
        }
    }

    /**
     * 弹出对话框，是否改约营业部
     */
    private void showChangeEmpDeptCodeDialog(final BaseLoginVM baseLoginVM) {
        // The buttons are labelled with the codes themselves: the positive button shows the forced
        // departure code and the negative button shows the belonging department code. Either
        // choice is sent with flag true.
        CourierUserInfoBean empUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        final String netCode = empUserInfo.getNetCodeForce();
        final String belongDeptCode = empUserInfo.getBelongDeptCode();
        CustomDialogNew dialog = new CustomDialogNew.Builder(getActivity())
                .setTitle(R.string.change_employee_deptcode_title)
                .setMessage(R.string.change_employee_deptcode_desc)
                .setPositiveButton(netCode, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //选择出发网点
                        changeEmployeeDeptCode(true, netCode, baseLoginVM);
                    }
                })
                .setNegativeButton(belongDeptCode, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //选择带属营业部
                        changeEmployeeDeptCode(true, belongDeptCode, baseLoginVM);
                    }
                })
                .create();
        dialog.getBtnPositive().setTextColor(getResources().getColor(R.color.comm_color3_new));
        dialog.getBtnNegative().setTextColor(getResources().getColor(R.color.comm_dialog_tv));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 切换员工所属营业部
     *
     * @param flag
     * @param netCode
     */
    private void changeEmployeeDeptCode(final boolean flag, String netCode, BaseLoginVM baseLoginVM) {
        // Reads the account from the view model so that every caller passes the same user name
        // along with the flag and the code.
        String username = baseLoginVM.getAccount();
        baseLoginVM.changeEmployeeDeptCode(flag, netCode, username);
    }

    /**
     * 身份冻结（锁定）
     */
    public void showIdFreezeDailog() {
        // The user info is captured when the dialog is built, so the unlock screen opens with the
        // user name that was current at that moment.
        final CourierUserInfoBean empUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        CustomDialogNew dialog = new CustomDialogNew.Builder(getActivity())
                .setTitle(R.string.user_account_blocked_title)
                .setMessage(R.string.user_account_blocked)
                .setPositiveButton(R.string.user_account_blocked_apply_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountUnlockActivity.launch(getActivity(), empUserInfo.getUsername());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.user_account_blocked_apply_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.getBtnPositive().setTextColor(getResources().getColor(R.color.comm_color3_new));
        dialog.getBtnNegative().setTextColor(getResources().getColor(R.color.comm_dialog_tv));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 提示去签收或支付
     */
    public void showUnSignOrUnPayDailog() {
        // A status of "2" switches the text to the unpaid tips with a pay-now button that launches
        // FinanceAppItem. Any other status keeps the unsigned tips with a sign-now button that
        // launches SfPayAppItem.
        final String statusType = UserInfoManager.getInstance().getCourierUserInfo().getStatusSrc();
        String tips = getString(R.string.dialog_lock_mobile_by_unsign_tips);
        String positiveText = getString(R.string.sign_immediately);
        if ("2".equals(statusType)) {
            tips = getString(R.string.dialog_lock_mobile_by_unpay_tips);
            positiveText = getString(R.string.payment_immediately);
        }
        CustomDialogNew dialog = new CustomDialogNew.Builder(getActivity())
                .showTitle(false)
                .setMessage(tips)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("2".equals(statusType)) {
                            new FinanceAppItem("", null, null, "", "").startApp(getActivity());
                        } else {
                            new SfPayAppItem("", null, null, "", "").startApp(getActivity());
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.login_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.getBtnPositive().setTextColor(getResources().getColor(R.color.comm_color3_new));
        dialog.getBtnNegative().setTextColor(getResources().getColor(R.color.comm_dialog_tv));
        dialog.setCanceledOnTouchOutside(false);
        // Both outside touch and the back key are disabled, so only the two buttons can close this
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shared builder for title, message and two-button dialogs. The clicks are forwarded to the
     * listener without dismissing the dialog, and the same button colours and outside-touch rule
     * are applied as in the other dialogs.
     */
    private void showDialog(String title, String message, String positiveButton, String negativeButton, final DialogClickListener listener) {
        CustomDialogNew dialog = new CustomDialogNew.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClick(dialog, which);
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeClick(dialog, which);
                    }
                })
                .create();
        dialog.getBtnPositive().setTextColor(getResources().getColor(R.color.comm_color3_new));
        dialog.getBtnNegative().setTextColor(getResources().getColor(R.color.comm_dialog_tv));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 用于切换后跳转到页面
     *
     * @param bundle 参数集合
     */
    public void gotoActivitySwitchPage(Bundle bundle) {
        // Forwards the Bundle only when the host is a BaseActivity; with any other host the call
        // does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).eventOccur(bundle);
        }
    }

    public void showToast(String message) {
        ToastUtils.showShort(getActivity(), message);
    }
}
