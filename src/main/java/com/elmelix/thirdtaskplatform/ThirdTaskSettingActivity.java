/*
 * Lets the user turn automatic order acceptance on or off and choose the daily time window for it.
 * The window is kept both in shared preferences and on a server. On every resume the screen sets
 * up the toolbar, attaches the toggle and time-row listeners, and asks the server for the saved
 * setting to fill the toggle and the "HH:mm 至 HH:mm" label. Turning the toggle on re-sends the
 * window parsed from that label, and picking a window in the dialog sends it directly. Turning it
 * off sends a full-day window with acceptable set to false. Each upload callback then rewrites the
 * toggle, the label and row visibility from the result, and the stored "HH-mm-HH-mm" window seeds
 * the dialog next time.
 */
package com.elmelix.thirdtaskplatform;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.sf.utils.GsonUtils;
import com.elmelix.thirdtaskplatform.bean.AcceptTableBean;
import com.elmelix.thirdtaskplatform.utils.SfServicePlatformLogUtils;
import com.elmelix.thirdtaskplatform.widget.dialog.TimePickerDialog;
import com.elmelix.thirdtaskplatform.widget.layout.SettingItemView;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.ToggleButton;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.util.HashMap;
import java.util.List;

public class ThirdTaskSettingActivity extends AppCompatActivity {

    /**
     * Boolean written true after a successful enable upload, and false after a successful disable
     * or a failed enable; nothing in this class reads it back.
     */
    private static final String SP_KEY_IS_ALLOW_SUCCESS = "sp_key_is_allow_success"; //是否允许成功自动接单
    private static final String SP_KEY_IS_FIRST_ENTRY = "sp_key_is_first_entry"; //是否第一次进入
    /**
     * Holds the window as "HH-mm-HH-mm", for example "08-30-18-00"; written by the dialog, the
     * server sync and requestAllowTimeAPI, cleared to "" when an enable upload fails, and handed
     * to the dialog as its starting value.
     */
    private static final String SP_KEY_IS_ALLOW_SUCCESS_TIME = "sp_key_is_allow_success_time"; //允许自动接单时间段
    ComTopBarNew mComTopBarNew;
    SettingItemView mTaskListSettingAllow;
    SettingItemView mTaskListSettingAllowTime;
    TextView mTvShowAllowTime;

