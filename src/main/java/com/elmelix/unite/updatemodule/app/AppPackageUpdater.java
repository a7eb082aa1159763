/*
 * Asks a server whether a newer build of the running app exists, and keeps the answer on disk.
 * getNewVersion wraps a single POST in an Observable. Each subscription reads the package name and
 * version code, sends them with fixed type fields, and turns the reply into onNext plus
 * onComplete, or into onError. A successful non-empty reply is stamped with the current time and
 * written as JSON to shared preferences, and getAppUpdateInfo reads that same key back, so it
 * returns what the latest successful check stored. The isCheck flag is shared by every
 * subscription of the single instance.
 */
package com.elmelix.unite.updatemodule.app;

import android.content.pm.PackageManager;

import com.sf.utils.GsonUtils;
import com.elmelix.unite.artemis.util.URLUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.advert.utils.SharePrefrencesUtil;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class AppPackageUpdater {
    private final Object mLock = new Object();
    /**
     * Set when a subscription starts and cleared in both callbacks; while it is true, a new
     * subscription fails at once with code "-1" instead of sending a second request.
     */
    private boolean isCheck = false;

    private AppPackageUpdater() {
    }

    /**
     * A reply equal to this literal text is treated like a null reply, meaning no update is
     * available.
     */
    private static final String BACK_NULL = "null";
    private static final String PACKAGE_NAME = "packageName";
    private static final String APP_TYPE = "appType";
    private static final String VERSION_CODE = "versionCode";
    private static final String BUSINESS_TYPE = "businessType";
    /**
     * Sent as the value of both appType and businessType.
     */
    private static final String APP_AND_BUSINESS_TYPE = "2";

    /**
     * The holder class is initialised on the first getInstance call, and the JVM runs that
     * initialisation once, so every caller shares one instance and its isCheck flag.
     */
    private static class SingletonHolder {
        private static final AppPackageUpdater INSTANCE = new AppPackageUpdater();
    }

    public static AppPackageUpdater getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取最新版本信息
     */
    public Observable<UploadSdkBean> getNewVersion() {
        // Observable.create is cold: no request is sent until subscribe, and each new subscription
        // sends its own request unless isCheck blocks it.
        return Observable.create(new ObservableOnSubscribe<UploadSdkBean>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadSdkBean> emitter) throws Exception {
                if (isCheck) {
                    emitter.onError(new BaseException("-1", "已发起更新信息查询"));
                    return;
                }
                isCheck = true;
                final String packageName = AppContext.getAppContext().getPackageName();
                // If the package lookup fails, the version code stays 0 and the request is still
                // sent.
                int versionCode = 0;
                try {
                    versionCode = AppContext.getAppContext().getPackageManager().getPackageInfo(packageName, 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String url = URLUtil.getTSUrl("/app/client/upgrade");
                HashMap<String, Object> parmms = new HashMap<>();
                parmms.put(PACKAGE_NAME, packageName);
                parmms.put(APP_TYPE, APP_AND_BUSINESS_TYPE);
                parmms.put(VERSION_CODE, versionCode);
                parmms.put(BUSINESS_TYPE, APP_AND_BUSINESS_TYPE);
                // Both callbacks clear isCheck before emitting, so a subscriber that reacts to the
                // result can start another check straight away.
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                                .setUrl(url)
                                .setVersion("1.0")
                                .setBodyParam(parmms),
                        new ICallBack() {
                            @Override
                            public void onSuccess(int requestCode, String response) {
                                isCheck = false;
                                // "Already up to date" arrives as an error with code "-1", not as
                                // an empty stream, so callers must tell it apart from real
                                // failures by the error itself.
                                if (response == null || response.equals(BACK_NULL)) {
                                    emitter.onError(new BaseException("-1", "您的软件是最新版本"));
                                } else {
                                    //有信息返回，可更新 处理
                                    UploadSdkBean entity = GsonUtils.json2Bean(response, UploadSdkBean.class);
                                    if (entity != null) {
                                        // The timestamp is set before saving, so the cached copy
                                        // records when it was fetched.
                                        entity.setRecordTime(System.currentTimeMillis());
                                        saveAppUpdateInfo(entity);
                                    }
                                    emitter.onNext(entity);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onFailed(int requestCode, String errorCode, String errorDesc) {
                                isCheck = false;
                                // The server's error code is passed on, but its description is
                                // replaced by a fixed network-error message.
                                emitter.onError(new BaseException(errorCode, "网络异常，请稍后重试!"));
                            }
                        });
            }
        });
    }

    /**
     * The same file and key are used for writing in saveAppUpdateInfo and for reading in
     * getAppUpdateInfo.
     */
    private static final String infoFile = "app_update_info";
    private static final String info_key = "info_key";

    private void saveAppUpdateInfo(UploadSdkBean appBean) {
        // mLock serialises writes only; getAppUpdateInfo reads without taking it.
        synchronized (mLock) {
            String data = "";
            if (appBean == null) return;
            try {
                data = GsonUtils.bean2Json(appBean);
            } catch (Exception e) {
                UpdateModuleLogUtils.e(e);
            } finally {
                // If serialisation throws, data stays empty, nothing is written, and the
                // previously cached record is kept.
                if (!StringUtils.isEmpty(data)) {
                    SharePrefrencesUtil.putString(infoFile, info_key, data);
                }
            }
        }
    }

    /**
     * 获取缓存的更新信息
     * <p>
     * 注：默认返回当前缓存（仅持久化存储于本地一份，内存中不缓存）
     */
    public UploadSdkBean getAppUpdateInfo() {
        // Returns null when nothing has been saved yet or when the stored JSON fails to parse.
        String data = SharePrefrencesUtil.getString(infoFile, info_key);
        if (!StringUtils.isEmpty(data)) {
            try {
                return GsonUtils.json2Bean(data, UploadSdkBean.class);
            } catch (Exception e) {
                UpdateModuleLogUtils.e(e);
            }
        }
        return null;
    }
}
