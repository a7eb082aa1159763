/*
 * Builds the international mother and son labels for SP printers: a main label and a second label,
 * in that order. Invoice labels from InvoiceTemplate follow when the waybill is a mother waybill
 * not bound for Vietnam. Before rendering, the method rewrites the consignee and delivery
 * addresses on the shared PrintPickupBean, so InvoiceTemplate and any later reader of the bean see
 * the normalised text. The desk series 106SPBU and SNBC get an empty list.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpIntMainTemplate;
import com.elmelix.printer.template.sp.SpIntMainUniteSecondTemplate;
import com.elmelix.printer.template.sp.SpIntMainUniteTemplate;
import com.elmelix.printer.template.sp.SpIntSecondTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际母单、子单标签模板
 */
public class IntMainTemplate extends BaseTemplate {

    public IntMainTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> list = new ArrayList<>();
        // An unlisted series keeps 0 and, with SP12 and SP20 (2), reaches the default branch; a
        // null series throws NullPointerException in the String switch.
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
                //国际母子单

                //将地址中的连续空白替换为单个空格
                pickupBean.setConsigneeAddr(pickupBean.getConsigneeAddr().replaceAll("\\s+", " "));
                // Both setters change the shared bean in place, so "Room 5\n  Tower B" becomes
                // "Room 5 Tower B". Both getters must return non-null, or replaceAll throws
                // NullPointerException.
                pickupBean.setDeliveryAddr(pickupBean.getDeliveryAddr().replaceAll("\\s+", " "));

                SpTemplate intMainTemplate;
                SpTemplate intMainSecondTemplate;

                // isPrintIntUnite selects the 四合一 pair, both rendered with COMMAND_DATA; otherwise
                // each of the two labels has its own SP command.
                if (pickupBean.isPrintIntUnite()) {
                    //四合一母单标签
                    intMainTemplate = new SpIntMainUniteTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                    //四合一子单标签
                    intMainSecondTemplate = new SpIntMainUniteSecondTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);

                } else {
                    intMainTemplate = new SpIntMainTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_INT_MAIN);
                    intMainSecondTemplate = new SpIntSecondTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_INTERNATIONAL_2);

                }
                // One builder carries the shared settings for both labels; the add order puts the
                // main label before the second.
                Template.Builder builder = new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack);
                list.add(builder.create(intMainTemplate.getPrintTemplateText()));
                list.add(builder.create(intMainSecondTemplate.getPrintTemplateText()));

                //寄往越南的母单无须打印发票
                if (isMomWaybill && !pickupBean.isToVN()) {
                    // 国际发票标签
                    InvoiceTemplate mainBillInvoiceTemplate = new InvoiceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
                    // InvoiceTemplate repeats the series mapping. This code runs only for SP12,
                    // SP20 or unlisted series, so InvoiceTemplate also takes its default branch.
                    // Its list can still be empty when the pickup is neither international,
                    // mainland-to-international nor Taiwan-bound, which the check below allows
                    // for.
                    List<ITemplate> templateList = mainBillInvoiceTemplate.getTemplate();
                    if (templateList != null && !templateList.isEmpty()) {
                        list.addAll(templateList);
                    }

                }
                break;
        }
        return list;
    }
}
