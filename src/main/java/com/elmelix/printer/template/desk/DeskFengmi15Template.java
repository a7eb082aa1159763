/*
 * Builds the printer command text for one desk-printer pickup label: head, body and end template
 * lines are joined, a data map is filled from the pickup bean, and the placeholders are then
 * replaced from that map. assemblyCommand first runs the TemplateData helpers, then the inherited
 * setters, and setData last, because setData reads keys those earlier calls put in the map.
 * setData draws the label fields at fixed coordinates, using getAddrs and getProductNames for the
 * two multi-line blocks. It stores the result under "data", and that key is resolved in the final
 * format pass.
 */
package com.elmelix.printer.template.desk;

import android.text.TextUtils;

import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.DeskTemplateUtil;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeskFengmi15Template extends DeskFengmiTemplate{

    /**
     * Forwards every argument unchanged to the parent constructor; this class adds no state of its
     * own.
     */
    public DeskFengmi15Template(PrintPickupBean pickupBean,
                                boolean isMomWaybill,
                                boolean isSignedBack,
                                int currSonIndex,
                                List<String> headTemplateCommand,
                                List<String> templateCommand,
                                List<String> endTemplateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, headTemplateCommand, templateCommand, endTemplateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // Head and end command lists may be null or empty and are then skipped, but
        // templateCommand is added directly, so it must be non-null.
        List<String> commands = new ArrayList<String>();
        if (headTemplateCommand != null && headTemplateCommand.size() > 0) {
            commands.addAll(headTemplateCommand);
        }
        commands.addAll(templateCommand);
        if (endTemplateCommand != null && endTemplateCommand.size() > 0) {
            commands.addAll(endTemplateCommand);
        }
        // The empty last element makes the join end with a newline after the final command line.
        commands.add(""); //最后添加一个空行
        String result = PrintStringUtil.join(commands, "\n");
        TemplateData data = new TemplateData();
        data.setMomWaybillNoForFormat(mPickupBean,mIsSignedBack);
        data.setSonOrMomWaybillNoForFormat(mPickupBean,mIsMomWaybill,mIsSignedBack,mCurrSonIndex);
        // A son number format is prepared only for son waybills, and setData reads
        // "sonBillnumberFormat" only in that same case.
        if (!mIsMomWaybill) {
            data.setSonWaybillNoForFormat(mPickupBean,mCurrSonIndex);
        }
        data.setAccountId(mIsSignedBack);
        data.getPayMethodAndMoney(mPickupBean);
        Map<String, Object> dataMap = data.getTemplateMap();
        setMomBillnumberMarginTop(dataMap,mIsMomWaybill);
        setAddrs(dataMap,mPickupBean);
        setConsigneeContact(dataMap,mPickupBean);
        setConsigneePhone(dataMap,mPickupBean);
        setCOD(dataMap,mPickupBean);
        setDestDeptCodeAndDestTeamId(dataMap,mPickupBean);
        setProductNames(dataMap, mPickupBean);
        setConsigneeCompany(dataMap, mPickupBean);
        setPrintTimes(dataMap, mPickupBean);
        setSourceTransferCode(dataMap, mPickupBean);
        setWaybillConsign(dataMap, mPickupBean);
        setImgCollect(dataMap);
        setCompleteTime(dataMap, mPickupBean);
        setQrData(dataMap, mPickupBean);
        setInspection(dataMap, mPickupBean);
        setHint(dataMap, mPickupBean);
        setCodingMappingOut(dataMap, mPickupBean);
        setCodingMapping(dataMap, mPickupBean);
        setStoreGoods(dataMap, mPickupBean);
        // Must stay last: it reads values such as "accountId", "destDeptCode", "codingMapping" and
        // "hints" that the calls above add to the map.
        setData(dataMap);
        // Placeholders in the joined template, including the one for "data", are replaced from the
        // map in a single pass.
        return PrintStringUtil.formatFromMap(dataMap, result);
    }


    /**
     * 设置地址
     * @param baseX
     * @param baseY
     */
    private String getAddrs(int baseX,int baseY) {
        // G-project addresses are masked before layout, so the printed text can differ from the
        // stored address.
        String addr = mPickupBean.getConsigneeAddr();
        if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }
        List<String> listaddr = PrintStringUtil.stringToList(addr, 3, 15);
        // Rows begin at baseY and step 28 dots, which matches the 28-dot font; from setData (140,
        // 516) the first row sits at y 516.
        return TemplateData.deskDynamicLoading(listaddr, baseY, 28, baseX, 28, 610);
    }
    /**
     * 设置产品名称
     * @param baseX
     * @param baseY
     */
    private String getProductNames(int baseX,int baseY) {
        String productname = TemplateData.getProductName(mPickupBean);
        String productcode = TemplateData.getProductCode(mPickupBean);
        String productType = mPickupBean.getProductType();
        // The order of these overrides matters: the product code replaces the name when new codes
        // are enabled, and SE0096 then replaces either with a fixed name.
        if (!TextUtils.isEmpty(productcode)
                && mPickupBean.isPrintNewProCode()) {
            productname = productcode;
        }
        if("SE0096".equalsIgnoreCase(productType)) {
            productname = "高铁极速达";
        }
        // An empty name draws nothing, so the product area is simply left blank.
        if (PrintStringUtil.isEmpty(productname)) {
            return "";
        }
        // Reached only with the fixed five-character name, so substring(0, 2) cannot fail. The
        // first two characters print at (baseX+40, baseY+41) and the rest 40 dots lower; with base
        // (550, 440) that puts them at y 481 and 521.
        if("SE0096".equalsIgnoreCase(productType)) {
            String strType = productname.substring(0, 2);
            productname = productname.substring(2);
            return DeskTemplateUtil.text("40", "40", baseX+40, baseY+41, strType)
                    +DeskTemplateUtil.text("40", "40", baseX+20, baseY+81, productname);
        }else if(TemplateData.isDeskLimitTime(productcode)){
            // Time-limited product codes are drawn as an image rather than as text.
            return TemplateData.deskProductNameImg(productcode,+baseX+5,baseY+10);
        }else if(productname.length() <=2){
            return TemplateData.deskDynamicLoading(PrintStringUtil.stringToListForLength(productname, 2, 1),baseY+10,80,baseX+30,80,baseY+175);
        }else if(productname.length() <=4){
            return TemplateData.deskDynamicLoading(PrintStringUtil.stringToListForLength(productname, 2, 2),baseY+30,60,baseX+10,60,baseY+175);
        }else if(productname.length() <=6){
            return TemplateData.deskDynamicLoading(PrintStringUtil.stringToListForLength(productname, 2, 3),baseY+30,60,baseX+10,60,baseY+175);
        }else {
            return TemplateData.deskDynamicLoading(PrintStringUtil.stringToListForLength(productname, 5, 5),baseY+20,22,baseX+10,22,baseY+175);
        }
    }

    /**
     * Every value is turned into text with + "", so a key missing from the map prints as the word
     * "null".
     */
    private void setData(Map<String, Object> dataMap) {
        StringBuilder data = new StringBuilder();
        /* 件数 */
        data.append(DeskTemplateUtil.text("28", "28", 300, 45, dataMap.get("count") + ""));
        if (mPickupBean.isStoreGoods()) {
            // An extra image is placed on the count row only for store-goods pickups.
            data.append(DeskTemplateUtil.img(450, 45, PicUtil.getImg("desk","HIGH")));
        }
        /* 账号 */
        data.append(DeskTemplateUtil.text("28", "28", 130, 125, dataMap.get("accountId") + ""));
        /* 打印次数及时间 */
        data.append(DeskTemplateUtil.text("18", "18", 230, 125, "UNITE " + dataMap.get("printTimes") + " " + dataMap.get("now") ));
        /* 子母单号二维码 */
        data.append(DeskTemplateUtil.qrDataAuto(150, 150,  105, dataMap.get("sonOrMomBillnumber") + ""));
        // The pagination text sits left of the waybill numbers, on the same band as the son
        // number.
        data.append(DeskTemplateUtil.textFT("28", "28", 144, 280, TemplateData.getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex)));
        if (!mIsMomWaybill) { //子运单号
            data.append(DeskTemplateUtil.textFT("28", "28", 205, 275, dataMap.get("sonBillnumberFormat") + ""));
        }
        /* 母运单号 */
        data.append(DeskTemplateUtil.textFT("28", "28", 205, mIsMomWaybill ? 285 : 310, dataMap.get("momBillnumberFormat") + ""));

        /* 是否有验视标记 */
        if (mPickupBean.isInspection()) {
            // The three inspection characters are stacked vertically at y 135, 195 and 255, a
            // 60-dot step that equals the 60-dot font height.
            data.append(DeskTemplateUtil.watermark("90", "60", "60", 600, 135, "@N", "E:MHEIGB18.TTF",
                    TemplateFactory.getContext().getString(R.string.print_yi)));
            data.append(DeskTemplateUtil.watermark("90", "60", "60", 600, 195, "@N", "E:MHEIGB18.TTF",
                    TemplateFactory.getContext().getString(R.string.print_yan)));
            data.append(DeskTemplateUtil.watermark("90", "60", "60", 600, 255, "@N", "E:MHEIGB18.TTF",
                    TemplateFactory.getContext().getString(R.string.print_shi)));
        }

        data.append(DeskTemplateUtil.line(125, 329, 574, 500, 1));
        String destDeptCode = dataMap.get("destDeptCode") + "";
        // The font size for the destination code comes from the map. Codes longer than 12
        // characters move up from y 414 to y 389.
        data.append(DeskTemplateUtil.textFT(dataMap.get("destDeptCodeSize")+"",dataMap.get("destDeptCodeSize")+"",140,destDeptCode.length() <= 12 ? 414 : 389,destDeptCode));
        data.append(DeskTemplateUtil.img(140, 445, "^GFA,448,448,8,:Z64:eJxdkTFuhDAQRT+xBCk+0FKswhVcUiCxR+EIlCn3aBxkCw6QwiUFEvlj4yQb5O8Ho/GY+QO4c4U903lEHpgMbrUFtFKQbtJwyd4XqZEsxwHFA3Fz4JsFS1DRTSmsLJmRHh2NnbE0elJV+MOZ7M9Q/uVkvJNDqaoruTS6RQwXvxLr5/X9ZGJz+8chsXrl6IKxPSLv/VFsumfumfjOIhjVzy569THa/4LNh9iBY/vojJ/Vph11KHavvtsN+6IT9Qo/my/RrOxT9k2FoaRfX7PP2fc8B+zoX+aU5vYNk9dFHg==:5690"));
        data.append(DeskTemplateUtil.text("28", "28", 206, 440, (dataMap.get("consigneeName") + " " + dataMap.get("consigneeTel"))));
        data.append(DeskTemplateUtil.text("28", "28", 206, 478, dataMap.get("consigneeCompany") + ""));
        // The address block starts at y 516, just below the company line at y 478, which is 38
        // dots under the name and phone line at 440.
        data.append(getAddrs(140, 516));
        data.append(getProductNames(550, 440));
        data.append(DeskTemplateUtil.line(125, 610, 574, 0, 1));
        data.append(DeskTemplateUtil.line(125, 645, 185, 0, 1));
        data.append(DeskTemplateUtil.line(125, 720, 185, 0, 1));
        data.append(DeskTemplateUtil.line(535, 755, 165, 0, 1));
        data.append(DeskTemplateUtil.line(310, 610, 0, 219, 1));
        data.append(DeskTemplateUtil.line(535, 610, 0, 219, 1));

        /* 支付方式 */
        String paymentFontSize = mPickupBean.isSpecialFreight() ? "18" : "24";
        data.append(DeskTemplateUtil.text(paymentFontSize, paymentFontSize, 140, 620, "" + dataMap.get("paymentType")));
        /* COD图片 */
        if (TemplateData.isNeedPrintCOD(mPickupBean)) {
            data.append(DeskTemplateUtil.img(150, 665, PicUtil.getImg("desk","COD")));
        }

        String codingMapping = dataMap.get("codingMapping") + "";
        // The large coding-mapping text is drawn only when the value is non-empty.
        if (!PrintStringUtil.isEmpty(codingMapping)) {
            data.append(DeskTemplateUtil.text("120", "120", 140, 730, codingMapping));
        }

        data.append(TemplateData.getQRContentForDesk(mPickupBean, "312", (605) + "", mIsMomWaybill, mCurrSonIndex));
        data.append(dataMap.get("hints"));
        data.append(DeskTemplateUtil.text("60", "60", 552, 767, dataMap.get("codingMappingOut") + ""));

        //最后替换所有的数据
        dataMap.put("data", PrintStringUtil.formatFromMap(dataMap, data.toString()));
    }



}
