/*
 * Wraps the Room DAO for waybill numbering rules in a lazily created singleton and turns every DAO
 * failure into a log line plus a fallback value. Reads fall back to null, the empty check falls
 * back to true, the latest modify time falls back to an empty string, and writes fall back to
 * doing nothing.
 */
package com.elmelix.unite.digitalplatform.waybillRuleDB;

import android.util.Log;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.feedbackstorge.dao.WaybillRuleDao;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.List;

public class WaybillRuleDaoManager {
    private WaybillRuleDao mWaybillRuleDao;

    /**
     * If opening the database fails here, mWaybillRuleDao stays null, and each later method hits a
     * NullPointerException inside its own try and returns its fallback.
     */
    private WaybillRuleDaoManager() {
        try {
            this.mWaybillRuleDao = FeedbackLocalDbHelper.getInstance().getRoomDB().getWaybillRuleDao();
        } catch (Exception e) {
            Log.e("WaybillRuleDaoManager", " WaybillRuleCheck DB error = " + e.getMessage());
        }
    }

    /**
     * The holder class is only initialised on the first call, so the DAO lookup runs once, under
     * the JVM's class-initialisation locking.
     */
    public static WaybillRuleDaoManager getInstance() {
        return WaybillRuleDaoManager.SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final WaybillRuleDaoManager sInstance = new WaybillRuleDaoManager();
    }

    public void addOrUpdateWaybillRuleBean(List<WaybillRuleBean> waybillRuleBeans) {
        try {
            this.mWaybillRuleDao.updateOrInsert(waybillRuleBeans);
        } catch (Exception e) {
            Log.e("WaybillRuleDaoManager", " WaybillRuleCheck addOrUpdateWaybillRuleBean error , plz logout and retry ! error = " + e.getMessage());
        }
    }

    public List<WaybillRuleBean> getWaybillRuleBeans() {
        try {
            return this.mWaybillRuleDao.queryForAll();
        } catch (Exception e) {
            Log.e("WaybillRuleDaoManager", " WaybillRuleCheck DB getWaybillRuleBean error = " + e.getMessage());
        }

        return null;
    }

    public WaybillRuleBean getWaybillRuleBean(String nsCode) {
        try {
            return this.mWaybillRuleDao.getWaybillRuleBeanByNsCode(nsCode);
        } catch (Exception e) {
            Log.e("WaybillRuleDaoManager", " WaybillRuleCheck DB getWaybillRuleBean error = " + e.getMessage());
        }

        return null;
    }

    /**
     * Returns true on failure, so callers treat an unreadable table the same as an empty one.
     */
    public boolean isWaybillRuleDBEmpty() {
        try {
            return this.mWaybillRuleDao.queryWaybillRuleCount() == 0;
        } catch (Exception e) {
            Log.e("WaybillRuleDaoManager", " WaybillRuleChek DB getWaybillRuleBean error = " + e.getMessage());
        }

        return true;
    }

    /**
     * Returns an empty string when the query fails or yields null, because the
     * NullPointerException from getModifyTm is caught too.
     */
    public String queryMaxModifyTimeFromDB() {
        try {
            return this.mWaybillRuleDao.queryForFirstForModifyTm().getModifyTm();
        } catch (Exception e) {
            Log.e("WaybillRuleDaoManager", " WaybillRuleChek DB queryMaxModifyTimeFromDB error = " + e.getMessage());
        }
        return "";
    }
}
