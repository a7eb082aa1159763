/*
 * Decides which of two bundle versions is newer and loads a bundle.config.json descriptor from
 * disk. The package classes rely on both to choose between installed, database and asset copies of
 * a bundle. Both methods are static and keep no state.
 */
package com.elmelix.unite.updatemodule.rnzip;

import android.util.Log;

import com.sf.utils.GsonUtils;
import com.elmelix.unite.updatemodule.rnzip.object.BundleJson;
import com.elmelix.unite.updatemodule.util.FileUtils;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RnUtil {
    /**
     * Compares dotted version strings part by part (at most 7 parts).
     * Returns 1, 0 or -1, or -2 if a version cannot be parsed.
     */
    public static int compareVersion(String version, String version1) {
        Log.d("yaopinfan","version : " +  version + " version1 : " +  version1);
        try {
            String[] v = version.split("\\.");
            String[] v1 = version1.split("\\.");
            Log.d("yaopinfan","v : " +  v + " v1 : " +  v1);
            List<String> list = new ArrayList<>(Arrays.asList(v));
            List<String> list1 = new ArrayList<>(Arrays.asList(v1));
            // Only the parts present in both versions are compared, and never more than 7. For
            // example, "1.2.10" against "1.2.9" matches on 1 and 2, then 10 > 9 gives 1.
            int lenght = list.size() > list1.size() ? list1.size() : list.size();
            if (lenght > 7) {
                lenght = 7;
            }
            Log.d("yaopinfan","lenght : " +  lenght);
            for (int i = 0; i < lenght; i++) {
                int iv = Integer.valueOf(list.get(i));
                int iv1 = Integer.valueOf(list1.get(i));
                Log.d("yaopinfan","iv : " +  iv + " iv1 : " +  iv1);

                if (iv > iv1) {
                    return 1;
                } else if (iv < iv1) {
                    return -1;
                }
            }
            // When every compared part is equal, the version with more parts wins. For example,
            // "1.2" against "1.2.0" gives -1 because 2 < 3.
            if (list.size() != list1.size()) {
                if (list.size() > list1.size()) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -2;
        }
    }

    /**
     * Returns null when the file does not exist or cannot be read; otherwise the text is read as
     * UTF-8 and mapped onto BundleJson.
     */
    public static BundleJson getBundleJson(String filepath) {
        try {
            File temp = new File(filepath);
            if(!temp.exists()){
                return null;
            }
            String data = FileUtils.readFileToString(temp, Charset.forName("UTF-8"));
            UpdateModuleLogUtils.d("already install rn package : " + data);
            return GsonUtils.json2Bean(data, BundleJson.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
