/*
 * Keeps the in-memory registry of React Native packages, keyed by package name, and decides which
 * ones need installing. buildReactNativeInfos reads installed bundles from disk and saved records
 * from the database. It marks each as installed or due for a local update, then installs the local
 * updates. mergeRnZipInfo marks entries whose server version is newer as network updates. Inner
 * packages are skipped by those filters only if checkAndInstallInnerPackage has run first, since
 * it alone fills the inner-name list.
 */
package com.elmelix.unite.updatemodule.rnzip;

import android.arch.lifecycle.LiveData;
import android.util.Log;

import com.elmelix.basestore.rnpackagestorge.RNStoreDbHelper;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.unite.updatemodule.rnzip.innerpackage.PDPackage;
import com.elmelix.unite.updatemodule.rnzip.innerpackage.impl.InnterPackage;
import com.elmelix.unite.updatemodule.rnzip.object.BundleJson;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.unite.updatemodule.store.BaseObjectForMemoryMap;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReactNativeManager {

    /*key ： rn package name*/
    private BaseObjectForMemoryMap<String, ReactNativeInfoObject> rnZipInfoMap = new BaseObjectForMemoryMap<>();

    //内部包名
    private List<String> innerPackage = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class loading
     * guarantees it is created once.
     */
    private static class SingletonHolder {

        private static final ReactNativeManager INSTANCE = new ReactNativeManager();
    }

    private ReactNativeManager() {
    }

    public static ReactNativeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public LiveData<Map<String, ReactNativeInfoObject>> getStoreLiveData() {
        return rnZipInfoMap.getStoreLiveData();
    }

    public List<ReactNativeInfoObject> getReactNativeList() {
        return rnZipInfoMap.getValueList();
    }

    //安装过的rn
    public List<ReactNativeInfoObject> getInstallReactNativeList() {

        // Built fresh from the install directory on each call, not from rnZipInfoMap, so every
        // entry has status INSTALL and inner packages are included.
        List<ReactNativeInfoObject> reactNativeInfoObjectList = new ArrayList<ReactNativeInfoObject>();

        Map<String, ReactNativeInfoObject> rnInstallList = getInstallRNPackageList();
        if (!rnInstallList.isEmpty()) {
            reactNativeInfoObjectList.addAll(new ArrayList<ReactNativeInfoObject>(rnInstallList.values()));
        }

        return reactNativeInfoObjectList;
    }

    //获取对应的rn vo
    public ReactNativeInfoObject getReactNative(String rnName) {
        // Returns null when the name is not registered.
        if (rnZipInfoMap.containsKey(rnName)) {
            return rnZipInfoMap.get(rnName);
        }
        return null;
    }

    //合并后台数据信息
    public void mergeRnZipInfo(final List<RNDBInfoBean> rnZipList) {

        // Merges under mLock and then wakes any thread waiting on it, even when the list is null
        // or empty.
        synchronized (mLock) {

            if (rnZipList != null && !rnZipList.isEmpty()) {
                for (RNDBInfoBean rndbInfoBean : rnZipList) {
                    // Known package: the server record is attached, and the status changes only
                    // when the server version is newer. An equal or older version leaves the
                    // current status, such as INSTALL, as it was.
                    if (rnZipInfoMap.containsKey(rndbInfoBean.rnName)) {
                        ReactNativeInfoObject reactNativeInfoObject = rnZipInfoMap.get(rndbInfoBean.rnName);
                        reactNativeInfoObject.setUpdateInfoBean(rndbInfoBean);
                        Log.d("devuser", "rndbInfoBean.rnName : " + rndbInfoBean.rnName);
                        // A positive compareVersion of the server version against the current one
                        // marks a network update. Here any non-zero forceUpgrade forces it, while
                        // buildReactNativeInfos forces only on exactly 1.
                        if (RnUtil.compareVersion(rndbInfoBean.rnVersion, reactNativeInfoObject.getRnVersion()) > 0) {
                            if (rndbInfoBean.forceUpgrade != 0) {
                                reactNativeInfoObject.setRnstatus(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE);
                            } else {
                                reactNativeInfoObject.setRnstatus(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE);
                            }
                        }

                    } else {
                        // Unknown package: registered straight away as a network update, forced or
                        // not by forceUpgrade, with no version comparison.
                        ReactNativeInfoObject reactNativeInfoObject = new ReactNativeInfoObject(rndbInfoBean);
                        reactNativeInfoObject.setUpdateInfoBean(rndbInfoBean);
                        if (rndbInfoBean.forceUpgrade != 0) {
                            reactNativeInfoObject.setRnstatus(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE);
                        } else {
                            reactNativeInfoObject.setRnstatus(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE);
                        }
                        rnZipInfoMap.put(rndbInfoBean.rnName, reactNativeInfoObject);
                    }
                }

            }
            mLock.notifyAll();
        }
    }


    /**
     * 加载内部包名
     */
    public void checkAndInstallInnerPackage() {
        // Each inner package is installed from its bundled object and registered. Its name is
        // recorded even when that object is null. A second call appends the same names again.
        List<InnterPackage> packages = getInnerPackageList();
        for (InnterPackage pkg : packages) {
            ReactNativeInfoObject reactNativeInfoObject = pkg.getRnObjectOfInnerPackage();
            if (reactNativeInfoObject != null) {
                reactNativeInfoObject.installRNPackage();
                rnZipInfoMap.put(reactNativeInfoObject.getRnName(), reactNativeInfoObject);
            }
            //加入包名
            innerPackage.add(pkg.getPacageName());
        }
    }


    /*检查app的rn状态*/
    public void buildReactNativeInfos() {
        // Install-directory entries start as INSTALL, and each saved database record is matched
        // with its installed copy by name.
        synchronized (ReactNativeManager.class) {

            Map<String, ReactNativeInfoObject> installPackageList = getInstallRNPackageListWithoutResident();
            Map<String, ReactNativeInfoObject> backRNPackageList = getBackRNPackageListWithoutResident();
            Iterator<ReactNativeInfoObject> iterator = backRNPackageList.values().iterator();

            while (iterator.hasNext()) {
                ReactNativeInfoObject reactNativeInfoObj = iterator.next();
                String name = reactNativeInfoObj.getRnName();
                if (installPackageList.containsKey(name)) {
                    ReactNativeInfoObject reactNativeInfoObject = installPackageList.get(name);
                    // The saved record's info is copied onto the installed object, which remains
                    // the one kept in the map.
                    reactNativeInfoObject.copyObjectInfo(reactNativeInfoObj);
                    reactNativeInfoObject.setLocalinfoBean(reactNativeInfoObj.getLocalinfoBean());

                    Log.d("devuser", "name : " + name);
                    // A saved version newer than the installed one gives LOCAl_UPDATE, or
                    // LOCAl_UPDATE_FORCE when forceUpgrade is exactly 1.
                    if (RnUtil.compareVersion(reactNativeInfoObj.getRnVersion(), reactNativeInfoObject.getRnVersion()) > 0) {
                        UpdateModuleLogUtils.d("rn package : " + reactNativeInfoObj.getRnName() + " need local update!");
                        if (reactNativeInfoObj.getLocalinfoBean().forceUpgrade == 1) {
                            reactNativeInfoObject.setRnstatus(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE);
                        } else {
                            reactNativeInfoObject.setRnstatus(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE);
                        }
                    }
                } else {
                    // A saved record with no installed bundle is added as a pending local update,
                    // so installRnPackage below installs it.
                    UpdateModuleLogUtils.d("rn package : " + reactNativeInfoObj.getRnName() + " has uninstall");
                    if(reactNativeInfoObj.getLocalinfoBean().forceUpgrade == 1){
                        reactNativeInfoObj.setRnstatus(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE);
                    } else {
                        reactNativeInfoObj.setRnstatus(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE);
                    }
                    installPackageList.put(reactNativeInfoObj.getRnName(), reactNativeInfoObj);
                }
            }

            // Results go into the shared registry first, because installRnPackage scans that
            // registry, not the local maps.
            rnZipInfoMap.putAll(installPackageList);
            //检查是否需要直接安装
            installRnPackage();
        }
    }



    //获取内置包中需要安装的内置包列表
    public List<ReactNativeInfoObject> getInstallPackageForResident() {
        // Collects inner packages whose status is any of the four update states, forced or not,
        // local or network.
        List<ReactNativeInfoObject> instllList = new ArrayList<ReactNativeInfoObject>();

        List<ReactNativeInfoObject> packageList = rnZipInfoMap.getValueList();
        for (ReactNativeInfoObject packageInfo : packageList) {
            if (packageInfo.getRnPackageType().equals(ReactNativeInfoObject.PACKAGETYPE.INNER)) {
                if (packageInfo.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE) ||
                        packageInfo.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE) ||
                        packageInfo.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE) ||
                        packageInfo.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE)) {
                    instllList.add(packageInfo);
                }
            }
        }
        return instllList;
    }


    //内置包状态
    public int checkResidentPackageStatus() {
        List<ReactNativeInfoObject> packageList = rnZipInfoMap.getValueList();
        // ORs the status values of every inner package onto DEFAULT's value;
        // checkResidentPackageUpdateStatus tests this combined value against the update statuses.
        int status = ReactNativeInfoObject.RNSTATUS.DEFAULT.value();
        for (ReactNativeInfoObject packageInfo : packageList) {
            if (packageInfo.getRnPackageType().equals(ReactNativeInfoObject.PACKAGETYPE.INNER)) {
                status = (status | packageInfo.getRnstatus().value());
            }
        }

        return status;
    }

    /**
     * 判断内置包最新包是否为未安装状态
     */
    public boolean checkResidentPackageUpdateStatus() {
        int status = checkResidentPackageStatus();
        // True when the combined inner-package status shares a bit with any of the four update
        // statuses.
        int updateStatus = ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE.value() | ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE.value() |
                ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE.value() | ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE.value();
        if ((status & updateStatus) != 0) {
            return true;
        }

        return false;
    }

    //获取需要更新的内置包列表
    public List<ReactNativeInfoObject> getUpdatePackageForResident() {
        List<ReactNativeInfoObject> updateList = new ArrayList<ReactNativeInfoObject>();

        List<ReactNativeInfoObject> packageList = rnZipInfoMap.getValueList();
        for (ReactNativeInfoObject packageInfo : packageList) {
            // Packages of every type qualify when their status is exactly NETWORK_UPDATE; forced
            // network updates are not included.
            if (packageInfo.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE)) {
                updateList.add(packageInfo);
            }
        }
        return updateList;
    }

    /**
     * 获取所有已安装列表
     */
    private Map<String, ReactNativeInfoObject> getInstallRNPackageList() {
        // Keyed by bundle name, so a later bundle with the same name replaces an earlier one.
        Map<String, ReactNativeInfoObject> installList = new ConcurrentHashMap<>();
        List<BundleJson> bundleJsonList = getRNBundleInfoList(RnConstant.bundleInstallPath);
        UpdateModuleLogUtils.d("already rn package size : " + bundleJsonList.size());

        for (BundleJson bundleJson : bundleJsonList) {
            ReactNativeInfoObject reactNativeInfoObject = new ReactNativeInfoObject(bundleJson);
            reactNativeInfoObject.setRnstatus(ReactNativeInfoObject.RNSTATUS.INSTALL);
            installList.put(reactNativeInfoObject.getRnName(), reactNativeInfoObject);
        }
        return installList;
    }

    /**
     * 获取已经安装，去除内置包安装记录
     */
    private Map<String, ReactNativeInfoObject> getInstallRNPackageListWithoutResident() {

        Map<String, ReactNativeInfoObject> installList = new ConcurrentHashMap<>();
        List<BundleJson> bundleJsonList = getRNBundleInfoList(RnConstant.bundleInstallPath);
        UpdateModuleLogUtils.d("already rn package size : " + bundleJsonList.size());
        for (BundleJson bundleJson : bundleJsonList) {
            // Inner names come from innerPackage; until checkAndInstallInnerPackage has run,
            // nothing is filtered out.
            if (innerPackage.contains(bundleJson.name)) {
                //剔除内置包信息
                continue;
            }
            ReactNativeInfoObject reactNativeInfoObject = new ReactNativeInfoObject(bundleJson);
            reactNativeInfoObject.setRnstatus(ReactNativeInfoObject.RNSTATUS.INSTALL);
            installList.put(reactNativeInfoObject.getRnName(), reactNativeInfoObject);
        }
        return installList;
    }

    /*获取存储过的备份列表，去除内置包记录*/
    private Map<String, ReactNativeInfoObject> getBackRNPackageListWithoutResident() {

        Map<String, ReactNativeInfoObject> backList = new ConcurrentHashMap<>();

        // Reads every saved record from the RN store database; inner packages are dropped below
        // under the same rule as the install list.
        List<RNDBInfoBean> rndbInfoBeans = RNStoreDbHelper.getInstance().getRNStoreDao().queryAll();
        UpdateModuleLogUtils.d("back rn package size : " + rndbInfoBeans.size());
        //转换成rn包实体
        for (RNDBInfoBean rndbInfoBean : rndbInfoBeans) {
            if (innerPackage.contains(rndbInfoBean.rnName)) {
                //剔除内置包信息
                continue;
            }
            ReactNativeInfoObject reactNativeInfoObject = new ReactNativeInfoObject(rndbInfoBean);
            reactNativeInfoObject.setLocalinfoBean(rndbInfoBean);
            backList.put(reactNativeInfoObject.getRnName(), reactNativeInfoObject);
        }

        return backList;
    }


    private List<BundleJson> getRNBundleInfoList(String bundlePath) {

        List<BundleJson> bundleInfoList = new ArrayList<BundleJson>();

        File filePath = new File(bundlePath);
        // A missing install directory, or a plain file in its place, yields an empty list.
        if (!filePath.exists() || !filePath.isDirectory()) {
            return bundleInfoList;
        } else {
            // Each entry is expected to be a package directory holding bundle.config.json; entries
            // for which RnUtil returns null are skipped.
            File[] files = filePath.listFiles();
            for (File file : files) {
                String filePathName = file.getAbsolutePath() + File.separator + RnConstant.bundleInfo;
                BundleJson bundleJson = RnUtil.getBundleJson(filePathName);
                if (bundleJson != null) {
                    bundleInfoList.add(bundleJson);
                }
            }
        }
        return bundleInfoList;
    }

    /**
     * 安装rn包
     */
    private void installRnPackage() {
        // Installs only non-inner packages in a local update state; network-update entries are not
        // installed here.
        for (ReactNativeInfoObject rnVo : rnZipInfoMap.values()) {
            //内置包不安装
            if (!innerPackage.contains(rnVo.getRnName())) {
                if (rnVo.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE) ||
                        rnVo.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE)) {
                    rnVo.installRNPackage();
                }
            }
        }
    }


    private List<InnterPackage> getInnerPackageList() {

        // PDPackage is the only inner package listed.
        InnterPackage[] innerPackages = new InnterPackage[]{
                new PDPackage(),
        };
        List<InnterPackage> list = Arrays.asList(innerPackages);
        // Copied into an ArrayList so the caller gets a modifiable list, not the fixed-size view
        // from Arrays.asList.
        return new ArrayList<InnterPackage>(list);
    }


    /**
     * Guards mergeRnZipInfo. It is declared last but is set as the instance is built, before any
     * method can run.
     */
    private final Object mLock = new Object();
}
