/*
 * Static logging helpers write to the file log under one fixed tag. Each level method passes the
 * message through CbuLogUtil.getVersionNameAndFormat, then hands it with the format arguments to
 * the FileLog that FileLogFactory returns for that tag.
 */
package com.elmelix.next.funintroduce.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class FunInroduceLogUtils {

    private FunInroduceLogUtils() {
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Every helper looks up its FileLog by this tag.
     */
    private static final String TAG = "FunIntroduceLog";

    public static FileLog getFileLog() {
        return FileLogFactory.get(FunInroduceLogUtils.getTag());
    }

    public static void v(String msg, Object... args) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    public static void d(String msg, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    public static void w(String msg, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    public static void e(String msg, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    public static void e(Throwable tr, String msg, Object... args) {
        getFileLog().e(tr, CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    public static void e(Throwable tr) {
        // The throwable's own message is used as the log text, which may be null.
        getFileLog().e(tr, tr.getMessage());
    }
}
