/*
 * Singleton front for the sync-request store. Every call fetches the DAO from
 * SFSyncInfoStoreHelper's Room database, then either saves a record with bounded retries, reads a
 * user's records by limit and expiry cutoff, or deletes one record by user and message id.
 */
package com.elmelix.unite.business.base.syncModel.dbcontrol;

import com.elmelix.basestore.sfsyncinfo.SFSyncInfoStoreHelper;
import com.elmelix.basestore.sfsyncinfo.dao.SFAsyncInfoStoreDao;
import com.elmelix.basestore.tables.SFAsyncInfo;

import java.util.List;

/**
 * access数据库管理数据操作
 * <p>
 */

public class DataKeeper {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile DataKeeper instance; //唯一实例

    /**
     * Counts consecutive failed saves across the recursive retries; it is reset to 0 on success or
     * after the fifth failure.
     */
    private int doSaveTimes = 0;

    private DataKeeper() {
    }

    public void saveSFSyncInfo(SFAsyncInfo sfAsyncInfo, boolean isResend) {
        if (isResend) {
            // A resend gets a fresh expiry of now plus 600000 ms (1000 * 60 * 10, ten minutes),
            // and each retry applies it again.
            sfAsyncInfo.setExpiredTime(System.currentTimeMillis() + (1000 * 60 * 10));
        }
        long rowid = getSFSyncInfoStoreDao().updateOrInsert(sfAsyncInfo);
        // A row id of 0 or less counts as a failure. Failures 1 to 4 retry, and the fifth resets
        // the counter and gives up, so at most five attempts are made per save.
        if (rowid <= 0) {
            doSaveTimes++;
            if (doSaveTimes < 5) {
                saveSFSyncInfo(sfAsyncInfo, isResend);
            } else {
                doSaveTimes = 0;
            }
        } else {
            doSaveTimes = 0;
        }
    }

    /**
     * 获取同步的请求信息
     *
     * @param username
     * @param limit
     */
    public List<SFAsyncInfo> getUserSyncInfoLimit(String username, int limit, long expiredTime) {
        List<SFAsyncInfo> sfAsyncInfos = getSFSyncInfoStoreDao().getUserSyncInfoLimit(username, limit, expiredTime);
        return sfAsyncInfos;
    }

    /**
     * 删除数据
     *
     * @param username
     * @param msgId
     */
    public void deleteSyncInfo(String username, String msgId) {
        getSFSyncInfoStoreDao().deleteSyncInfo(username, msgId);
    }


    private SFAsyncInfoStoreDao getSFSyncInfoStoreDao() {
        return SFSyncInfoStoreHelper.getInstance().getRoomDB().getSFSyncInfoStoreDao();
    }

    public static DataKeeper getInstance() {
        if (instance == null) {
            synchronized (DataKeeper.class) {
                if (instance == null) {
                    instance = new DataKeeper();
                }
            }
        }
        return instance;
    }
}
