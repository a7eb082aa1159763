/*
 * Process-wide singleton helper for the feedback database, created lazily on the first getInstance
 * call through the holder-class idiom. The JVM initializes the holder class once and in a
 * thread-safe way.
 */
package com.elmelix.basestore.feedbackstorge;

import android.content.Context;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.utils.BaseStoreAppContext;

/**
 *@des  feedback 反馈模块
 */
public class FeedbackLocalDbHelper extends IDbHelper<FeedbackLocalDb> {
    private FeedbackLocalDbHelper( Context context, IDbService dbService) {
        super(context, FeedbackLocalDb.class,dbService);
    }
    public static  FeedbackLocalDbHelper getInstance(){
        return FeedbackLocalDbHelper.SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder {
        /**
         * The database is built on the thread that first calls getInstance. If this initializer
         * throws, later getInstance calls fail with NoClassDefFoundError instead of retrying.
         */
        private static final FeedbackLocalDbHelper  INSTANCE = new FeedbackLocalDbHelper(BaseStoreAppContext.getAppContext(),new FeedbackLocalDbServiceImpl());
    }
}
