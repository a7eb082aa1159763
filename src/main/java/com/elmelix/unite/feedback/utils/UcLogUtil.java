/*
 * Static helpers that fetch the "UserCenter" file log on each call; debug lines pass their format
 * through CbuLogUtil.getVersionNameAndFormat first.
 */
package com.elmelix.unite.feedback.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * Static wrappers over the "UserCenter" file log, in the form of the other module log utils.
 */
public class UcLogUtil {
    private static final String TAG = "UserCenter";

    private UcLogUtil() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void d(String format, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable e) {
        // Logs the throwable with its own message as text; calling getMessage requires a non-null
        // e.
        getFileLog().e(e, e.getMessage());
    }
}
