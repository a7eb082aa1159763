/*
 * Nine states of the patch lifecycle, starting at NONE; each failure step has its own constant
 * beside its success.
 */
package com.sf.appupdater.tinkerpatch;

/**
 * Where the current hot-fix patch stands, from the check to its load.
 */
public enum PatchStatus {
    NONE,
    PATCH_CHECK_SUCCESS,
    PATCH_CHECK_ERROR,
    ON_NO_PATCH_UPDATE,
    DOWN_LOAD_SUCCESS,
    ON_DOWN_LOAD_PATCH_FAIL,
    WAIT_RESTART,
    PATCH_LOAD_SUCCESS,
    PATCH_LOAD_ERROR
}
