/*
 * The heavy-goods version of the bag label: the title 重货 and a single line with the weight, taken
 * from the map the parent has already filled.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.bean.PrintPickupBean;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 重货件袋子标签（sp）：页面由代码生成，放在 data 中
 */
public class SpAdditionalHeavyTemplate extends SpAdditionalTemplate {

    public SpAdditionalHeavyTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected void setData(Map<String, Object> templateMap) {
        // Read from the map, not from the pickup bean; a missing key gives an empty line.
        Object weight = templateMap.get("realWeight");
        // For example, realWeight 12.5 gives the line "12.5KG".
        templateMap.put("data", page(templateMap, "重货",
                Collections.singletonList(weight == null ? "" : weight + "KG")));
    }
}
