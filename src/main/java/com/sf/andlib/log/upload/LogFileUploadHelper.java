/*
 * Coordinates upload requests. handRequest checks preconditions, builds a key from the logs, user
 * and range, and queues one AnayTask per log on a single worker thread. analysed counts the tasks
 * down and reports the end of the request once each has run. handUpload posts waiting zips from
 * the dao and records failures under each bean's msgTag, in the set that analysed consults for the
 * request key. mUploadingTags, mFailedTags and mRemaining are guarded by the helper's lock.
 */
package com.sf.andlib.log.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.sf.andlib.log.FileLogFactory;
import com.sf.andlib.log.db.LogUploadBean;
import com.sf.andlib.log.db.LogUploadDao;
import com.sf.andlib.log.util.HelpUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the log files of some logs for a time range: each log's files are zipped ten at a time
 * (AnayTask), queued in the dao and posted as multipart forms to the request's URL. One request
 * (its uploading tag) ends with onLogUploadRequestEnd(tag, true when every zip went up).
 */
public class LogFileUploadHelper {
    private static final String TAG = "LogFileUploadHelper";
    /**
     * Process-wide instance built by the first getHelper call; context arguments to later calls
     * are ignored.
     */
    private static volatile LogFileUploadHelper sHelper;

    public final LogUploadDao dao;
    public final ZipCompressor zipCompressor = new ZipCompressor();
    private final Context mContext;
    /**
     * One thread runs every task in submission order, so tasks never run in parallel.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    /**
     * Keys of requests still running, used to reject a repeat of the same request.
     */
    private final Set<String> mUploadingTags = new HashSet<>();
    /**
     * Request keys with at least one failed task or zip; cleared when the request ends.
     */
    private final Set<String> mFailedTags = new HashSet<>();
    /**
     * Number of unfinished tasks per request key.
     */
    private final Map<String, Integer> mRemaining = new HashMap<>();
    private LogFileUploadListener mListener;
    /**
     * Set before each task runs and never cleared, so it holds the token of the most recently
     * started task.
     */
    private volatile String mToken;

    private LogFileUploadHelper(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        mContext = context.getApplicationContext();
        dao = new LogUploadDao(mContext);
    }

    public static LogFileUploadHelper getHelper(Context context) {
        if (sHelper == null) {
            synchronized (LogFileUploadHelper.class) {
                if (sHelper == null) {
                    sHelper = new LogFileUploadHelper(context);
                }
            }
        }
        return sHelper;
    }

    public void setLogFileUploadListener(LogFileUploadListener listener) {
        mListener = listener;
    }

    public void handRequest(String logModel, String userTag, String url, String appsecret, long start, long end) {
        handRequest(new String[]{logModel}, userTag, url, appsecret, start, end);
    }

    /**
     * Zips and uploads the files of each log written between start and end.
     */
    public void handRequest(String[] logModels, String userTag, String url, String appsecret, long start, long end) {
        handRequest(logModels, userTag, url, appsecret, null, start, end);
    }

    /**
     * The React Native form: tags, appid (sent as appsecret), user id, token (sent as a header),
     * time range and upload URL.
     */
    public void handRequest(String tag, String appid, String userid, String token, long start, long end,
                            String uploadUrl) {
        handRequest(new String[]{tag}, appid, userid, token, start, end, uploadUrl);
    }

    public void handRequest(String[] tags, String appid, String userid, String token, long start, long end,
                            String uploadUrl) {
        // Reorders arguments: userid becomes the user tag, appid fills the appsecret slot, and
        // token is passed on for the header.
        handRequest(tags, userid, uploadUrl, appid, token, start, end);
    }

