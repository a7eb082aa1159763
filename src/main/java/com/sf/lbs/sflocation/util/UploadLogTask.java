/*
 * A TimerTask that posts one zip file as the multipart part "errorLog" to the upload URL from
 * TraceApplication. On HTTP 200, the result handler deletes both the zip and its source log; on
 * failure both files remain. A static volatile flag lets callers see whether an upload is in
 * progress. run locks on the class, so uploads from any instance run one at a time.
 */
package com.sf.lbs.sflocation.util;

import android.text.TextUtils;

import com.sf.lbs.api.util.CommUtil;

import java.io.File;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 上传文件到服务器的异步类
 */

public class UploadLogTask extends TimerTask {

    private static final String TAG = "UploadLogTask";
    private File mZipFile;
    private String mPath;
    private String mUploadSuccessFile;
    private String mLogPath;
    private UploadFailListener mListener;
    /**
     * Set only after the file is confirmed to exist, and cleared on both the success and failure
     * paths.
     */
    private static volatile boolean sIsUploading = false;

    public static boolean isUploading() {
        return sIsUploading;
    }

    public UploadLogTask(File file, String path) {
        mZipFile = file;
        mPath = path;
        // Always registers UploadResultHandler. registerListener keeps only the first listener it
        // is given.
        registerListener(new UploadResultHandler());
    }

    @Override
    public void run() {
        // The class-level lock serializes uploads across all instances and timers.
        synchronized (UploadLogTask.class) {
            uploadFile(mZipFile, mPath, TraceApplication.getUploadLogzipUrl());
        }
    }


    private void uploadFile(File uploadFile, String logPath, String actionUrl) {

        // A missing file returns without changing sIsUploading.
        if (!uploadFile.exists()) {
            return;
        }

        sIsUploading = true;

        HttpClient client = new DefaultHttpClient();
        // Sets a 10-second connection timeout through the legacy parameter key. No read timeout is
        // set.
        client.getParams().setParameter("http.connection.timeout", 10000);
        MultipartEntity entity = new MultipartEntity();
        HttpPost post = new HttpPost(actionUrl);
        FileBody content = new FileBody(uploadFile);
        entity.addPart("errorLog", content);
        post.setEntity(entity);
        try {
            HttpResponse response = client.execute(post);
            int code = response.getStatusLine().getStatusCode();
            // Only status 200 counts as success; any other code, including other 2xx codes, is
            // handled as a failure.
            if (code == HttpStatus.SC_OK) {
                uploadSuccess(uploadFile.getAbsolutePath(), logPath);
                CommUtil.d(TraceApplication.mContext, TAG, EntityUtils.toString(response.getEntity()) + "");
            } else {
                uploadFail();
                CommUtil.d(TraceApplication.mContext, TAG, response.getStatusLine().getStatusCode() + "");
            }
        } catch (Exception e) {
            uploadFail();
            e.printStackTrace();
        }
    }

    private void uploadFail() {

        CommUtil.d(TraceApplication.mContext, TAG, "UploadFail");
        mListener.fail();

        sIsUploading = false;
    }

    private void uploadSuccess(String uploadFile, String logPath) {
        // Stored in fields because UploadResultHandler.success reads them through deleteLog.
        mUploadSuccessFile = uploadFile;
        mLogPath = logPath;

        CommUtil.d(TraceApplication.mContext, TAG, "UploadSuccess: " + mUploadSuccessFile + " " + mLogPath);

        mListener.success();

        sIsUploading = false;
    }

    private void deleteLog(String uploadFile, String logPath) {

        delFile(uploadFile);
        delFile(logPath);

    }

    private void delFile(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            File delFile = new File(fileName);
            // Empty or null names and directories are ignored, and the result of delete is not
            // checked.
            if (delFile.isFile() && delFile.exists()) {
                delFile.delete();
            }
        }
    }

    private void registerListener(UploadFailListener listener) {
        if (mListener == null) {
            this.mListener = listener;
        }
    }

    private interface UploadFailListener {

        void success();

        void fail();
    }

    private class UploadResultHandler implements UploadFailListener {

        @Override
        public void success() {
            deleteLog(mUploadSuccessFile, mLogPath);
        }

        @Override
        public void fail() {
        }
    }


}
