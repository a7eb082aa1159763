/*
 * Tracks the hot-fix patch lifecycle: it persists patch and config records through two DAOs, works
 * out the current tinker id and patch version code from storage and the manifest, and turns status
 * changes into broadcasts and callback notifications. updateStatus stores the new status, sends an
 * intent for some statuses and posts a message to a main-looper Handler. That Handler's
 * handleMessage calls the matching notify method, so registered callbacks run on the main thread
 * and read the stored patch entity at delivery time. A successful load is recorded by
 * updateApplicationLoadPatchStatus and announced only when registerCallback next runs.
 */
package com.sf.appupdater.tinkerpatch.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sf.appupdater.entity.PatchInfo;
import com.sf.appupdater.tinkerpatch.HotfixConstant;
import com.sf.appupdater.tinkerpatch.IHotFixCallBack;
import com.sf.appupdater.tinkerpatch.PatchStatus;
import com.sf.appupdater.tinkerpatch.bean.PatchConfig;
import com.sf.appupdater.tinkerpatch.bean.PatchEntity;
import com.sf.appupdater.tinkerpatch.constant.Constant;
import com.sf.appupdater.tinkerpatch.dao.PatchConfigDao;
import com.sf.appupdater.tinkerpatch.dao.PatchDao;
import com.sf.appupdater.tinkerpatch.reporter.SampleTinkerReport;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.util.ArrayList;
import java.util.List;

public class PatchStatusManager {

    private final static String TAG = "HotFix";

    private PatchDao patchDao;
    private PatchConfigDao patchConfigDao;
    private Context appContex;

    /**
     * Cached lazily by getPatchCode and overwritten by updatePatchInfo(PatchInfo); null means it
     * has not been computed yet.
     */
    private Integer patchVersonCode;
    /**
     * Cached lazily by getTinkerId and overwritten by updatePatchInfo(PatchInfo); null means it
     * has not been computed yet.
     */
    private Integer tinkerId;
    private PatchStatus patchStatus = PatchStatus.NONE;
    private List<IHotFixCallBack> callBacks = new ArrayList<>();

    /**
     * Set by sendErrorMessage and read only when notifyOnError runs, so callbacks get whatever
     * text was last set at delivery time.
     */
    private String errorMsg;
    /**
     * One-shot flag: set when a newer patch is found loaded, and cleared by registerCallback when
     * it replays the load success.
     */
    private boolean isLoadedSuccessFlag;
    /**
     * Once set by updateApplicationLoadPatchStatus it stays true for the life of this object; only
     * isLoadSuccess reads it.
     */
    private boolean isLoadedSuccess;

    public PatchStatusManager(Context appContex) {
        this.appContex = appContex;
        this.patchDao = new PatchDao(appContex);
        this.patchConfigDao = new PatchConfigDao(appContex);
        // Int-keyed reports are dropped, and string reports are logged through TinkerLog under the
        // HotFix tag.
        SampleTinkerReport.setReporter(new SampleTinkerReport.Reporter() {

            public void onReport(int key) {
            }

            public void onReport(String message) {
                TinkerLog.i(TAG, message);
            }
        });
    }

    /**
     * Handler message codes, each dispatched to one notify method in handleMessage.
     */
    private static final int PATCH_ERROR = 1;
    private static final int PATCH_DOWN_LOAD_SUCCESS = 2;
    private static final int COMPOSE_SUCESS = 3;
    private static final int PATCH_LOADE_SUCCESS = 4;

    /**
     * Duplicates are detected by equals, so a callback registered twice is still notified only
     * once.
     */
    public void registerCallback(IHotFixCallBack callBack) {
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
        // a load success that happened before any callback was registered is delivered now
        if (isLoadedSuccessFlag) {
            // The flag is cleared before updateStatus, so only the first registration after a load
            // replays it; the replay also sends the load broadcast a second time.
            isLoadedSuccessFlag = false;
            updateStatus(PatchStatus.PATCH_LOAD_SUCCESS);
        }
        SampleTinkerReport.onPatchResult("registerCallback.size=" + callBacks.size());
    }