    private void handRequest(String[] logModels, String userTag, String url, String appsecret, final String token,
                             long start, long end) {
        // Without a factory context, logs or URL the request fails at once and no task is queued.
        if (FileLogFactory.sContext == null || logModels == null || logModels.length == 0 || TextUtils.isEmpty(url)) {
            if (mListener != null) {
                mListener.onLogUploadInitFail();
            }
            return;
        }
        if (!isNetworkAvailable()) {
            if (mListener != null) {
                mListener.onLogUploadNetworkUnable();
            }
            return;
        }
        // The key joins log names, user and range, e.g. logs a and b, user u, range 1 to 2 give
        // "a,b|u|1|2"; an identical request while this one runs is reported as a duplicate.
        final String uploadingTag = TextUtils.join(",", logModels) + "|" + userTag + "|" + start + "|" + end;
        synchronized (this) {
            if (!mUploadingTags.add(uploadingTag)) {
                if (mListener != null) {
                    mListener.onLogUploadDuplicate(uploadingTag);
                }
                return;
            }
            // The count is set under the same lock as the duplicate check, before any task can
            // finish and count down.
            mRemaining.put(uploadingTag, logModels.length);
        }
        for (String logModel : logModels) {
            final AnayTask task = new AnayTask(this, logModel, userTag, url, appsecret, start, end, uploadingTag);
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mToken = token;
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        FileLogFactory.getDebugLoger().e(TAG, "handRequest", e);
                        synchronized (LogFileUploadHelper.this) {
                            mFailedTags.add(uploadingTag);
                        }
                    }
                    // Runs after every task, whether it returned or threw a RuntimeException, so
                    // the request ends once all its tasks are done.
                    analysed(uploadingTag);
                }
            });
        }
    }

    private void analysed(String uploadingTag) {
        boolean success;
        synchronized (this) {
            // With three logs, the first two calls leave 2 and then 1; the third removes the key
            // and reports.
            int left = mRemaining.get(uploadingTag) - 1;
            if (left > 0) {
                mRemaining.put(uploadingTag, left);
                return;
            }
            mRemaining.remove(uploadingTag);
            mUploadingTags.remove(uploadingTag);
            // Success means no failure was recorded under the key; removing the key resets it for
            // a later request with the same key.
            success = !mFailedTags.remove(uploadingTag);
        }
        // The listener is called outside the lock, on the worker thread.
        if (mListener != null) {
            mListener.onLogUploadRequestEnd(uploadingTag, success);
        }
    }

    /**
     * A log had no files in the range: nothing to upload for it.
     */
    public void notifyLogEmptyFromAnaylize(String uploadingTag) {
        // Only logs; it neither ends the request nor marks it failed.
        FileLogFactory.getDebugLoger().d(TAG, "no log files for " + uploadingTag);
    }

    /**
     * Posts every waiting zip; an uploaded zip is deleted, a failed one stays marked failed.
     */
    public void handUpload() {
        List<LogUploadBean> beans = dao.queryWaiting();
        for (LogUploadBean bean : beans) {
            boolean ok = upload(bean);
            // The state is saved before the file is deleted, so an uploaded zip is not posted
            // again even if deleting it fails.
            dao.updateState(bean, ok ? LogUploadBean.STATE_UPLOADED : LogUploadBean.STATE_FAILED);
            if (ok) {
                HelpUtil.delete(new File(bean.filePath), true);
            } else {
                synchronized (this) {
                    // Recorded under the bean's msgTag, in the same set that analysed checks.
                    mFailedTags.add(bean.msgTag);
                }
            }
        }
    }

    private boolean upload(LogUploadBean bean) {
        File file = new File(bean.filePath);
        // The zip goes in a part named by bean.fileName, with the file's own name as filename,
        // next to the fileValue and checksum text fields.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileValue", bean.fileValue)
                .addFormDataPart("checksum", String.valueOf(bean.checksum))
                .addFormDataPart(bean.fileName, file.getName(),
                        RequestBody.create(MediaType.parse("application/zip"), file))
                .build();
        Request.Builder request = new Request.Builder().url(bean.url).post(body);
        try {
            // headers holds JSON object text; null values are skipped, and each key replaces any
            // earlier header with that name.
            if (bean.headers != null) {
                JSONObject headers = new JSONObject(bean.headers);
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!headers.isNull(key)) {
                        request.header(key, headers.getString(key));
                    }
                }
            }
            if (mToken != null) {
                // Set after the stored headers, so it overrides any stored header named token.
                request.header("token", mToken);
            }
            Response response = mClient.newCall(request.build()).execute();
            try {
                // Any 2xx status counts as uploaded; the body is never read.
                return response.isSuccessful();
            } finally {
                response.close();
            }
        } catch (Exception e) {
            FileLogFactory.getDebugLoger().e(TAG, "upload " + bean.filePath, e);
            return false;
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Checks only that the active network is connected, not that the server can be reached.
        return info != null && info.isConnected();
    }

    /**
     * Zips files flat into one archive.
     */
    public static class ZipCompressor {
        public void compress(File zipFile, File[] files) throws IOException {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
            try {
                byte[] buffer = new byte[8192];
                for (File file : files) {
                    // Entries take just the file name, so any folder structure is flattened.
                    out.putNextEntry(new ZipEntry(file.getName()));
                    FileInputStream in = new FileInputStream(file);
                    try {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        in.close();
                    }
                    out.closeEntry();
                }
            } finally {
                // Closing writes the zip's central directory, and the stream is closed even if a
                // file fails to read.
                out.close();
            }
        }
    }
}
