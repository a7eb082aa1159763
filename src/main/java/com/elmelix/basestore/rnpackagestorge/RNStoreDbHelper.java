/*
 * Provides one process-wide helper for the RN package database. It gets an ExtraDbStoreContext
 * with the path reactpackage/db, which checkDir creates under external storage, and RNStoreImpl
 * supplies the file name and migrations. getInstance makes the folders before building the helper.
 * getRNStoreDao returns the DAO of the database that getRoomDB returns.
 */
package com.elmelix.basestore.rnpackagestorge;

import android.content.Context;
import android.os.Environment;

import com.elmelix.basestore.base.ExtraDbStoreContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.rnpackagestorge.dao.RNStoreDao;
import com.elmelix.basestore.utils.BaseStoreAppContext;

import java.io.File;

/**
 * DESCRIPTION: RN文件版本信息数据库dbhelper
 */

public class RNStoreDbHelper extends IDbHelper<RNStoreDataBase> {
    private static final String DIR_NAME = "reactpackage";
    private static final String DB_DIR_NAME = "db";
    /**
     * Volatile, so the unlocked check in getInstance never sees a half-built helper.
     */
    private static volatile RNStoreDbHelper mInstance;

    private RNStoreDbHelper(Context context, IDbService dbService) {
        super(context, RNStoreDataBase.class, dbService);
    }

    public static RNStoreDbHelper getInstance() {
        if (mInstance == null) {
            synchronized (RNStoreDbHelper.class) {
                if (mInstance == null) {
                    // The folders are made inside the lock, once, before the helper exists.
                    checkDir();
                    RNStoreDbHelper.mInstance = new RNStoreDbHelper(new ExtraDbStoreContext(BaseStoreAppContext.getAppContext(), DIR_NAME + File.separator + DB_DIR_NAME), new RNStoreImpl());
                }
            }
        }
        return mInstance;
    }

    public RNStoreDao getRNStoreDao() {
        return getRoomDB().getRNStoreDao();
    }

    private static void checkDir() {
        // A plain file already sitting at the folder's path is deleted and replaced by a
        // directory. The nested db folder is handled the same way and must come second, since
        // mkdir does not create parent folders.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DIR_NAME);
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdir();
            }
        } else {
            dir.mkdir();
        }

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
