/*
 * A high-priority startup task that starts the app updater service in its pre-login init mode,
 * then reports success with an empty message without waiting for the service.
 */
package com.elmelix.unite.digitalplatform.repo.base;

import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.updatemodule.AppUpdater;

public class BaseInit extends CustomizeTask {

    public BaseInit(){
        super(TaskPriority.HIGH);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        AppUpdater.startAppUpdaterService(AppUpdater.INIT_BEFORE_LOGIN);
        listener.onSuccess("");
    }
}
