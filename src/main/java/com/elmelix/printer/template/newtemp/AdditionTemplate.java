/*
 * Builds the bag label (袋子标签) for one pickup as a list of zero or one ITemplate. getTemplate maps
 * the printer series string to a small code. It then picks a desk or SP label class from that code
 * and from the bean's HMT, material-type and heavy-goods checks. That class renders its command
 * text, which Template.Builder wraps together with the same pickup bean and waybill flags. The
 * base-class fields pickupBean, isMomWaybill, isSignedBack and currSonIndex are passed unchanged
 * to every label class.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.desk.DeskAdditionTemplate;
import com.elmelix.printer.template.desk.DeskAdditionalHeavyTemplate;
import com.elmelix.printer.template.desk.DeskTopTemplate;
import com.elmelix.printer.template.sp.SpAdditionalHKTemplate;
import com.elmelix.printer.template.sp.SpAdditionalHeavyTemplate;
import com.elmelix.printer.template.sp.SpAdditionalTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 袋子标签模板
 */
public class AdditionTemplate extends BaseTemplate {

    /**
     * Hands the pickup data and the waybill flags to BaseTemplate; getTemplate reads them back
     * through the base-class fields, and nothing is rendered before it is called.
     */
    public AdditionTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> list = new ArrayList<>();
        // -1 marks a series not listed below; like SP12 (2) and SP20 (3) it ends in the default
        // branch, so an unlisted printer gets the SP label. Switching on a String throws
        // NullPointerException if getPrintSeries returns null.
        int printSeries = -1;
        switch (pickupBean.getPrintSeries()) {
            case "106SPBU":
                printSeries = 0;
                break;
            case "SNBC":
                printSeries = 1;
                break;
            case "SP12":
                printSeries = 2;
                break;
            case "SP20":
                printSeries = 3;
                break;
        }
        // Code 0 (106SPBU) and code 1 (SNBC) use the same desk label classes and differ only in
        // the begin/end commands around the label (COMMAND_PRT_* versus COMMAND_XBY_*); every
        // other code goes to default.
        switch (printSeries) {
            case 0:
                // On desk printers, HMT pickups and material type "1" get no bag label, so for
                // them the method returns an empty list.
                if (!pickupBean.isHmt() && !"1".equals(pickupBean.getMaterialType())) {
                    DeskTopTemplate deskAdditionalTemplate;
                    // Heavy goods use the heavy layout fed with the generic COMMAND_DATA;
                    // otherwise meetOnlyPictures chooses between the picture-only and the normal
                    // addition command.
                    if (TemplateData.isHeavyGoods(pickupBean)) {
                        deskAdditionalTemplate = new DeskAdditionalHeavyTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN, CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_PRT_END);
                    } else {
                        deskAdditionalTemplate = new DeskAdditionTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN, TemplateData.meetOnlyPictures(pickupBean) ? CommandUtil.COMMAND_ADDITION_ONLYPIC : CommandUtil.COMMAND_ADDITION, CommandUtil.COMMAND_PRT_END);
                    }
                    //加入袋子标签双模板打印（如果材料类型是1（信封），则不需要打印袋子标签，如果是境外件，袋子标签由sp端生成）
                    list.add(new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .setTemplateType(4)
                            .create(deskAdditionalTemplate.getPrintTemplateText()));
                }
                // Without this break, case 0 would fall into the default SP branch written next
                // and add a second label.
                break;
            default:
                // Default covers SP12, SP20 and unlisted series. Material type "1" is not checked
                // here, so envelopes still get an SP bag label. HMT pickups get the HK layout, and
                // its builder sets no template type.
                if (pickupBean.isHmt()) {
                    //境外件
                    SpTemplate fengmiHKBill = new SpAdditionalHKTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                    //加入袋子标签双模板打印
                    list.add(new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .create(fengmiHKBill.getPrintTemplateText()));
                } else {
                    SpTemplate spAdditionalTemplate;
                    // For non-HMT SP pickups, heavy goods take the heavy layout; the others take
                    // the normal layout, with the picture-only command when meetOnlyPictures
                    // holds.
                    if (TemplateData.isHeavyGoods(pickupBean)) {
                        //重货件袋子标签
                        spAdditionalTemplate = new SpAdditionalHeavyTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                    } else {
                        spAdditionalTemplate = new SpAdditionalTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, TemplateData.meetOnlyPictures(pickupBean) ? CommandUtil.COMMAND_SP_ADDITION_ONLYPIC : CommandUtil.COMMAND_SP_ADDITION);
                    }
                    //加入袋子标签双模板打印
                    list.add(new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .setTemplateType(4)
                            .create(spAdditionalTemplate.getPrintTemplateText()));
                }
                // This break is needed because case 1 is written after default; without it an SP
                // printer would also get a desk label.
                break;
            case 1:
                // Same skip rule and classes as case 0; only the framing commands become
                // COMMAND_XBY_BEGIN/END instead of COMMAND_PRT_BEGIN/END, so change both cases
                // together.
                if (!pickupBean.isHmt() && !"1".equals(pickupBean.getMaterialType())) {
                    DeskTopTemplate additionTemplate;
                    if (TemplateData.isHeavyGoods(pickupBean)) {
                        additionTemplate = new DeskAdditionalHeavyTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN, CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_XBY_END);
                    } else {
                        additionTemplate = new DeskAdditionTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN, TemplateData.meetOnlyPictures(pickupBean) ? CommandUtil.COMMAND_ADDITION_ONLYPIC : CommandUtil.COMMAND_ADDITION, CommandUtil.COMMAND_XBY_END);
                    }
                    //加入袋子标签双模板打印（如果材料类型是1（信封），则不需要打印袋子标签，如果是境外件，袋子标签由sp端生成）
                    list.add(new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .setTemplateType(4)
                            .create(additionTemplate.getPrintTemplateText()));
                }
                break;
        }
        // Holds at most one label; it is empty only when a desk case skips the pickup.
        return list;
    }
}
