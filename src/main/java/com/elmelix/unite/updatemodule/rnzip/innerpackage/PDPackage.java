/*
 * Handles the "pd" inner package, whose descriptor is read directly from the app assets with no
 * extraction step. The base class passes in the sdcard-side candidate. This class returns that
 * candidate unless the asset descriptor carries a newer version, in which case a new object marked
 * as ASSET workspace is returned.
 */
package com.elmelix.unite.updatemodule.rnzip.innerpackage;

import android.content.res.AssetManager;

import com.sf.utils.GsonUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.updatemodule.rnzip.RnUtil;
import com.elmelix.unite.updatemodule.rnzip.innerpackage.impl.InnterPackage;
import com.elmelix.unite.updatemodule.rnzip.object.BundleJson;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PDPackage extends InnterPackage {


    @Override
    public String getPacageName() {
        return "pd";
    }

    @Override
    protected ReactNativeInfoObject checkAssetPackageInfo(ReactNativeInfoObject rnObject) {
        BundleJson bundleJson = getAssetJson();
        // With no readable asset descriptor, the sdcard candidate (possibly null) is passed
        // through unchanged.
        if (bundleJson == null) {
            return rnObject;
        }

        ReactNativeInfoObject reactNativeInfo = new ReactNativeInfoObject(bundleJson);
        reactNativeInfo.setRnWorkspace(ReactNativeInfoObject.WORKSPACE.ASSET);

        // The sdcard copy is kept when its version is equal or newer; "2.1" against "2.0" gives 1,
        // so it stays. A -2 result from an unparsable version lets the asset win.
        if(rnObject != null && RnUtil.compareVersion(rnObject.getRnVersion(), reactNativeInfo.getRnVersion()) >= 0){
            return rnObject;
        }

        return reactNativeInfo;
    }


    /**
     * Lines are joined without separators before mapping to BundleJson. Any IOException, such as a
     * missing asset, yields null.
     */
    private BundleJson getAssetJson() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = AppContext.getAppContext().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("bundle.config.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            return GsonUtils
                    .json2Bean(stringBuilder.toString(), BundleJson.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
