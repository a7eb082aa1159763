/*
 * Pairs the current and the previous PatchInfo; the no-argument constructor leaves both null.
 */
package com.sf.appupdater.entity;

/**
 * The patch in use and the one before it, kept so a rollback can return to it.
 */
public class PatchInfoEx {
    public PatchInfo currentPatchInfo;
    public PatchInfo prePatchInfo;

    public PatchInfoEx() {
    }

    public PatchInfoEx(PatchInfo currentPatchInfo, PatchInfo prePatchInfo) {
        this.currentPatchInfo = currentPatchInfo;
        this.prePatchInfo = prePatchInfo;
    }
}
