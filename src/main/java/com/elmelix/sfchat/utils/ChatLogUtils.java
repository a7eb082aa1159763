/*
 * Chat logging goes to the file log looked up under the tag sfchat. Each call fetches it from the
 * factory again.
 */
package com.elmelix.sfchat.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

/**
 * fileLog打印：聊天
 */
public class ChatLogUtils {
    private static final String TAG = "sfchat";

    /**
     * No instances; only the static helpers are used.
     */
    private ChatLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void d(String msg, Object... args) {
        getFileLog().d(msg, args);
    }
}
