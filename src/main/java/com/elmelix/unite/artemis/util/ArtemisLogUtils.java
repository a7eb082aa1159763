package com.elmelix.unite.artemis.util;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * Description : 日志文件记录的工具
 */

public class ArtemisLogUtils {

    public static final String TAG = "ComCourier";

    private ArtemisLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    /**
     * v.
     *
     * @param message message.
     * @param args    args.
     */
    public static void v(String message, Object... args) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    /**
     * d.
     *
     * @param message message.
     * @param args    args.
     */
    public static void d(String message, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    /**
     * w.
     *
     * @param message message.
     * @param args    args.
     */
    public static void w(String message, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    /**
     * e.
     *
     * @param message message.
     * @param args    args.
     */
    public static void e(String message, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    /**
     * e.
     *
     * @param e exception.
     */
    public static void e(Throwable e) {
        getFileLog().e(e, e.getMessage());
    }

    /**
     * e.
     *
     * @param e       exception.
     * @param message message.
     * @param args    args.
     */
    public static void e(Throwable e, String message, Object... args) {
        getFileLog().e(e, CbuLogUtil.getVersionNameAndFormat(message), args);
    }
}
