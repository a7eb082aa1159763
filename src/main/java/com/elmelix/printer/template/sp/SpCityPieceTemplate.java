/*
 * Fills the placeholders of a city-piece template. assemblyCommand joins the inherited lines, then
 * puts the phone logo, three address blocks, task id, destination code and its sizing, and the
 * phone into one map before substituting. Apart from the address and destination code blocks built
 * here, all layout comes from the template lines themselves.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.List;
import java.util.Map;

public class SpCityPieceTemplate extends SpTemplate {

    public SpCityPieceTemplate(PrintPickupBean printPickupBean, boolean mIsMomWaybill, boolean mIsSignedBack,
                          int mCurrSonIndex, List<String> templateCommand) {
        super(printPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // The empty element gives the joined text a trailing newline, and it changes the shared
        // list on every call.
        templateCommand.add("");
        String commands = PrintStringUtil.join(templateCommand, "\n");
        TemplateData templateData = new TemplateData();
        templateData.setPhoneLogo(mPickupBean);
        Map<String, Object> map = templateData.getTemplateMap();
        setAddrs(map, mPickupBean);
        setCityPieceTaskId(map, mPickupBean);
        setDestDeptCode(map, mPickupBean);
        setConsigneePhone(map, mPickupBean);
        return PrintStringUtil.formatFromMap(map, commands);
    }

    /**
     * The address is split once with 3 and 20. The same lines are laid out in three vertical
     * ranges, 350–550, 980–1080 and 1435–1560, under addrs, addrs2 and addrs3.
     */
    private void setAddrs(Map<String, Object> templateMap, PrintPickupBean printPickupBean) {
        List<String> addrsList = PrintStringUtil.stringToList(printPickupBean.getConsigneeAddr(), 3, 20);

        templateMap.put("addrs", TemplateData.dynamicLoading(addrsList, 350, 30, 10, 8, 550));

        templateMap.put("addrs2", TemplateData.dynamicLoading(addrsList, 980, 30, 10, 8, 1080));

        templateMap.put("addrs3", TemplateData.dynamicLoading(addrsList, 1435, 30, 10, 8, 1560));
    }

    private void setCityPieceTaskId(Map<String, Object> templateMap, PrintPickupBean printPickupBean) {
        templateMap.put("cityPieceTaskId", printPickupBean.getCityPieceTaskId());
    }

    private void setDestDeptCode(Map<String, Object> templateMap, PrintPickupBean printPickupBean) {
        String destDeptCode = printPickupBean.getDestDeptCode();
        // An empty code puts none of the destDeptCode keys.
        if (PrintStringUtil.isEmpty(destDeptCode)) {
            return;
        }
        // Zoom and top margin shrink as the code grows: up to 8 characters gives zoom 4 at 240,
        // 9–16 gives zoom 2 at 250, and longer codes give zoom 1 at 265. For example, a
        // 10-character code gets "2" and "250".
        if (destDeptCode.length() <= 8) {
            templateMap.put("destDeptCodeZoomIn", "4");
            templateMap.put("destDeptCodeMarginTop", "240");
        } else if (destDeptCode.length() <= 16) {
            templateMap.put("destDeptCodeZoomIn", "2");
            templateMap.put("destDeptCodeMarginTop", "250");
        } else {
            templateMap.put("destDeptCodeZoomIn", "1");
            templateMap.put("destDeptCodeMarginTop", "265");
        }
        templateMap.put("destDeptCode", destDeptCode);
        // The code is split with 3 and 3. A single line is laid out from 870 with 0 as the second
        // argument; more lines start higher, at 835, with 43.
        List<String> destDeptCodeList = PrintStringUtil.stringToList(destDeptCode, 3, 3);
        if (destDeptCodeList != null && !destDeptCodeList.isEmpty()) {
            if (destDeptCodeList.size() == 1) {
                String destDeptCode1 = TemplateData.dynamicLoading(destDeptCodeList, 870, 0, 425, 24, 970);
                templateMap.put("destDeptCode1", destDeptCode1);
            } else {
                String destDeptCode1 = TemplateData.dynamicLoading(destDeptCodeList, 835, 43, 425, 24, 970);
                templateMap.put("destDeptCode1", destDeptCode1);
            }
        }
    }

    public void setConsigneePhone(Map<String, Object> templateMap, PrintPickupBean printPickupBean) {
        // The mobile number is preferred, with the landline as fallback. Both are read from the
        // template's own bean, not the printPickupBean argument.
        String consigneeMobile = mPickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(consigneeMobile)) {
            templateMap.put("consigneeTel", mPickupBean.getConsigneeTel());
        } else {
            templateMap.put("consigneeTel", consigneeMobile);
        }
    }
}
