/*
 * Supplies the database file name and the optional migrations that IDbHelper reads when it builds
 * the Room database.
 */
package com.elmelix.basestore.base.helper;

import android.arch.persistence.room.migration.Migration;

/**
 * 数据库属性设定
 */
public interface IDbService {
    String getDbName();

    Migration[] getMigrations();
}
