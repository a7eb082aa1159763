/*
 * Resolves the full path of next_servicecity.db inside the app's database folder, taking the
 * context from AppContext. InfoDatabaseHelper opens the file at this path.
 */
package com.elmelix.next.comcourier.sfservice.h6.utils;

import com.elmelix.unite.business.base.AppContext;

import java.io.File;

/**
 * Where the service-city database lives on the device.
 */
public class DeviceUtil {

    private static final String SERVICE_DATABASE_NAME = "next_servicecity.db";

    /**
     * The app's database folder (made if missing), so the raw copy can be written there.
     */
    public static File getServiceDatabaseFile() {
        File file = AppContext.getAppContext().getDatabasePath(SERVICE_DATABASE_NAME);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return file;
    }
}
