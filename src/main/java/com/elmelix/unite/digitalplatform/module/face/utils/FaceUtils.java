/*
 * Static helpers that write face images to disk and keep image paths in shared preferences under
 * caller-supplied keys. saveImages and getImage share a naming rule where the path is a prefix
 * followed by an index and .jpg. saveDownLoadImage writes a new head image, deletes the file the
 * stored path pointed to, then stores the new path.
 */
package com.elmelix.unite.digitalplatform.module.face.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class FaceUtils {
    /**
     * bestPicPath is used as a string prefix, not joined as a directory, so it needs a trailing
     * separator: with "/x/face/" and two images the files are /x/face/0.jpg and /x/face/1.jpg.
     */
    static void saveImages(List<byte[]> picDatas, String bestPicPath) {
        if (picDatas == null || picDatas.isEmpty()) {
            return;
        }

        File bestPicFolder = new File(bestPicPath);
        if (!bestPicFolder.exists()) {
            bestPicFolder.mkdirs();
        }
        for (int i = 0; i < picDatas.size(); i++) {
            byte[] picData = picDatas.get(i);
            FileUtil.saveDataToFile(picData, bestPicPath + i + ".jpg");
        }
    }

    static void saveDataToFile(byte[] picData, String bestPicPath, String imageName) {
        FileUtil.saveDataToFile(picData, bestPicPath + imageName);
    }

    static File getImage(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return null;
        }
        // Only the first image written by saveImages is returned, and null when either the folder
        // or that file is missing.
        File file = new File(path + "0.jpg");
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    static String getLocalCacheHeadImg(Context context, String CP_LOCAL_HEAD_IMG) {
        String beforeHeadPath = SharePreferencesUtil.getString(context, CP_LOCAL_HEAD_IMG);
        return beforeHeadPath;
    }

    static File saveDownLoadImage(Context context, String base64, String CP_LOCAL_HEAD_IMG) {
        String imageName = UUID.randomUUID() + ".jpg";
        String imgPath = Environment.getExternalStorageDirectory() + "/" + "sf-express/face/" + "headInfo" + imageName;
        File file = new File(imgPath);
        // With empty base64 nothing is written and the not-yet-created file is returned.
        if (TextUtils.isEmpty(base64)) {
            return file;
        }
        if (file.exists()) {
            file.delete();
        }
        File beforeFile = com.elmelix.unite.digitalplatform.utils.FileUtil.base64ToFile(base64, imgPath);
        //存储新的之前删除原来的
        String beforeHeadPath = SharePreferencesUtil.getString(context, CP_LOCAL_HEAD_IMG);
        // The old path is read only after the new file is written, and the key is pointed at the
        // new path only after the old file is removed.
        file = new File(beforeHeadPath);
        if (file.exists()) {
            file.delete();
        }
        SharePreferencesUtil.putString(context, CP_LOCAL_HEAD_IMG, imgPath);
        return beforeFile;
    }

    static String getHeaderImagePath(Context context, String CP_IMAGE_PATH) {
        String path = SharePreferencesUtil.getString(context, CP_IMAGE_PATH);
        return path;
    }

    static void saveTakePhoto(Context context, String CP_IMAGE_PATH, String bestPicPath) {
        SharePreferencesUtil.putString(context, CP_IMAGE_PATH, bestPicPath);
    }

}
