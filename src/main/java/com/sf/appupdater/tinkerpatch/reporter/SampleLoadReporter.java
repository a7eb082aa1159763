/*
 * Receives Tinker's patch-load callbacks and, in each override, runs the library's default
 * handling through super before adding its own reporting to SampleTinkerReport. Load results also
 * update the shared patch status manager and schedule a one-shot retry of a pending patch for when
 * the looper goes idle. Exceptions during loading and failed package checks are also reported
 * through the shared hotfix manager, but only when one has been set. Package-check failures other
 * than a signature failure are given a readable description before they are sent.
 */
package com.sf.appupdater.tinkerpatch.reporter;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;

import com.sf.appupdater.tinkerpatch.constant.Constant;
import com.sf.appupdater.tinkerpatch.util.SfHotfixApplicationContext;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.io.File;

public class SampleLoadReporter extends DefaultLoadReporter {

    private static final String TAG = "Tinker.SampleLoadReporter";

    public SampleLoadReporter(Context context) {
        super(context);
    }

    @Override
    public void onLoadPatchListenerReceiveFail(File patchFile, int errorCode) {
        super.onLoadPatchListenerReceiveFail(patchFile, errorCode);

        // Only the error code is forwarded to the report; the patch file is used solely by the
        // default handler.
        SampleTinkerReport.onTryApplyFail(errorCode);
    }

    @Override
    public void onLoadResult(File patchDirectory, int loadCode, long cost) {
        super.onLoadResult(patchDirectory, loadCode, cost);
        // The status is recorded for every load code, success or failure, before the success-only
        // timing report below.
        SfHotfixApplicationContext.patchStatusManager.updateApplicationLoadPatchStatus(loadCode);
        // Only a successful load reports its cost, the time Tinker measured for the load.
        if (loadCode == ShareConstants.ERROR_LOAD_OK) {
            SampleTinkerReport.onLoaded(cost);
        }

        // retry a pending patch once the current thread's queue is idle
        Looper mainLooper = Looper.getMainLooper();
        MessageQueue queue = Looper.myQueue();
        // The handler is added to the calling thread's queue through Looper.myQueue, so
        // onLoadResult must be called on a thread that has a Looper.
        queue.addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (UpgradePatchRetry.getInstance(context).onPatchRetryLoad()) {
                    SampleTinkerReport.onReportRetryPatch();
                }
                // Returning false removes the handler after its first run, so the retry is
                // attempted at most once per load result.
                return false;
            }
        });
    }

    @Override
    public void onLoadException(Throwable e, int errorCode) {
        super.onLoadException(e, errorCode);
        SampleTinkerReport.onLoadException(e, errorCode);

        // hotfixManager is a shared static that may not be set yet; without it only the local
        // report above is made.
        if (SfHotfixApplicationContext.hotfixManager != null) {
            SampleTinkerReport.onPatchResult("上报补丁修复错误信息e=" + e.getMessage());
            SfHotfixApplicationContext.hotfixManager.reportFail(Constant.REPORT_ERROR_FIX, "修复错误code=" + errorCode + ",e=" + e.getMessage());
        }
    }

    @Override
    public void onLoadFileMd5Mismatch(File file, int fileType) {
        super.onLoadFileMd5Mismatch(file, fileType);
        SampleTinkerReport.onLoadFileMisMatch(fileType);
    }

    @Override
    public void onLoadFileNotFound(File file, int fileType, boolean isDirectory) {
        super.onLoadFileNotFound(file, fileType, isDirectory);
        SampleTinkerReport.onLoadFileNotFound(fileType);
    }

    @Override
    public void onLoadPackageCheckFail(File file, int errorCode) {
        super.onLoadPackageCheckFail(file, errorCode);
        SampleTinkerReport.onLoadPackageCheckFail(errorCode);
        if (SfHotfixApplicationContext.hotfixManager != null) {
            // Signature failures get their own report type; every other code falls into the
            // unknown-error report with a description.
            if (errorCode == ShareConstants.ERROR_PACKAGE_CHECK_SIGNATURE_FAIL) {
                SfHotfixApplicationContext.hotfixManager.reportFail(Constant.REPORT_ERROR_SIGN, "签名错误code=" + errorCode);
            } else {
                // desc stays null for any code not listed below, and string concatenation then
                // ends the report message with error=null.
                String desc = null;
                switch (errorCode) {
                    case ShareConstants.ERROR_PACKAGE_CHECK_DEX_META_CORRUPTED:
                        desc = "-3\t\"assets/dex_meta.txt\"信息损坏";
                        break;
                    case ShareConstants.ERROR_PACKAGE_CHECK_LIB_META_CORRUPTED:
                        desc = "-4\t\"assets/so_meta.txt\"信息损坏";
                        break;
                    case ShareConstants.ERROR_PACKAGE_CHECK_PACKAGE_META_NOT_FOUND:
                        desc = "-2\t找不到\"assets/package_meta.txt\"文件";
                        break;
                    case ShareConstants.ERROR_PACKAGE_CHECK_APK_TINKER_ID_NOT_FOUND:
                        desc = "-5\t找不到基准apk AndroidManifest中的TINKER_ID";
                        break;
                    case ShareConstants.ERROR_PACKAGE_CHECK_PATCH_TINKER_ID_NOT_FOUND:
                        desc = "-6\t找不到补丁中\"assets/package_meta.txt\"中的TINKER_ID";
                        break;
                    case ShareConstants.ERROR_PACKAGE_CHECK_TINKER_ID_NOT_EQUAL:
                        desc = "基准版本与补丁定义的TINKER_ID不相等";
                        break;
                    case ShareConstants.ERROR_PACKAGE_CHECK_RESOURCE_META_CORRUPTED:
                        desc = "-8\t\"assets/res_meta.txt\"信息损坏";
                        break;
                    case ShareConstants.ERROR_PACKAGE_CHECK_TINKERFLAG_NOT_SUPPORT:
                        desc = "-9\ttinkerFlag不支持补丁中的某些类型的更改，例如补丁中存在资源更新，但是使用者指定不支持资源类型更新。";
                        break;
                }
                // For example, a TINKER_ID mismatch sends REPORT_ERROR_UNKOWN with a message
                // holding the code, then error= and the mismatch text chosen above.
                SfHotfixApplicationContext.hotfixManager.reportFail(Constant.REPORT_ERROR_UNKOWN, "签名错误code=" + errorCode + "error=" + desc);
            }
        }
    }

    @Override
    public void onLoadPatchInfoCorrupted(String oldVersion, String newVersion, File patchInfoFile) {
        super.onLoadPatchInfoCorrupted(oldVersion, newVersion, patchInfoFile);
        SampleTinkerReport.onLoadInfoCorrupted();
    }

    @Override
    public void onLoadInterpret(int type, Throwable e) {
        super.onLoadInterpret(type, e);
        SampleTinkerReport.onLoadInterpretReport(type, e);
    }

    @Override
    public void onLoadPatchVersionChanged(String oldVersion, String newVersion, File patchDirectoryFile, String currentPatchName) {
        // Only the default handling runs here; no extra report is made for a version change.
        super.onLoadPatchVersionChanged(oldVersion, newVersion, patchDirectoryFile, currentPatchName);
    }
}
