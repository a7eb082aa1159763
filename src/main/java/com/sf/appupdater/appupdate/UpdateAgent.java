/*
 * Lets a prompter read the update details and start or ignore it.
 */
package com.sf.appupdater.appupdate;

import com.sf.appupdater.entity.UpdateInfo;

public interface UpdateAgent {

    void update();

    void ignore();

    UpdateInfo getUpdateInfo();

}
