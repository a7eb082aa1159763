/*
 * Prepares one upload for a log name. It deletes zip files and records left by earlier
 * unsuccessful uploads, lists that log's files in the requested time range and zips them in name
 * order, at most ten per zip, into an upload subdirectory. It then stores one waiting
 * LogUploadBean per zip through helper.dao and calls helper.handUpload. When there is nothing to
 * send, or an IOException occurs, helper.notifyLogEmptyFromAnaylize is called with the uploading
 * tag instead. The factory must already be initialized, since the FileLog comes from
 * FileLogFactory.get.
 */
package com.sf.andlib.log.upload;

import android.text.TextUtils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.sf.andlib.log.db.LogUploadBean;
import com.sf.utils.ChecksumUtil;
import com.sf.andlib.log.util.HelpUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnayTask implements Runnable {
    private LogFileUploadHelper helper;
    private String logModel;
    private String userTag;
    private String url;
    private String appsecret;
    private long logStartTime;
    private long logEndTime;
    private String uploadingTag;
    // SimpleDateFormat是线程不安全的
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_PATTERN);
    /**
     * Upper bound on log files per zip archive.
     */
    private static final int EVERY_ZIP_MAX = 10;
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd_HH-mm-ss.SSS";
    public static final String UPLOAD_DIR_NAME = "upload";
    private String relatePath;

    public AnayTask(LogFileUploadHelper helper, String logModel, String userTag, String url, String appsecret,
                    long logStartTime, long logEndTime, String uploadingTag) {
        this.helper = helper;
        this.logModel = logModel;
        this.userTag = userTag;
        this.url = url;
        this.appsecret = appsecret;
        this.logStartTime = logStartTime;
        this.logEndTime = logEndTime;
        this.uploadingTag = uploadingTag;
        // Remote path prefix used for fileValue: userTag "u1" and logModel "net" give "u1/net/",
        // an empty userTag gives "net/".
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(userTag)) {
            sb.append(logModel).append("/");
        } else {
            sb.append(userTag).append("/").append(logModel).append("/");
        }
        relatePath = sb.toString();
    }

    @Override
    public void run() {
        try {
            // 如果有未成功的，则删除之前zip文件
            List<String> paths = helper.dao.queryUnsuccPath(logModel);
            if (paths != null && !paths.isEmpty()) {
                for (String path : paths) {
                    HelpUtil.delete(new File(path), false);
                }
                helper.dao.deleteUnsucc(logModel);
            }
            FileLog fileLog = FileLogFactory.get(logModel);
            fileLog.flush();
            File logRoot = new File(fileLog.getParentPath());
            if (!logRoot.exists() || logRoot.isFile()) {
                FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "handRequest logRoot empty");
                helper.notifyLogEmptyFromAnaylize(uploadingTag);
                return;
            }

            // LogFileFilter receives the requested window and the FileLog's retention days; a null
            // result from listFiles is treated the same as no matches.
            File[] logFiles = logRoot.listFiles(new LogFileFilter(logStartTime, logEndTime, fileLog.getExistDays()));
            if (logFiles == null || logFiles.length == 0) {
                FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "handRequest logFile empty");
                helper.notifyLogEmptyFromAnaylize(uploadingTag);
                return;
            }
            FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "handRequest in " + logModel);

            // 排序
            Arrays.sort(logFiles, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return f1.getName().compareTo(f2.getName());
                }
            });

            LogUploadBean head = new LogUploadBean();
            // head holds the fields common to every zip; each bean is a clone of it, and this
            // state is overwritten with STATE_WAITING on every clone.
            head.state = 1;
            head.userTag = userTag;
            head.url = url;
            head.msgTag = uploadingTag;
            head.logTag = logModel;
            head.compressFileStartTime = logStartTime;
            head.compressFileEndTime = logEndTime;

            // prepare header info
            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("appsecret", appsecret);
            headerMap.put("content-format", "zip"); // 默认值zip

            head.headers = HelpUtil.mapStr2Json(headerMap);
            head.otherBody = null;
            head.fileName = "access";
            head.upStart = 0L;
            head.upEnd = 0L;

            List<LogUploadBean> beans = new ArrayList<LogUploadBean>();
            int start = 0;
            File uploadDir = new File(logRoot, UPLOAD_DIR_NAME);
            if (!uploadDir.exists()) uploadDir.mkdirs();
            head.filePathParent = uploadDir.getAbsolutePath();
            // Batches of EVERY_ZIP_MAX: 23 files give slices [0,10), [10,20) and [20,23), so three
            // zips named first__last.zip, while a one-file slice is named after that file alone.
            while (start < logFiles.length) {
                long now = System.currentTimeMillis();
                File[] subfile = Arrays.copyOfRange(logFiles, start, Math.min(start + EVERY_ZIP_MAX, logFiles.length));
                String fileNameBody = "";
                if (subfile.length > 1) {
                    fileNameBody = subfile[0].getName() + "__" + subfile[subfile.length - 1].getName();
                } else {
                    fileNameBody = subfile[0].getName();
                }
                File zipFile = new File(uploadDir, fileNameBody + ".zip");
                helper.zipCompressor.compress(zipFile, subfile);
                String filePath = zipFile.getAbsolutePath();
                // The checksum is taken from the finished zip file; fileValue pairs relatePath
                // with the zip name.
                long checksum = ChecksumUtil.getChecksum(zipFile);
                String fileValue = relatePath + zipFile.getName();
                LogUploadBean bean = head.clone();
                bean.checksum = checksum;
                bean.filePath = filePath;
                bean.fileValue = fileValue;
                bean.state = LogUploadBean.STATE_WAITING;
                bean.createTime = dateFormat.format(Calendar.getInstance().getTime());
                beans.add(bean);
                start = start + EVERY_ZIP_MAX;
                FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "handRequest zip 耗时：" + (System.currentTimeMillis() - now));
            }

            // Records are written in one call after every zip exists, and only then is handUpload
            // invoked.
            helper.dao.add(beans);
            FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "handRequest success size=" + beans.size());

            helper.handUpload();

        } catch (IOException e) {
            FileLogFactory.getDebugLoger().e("LogFileUploadHelper", "handRequest", e);
            helper.notifyLogEmptyFromAnaylize(uploadingTag);
        }
    }

}
