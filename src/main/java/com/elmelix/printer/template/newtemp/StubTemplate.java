/*
 * Builds the stub page of a three-part waybill, choosing the printer command set by series.
 * "106SPBU" and "SNBC" both use DeskStubTemplate with the desk stub command, wrapped in their own
 * begin and end commands, and give no page for an HMT bean. "SP12", "SP20" and any other series
 * use SpStubTemplate with the data command, whether or not the bean is HMT. Every path passes
 * template type 5 to the builder, so the list holds one page or none.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.desk.DeskStubTemplate;
import com.elmelix.printer.template.desk.DeskTopTemplate;
import com.elmelix.printer.template.sp.SpStubTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 三联单的第三联  逻辑判断
 */
public class StubTemplate extends com.elmelix.printer.template.newtemp.BaseTemplate {

    public StubTemplate(PrintPickupBean bean, boolean isMomWaybill, boolean mIsSignedBack, int currSonIndex) {
        super(bean, isMomWaybill, mIsSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> templates = new ArrayList<>();
        ITemplate iTemplate;
        // A null series throws NullPointerException in this string switch.
        switch (pickupBean.getPrintSeries()) {
            case "106SPBU":
                // HMT beans skip the desk stub entirely, leaving iTemplate null and the returned
                // list empty.
                if (!pickupBean.isHmt()) {
                    DeskTopTemplate deskTopTemplate = new DeskStubTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN, CommandUtil.COMMAND_DESK_STUB, CommandUtil.COMMAND_PRT_END);
                    iTemplate = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .setTemplateType(5)
                            .create(deskTopTemplate.getPrintTemplateText());

                } else {
                    iTemplate = null;
                }
                break;
            case "SNBC":
                if (!pickupBean.isHmt()) {
                    // Same as the "106SPBU" branch, except that the XBY begin and end commands
                    // frame the stub command.
                    DeskTopTemplate template = new DeskStubTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN, CommandUtil.COMMAND_DESK_STUB, CommandUtil.COMMAND_XBY_END);
                    iTemplate = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .setTemplateType(5)
                            .create(template.getPrintTemplateText());
                } else {
                    iTemplate = null;
                }
                break;
            case "SP12":
            case "SP20":
            default:
                // There is no HMT check here, so on these series an HMT bean still gets a stub
                // page.
                SpTemplate spTemplate = new SpStubTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                iTemplate = new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack)
                        .setTemplateType(5)
                        .create(spTemplate.getPrintTemplateText());
                break;
        }
        // Only a built page is added; a skipped stub yields an empty list, not null.
        if (iTemplate != null) {
            templates.add(iTemplate);
        }
        return templates;
    }
}
