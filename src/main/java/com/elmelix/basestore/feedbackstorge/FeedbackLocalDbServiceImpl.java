/*
 * Names the feedback database file; getMigrations comes from the inherited MigrationFactory, which
 * this class extends.
 */
package com.elmelix.basestore.feedbackstorge;

import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;

/**
 * 反馈数据库的属性设定
 */
public class FeedbackLocalDbServiceImpl extends MigrationFactory implements IDbService {

    @Override
    public String getDbName() {
        // Changing this name makes Room open a new, empty database file.
        return "feedback_localstore";
    }
}
