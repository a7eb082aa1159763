/*
 * Builds the printer command text for a heavy-goods desk label from the pickup bean and the head,
 * body and end command lists. assemblyCommand joins those lists with newlines and fills
 * son-waybill data into a template map. It then calls setData, which draws the label body and
 * stores it in the map under "data", and finally formats the joined commands against that map.
 * setData places fixed-coordinate text, lines and images band by band and delegates the variable
 * blocks to private helpers. Every method reads the inherited mPickupBean, mIsMomWaybill,
 * mIsSignedBack and mCurrSonIndex fields.
 */
package com.elmelix.printer.template.desk;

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

public class DeskAdditionalHeavyTemplate extends DeskTopTemplate {
    public DeskAdditionalHeavyTemplate(PrintPickupBean bean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> headTemplateCommand, List<String> templateCommand, List<String> endTemplateCommand) {
        super(bean, isMomWaybill, isSignedBack, currSonIndex, headTemplateCommand, templateCommand, endTemplateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // Head and end lists may be null or empty and are skipped, but templateCommand is added
        // unchecked, so it must be non-null.
        List<String> commandList = new ArrayList<>();
        if (headTemplateCommand != null && headTemplateCommand.size() > 0) {
            commandList.addAll(headTemplateCommand);
        }
        commandList.addAll(templateCommand);
        if (endTemplateCommand != null && endTemplateCommand.size() > 0) {
            commandList.addAll(endTemplateCommand);
        }
        // The trailing empty entry makes the join put a newline after the last real command.
        commandList.add("");
        String command = PrintStringUtil.join(commandList, "\n");
        TemplateData data = new TemplateData();
        // Only son labels get the son waybill number in the map; mom labels leave it out.
        if (!mIsMomWaybill){
            data.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        Map<String, Object> map = data.getTemplateMap();
        // setData must run before the final format so that the "data" entry is already in the map
        // the commands are formatted against.
        setData(map);
        return PrintStringUtil.formatFromMap(map, command);
    }

    /**
     * Draws the label as horizontal bands split by zero-height lines at y 155, 215, 305, 415 and
     * 555, inside the border started at (125, 45). The finished fragment is itself formatted
     * against the map before it is stored, so placeholders inside it are resolved with the same
     * data.
     */
    private void setData(Map<String, Object> map){
        StringBuilder command = new StringBuilder();
        command.append(DeskTemplateUtil.text("28", "28", 400, 10, getPageNumber(mPickupBean)));
        command.append(DeskTemplateUtil.line(125, 45, 574, 750, 1));     // 边框
        command.append(DeskTemplateUtil.text("22", "22", 135, 70, "母"));
        String waybillNo = mPickupBean.getWaybillNo();
        if (!PrintStringUtil.isEmpty(waybillNo)) {
            command.append(DeskTemplateUtil.text("46", "46", 155, 65, PrintStringUtil.formatBillNumberForHeavy(waybillNo)));
        }
        if (!mIsMomWaybill) {
            // Printed only for son labels, in step with the son number data that assemblyCommand
            // puts in the map only for son labels.
            command.append(DeskTemplateUtil.text("22", "22", 155, 125, PrintStringUtil.getFormat("sonBillnumberFormat")));
        }
        command.append(DeskTemplateUtil.line(585, 45, 0, 110, 1));   // 产品名称竖线
        command.append(getProductName(mPickupBean, 595, 45)); // 产品名称
        command.append(DeskTemplateUtil.line(125, 155, 574, 0, 1));
        command.append(getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex, 125, 155));  // 母子件
        command.append(DeskTemplateUtil.line(245, 155, 0, 60, 1));   // 页码竖线
        // 公斤/立方米
        if (mPickupBean.getRealWeight() != null) {
            // A zero or negative weight prints as "0", and the volume suffix is added only when
            // volume is non-empty, so -1 kg with no volume prints "0KG".
            double realWeight = mPickupBean.getRealWeight().doubleValue();
            command.append(DeskTemplateUtil.text("28", "28", 255, 175,
                    (realWeight > 0 ? PrintStringUtil.getThreeDoubleToStr(realWeight) : "0") +
                            "KG" + (PrintStringUtil.isEmpty(mPickupBean.getVolume()) ? "" : "/" + mPickupBean.getVolume() + "m3")));
        }
        command.append(DeskTemplateUtil.line(125, 215, 574, 0, 1));
        // 目的网点号+大区 & 派区
        if(TemplateData.isHeavyGoodsGoAllInToTheEnd(mPickupBean)){
            // In this branch the GIS result must be non-null, and the station code and send area
            // code print side by side at x 145 and 375. Otherwise one destination code from
            // setDestDeptCode fills the band.
            command.append(DeskTemplateUtil.text("90", "90", 145, 225, mPickupBean.getGisResult().getDestinationStationCode()));
            command.append(DeskTemplateUtil.text("90", "90", 375, 225, mPickupBean.getGisResult().getSendAreaCode()));
        } else {
            command.append(DeskTemplateUtil.text("90", "90", 145, 225, TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack)));
        }
        command.append(DeskTemplateUtil.line(125, 305, 574, 0, 1));
        // An inline graphic at the left of the recipient band, before the contact text that starts
        // at x 195.
        command.append(DeskTemplateUtil.img(135, 325, "^GFA,448,448,8,:Z64:eJxNkT2OgzAUhAeMQmMlLcVquQLlFislR+EIKVOF7M3o9ho+AqULi7czL4Es8vhDsv1+5gHBZujrLTszeiHMWsCJStQH9fWS/kfqQOlOAKoHfAseY9ZR0qUjsIgRuAEDOuAb3DuP0mFozSzFnWPLDKkRB6TDzks7WUk15nqylVmYdoWzsifDb3K2P9nZ4+4s+HTe0Ig982TyRC4eh7W9ecG5RNSseFojuxhxPb7ZsBiR9fp5ZAei+tG7Tn2ysUF9VwVX+VBlvpZFSdW+fNp8233cfN18lu/Lvzlsc8HZivM5tz+9f1Ti:555f"));
        command.append(DeskTemplateUtil.text("22", "22", 195, 315, TemplateData.getDeliveryContact(mPickupBean) + "    " + TemplateData.getDeliveryPhone(mPickupBean)
                + "  " + TemplateData.getDeliveryCompany(mPickupBean, 10)));  // 电话公司
        command.append(getAddrs(mPickupBean, 195, 345, 405));    // 地址截取
        command.append(DeskTemplateUtil.line(125, 415, 574, 0, 1));
        command.append(getContents(mPickupBean, 135, 425, 545)); // 托寄物/增值服务/合计/备注
        command.append(DeskTemplateUtil.line(125, 555, 574, 0, 1));
        command.append(getSticker(mPickupBean, 145, 565));
        map.put("data", PrintStringUtil.formatFromMap(map, command.toString()));
    }

