/*
 * Builds the printer command string for the bag label. assemblyCommand joins the template's
 * command lines into one head, fills a key map from the pickup data through TemplateData and the
 * inherited setters, lets setData add a subclass's "data" entry, and then puts the map's values
 * into the head. page gives subclasses a shared layout that reads from that same map.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 袋子标签（sp）：运单条码、目的地代码、收寄件人，填入模板指令
 */
public class SpAdditionalTemplate extends SpTemplate {

    public SpAdditionalTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // Copied, so the empty line added next does not change the template's own list.
        List<String> command = new ArrayList<>(templateCommand);
        // The empty last element makes the joined head end with a newline: ["A", "B", ""] gives
        // "A\nB\n".
        command.add("");
        String head = PrintStringUtil.join(command, "\n");
        TemplateData templateData = new TemplateData();
        // page reads sonOrMomBillnumber, sonOrMomBillnumberFormat and destDeptCode from this map,
        // so it sees only what these calls put there.
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Son numbers are added only for a son copy; a mother copy leaves them out of the map.
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
        templateData.setPkgWeight(mPickupBean);
        Map<String, Object> templateMap = templateData.getTemplateMap();
        setMomBillnumberMarginTop(templateMap, mIsMomWaybill);
        // A missing contact becomes an empty string, never null.
        templateMap.put("consigneeName", PrintStringUtil.isEmpty(mPickupBean.getConsigneeContact()) ? "" : mPickupBean.getConsigneeContact());
        // The fixed-line number wins; the mobile is used only when tel is empty.
        String tel = PrintStringUtil.isEmpty(mPickupBean.getConsigneeTel()) ? mPickupBean.getConsigneeMobile() : mPickupBean.getConsigneeTel();
        // Masked with stars before printing; the pickup's isToTw flag is passed along to the
        // masking.
        templateMap.put("consigneeTel", PrintStringUtil.isEmpty(tel) ? "" : PrintStringUtil.hidePrintMobileToStar(tel, mPickupBean.isToTw()));
        // Passes TemplateData.isSecret's verdict along with the consignee address.
        setConsigneeAddr(templateMap, mPickupBean, true, TemplateData.isSecret(mPickupBean));
        setDeliveryAddr(templateMap, mPickupBean, true);
        // Must run after every fill above, because subclasses build their page from these keys.
        setData(templateMap);
        // Each map entry is put into the head, and the result is the whole command for this label.
        return PrintStringUtil.formatFromMap(templateMap, head);
    }

    /**
     * The label variants built in code put their whole page under "data"; this one reads its command file.
     */
    protected void setData(Map<String, Object> templateMap) {
    }

    /**
     * The page the code-built variants share: waybill barcode, destination, consignee, then their own lines.
     */
    protected String page(Map<String, Object> templateMap, String title, List<String> lines) {
        StringBuilder context = new StringBuilder();
        context.append(SpTemplateUtil.start("600", "576")).append("\n");
        context.append(SpTemplateUtil.box(0, 0, 572, 590, "1"));
        context.append(SpTemplateUtil.text("24", "0", 10, 10, title));
        // Destination code on the same top row as the title, further to the right.
        context.append(SpTemplateUtil.text("24", "0", 300, 10, String.valueOf(templateMap.get("destDeptCode"))));
        // String.valueOf turns a missing key into the text "null" on the label.
        context.append(SpTemplateUtil.barcode("128", "2", "2", "80", "0", 40, 50, String.valueOf(templateMap.get("sonOrMomBillnumber"))));
        context.append(SpTemplateUtil.text("24", "0", 40, 140, String.valueOf(templateMap.get("sonOrMomBillnumberFormat"))));
        context.append(SpTemplateUtil.text("24", "0", 10, 180, templateMap.get("consigneeName") + " " + templateMap.get("consigneeTel")));
        // Address lines start at y 220, each 30 below the one before.
        int y = 220;
        // Walks consigneeAddress0, consigneeAddress1 and so on until the first missing index, so
        // the keys must be consecutive. Keys 0 and 1 put lines at y 220 and 250.
        for (int i = 0; templateMap.containsKey("consigneeAddress" + i); i++, y += 30) {
            context.append(SpTemplateUtil.text("24", "0", 10, y, String.valueOf(templateMap.get("consigneeAddress" + i))));
        }
        // The variant's own lines carry straight on: after three address lines, the first extra
        // line lands at y 310.
        for (String line : lines) {
            context.append(SpTemplateUtil.text("24", "0", 10, y, line));
            y += 30;
        }
        // Closes the page; nothing is added after it.
        context.append(SpTemplateUtil.end());
        return context.toString();
    }
}
