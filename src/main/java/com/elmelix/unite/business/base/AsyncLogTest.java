package com.elmelix.unite.business.base;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * 测试log的异步性
 */

public class AsyncLogTest {
    private static final String TAG = "AsyncLogTest";

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    /**
     * Prefixes format through CbuLogUtil, then writes a debug line under the "AsyncLogTest" tag.
     */
    public static void d(String format,Object... args){
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format),args);
    }
}
