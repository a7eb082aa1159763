/*
 * Gives both callbacks empty bodies so subclasses override only the one they need.
 */
package com.sf.appupdater.appupdate;

import com.sf.appupdater.entity.UpdateInfo;

public abstract class OnVersionCheckListenerAdapter implements OnVersionCheckListener {
    @Override
    public void onNoUpdate() {

    }

    @Override
    public void onUpdate(UpdateInfo updateInfo) {

    }
}
