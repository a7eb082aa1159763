/*
 * Holds the fixed paths and file names for React Native packages. Both paths are computed when the
 * class first loads, so AppContext must already hold a context by then.
 */
package com.elmelix.unite.updatemodule.rnzip;

import android.os.Environment;

import com.elmelix.unite.business.base.AppContext;

import java.io.File;

public class RnConstant {

    // react native安装路径
    public static final String bundleInstallPath = AppContext.getAppContext().getExternalFilesDir("ReactNative")
            .getAbsolutePath();

    // react native下载包备份路径
    public static final String backPackagePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator +
            "reactpackage" + File.separator + "moudle" + File.separator;

    /**
     * ReactNativeManager reads this file inside each install subdirectory.
     */
    public static final String bundleInfo = "bundle.config.json";

    public static final  String innerasset = "inner_asset";
}
