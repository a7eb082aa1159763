/*
 * Builds the 丰密 waybill label for one pickup as a list of zero or one ITemplate. getTemplate maps
 * the printer series to a code and then chooses among the desk layouts (150 versus normal,
 * 15-digit versus standard) or the SP layouts (HK, heavy, 15-digit, standard). The choice follows
 * the bean's HMT and material-type flags and the heavy-goods and 15-digit checks in TemplateData.
 * The chosen class renders command text using the desk begin/end commands or an SP command, and
 * Template.Builder wraps it with the base-class pickup data and flags.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.desk.Desk150Fengmi15Template;
import com.elmelix.printer.template.desk.Desk150FengmiTemplate;
import com.elmelix.printer.template.desk.DeskFengmi15Template;
import com.elmelix.printer.template.desk.DeskFengmiTemplate;
import com.elmelix.printer.template.desk.DeskTopTemplate;
import com.elmelix.printer.template.sp.SpFengmiBillNo15Template;
import com.elmelix.printer.template.sp.SpFengmiHKTemplate;
import com.elmelix.printer.template.sp.SpFengmiHeavyTemplate;
import com.elmelix.printer.template.sp.SpFengmiTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 丰密标签模板
 */
public class FengMiTemplate extends BaseTemplate {

    public FengMiTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> list = new ArrayList<>();
        // 106SPBU gives 0 and SNBC gives 1; SP12 (2), SP20 (3) and an unlisted series (-1) all
        // take the default branch. A null series makes the String switch throw
        // NullPointerException.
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
        switch (printSeries) {
            case 0:
                // On desk printers an HMT pickup gets no 丰密 label here, leaving the list empty;
                // this class builds the HMT label only in the default SP branch.
                if (!pickupBean.isHmt()) {
                    // 丰密标签
                    DeskTopTemplate fengmiTemplate;
                    // Material type "1" selects the 150 layouts. Within each layout,
                    // isPrint15DigitWaybill, which also receives the mother-waybill flag and the
                    // son index, picks the 15-digit variant fed with COMMAND_DATA. Otherwise a
                    // layout-specific command is used.
                    if ("1".equals(pickupBean.getMaterialType())) {
                        if (TemplateData.isPrint15DigitWaybill(pickupBean, isMomWaybill, currSonIndex)) {
                            fengmiTemplate = new Desk150Fengmi15Template(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN, CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_PRT_END);
                        } else {
                            fengmiTemplate = new Desk150FengmiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN, CommandUtil.COMMAND_DESK_FENGMI150, CommandUtil.COMMAND_PRT_END);
                        }
                        // The 150 label is built without setmIsSignedBack and setTemplateType,
                        // unlike the other 丰密 labels, which pass the signed-back flag and template
                        // type 0.
                        list.add(new Template.Builder()
                                .setPrintPickupBean(pickupBean)
                                .setCurrSonIndex(currSonIndex)
                                .setMomWaybill(isMomWaybill)
                                .create(fengmiTemplate.getPrintTemplateText()));
                    } else {
                        // Other material types use the standard desk layout with
                        // COMMAND_DESK_FENGMI2, unless the 15-digit check holds.
                        if (TemplateData.isPrint15DigitWaybill(pickupBean, isMomWaybill, currSonIndex)) {
                            fengmiTemplate = new DeskFengmi15Template(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN, CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_PRT_END);
                        } else {
                            fengmiTemplate = new DeskFengmiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN, CommandUtil.COMMAND_DESK_FENGMI2, CommandUtil.COMMAND_PRT_END);
                        }
                        list.add(new Template.Builder()
                                .setPrintPickupBean(pickupBean)
                                .setCurrSonIndex(currSonIndex)
                                .setMomWaybill(isMomWaybill)
                                .setmIsSignedBack(isSignedBack)
                                .setTemplateType(0)
                                .create(fengmiTemplate.getPrintTemplateText()));
                    }
                }
                // Keeps case 0 from falling into the default SP branch that follows it in the
                // source.
                break;
            default:
                // Default covers SP12, SP20 and unlisted series. HMT pickups get the HK layout,
                // without a template type, before any heavy or 15-digit test. Material type plays
                // no part in this branch.
                if (pickupBean.isHmt()) {
                    //境外件丰密标签
                    SpTemplate fengmiHKBill = new SpFengmiHKTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                    //加入丰密标签双模板打印
                    list.add(new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .create(fengmiHKBill.getPrintTemplateText()));
                } else {
                    // Order matters here. The heavy layout needs both isHeavyGoods and
                    // isPrintNewHeavy, so heavy goods without the new-heavy flag go on to the
                    // 15-digit test and then to the standard COMMAND_SP_FENGMI2 layout. For
                    // example, a heavy pickup with isPrintNewHeavy false and a 15-digit waybill
                    // gets SpFengmiBillNo15Template.
                    if (TemplateData.isHeavyGoods(pickupBean) && pickupBean.isPrintNewHeavy()) {
                        //SP标签丰密重货标签
                        SpFengmiHeavyTemplate spFengmiHeavyTemplate = new SpFengmiHeavyTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                        //加入丰密标签双模板打印
                        list.add(new Template.Builder()
                                .setPrintPickupBean(pickupBean)
                                .setCurrSonIndex(currSonIndex)
                                .setMomWaybill(isMomWaybill)
                                .setmIsSignedBack(isSignedBack)
                                .setTemplateType(0)
                                .create(spFengmiHeavyTemplate.getPrintTemplateText()));
                    } else if (TemplateData.isPrint15DigitWaybill(pickupBean, isMomWaybill, currSonIndex)) {
                        // SP15位运单号丰密
                        SpTemplate spFengmiBillNo15Template = new SpFengmiBillNo15Template(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                        //加入丰密标签双模板打印
                        list.add(new Template.Builder()
                                .setPrintPickupBean(pickupBean)
                                .setCurrSonIndex(currSonIndex)
                                .setMomWaybill(isMomWaybill)
                                .setmIsSignedBack(isSignedBack)
                                .setTemplateType(0)
                                .create(spFengmiBillNo15Template.getPrintTemplateText()));
                    } else {
                        //SP标签丰密标签
                        SpTemplate spFengmiNewTemplate = new SpFengmiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_FENGMI2);
                        //加入丰密标签双模板打印
                        list.add(new Template.Builder()
                                .setPrintPickupBean(pickupBean)
                                .setCurrSonIndex(currSonIndex)
                                .setMomWaybill(isMomWaybill)
                                .setmIsSignedBack(isSignedBack)
                                .setTemplateType(0)
                                .create(spFengmiNewTemplate.getPrintTemplateText()));
                    }
                }
                // Required because case 1 follows default in the source; without it SP printers
                // would also get a desk label.
                break;
            case 1:
                // SNBC path, with the same rules and classes as case 0 but framed by
                // COMMAND_XBY_BEGIN/END instead of COMMAND_PRT_BEGIN/END; keep the two cases in
                // step when changing either.
                if (!pickupBean.isHmt()) {
                    // 丰密标签
                    DeskTopTemplate fengmiTemplate;
                    // As in case 0, the 150 label below is built without the signed-back flag and
                    // without a template type.
                    if ("1".equals(pickupBean.getMaterialType())) {
                        if (TemplateData.isPrint15DigitWaybill(pickupBean, isMomWaybill, currSonIndex)) {
                            fengmiTemplate = new Desk150Fengmi15Template(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN, CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_XBY_END);
                        } else {
                            fengmiTemplate = new Desk150FengmiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN, CommandUtil.COMMAND_DESK_FENGMI150, CommandUtil.COMMAND_XBY_END);
                        }
                        list.add(new Template.Builder()
                                .setPrintPickupBean(pickupBean)
                                .setCurrSonIndex(currSonIndex)
                                .setMomWaybill(isMomWaybill)
                                .create(fengmiTemplate.getPrintTemplateText()));

                    } else {
                        if (TemplateData.isPrint15DigitWaybill(pickupBean, isMomWaybill, currSonIndex)) {
                            fengmiTemplate = new DeskFengmi15Template(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN, CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_XBY_END);
                        } else {
                            fengmiTemplate = new DeskFengmiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN, CommandUtil.COMMAND_DESK_FENGMI2, CommandUtil.COMMAND_XBY_END);
                        }
                        list.add(new Template.Builder()
                                .setPrintPickupBean(pickupBean)
                                .setCurrSonIndex(currSonIndex)
                                .setMomWaybill(isMomWaybill)
                                .setmIsSignedBack(isSignedBack)
                                .setTemplateType(0)
                                .create(fengmiTemplate.getPrintTemplateText()));
                    }
                }
                break;
        }
        // Holds exactly one label, except for HMT pickups on desk printers, which get an empty
        // list.
        return list;
    }
}
