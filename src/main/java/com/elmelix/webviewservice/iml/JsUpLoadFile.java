/*
 * Action "jsUpLoadFile" parses a JsUploadEntity, turns data.filepath into a list of existing
 * files, and passes that list with data.uploadUrl to HttpAssist.uploadFile. Problems found here
 * are reported at once on the RxBus as an UploadBackEntity carrying a numeric backcode. On the
 * upload path this method posts nothing itself.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.webviewservice.entity.JsUploadEntity;
import com.elmelix.webviewservice.entity.UploadBackEntity;
import com.elmelix.webviewservice.util.HttpAssist;
import com.elmelix.webviewservice.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传文件作为app提供的服务
 */

public class JsUpLoadFile extends JsAction {
    public static final String ACTION = "jsUpLoadFile";

    /**
     * Numeric reply codes between 993 and 999 that are written into UploadBackEntity.backcode;
     * this class sets only NOPATH and NOFILEERROR.
     */
    public static int NOPATH = 997;
    public static int IOEXCEPTION = 993;
    public static int MALFORMEDURLEXCEPTION = 996;
    public static int PROTOCOLEXCEPTION = 994;
    public static int FILENOTFOUNDEXCEPTION = 995;
    public static int NOFILEERROR = 998;
    public static int OTHERERROR = 999;


    @Override
    protected void handleAction(Activity activity, String jsonStr) {
        Gson gson = new Gson();
        JsUploadEntity jsPostEntity = gson.fromJson(jsonStr, JsUploadEntity.class);
        String fileurl = jsPostEntity.getData().getFilepath();
        String uploadUrl = jsPostEntity.getData().getUploadUrl();

        UploadBackEntity uploadBackEntity = new UploadBackEntity();
        HandleResult handleResult = new HandleResult();

        // If either string is null or empty, the call ends with NOPATH before the file system is
        // touched.
        if (StringUtil.isEmpty(fileurl) || StringUtil.isEmpty(uploadUrl)) {
            uploadBackEntity.setBackcode(NOPATH);
            handleResult.setData(uploadBackEntity);
            RxBus.getInstance().post(handleResult);
            return;
        }

        ArrayList<File> fileList = new ArrayList<>();
        // Comma-separated input is split, and empty or non-existent entries are dropped. For
        // example, "/a.jpg,,/b.jpg" with only /a.jpg on disk gives a one-file list. A single path
        // gets the same existence check.
        if (fileurl.indexOf(",") != -1) {
            String[] strs = fileurl.split(",");
            for (int i = 0; i < strs.length; i++) {
                if (!StringUtil.isEmpty(strs[i])) {
                    File file = new File(strs[i]);
                    if (file.exists())
                        fileList.add(file);
                }
            }
        } else {
            File file = new File(fileurl);
            if (file.exists())
                fileList.add(file);
        }
        Log.e("file", "file" + fileurl);
        // When none of the listed files exists, NOFILEERROR is posted instead of attempting an
        // upload.
        if (fileList.size() > 0) {
            HttpAssist.uploadFile(fileList, uploadUrl);
        } else {
            uploadBackEntity.setBackcode(NOFILEERROR);
            handleResult.setData(uploadBackEntity);
            RxBus.getInstance().post(handleResult);
        }

    }

}
