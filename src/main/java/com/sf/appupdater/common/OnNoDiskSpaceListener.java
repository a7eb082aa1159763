/*
 * Callback with no arguments, fired when disk space runs out.
 */
package com.sf.appupdater.common;

public interface OnNoDiskSpaceListener {
    void onNoDiskSpace();
}
