/*
 * Static logging front for the "comBusiness" file log. Each call looks up the FileLog by its tag
 * and passes the format through CbuLogUtil, which puts a device and app version prefix in front of
 * it, before handing on the arguments unchanged.
 */
package com.elmelix.unite.business.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class BusinessLogUtils {
    private static final String TAG = "comBusiness";

    private BusinessLogUtils() {
        super();
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... args) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void d(String format, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void w(String format, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(String format, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable tr, String format, Object... args) {
        getFileLog().e(tr, CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    /**
     * Uses the throwable's own message as the text and adds no device prefix, so tr must not be
     * null.
     */
    public static void e(Throwable tr) {
        getFileLog().e(tr, tr.getMessage());
    }


}
