/*
 * Holds plugin storage paths and upgrade-check endpoints, which are computed once when the class
 * is first loaded.
 */
package com.elmelix.unite.updatemodule;

import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.updatemodule.util.PluginInfoManager;

import java.io.File;

public class Constant {

    public static final String CHECK_APP_VERSION_HOST_DEBUG      = "http://10.202.60.10:8901";

    /**
     * Built from PluginInfoManager's root path at class initialization; the derived paths below
     * use this value.
     */
    public static final String SDPTAH_PLUGIN = PluginInfoManager.getPluginRootPath() + File.separator;
    /**
     * The %s takes a plugin name, so formatting with "demo" yields <root>/jar/demo/; the
     * *_PATH_DIR values end with a separator, except PLUGIN_CUR_PATH_DIR.
     */
    public static String PLUGIN_DOWNLOAD_PATH_DIR = SDPTAH_PLUGIN + "jar" + File.separator + "%s" + File.separator;
    public static String PLUGIN_BAK = SDPTAH_PLUGIN + "pluginbak" + File.separator + "%s.jar";  //plugin/pluginbak/默认缺省的zip包名称.jar
    public static String PLUGIN_BAK_PATH_DIR = SDPTAH_PLUGIN + "pluginbak" + File.separator;  //plugin/pluginbak/
    public static String PLUGIN_CUR = SDPTAH_PLUGIN + "asset" + File.separator + "%s.jar";  //plugin/asset/sgsApp.jar
    public static String PLUGIN_CUR_PATH_DIR = SDPTAH_PLUGIN + "asset";   //plugin/asset
    public static String PLUGIN_ASSETS_DIR = "plugins";     //asset/plugins/name/versionCode.zip,(plugin/asset/)  assets/plugins/默认name的zip 包的选择zip的目录
    public static String PLUGIN_PROPERTIES_BAK_PATH_DIR = SDPTAH_PLUGIN + "pluginInfo.p";

    public static File file;


    /**
     * Endpoints are resolved through URLUtil.getTSUrl when the class loads.
     */
    public static final String PATH_CHECK_APP_VERSION = URLUtil.getTSUrl("/app/appPluginUpgrade/getUpgradeConfig");
    public static final String PATH_CHECK_EXTRA_VERSION = URLUtil.getTSUrl("/app/appExtPluginUpgrade/getUpgradeConfig");

    public static final String START_ACTIVITY_PAGE_FIRST = "com.sf.plugin.index";

    /**
     * The same jar/asset layout under a separate extra-plugin root, so extra plugins are stored
     * apart from the main ones.
     */
    public static final String SDPTAH_EXTRA_PLUGIN = PluginInfoManager.getPluginExtraRootPath() + File.separator;
    public static String PLUGIN_EXTRA_DOWNLOAD_PATH_DIR = SDPTAH_EXTRA_PLUGIN + "jar" + File.separator + "%s" + File.separator;
    public static String PLUGIN_EXTRA_CUR = SDPTAH_EXTRA_PLUGIN + "asset" + File.separator + "%s.jar";
    public static String PLUGIN_EXTRA_CUR_PATH_DIR = SDPTAH_EXTRA_PLUGIN + "asset";

    public static final String SDPTAH_EXTRA_DEBUG_PLUGIN = PluginInfoManager.getPluginExtraDebugRootPath() + File.separator;

}
