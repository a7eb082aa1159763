/*
 * Holds one process-wide helper for the ops-config database. The nested holder class builds it on
 * the first getInstance call, passing the app context and an OpsConfigStoreImpl that supplies the
 * name. getDB returns the Room database from the base helper.
 */
package com.elmelix.basestore.opsconfig;

import android.content.Context;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.utils.BaseStoreAppContext;

public class OpsConfigStoreHelper extends IDbHelper<OpsConfigStoreDataBase> {

    private OpsConfigStoreHelper(Context context, IDbService dbService) {
        super(context, OpsConfigStoreDataBase.class, dbService);
    }

    public static OpsConfigStoreHelper getInstance() {
        return OpsConfigStoreHelper.SingletonHolder.INSTANCE;
    }

    public static OpsConfigStoreDataBase getDB() {
        return getInstance().getRoomDB();
    }

    /**
     * JVM class initialization creates INSTANCE once, on first access, without explicit locking.
     */
    private static class SingletonHolder {
        private static final OpsConfigStoreHelper INSTANCE = new OpsConfigStoreHelper(BaseStoreAppContext.getAppContext(), new OpsConfigStoreImpl());
    }
}
