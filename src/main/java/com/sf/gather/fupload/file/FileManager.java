/*
 * Finds one upload directory on external storage, creates it if missing, and then copies files
 * into it, lists it and makes folders under it. checkPermission sets the shared static uploadDir,
 * so copyFile, scanFile and getDir depend on it having returned true first.
 */
package com.sf.gather.fupload.file;

import android.os.Environment;

import com.sf.gather.fupload.GatherConfig;

import java.io.File;

/**
 * 文件磁盘管理
 */
public class FileManager {
    private static File uploadDir;

    /**
     * Copies src into uploadDir under its file name, so checkPermission must have set
     * uploadDir first. Returns whatever nioCopy returns.
     */
    public static boolean copyFile(String src) {
        String name = new File(src).getName();
        File destinationFile = new File(uploadDir, name);

        File sourceFile = new File(src);

        return FileUtils.nioCopy(sourceFile, destinationFile);
    }

    /**
     * 扫描上传目录下的文件
     */
    public static File[] scanFile() {
        return uploadDir.listFiles();
    }

    public static boolean checkPermission() {
        if (uploadDir == null) {//双重判空
            synchronized (FileManager.class) {
                if (uploadDir == null) {

                    // getExternalFilesDir can return null when shared storage is not available,
                    // which sends control to the fallback path below.
                    File dir = GatherConfig.sContext.getExternalFilesDir("caches");
                    if (dir == null) {
                        File p = Environment.getExternalStorageDirectory();
                        if (p == null) {
                            // False leaves uploadDir null, so a later call tries to resolve it
                            // again.
                            return false;
                        }
                        dir = new File(p + "/sf-express/" + GatherConfig.sContext.getPackageName() + "/Caches");
                    }
                    if (!dir.exists()) {
                        dir.mkdirs();//创建路径
                    }
                    uploadDir = dir;

                }
            }
        }
        return true;
    }

    public static File getDir(String name) {
        // The name is added straight onto the path string with no separator, so it must start with
        // one to land inside the directory. For example, "/logs" gives ".../Caches/logs".
        File file = new File(uploadDir + name);
        if (!file.exists()) {
            file.mkdirs();//创建路径
        }
        return file;
    }
}