    /**
     * Only beans on the new template get a page label: "2/2" when the template list contains 0,
     * otherwise "1/1". Old-template beans get an empty string, so the top-right text is blank.
     */
    private String getPageNumber(PrintPickupBean mPickupBean){
        if (mPickupBean.isWhetherToNewTemplate()){
            int currentNumber = 1;
            int totalAmount = 1;
            if (mPickupBean.getTemplateList().contains(0)){
                totalAmount = 2;
                currentNumber = 2;
            }
            return currentNumber + "/" + totalAmount;
        }
        return "";
    }

    /**
     * Checks sticker flags in a fixed priority order and places each matching image 180 units
     * right of the previous one. The reverse-logistics image is last, so it does not advance x.
     */
    private String getSticker(PrintPickupBean bean, int x, int y){
        List<String> tempList = new ArrayList<>();
        if (TemplateData.isEPMaterials(bean)){
            tempList.add(DeskTemplateUtil.img(x, y, PicUtil.getImg("desk", "F")));
            x += 180;
        }
        if (TemplateData.isMedicine(bean)){
            tempList.add(DeskTemplateUtil.img(x, y, PicUtil.getImg("desk", "MEDICINE")));
            x += 180;
        }
        if (TemplateData.isEmbrace(bean)){
            tempList.add(DeskTemplateUtil.img(x, y, PicUtil.getImg("desk", "EMBRACE")));
            x += 180;
        }
        if (TemplateData.isXBFlag(bean)) {
            tempList.add(DeskTemplateUtil.img(x, y, PicUtil.getImg("desk", "SX")));
            x += 180;
        }
        if (TemplateData.isCabinet(bean)){
            tempList.add(DeskTemplateUtil.img(x, y, PicUtil.getImg("desk", "CABINET")));
            x += 180;
        }
        if (TemplateData.isFresh(bean)){
            tempList.add(DeskTemplateUtil.img(x, y, PicUtil.getImg("desk", "FRESH")));
            x += 180;
        }
        if (TemplateData.isHairyCrabs(bean)){
            tempList.add(DeskTemplateUtil.img(x, y, PicUtil.getImg("desk", "HAIRYCRABS")));
            x += 180;
        }
        if (TemplateData.isFragile(bean)){
            tempList.add(DeskTemplateUtil.img(x, y, PicUtil.getImg("desk", "FRAGILE")));
            x += 180;
        }
        if(TemplateData.isHeavyCargo(bean)){
            tempList.add(DeskTemplateUtil.img(x, y, PicUtil.getImg("desk", "HEAVYCARGO")));
            x += 180;
        }
        if (TemplateData.isZPic(bean)){
            tempList.add(DeskTemplateUtil.img(x, y, PicUtil.getImg("desk", "Z")));
            x += 180;
        }
        if(TemplateData.isReverseLogistics(bean)){
            tempList.add(DeskTemplateUtil.img(x, y, PicUtil.getImg("desk", "REVERSELOGISTICS")));
        }
        // At most three stickers print, in priority order. With five matching flags, only the
        // first three appear, at x 145, 325 and 505, each followed by a newline.
        if (tempList.isEmpty()){
            return "";
        } else {
            int max = 3;
            StringBuilder tempStr = new StringBuilder();
            for (int i = 0 ; i < (tempList.size() > max ? max : tempList.size()) ; i++){
                tempStr.append(tempList.get(i));
                tempStr.append("\n");
            }
            return tempStr.toString();
        }
    }

