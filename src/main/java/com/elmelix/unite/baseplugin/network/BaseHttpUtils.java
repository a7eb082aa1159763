/*
 * Static network helpers: encode a map as JSON bytes, read a whole file into memory, and find the
 * current process name from its pid. Failures are reported as null return values, not as
 * exceptions.
 */
package com.elmelix.unite.baseplugin.network;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.elmelix.unite.baseplugin.util.BaseGsonUtils;
import com.elmelix.unite.baseplugin.util.BaseLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class BaseHttpUtils {

    private BaseHttpUtils() {

    }

    /**
     * map 转 json bytes
     */
    public final static byte[] map2bytes(Map<String, Object> data) {
        String str = BaseGsonUtils.map2Json(data);
        // Uses the platform default charset, which is UTF-8 on Android.
        byte[] bytes = str.getBytes();
        return bytes;
    }


    /**
     * 读取文件内容，失败时返回null
     */
    public static byte[] getBytes(String filePath) {
        byte[] buffer = null;
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        // The file is copied in 4096-byte chunks; any exception is logged and leaves buffer null,
        // so callers receive null.
        try {

            File file = new File(filePath);
            fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            buffer = bos.toByteArray();
        } catch (Exception e) {
            BaseLogUtils.e(e, e.getMessage());
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not skip closing
            // the other.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.e("getBytes()", e.getMessage(), e);
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    Log.e("getBytes()", e.getMessage(), e);
                }
            }
        }
        return buffer;
    }

    /**
     * 根据Pid获取当前进程名字
     */
    public static String getCurrentProcessName(Context context) {
        // Lists the running app processes and returns the name of the one whose pid matches this
        // process, or null if none matches.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        String processName = null;
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }
}
