/*
 * Public entry point: a Builder collects settings, the UploadClient constructor validates them and
 * writes them into the static GatherConfig fields, and addTask checks each file before queueing
 * its absolute path on an UploadFileScheduler. Because the settings are global, building a second
 * client replaces the first one's URL, timeout, filter and callback for all code reading
 * GatherConfig.
 */
package com.sf.gather.fupload;

import android.content.Context;

import com.sf.gather.fupload.upload.UploadCallback;
import com.sf.gather.fupload.upload.UploadException;
import com.sf.gather.fupload.upload.UploadFileScheduler;
import com.sf.gather.fupload.utils.GatherLogUtils;
import com.sf.gather.fupload.utils.GatherNotifyUtils;

import java.io.File;

public class UploadClient {
    private final UploadFileScheduler scheduler;

    public UploadClient(Builder builder) {
        checkParams(builder);
        // Every setting goes into shared static fields; DEBUG is always overwritten, so it ends up
        // false unless debug(true) was called, despite GatherConfig's default of true.
        GatherConfig.RETRY_COUNT = builder.autoRetryCount;
        GatherConfig.UPLOAD_URL = builder.url;
        // Only OkHttpManager's connect timeout reads this, and only if that class has not loaded
        // yet; read and write timeouts keep the values they got when GatherConfig loaded.
        GatherConfig.TIME_OUT = builder.timeOut;
        GatherConfig.DEBUG = builder.debug;
        // keep the default filter when none is set
        if (builder.filters != null) {
            GatherConfig.FILTER = builder.filters;
        }
        GatherConfig.sContext = builder.applicationContext;
        // A new checker is made after FILTER is set, because the checker caches the split filter
        // list on first use.
        GatherConfig.sChecker = new GatherCheckerImpl();
        // Without a callback, the previously registered one stays in place.
        if (builder.uploadCallback != null) {
            GatherNotifyUtils.uploadCallback = builder.uploadCallback;
        }
        // Created last, once the shared settings are in place.
        scheduler = new UploadFileScheduler();
    }

    /**
     * check the require params must be set and set the default param;
     */
    private void checkParams(Builder builder) {

        // Clamps timeOut into [10,000, 1,800,000] ms, e.g. 5,000 becomes 10,000; clamping runs
        // before the checks that throw.
        if (builder.timeOut < GatherConfig.MIN_TIME_OUT)
            builder.timeOut = GatherConfig.MIN_TIME_OUT;
        if (builder.timeOut > GatherConfig.MAX_TIME_OUT)
            builder.timeOut = GatherConfig.MAX_TIME_OUT;

        if (builder.url == null || "".equals(builder.url))
            throw new RuntimeException("upload url can not be null");
        if (builder.applicationContext == null)
            throw new RuntimeException("applicationContext can not be null");
        if (builder.autoRetryCount < -1)
            throw new RuntimeException("autoRetryCount must be -1、0 or greater than 0");
    }

    /**
     * 添加加到等待队列,传输文件为整个文件路径
     */
    public void addTask(File file) {
        // Failed file checks report through checkFile itself, so only a rejected queue insert
        // raises the -2 error here.
        String fileName = file.getAbsolutePath();
        //确保文件可用
        if (!GatherConfig.sChecker.checkFile(fileName))
            return;
        //添加到队列中
        if (!scheduler.addTask(fileName)) {
            UploadException e = new UploadException(-2, "add task error");
            GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(fileName, e));
            GatherLogUtils.e(e);
        }
    }

    /**
     * 外部设置的Builder
     */
    public static final class Builder {

        /**
         * request timeout time,default is GatherConfig.TIME_OUT,max value is 30min,the min value is 10s;
         */
        private int timeOut = GatherConfig.TIME_OUT;
        /**
         * set the upload url;
         */
        private String url;
        /**
         * the fail file of retry count;default is -1,
         * that is forever retry when the upload is error;
         */
        private int autoRetryCount = -1;
        /**
         * debug mode switch;
         */
        private boolean debug;
        /**
         * allowed file suffixes, separated by ',';
         */
        private String filters;
        /**
         * callback when the upload status change;
         */
        private UploadCallback uploadCallback;
        /**
         * application context link App;
         */
        private final Context applicationContext;

        public Builder(Context context) {
            // Stores the application context, which is later shared process-wide as
            // GatherConfig.sContext.
            applicationContext = context.getApplicationContext();
        }

        public UploadClient build() {
            return new UploadClient(this);
        }

        public Builder timeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }


        public Builder autoRetryCount(int autoRetryCount) {
            this.autoRetryCount = autoRetryCount;
            return this;
        }

        public Builder callBack(UploadCallback callback) {
            uploadCallback = callback;
            return this;
        }
        public Builder filters(String filters) {
            this.filters = filters;
            return this;
        }
    }

}
