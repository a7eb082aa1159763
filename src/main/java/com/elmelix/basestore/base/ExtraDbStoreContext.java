/*
 * Context wrapper that moves an app's SQLite database files out of the private data directory into
 * a subdirectory of external storage. getDatabasePath builds and creates that directory and an
 * empty database file, and both openOrCreateDatabase overrides open the database through that
 * path.
 */
package com.elmelix.basestore.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.elmelix.basestore.utils.BaseStoreLogUtils;

import java.io.File;
import java.io.IOException;

public class ExtraDbStoreContext extends ContextWrapper {


    private String dirName = "";
    public ExtraDbStoreContext(Context base, String sdcardDbDir) {
        super(base);
        // EXTRA_PATH is static, so it is already set when this runs even though it is declared
        // below; with a dir of "app/db" the result is the external storage root, a separator, then
        // "app/db".
        dirName = EXTRA_PATH + sdcardDbDir;
    }
    private static final String EXTRA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    @Override
    public File getDatabasePath(String name) {
        // The result of mkdirs is ignored; if the directory can't be made, createNewFile below
        // throws IOException and the method ends in the exception.
        File file = new File(dirName);
        if (!file.exists()) {
            file.mkdirs();
        }
        name = dirName + File.separator + name;
        File result = new File(name);
        boolean success = false;
        String message = "";
        if (!result.exists()) {
            try {
                success = result.createNewFile();
            } catch (IOException e) {
                BaseStoreLogUtils.d(e.getLocalizedMessage());
                message = e.getMessage();
            }
        } else {
            success = true;
        }
        if (!success) {
            // A NullPointerException is thrown, not returned null, so database opening fails here
            // with the path and any IOException message attached.
            throw new NullPointerException("store sdcard db path is not't exist " + name + " " + message);
        }
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // The mode and factory arguments are ignored; the database is always opened from the
        // external path with the default cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name), null);

    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        // The error handler is ignored too, so corruption handling falls back to the
        // SQLiteDatabase default.
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name), null);

    }
}