    public void unRegisterCallback(IHotFixCallBack callBack) {
        callBacks.remove(callBack);
        SampleTinkerReport.onPatchResult("unRegisterCallback.size=" + callBacks.size());
    }


    // callbacks are always notified on the main thread
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PATCH_ERROR:
                    notifyOnError();
                    break;
                case PATCH_DOWN_LOAD_SUCCESS:
                    notifyDownLoadSuccess();
                    break;
                case COMPOSE_SUCESS:
                    notifyComoseSuccess();
                    break;
                case PATCH_LOADE_SUCCESS:
                    notifyLoadedSuccess();
                    break;
            }
        }
    };

    /**
     * Copies the server's patch description into the stored entity and overwrites both cached
     * codes. After this, getTinkerId and getPatchCode return the server's values without
     * consulting storage or the manifest again.
     */
    public void updatePatchInfo(PatchInfo patchInfo) {
        PatchEntity patchEntity = patchDao.getPatchEntity();
        patchEntity.setLocalPath(patchInfo.localPath);
        patchEntity.setApkVersionCode(patchInfo.versionCode);
        patchEntity.setPatchVersionName(patchInfo.hotfixVersionName);
        patchEntity.setPatchServerVersionCode(patchInfo.hotfixVersionCode);
        patchEntity.setPatchMessage(patchInfo.upgradeContent);


        this.tinkerId = patchInfo.versionCode;
        this.patchVersonCode = patchInfo.hotfixVersionCode;

        patchDao.save(patchEntity);
    }

    /**
     * Lazily computes and caches the patch version code. If the stored entity's apk version
     * differs from getTinkerId, the manifest value is returned without caching. Otherwise the
     * larger of the stored loaded code and the manifest code is kept, e.g. loaded 3 and manifest 5
     * give 5.
     */
    public int getPatchCode(Context context) {
        if (patchVersonCode == null) {
            PatchEntity patchEntity = getPatchInfo();

            if (getTinkerId(appContex) != patchEntity.getApkVersionCode()) {
                return ManifestUtils.getPatchVersionCode(context);
            }

            this.patchVersonCode = patchEntity.getPatchLoadedVersionCode();

            int localPatchVersionCode = ManifestUtils.getPatchVersionCode(context);

            if (this.patchVersonCode < localPatchVersionCode) {
                this.patchVersonCode = localPatchVersionCode;
            }
        }
        return this.patchVersonCode;
    }

    /**
     * Caches the larger of the stored apk version code and the manifest tinker id, e.g. stored 10
     * and manifest 12 give 12; once cached, the context argument is ignored.
     */
    public int getTinkerId(Context context) {
        if (tinkerId == null) {
            PatchEntity patchEntity = getPatchInfo();
            this.tinkerId = patchEntity.getApkVersionCode();

            int appVersonCode = ManifestUtils.getTinkerId(context);

            if (this.tinkerId < appVersonCode) {
                this.tinkerId = appVersonCode;
            }
        }
        return this.tinkerId;
    }

    public PatchEntity getPatchInfo() {
        return patchDao.getPatchEntity();
    }


    public void updatePatchInfo(PatchEntity patchEntity) {
        patchDao.save(patchEntity);
    }

    public PatchStatus getPatchStatus() {
        return patchStatus;
    }

    /**
     * The status is stored before dispatch; PATCH_CHECK_SUCCESS, and any status not listed here,
     * only changes the stored value. Broadcasts are sent from the calling thread, while callbacks
     * run later on the main thread through the handler.
     */
    public void updateStatus(PatchStatus status) {
        this.patchStatus = status;
        System.out.println("sendBroadCastInner patchStatus = " + patchStatus + " errorMsg=" + errorMsg);
        switch (status) {
            case PATCH_CHECK_SUCCESS:
                break;
            case PATCH_CHECK_ERROR:
                Intent patchErrorintent = new Intent("ACTION.com.sf.appupdater.tinkerpatch.HOTFIX.CHECK");
                patchErrorintent.putExtra("isSuccess", false);
                patchErrorintent.putExtra("errorCode", HotfixConstant.ERROR_PATCH_CHECK_FAIL);
                patchErrorintent.putExtra("errorMsg", "差异包校验不通过");
                sendBroadCast(patchErrorintent);
                handler.sendEmptyMessage(PATCH_ERROR);
                break;
            case DOWN_LOAD_SUCCESS:
                handler.sendEmptyMessage(PATCH_DOWN_LOAD_SUCCESS);
                break;
            case WAIT_RESTART:
                Intent composeSucessIntent = new Intent("ACTION.com.sf.appupdater.tinkerpatch.HOTFIX.COMPOSE");
                composeSucessIntent.putExtra("isSuccess", true);
                sendBroadCast(composeSucessIntent);
                handler.sendEmptyMessage(COMPOSE_SUCESS);
                break;
            case PATCH_LOAD_SUCCESS:
                Intent loadSucessIntent = new Intent("ACTION.com.sf.appupdater.tinkerpatch.HOTFIX.LOAD");
                loadSucessIntent.putExtra("isSuccess", true);
                sendBroadCast(loadSucessIntent);

                handler.sendEmptyMessage(PATCH_LOADE_SUCCESS);
                break;

            case PATCH_LOAD_ERROR:
                Intent loadErrorIntent = new Intent("ACTION.com.sf.appupdater.tinkerpatch.HOTFIX.LOAD");
                loadErrorIntent.putExtra("isSuccess", false);
                loadErrorIntent.putExtra("errorCode", HotfixConstant.ERROR_LOAD_FAIL);
                loadErrorIntent.putExtra("errorMsg", "全量包加载成功");
                sendBroadCast(loadErrorIntent);
                // falls through: callbacks are notified of the error as well
            case ON_DOWN_LOAD_PATCH_FAIL:
            case ON_NO_PATCH_UPDATE:
                handler.sendEmptyMessage(PATCH_ERROR);
                break;
        }
    }

    /**
     * Each notify method rereads the patch entity from the DAO, so callbacks see the stored state
     * at delivery rather than at the time updateStatus was called.
     */
    private void notifyLoadedSuccess() {
        for (IHotFixCallBack callBack : callBacks) {
            callBack.onLoadSuccess(patchDao.getPatchEntity());
        }
    }

    private void notifyComoseSuccess() {
        for (IHotFixCallBack callBack : callBacks) {
            callBack.onComposeSuccess(patchDao.getPatchEntity());
        }
    }

    /**
     * The intent is dropped without error if no context was supplied.
     */
    private void sendBroadCast(Intent intent) {
        if (appContex != null) {
            appContex.sendBroadcast(intent);
        }
    }

    private void notifyDownLoadSuccess() {
        for (IHotFixCallBack callBack : callBacks) {
            callBack.onDownLoadSuccess(patchDao.getPatchEntity());
        }
    }

    private void notifyOnError() {
        for (IHotFixCallBack callBack : callBacks) {
            callBack.onError("errorMsg=" + errorMsg);
        }
    }


    /**
     * Any code other than OK or already-applied marks the check as failed: that broadcasts the
     * error, posts the error callback and then reports the code to the server.
     */
    public void updatePatchCheckStatus(int errorCode) {
        // -6 is treated as a passed check as well
        boolean isSuccess = (errorCode == ShareConstants.ERROR_PATCH_OK || errorCode == ShareConstants.ERROR_PATCH_ALREADY_APPLY);
        updateStatus(isSuccess ? PatchStatus.PATCH_CHECK_SUCCESS : PatchStatus.PATCH_CHECK_ERROR);
        if (!isSuccess) {
            reportErr2Server(errorCode);
        }
    }

    /**
     * Does nothing unless the shared hotfixManager has been set. Codes without a case are reported
     * with a generic message that carries the number. The local errorMsg shadows the field, so the
     * callback error text is unaffected.
     */
    private void reportErr2Server(int errorCode) {
        if (SfHotfixApplicationContext.hotfixManager != null) {
            String errorMsg = "";
            switch (errorCode) {
                case ShareConstants.ERROR_PATCH_RETRY_COUNT_LIMIT:
                    errorMsg = "-7\t补丁超过重试次数。";
                    break;
                case ShareConstants.ERROR_PATCH_JIT:
                    errorMsg = "-5\t补丁不支持 N 之前的 JIT 模式。";
                    break;
                case ShareConstants.ERROR_PATCH_INSERVICE:
                    errorMsg = "-4\t不能在:patch补丁合成进程，发起补丁的合成请求。";
                    break;
                case ShareConstants.ERROR_PATCH_NOTEXIST:
                    errorMsg = "-2\t输入的临时补丁包文件不存在。";
                    break;
                case ShareConstants.ERROR_PATCH_DISABLE:
                    errorMsg = "-1\t当前tinkerFlag为不可用状态";
                    break;
                default:
                    errorMsg = "合成错误：错误码:" + errorCode;
            }
            SfHotfixApplicationContext.hotfixManager.reportFail(Constant.REPORT_ERROR_COMPOSE, errorMsg);
        }
    }

    /**
     * Only a successful load of a newer patch counts: if the local code exceeds the loaded code,
     * e.g. local 4 and loaded 3, the loaded code becomes 4, the entity is saved and both flags are
     * set. Equal codes or any failure code change nothing, and no status is sent from here.
     */
    public void updateApplicationLoadPatchStatus(int errorCode) {
        boolean loadSuccess = (errorCode == ShareConstants.ERROR_LOAD_OK);
        if (loadSuccess) {
            PatchEntity patchEntity = getPatchInfo();
            SampleTinkerReport.onPatchResult("registerCallback. info=" + patchEntity);

            if (patchEntity.getPatchLocalVersionCode() > patchEntity.getPatchLoadedVersionCode()) {
                patchEntity.setPatchLoadedVersionCode(patchEntity.getPatchLocalVersionCode());
                this.updatePatchInfo(patchEntity);

                this.isLoadedSuccessFlag = true;
                isLoadedSuccess = true;
            }
        }
    }

    public boolean isLoadSuccess() {
        return isLoadedSuccess;
    }

    private PatchConfig curConfigEntity;

    /**
     * Reads from the DAO on every call and keeps the result as the current config.
     */
    public PatchConfig getPatchConfigEntity() {
        this.curConfigEntity = patchConfigDao.getPatchConfigEntity();
        return curConfigEntity;
    }

    public void save(PatchConfig curConfigEntity) {
        this.curConfigEntity = curConfigEntity;
        patchConfigDao.save(curConfigEntity);
    }

    private String[] killProcessClsses;

    /**
     * True when the runtime class name of the given context exactly matches an entry in the
     * comma-separated kill list. The list is split once and cached, so later config changes are
     * ignored unless setKillProcessClsses replaces it. The config is still loaded on every call.
     */
    public boolean isInKillList(Context context) {
        PatchConfig patchConfig = getPatchConfigEntity();
        if (killProcessClsses == null) {
            killProcessClsses = patchConfig.getPatchKillMainActivityList().split(",");
        }
        if (killProcessClsses != null && killProcessClsses.length > 0) {
            String clsName = context.getClass().getName();
            for (String cls : killProcessClsses) {
                if (clsName.equals(cls)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the cached list; passing null makes the next isInKillList split the stored config
     * again.
     */
    public void setKillProcessClsses(String[] killProcessClsses) {
        this.killProcessClsses = killProcessClsses;
    }

    /**
     * Only records the text; nothing is sent until an error status is notified.
     */
    public void sendErrorMessage(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Marks the server version as composed locally and records its md5.
     * updateApplicationLoadPatchStatus later compares this local code with the loaded one.
     */
    public void updateComposedPatchVersionCode(String md5) {
        PatchEntity patchEntity = getPatchInfo();
        patchEntity.setPatchLocalVersionCode(patchEntity.getPatchServerVersionCode());
        patchEntity.setMd5(md5);
        updatePatchInfo(patchEntity);
    }
}
