/*
 * Returns at most one page, never null. For series other than "106SPBU" and "SNBC", a
 * Samsung-print bean whose template list contains 0 gets one page from SpSamsungTemplate, built
 * with template type 5. Every other case, including a null template list, gives an empty list.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpSamsungTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

public class OtherTemplate extends BaseTemplate {
    public OtherTemplate(PrintPickupBean bean, boolean isMomWaybill, boolean mIsSignedBack, int currSonIndex) {
        super(bean, isMomWaybill, mIsSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> templates = new ArrayList<>();
        ITemplate iTemplate;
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
                List<Integer> templateList = pickupBean.getTemplateList();
                // contains(0) boxes 0 to an Integer, so it matches a list entry equal to 0. The
                // null check keeps a missing list from throwing. Both conditions must hold: for
                // example, a Samsung bean with list [4] gets no page.
                if (pickupBean.isPrintSamsung() && templateList != null && templateList.contains(0)) {
                    SpTemplate bigTemplate = new SpSamsungTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                    iTemplate = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .setTemplateType(5)
                            .create(bigTemplate.getPrintTemplateText());
                } else {
                    iTemplate = null;
                }
                break;
        }
        if (iTemplate != null) {
            templates.add(iTemplate);
        }
        return templates;
    }
}
