/*
 * Deletes files in the background on the Rx io scheduler, so both public methods return before any
 * deletion happens. delOcrImage removes files under OCR_DIR whose names contain any given waybill
 * string, and delFile removes files under a given path last modified at least a given number of
 * whole days ago. Both walk directories recursively and delete only files, leaving every directory
 * in place. Exceptions are caught and logged rather than passed to the caller.
 */
package com.elmelix.unite.artemis.util;

import android.os.Environment;

import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Title:文件删除工具
 *
 */
public class FileDeleteUtil {

    /**
     * Root of the OCR files: an "express" folder at the top of external storage, resolved once
     * when the class loads.
     */
    public static String OCR_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "express";

    /**
     * 删除一定类型的 OCR 文件
     */
    public static void delOcrImage(final List<String> handOverWaybill) {

        execFunAsync(new Runnable() {
            @Override
            public void run() {

                try {
                    // A null or empty waybill list deletes nothing.
                    if (!CollectionUtils.isEmpty(handOverWaybill)) {

                        deleteOcrImage(new File(OCR_DIR), handOverWaybill);
                    }
                } catch (Exception e) {
                    ArtemisLogUtils.e(" FileDeleteUtil delOcrImage filePatch = " + OCR_DIR + "  exception = " + e.getMessage());
                }
            }
        });
    }

    private static void deleteOcrImage(File file, List<String> handOverWaybill) throws Exception {

        // Directories recurse into each child; a plain file given as the root is checked directly.
        if (file.isDirectory()) {

            String[] fileList = file.list();
            for (int i = 0; i < fileList.length; i++) {
                deleteOcrImage(new File(file, fileList[i]), handOverWaybill);
            }
        } else {
            if (isHandOverWaybill(file, handOverWaybill) && !N.isEmpty(file)) {
                file.delete();
            }
        }
    }

    /**
     * 是否是与交接运单有关的文件
     */
    private static boolean isHandOverWaybill(File file, List<String> handOverWaybill) throws Exception {

        if (file.exists()) {
            String name = file.getName();
            for (String waybill : handOverWaybill) {
                // Skipping empty strings matters because name.contains("") is true, so an empty
                // waybill would otherwise match every file.
                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(waybill)) {
                    // For example a file named "12345_1.jpg" is deleted when the list holds
                    // "12345".
                    if (name.contains(waybill)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 删除超过指定天数的文件
     */
    public static void delFile(final String filePatch,final  int expDay) {

        execFunAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    ArtemisLogUtils.d(" FileDeleteUtil delFile filePatch = " + filePatch);
                    deleteDir(new File(filePatch), expDay);
                } catch (Exception e) {
                    ArtemisLogUtils.e(" FileDeleteUtil delFile filePatch = " + filePatch + "  exception = " + e.getMessage());
                }
            }
        });
    }

    private static void deleteDir(File file, int expDay) throws Exception {
        if (file.isDirectory()) {
            String[] fileList = file.list();
            for (int i = 0; i < fileList.length; i++) {
                deleteDir(new File(file, fileList[i]),expDay);
            }
        } else {
            if (isOvertimeFile(file, expDay) && !N.isEmpty(file)) {
                file.delete();
            }
        }
    }

    private static boolean isOvertimeFile(File file, int day) throws Exception {

        if (file.exists()) {
            long createTime = file.lastModified();
            // Integer division truncates to whole days: a file modified 36 hours ago gives
            // 129600000 / 86400000 = 1, so it is deleted with expDay 1 and kept with expDay 2.
            int delDay = (int) ((System.currentTimeMillis() - createTime) / 24 / 60 / 60 / 1000);
            if (delDay >= day) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs the runnable once on Schedulers.io when subscribed, which happens straight away;
     * onCompleted is signalled only if the runnable finishes without an exception, and any
     * exception is logged here.
     */
    private static void execFunAsync(final Runnable runnable) {

        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {

                try {
                    runnable.run();
                    subscriber.onCompleted();
                } catch (Exception e) {
                    ArtemisLogUtils.e(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object data) {

                    }
                });

    }
}
