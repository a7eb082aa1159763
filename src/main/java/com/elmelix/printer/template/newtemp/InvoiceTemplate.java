/*
 * Builds international invoice labels for SP printers. It prints one label per entry of invoice
 * information read through TemplateData, or a single default label when there is none.
 * International and mainland-to-international waybills use the SpIntInvoiceTemplate layout,
 * Taiwan-bound pickups use SpIntInvoiceTWTemplate, and every other pickup yields an empty list.
 * IntMainTemplate appends this list after a mother waybill's labels.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpIntInvoiceTWTemplate;
import com.elmelix.printer.template.sp.SpIntInvoiceTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际发票标签模板
 */
public class InvoiceTemplate extends BaseTemplate {

    public InvoiceTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> list = new ArrayList<>();
        // 106SPBU (0) and SNBC (1) return an empty list; SP12, SP20 and unlisted series (-1) take
        // the default branch. A null series throws NullPointerException in the String switch.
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
                break;
            case 1:
                break;
            default:
                // This test runs before isToTw, so a pickup that is both international and
                // Taiwan-bound gets the generic invoice layout.
                if (pickupBean.isInterWaybill() || pickupBean.isMainlandToIntel()) {
                    //发票
                    List<List<String>> invoiceFormationList;
                    // Mainland-to-international reads getInterInformation even when isInterWaybill
                    // is also true; purely international waybills read getMailingInformation.
                    if (pickupBean.isMainlandToIntel()) {
                        //国际母单
                        invoiceFormationList = TemplateData.getInterInformation(pickupBean);
                    } else {
                        //统一取寄件区域数据
                        invoiceFormationList = TemplateData.getMailingInformation(pickupBean);
                    }
                    // Null or empty data still yields one label, with index 0 and
                    // COMMAND_SP_INT_INVOICE.
                    if (invoiceFormationList == null || invoiceFormationList.isEmpty()) {
                        //默认打印一张
                        SpIntInvoiceTemplate spIntInvoiceTemplate = new SpIntInvoiceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_INT_INVOICE, 0);
                        list.add(new Template.Builder()
                                .setPrintPickupBean(pickupBean)
                                .setCurrSonIndex(currSonIndex)
                                .setMomWaybill(isMomWaybill)
                                .setmIsSignedBack(isSignedBack)
                                .create(spIntInvoiceTemplate.getPrintTemplateText()));
                    } else {
                        //每条信息打印一张
                        for (int i = 0; i < invoiceFormationList.size(); i++) {
                            // The first page uses COMMAND_SP_INT_INVOICE and later pages
                            // COMMAND_SP_INT_INVOICE2, and each receives its position i. For
                            // example, three entries give three labels with indices 0, 1, 2 and
                            // commands INVOICE, INVOICE2, INVOICE2.
                            SpIntInvoiceTemplate spIntInvoiceTemplate = new SpIntInvoiceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, i == 0 ? CommandUtil.COMMAND_SP_INT_INVOICE : CommandUtil.COMMAND_SP_INT_INVOICE2, i);
                            list.add(new Template.Builder()
                                    .setPrintPickupBean(pickupBean)
                                    .setCurrSonIndex(currSonIndex)
                                    .setMomWaybill(isMomWaybill)
                                    .setmIsSignedBack(isSignedBack)
                                    .create(spIntInvoiceTemplate.getPrintTemplateText()));
                        }
                    }
                } else if (pickupBean.isToTw()) {
                    // 台湾（SP标签打印）
                    int index = 0;
                    // Taiwan data comes from getMailingInTWformation; the fixed index 0 is used
                    // only for the single default label.
                    List<List<String>> TWInvoiceInfoList = TemplateData.getMailingInTWformation(pickupBean);
                    if (TWInvoiceInfoList == null || TWInvoiceInfoList.isEmpty()) {
                        //默认打印一张
                        SpIntInvoiceTWTemplate spIntInvoiceTWTemplate = new SpIntInvoiceTWTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_INT_TWINVOICE, index);
                        list.add(new Template.Builder()
                                .setPrintPickupBean(pickupBean)
                                .setCurrSonIndex(currSonIndex)
                                .setMomWaybill(isMomWaybill)
                                .setmIsSignedBack(isSignedBack)
                                .create(spIntInvoiceTWTemplate.getPrintTemplateText()));
                    } else {
                        //每条信息打印一张
                        for (int i = 0; i < TWInvoiceInfoList.size(); i++) {
                            // The first Taiwan page uses COMMAND_SP_INT_TWINVOICE. Later pages use
                            // COMMAND_SP_INT_INVOICE2, the same continuation command as the
                            // generic branch.
                            SpIntInvoiceTWTemplate spIntInvoiceTemplate = new SpIntInvoiceTWTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, i == 0 ? CommandUtil.COMMAND_SP_INT_TWINVOICE : CommandUtil.COMMAND_SP_INT_INVOICE2, i);
                            list.add(new Template.Builder()
                                    .setPrintPickupBean(pickupBean)
                                    .setCurrSonIndex(currSonIndex)
                                    .setMomWaybill(isMomWaybill)
                                    .setmIsSignedBack(isSignedBack)
                                    .create(spIntInvoiceTemplate.getPrintTemplateText()));
                        }
                    }

                }
                break;
        }
        // Empty for desk printers and for pickups that match none of the three cases.
        return list;
    }
}
