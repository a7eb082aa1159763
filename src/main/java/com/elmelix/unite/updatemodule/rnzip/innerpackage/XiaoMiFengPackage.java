/*
 * Handles the "xiaomifeng" inner package, which ships as a zip in the assets. Before any version
 * check, the zip must exist on external storage, extracted in place. An existing copy is verified
 * by writing the current asset to a temporary file and comparing MD5 values. A mismatch clears the
 * directory and triggers a fresh copy and extraction. The extracted bundle.config.json is then
 * compared with the sdcard candidate. If the asset is newer, a new object is returned, flagged as
 * a forced local update and as an asset package.
 */
package com.elmelix.unite.updatemodule.rnzip.innerpackage;

import android.os.Environment;
import android.util.Log;

import com.google.common.io.Files;
import com.elmelix.unite.artemis.util.FileUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.updatemodule.rnzip.RnUtil;
import com.elmelix.unite.updatemodule.rnzip.innerpackage.impl.InnterPackage;
import com.elmelix.unite.updatemodule.rnzip.object.BundleJson;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.unite.updatemodule.util.FileUtils;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.io.InputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class XiaoMiFengPackage extends InnterPackage {

    private static final String XMF_BUNDLE_FILE_NAME = "xiaomifengbundle.zip";
    /**
     * The zip, its temporary copy and the extraction target all share this one directory, so
     * clearing the directory removes all three.
     */
    private static final String NEW_XMF_BUNDLE_DIR = Environment.getExternalStorageDirectory() +
            "/reactpackage/moudle/xiaomifeng/inner_asset/";
    private static final String NEW_XMF_BUNDLE_ZIP = Environment.getExternalStorageDirectory() +
            "/reactpackage/moudle/xiaomifeng/inner_asset/xiaomifengbundle.zip";
    private static final String NEW_XMF_BUNDLE_ZIP_TEMP = Environment.getExternalStorageDirectory()
            + "/reactpackage/moudle/xiaomifeng/inner_asset/xiaomifengbundle.zip.temp";

    @Override
    public String getPacageName() {
        return "xiaomifeng";
    }

    @Override
    protected ReactNativeInfoObject checkAssetPackageInfo(ReactNativeInfoObject rnObject) {
        // When the copy or extraction fails, the caller's candidate is returned untouched and no
        // asset object is created.
        if (!checkOrCopyInnerPackage()) {
            UpdateModuleLogUtils.d("inner package copy fail  : " + getPacageName());
            return rnObject;
        }
        return checkAndGetRnObject(rnObject);
    }

    private void copyAndExtractBundle() throws ZipException {
        UpdateModuleLogUtils.d("inner package copyAndExtractBundle : " + getPacageName());
        // The copy must finish before ZipFile opens the path. Extraction writes into the same
        // directory that checkAndGetRnObject later reads bundle.config.json from.
        FileUtil.copyAssets(AppContext.getAppContext(), XMF_BUNDLE_FILE_NAME, NEW_XMF_BUNDLE_ZIP);
        ZipFile zipFile = new ZipFile(NEW_XMF_BUNDLE_ZIP);
        zipFile.extractAll(NEW_XMF_BUNDLE_DIR);
    }

    private ReactNativeInfoObject checkAndGetRnObject(ReactNativeInfoObject rnObject) {
        ReactNativeInfoObject assetRnObject = null;
        // Reads the descriptor from the extracted directory, so this is only meaningful after
        // checkOrCopyInnerPackage returned true.
        BundleJson bean = RnUtil.getBundleJson(NEW_XMF_BUNDLE_DIR + "bundle.config.json");
        if (bean == null) {
            return rnObject;
        }
        String version = bean.version;
        UpdateModuleLogUtils.d("inner package vesion : %s %d ", getPacageName(), version);
        if (rnObject != null) {
            Log.d("yaopinfan","xiaomifeng");
            int status = RnUtil.compareVersion(rnObject.getRnVersion(), version);
            UpdateModuleLogUtils.d("install status package vesion : %s %d ", getPacageName(),
                    rnObject.getRnVersion());
            // The installed object is kept when its version is equal or newer. Otherwise,
            // including the -2 case for unparsable versions, the asset object replaces it.
            if(status >= 0){
                return rnObject;
            }
        }
        UpdateModuleLogUtils.d("inner package new object : %s", getPacageName());
        assetRnObject = new ReactNativeInfoObject(bean);
        // The asset object is always marked as a forced local update and as an asset package.
        assetRnObject.setRnstatus(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE);
        assetRnObject.setAssetPackage(true);
        return assetRnObject;
    }

    /**
     * Makes sure the bundled zip from the assets is copied and extracted;
     * a copy whose MD5 differs from the asset is removed and replaced.
     */
    private boolean checkOrCopyInnerPackage() {
        boolean status = false;
        File bundleFile = new File(NEW_XMF_BUNDLE_ZIP);
        // Verification only happens when a previous copy of the zip is present; otherwise status
        // stays false and the copy branch below runs.
        if (bundleFile.exists()) {
            UpdateModuleLogUtils.d("inner package has copy : " + getPacageName());
            try {
                InputStream stream = AppContext.getAppContext().getAssets()
                        .open(XMF_BUNDLE_FILE_NAME);
                // The whole asset is buffered and written to a temporary file, so both MD5 values
                // are computed from files on disk.
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                File tmp = new File(NEW_XMF_BUNDLE_ZIP_TEMP);
                Files.write(buffer, tmp);
                String tmpMd5 = FileUtils.getFileMD5ToString(tmp);
                String oldmd5 = FileUtils.getFileMD5ToString(bundleFile);
                if (tmpMd5.equals(oldmd5)) {
                    UpdateModuleLogUtils.d("inner package md5 equal : " + getPacageName());
                    status = true;
                } else {
                    // On an MD5 mismatch the bundle directory is cleared and status stays false,
                    // which makes the block below copy and extract again.
                    FileUtils.deleteAllInDir(NEW_XMF_BUNDLE_DIR);
                    UpdateModuleLogUtils.d("inner package md5 unequal : " + getPacageName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when there was no earlier copy, the MD5 values differed, or the check threw.
        if (!status) {
            UpdateModuleLogUtils.d("inner package is never copy : " + getPacageName());
            try {
                copyAndExtractBundle();
                status = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // True only if the MD5 values matched or a copy and extraction completed without an
        // exception.
        return status;
    }
}
