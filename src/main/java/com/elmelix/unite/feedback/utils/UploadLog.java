/*
 * Log upload helpers built on RxJava: uploadLog wraps one call to the log upload helper in a cold
 * Observable, and uploadLogAsync turns a pushed message into a time span and runs that Observable
 * on the io scheduler. Nothing happens until subscription, and each subscription uploads again.
 */
package com.elmelix.unite.feedback.utils;

import com.sf.andlib.log.upload.LogFileUploadHelper;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.UploadLogUtil;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.util.DateUtils;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Uploads the app's log files of a time span, the same way the log upload screen does.
 */
public class UploadLog {

    private UploadLog() {
    }

    /**
     * Emits the caller's name once the logs from startTime to endTime are uploaded.
     */
    public static Observable<String> uploadLog(final long startTime, final long endTime, final String from) {
        // The work runs on the subscribing thread at subscription time; if handRequest or a lookup
        // throws, Observable.create delivers the exception as onError instead of the name.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // Every module's logs go to the log host's /text/unite/log path, with the
                // logged-in courier's username and the app secret from ManifestUtils.
                LogFileUploadHelper.getHelper(AppContext.getAppContext()).handRequest(UploadLogUtil.getAllModuleName(),
                        UserInfoManager.getInstance().getCourierUserInfo().getUsername(),
                        HostManagerUtil.getHostLogUploadHost() + "/text/unite/log",
                        ManifestUtils.getInstance().getAppSecret(AppContext.getAppContext()), startTime, endTime);
                emitter.onNext(from);
                emitter.onComplete();
            }
        });
    }

    /**
     * Uploads in the background the span a pushed request names ({"startTime":..,"endTime":..}, epoch millis);
     * without one, since yesterday's start.
     */
    public static void uploadLogAsync(String content) {
        long startTime = DateUtils.getCurZeroBeforeDataTimeMillise(1);
        long endTime = System.currentTimeMillis();
        try {
            // Content that is not a JSON object throws, the catch logs it and the defaults stand;
            // a missing key also keeps its default through optLong. Example: {"startTime":1000}
            // gives a span from 1000 to now.
            JSONObject span = new JSONObject(content);
            startTime = span.optLong("startTime", startTime);
            endTime = span.optLong("endTime", endTime);
        } catch (Exception e) {
            FeedbackLogUtils.d("uploadLogAsync content without time span: %s", content);
        }
        // The returned Disposable is not kept, so the upload cannot be cancelled once started;
        // success only logs, and the emitted "Push" is not used.
        uploadLog(startTime, endTime, "Push").subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                FeedbackLogUtils.d("uploadLogAsync done");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                FeedbackLogUtils.e(throwable);
            }
        });
    }
}
