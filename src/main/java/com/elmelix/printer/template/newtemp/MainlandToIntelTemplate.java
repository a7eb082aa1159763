/*
 * Builds the pages for a mainland-to-international waybill. For the "106SPBU" and "SNBC" series it
 * returns an empty list. For every other series it first normalizes both addresses on the shared
 * bean, then adds a main page and a second page. isPrintIntUnite picks the unite or non-unite
 * variant for both pages. For a mom waybill not going to VN, it then appends the pages from
 * InvoiceTemplate. Pages are added straight to the list, so iTemplate stays null on every path.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpIntMainNewTemplate;
import com.elmelix.printer.template.sp.SpIntMainUniteSecondTemplate;
import com.elmelix.printer.template.sp.SpIntMainUniteTemplate;
import com.elmelix.printer.template.sp.SpMainlandToIntelSecondTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 大陆到国际 并迈模板
 */
public class MainlandToIntelTemplate extends BaseTemplate {

    public MainlandToIntelTemplate(PrintPickupBean bean, boolean isMomWaybill, boolean mIsSignedBack, int currSonIndex) {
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
                //地址中的连续空白合并为一个空格
                pickupBean.setConsigneeAddr(pickupBean.getConsigneeAddr().replaceAll("\\s+", " "));
                pickupBean.setDeliveryAddr(pickupBean.getDeliveryAddr().replaceAll("\\s+", " "));
                SpTemplate mainTemplate = pickupBean.isPrintIntUnite() ? new SpIntMainUniteTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA) : new SpIntMainNewTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                // One builder, with no template type set, creates both pages, so they share the
                // same bean, son index and flags.
                Template.Builder builder = new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack);
                ITemplate mainPage = builder.create(mainTemplate.getPrintTemplateText());
                templates.add(mainPage);
                SpTemplate secondTemplate = pickupBean.isPrintIntUnite() ? new SpIntMainUniteSecondTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA) : new SpMainlandToIntelSecondTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                ITemplate secondPage = builder.create(secondTemplate.getPrintTemplateText());
                templates.add(secondPage);
                // Invoice pages follow the two main pages in the list; a null or empty invoice
                // result adds nothing.
                if (isMomWaybill && !pickupBean.isToVN()) {
                    InvoiceTemplate invoiceTemplate = new InvoiceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
                    List<ITemplate> invoicePages = invoiceTemplate.getTemplate();
                    if (invoicePages != null && !invoicePages.isEmpty()) {
                        templates.addAll(invoicePages);
                    }
                }
                // Left null so the shared add below does not append a page a second time.
                iTemplate = null;
                break;
        }
        if (iTemplate != null) {
            templates.add(iTemplate);
        }
        return templates;
    }
}