    /**
     * Stacks the content lines in a fixed order: consignment, added services, total, remarks. Null
     * lists and empty strings are dropped before deskDynamicLoading lays them out from (contentX,
     * contentY) within contentHeight. A null bean yields "".
     */
    private String getContents(PrintPickupBean mPickupBean, int contentX, int contentY, int contentHeight){
        if (mPickupBean == null) {
            return "";
        }
        String content = "";
        List<String> contentList = new ArrayList<>();
        List<String> consignList = getWaybillConsignAndNumber(mPickupBean);
        List<String> remarkList = getRemarks(mPickupBean);
        List<String> additionList = getAddedService(mPickupBean);
        String rebookInfo = getTotalFee(mPickupBean);
        if (consignList != null && !consignList.isEmpty()) {
            contentList.addAll(consignList);
        }
        if (additionList != null && !additionList.isEmpty()) {
            contentList.addAll(additionList);
        }
        if (!PrintStringUtil.isEmpty(rebookInfo)) {
            contentList.add(rebookInfo);
        }
        if (remarkList != null && !remarkList.isEmpty()) {
            contentList.addAll(remarkList);
        }
        List<String> cutContentList = new ArrayList<>();
        for (String text : contentList) {
            if (!PrintStringUtil.isEmpty(text)) {
                cutContentList.add(text);
            }
        }
        content += TemplateData.deskDynamicLoading(cutContentList, contentY, 28, contentX, 28, contentHeight);
        return content;
    }

    // 托寄物
    private List<String> getWaybillConsignAndNumber(PrintPickupBean mPickupBean){
        // Returns null when consignment printing is off; getContents accepts a null list.
        if (!mPickupBean.isShouldPrintEntrust()) {
            return null;
        }
        // 逆向物流优先取托寄物内容
        String cargoPkgContent = "";
        // Reverse logistics prefers the cargo package content and falls back to the package name
        // when that is empty.
        if(TemplateData.isReverseLogistics(mPickupBean)){
            cargoPkgContent = mPickupBean.getCargoPkgContent();
        }
        if (PrintStringUtil.isEmpty(cargoPkgContent)) {
            cargoPkgContent = mPickupBean.getPkgName();
        }

        String pkg = TemplateFactory.getContext().getString(R.string.print_mail_carrier_text2);    // 托寄物：
        return PrintStringUtil.stringToList(pkg + cargoPkgContent, 1, 20);
    }

    // 其他备注
    private List<String> getRemarks(PrintPickupBean mPickupBean){
        // The remark label is prefixed even when the message is empty, so a remark line is always
        // produced.
        String beizhu = TemplateFactory.getContext().getString(R.string.print_remarks);
        return PrintStringUtil.stringToList(beizhu.concat(TemplateData.getMsg(mPickupBean)), 1, 20);
    }

    // 增值服务
    private List<String> getAddedService(PrintPickupBean mPickupBean) {
        // Strips full-width and ASCII colons from each tag and joins the tags with a full-width
        // semicolon and no trailing separator. For example, tags "A：" and "B" give the label
        // followed by "A；B". With no tags only the label text remains.
        List<String> tags = TemplateData.getAdditionItemTag(mPickupBean, mIsSignedBack, false);
        StringBuilder judgeText = new StringBuilder();
        judgeText.append(TemplateFactory.getContext().getString(R.string.print_additional));    // 增值服务：
        if (tags != null && !tags.isEmpty()) {
            for (int i = 0; i < tags.size(); i++) {
                judgeText.append(tags.get(i).replace("：", "").replace(":", ""));
                if (i != tags.size() - 1) {
                    judgeText.append("；");
                }
            }
        }
        // Unlike the consignment and remark text, this is split with 2 as the second argument
        // instead of 1.
        return PrintStringUtil.stringToList(judgeText.toString(), 2, 20);
    }

