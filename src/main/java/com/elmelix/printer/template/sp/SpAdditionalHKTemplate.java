/*
 * Adds one text line per cross-border cargo item to the bag label built in code, under the title
 * 境外件; the layout itself comes from page in the parent.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 境外件袋子标签（sp）：页面由代码生成，放在 data 中，列出托寄物
 */
public class SpAdditionalHKTemplate extends SpAdditionalTemplate {

    public SpAdditionalHKTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected void setData(Map<String, Object> templateMap) {
        List<String> cargos = new ArrayList<>();
        // With no cargo list the label still prints, only without cargo lines.
        if (mPickupBean.getHmtCargoList() != null) {
            for (PrintHmtCargoInfo cargo : mPickupBean.getHmtCargoList()) {
                // Name, a space, then quantity and unit joined together: "Tea", "3", "kg" gives
                // "Tea 3kg". A null part prints as "null".
                cargos.add(cargo.getName() + " " + cargo.getQuantity() + cargo.getUom());
            }
        }
        // Runs after the parent has filled the map, so page can read the waybill, destination and
        // consignee keys.
        templateMap.put("data", page(templateMap, "境外件", cargos));
    }
}
