/*
 * Provides a single, lazily built database helper for the plugin store. Before the first
 * construction it makes sure the plugin_extra and plugin_extra/db directories exist under external
 * storage. It then passes a context built for that relative path, together with a PluginStoreImpl
 * service, to the IDbHelper base. getPluginDao reaches the DAO through the base class's Room
 * database.
 */
package com.elmelix.basestore.pluginstorge;

import android.content.Context;
import android.os.Environment;

import com.elmelix.basestore.base.ExtraDbStoreContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.pluginstorge.dao.PluginStoreDao;
import com.elmelix.basestore.utils.BaseStoreAppContext;

import java.io.File;

public class PluginStoreDbHelper extends IDbHelper<PluginStoreDataBase> {

    private static final String DIR_NAME = "plugin_extra";
    private static final String DB_DIR_NAME = "db";

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built helper.
     */
    private volatile static PluginStoreDbHelper mInstance;
    public static PluginStoreDbHelper getInstance() {
        if (mInstance == null) {
            synchronized (PluginStoreDbHelper.class) {
                if (mInstance == null) {
                    // Runs inside the lock only once, before the first helper is created.
                    checkDir();
                    Context dbContext = new ExtraDbStoreContext(BaseStoreAppContext.getAppContext(), DIR_NAME + File.separator + DB_DIR_NAME);
                    mInstance = new PluginStoreDbHelper(dbContext, new PluginStoreImpl());
                }
            }
        }
        return mInstance;
    }

    private PluginStoreDbHelper(Context context, IDbService service) {
        super(context, PluginStoreDataBase.class, service);
    }

    public PluginStoreDao getPluginDao() {
        return getRoomDB().getPluginStoreDao();
    }

    private static void checkDir() {
        // A plain file with this name is deleted and replaced by a directory; a missing one is
        // created.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DIR_NAME);
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdir();
            }
        } else {
            dir.mkdir();
        }

        // Handled the same way, and after its parent, because mkdir creates only the last path
        // element.
        File dbDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DIR_NAME + File.separator + DB_DIR_NAME);
        if (dbDir.exists()) {
            if (!dbDir.isDirectory()) {
                dbDir.delete();
                dbDir.mkdir();
            }
        } else {
            dbDir.mkdir();
        }
    }
}
