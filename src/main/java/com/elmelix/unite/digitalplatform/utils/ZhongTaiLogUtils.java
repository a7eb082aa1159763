package com.elmelix.unite.digitalplatform.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * 日志工具类，设置 tag 并提供公共的日志输出方法
 */
public class ZhongTaiLogUtils {
    /**
     * Default tag, used until a tag-taking overload replaces it.
     */
    private static String tag = "fyrn";

    private ZhongTaiLogUtils(){
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(tag);
    }

    public static void d(String originTag, String message, Object... args) {
        // This overwrites the shared static tag, so the later overloads without a tag log under
        // whichever tag was set last.
        tag = originTag;
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    /**
     * 带 tag 的异常日志，输出异常对象及其描述
     *
     * @param originTag 用于传递日志的原有过滤 tag，保证可过滤查看
     * @param e         抛出的异常对象
     */
    public static void e(String originTag, Throwable e) {
        tag = originTag;
        getFileLog().e(e, e.getMessage());
    }

    /**
     * 业务中直接传递异常日志
     *
     * @param message 想要添加的日志内容
     * @param args    日志内容
     */
    public static void e(String message, Object... args) {
        getFileLog().e(message, args);
    }

    /**
     * 传递异常的日志方法
     *
     * @param e       异常对象
     * @param message 异常描述
     * @param args    日志内容
     */
    public static void e(Throwable e, String message, Object... args) {
        getFileLog().e(e, message, args);
    }

}
