/*
 * Process-wide entry point for the record-info database. getInstance builds one helper lazily. It
 * hands the IDbHelper base a context made from the app context plus the folder record_info/db, and
 * a RecordInfoStoreImpl that supplies the file name and migration list. getRecordStoreDao then
 * reaches the DAO through the base class's Room database.
 */
package com.elmelix.basestore.recordinfo;

import android.content.Context;

import com.elmelix.basestore.base.ExtraDbStoreContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.recordinfo.dao.RecordInfoStoreDao;
import com.elmelix.basestore.utils.BaseStoreAppContext;

public class RecordInfoDbHelper extends IDbHelper<RecordInfoDataBase> {

    private final static String FOLDER_NAME = "record_info/db";

    private static volatile RecordInfoDbHelper mInstance;


    private RecordInfoDbHelper(Context context, IDbService service) {
        super(context, RecordInfoDataBase.class, service);
    }


    public static RecordInfoDbHelper getInstance() {
        // Double-checked locking on the volatile field keeps concurrent first calls from building
        // two helpers.
        if (mInstance == null) {
            synchronized (RecordInfoDbHelper.class) {
                if (mInstance == null) {
                    Context dbContext = new ExtraDbStoreContext(BaseStoreAppContext.getAppContext(), FOLDER_NAME);
                    mInstance = new RecordInfoDbHelper(dbContext, new RecordInfoStoreImpl());
                }
            }
        }
        return mInstance;
    }

    public RecordInfoStoreDao getRecordStoreDao(){
        return getRoomDB().getRecordStoreDao();
    }

}
