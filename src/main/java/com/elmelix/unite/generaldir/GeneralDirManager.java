/*
 * Deletes the contents of the general folder under the app cache folder, which it finds through
 * the application context.
 */
package com.elmelix.unite.generaldir;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.digitalplatform.utils.FileUtils;

import java.io.File;

/**
 * The app's general scratch folder ("general" in its cache folder), emptied when a user session
 * starts (AppConfigInitTask).
 */
public class GeneralDirManager {

    /**
     * Folder name, resolved under getCacheDir() on each call.
     */
    private static final String GENERAL_DIR = "general";

    public static void clearGeneralFile() {
        FileUtils.deleteAllInDir(new File(AppContext.getAppContext().getCacheDir(), GENERAL_DIR).getPath());
    }
}
