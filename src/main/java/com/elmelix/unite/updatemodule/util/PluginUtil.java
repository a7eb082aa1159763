/*
 * Static helpers for plugin handling: checking a file against an expected MD5, turning a parameter
 * map into JSON, and pruning unusable plugin entries from a list.
 */
package com.elmelix.unite.updatemodule.util;

import android.text.TextUtils;

import com.sf.utils.GsonUtils;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 插件工具: 文件MD5校验, 请求参数转JSON, 过滤无效插件信息
 */
public class PluginUtil {

    private PluginUtil() {
    }

    /**
     * @return 文件存在且其MD5与给定值相同(不区分大小写)
     */
    public static boolean isTheFileMd5Valid(String md5, File file) {
        if (TextUtils.isEmpty(md5) || file == null || !file.isFile()) {
            return false;
        }
        // FileUtils returns upper-case hex, so the comparison ignores case to accept lower-case
        // expected values too.
        return md5.equalsIgnoreCase(FileUtils.getFileMD5ToString(file));
    }

    public static String map2JsonExtra(Map<String, Object> params) {
        return GsonUtils.mapObj2Json(params);
    }

    /**
     * 去掉缺少名称、MD5或下载地址的插件信息
     */
    public static void removeInvalidData(List<PluginVersionInfoBean> list) {
        if (list == null) {
            return;
        }
        Iterator<PluginVersionInfoBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            PluginVersionInfoBean bean = iterator.next();
            if (bean == null || !bean.isThePluginValid()) {
                // Removing through the iterator avoids ConcurrentModificationException; the list
                // must support removal, and null entries are dropped too.
                iterator.remove();
            }
        }
    }
}
