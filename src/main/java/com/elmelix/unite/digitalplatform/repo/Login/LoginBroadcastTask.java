/*
 * Low-priority post-login task that tells an external location package about the logged-in
 * courier, and uploads the Wi-Fi MAC record when it has changed. execute creates a
 * SysInfoProcessBizImpl, starts the location service and sends the login broadcast. It then runs
 * recordWifiMac, which compares an empCode|mac|deviceNum string with the stored one, uploads only
 * on a difference, and saves the new string after a successful upload. The listener gets onSuccess
 * right after these calls return, while recordWifiMac reports separately through onTaskSuccess or
 * onTaskFailed, possibly later from the Rx callback.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import android.content.Context;
import android.content.Intent;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.DeviceUtil;
import com.elmelix.unite.feedback.utils.UserInfoUtils;

import java.util.Arrays;

import rx.functions.Action1;

public class LoginBroadcastTask extends CustomizeTask {

    /**
     * Created afresh in each execute and used by recordWifiMac and its Rx callbacks to read,
     * upload and save the record.
     */
    private SysInfoProcessBizImpl mSysInfoProcessBiz;

    public LoginBroadcastTask() {
        super(TaskPriority.LOW);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        // Must be assigned before recordWifiMac runs, because that method dereferences it.
        mSysInfoProcessBiz = new SysInfoProcessBizImpl();
        //2-1 发送多个登录相关广播
        sendLoginBroadCast(AppContext.getAppContext());
        // 2-2 上传无线wifi mac地址
        recordWifiMac(AppContext.getAppContext());

        listener.onSuccess("");
    }

    //记录wifi mac
    private void recordWifiMac(Context context) {
        String mac = DeviceUtil.getMac(context);
        String deviceNum = DeviceUtil.getIMEI(context);
        String empCode = UserInfoUtils.getUserInfo().getUsername();
        // If any of the three values is empty, the upload is skipped and success is reported.
        if (!StringUtils.isEmpty(mac) && !StringUtils.isEmpty(deviceNum) && !StringUtils.isEmpty(empCode)) {
            // For example, employee 123, MAC aa:bb and device 456 give "123|aa:bb|456"; if this
            // equals the saved record, nothing is uploaded.
            String recStr = StringUtils.join(Arrays.asList(new String[]{empCode, mac, deviceNum}), "|");
            if (!recStr.equals(mSysInfoProcessBiz.readWifiMac(context))) {
                mSysInfoProcessBiz.uploadWifiMac(empCode, deviceNum, mac)
                        .compose(RxUtils.<String>applySchedulers())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                // Saved only after the upload succeeds, so after a failed upload
                                // the stored record still differs and the next run tries again.
                                mSysInfoProcessBiz.saveWifiMac(context, recStr);
                                onTaskSuccess();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onTaskFailed();
                            }
                        });
            } else {
                onTaskSuccess();
            }
        } else {
            onTaskSuccess();
        }
    }

    //发送登录广播
    private void sendLoginBroadCast(Context context) {
        // Without courier user info, neither the service start nor the broadcast happens.
        if (UserInfoManager.getInstance().getCourierUserInfo() == null) {
            return;
        }

        /***** 启动定位Service *****/
        Intent intent = new Intent();
        intent.setAction("com.sf.lbs.sflocation.action.MAIN");
        intent.putExtra("username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        intent.putExtra("branchname", UserInfoManager.getInstance().getCourierUserInfo().getDeptCode());
        intent.putExtra("is_send_back", false); // 不主动回传坐标点
        // 显式指定包名启动
        intent.setPackage("com.sf.lbs.sflocation");
        // 包含已停止的应用
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.startService(intent);

        /***** 发送广播 通知App已登录 *****/
        Intent intentLogin = new Intent();
        // This intent has no package set, so it goes out as an implicit broadcast to any receiver
        // registered for this action.
        intentLogin.setAction("com.sf.lbs.sflocation.action.NPLI");
        intentLogin.putExtra("username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        intentLogin.putExtra("branchname", UserInfoManager.getInstance().getCourierUserInfo().getDeptCode());
        //不回传
        intentLogin.putExtra("is_send_back", false);
        context.sendBroadcast(intentLogin);
    }
}
