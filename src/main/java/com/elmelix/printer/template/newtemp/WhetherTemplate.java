/*
 * Expands the bean's template list into pages. Each entry 0 adds the big-ticket pages or the
 * FengMi pages, each entry 4 adds the addition pages for beans that are not big-ticket, and other
 * values are ignored. Invoice pages are appended last for a mom waybill not going to VN.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.bean.PrintPickupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 是否为新模板type值为0时候， 值为4的是否打印该类
 */
public class WhetherTemplate extends BaseTemplate {

    public WhetherTemplate(PrintPickupBean bean, boolean isMomWaybill, boolean mIsSignedBack, int currSonIndex) {
        super(bean, isMomWaybill, mIsSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<Integer> templateList = pickupBean.getTemplateList();
        // Returns null, not an empty list, when there is no template list. In that case no invoice
        // pages are produced either, so callers must handle null.
        if (templateList == null || templateList.isEmpty()) {
            return null;
        }
        List<ITemplate> templates = new ArrayList<>();
        // Entries are handled in list order and repeats are not merged; for example, [0, 0] adds
        // the FengMi pages twice.
        for (int i = 0; i < templateList.size(); i++) {
            if (pickupBean.isBigTicketProduct()) {
                if (templateList.get(i) == 0) {
                    List<ITemplate> myTemplates = new BigTicketTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex).getTemplate();
                    templates.addAll(myTemplates);
                }
            } else {
                if (templateList.get(i) == 0) {
                    List<ITemplate> myTemplates = new FengMiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex).getTemplate();
                    templates.addAll(myTemplates);
                }
                if (templateList.get(i) == 4) {
                    // For an HMT bean the addition pages print only on the mom waybill. For
                    // example, list [0, 4] on an HMT son waybill gives only the FengMi pages.
                    if (!pickupBean.isHmt() || isMomWaybill) {
                        List<ITemplate> myTemplates = new AdditionTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex).getTemplate();
                        templates.addAll(myTemplates);
                    }
                }
            }
        }
        if (isMomWaybill && !pickupBean.isToVN()) {
            //开发票
            List<ITemplate> invoiceTemplate = new InvoiceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex).getTemplate();
            if (invoiceTemplate != null && !invoiceTemplate.isEmpty()) {
                templates.addAll(invoiceTemplate);
            }
        }
        return templates;
    }
}
