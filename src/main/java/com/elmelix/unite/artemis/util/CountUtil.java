package com.elmelix.unite.artemis.util;

import android.os.Bundle;

public class CountUtil {

    /**
     * 埋点上传，当前为空实现
     * @param bundle 上传参数
     * @param args args
     */
    public static void uploadBuriedEvent(Bundle bundle, Object... args) {
    }
}
