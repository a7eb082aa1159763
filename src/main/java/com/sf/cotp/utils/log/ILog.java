/*
 * An output for log lines: callers pass a tag and message per level, with an optional throwable,
 * and the implementation decides where and whether it is written.
 */
package com.sf.cotp.utils.log;

/**
 * A log output by level, each with an optional throwable; m is a marker message.
 */
public interface ILog {
    void v(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void m(String tag, String message);
}