    private String tmpAllowTime = "";// 临时记录自动接单时间段用


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_task_setting);
        // The views must be looked up here, before onResume first uses them.
        findViewByIds();
    }

    private void findViewByIds() {
        mComTopBarNew = (ComTopBarNew) findViewById(R.id.toolBar);
        mTaskListSettingAllow = (SettingItemView) findViewById(R.id.task_list_setting_allow);
        mTaskListSettingAllowTime = (SettingItemView) findViewById(R.id.task_list_setting_allow_time);
        mTvShowAllowTime = (TextView) findViewById(R.id.tv_task_list_setting_allow_time);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns to the front, so the listeners are
        // re-attached and the server sync is repeated on every return.
        initToolbar();
        initSettingItem();
    }

    /**
     * 处理界面设置
     */
    private void initSettingItem() {
        mTaskListSettingAllow.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    mTaskListSettingAllowTime.setVisibility(View.VISIBLE);
                    mTvShowAllowTime.setVisibility(View.VISIBLE);
                    String currentTime = mTvShowAllowTime.getText().toString().trim();
                    // Before the sync has filled the label it is empty, so the rows are only shown
                    // and no request is sent.
                    if (StringUtil.isEmpty(currentTime)) return;
                    // The label must keep the "HH:mm 至 HH:mm" shape: "08:30 至 18:00" splits on "至"
                    // into "08:30 " and " 18:00", giving "0830" and " 1800", which become "1800"
                    // after the trim below.
                    String[] twoTime = currentTime.split("至");
                    String beginTime = twoTime[0].split(":")[0] + twoTime[0].split(":")[1];
                    String endTime = twoTime[1].split(":")[0] + twoTime[1].split(":")[1];
                    requestAllowTimeAPI(beginTime.trim(), endTime.trim());
                } else {
                    mTaskListSettingAllowTime.setVisibility(View.GONE);
                    mTvShowAllowTime.setVisibility(View.GONE);
                    // The rows are hidden before the server answers; the failure callback shows
                    // them again.
                    requestCancelTiemAPI();
                }
            }
        });

        /**
         * 自动接单时间段点击
         */
        mTaskListSettingAllowTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWheelTimePickerDialog();
            }
        });

        /**
         *  同步后台的自动接单时间段
         */
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestSyncAllowTime();
            }
        });

    }

    private void initToolbar() {
        mComTopBarNew.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        mComTopBarNew.setTitle(R.string.third_task_setting);
    }


    private TimePickerDialog mTimePickerDialog;

    /**
     * 显示时间选择对话框
     */
    private void showWheelTimePickerDialog() {
        // A new dialog is built on each click and replaces the field that the upload callbacks use
        // to dismiss the dialog currently showing.
        mTimePickerDialog = new TimePickerDialog(ThirdTaskSettingActivity.this);
        mTimePickerDialog.setOnTimePickerDialogClickListener(new TimePickerDialog.OnTimePickerDialogClickListener() {
            @Override
            public void onClick(String hourAStart, String minuteAStart, String hourAEnd, String minuteAEnd) {

                // Comparing the joined "HHmm" strings as integers orders two times within a day:
                // "0830" vs "1800" is 830 > 1800, false, so the pair passes; equal times also
                // pass. On rejection the dialog stays open and nothing is stored.
                if (Integer.parseInt(hourAStart + minuteAStart) > Integer.parseInt(hourAEnd + minuteAEnd)) {
                    ToastUtils.showShort(ThirdTaskSettingActivity.this, "开始时间不能晚于结束时间");
                    return;
                }

                String currentTime = String.format("%s-%s-%s-%s", hourAStart, minuteAStart, hourAEnd, minuteAEnd);
                // Stored before the request goes out; requestAllowTimeAPI writes the same value
                // again, and a failed upload clears it.
                SharePreferencesUtil.putString(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS_TIME, currentTime);
                tmpAllowTime = String.format("%s:%s 至 %s:%s", hourAStart, minuteAStart, hourAEnd, minuteAEnd);
                requestAllowTimeAPI(hourAStart + minuteAStart, hourAEnd + minuteAEnd);
            }
        });
        // Opens the dialog on the last window stored by a choice, a sync or an upload.
        String lastChoose = SharePreferencesUtil.getString(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS_TIME);
        mTimePickerDialog.setSyncTime(lastChoose);
        mTimePickerDialog.show();
    }

    /**
     * 关闭自动接单请求
     */
    private void requestCancelTiemAPI() {
        //默认请求头信息(有token)
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", H5TokenManager.getToken());

        HashMap<String, Object> params = new HashMap<>();
        params.put("empId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        params.put("acceptable", false);
        // Disabling still sends a full-day range, 0000 to 2359, with acceptable false.
        params.put("startTime", "0000");
        params.put("endTime", "2359");

        // This JSON is built only for the log lines below; the request itself carries the params
        // map through setBodyParam.
        String sParams = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        if (StringUtil.isEmpty(sParams)) {
            SfServicePlatformLogUtils.d("allow get task sParams null");
            return;
        } else {
            SfServicePlatformLogUtils.d("allow get task " + " sParams" + sParams);
        }

        // With no host configured the method returns silently, so the toggle and rows keep the
        // state onToggle just gave them.
        if (StringUtil.isEmpty(TaskConstant.PLATFORM_HOST_MESSAGE)) {
            return;
        }

        //发起请求
        ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                .setHost(TaskConstant.PLATFORM_HOST_MESSAGE)
                .setUrl("/gsp/apiService/acceptWillUpload")
                .setHeaders(headers)
                .setBodyParam(params), new ICallBack() {
            @Override
            public void onSuccess(int resultCode, String resultDesc) {//成功接口
                // The preference is written on the callback's thread, and only the toast and
                // toggle are moved to the UI thread.
                SharePreferencesUtil.putBoolean(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(ThirdTaskSettingActivity.this, "关闭成功");
                        mTaskListSettingAllow.setToggleOff();
                    }
                });
            }

            @Override
            public void onFailed(int resultCode, String resultDesc, String errorMsg) {//失败回调(为上传结果)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(ThirdTaskSettingActivity.this, "关闭失败");
                        // Undoes what onToggle did on switch-off: the toggle goes back on and both
                        // rows are shown again.
                        mTaskListSettingAllow.setToggleOn();
                        mTaskListSettingAllowTime.setVisibility(View.VISIBLE);
                        mTvShowAllowTime.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * 获取接口同步后台自动接单时间段
     */
    private void requestSyncAllowTime() {
        // Without a token or host the sync is skipped, and the views keep their layout defaults.
        if (StringUtil.isEmpty(H5TokenManager.getToken())) {
            SfServicePlatformLogUtils.d("requestSyncAllowTime token is null!!");
            return;
        }

        if (StringUtil.isEmpty(TaskConstant.PLATFORM_HOST_MESSAGE)) {
            SfServicePlatformLogUtils.d("IntentKeyConstants.PLATFORM_HOST_MESSAGE token is null!!");
            return;
        }

        ComRequestManager.sendGetHttpRequest(new ComRequestConfig()
                .setHost(TaskConstant.PLATFORM_HOST_MESSAGE)
                .setUrl("/gsp/apiService/queryAcceptWill")
                .setHeaders("token", H5TokenManager.getToken())
                .setHeaders("gsp-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername()), new ICallBack2() {
            @Override
            public void onSuccess(int resultCode, String resultDesc) {
                SfServicePlatformLogUtils.d("requestSyncAllowTime onSuccess result");
                // resultDesc carries the JSON body; if it cannot be parsed into the bean, nothing
                // on screen changes.
                final AcceptTableBean acceptTableBean = GsonUtils.json2Bean(resultDesc, AcceptTableBean.class);
                if (acceptTableBean == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The full-day default is only displayed: no upload is made and no window
                        // is stored for the dialog.
                        if (!acceptTableBean.isHasSetUp()) {
                            //如果没有设置过接单，则默认开启，且显示 00:00 至 23:59
                            mTvShowAllowTime.setText("00:00 至 23:59");
                            mTaskListSettingAllow.setToggleOn();
                            mTvShowAllowTime.setVisibility(View.VISIBLE);
                            mTaskListSettingAllowTime.setVisibility(View.VISIBLE);
                        } else {
                            //如果有设置过，则按照接口给的信息做处理。
                            boolean isAcceptable = acceptTableBean.getAcceptable();
                            //true 则开启， false 则关闭。
                            if (isAcceptable) {
                                // The server times are "HHmm" strings of at least four characters,
                                // so "0830" splits into "08" and "30".
                                String allowTime = String.format("%s:%s 至 %s:%s",
                                        acceptTableBean.getStartTime().substring(0, 2),
                                        acceptTableBean.getStartTime().substring(2, 4),
                                        acceptTableBean.getEndTime().substring(0, 2),
                                        acceptTableBean.getEndTime().substring(2, 4));

                                String syncTime = String.format("%s-%s-%s-%s",
                                        acceptTableBean.getStartTime().substring(0, 2),
                                        acceptTableBean.getStartTime().substring(2, 4),
                                        acceptTableBean.getEndTime().substring(0, 2),
                                        acceptTableBean.getEndTime().substring(2, 4));
                                // Stored so the dialog next opens on the server's window rather
                                // than a local one.
                                SharePreferencesUtil.putString(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS_TIME, syncTime);
                                mTvShowAllowTime.setText(allowTime);
                                mTaskListSettingAllow.setToggleOn();
                                mTaskListSettingAllowTime.setVisibility(View.VISIBLE);
                                mTvShowAllowTime.setVisibility(View.VISIBLE);
                            } else {
                                // The label text is left as it was and simply hidden.
                                mTaskListSettingAllow.setToggleOff();
                                mTaskListSettingAllowTime.setVisibility(View.GONE);
                                mTvShowAllowTime.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(int resultCode, String resultDesc, String errorMsg, List<String> errorDetail) {
                // A failed sync is only logged, so the screen keeps whatever state it had.
                SfServicePlatformLogUtils.d("requestSyncAllowTime onFailed errorCode");
            }
        });

    }

    /**
     * Uploads an enabled window. Both times must be "HHmm" strings of at least four characters;
     * for example, "0830" and "1800" give the label "08:30 至 18:00" and the stored value
     * "08-30-18-00".
     */
    private void requestAllowTimeAPI(String beginTime, String endTime) {
        //默认请求头信息(有token)
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", H5TokenManager.getToken());

        HashMap<String, Object> params = new HashMap<>();
        params.put("empId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        params.put("acceptable", true);
        params.put("startTime", beginTime);
        params.put("endTime", endTime);

        final String beginHour = beginTime.substring(0, 2);
        final String beginMinute = beginTime.substring(2, 4);
        final String endHour = endTime.substring(0, 2);
        final String endMinute = endTime.substring(2, 4);
        final String showAllowTime = String.format("%s:%s 至 %s:%s",
                beginHour,
                beginMinute,
                endHour,
                endMinute);

        String syncTime = String.format("%s-%s-%s-%s",
                beginHour,
                beginMinute,
                endHour,
                endMinute);
        // Written before the log and host checks, so the stored window changes even when no
        // request is sent.
        SharePreferencesUtil.putString(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS_TIME, syncTime);

        String sParams = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        if (StringUtil.isEmpty(sParams)) {
            SfServicePlatformLogUtils.d("allow get task sParams null");
            return;
        } else {
            SfServicePlatformLogUtils.d("allow get task " + " sParams" + sParams);
        }


        if (StringUtil.isEmpty(TaskConstant.PLATFORM_HOST_MESSAGE)) {
            return;
        }

        //发起请求
        ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                .setHost(TaskConstant.PLATFORM_HOST_MESSAGE)
                .setUrl("/gsp/apiService/acceptWillUpload")
                .setHeaders(headers)
                .setBodyParam(params), new ICallBack() {

            @Override
            public void onSuccess(int resultCode, String resultDesc) {//成功接口
                // Written before the finishing check, so the preference is updated even if the
                // screen has closed.
                SharePreferencesUtil.putBoolean(ThirdTaskSettingActivity.this, SP_KEY_IS_ALLOW_SUCCESS, true);
                // Skips all view work once the activity is closing or destroyed.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog stays open while the request is in flight and is dismissed
                        // only when the server answers.
                        if (mTimePickerDialog != null && mTimePickerDialog.isShowing()) {
                            mTimePickerDialog.dismiss();
                        }
                        ToastUtils.showShort(ThirdTaskSettingActivity.this, "设置成功");
                        mTvShowAllowTime.setText(showAllowTime);
                        mTaskListSettingAllow.setToggleOn();
                        mTaskListSettingAllowTime.setVisibility(View.VISIBLE);
                        mTvShowAllowTime.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFailed(int resultCode, String resultDesc, String errorMsg) {//失败回调(为上传结果)
                SharePreferencesUtil.putBoolean(ThirdTaskSettingActivity.this,
                        SP_KEY_IS_ALLOW_SUCCESS, false);
                // Clearing the stored window makes the next dialog start from an empty value
                // instead of the rejected one.
                SharePreferencesUtil.putString(ThirdTaskSettingActivity.this,
                        SP_KEY_IS_ALLOW_SUCCESS_TIME, "");
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTimePickerDialog != null && mTimePickerDialog.isShowing()) {
                            mTimePickerDialog.dismiss();
                        }
                        // A failed enable leaves the feature shown as off, whatever state the
                        // toggle had before.
                        mTaskListSettingAllow.setToggleOff();
                        mTaskListSettingAllowTime.setVisibility(View.GONE);
                        mTvShowAllowTime.setVisibility(View.GONE);
                        ToastUtils.showShort(ThirdTaskSettingActivity.this, "设置失败");
                    }
                });
            }
        });
    }
}
