/*
 * Handles the result of a background patch compose. It logs and reports the outcome, then stops
 * the patch process. On success it records the new patch version, marks the status as waiting for
 * restart and starts the wait-for-restart logic. A failed compose is reported locally and to the
 * shared hotfix manager as a compose error.
 */
package com.sf.appupdater.tinkerpatch.service;

import com.sf.appupdater.tinkerpatch.PatchManager;
import com.sf.appupdater.tinkerpatch.PatchStatus;
import com.sf.appupdater.tinkerpatch.constant.Constant;
import com.sf.appupdater.tinkerpatch.model.PatchKillNormalBiz;
import com.sf.appupdater.tinkerpatch.reporter.SampleTinkerReport;
import com.sf.appupdater.tinkerpatch.util.SfHotfixApplicationContext;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

public class SfHotfixResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.SampleResultService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result is reported and logged and nothing else happens: the patch process is not
        // killed and no status changes.
        if (result == null) {
            SampleTinkerReport.onPatchResult("SampleResultService received null result!!!!");
            TinkerLog.e(TAG, "SampleResultService received null result!!!!", new Object[0]);
            return;
        }
        SampleTinkerReport.onPatchResult("SampleResultService receive result:" + result.toString());

        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // On success, the composed version and the WAIT_RESTART status are both written to the
        // shared status manager before the restart logic is started.
        if (result.isSuccess) {
            SampleTinkerReport.onPatchSuccess();
            SfHotfixApplicationContext.patchStatusManager.updateComposedPatchVersionCode(result.patchVersion);
            SfHotfixApplicationContext.patchStatusManager.updateStatus(PatchStatus.WAIT_RESTART);
            PatchKillNormalBiz.INSTANCE.startWaitForRestartBiz(getApplication());
            SampleTinkerReport.onPatchResult("patch success, please restart process patch.getPatchLocalVersionCode=" + PatchManager.INSTANCE.getVersionNameFull());
        } else {
            SampleTinkerReport.onPatchResult("patch fail, please check reason");
            SampleTinkerReport.onPatchFail("patch fail, please check reason");
            SfHotfixApplicationContext.hotfixManager.reportFail(Constant.REPORT_ERROR_COMPOSE, "SfHotfixResultService failed");
        }

    }
}
