/*
 * Stores and locates a single face photo per courier on external storage. Both save paths, from
 * live-detection bytes or from a base64 string, first clear the face directory. Each then writes
 * one file named after the current courier's employee number, so the file name changes whenever
 * the courier held by UserInfoManager changes. The public helpers for arbitrary paths and the
 * cached head-image lookup do not use that directory.
 */
package com.elmelix.unite.comuser.manager;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class FaceFileUtils {

    static File saveImageFromLiveDetect(List<byte[]> listImage) {
        // A null or empty list writes nothing and returns null.
        if (listImage == null || listImage.isEmpty()) {
            return null;
        }

        //这里为了保证一个用户本地只有一个人脸照片，做删除
        File faceIcon = new File(getFaceFileFullName());
        // Creates the face directory on first use. If the directory already exists, every file in
        // it is deleted, including photos saved under other employee numbers, so only one face
        // photo stays on the device.
        if (!faceIcon.getParentFile().exists()) {
            faceIcon.getParentFile().mkdirs();
        } else {
            File[] faceFiles = faceIcon.getParentFile().listFiles();
            for (File file : faceFiles) {
                file.delete();
            }
        }

        // Only the first frame is saved, and the path is rebuilt from the current employee number.
        return saveDataToFile(listImage.get(0), getFaceFileFullName());
    }


    public static void saveDataToFile(byte[] b, String path, String fileName) {
        // Joins path and fileName with no separator, so path must end with one: "/data/face/" plus
        // "a.jpg" gives "/data/face/a.jpg".
        saveDataToFile(b, path + fileName);
    }

    public static File getImage(String path) {

        File fileDir = new File(path);

        if (!fileDir.exists()) {
            return null;
        }
        // Appends the fixed name 0.jpg directly to path, so path needs a trailing separator:
        // "/x/face/" yields "/x/face/0.jpg". A missing directory or a missing file returns null.
        File image = new File(path + "0.jpg");
        if (!image.exists()) {
            return null;
        }
        return image;
    }

    public static String getLocalCacheHeadImg(Context context, String currentUserId) {
        // The user id itself is the preference key, with no prefix.
        return SharePreferencesUtil.getString(context, currentUserId);
    }

    static String getFaceImagePathFromLocal() {
        return getFaceFileFullName();
    }

    /**
     * 通过人脸返回的照片 本地存储一份
     */
    static File saveImageFromNet(@NonNull String image) {

        // Null or empty input writes nothing and returns null, despite the NonNull annotation.
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        String faceFileFullName = getFaceFileFullName();
        File faceIcon = new File(faceFileFullName);
        //这里为了保证一个用户本地只有一个人脸照片，做删除
        if (faceIcon.getParentFile().exists()) {
            // Unlike saveImageFromLiveDetect, this method does not create the directory when it is
            // missing; old files are cleared only if the directory exists.
            File[] faceFiles = faceIcon.getParentFile().listFiles();
            for (File file : faceFiles) {
                file.delete();
            }
        }
        return FileUtils.base64ToFile(image, faceFileFullName);
    }


    private static String getFaceFileFullName() {
        // Example: employee number 1001 gives <external storage>/…/<package
        // name>/face/1001_FACE_ICON.jpg.
        return Environment.getExternalStorageDirectory()
                + "/sf-express/"
                + AppContext.getAppContext().getApplicationInfo().packageName
                + "/face/" + getFaceFileName() + ".jpg";
    }

    /**
     * 以员工工号名字存储人脸的照片
     */
    private static String getFaceFileName() {
        // Reads the courier from UserInfoManager on every call, so the name follows whichever
        // courier is current at that moment.
        return UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() + "_FACE_ICON";
    }


    private static File saveDataToFile(byte[] b, String path) {
        File file = null;
        // A null or empty array returns null without touching the disk.
        if (b == null || b.length <= 0) {
            return file;
        }
        try {
            file = new File(path);
            // An existing file is deleted and recreated; otherwise any missing parent directories
            // are created first, so the stream below starts from an empty file.
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            } else if (file.getParentFile().exists()) {
                file.createNewFile();
            } else if (file.getParentFile().mkdirs()) {
                file.createNewFile();
            }
            // The stream writes through the path string. An IOException is printed and swallowed,
            // and the File built from path is still returned.
            FileOutputStream fileOutput = new FileOutputStream(path);
            fileOutput.write(b);
            fileOutput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

}
