/*
 * Base class for inner packages, which builds the sdcard-side candidate for a named bundle. It
 * merges the installed descriptor (workspace) with the first database record (backspace) and
 * derives a status from them. getRnObjectOfInnerPackage first builds that candidate and then hands
 * it to the subclass's asset check, which may keep it or replace it. Whatever comes back is tagged
 * as the INNER package type. Subclasses supply only the name and the asset check.
 */
package com.elmelix.unite.updatemodule.rnzip.innerpackage.impl;

import android.util.Log;

import com.elmelix.basestore.rnpackagestorge.RNStoreDbHelper;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.unite.updatemodule.rnzip.RnConstant;
import com.elmelix.unite.updatemodule.rnzip.RnUtil;
import com.elmelix.unite.updatemodule.rnzip.object.BundleJson;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.io.File;
import java.util.List;

public abstract class InnterPackage {
    public abstract String getPacageName();

    protected abstract ReactNativeInfoObject checkAssetPackageInfo(
            ReactNativeInfoObject rnObject);

    /**
     * Reads bundleInstallPath/<name>/bundle.config.json; for "pd" this is
     * .../pd/bundle.config.json. The result is marked INSTALL, or is null when no descriptor is
     * found.
     */
    protected ReactNativeInfoObject getWorkspacePackageInfo() {
        ReactNativeInfoObject reactNativeInfo = null;
        String filePath = RnConstant.bundleInstallPath + File.separator
                + getPacageName() + File.separator + "bundle.config.json";
        BundleJson bundleJson = RnUtil.getBundleJson(filePath);
        if (bundleJson != null) {
            reactNativeInfo = new ReactNativeInfoObject(bundleJson);
            reactNativeInfo.setRnstatus(ReactNativeInfoObject.RNSTATUS.INSTALL);
        }
        return reactNativeInfo;
    }

    /**
     * Only the first record returned for this name is used. The result is null when the query
     * returns null or an empty list.
     */
    protected ReactNativeInfoObject getBackspacePackageInfo() {
        ReactNativeInfoObject rnStoreTable = null;
        RNDBInfoBean localInfoBean = null;
        List<RNDBInfoBean> rnStoreTables = RNStoreDbHelper.getInstance()
                .getRNStoreDao().queryListByName(getPacageName());
        if (rnStoreTables != null && !rnStoreTables.isEmpty()) {
            localInfoBean = rnStoreTables.get(0);
            rnStoreTable = new ReactNativeInfoObject(localInfoBean);
            rnStoreTable.setLocalinfoBean(localInfoBean);
        }
        return rnStoreTable;
    }

    protected ReactNativeInfoObject getSdcardPackageInfo() {
        ReactNativeInfoObject sdcardPackage = null;
        ReactNativeInfoObject workspacePackage = getWorkspacePackageInfo();
        ReactNativeInfoObject backspacePackage = getBackspacePackageInfo();
        // When both exist, the workspace object is returned after absorbing the database info and
        // record. The database version is compared with the workspace version as it stands after
        // that copy. For example, "1.3" against "1.2" gives 1, so the status becomes a local
        // update, forced when forceUpgrade == 1.
        if (workspacePackage != null && backspacePackage != null) {
            sdcardPackage = workspacePackage;
            workspacePackage.copyObjectInfo(backspacePackage);
            workspacePackage.setLocalinfoBean(
                    backspacePackage.getLocalinfoBean());
            Log.d("yaopinfan", "name : " + getPacageName());
            if (RnUtil.compareVersion(backspacePackage.getRnVersion(),
                    workspacePackage.getRnVersion()) > 0) {
                Log.d("yaopinfan", "rn package : " + backspacePackage.getRnName() +
                        " need local update!");
                if (backspacePackage.getLocalinfoBean().forceUpgrade == 1) {
                    workspacePackage.setRnstatus(
                            ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE);
                } else {
                    workspacePackage.setRnstatus(
                            ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE);
                }
            }
        } else if (backspacePackage != null) {
            Log.d("yaopinfan", "rn package : " + backspacePackage.getRnName() + " has uninstall");
            sdcardPackage = backspacePackage;
            if (backspacePackage.getLocalinfoBean().forceUpgrade == 1) {
                backspacePackage.setRnstatus(
                        ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE);
            } else {
                backspacePackage.setRnstatus(
                        ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE);
            }
        } else if (workspacePackage != null) {
            sdcardPackage = workspacePackage;
        }
        return sdcardPackage;
    }

    public ReactNativeInfoObject getRnObjectOfInnerPackage() {
        ReactNativeInfoObject sdcardPackage = getSdcardPackageInfo();
        ReactNativeInfoObject reactNativeInfoObject = checkAssetPackageInfo(
                sdcardPackage);
        // The subclass may return null when there is neither an sdcard candidate nor a readable
        // asset descriptor.
        if (reactNativeInfoObject != null) {
            reactNativeInfoObject.setRnPackageType(
                    ReactNativeInfoObject.PACKAGETYPE.INNER);
        }
        return reactNativeInfoObject;
    }

}
