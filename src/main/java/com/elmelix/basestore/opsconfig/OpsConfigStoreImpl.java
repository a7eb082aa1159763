/*
 * Gives the helper the database name "opsconfig" and inherits MigrationFactory's members.
 */
package com.elmelix.basestore.opsconfig;

import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;

public class OpsConfigStoreImpl extends MigrationFactory implements IDbService {

    @Override
    public String getDbName() {
        return "opsconfig";
    }

}
