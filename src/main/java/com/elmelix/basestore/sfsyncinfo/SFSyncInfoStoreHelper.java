/*
 * Process-wide access point for the sfSyncInfo database. The holder class is loaded on the first
 * getInstance call and builds one helper from the application context and an SFSyncInfoStoreImpl,
 * which supplies the name and migrations.
 */
package com.elmelix.basestore.sfsyncinfo;

import android.content.Context;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.utils.BaseStoreAppContext;

public class SFSyncInfoStoreHelper extends IDbHelper<SFSyncInfoStoreDataBase> {

    /**
     * Private, so only the holder can create an instance.
     */
    private SFSyncInfoStoreHelper(Context context, IDbService dbService) {
        super(context, SFSyncInfoStoreDataBase.class, dbService);
    }

    public static SFSyncInfoStoreHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SFSyncInfoStoreHelper INSTANCE = new SFSyncInfoStoreHelper(BaseStoreAppContext.getAppContext(), new SFSyncInfoStoreImpl());
    }

}
