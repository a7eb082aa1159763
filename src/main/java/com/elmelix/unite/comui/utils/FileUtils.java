/*
 * Deletes single files or whole folder trees, and hands a downloaded APK to the system installer.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /** Deletes a file, or a folder with all it holds. */
    public static boolean delFile(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean delFile(File file) {
        return file != null && delete(file);
    }

    private static boolean delete(File file) {
        // A plain file lists as null, which ends the recursion; children go first because only an
        // empty folder can be deleted. Only the top item's result is returned, and a child that
        // fails leaves its folder undeletable.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Opens the system installer for a downloaded APK, through the app's file provider. */
    public static void installApkSecond(Context context, String filePath) {
        File apk = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7 a plain file URI can't be passed to another app, so the APK goes through
        // the FileProvider with authority packageName + ".provider" and a read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
