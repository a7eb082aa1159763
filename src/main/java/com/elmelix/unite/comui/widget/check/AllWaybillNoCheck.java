/*
 * Accepts an input exactly when WaybillRuleUtil.isWaybillNo accepts it.
 */
package com.elmelix.unite.comui.widget.check;

import com.elmelix.unite.business.utils.WaybillRuleUtil;

/**
 * 运单号校验：主单号与子单号都算有效
 */
public class AllWaybillNoCheck implements ICheck {

    @Override
    public boolean check(String waybillNo) {
        return WaybillRuleUtil.isWaybillNo(waybillNo);
    }
}
