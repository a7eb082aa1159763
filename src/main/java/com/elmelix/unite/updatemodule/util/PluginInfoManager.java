/*
 * Builds the plugin directory layout under the app's files directory and keeps one JSON record per
 * plugin in the info directory. savePluginInfo writes a record under the plugin's suffix-free
 * name, getPluginInfo and getPluginLocalInfoList read records back through readInfo, and
 * backupPluginsInfo creates records for bundled plugin files. It also checks a release scope
 * against the signed-in courier's codes and a downloaded file against its MD5.
 */
package com.elmelix.unite.updatemodule.util;

import android.text.TextUtils;

import com.sf.utils.GsonUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.updatemodule.Constant;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 插件目录与本地插件信息: 每个插件的信息以JSON存于 插件信息目录/`去掉后缀的插件名`
 */
public class PluginInfoManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private PluginInfoManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and once, with class initialisation giving thread safety.
     */
    private static class SingletonHolder {
        private static final PluginInfoManager INSTANCE = new PluginInfoManager();
    }

    public static PluginInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static String filesDir() {
        return AppContext.getAppContext().getFilesDir().getAbsolutePath();
    }

    /** 插件根目录 */
    public static String getPluginRootPath() {
        return filesDir() + File.separator + "plugin";
    }

    /** 插件下载根路径, 以分隔符结尾 */
    public static String getPluginDownloadFilePath() {
        // Ends with a separator so a file name can be appended directly, e.g. <files>/plugin/jar/
        // plus a name.
        return getPluginRootPath() + File.separator + "jar" + File.separator;
    }

    /** 插件信息目录 */
    public static String getPluginVersionInfoPath() {
        return getPluginRootPath() + File.separator + "info";
    }

    /** 第三方(增量)插件根目录 */
    public static String getPluginExtraRootPath() {
        return filesDir() + File.separator + "pluginExtra";
    }

    public static String getPluginExtraDownloadFilePath() {
        return getPluginExtraRootPath() + File.separator + "jar" + File.separator;
    }

    public static String getPluginExtraVersionInfoPath() {
        return getPluginExtraRootPath() + File.separator + "info";
    }

    /** 调试插件目录(放 debug_plugin.json) */
    public static String getPluginExtraDebugRootPath() {
        return filesDir() + File.separator + "pluginExtraDebug";
    }

    public void savePluginInfo(PluginVersionInfoBean bean) {
        // Without a name there is no file to write, so the bean is dropped silently.
        if (bean == null || TextUtils.isEmpty(bean.getNameWithNoSuffixes())) {
            return;
        }
        File dir = new File(getPluginVersionInfoPath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            UpdateModuleLogUtils.d("savePluginInfo: can't create " + dir);
            return;
        }
        // Writing to the same name replaces the earlier record, so the info directory holds one
        // record per plugin, the last one saved.
        try (OutputStream out = new FileOutputStream(new File(dir, bean.getNameWithNoSuffixes()))) {
            out.write(GsonUtils.bean2Json(bean).getBytes(UTF_8));
        } catch (IOException e) {
            UpdateModuleLogUtils.e(e);
        }
    }

    public PluginVersionInfoBean getPluginInfo(String pluginName) {
        if (TextUtils.isEmpty(pluginName)) {
            return null;
        }
        // pluginName must match the file name used by savePluginInfo, that is the name with no
        // suffixes.
        return readInfo(new File(getPluginVersionInfoPath(), pluginName));
    }

    public List<PluginVersionInfoBean> getPluginLocalInfoList() {
        List<PluginVersionInfoBean> list = new ArrayList<>();
        // A missing directory gives an empty list; files that are not readable records are
        // skipped, and the order follows listFiles, which is unspecified.
        File[] files = new File(getPluginVersionInfoPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                PluginVersionInfoBean bean = readInfo(file);
                if (bean != null) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    private PluginVersionInfoBean readInfo(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            // A read failure is logged and yields null, so one bad file does not stop a listing.
            return GsonUtils.json2Bean(FileUtils.readFileToString(file, UTF_8), PluginVersionInfoBean.class);
        } catch (IOException e) {
            UpdateModuleLogUtils.e(e);
            return null;
        }
    }

    /**
     * 记录内置插件(assets/plugins/`插件名`/`版本号`.jar, 已复制到插件asset目录)的信息
     */
    public void backupPluginsInfo() throws IOException {
        File[] pluginDirs = new File(Constant.PLUGIN_CUR_PATH_DIR).listFiles();
        if (pluginDirs == null) {
            return;
        }
        for (File pluginDir : pluginDirs) {
            File[] files = pluginDir.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String name = file.getName();
                // The version is the file name up to its first dot: "12.jar" gives 12, "12" gives
                // 12, "1.2.jar" gives 1; ".jar" or "v1.jar" fail to parse.
                int dot = name.indexOf('.');
                PluginVersionInfoBean bean = new PluginVersionInfoBean();
                bean.pluginName = pluginDir.getName();
                try {
                    bean.pluginVersion = Integer.parseInt(dot > 0 ? name.substring(0, dot) : name);
                } catch (NumberFormatException e) {
                    // A bad name aborts the whole walk with IOException; records saved before it
                    // stay written.
                    throw new IOException("plugin file name is no version: " + file);
                }
                bean.jarSDcardPath = file.getAbsolutePath();
                bean.md5 = FileUtils.getFileMD5ToString(file);
                savePluginInfo(bean);
            }
        }
    }

    /**
     * @param scrums 插件发布范围, 逗号分隔的网点/地区代码; 为空时不限
     * @return 当前用户的网点或地区在发布范围内
     */
    public boolean isNetOrAreaInConfigSet(String scrums) {
        if (TextUtils.isEmpty(scrums)) {
            return true;
        }
        CourierUserInfoBean user = UserInfoManager.getInstance().getCourierUserInfo();
        // Example: scope "A1, B2" matches a user whose net or area code is "B2" once spaces are
        // trimmed; a blank entry, as in "A1, ,B2", never matches.
        for (String code : scrums.split(",")) {
            code = code.trim();
            if (!code.isEmpty() && (code.equals(user.getNetCode()) || code.equals(user.getAreaCode()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 该版本的插件文件已下载且MD5正确
     */
    public boolean isTheFileValid(PluginVersionInfoBean bean) {
        // A null bean, a missing md5, a missing file or a differing MD5 all give false.
        return bean != null && PluginUtil.isTheFileMd5Valid(bean.md5, new File(bean.getDownloadFilePath()));
    }
}
