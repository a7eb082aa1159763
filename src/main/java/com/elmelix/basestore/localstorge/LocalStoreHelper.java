/*
 * Supplies one shared LocalStoreHelper bound to LocalStoreDataBase, the context from
 * BaseStoreAppContext.getAppContext and a LocalStoreImpl service. The holder class builds it on
 * the first getInstance call, and JVM class initialisation makes that construction happen once,
 * even across threads.
 */
package com.elmelix.basestore.localstorge;

import android.content.Context;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.utils.BaseStoreAppContext;

public class LocalStoreHelper extends IDbHelper<LocalStoreDataBase> {
    private LocalStoreHelper(Context context, IDbService dbService) {
        super(context, LocalStoreDataBase.class, dbService);
    }

    public static LocalStoreHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final LocalStoreHelper INSTANCE = new LocalStoreHelper(BaseStoreAppContext.getAppContext(), new LocalStoreImpl());
    }
}
