/*
 * Implements the upload checks. Every failing check except an empty name builds an UploadException
 * with a negative code, sends it to GatherNotifyUtils.uploadCallback wrapped in a GatherResponse,
 * logs it and returns false. Settings come from the static GatherConfig fields, so UploadClient
 * must have filled them first.
 */
package com.sf.gather.fupload;

import com.sf.gather.fupload.upload.UploadException;
import com.sf.gather.fupload.utils.GatherLogUtils;
import com.sf.gather.fupload.utils.GatherNotifyUtils;
import com.sf.gather.fupload.utils.MyNetworkUtils;
import com.sf.gather.fupload.utils.StringUtils;

import java.io.File;

public class GatherCheckerImpl implements GatherChecker{
    /**
     * Suffix list, split from GatherConfig.FILTER on the first checkFile call and then cached;
     * later FILTER changes are not seen by this instance.
     */
    private String[] filters;


    /**
     * 验证网络是否可用，不可用时会发送回调
     */
    public boolean checkNetWork(String fileName) {
        // Reads sContext, which is only set by the UploadClient constructor.
        if (!MyNetworkUtils.isNetworkAvailable(GatherConfig.sContext)) {
            UploadException e = new UploadException(-9,
                    "network is not available");
            GatherNotifyUtils.uploadCallback
                    .onResult(new GatherResponse(fileName, e));
            GatherLogUtils.e(e);
            return false;
        }
        return true;
    }

    /**
     * 判断返回码是否异常，发送异常
     */
    public boolean checkResponse(int code, String fileName) {
        // Only 200 counts as success; 440, 441 and any other code all report error -4, with
        // different messages.
        if (code == GatherConfig.CODE_SUCCESS) {
            return true;
        }
        if (code == GatherConfig.CODE_TYPE_ERROR) {
            UploadException e = new UploadException(
                    -4,
                    String.format(String.format(
                            "file: %s file format is incorrect code=%s",
                            fileName, code)));
            GatherNotifyUtils.uploadCallback
                    .onResult(new GatherResponse(fileName, e));
            GatherLogUtils.e(e);
            return false;
        }
        if (code == GatherConfig.CODE_SIZE_ERROR) {
            UploadException e = new UploadException(-4, String.format(
                    "file size is too big,response code=%s", code));
            GatherNotifyUtils.uploadCallback
                    .onResult(new GatherResponse(fileName, e));
            GatherLogUtils.e(e);
            return false;
        }

        UploadException e = new UploadException(-4, String.format(
                "server response code error,response code=%s", code));
        GatherNotifyUtils.uploadCallback
                .onResult(new GatherResponse(fileName, e));
        GatherLogUtils.e(e);
        return false;
    }


    /**
     * 判断文件是否正常对应文件不存在，文件后缀名不对，大小超过最大需要抛错
     */
    public boolean checkFile(String fileName) {
        // An empty name is only logged, with no callback.
        if (StringUtils.isEmpty(fileName)) {
            GatherLogUtils.e(new UploadException(-8,
                    "fileName is null"));
            return false;
        }
        if (filters == null) {
            // For example "zip,log" gives ["zip", "log"]; no trimming is done.
            filters = GatherConfig.FILTER.split(",");

        }
        if (!StringUtils.isEndsWith(filters, fileName)) {
            UploadException e = new UploadException(-6, String.format(
                    "file: %s file format is incorrect ", fileName));
            GatherNotifyUtils.uploadCallback
                    .onResult(new GatherResponse(fileName, e));
            GatherLogUtils.e(e);
            return false;
        }
        // The existence check comes before length(), which returns 0 for a missing file and would
        // otherwise pass the size test.
        File file = new File(fileName);
        if (!file.exists()) {
            UploadException e = new UploadException(-3, String.format(
                    "file: %s is not exists error", file.getAbsoluteFile()));
            // From here on the callback reports the absolute path, while the suffix failure
            // reports the name as given.
            GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(file
                    .getAbsolutePath(), e));
            GatherLogUtils.e(e);
            return false;
        }
        // The limit is 524,288 bytes by default; a file of exactly that size passes.
        if (file.length() > GatherConfig.MAX_FILE_SIZE) {
            UploadException e = new UploadException(-10,
                    "file size is too big");
            GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(file
                    .getAbsolutePath(), e));
            GatherLogUtils.e(e);
            return false;

        }
        return true;
    }
}
