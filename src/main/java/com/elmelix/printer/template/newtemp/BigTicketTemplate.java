/*
 * Builds the big-ticket label (大件标签) for SP printers as a list holding at most one ITemplate; the
 * desk series 106SPBU and SNBC get an empty list.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpBigTicketTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 大件标签模板
 */
public class BigTicketTemplate extends BaseTemplate {

    public BigTicketTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> list = new ArrayList<>();
        // An unlisted series keeps 0 and, because only code 1 is handled specially, reaches the
        // default branch together with code 2. For example, SP20 gives 2 and one
        // SpBigTicketTemplate, while SNBC gives 1 and an empty list. A null series makes the
        // String switch throw NullPointerException.
        int printSeries = 0;
        switch (pickupBean.getPrintSeries()) {
            case "106SPBU":
            case "SNBC":
                printSeries = 1;
                break;
            case "SP12":
            case "SP20":
                printSeries = 2;
                break;
        }
        switch (printSeries) {
            case 1:
                break;
            default:
                // Rendered with the generic COMMAND_DATA, and no template type is set on the
                // builder for this label.
                SpBigTicketTemplate bigTicketTemplate = new SpBigTicketTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                list.add(new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack)
                        .create(bigTicketTemplate.getPrintTemplateText()));
                break;
        }
        return list;
    }
}
