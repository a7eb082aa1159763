/*
 * Asks for Android runtime permissions for an Activity and reports the outcome through an
 * OnPermissionResult callback. requestPermissions must run first: it stores the permissions,
 * request code and callback in instance fields that the other methods read. Permissions already
 * granted are reported at once. Denied ones go to the system request dialog, and the callback
 * fires only from this class's onRequestPermissionsResult. requestPermissionsAgain re-checks the
 * same set and, instead of asking again, shows a tips dialog whose button opens a settings screen
 * chosen by device brand. A granted RECORD_AUDIO is confirmed by a short test recording.
 */
package com.elmelix.next.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.elmelix.unite.digitalplatform.widget.dialog.PermisstionTipsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Lets the API 23 permission calls compile. checkSDK guards them at runtime before any is made.
 */
@TargetApi(Build.VERSION_CODES.M)
public class PermisstionRequest {

    /**
     * The same eleven permissions that PERMISSION gives labels to.
     */
    public static  String[] ALL = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_CALL_LOG
    };
    /**
     * Maps each permission to the label shown in the tips dialog. Storage, location and phone
     * permissions share labels in pairs, so the dialog deduplicates them. A permission missing
     * from this map gets no label and is left out of the dialog.
     */
    public HashMap<String,String> PERMISSION = new HashMap<String,String>(){
        {
            put(Manifest.permission.CAMERA,"相机");
            put(Manifest.permission.READ_CONTACTS,"通讯录");
            put(Manifest.permission.READ_EXTERNAL_STORAGE,"存储空间");
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE,"存储空间");
            put(Manifest.permission.ACCESS_FINE_LOCATION,"位置信息");
            put(Manifest.permission.ACCESS_COARSE_LOCATION,"位置信息");
            put(Manifest.permission.RECORD_AUDIO,"麦克风");
            put(Manifest.permission.READ_PHONE_STATE,"电话");
            put(Manifest.permission.CALL_PHONE,"电话");
            put(Manifest.permission.SEND_SMS,"短信");
            put(Manifest.permission.READ_CALL_LOG,"通话记录");
        }
    };
    /**
     * Set by initOnPermissionResult and never null after it, because a null callback is replaced
     * with a no-op one.
     */
    private OnPermissionResult callback;
    /**
     * False until the first requestPermissions call; requestPermissionsAgain checks it before
     * reading the stored fields.
     */
    private boolean isInit = false;
    private String[] permissions;
    /**
     * Rebuilt on every check; it holds only the subset of permissions not currently granted.
     */
    private String[] deniedPermissions;
    private String[] rationalePermissions;
    /**
     * Parallel to permissions and sent to the result handlers. It stays empty when a request goes
     * to the system dialog.
     */
    private int[] grantResults;
    private String explainMsg;
    private int requestCode;
    private PermisstionTipsDialog tipsDialog;

    private boolean checkSDK(){
        // Runtime permissions exist from API 23; below that, grants are fixed at install and can
        // only be read.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return true;
        }
        return false;
    }

    /**
     * 申请权限
     *
     * @param context     上下文
     * @param permissions 需要申请的权限
     * @param requestCode 请求code
     * @param explainMsg  权限说明
     * @param callback    回调结果
     */
    public void requestPermissions(@NonNull Context context,@NonNull String[] permissions, int requestCode,String explainMsg, OnPermissionResult callback) {
        // Runs before every other step, so even the empty and unsupported-context paths leave the
        // fields set for requestPermissionsAgain and onRequestPermissionsResult.
        initOnPermissionResult(callback, permissions, requestCode,explainMsg);
        if(permissions.length == 0){
            // With no permissions, grantResults is the empty array set by initOnPermissionResult.
            // onRequestPermissionsResult then builds an empty denied list and calls granted.
            invokeOnRequestPermissionsResult(context, callback);
            return;
        }
        // Any other context type falls through with no request made and no callback.
        if(context instanceof Activity || (Object) context instanceof Fragment){
            if(checkSDK()) {
                deniedPermissions = getDeniedPermissions(context, permissions);
                if (deniedPermissions.length > 0) {
                    rationalePermissions = getRationalePermissions(context, deniedPermissions);
                    invokeRequestPermissions(context,callback);
                } else {
                    // Everything is already granted, so a GRANTED result is made for each
                    // permission. Example: three permissions give {GRANTED, GRANTED, GRANTED}, and
                    // the handler calls granted.
                    grantResults = new int[permissions.length];
                    for(int i = 0;i < grantResults.length;i++){
                        grantResults[i] = PackageManager.PERMISSION_GRANTED;
                    }
                    invokeOnRequestPermissionsResult(context,callback);
                }
            }else{
                // Below API 23 each permission's current check result is reported as it stands,
                // with no prompt.
                grantResults = getPermissionsResults(context,permissions);
                invokeOnRequestPermissionsResult(context,callback);
            }
        }
    }

    public void requestPermissionsAgain(@NonNull Context context){
        if(!isInit){
            // Nothing was requested yet, so there is nothing to re-check; the user is sent to a
            // settings screen.
            toPermissionActivity(context);
            return;
        }
        final OnPermissionResult     callback = this.callback;
        if(permissions.length == 0){
            invokeOnRequestPermissionsResult(context, callback);
            return;
        }
        if(context instanceof Activity || (Object) context instanceof Fragment){
            if(checkSDK()) {
                deniedPermissions = getDeniedPermissions(context, permissions);
                if (deniedPermissions.length > 0) {
                    rationalePermissions = getRationalePermissions(context, deniedPermissions);
                    // Unlike requestPermissions, denied permissions are not sent to the system
                    // dialog again. The tips dialog points the user to settings instead.
                    shouldShowRequestPermissionRationale(context,callback);
                } else {
                    grantResults = new int[permissions.length];
                    for(int i = 0;i < grantResults.length;i++){
                        grantResults[i] = PackageManager.PERMISSION_GRANTED;
                    }
                    invokeOnRequestPermissionsResult(context,callback);
                }
            }else{
                grantResults = getPermissionsResults(context,permissions);
                invokeOnRequestPermissionsResult(context,callback);
            }
        }
    }

    /**
     * Example: {CAMERA, RECORD_AUDIO} with only CAMERA granted gives {RECORD_AUDIO}. The order of
     * the input is kept.
     */
    private String[] getDeniedPermissions(Context context,String[] permissions){
        List<String> deniedList = new ArrayList<>();
        for(String p:permissions){
            if(checkPermission(context,p) != PackageManager.PERMISSION_GRANTED){
                deniedList.add(p);
            }
        }
        return deniedList.toArray(new String[deniedList.size()]);
    }
    private int[] getPermissionsResults(Context context,String[] permissions){
        int[] results = new int[permissions.length];
        for(int i =0;i< results.length;i++){
            results[i] = checkPermission(context,permissions[i]);
        }
        return results;
    }
    /**
     * Keeps the permissions for which the Activity's shouldShowRequestPermissionRationale returns
     * true. Any context other than an Activity or Fragment throws IllegalArgumentException.
     */
    private String[] getRationalePermissions(Context context,String[] permissions){
        List<String> rationalePermissionLst = new ArrayList<>();
        for(String p:permissions){
            if(context instanceof Activity){
                if(((Activity)context).shouldShowRequestPermissionRationale(p)){
                    rationalePermissionLst.add(p);
                }
            }else if((Object) context instanceof Fragment){
                if(((Fragment)(Object)context).shouldShowRequestPermissionRationale(p)){
                    rationalePermissionLst.add(p);
                }
            }else{
                throw new IllegalArgumentException("context 只能是Activity或Fragment");
            }
        }
        return rationalePermissionLst.toArray(new String[rationalePermissionLst.size()]);
    }

    /**
     * Only the denied subset is sent to the system with the stored requestCode. The outcome
     * arrives in the Activity's or Fragment's own onRequestPermissionsResult, not here.
     */
    private void invokeRequestPermissions(Context context,OnPermissionResult callback){
        if(context instanceof Activity)
            ((Activity)context).requestPermissions(deniedPermissions,requestCode);
        else if((Object) context instanceof Fragment){
            ((Fragment)(Object)context).requestPermissions(deniedPermissions,requestCode);
        }
    }


    /**
     * On API 23 and up it calls the Activity's own onRequestPermissionsResult. Below that it uses
     * the ActivityCompat callback if the Activity implements one, and otherwise this class's
     * handler. All of them get the stored requestCode, permissions and grantResults.
     */
    private void invokeOnRequestPermissionsResult(Context context,OnPermissionResult callback){
        if(context instanceof Activity){
            if(checkSDK())
                ((Activity)context).onRequestPermissionsResult(requestCode,permissions,grantResults);
            else if(context instanceof ActivityCompat.OnRequestPermissionsResultCallback)
                ((ActivityCompat.OnRequestPermissionsResultCallback)context).onRequestPermissionsResult(requestCode,permissions,grantResults);
            else
                onRequestPermissionsResult(requestCode,permissions,grantResults);
        }else if((Object) context instanceof Fragment){
            ((Fragment)(Object)context).onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    /**
     * Turns the denied permissions into a deduplicated list of labels. Example:
     * {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA} gives {"存储空间", "相机"}. That list is
     * shown in the tips dialog.
     */
    private void shouldShowRequestPermissionRationale(final Context context,final  OnPermissionResult callback){
        List<String> deniedLst = new ArrayList<>(Arrays.asList(deniedPermissions));
        List<String> showList = new ArrayList<>();
        for(String p:deniedLst){
            String tip = PERMISSION.get(p);
            // Skips permissions that have no label and labels already listed, so paired
            // permissions appear once.
            if(!TextUtils.isEmpty(tip) && !showList.contains(tip)){
                showList.add(tip);
            }
        }
        // The dialog and its click listener are built once per instance. Later calls only replace
        // the list, so the listener's captured context stays the one from the first call.
        if(tipsDialog == null){
            tipsDialog = new PermisstionTipsDialog.Builder(context instanceof Activity?(Activity)context:((Fragment)(Object)context).getActivity())
                    .setPermissionList(showList)
                    .setRightDescripter("去设置授权")
                    .create();
            tipsDialog.setClickListener(new PermisstionTipsDialog.ClickListener() {
                @Override
                public void rightClick() {
                    // The dialog is dismissed before settings open, so it does not stay on screen
                    // behind the settings screen.
                    if(tipsDialog.isShowing()) tipsDialog.dismiss();
                    toPermissionActivity(context);
                }

                @Override
                public void leftClick() {
                }
            });
        }else{
            tipsDialog.updatePermissionList(showList);
        }
        // Showing only when hidden keeps repeated calls from showing it twice.
        if(!tipsDialog.isShowing())
            tipsDialog.show();

    }


    private int checkPermission(Context cxt,String permission){
        // Checks the permission for this process's own pid and uid.
        int result = cxt.checkPermission(permission,Process.myPid(),Process.myUid());
        // A reported RECORD_AUDIO grant is confirmed by actually recording.
        if(Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permission) && result == PackageManager.PERMISSION_GRANTED){
            // A reported RECORD_AUDIO grant is turned into DENIED if the test recording in
            // hasRecordPermission fails.
            result = hasRecordPermission() ? PackageManager.PERMISSION_GRANTED:PackageManager.PERMISSION_DENIED;
        }
        return result;
    }
    /**
     * Converts a result array into a callback. Example: permissions {CAMERA, SEND_SMS} with
     * results {GRANTED, DENIED} call denied(requestCode, [SEND_SMS], false). Holding the class
     * lock serializes it with initOnPermissionResult.
     */
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] results){
        synchronized (PermisstionRequest.class) {
            final OnPermissionResult callback = this.callback;
            if (callback != null) {
                List<String> deniedList = new ArrayList<>();
                if(results.length > 0) {
                    for (int i = 0; i < results.length; i++) {
                        if (results[i] != PackageManager.PERMISSION_GRANTED) {
                            deniedList.add(permissions[i]);
                        }
                    }
                }else{
                    // Empty results mean no grant was reported, so every permission counts as
                    // denied. With an empty permissions array as well, the list is empty and
                    // granted is called.
                    deniedList = Arrays.asList(permissions);
                }
                if (deniedList.size() > 0) {
                    callback.denied(requestCode, deniedList, false);
                } else {
                    callback.granted(requestCode);
                }
            }
        }

    }

    /**
     * Overwrites whatever the previous request stored, so one instance tracks only its latest
     * request.
     */
    private void initOnPermissionResult(OnPermissionResult callback,String[] permissions,int requestCode,String explainMsg){
        synchronized (PermisstionRequest.class) {
            if(callback == null){
                callback = new OnPermissionResult() {
                    @Override
                    public void granted(int requstCode) {

                    }

                    @Override
                    public void denied(int requstCode, List<String> permissions, boolean isLeave) {
                    }
                };
            }
            this.permissions = permissions;
            this.requestCode = requestCode;
            this.explainMsg = explainMsg;
            // Reset to empty so results from an earlier request are never reported for this one.
            grantResults = new int[0];
            this.callback = callback;
            isInit = true;
        }
    }

    /**
     * Check to see if there is audio record permission for application.
     * WORKAROUND: There is no interface for detecting audio record permission through AudioRecord class. Use
     * this as manual check instead.
     */
    @SuppressLint("MissingPermission") /* We catch the exception */
    private boolean hasRecordPermission() {
        // 8000 Hz mono 16-bit PCM, a minimal format for a permission probe.
        final int sampleRate = 8000;
        final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBufferSize = AudioRecord.getMinBufferSize(
                sampleRate, channelConfig, audioFormat);

        // 640 bytes of 16-bit mono audio are 320 samples, which is 40 ms at 8000 Hz.
        byte[] audioDatas = new byte[640];
        AudioRecord audioRecord = null;
        try {
            // An invalid minBufferSize or a refused microphone makes construction or start throw.
            // The catch below reports either case as false.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate,
                    channelConfig, audioFormat, minBufferSize);
            audioRecord.startRecording();       // if refused this may throw a SecurityException
        } catch (Exception e) {
            if (audioRecord != null) {
                // Null when the constructor itself threw, so there is nothing to release.
                audioRecord.release();
            }
            return false;
        }

        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            // if no permission the state will be STOPPED
            audioRecord.stop();
            audioRecord.release();
            return false;
        } else {
            // A grant is confirmed only if real bytes arrive. A read that returns zero or a
            // negative error code means no permission.
            int readSize = audioRecord.read(audioDatas, 0, 640);
            if (readSize <= 0) {
                audioRecord.stop();
                audioRecord.release();
                return false;
            }
            audioRecord.stop();
            // The recorder is stopped and released on every return path after it starts, so the
            // microphone is not left open.
            audioRecord.release();
        }
        return true;
    }

    public void toPermissionActivity(Context context) {
        // The brand is lowercased before matching, so its spelling case does not matter. Brands
        // with no match get the standard app details screen.
        String brand = android.os.Build.BRAND;
        if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
            gotoMiuiPermission(context);
        } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
            gotoMeizuPermission(context);
        } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {
            gotoHuaweiPermission(context);
        } else {
            context.startActivity(getAppDetailSettingIntent(context.getApplicationContext().getPackageName()));
        }
    }

    private void gotoMiuiPermission(Context context) {
        // If the first vendor editor activity does not exist, startActivity throws. The alternate
        // class name is tried next, then the standard app details screen.
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(localIntent);
        } catch (Exception e) {
            try {
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", context.getPackageName());
                context.startActivity(localIntent);
            } catch (Exception e1) { // 否则跳转到应用详情
                context.startActivity(getAppDetailSettingIntent(context.getApplicationContext().getPackageName()));
            }
        }
    }

    private void gotoMeizuPermission(Context context) {
        // A missing vendor activity makes startActivity throw, and the catch falls back to app
        // details.
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.elmelix.next");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(getAppDetailSettingIntent(context.getApplicationContext().getPackageName()));
        }
    }

    private void gotoHuaweiPermission(Context context) {
        try {
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK lets this start even when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(getAppDetailSettingIntent(context.getApplicationContext().getPackageName()));
        }
    }

    /**
     * 获取应用详情页面intent（如果找不到要跳转的界面，也可以先把用户引导到系统设置页面）
     */
    private Intent getAppDetailSettingIntent(String packageName) {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed because toPermissionActivity may be called with a
        // non-Activity context.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Together the two branches cover every API level: 9 and up use the package: URI action,
        // and 8 and below use the older settings activity with the package in an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", packageName, null);
            localIntent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", packageName);
        }
        return localIntent;
    }

    /**
     * Receives the outcome of a request. The only call to denied in this class passes false for
     * isLeave.
     */
    public interface OnPermissionResult {
        void granted(int requstCode);
        void denied(int requstCode,List<String> permission,boolean isLeave);
    }
}
