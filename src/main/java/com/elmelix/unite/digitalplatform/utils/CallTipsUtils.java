/*
 * Decides whether the floating call-tips view may be shown, records the answer through
 * UserInfoManager.setCallTipsVisible, and helps the user grant the draw-over-other-apps
 * permission. Only devices whose Build.MODEL matches one of four literal names are checked, and
 * all others get visibility false. The FIRST_AUTH_OVERLAY preference marks that a full check has
 * run: later initial checks only refresh an already-visible flag, while a non-initial call always
 * re-runs the full check. Settings screens are opened with HomeActivity.REQUEST_CODE_FLOATVIEW, so
 * the outcome returns to the calling activity's onActivityResult.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.widget.dialog.TipsDialog;

public class CallTipsUtils {

    public final static String FIRST_AUTH_OVERLAY = "FIRST_AUTH_OVERLAY";
    public static void checkOverLayPermission(final Activity activity, boolean isInitial){
        
        //只有HHT7A、HHT7B系列巴枪检查悬浮窗权限，没有权限时弹框提示或跳转授权界面
        if(checkAuthModel()){
            // Re-check path: when isInitial is true and the first check has already run, a visible
            // flag is replaced by the current permission state, but a false flag stays false and
            // no prompt is shown.
            if(isInitial && SharePreferencesUtil.getBoolean(activity, FIRST_AUTH_OVERLAY)){
                if(UserInfoManager.getInstance().getCallTipsVisible()){
                    UserInfoManager.getInstance().setCallTipsVisible(getOverLayPermission(activity));
                }
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(activity)) {
                        if(isInitial){
                            showNewDialog(activity);
                        }else{
                            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + activity.getPackageName())), HomeActivity.REQUEST_CODE_FLOATVIEW);
                        }
                        // Visibility is set false right away; granting the permission in settings
                        // does not change it here, since that result only comes back through
                        // onActivityResult.
                        UserInfoManager.getInstance().setCallTipsVisible(false);
                    }else{
                        UserInfoManager.getInstance().setCallTipsVisible(true);
                    }
                }else{
                    // Before API 23 the overlay permission is granted at install time, so no
                    // runtime check is made.
                    UserInfoManager.getInstance().setCallTipsVisible(true);
                }
                // Written on every full check, including when the permission is still missing, so
                // the next initial call takes the re-check path.
                SharePreferencesUtil.putBoolean(activity,FIRST_AUTH_OVERLAY,true);
            }
        }else{
            UserInfoManager.getInstance().setCallTipsVisible(false);
            DigitalplatformLogUtils.d("checkOverLayPermission："+"非HHT7A、HHT7B巴枪悬浮窗权限不开启");
        }
    }
    /**
     * Returns the runtime overlay permission on API 23 and above, and true on older releases.
     */
    public static boolean getOverLayPermission(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }else{
            return true;
        }
    }

    //悬浮窗提示框
    private static void showNewDialog(final Activity activity){
        final TipsDialog callTipsDialog = new TipsDialog.Builder(activity).setLeftDescripter(activity.getString(R.string.comm_no))
                .setRightDescripter(activity.getString(R.string.comm_yes))
                .setMessage(activity.getString(R.string.call_tips_dialog_msg)).create();
        callTipsDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                // Declining only shows a toast; the caller has already set visibility false.
                if (callTipsDialog.isShowing()) {
                    callTipsDialog.dismiss();
                }
                ToastUtils.showLong(activity, ResUtil.getString(R.string.call_tips_auth_fail2));
            }

            @Override
            public void rightClick() {
                if (callTipsDialog.isShowing()) {
                    callTipsDialog.dismiss();
                }
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, HomeActivity.REQUEST_CODE_FLOATVIEW);
            }
        });
        if (!callTipsDialog.isShowing()) {
            callTipsDialog.show();
        }
    }
    /**
     * Same prompt as showNewDialog, but built with CustomDialogNew, which the back key and an
     * outside touch cannot cancel, so the user must pick one of the two buttons.
     */
    private static void showDialog(final Activity context){
        CustomDialogNew dialog = new CustomDialogNew.Builder(context).setTitle(ResUtil.getString(R.string.pwd_overdue_title)).
                setMessage(R.string.call_tips_dialog_msg).setCancelable(false).setPositiveButton(R.string.comm_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface,int which) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                        context.startActivityForResult(intent, HomeActivity.REQUEST_CODE_FLOATVIEW);
                    }
                }).setNegativeButton(R.string.comm_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.getBtnPositive().setTextColor(ResUtil.getColor(R.color.comm_color3_new));
        dialog.getBtnNegative().setTextColor(ResUtil.getColor(R.color.comm_dialog_tv));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Exact, case-sensitive comparison against four model names; any other model, including one
     * that only starts with one of them, returns false.
     */
    public static boolean checkAuthModel(){
        String model = android.os.Build.MODEL;
        if(model.equals("HHT7A") ||
                model.equals("HHT7B") ||
                model.equals("HHT7AS") ||
                model.equals("HHT7BS") ){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns true while the keyguard restricts input, and also when the service lookup or call
     * fails, so an error is treated as locked.
     */
    public static boolean checkScreenLock(Context context) {
        try {
            KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return mKeyguardManager.inKeyguardRestrictedInputMode();
        }catch (Exception e){
            return true;
        }
    }
}
