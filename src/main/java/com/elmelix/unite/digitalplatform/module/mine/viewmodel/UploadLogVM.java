/*
 * View model for the log upload screen. It holds the date labels and the raw start and end date
 * parts that the activity writes. The start and end buttons emit showDatePickDialog with true or
 * false. The upload button calls checkDate, which formats both dates, turns them into timestamps
 * and rejects a range whose start is after its end. Only then does uploadLogAsync call
 * LogFileUploadHelper.handRequest through RxUtils schedulers. Results and errors reach the screen
 * as toast text through showToast.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.databinding.ObservableField;

import com.sf.andlib.log.upload.LogFileUploadHelper;
import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.ErrorUtil;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.UploadLogUtil;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.util.DateUtils;

import rx.Observable;
import rx.Subscriber;

public class UploadLogVM extends BaseViewModel {
    private static final String TAG = UploadLogVM.class.getSimpleName();

    /**
     * SingleLiveEvent is used for one-off UI requests, so a toast or dialog request is not
     * replayed to a new observer.
     */
    public SingleLiveEvent<String> showToast = new SingleLiveEvent<>();
    public ObservableField<String> startTime = new ObservableField<String>("请选择开始时间");
    public ObservableField<String> endTime = new ObservableField<String>("请选择结束时间");

    public SingleLiveEvent<Boolean> showDatePickDialog = new SingleLiveEvent<>();

    /**
     * Date parts are filled by UploadLogActivity with zero-based months and stay 0 until a date is
     * picked; checkDate formats them as they are.
     */
    public int startYear;
    public int startMonth;
    public int startDay;

    public int endYear;
    public int endMonth;
    public int endDay;

    /**
     * These four fields are written by checkDate and read by uploadLogAsync, so checkDate must run
     * before each upload.
     */
    private String startDate = "";
    private String endDate = "";

    private long startTimeLong;
    private long endTimeLong;


    public BindingCommand btnStartOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.debug_d(TAG,"btnStartOnClick");
            showTimePickDialog(true);
        }
    });

    public BindingCommand btnEndOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.debug_d(TAG,"btnEndOnClick");
            showTimePickDialog(false);
        }
    });

    public BindingCommand btnUploadOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.debug_d(TAG,"btnUploadOnClick");
            // The upload starts only when the range is valid; otherwise checkDate has already
            // queued the error toast.
            if (checkDate(startYear, startMonth, startDay, endYear, endMonth, endDay)) {
                Log.debug_d(TAG, "选择起始日期: " + startDate + "----" + endDate);
                uploadLogAsync();
            }
        }
    });

    public boolean checkDate(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {

        // Adds 1 to the zero-based month without zero padding, so month 0, day 7 becomes "-1-7"
        // after the year.
        startDate = String.format("%s-%s-%s", startYear, (startMonth + 1), startDay);
        endDate = String.format("%s-%s-%s", endYear, (endMonth + 1), endDay);

        startTimeLong = DateUtils.date2TimeStamp(startDate, "yyyy-MM-dd");
        endTimeLong = DateUtils.date2TimeStamp(endDate, "yyyy-MM-dd");
        // Equal timestamps pass, so a single-day range is allowed.
        if (startTimeLong > endTimeLong) {
            showToast.setValue("结束时间不能小于开始时间");
            return false;
        }
        return true;
    }

    private void showTimePickDialog(boolean isStartTime) {
        showDatePickDialog.setValue(isStartTime);
    }

    /**
     * The whole upload runs inside the Observable body. "success" is emitted only after
     * handRequest returns, and an exception thrown there goes to onError instead.
     */
    private void uploadLogAsync(){
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                String[] moduleNames = UploadLogUtil.getAllModuleName();
                String  mUrl= getLogUploadUrl();
                // The app secret comes from the manifest through ManifestUtils and is sent along
                // with the request.
                String mAppSecret = ManifestUtils.getInstance().getAppSecret(AppContext.getAppContext());

                LogFileUploadHelper.getHelper(AppContext.getAppContext()).handRequest(moduleNames,
                        UserInfoManager.getInstance().getCourierUserInfo().getUsername(), mUrl, mAppSecret
                        ,startTimeLong,endTimeLong);
                subscriber.onNext("success");
                subscriber.onCompleted();
            }
        }).compose(RxUtils.applySchedulers())
        .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error is passed to ErrorUtil before the failure toast is shown.
                ErrorUtil.error(e);
                showToast.setValue("上传失败");
            }

            @Override
            public void onNext(String s) {
                showToast.setValue("上传成功");
            }
        });
    }

    public String getLogUploadUrl() {
        // The address is the configured log upload host with a fixed path appended.
        return HostManagerUtil.getHostLogUploadHost() + "/text/unite/log";
    }

}
