/*
 * Sets up and drives the interactive liveness SDK through static calls only. initFaceFile clears
 * the result directory, copies the model and license from app assets into it, and initializes the
 * SDK with those copied paths and the caller's listener, then starts detection. start and cancel
 * share the isCancel flag, so the SDK's cancel runs at most once per start.
 */
package com.elmelix.unite.digitalplatform.module.face.utils;

import android.content.Context;
import android.os.Environment;

import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.elmelix.unite.business.base.AppContext;

import java.io.File;

public class FaceSdkManager {

    private static final String FILES_PATH = Environment.getExternalStorageDirectory().getPath() + "/";
    /**
     * Computed once at class initialization and scoped by the application's package name under
     * external storage.
     */
    private static final String RESULT_PATH = FILES_PATH + "acme-logistics/" + AppContext.getAppContext().getPackageName() +"/faceSDK/";

    //model name
    private static final String MODEL_FILE_NAME = "SenseID_Motion_Liveness.model";
    //license file name
    private static final String LICENSE_FILE_NAME = "SenseID_Liveness_Interactive.lic";

    /**
     * Shared by start and cancel; false until the first cancel.
     */
    private static boolean isCancel;

    public static void initFaceFile(Context context, OnLivenessListener listener, int livenessStyle) {
        // Clearing first removes files left by an earlier run before fresh copies are made.
        FileUtil.deleteResultDir(RESULT_PATH); //delete the result directory

        File file = new File(FILES_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileUtil.copyAssetsToFile(context, MODEL_FILE_NAME, RESULT_PATH + MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(context, LICENSE_FILE_NAME, RESULT_PATH + LICENSE_FILE_NAME);
        // The SDK reads the license and model from the copied paths, so both copies must finish
        // before this call.
        InteractiveLivenessApi.init(context, RESULT_PATH + LICENSE_FILE_NAME,
                RESULT_PATH + MODEL_FILE_NAME, listener);

        start(livenessStyle);
    }

    public static void start(int livenessStyle) {
        InteractiveLivenessApi.start(null,livenessStyle);
        // Cleared after starting so the next cancel reaches the SDK again.
        isCancel = false;
    }

    /**
     *   Cancels the running liveness detection; repeated calls have no effect until it is started again.
     */
    public static void cancel() {
        if (!isCancel) {
            InteractiveLivenessApi.cancel();
            isCancel = true;
        }
    }
}
