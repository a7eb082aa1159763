/*
 * Reads the local waybill-rule table through the feedback database: one call reports whether the
 * table has no rows, the other fetches one rule by its nsCode.
 */
package com.elmelix.unite.feedback.biz;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.WaybillRuleBean;

public class WaybillRuleBiz {
    public static boolean isWaybillRuleDBEmpty(){
        long waybillRuleCount = FeedbackLocalDbHelper.getInstance().getRoomDB().getWaybillRuleDao().queryWaybillRuleCount();
        if(waybillRuleCount == 0){
            return true;
        }
        return false;
    }


    public static WaybillRuleBean getWaybillRuleBeanByNsCode(String nsCode){
        return FeedbackLocalDbHelper.getInstance().getRoomDB().getWaybillRuleDao().getWaybillRuleBeanByNsCode(nsCode);
    }
}
