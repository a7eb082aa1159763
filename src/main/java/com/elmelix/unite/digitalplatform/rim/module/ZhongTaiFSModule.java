/*
 * Lets JavaScript delete files older than a number of days from one directory, given either as a
 * raw path or as a subdirectory of one of four storage roots. The request is checked on the
 * calling thread first: the path is canonicalised and confined to its root, and well-known app and
 * storage directories are refused when no file filter is given. Only after that does deletion run
 * on the io scheduler, with the promise settled on the Android main thread. The root directories
 * are resolved once, when the class loads, from the application context.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Bundle;
import android.os.Environment;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.digitalplatform.rim.module.utils.NativeModuleUtils;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nonnull;

public class ZhongTaiFSModule extends ReactContextBaseJavaModule {
    /**
     * Any of these roots can be null; the matching dirType then leaves rootPath empty, and dir is
     * used as given.
     */
    private static final File EXTERANL_STORAGE = Environment.getExternalStorageDirectory();
    private static final File EXTERANL_STORAGE_PICTURES = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    private static final File EXTERANL_CACHE_DIR = AppContext.getAppContext().getExternalCacheDir();
    private static final File CACHE_DIR = AppContext.getAppContext().getCacheDir();
    private static final File FILES_DIR = AppContext.getAppContext().getFilesDir();

    public ZhongTaiFSModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiFSModule";
    }

    @ReactMethod
    public void deleteFileInDirByTime(ReadableMap readableMap, final Promise promise) {
        Bundle bundle = NativeModuleUtils.transformBundle(readableMap);
        int dirType = bundle.getInt("dirType", 0);
        final String dir = bundle.getString("dir", "");
        // days defaults to 1, and deleteFile later replaces any value below 1 with 7.
        int days = bundle.getInt("days", 1);
        final int deleteDays = days;
        final String fileType = bundle.getString("fileType", "");
        final String prefix = bundle.getString("prefix", "");
        ComCourierLogUtils.d("dirtype %s, dir %s, days %s, filetype %s, prefix %s", String.valueOf(dirType), dir, String.valueOf(days), fileType, prefix);
        String rootPath = "";
        // dirType must be 0 to 4, and every type except 0 needs a non-empty dir. With type 0 and
        // an empty dir the request passes this check, but secureCheck rejects it later because the
        // resolved path is empty.
        if (dirType < 0 || dirType > 4 || (dirType != 0 && StringUtil.isEmpty(dir))) {
            ComCourierLogUtils.d("param is error");
            promise.reject("ERROR", "param is error");
            return;
        }
        switch (dirType) {
            case 0:
                // Type 0 has no root, so dir is used unchanged and resolveDir performs no
                // containment test.
                break;
            case 1:
                if (null != EXTERANL_STORAGE) {
                    rootPath = EXTERANL_STORAGE.getAbsolutePath();
                }
                break;
            case 2:
                if (null != EXTERANL_STORAGE_PICTURES) {
                    rootPath = EXTERANL_STORAGE_PICTURES.getAbsolutePath();
                }
                break;
            case 3:
                if (null != CACHE_DIR) {
                    rootPath = CACHE_DIR.getAbsolutePath();
                }
                break;
            case 4:
                if (null != EXTERANL_CACHE_DIR) {
                    rootPath = EXTERANL_CACHE_DIR.getAbsolutePath();
                }
                break;
            default:
        }
        ComCourierLogUtils.d("rootPath %s", rootPath);
        String dirPath = dir;
        // If the chosen root was null, rootPath stays empty and dir is taken on its own, also
        // without containment.
        if (!StringUtil.isEmpty(rootPath)) {
            dirPath = rootPath + File.separator + dir;
        }
        ComCourierLogUtils.d("dir path %s", dirPath);

        // Example: with root /sdcard and dir "a/../../etc", the canonical path is /etc, which lies
        // outside the root, so finalDir becomes empty and secureCheck rejects the request.
        final String finalDir = resolveDir(rootPath, dirPath.trim());
        if (!secureCheck(finalDir, fileType, prefix)) {
            ComCourierLogUtils.d("illegal path %s", finalDir);
            promise.reject("ERROR", "illegal path");
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                deleteFile(finalDir, deleteDays, fileType, prefix);
                emitter.onNext("success");
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        promise.resolve("success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        promise.reject(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the canonical form of dirPath, or an empty string when dirPath is empty, cannot be
     * canonicalised, or lies outside rootPath. The separator suffix in the containment test stops
     * a sibling such as /data/cache2 from matching the root /data/cache, and the root itself is
     * accepted.
     */
    private static String resolveDir(String rootPath, String dirPath) {
        if (StringUtil.isEmpty(dirPath)) {
            return "";
        }
        try {
            String canonical = new File(dirPath).getCanonicalPath();
            if (!StringUtil.isEmpty(rootPath)) {
                String root = new File(rootPath).getCanonicalPath();
                if (!canonical.equals(root) && !canonical.startsWith(root + File.separator)) {
                    return "";
                }
            }
            return canonical;
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Returns false for an empty dir. When neither fileType nor prefix narrows the deletion, it
     * also refuses the external storage root, the external cache dir, the app files folder under
     * external storage, the internal cache and files dirs, and any path containing the internal
     * data path. These comparisons are exact, so subdirectories of those roots pass, and with any
     * filter set, every non-empty dir passes.
     */
    private boolean secureCheck(String dir, String fileType, String prefix) {
        if (StringUtil.isEmpty(dir)) {
            return false;
        }
        if (StringUtil.isEmpty(fileType) && StringUtil.isEmpty(prefix)) {
            //这里进行安全验证，限制删除的文件夹路径
            if (null != EXTERANL_STORAGE && EXTERANL_STORAGE.getAbsolutePath().equals(dir)) {
                return false;
            }
            if (null != EXTERANL_CACHE_DIR && EXTERANL_CACHE_DIR.getAbsolutePath().equals(dir)) {
                return false;
            }
            if (null != EXTERANL_STORAGE && (EXTERANL_STORAGE.getAbsolutePath() + File.separator + "Android/data/com.elmelix.next/files").equals(dir)) {
                return false;
            }
            if (null != CACHE_DIR && CACHE_DIR.getAbsolutePath().equals(dir)) {
                return false;
            }
            if (null != FILES_DIR && FILES_DIR.getAbsolutePath().equals(dir)) {
                return false;
            }
            if (dir.contains("data/data/com.elmelix.next")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans only the top level of dir and skips subdirectories. It deletes regular files that pass
     * both filters and were last modified at or before the cutoff. The result of delete is not
     * checked, so a file that cannot be removed is silently left in place.
     */
    private void deleteFile(final String dir, int deleteDays, final String fileType, final String prefix) {
        ComCourierLogUtils.d("%s 目录", dir);
        if (StringUtil.isEmpty(dir)) {
            return;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            ComCourierLogUtils.d("%s 目录不存在", dir);
            return;
        }
        File[] files = dirFile.listFiles();
        if (files.length <= 0) {
            ComCourierLogUtils.d("no file exist");
            return;
        }

        // A days value of zero or less becomes 7.
        final int days = deleteDays < 1 ? 7 : deleteDays;
        for (File file : files) {
            if (null == file || !file.exists()) {
                ComCourierLogUtils.d("file don't exist");
                continue;
            }
            String filePath = file.getAbsolutePath();
            ComCourierLogUtils.d("file path %s", filePath);
            if (StringUtil.isEmpty(filePath)) {
                continue;
            }
            if (file.isDirectory()) {
                ComCourierLogUtils.d("is dir don't delete");
                continue;
            }

            ComCourierLogUtils.d("file %s, fileType %s, prefix %s", file.getName(), fileType, prefix);
            // Both filters test the absolute path: fileType as a suffix, and prefix against the
            // start of the full path rather than the file name.
            if (!StringUtil.isEmpty(fileType) && !filePath.endsWith(fileType)) {
                continue;
            }
            if (!StringUtil.isEmpty(prefix) && !filePath.startsWith(prefix)) {
                continue;
            }
            //目录下的文件, 比删除时间早则删除
            //文件最后修改时间
            long lastModifyTimeMillis = file.lastModified();
            //删除的时间
            long deleteTimeMillis = DateUtils.getCurZeroBeforeDataTimeMillise(days);
            ComCourierLogUtils.d("file name %s, last time %s, delete time %s", file.getName(), String.valueOf(lastModifyTimeMillis), String.valueOf(deleteTimeMillis));
            // A file modified exactly at the cutoff is deleted. The cutoff comes from DateUtils
            // using the day count and is recomputed for each file inside the loop.
            if (lastModifyTimeMillis <= deleteTimeMillis) {
                ComCourierLogUtils.d("delete");
                file.delete();
            }
        }

    }
}
