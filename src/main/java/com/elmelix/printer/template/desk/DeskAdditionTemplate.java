/*
 * Builds the full printer command text for one desk-format waybill label from a PrintPickupBean:
 * the mother waybill, a son waybill or the signed-back copy. assemblyCommand joins the head, body
 * and end command lists into one template. It then fills a TemplateData with waybill numbers,
 * weight, fee, account and pagination, and takes that object's map. A chain of private setters
 * adds more keys to this shared map, such as contact, phone, address, content lines, stickers and
 * signed-back text, reading the parent's mPickupBean, mIsMomWaybill, mIsSignedBack and
 * mCurrSonIndex. PrintStringUtil.formatFromMap then substitutes the map into the template, and the
 * result is returned.
 */
package com.elmelix.printer.template.desk;

import android.support.annotation.NonNull;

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

/**
 * Overrides only command assembly; the constructor hands every argument to DeskTopTemplate, and
 * this class reads them back through the parent's fields such as headTemplateCommand and
 * mPickupBean.
 */
public class DeskAdditionTemplate extends DeskTopTemplate {
    public DeskAdditionTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack,
                         int currSonIndex, List<String> headTemplateCommand, List<String> templateCommand, List<String> endTemplateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, headTemplateCommand, templateCommand, endTemplateCommand);
    }

    @Override
    protected  String assemblyCommand(){
        List<String> command = new ArrayList<>();
        // Head and end lists are optional and are skipped when null or empty, but templateCommand
        // is added without a check, so it must not be null.
        if(headTemplateCommand != null && headTemplateCommand.size() > 0 ){
            command.addAll(headTemplateCommand);
        }
        command.addAll(templateCommand);
        if(endTemplateCommand != null  && endTemplateCommand.size() > 0  ){
            command.addAll(endTemplateCommand);
        }
        // The empty last element makes join finish the template with a trailing newline.
        command.add("");
        String template = PrintStringUtil.join(command,"\n");
        TemplateData data = new TemplateData();
        // All TemplateData setters run before getTemplateMap, so the map already holds waybill
        // numbers, weight, fee, account and pagination when the setters below add their keys.
        data.setMomWaybillNoForFormat(mPickupBean,mIsSignedBack);
        data.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Only son labels get a separate son waybill number; the mother label relies on
        // setSonOrMomWaybillNoForFormat alone.
        if (!mIsMomWaybill) {
            data.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        data.setPkgWeight(mPickupBean);
        data.setTotalFee(mPickupBean);
        data.setAccountId(mIsSignedBack);
        data.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Every setter below mutates this one map in place, so a later put with the same key
        // replaces an earlier value.
        Map<String, Object> dataMap = data.getTemplateMap();
        //主单与子单的单号上边距
        setMomBillnumberMarginTop(dataMap,mIsMomWaybill);
        //到件联系人
        setDeliveryContact(dataMap,mPickupBean);
        //电话
        setDeliveryPhone(dataMap,mPickupBean);
        //公司名称
        setDeliveryCompany(dataMap,mPickupBean);
        //到件联址
        setAddrs(dataMap,mPickupBean);
        //物品+备注+增值服务
        setContents(dataMap,mPickupBean);
        //中铁快运 和 页码
        setWaybillConsign(dataMap,mPickupBean);
        //左上角图标
        setImgCollect(dataMap);
        //标签的纵向位置取决于是否只有图片
        if (TemplateData.meetOnlyPictures(mPickupBean)){
            // 150 is the x of the first image sticker; y is 205 when only pictures are shown and
            // 565 otherwise, and setSticker moves it down a further 50 when it adds a product-name
            // row.
            setSticker(dataMap,mPickupBean,150,205);
        }else {
            setSticker(dataMap,mPickupBean,150,565);
        }
        //消防宣传标志
        setFirePropagandaFlag(dataMap,mPickupBean);
        //设置国际化文本（面单）
        setInternationalization(dataMap);
        //设置已回单的文本
        setSignedBackMsg(dataMap, mPickupBean, mIsSignedBack);
        //重货到件
        setData(dataMap);

        // Placeholders in the joined template are replaced with the values collected in the map;
        // keys left unset by the setters are simply absent from it.
        return PrintStringUtil.formatFromMap(dataMap,template);
    }

    private void setWaybillConsign(Map<String,Object> dataMap,PrintPickupBean pickupBean){
        //中铁快运
        if(TemplateData.isHighSpeedrail(pickupBean)){
            // The highspeed key is written only when the check holds; otherwise it stays absent
            // from the map.
            dataMap.put("highspeed","中铁快运");
        }
        //设值页码
        if(pickupBean.isWhetherToNewTemplate()){
            // Pagination is set only for new-template beans; current and total page are always
            // equal, so the text is "1/1", or "2/2" when the template list contains 0.
            int allPage = 1;
            int currPage = 1;
            if(pickupBean.getTemplateList().contains(0)){
                currPage = 2;
                allPage = 2;
            }
            dataMap.put("count",currPage+"/"+allPage);
        }
    }

    private void setImgCollect(Map<String,Object> dataMap){
        // Every label gets this fixed inline graphic block under imgflagSend; the data is opaque
        // compressed image content and should be replaced as a whole rather than edited.
        dataMap.put("imgflagSend",
                "^GFA,448,448,8,:Z64:eJxNkT2OgzAUhAeMQmMlLcVquQLlFislR+EIKVOF7M3o9ho+AqULi7czL4Es8vhDsv1+5gHBZujrLTszeiHMWsCJStQH9fWS/kfqQOlOAKoHfAseY9ZR0qUjsIgRuAEDOuAb3DuP0mFozSzFnWPLDKkRB6TDzks7WUk15nqylVmYdoWzsifDb3K2P9nZ4+4s+HTe0Ig982TyRC4eh7W9ecG5RNSseFojuxhxPb7ZsBiR9fp5ZAei+tG7Tn2ysUF9VwVX+VBlvpZFSdW+fNp8233cfN18lu/Lvzlsc8HZivM5tz+9f1Ti:555f");

    }

    /**
     * 单号的上边距：主单为135，子单为170
     * @param dataMap
     */
    private void setMomBillnumberMarginTop(Map<String,Object> dataMap,boolean isMomWaybill){
        if (isMomWaybill){
            dataMap.put("momBillnumberFormatMarginTop",135);
        }else {
            dataMap.put("momBillnumberFormatMarginTop",170);
        }
    }


    /**
     * 到件联系人
     *
     * @param dataMap
     * @param pickupBean
     */
    private void setDeliveryContact(@NonNull Map<String, Object> dataMap, @NonNull PrintPickupBean pickupBean) {
        // The name is masked with hidePrintUserNameToStar, passing isToTw, only for G-project
        // beans; an empty contact leaves senderName unset.
        String delivryContact = pickupBean.getDeliveryContact();
        if (!PrintStringUtil.isEmpty(delivryContact)) {
            dataMap.put("senderName", TemplateData.isGproject(pickupBean) ? PrintStringUtil.hidePrintUserNameToStar(delivryContact, pickupBean.isToTw()) : delivryContact);
        }
    }

    /**
     * 到件电话
     *
     * @param dataMap
     * @param pickupBean
     */
    private void setDeliveryPhone(@NonNull Map<String, Object> dataMap, @NonNull PrintPickupBean pickupBean) {
        //先取固话，没有才取手机号码
        String delivryTel = pickupBean.getDeliveryTel();
        // The landline is preferred, and the mobile is used only when the landline is empty.
        if (PrintStringUtil.isEmpty(delivryTel)) {
            delivryTel = pickupBean.getDeliveryMobile();
        }
        // 如果都为空，则直接返回。
        if (PrintStringUtil.isEmpty(delivryTel)){
            return;
        }
        String[] printFlag = TemplateData.getPrintFlag(pickupBean);
        // The number prints in full only when the bean is not a G-project order and printFlag is
        // non-null with "1" at index 1; a null array, or one whose index 1 is "0", gives the
        // masked form. A non-null printFlag needs at least two entries.
        dataMap.put("senderTel", TemplateData.isGproject(pickupBean) || printFlag == null || !"1".equals(printFlag[1]) ? PrintStringUtil.hidePrintMobileToStar(delivryTel, pickupBean.isToTw()) : delivryTel);
    }

    /**
     * 设值发件公司
     *
     * @param dataMap
     * @param pickupBean
     */
    public void setDeliveryCompany(Map<String, Object> dataMap, PrintPickupBean pickupBean) {
        // Unlike the private setters, this public one tolerates null arguments by writing nothing.
        if (dataMap == null || pickupBean == null)
            return;
        String deliveryCompany = pickupBean.getDeliveryCompany();
        //限制显示18个中文汉字
        dataMap.put("senderCompany", !PrintStringUtil.isEmpty(deliveryCompany) ? TemplateData.getCompanyShortName(deliveryCompany,18)  : deliveryCompany);
    }

    /**
     * 收件地址
     */
    private void setAddrs(Map<String, Object> dataMap, PrintPickupBean pickupBean){
        String orderAddr = pickupBean.getDeliveryAddr();

        // G-project masking takes precedence, so a bean that is both G-project and secret only
        // gets hidePrintSecretAddressToStar; mPickupBean is the same object that assemblyCommand
        // passes in.
        if(TemplateData.isGproject(mPickupBean)){
            orderAddr = PrintStringUtil.hidePrintSecretAddressToStar(orderAddr, pickupBean.isToTw());
        }else if(TemplateData.isSecret(mPickupBean)){
            orderAddr = PrintStringUtil.hideSimpleAddr(mPickupBean.getDeliveryAddr(), mPickupBean.getSimpleDeliveryAddr(), mPickupBean.getDeliveryProvince(),
                    mPickupBean.getDeliveryCity(), mPickupBean.getDeliveryCounty(), mPickupBean.isToTw());
        }
        // The address is split by stringToList with 2 and 18, and deskDynamicLoading turns the
        // pieces into positioned commands using the fixed layout numbers shown.
        String addrs = TemplateData.deskDynamicLoading(PrintStringUtil.stringToList(orderAddr, 2, 18),250,28,140,28,320);
        dataMap.put("addrs",addrs);
    }

    /**
     * 物品 备注 增值服务
     */
    private  void setContents(Map<String, Object> dataMap, PrintPickupBean pickupBean){
        if(dataMap == null || pickupBean == null)
            return;
        // Content lines are collected in a fixed order: consignment first, then remarks, then
        // added services.
        List<String> conversionList = new ArrayList<>();
        //委托人和物品名称
        List<String> consigning = getWaybillConsignAndNumber(pickupBean);
        //备注
        List<String> remarkList = getRemarks(pickupBean);
        //增值服务
        List<String> addedServiceList = getAddedService(pickupBean);
        if (consigning != null && !consigning.isEmpty()){
            conversionList.addAll(consigning);
        }
        if (remarkList != null && !remarkList.isEmpty()){
            conversionList.addAll(remarkList);
        }
        if (addedServiceList != null && !addedServiceList.isEmpty()){
            conversionList.addAll(addedServiceList);
        }
        //发现展示的时候 有很多空字符串，造成尾部留白很大，所以排除空的字符串
        List<String> conversionNewList = new ArrayList<>();
        for (String s : conversionList){
            if (!PrintStringUtil.isEmpty(s)){
                conversionNewList.add(s);
            }
        }
        StringBuilder s = new StringBuilder();
        // For special monthly-card labels at most four content lines are kept, and a QR code plus
        // an order-number text line are put ahead of them.
        if(TemplateData.isSpecialMonthlyCard(pickupBean)){//特殊面单，月结卡面单
            if (conversionNewList.size() > 4){
                conversionNewList = conversionNewList.subList(0,4);
            }
            // For example, three kept lines give qrCodeY = 3*25+330 = 405, and the text goes at x
            // 180, y 455; 330 and 25 match the first two numbers passed to deskDynamicLoading
            // below.
            int qrCodeY = conversionNewList.size() * 25 + 330;
            // The QR content defaults to the old order id and is replaced by the external system
            // order number only when printOldOrderId is set and that number is non-empty.
            String waybilluQRCode = pickupBean.getOldOrderId();
            if (pickupBean.isPrintOldOrderId() && !PrintStringUtil.isEmpty(pickupBean.getExternalSysOrderNo())){
                waybilluQRCode = pickupBean.getExternalSysOrderNo();
            }
            s.append(DeskTemplateUtil.qrData(140,qrCodeY,45,waybilluQRCode));

            String txt = "订单号：" + waybilluQRCode;
            int txtY = qrCodeY + 50;
            int txtX = 40 + 140;
            s.append(DeskTemplateUtil.text("18","18",txtX,txtY,txt));
        }
        // Any QR and text commands come before the content-line commands in contentRemak.
        String allMsg = s.append(TemplateData.deskDynamicLoading(conversionNewList,330,25,140,24,480)).toString();
        dataMap.put("contentRemak", allMsg);
    }



    /**
     * 获取委托 物品编号
     *
     * @param pickupBean
     * @return
     */
    private List<String> getWaybillConsignAndNumber(PrintPickupBean pickupBean) {
        // Returns null when no entrust line should print; setContents checks for null before
        // adding.
        if (pickupBean.isShouldPrintEntrust()){
            // Cargo package content is used only for reverse-logistics orders; otherwise the empty
            // string forces the fallback to the package name, and the same fallback applies when
            // that content is empty.
            String waybillTransNo = !TemplateData.isReverseLogistics(pickupBean)?"":pickupBean.getCargoPkgContent();
            waybillTransNo = PrintStringUtil.isEmpty(waybillTransNo) ? pickupBean.getPkgName() : waybillTransNo;
            String consigning = TemplateFactory.getContext().getString(R.string.print_mail_carrier_text2) + waybillTransNo;
            return PrintStringUtil.stringToList(consigning, 2, 20);
        }
        return null;
    }


    /**
     * 获取备注
     *
     * @param pickupBean
     */
    private List<String> getRemarks(PrintPickupBean pickupBean) {
        // The remark label from resources is followed by the text from TemplateData.getMsg, and
        // the result is split with limits 2 and 20.
        String print_remarks = TemplateFactory.getContext().getString(R.string.print_remarks).concat(TemplateData.getMsg(pickupBean));
        return PrintStringUtil.stringToList(print_remarks, 2, 20);
    }

    /**
     * 获取增值服务
     *
     * @param pickupBean 取件订单信息
     */
    private List<String> getAddedService(PrintPickupBean pickupBean) {
        //获取有几个增值服务板块
        List<String> list = TemplateData.getAdditionItemTag(pickupBean, mIsSignedBack, false);
        StringBuilder addition = new StringBuilder();
        //"增值服务："
        addition.append(TemplateFactory.getContext().getString(R.string.print_additional));
        // 增值服务标签
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                String service = list.get(i);
                service = service.replace("：", "");
                service = service.replace(":", "");
                addition.append(service);
                //如果不是最后一个，补一个分号
                if (i != list.size() - 1) {
                    addition.append("；");
                }
            }
        }
        // Uses 5 and 20 for stringToList, where remarks and consignment use 2 and 20.
        return PrintStringUtil.stringToList(addition.toString(),5,20);
    }

    /**
     * 标签图标
     *
     * @param dataMap
     * @param pickupBean
     */
    private void setSticker(Map<String, Object> dataMap, PrintPickupBean pickupBean,int itemX,int itemY) {
        // At most three stickers print, or four when the product-name row is present; the rest are
        // dropped in the order they were added, so earlier checks win.
        int maxItemSize = 3;
        //转化后标签标识List
        List<String> conversionList = new ArrayList<>();

        //中铁快运(最多能放4个到标签)
        if(TemplateData.isHighSpeedrail(pickupBean)){
            StringBuilder sm = new StringBuilder();
            int x = 250;
            // The product name is drawn at x 250, 10 above itemY, with a 40-dot font, and every
            // later image sticker is moved 50 down below it.
            int y = itemY - 10;
            sm = sm.append("^FO")
                    .append(x)
                    .append(",")
                    .append(y)
                    .append("^A@N,40,40^FD")
                    .append(pickupBean.getProductName())
                    .append("^FS")
                    .append("\n");
            conversionList.add(sm +"");
            itemY = itemY + 50;
            maxItemSize = 4;
        }
        //EP物料
        if(TemplateData.isEPMaterials(pickupBean)){
            // Each image goes at the current itemX on one shared row, and itemX then advances by
            // 180 (200 after the reverse-logistics and isWOWTask stickers); for example, starting
            // from 150 the second goes at 330 and the third at 510.
            conversionList.add(DeskTemplateUtil.img(itemX,itemY,PicUtil.getImg("desk", "F")));
            itemX = itemX + 180;
        }
        //药品
        if(TemplateData.isMedicine(pickupBean)){
            conversionList.add(DeskTemplateUtil.img(itemX,itemY,PicUtil.getImg("desk", "MEDICINE")));
            itemX = itemX + 180;
        }
        if(TemplateData.isEmbrace(pickupBean)){
            conversionList.add(DeskTemplateUtil.img(itemX,itemY,PicUtil.getImg("desk", "EMBRACE")));
            itemX = itemX + 180;
        }
        //SX
        if(TemplateData.isXBFlag(pickupBean)){
            conversionList.add(DeskTemplateUtil.img(itemX,itemY, PicUtil.getImg("desk","SX")));
            itemX = itemX + 180;
        }
        if(TemplateData.isCabinet(pickupBean)){
            conversionList.add(DeskTemplateUtil.img(itemX,itemY,PicUtil.getImg("desk", "CABINET")));
            itemX = itemX + 180;
        }
        //生鲜
        if(TemplateData.isFresh(pickupBean)){
            conversionList.add(DeskTemplateUtil.img(itemX,itemY,PicUtil.getImg("desk", "FRESH")));
            itemX = itemX + 180;
        }
        //大闸蟹
        if(TemplateData.isHairyCrabs(pickupBean)){
            conversionList.add(DeskTemplateUtil.img(itemX,itemY,PicUtil.getImg("desk", "HAIRYCRABS")));
            itemX = itemX + 180;
        }
        //易碎品
        if(TemplateData.isFragile(pickupBean)){
            conversionList.add(DeskTemplateUtil.img(itemX,itemY,PicUtil.getImg("desk", "FRAGILE")));
            itemX = itemX + 180;
        }
        //重货
        if(TemplateData.isHeavyCargo(pickupBean)){
            conversionList.add(DeskTemplateUtil.img(itemX,itemY,PicUtil.getImg("desk", "HEAVYCARGO")));
            itemX = itemX + 180;
        }
        if(TemplateData.isZPic(pickupBean)){
            conversionList.add(DeskTemplateUtil.img(itemX,itemY,PicUtil.getImg("desk", "Z")));
            itemX = itemX + 180;
        }
        //逆向物流
        if(TemplateData.isReverseLogistics(pickupBean)){
            conversionList.add(DeskTemplateUtil.img(itemX,itemY,PicUtil.getImg("desk", "REVERSELOGISTICS")));
            itemX = itemX + 200;
        }
        //宜邮购
        if(TemplateData.isWOWTask(pickupBean)){
            // The isWOWTask and isWOWPlusTask stickers embed their fixed graphic inline instead of
            // loading it through PicUtil.
            StringBuilder sm = new StringBuilder();
            sm = sm.append("^FO")
                    .append(itemX)
                    .append(",")
                    .append(itemY)
                    .append("^GFA,1224,1224,24,:Z64:eJx11L1txSAQB/CzXFB6BJqMEYnRsJQiZUbIKqRKmREeG4QSK4TLnwP88R5BlmX/sBEcdxD19kTnZgJpT8aT4kAz05RJpepA60lzKj4317F0WUeWeejMvE7SdfEZ7iZe1eG2uIKH6svh7JaTx+axeTz5Un3VvHKCL7jEE3Fxk8ng8dET6Szjrbp7+Q6DLUMPiJC40wGuimOd1lfXu0/i7BGC1R6ep9989tudO8Lsrdc3P3Rz89gPQrxnOHq6v+++8Qxf4e7isTnGMvBQna9u37qroU/FX3YPcGx293T4snuwr901PA4dvzd/GzrdeYav1b35jC0OOt55i9uyZZXGPieujkB9/ePfse3XsqXuFhvXnarT7oFqnqgtTXnkP4ezuJF8UyWnuyNXA9X8PLmpriWfxfPhpUw/pFAxs4tLvQxc6g4eDoeVRbHcd9eHO3Gbzi71/uCO5HxASM8+Fy/nCdzvnquX80fcxMsBRc+Xtz8YDxpT:35c6^FS");
            itemX = itemX + 200;
            conversionList.add(sm +"");
        }
        //宜邮购实物
        if(TemplateData.isWOWPlusTask(pickupBean)){
            StringBuilder sm = new StringBuilder();
            sm = sm.append("^FO")
                    .append(itemX)
                    .append(",")
                    .append(itemY)
                    .append("^GFA,2352,2352,24,:Z64:eJzt1TGO3SAQANCxiES3tCm+whVSrpSvcJWV9gK5AXQ5Rq7CDXKE8LUX8OYXYbUOkxmw/W0D0TbpgvxdvC+bYZjBAMuYYDtsAOsBHWgMICeQEVTcusUIMvFfOx8QU8sFIrKrCTS7CYBhQCfJ3ewj+5gdFLkX5GnvmjwIrNyQj+R69QHpApsGjBvXi0e62JFDmZ3mwxHMNGw8zh5AT3mexUVxT6HTOrYeBU1KnrK77GpxR1nY++vqlCdjHeWLXb5OchLkFCU6a2af5DU7LO5b7heXXVfXtLr1SO6KPycZV0/G4+yX2YfsOhRP5Kp2sffLzfUFDw7Fw+z0M5dJj4t7VOPNVc+fb65Xf1p84AV+a7rLTvmnXX+K8iXdPMz7oq9vccPuc2n+WhzQspc6IR/F6mB+hFJXoMixNCByjXmwXIfUBZVz3R5ckxsqoXHrNhXnviCnyHae+4iWfPTcd8Xj4ionB/P96LmvyanHi+eoHceVms7nBj1VOZ8zxcfdQQQJ/o9/Ph4GD3Bf+xf2U+33wjX9LPKJftjCXIVfO+5a8cj37TjliR+qSoLmnPhlTf+E3yuXpxN8BFn5Xcc/U5Oebf2eKNvzPlByenE2Rnb7+2flnGTsrKvnx95HsLTNyLUPjhqvUrLvtT7+7d9bDkEfn+jTmLHzx3/0PG7R/Jz7e/oYyZbqTa8aQ1/6/gDaWtV0Q==:97aa^FS");
            conversionList.add(sm +"");
        }

        // With no sticker at all the stickers key stays unset.
        if (conversionList.isEmpty()) {
            return;
        }
        //要拼装的指令（自增）
        StringBuilder command = new StringBuilder();

        // The loop bound is the smaller of the list size and maxItemSize; for example, five
        // matches with no product-name row print only the first three.
        for(int index = 0;index < (conversionList.size() > maxItemSize ? maxItemSize : conversionList.size());index++){
            command.append(conversionList.get(index));
            command.append( "\n");
        }
        dataMap.put("stickers",command.toString());
    }
    /**
     * 设置消防宣传
     *
     * @param dataMap
     * @param pickupBean
     */
    private void setFirePropagandaFlag(Map<String, Object> dataMap, PrintPickupBean pickupBean) {
        // Without the flag the firepropagandaflag key stays absent from the map.
        if (pickupBean.isFirePropagandaFlag()) {
            dataMap.put("firepropagandaflag",TemplateFactory.getContext().getString(R.string.firepropaganda_text));
        }
    }


    /**
     * 设置国际化生成的文字(计费重量、实际重量、总价)
     *
     * @param dataMap
     */
    private void setInternationalization(Map<String, Object> dataMap) {
        // These three keys are always set, with texts read from the app resources through
        // TemplateFactory's context.
        dataMap.put("billingWeightText",TemplateFactory.getContext().getString(R.string.print_billing_weight));
        dataMap.put("actualWeightText",TemplateFactory.getContext().getString(R.string.print_actual_weight_2));
        dataMap.put("totalPriceText",TemplateFactory.getContext().getString(R.string.print_total_price2));
    }

    /**
     * 设置已回单的文本
     *
     * @param pickupBean
     * @param isSignedBack
     */
    private void setSignedBackMsg(Map<String, Object> dataMap, PrintPickupBean pickupBean, boolean isSignedBack) {
        // Without a signed-back waybill number no signed-back text or box is drawn at all, even on
        // the signed-back copy.
        final String signedWaybillNo = TemplateData.getSignedBackWaybillNo(pickupBean);
        if (PrintStringUtil.isEmpty(signedWaybillNo)) {
            return;
        }
        // Both branches draw the same boxed signed-back title at 470,430 inside a 220 by 70 box;
        // only the branch for a label that is not the signed-back copy also puts signedbackmsg2,
        // with the waybill number at 140,485.
        if(isSignedBack){
            String back = "^FO470,430^A@N,50,50^FD"+TemplateFactory.getContext().getString(R.string.print_signed_back)+"^FS";
            dataMap.put("signedbackmsg",back);
            String signedbackbox = "^FO460,420,0^GB220,70,1^FS";
            dataMap.put("signedbackbox",signedbackbox);
        }else {
            String back = "^FO470,430^A@N,50,50^FD"+TemplateFactory.getContext().getString(R.string.print_signed_back)+"^FS";
            dataMap.put("signedbackmsg",back);
            String signedbackbox = "^FO460,420,0^GB220,70,1^FS";
            dataMap.put("signedbackbox",signedbackbox);

            // The resource string is used as a String.format pattern with the signed-back waybill
            // number as its only argument.
            String msg = String.format(TemplateFactory.getContext().getString(R.string.signedback_waybillno_text), signedWaybillNo);
            String msg2 = "^FO140,485^A@N,22,22^FD"+msg+"^FS";
            dataMap.put("signedbackmsg2",msg2);
        }
    }

    /**
     * 设值到dataMap中
     *
     * @param dataMap
     */
    private void setData( Map<String, Object> dataMap) {
        // When the heavy-goods check fails, the fragment stays empty and data is set to the result
        // of formatting an empty string.
        StringBuilder data = new StringBuilder();
        if(TemplateData.isHeavyGoodsGoAllInToTheEnd(mPickupBean)){
            int printStartX = 125;
            int printStartY = 760;
            int xOffSet = 0;

            // Two lines are drawn starting at (125,760) and (412,760), then the destination
            // station code at x 135 and the send area code at x 422, both at y 770.
            data = data.append(DeskTemplateUtil.line(printStartX, printStartY, 574, xOffSet, 1));
            data = data.append(DeskTemplateUtil.line(412, printStartY, 0 , 60 , 1));

            int text1X = 135;
            // getGisResult must be non-null whenever this branch runs.
            data = data.append(DeskTemplateUtil.text("40","40", text1X , printStartY + 10, mPickupBean.getGisResult().getDestinationStationCode()));
            int text2X = 422;
            data = data.append(DeskTemplateUtil.text("40","40",text2X,printStartY + 10,mPickupBean.getGisResult().getSendAreaCode()));
        }
        // The fragment is formatted against the shared map itself, so any placeholders in it are
        // resolved from keys set earlier; setData therefore runs as the last setter in
        // assemblyCommand.
        dataMap.put("data", PrintStringUtil.formatFromMap(dataMap, data.toString()));
    }
}
