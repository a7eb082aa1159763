/*
 * Reports a version check result: no update, or the update's details.
 */
package com.sf.appupdater.appupdate;

import com.sf.appupdater.entity.UpdateInfo;

public interface OnVersionCheckListener {
    void onNoUpdate();

    void onUpdate(UpdateInfo updateInfo);
}
