/*
 * Static front for the push module's file log. Every call fetches the FileLog named by TAG from
 * FileLogFactory. The format-style calls first pass the format through
 * CbuLogUtil.getVersionNameAndFormat and then apply the arguments.
 */
package com.elmelix.unite.messagemodule.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class PushLogUtils {

    private PushLogUtils(){

    }

    /**
     * Every method asks FileLogFactory for the log under this one name, so all push log lines
     * share it.
     */
    private static final String TAG = "PushLog";

    public static FileLog getFileLog(){
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... args){
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void d(String format, Object... args){
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void w(String format, Object... args){
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(String format, Object... args){
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    /**
     * Logs the throwable with its own message as the text, without the version-name formatting
     * that the other methods apply.
     */
    public static void e(final Throwable e){
        getFileLog().e(e, e.getMessage());
    }

    public static void e(final Throwable e, String format, Object... args) {
        getFileLog().e(e, CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void recordRepeatMessage(Object... args){

    }

}
