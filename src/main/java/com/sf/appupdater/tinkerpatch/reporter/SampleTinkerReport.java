/*
 * Static facade: one process-wide Reporter, set through setReporter, receives every event; each
 * onX method maps a Tinker event to its KEY_* number and, for most events, a readable message. The
 * numbers are grouped by phase: 1 to 8 for loading, 10 to 17 for patching, 20 to 23 for server
 * answers and retries. setReporter can be called at any time, including with null to stop
 * reporting.
 */
package com.sf.appupdater.tinkerpatch.reporter;

/**
 * Hot-fix events handed to the app's Reporter: each event as a number (KEY_*) and the progress
 * texts as strings. Without a reporter events are dropped.
 */
public final class SampleTinkerReport {
    public static final int KEY_LOADED = 1;
    public static final int KEY_LOADED_EXCEPTION = 2;
    public static final int KEY_LOADED_MISMATCH = 3;
    public static final int KEY_LOADED_MISSING = 4;
    public static final int KEY_LOADED_INFO_CORRUPTED = 5;
    public static final int KEY_LOADED_INTERPRET = 6;
    public static final int KEY_LOADED_PACKAGE_CHECK_FAIL = 7;
    public static final int KEY_TRY_APPLY_FAIL = 8;
    public static final int KEY_PATCH_START = 10;
    public static final int KEY_PATCH_SUCCESS = 11;
    public static final int KEY_PATCH_FAIL = 12;
    public static final int KEY_PATCH_BASE_APK_VERSION_ERROR = 13;
    public static final int KEY_PATCH_HAD_DELETED = 14;
    public static final int KEY_PATCH_CHANGED_ERROR = 15;
    public static final int KEY_PATCH_VERSION_LOWER = 16;
    public static final int KEY_PATCH_REQUEST_SERVER_ERROR = 17;
    public static final int KEY_SERVER_UPDATE = 20;
    public static final int KEY_SERVER_NO_UPDATE = 21;
    public static final int KEY_SERVER_ROLLBACK = 22;
    public static final int KEY_RETRY_PATCH = 23;

    /**
     * Static and shared by all callers; it is null until setReporter runs, and every event
     * reported before then is lost.
     */
    private static Reporter reporter;

    public interface Reporter {
        void onReport(int key);

        void onReport(String message);
    }

    private SampleTinkerReport() {
    }

    public static void setReporter(Reporter r) {
        reporter = r;
    }

    /**
     * Reads the field once into a local, so a setReporter(null) between the null check and the
     * call cannot cause a NullPointerException.
     */
    private static void report(int key) {
        Reporter r = reporter;
        if (r != null) {
            r.onReport(key);
        }
    }

    /**
     * Uses the same single read as the numeric variant.
     */
    private static void report(String message) {
        Reporter r = reporter;
        if (r != null) {
            r.onReport(message);
        }
    }

    /**
     * Sends the key first and then the message, so a Reporter can tie the text to the number
     * before it; cost is inserted as given and labelled ms.
     */
    public static void onLoaded(long cost) {
        report(KEY_LOADED);
        report("patch loaded in " + cost + " ms");
    }

    /**
     * The throwable is concatenated through its toString, with no stack trace.
     */
    public static void onLoadException(Throwable e, int errorCode) {
        report(KEY_LOADED_EXCEPTION);
        report("load exception " + errorCode + ": " + e);
    }

    public static void onLoadFileMisMatch(int fileType) {
        report(KEY_LOADED_MISMATCH);
        report("load file md5 mismatch, type " + fileType);
    }

    public static void onLoadFileNotFound(int fileType) {
        report(KEY_LOADED_MISSING);
        report("load file not found, type " + fileType);
    }

    /**
     * Sends the key only; no detail is passed here.
     */
    public static void onLoadInfoCorrupted() {
        report(KEY_LOADED_INFO_CORRUPTED);
    }

    public static void onLoadInterpretReport(int type, Throwable e) {
        report(KEY_LOADED_INTERPRET);
        report("interpret " + type + ": " + e);
    }

    public static void onLoadPackageCheckFail(int errorCode) {
        report(KEY_LOADED_PACKAGE_CHECK_FAIL);
        report("package check fail " + errorCode);
    }

    public static void onTryApplyFail(int errorCode) {
        report(KEY_TRY_APPLY_FAIL);
        report("try apply fail " + errorCode);
    }

    public static void onPatchStart() {
        report(KEY_PATCH_START);
    }

    public static void onPatchSuccess() {
        report(KEY_PATCH_SUCCESS);
    }

    /**
     * The caller's message follows KEY_PATCH_FAIL unchanged; a null message reaches onReport as
     * null.
     */
    public static void onPatchFail(String message) {
        report(KEY_PATCH_FAIL);
        report(message);
    }

    /**
     * Sends the message only, with no key, so a Reporter that counts keys never sees this event.
     */
    public static void onPatchResult(String message) {
        report(message);
    }

    public static void onPatchBaseApkVersionError() {
        report(KEY_PATCH_BASE_APK_VERSION_ERROR);
    }

    public static void onPatchHadDeleted() {
        report(KEY_PATCH_HAD_DELETED);
    }

    public static void onPatchOnChangedError() {
        report(KEY_PATCH_CHANGED_ERROR);
    }

    public static void onPatchVersionLowerError() {
        report(KEY_PATCH_VERSION_LOWER);
    }

    public static void onPatchRequestServerError() {
        report(KEY_PATCH_REQUEST_SERVER_ERROR);
    }

    public static void onPatchServerResponseForUpdate() {
        report(KEY_SERVER_UPDATE);
    }

    public static void onPatchServerResponseForNoUpdate() {
        report(KEY_SERVER_NO_UPDATE);
    }

    public static void onPatchServerResponseForRollback() {
        report(KEY_SERVER_ROLLBACK);
    }

    public static void onReportRetryPatch() {
        report(KEY_RETRY_PATCH);
    }
}