    // 合计：
    private String getTotalFee(PrintPickupBean mPickupBean) {

        // Special freight prints a fixed text in place of any amount.
        if (mPickupBean.isSpecialFreight()) {
            return TemplateFactory.getContext().getString(R.string.print_special_freight);// 专程运输
        } else {
            double totalPrice;
            String currencyName;
            // Pay method "2" with task type "P" uses the destination fee and destination currency
            // name. Every other case uses totalFee with the yuan name.
            if ("2".equals(mPickupBean.getPayMethod()) && "P".equals(mPickupBean.getTaskType())) {// 到付-提货任务
                totalPrice = mPickupBean.getDestTotalFee();
                currencyName = mPickupBean.getDestCurrencyName();
            } else {
                totalPrice = mPickupBean.getTotalFee();
                currencyName = TemplateFactory.getContext().getString(R.string.print_yuan);// 人民币名称
            }
            // A fee of -5.0 becomes 0, which is then formatted into the total text.
            totalPrice = totalPrice > 0 ? totalPrice : 0;    // 负数按0处理
            String totalFee = String.format(TemplateFactory.getContext().getString(R.string.print_total_price), PrintStringUtil.getDoubleToStr(totalPrice));    //合计：%s
            totalFee += currencyName;

            return totalFee;
        }
    }

    // 地址截取
    private String getAddrs(PrintPickupBean mPickupBean, int addrX, int addrY, int addrHeight){
        // G-project masking takes precedence over secret masking. If neither applies, the raw
        // delivery address is printed.
        String ret = mPickupBean.getDeliveryAddr();
        if (TemplateData.isGproject(mPickupBean)) {
            ret = PrintStringUtil.hidePrintSecretAddressToStar(mPickupBean.getDeliveryAddr(), mPickupBean.isToTw());
        } else if (TemplateData.isSecret(mPickupBean)) {
            ret = PrintStringUtil.hideSimpleAddr(mPickupBean.getDeliveryAddr(), mPickupBean.getSimpleDeliveryAddr(),
                    mPickupBean.getDeliveryProvince(), mPickupBean.getDeliveryCity(), mPickupBean.getDeliveryCounty(),
                    mPickupBean.isToTw());
        }

        // The (possibly masked) address is split with arguments 3 and 18, then laid out from
        // (addrX, addrY) within addrHeight.
        List<String> list = PrintStringUtil.stringToList(ret, 3, 18);
        return TemplateData.deskDynamicLoading(list, addrY, 28, addrX, 28, addrHeight);
    }

    // 母子件
    private String getPagination(PrintPickupBean mPickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, int rectX, int rectY){
        StringBuilder command = new StringBuilder();
        String content = TemplateData.getPagination(mPickupBean, isMomWaybill, isSignedBack, currSonIndex);
        String fontSize = "40";
        int offsetX = 20;
        int offsetY = rectY + 10;
        // Longer pagination text shifts or shrinks to fit the 120-wide cell before the divider at
        // x 245. More than 5 characters uses font 22 at x+10 and y+20; 4 or 5 characters uses font
        // 40 at x+5; up to 3 uses font 40 at x+20. For example, "1/10" at (125, 155) is drawn at
        // (130, 165).
        int contentLength = content.length();
        if (contentLength > 5) {
            fontSize = "22";
            offsetX = 10;
            offsetY = rectY + 20;
        } else if (contentLength > 3) {
            offsetX = 5;
        }
        command.append(DeskTemplateUtil.text(fontSize, fontSize, rectX + offsetX, offsetY, content));
        return command.toString();
    }

    // 产品名称
    private String getProductName(PrintPickupBean mPickupBean, int productNameX, int productNameY){
        // Returns "" for an empty product name, so the cell right of the divider at x 585 stays
        // blank.
        String productName = mPickupBean.getProductName();      // 产品名称
        if (PrintStringUtil.isEmpty(productName)) {
            return "";
        }
        StringBuilder command = new StringBuilder();  // 产品名称展示逻辑
        // A name of exactly four characters is split into two lines of two characters at font 40,
        // at y 50 and 100 for productNameY 45.
        if (productName.length() == 4) {// 4个文字
            String fontSize = "40";
            int offsetY = 5;  // 两行文字起始位置Y
            int textSpacing = 50; // 行间距
            command.append(DeskTemplateUtil.text(fontSize, fontSize, productNameX, productNameY + offsetY, productName.substring(0, 2)));
            command.append(DeskTemplateUtil.text(fontSize, fontSize, productNameX, productNameY + offsetY + textSpacing, productName.substring(2)));
        } else {
            // 动态换行
            List<String> nameList = PrintStringUtil.stringToList(productName, 4, 5);
            // Any other length is split with arguments 4 and 5 and laid out from y productNameY+5,
            // with productNameY+110 (155 here) as the last argument.
            command.append(TemplateData.deskDynamicLoading(nameList, productNameY + 5, 28, productNameX, 28, productNameY + 110));
        }
        return command.toString();
    }
}
