/*
 * Checks whether an update file exists and matches an expected MD5, clears the external cache, and
 * hands an APK to the system installer. Both isLocalExist overloads reduce to isFileValid, the
 * first by wrapping a path in a File. install builds an ACTION_VIEW intent whose URI form depends
 * on the SDK level, and can end the process right after launching it.
 */
package com.sf.appupdater.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

public class UpdateUtils {
    public static boolean isLocalExist(String localPath, String md5) {
        return isLocalExist(new File(localPath), md5);
    }

    public static boolean isLocalExist(File file, String md5) {
        return isFileValid(file, md5);
    }

    /**
     * Returns false for a null or missing file or an empty expected hash, and also when hashing
     * throws; the comparison ignores case, so an uppercase hex digest still matches a lowercase
     * one.
     */
    public static boolean isFileValid(File file, String md5) {
        if (file == null || !file.exists() ||
                TextUtils.isEmpty(md5)) {
            return false;
        }

        try {
            String computeMd5 = CryptoUtils.md5(file);

            return computeMd5.equalsIgnoreCase(md5);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void clean(Context context) {
        File cacheDir = context.getExternalCacheDir();
        FileUtils.deleteFiles(cacheDir);
    }

    public static void install(Context context, File apkFile,boolean isForce){
        Logger.d("Tag.AppUpdater","apkFile="+apkFile.getAbsolutePath());
        Intent apkIntent = new Intent(Intent.ACTION_VIEW);
        // Below Android N a plain file URI is passed. From N on, file URIs handed to another app
        // are rejected, so a content URI from the FileProvider with authority packageName +
        // ".updatefileprovider" is used, and the installer is granted read access to it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            apkIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        } else {
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apkFile);
            apkIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            apkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // NEW_TASK is required because the context passed in may be an Application rather than an
        // Activity.
        apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(apkIntent);
        // With isForce the process exits as soon as the installer has been started, so nothing
        // after install in the caller runs.
        if (isForce){
            System.exit(0);//退出程序
        }
    }
}
