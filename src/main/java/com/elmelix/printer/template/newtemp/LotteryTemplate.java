/*
 * Builds the print pages for a lottery waybill based on the printer series reported by the pickup
 * bean. The "106SPBU" and "SNBC" series get no page. "SP12", "SP20" and every other series get one
 * page whose text comes from SpLotteryTemplate using the lottery command. The bean, son index and
 * waybill flags are the fields inherited from BaseTemplate.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpLotteryTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 博彩新模板
 */
public class LotteryTemplate extends BaseTemplate {

    public LotteryTemplate(PrintPickupBean bean, boolean isMomWaybill, boolean mIsSignedBack, int currSonIndex) {
        super(bean, isMomWaybill, mIsSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> templates = new ArrayList<>();
        ITemplate iTemplate;
        // A null series makes this string switch throw NullPointerException.
        switch (pickupBean.getPrintSeries()) {
            case "106SPBU":
                iTemplate = null;
                break;
            case "SNBC":
                iTemplate = null;
                break;
            case "SP12":
            case "SP20":
            default:
                SpTemplate spTemplate = new SpLotteryTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_LOTTERY);
                // The page is built with template type 5 and the same bean, son index and waybill
                // flags that fed SpLotteryTemplate, so the list holds exactly one page on this
                // path.
                iTemplate = new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack)
                        .setTemplateType(5)
                        .create(spTemplate.getPrintTemplateText());
                break;
        }
        if (iTemplate != null) {
            templates.add(iTemplate);
        }
        return templates;
    }

}
