/*
 * Declares the Room schema for the local feedback store: seven entity tables at schema version 3,
 * with one abstract DAO getter per data area that Room implements. Raising the version needs a
 * matching Migration from the service's getMigrations. Without one, the helper's destructive
 * fallback clears every table on upgrade.
 */
package com.elmelix.basestore.feedbackstorge;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao;
import com.elmelix.basestore.feedbackstorge.dao.FeedbackDao;
import com.elmelix.basestore.feedbackstorge.dao.MaxDeclaredListDao;
import com.elmelix.basestore.feedbackstorge.dao.MinDeclaredListDao;
import com.elmelix.basestore.feedbackstorge.dao.ProductTypeListDao;
import com.elmelix.basestore.feedbackstorge.dao.ReceiveListDao;
import com.elmelix.basestore.feedbackstorge.dao.WaybillRuleDao;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.basestore.tables.MaxDeclaredList;
import com.elmelix.basestore.tables.MinDeclaredList;
import com.elmelix.basestore.tables.ProductTypeList;
import com.elmelix.basestore.tables.ReceiveList;
import com.elmelix.basestore.tables.WaybillRuleBean;

/**
 * 反馈模块的本地 Room 数据库
 */

@Database(entities = {FeedBackBean.class, ProductTypeList.class, MaxDeclaredList.class,
        MinDeclaredList.class, ReceiveList.class, WaybillRuleBean.class, FeedbackItemBean.class},
        version = 3,exportSchema = false)
public abstract class FeedbackLocalDb extends RoomDatabase {

    // Reach these through FeedbackLocalDbHelper.getInstance().getRoomDB(), which is typed as
    // FeedbackLocalDb there. Callbacks that receive the raw helper must cast the result to this
    // class first.
    public abstract ProductTypeListDao getProductTypeListDao();
    public abstract MaxDeclaredListDao getMaxDeclaredListDao();
    public abstract MinDeclaredListDao getMinDeclaredListDao();
    public abstract ReceiveListDao getReceiveListDao();
    public abstract WaybillRuleDao getWaybillRuleDao();
    public abstract FeedbackDao getFeedbackDao();
    public abstract CourierFeedbackDao getCourierFeedbackDao();

}
