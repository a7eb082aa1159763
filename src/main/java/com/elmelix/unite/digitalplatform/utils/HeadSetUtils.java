/*
 * Checks whether the app may change the sound settings, and reads the audio output state used for
 * volume handling. checkNotificationPermission asks NotificationManager whether notification
 * policy access has been granted. When it has not, and the system settings screen for that access
 * exists, it can show a TipsDialog whose right button opens that screen; the outcome goes to a
 * ButtonClickListener. getheadsetStatus inspects AudioManager and the default BluetoothAdapter to
 * tell a wired headset, a Bluetooth headset or neither apart. The two volume helpers turn a
 * current and maximum volume into a scaled step or a percent string.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.dialog.TipsDialog;

import java.text.NumberFormat;

public class HeadSetUtils {

    public class VoiceModifyType{
        public static final int TYPE_NONE = 0;
        public static final int TYPE_RING = 1;
        public static final int TYPE_MUSIC = 2;
        public static final int TYPE_MUSIC_RING = 3;
    }

    /**
     * Receives true when the user chooses to open the settings screen. Receives false when the
     * user declines, or when access is already granted.
     */
    public interface ButtonClickListener {
        void isPositive(boolean isPosition);
    }

    /**
     * 检查是否需要授权修改音量
     *
     * @return 0无权限需要授权（按需弹框）， 2无权限也无法授权， 3已有权限
     */
    public static int checkNotificationPermission(final Context context) {
        // Passes no listener and asks for the dialog to be shown when access is missing.
        return checkNotificationPermission(context, null, true);
    }

    public static int checkNotificationPermission(Context context,
                                                  ButtonClickListener listener) {
        // Passes the listener but never shows the dialog. The listener is therefore called only
        // when access is already granted, with false, and a 0 result leaves the prompting to the
        // caller.
        return checkNotificationPermission(context , listener,false);
    }

    public static int checkNotificationPermission(Context context,
                                                  ButtonClickListener listener,
                                                  boolean isNeedShowDialog) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Below Android M there is no policy access to grant, so that case goes straight to the
        // granted result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !manager.isNotificationPolicyAccessGranted()) {
            DigitalplatformLogUtils.d("initMediaVolume Build VersionCodes" + Build.VERSION.SDK_INT);
            // A result of 0 needs a settings screen the user can reach. Without one the result is
            // 2 and no dialog is shown.
            if(ApplicationUtils.isActionInstalled(context, android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)){
                if(isNeedShowDialog)
                showNewDialog(context, listener); //dialog:打开通知设置
                return 0;
            }
            return 2;
        }
        // Reached when access is granted or the SDK is older than M. The listener gets false
        // because no settings screen was opened.
        if(listener != null) {
            listener.isPositive(false);
        }
        return 3;
    }

    /**
     * Each button dismisses the dialog first. The right one then reports true and starts the
     * policy access settings screen from the given context.
     */
    private static void showNewDialog(final Context activity,final ButtonClickListener listener) {
        final TipsDialog headSetDialog = new TipsDialog.Builder(activity)
                .setLeftDescripter(activity.getString(R.string.voice_dialog_left_txt))
                .setRightDescripter(activity.getString(R.string.voice_dialog_right_txt))
                .setMessage(activity.getString(R.string.voice_dialog_msg))
                .create();
        headSetDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (headSetDialog.isShowing()) headSetDialog.dismiss();
                if(listener != null){
                    listener.isPositive(false);
                }
            }

            @Override
            public void rightClick() {
                if (headSetDialog.isShowing()) headSetDialog.dismiss();
                if(listener != null){
                    listener.isPositive(true);
                }
                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                activity.startActivity(intent);
            }
        });
        if (!headSetDialog.isShowing())headSetDialog.show();
    }

    private static void showDialog(final Context context, final ButtonClickListener listener) {

        CustomDialogNew cdn = new CustomDialogNew.Builder(context)
                .setTitle(ResUtil.getString(R.string.pwd_overdue_title))
                .setMessage(R.string.voice_dialog_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.voice_dialog_right_txt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(listener != null){
                            listener.isPositive(true);
                        }
                        dialog.dismiss();
                        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.voice_dialog_left_txt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(listener != null){
                            listener.isPositive(false);
                        }
                        dialog.dismiss();
                    }
                })
                .create();
        cdn.getBtnPositive().setTextColor(ResUtil.getColor(R.color.comm_color3_new));
        cdn.getBtnNegative().setTextColor(ResUtil.getColor(R.color.comm_dialog_tv));
        cdn.setCanceledOnTouchOutside(false);
        cdn.show();
    }

    public static int getheadsetStatus(AudioManager mAudioManager) {

        int status = 0;
        //判断耳机状态 0 无AudioManager  1 有线  2 蓝牙  -1 不支持蓝牙  -2 蓝牙耳机未连接
        if (null == mAudioManager) {
            return status;
        }
        // A wired headset is checked first, so it wins over any connected Bluetooth device.
        if (mAudioManager.isWiredHeadsetOn()) {
            status = 1;
            return status;
        }

        // 设备是否支持蓝牙
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, which gives -1.
        if (bluetoothAdapter == null) {
            return -1;
        }

        // 蓝牙是否已开启
        if (bluetoothAdapter.isEnabled()) {
            // 蓝牙耳机是否连接
            int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP); // a2dp的连接状态
            int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET); // headset的连接状态
            int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH); // health的连接状态

            // Any profile found connected stores STATE_CONNECTED here, so only the test against -1
            // below matters. The A2DP, headset, health order decides which profile is checked
            // first.
            int isBluetoothHeadset = -1; // 是否有连接蓝牙耳机
            // 对于传统的双声道或立体声耳机来说，使用的是a2dp协议，
            // 对于通话耳机来说，使用的是headset协议
            // 检测耳机是否已经连接
            if (a2dp == BluetoothHeadset.STATE_CONNECTED) {
                // 已经连接a2dp协议
                isBluetoothHeadset = a2dp;
            } else if (headset == BluetoothHeadset.STATE_CONNECTED) {
                // 已经连接headset协议
                isBluetoothHeadset = headset;
            } else if (health == BluetoothHeadset.STATE_CONNECTED) {
                // 已经连接health协议
                isBluetoothHeadset = health;
            }
            if (isBluetoothHeadset != -1) {
                status = 2;
            } else {
                status = -2;
            }
        } else {
                // Bluetooth switched off reports the same -2 as an enabled adapter with no
                // connected profile.
                status = -2;
            }
        return status;
    }

    public static int getVoicePercentage(float maxVoice,float range,float curVoice){
        // Scales the current volume into range steps and rounds. For example, max 15, range 100
        // and current 7 give round(46.67) = 47.
        int result = Math.round(range * (curVoice/maxVoice));
        // A nonzero volume never maps to 0. For example, max 15, range 5 and current 1 give
        // round(0.33) = 0, which is raised to 1.
        result = result == 0 && curVoice > 0 ? 1 :result;
        return result;
    }

    public static String getCurrenVoicePercent(float maxVoice, float curVoice) {
        // Uses the default locale's percent format, which multiplies by 100 and shows no fraction
        // digits by default. For example, max 15 and current 7 give about "47%".
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(0);
        return nf.format(curVoice/maxVoice);
    }

}
