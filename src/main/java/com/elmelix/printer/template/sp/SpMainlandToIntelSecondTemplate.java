/*
 * Builds the printer command text for a mainland-to-international main waybill label.
 * assemblyCommand fills one shared templateMap: TemplateData first seeds account, time and
 * waybill-number keys, then private setters read the PrintPickupBean and put either plain strings
 * or ready-made positioned text commands under fixed keys, skipping a key when its source field is
 * empty. setData has to run after every setter, because it lays out text, a barcode, two images,
 * boxes and lines whose getFormat keys name those map entries, formats that layout with the map
 * and stores the result under the key data. The joined template commands are then formatted with
 * the same map and returned.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.ValueAddedServiceConstant;
import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**   
 * 内地至国际模板
 */
public class SpMainlandToIntelSecondTemplate extends SpTemplate {
    
    /**
     * Passes everything unchanged to SpTemplate, which holds the pickup bean, the mother-waybill
     * and signed-back flags, the sub-waybill index and the template command list that this class
     * reads as mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex and templateCommand.
     */
    public SpMainlandToIntelSecondTemplate(PrintPickupBean pickupBean,boolean isMomWaybill, boolean isSignedBack,int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill,isSignedBack, currSonIndex, templateCommand);
    }     
    
    /**
     * Runs the setters in a fixed order and calls setData last, so the layout it formats already
     * sees every key the setters put. The order among the setters matters little: each writes its
     * own keys, and setPaymentMethodAndCharge is the only one that overwrites keys it set itself.
     */
    @Override
    protected String assemblyCommand() {
        // This is the same list given to the constructor, not a copy, so the empty element added
        // next stays in the caller's list and is added again on each call.
        List<String> templateCommands = this.templateCommand;
        templateCommands.add("");
        
        // 获取模板
        String templateSource = PrintStringUtil.join(templateCommands, "\n");
        
        // 实例化数据
        TemplateData templateData = new TemplateData();
        // TemplateData collects these values in its own map; getTemplateMap below hands that map
        // out, and every later setter writes into it.
        templateData.setAccountId(mIsSignedBack);// 账号以及签单返还
        templateData.setIntCompleteTime(mPickupBean); // 预计完成时间     
        templateData.setWaybillNo(mPickupBean); // 运单编号         
        templateData.setWaybillNoForFormat(mPickupBean); // 运单条码(15、16位)         
        templateData.setMomWaybillNoForFormat(mPickupBean, false); // 母单运单编号         
        
        // 模板所有元素的数据
        Map<String, Object> templateMap = templateData.getTemplateMap();
     
        // 设置页码
        setPageNumber(templateMap, mPickupBean);
        
        // 设置目的国家二代码
        setCountryCode(templateMap, mPickupBean);
        
        //设置产品名称
        setEnProductName(templateMap, mPickupBean);
        
        //设置增值服务
        setValueAddedServices(templateMap, mPickupBean);
         
        //设置收件人
        setReceiverNameAndTel(templateMap, mPickupBean);
        
        //rows 3         
        setReceiverAddrs(templateMap,mPickupBean);
         
        //设置寄件方公司
        setSenderCompany(templateMap, mPickupBean);
         
        //设置寄件人
        setSenderName(templateMap, mPickupBean);
         
        //设置寄件人电话
        setSenderTel(templateMap, mPickupBean);
        
        //rows 3         
        setSenderAddress(templateMap, mPickupBean);
        
        //设置实际重量和计费重量
        setActualWeight(templateMap,mPickupBean);
        // Both weights are put only when the bean value is non-null; a zero or negative value puts
        // the integer 0 rather than a Kg string.
        setChargeableWeight(templateMap, mPickupBean);
        
        //设置代收货款
        setCOD(templateMap, mPickupBean);
         
        //设置DDP A/C NO
        setDDP(templateMap, mPickupBean);
         
        //设置托寄物
        setEntrustedDescription(templateMap, mPickupBean);
         
        // Freight and total default to CNY amounts, and are replaced with destination-currency
        // amounts when the payment method is 2 or 15.
        setPaymentMethodAndCharge(templateMap, mPickupBean);
         
        //设置报关价值
        setDeclaredValue(templateMap, mPickupBean);
          
        //rows 3
        setRemark(templateMap, mPickupBean);
        
        // 处理数据，以及添加外框     
        setData(templateMap);  
        
        //数据格式化
        return PrintStringUtil.formatFromMap(templateMap, templateSource);
    }
    
    private void setData(Map<String, Object> templateMap) {
        StringBuilder bottomSb = new StringBuilder();
        // The getFormat keys used in this layout match the keys the setters put into templateMap,
        // and the whole builder is passed through formatFromMap with that map at the end.
        bottomSb.append(SpTemplateUtil.start("800", "576"));
        bottomSb.append(SpTemplateUtil.right());
        // The right() and center() calls are each closed by left() after a single text call, so
        // only the hotline and the count text are placed under those switches.
        bottomSb.append(SpTemplateUtil.text("55", "0", 0, 10, PrintStringUtil.getFormat("CountryHotline")));
        bottomSb.append(SpTemplateUtil.left());
        bottomSb.append(SpTemplateUtil.center());
        bottomSb.append(SpTemplateUtil.text("24", "0", 0, 10, PrintStringUtil.getFormat("count")));
        bottomSb.append(SpTemplateUtil.left());
        bottomSb.append(SpTemplateUtil.text("55", "0", 320, 25, PrintStringUtil.getFormat("now")));
        bottomSb.append(SpTemplateUtil.text("24", "0", 180, 40, "Receiver copy"));
        bottomSb.append(SpTemplateUtil.text("55", "0", 20, 50, PrintStringUtil.getFormat("accountId") + " UNIT"));
        //运单号条码
        bottomSb.append(TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex) ?
                SpTemplateUtil.barcode("B", "128", "1", "1", "85", 30, 70, PrintStringUtil.getFormat("billnumber"))
                : SpTemplateUtil.barcode("B", "128", "2", "1", "85", 30, 70, PrintStringUtil.getFormat("billnumber")));
        bottomSb.append(SpTemplateUtil.text("24", "0", 10, 160, PrintStringUtil.getFormat("pageNumber")));
        bottomSb.append(SpTemplateUtil.text("24", "0", 60, 160, "Main AWB"));

        bottomSb.append(SpTemplateUtil.text("24", "0", 175, 160, PrintStringUtil.getFormat("billnumberFormat")));

        // The top-right box spans x 380 to 574 and y 50 to 200; the line at y 100 separates the
        // product name drawn at y 60 from the additional-services block starting at y 110.
        bottomSb.append(SpTemplateUtil.box(380, 50, 574, 200,"1"));
        bottomSb.append(SpTemplateUtil.line(380, 100, 574, 100,"1"));

        // The main box spans y 200 to 790. The line at y 380 splits the receiver block from the
        // sender block, and the vertical line at x 288 from y 380 down splits the left column from
        // the right.
        bottomSb.append(SpTemplateUtil.box(0, 200, 574, 790,"1"));

        bottomSb.append(SpTemplateUtil.line(0, 380, 574, 380,"1"));
        // In the right column, the line at y 460 separates the weights from COD and DDP, and the
        // line at y 680 separates payment from the remark; across the full width, the line at y
        // 540 starts the description and charges rows, and in the left column the line at y 750
        // sits above the declared value.
        bottomSb.append(SpTemplateUtil.line(288, 460, 574, 460,"1"));
        bottomSb.append(SpTemplateUtil.line(0, 540, 574, 540,"1"));
        bottomSb.append(SpTemplateUtil.line(0, 750, 288, 750,"1"));
        bottomSb.append(SpTemplateUtil.line(288, 680, 574, 680,"1"));

        bottomSb.append(SpTemplateUtil.line(288, 380, 288, 790,"1"));
        // enProductName, valueAddedService, receiverAddrs, senderAddrs, entrustedDescription and
        // remark already hold complete text commands built by their setters, so they are appended
        // bare instead of being wrapped in text().
        bottomSb.append(PrintStringUtil.getFormat("enProductName"));
        bottomSb.append(SpTemplateUtil.text("55", "0", 390, 110, "Additional Services:"));
        bottomSb.append(PrintStringUtil.getFormat("valueAddedService"));
        // The two images share size arguments and x 10 and differ only in their bitmap data; this
        // one sits at the top of the receiver block and the next at the top of the sender block.
        bottomSb.append(SpTemplateUtil.img("8", "56", 10, 210, "000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));
        bottomSb.append(SpTemplateUtil.text("24", "0", 70, 225, PrintStringUtil.getFormat("receiverNameAndTel")));
        bottomSb.append(PrintStringUtil.getFormat("receiverAddrs"));
        bottomSb.append(SpTemplateUtil.img("8", "56", 10, 390, "000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));
        bottomSb.append(SpTemplateUtil.text("55", "0", 90, 390, PrintStringUtil.getFormat("senderCompany")));
        bottomSb.append(SpTemplateUtil.text("55", "0", 90, 410, PrintStringUtil.getFormat("senderName")));
        bottomSb.append(SpTemplateUtil.text("55", "0", 90, 430, PrintStringUtil.getFormat("senderTel")));
        bottomSb.append(PrintStringUtil.getFormat("senderAddrs"));
        bottomSb.append(SpTemplateUtil.text("24", "0", 298, 390, "Actual Wgt:"));
        bottomSb.append(SpTemplateUtil.text("24", "0", 448, 390, PrintStringUtil.getFormat("actualWeight")));

        bottomSb.append(SpTemplateUtil.text("24", "0", 298, 420, "Chargeable Wgt:"));
        bottomSb.append(SpTemplateUtil.text("24", "0", 488, 420,PrintStringUtil.getFormat("chargeableWeight")));

        // Bold is switched on only for the COD and DDP titles and switched off again before their
        // values are drawn.
        bottomSb.append(SpTemplateUtil.setBold("1"));
        bottomSb.append(SpTemplateUtil.text("24", "0", 298, 470, PrintStringUtil.getFormat("CODTitle")));

        bottomSb.append(SpTemplateUtil.text("24", "0", 298, 500, PrintStringUtil.getFormat("DDPTitle")));
        bottomSb.append(SpTemplateUtil.setBold("0"));
        bottomSb.append(SpTemplateUtil.text("24", "0", 348, 470, PrintStringUtil.getFormat("CODFee")));

        bottomSb.append(SpTemplateUtil.text("24", "0", 348, 500, PrintStringUtil.getFormat("DDPCustId")));
        bottomSb.append(SpTemplateUtil.text("24", "0", 10, 550, "Description"));

        bottomSb.append(PrintStringUtil.getFormat("entrustedDescription"));
        bottomSb.append(SpTemplateUtil.text("24", "0", 298, 550, "Freight:"));

        bottomSb.append(SpTemplateUtil.text("24", "0", 398, 550, PrintStringUtil.getFormat("freightCharge")));


        bottomSb.append(SpTemplateUtil.text("24", "0", 298, 580, "Total:"));
        bottomSb.append(SpTemplateUtil.text("24", "0", 368, 580, PrintStringUtil.getFormat("totalPrice")));

        bottomSb.append(SpTemplateUtil.text("24", "0", 298, 610, "Payment Method"));
        bottomSb.append(SpTemplateUtil.text("24", "0", 298, 640, PrintStringUtil.getFormat("paymentType")));
        bottomSb.append(SpTemplateUtil.text("24", "0", 298, 690, "remark"));

        bottomSb.append(PrintStringUtil.getFormat("remark"));
        bottomSb.append(SpTemplateUtil.text("55", "0", 10, 765, "Declared Value:"));

        bottomSb.append(SpTemplateUtil.text("24", "0", 150, 760, PrintStringUtil.getFormat("declaredValue")));

        bottomSb.append(SpTemplateUtil.end());

        // The formatted layout is stored under data, so the template source formatted afterwards
        // in assemblyCommand can take it from the same map.
        templateMap.put("data", PrintStringUtil.formatFromMap(templateMap, bottomSb.toString()));
        
    }
    
    /** 
    * 说明：  设置页码    
    */

    private void setPageNumber(Map<String, Object> templateMap, PrintPickupBean pickupBean) {       
        // With no map or bean, pageNumber is left unset.
        if (templateMap == null || pickupBean == null) {            
            return;
        }
        
        List<String> subWaybillNos = pickupBean.getSubWaybillNos();
        int pageSum = 0;
        if (subWaybillNos != null) {
            pageSum = subWaybillNos.size();
        }
        // The main waybill counts as one page on top of its sub-waybills, and this label always
        // shows page 1; for example two sub-waybill numbers give pageSum 3 and the text 1/3, and a
        // null list gives 1/1.
        pageSum += 1;
        templateMap.put("pageNumber", String.format("%s/%s", 1, pageSum));
    }
    
    /**    
     * 说明：  设置目的国家二代码
     */ 
    public void setCountryCode(Map<String, Object> templateMap,PrintPickupBean pickupBean){
        if (templateMap == null || pickupBean == null) {
            return;
        }
        
        String countryCode = pickupBean.getDestCountry();
        // An empty destination leaves both countryCode and CountryHotline unset.
        if (PrintStringUtil.isEmpty(countryCode)) {
            return;
        }
        templateMap.put("countryCode", countryCode);
        // Codes are compared without regard to case, so au and AU pick the same number.
        if("AU".equalsIgnoreCase(countryCode)){
            templateMap.put("CountryHotline", "1300000001");
        }else if("HK".equalsIgnoreCase(countryCode)){
            templateMap.put("CountryHotline", "20000002");
        }else if("JP".equalsIgnoreCase(countryCode)){
            templateMap.put("CountryHotline", "100000003");
        }else if("KR".equalsIgnoreCase(countryCode)){
            templateMap.put("CountryHotline", "800000004");
        }else if("MY".equalsIgnoreCase(countryCode)){
            templateMap.put("CountryHotline", "1800000005");
        }else if("SG".equalsIgnoreCase(countryCode)){
            templateMap.put("CountryHotline", "18000000006");
        }else if("TW".equalsIgnoreCase(countryCode)){
            templateMap.put("CountryHotline", "800000007");
        }else if("TH".equalsIgnoreCase(countryCode)){     
            templateMap.put("CountryHotline", "020000008");
        }else if("US".equalsIgnoreCase(countryCode)){     
            templateMap.put("CountryHotline", "8000000009");
        }else if("VN".equalsIgnoreCase(countryCode)){     
            templateMap.put("CountryHotline", "18000010");
        }else if("RU".equalsIgnoreCase(countryCode)){     
            templateMap.put("CountryHotline", "+8(800)0000011");
        }else if("MO".equalsIgnoreCase(countryCode)){     
            templateMap.put("CountryHotline", "20000012");
        }else{     
            // Any code not matched above, including valid codes missing from this chain, gets this
            // default number.
            templateMap.put("CountryHotline", "+86 0000013");
        }
    }
    
    /**
     * 说明：  设置产品名称   
     */
 
    private void setEnProductName(Map<String, Object> templateMap, PrintPickupBean pickupBean) {
        String enProductName = "";

        if (templateMap == null || pickupBean == null) {
            return;
        }
        
        // The name is centred by arithmetic rather than by a printer alignment command.
        enProductName = pickupBean.getEnProductName();
        if (PrintStringUtil.isEmpty(pickupBean.getEnProductName())) {
            return;
        }
        // Java integer division truncates, so a 10-character name gives (192 - 130) / 2 = 31 and x
        // 411; names over 14 characters make space negative, for example 16 characters give -8 and
        // x 372, left of the box edge at 380.
        int space = (192 - enProductName.length() * 13) / 2;
        templateMap.put("enProductName", SpTemplateUtil.text("24", "0", 380 + space, 60, enProductName));
    }

    /**
     * 说明：  设置增值服务
     */

    private void setValueAddedServices(Map<String, Object> templateMap, PrintPickupBean pickupBean) {
        StringBuilder orderServer = new StringBuilder();
        
        if (templateMap == null || pickupBean == null) {     
            return; 
        }
        
        //拼装增值服务缩写        
        List<PrintAddServiceVoReq> addServiceDetails = pickupBean.getAddServiceDetail();
        if (addServiceDetails != null && addServiceDetails.size() != 0) {
            for (PrintAddServiceVoReq addService : addServiceDetails) {
                // Entries that are null or have an empty fee code are skipped before any lookup.
                if (addService == null || PrintStringUtil.isEmpty(addService.getFeeCode())) {
                    continue;
                }
                
                HashMap<String, String> valueAddedAbbreviationMap = ValueAddedServiceConstant.getValueAddedAbbreviation();
                // The abbreviation is looked up by getServiceType, while the filter above checks
                // getFeeCode.
                String feeCode = addService.getServiceType();
                // Services with a null or zero fee are left off the label.
                if (addService.getServiceFee() == null || addService.getServiceFee().doubleValue() == 0) {
                    continue;
                }
                
                if (valueAddedAbbreviationMap != null && !PrintStringUtil.isEmpty(valueAddedAbbreviationMap.get(feeCode))) {
                    // Every abbreviation is followed by a space, which is the only separator given
                    // to engStringToList below.
                    orderServer.append(valueAddedAbbreviationMap.get(feeCode)).append(' ');
                }
            }
        }
        
        String valueAddedService = orderServer.toString();
        if (PrintStringUtil.isEmpty(valueAddedService)) {
            return;
        }
        //数据分页     
        Set<Character> segSet = new HashSet<Character>();
        segSet.add(' ');
        List<String> dataList = PrintStringUtil.engStringToList(valueAddedService, 2, 12, segSet);                
        // 390 equals the x of the Additional Services label and 200 the y of the top-right box's
        // lower edge in setData.
        templateMap.put("valueAddedService", TemplateData.dynamicLoading(dataList, 130, 30, 390, 24, 200));
    }
    
    /**
     * 说明：  设置收件人姓名和电话   
     */

    private void setReceiverNameAndTel(Map<String, Object> templateMap,PrintPickupBean pickupBean)     {
        String receiverName = pickupBean.getConsigneeContact();
                
        // The mobile number takes priority, and the fixed-line number is used only when the mobile
        // is empty.
        String receiverTel = pickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(receiverTel)) {
            receiverTel = pickupBean.getConsigneeTel();
        }
        
        // The key is left unset only when both the name and the phone are empty.
        if (PrintStringUtil.isEmpty(receiverTel) && PrintStringUtil.isEmpty(receiverName)) {
            return;
        }       
        
        templateMap.put("receiverNameAndTel", String.format("%s %s", receiverName, receiverTel));
    }

    /**    
     * 说明：  设置收件地址
     */
    private void setReceiverAddrs(Map<String, Object> templateMap, PrintPickupBean pickupBean) {
        List<String> receiverAddrsList = new ArrayList<String>();
                
        String receiverAddrs = pickupBean.getConsigneeAddr();
        //精准地址隐藏
        if (TemplateData.isGproject(mPickupBean)) {
            receiverAddrs = PrintStringUtil.hidePrintSecretAddressToStar(receiverAddrs, mPickupBean.isToTw());
        }

        //拼装收件人邮编
        StringBuilder receiverAddrSb = new StringBuilder();
        receiverAddrSb.append(receiverAddrs);
        if (!PrintStringUtil.isEmpty(pickupBean.getAddresseePostCode())) {
            // The postcode goes straight after the address in parentheses, for example 12 Main St
            // and 2000 become 12 Main St(2000).
            receiverAddrSb.append("(").append(pickupBean.getAddresseePostCode()).append(")");
        }        
        receiverAddrs = receiverAddrSb.toString();
        
        //分页处理       
        //判断中文还是英文
        if (PrintStringUtil.isEmpty(receiverAddrs) || PrintStringUtil.haveChinese(receiverAddrs)) {
            receiverAddrsList = PrintStringUtil.stringToList(receiverAddrs, 3, 19);           
        } else {
            Set<Character> segSet = new HashSet<Character>();
            segSet.add(' ');
            segSet.add(',');
            segSet.add('(');
            receiverAddrsList = PrintStringUtil.engStringToList(receiverAddrs, 3, 38, segSet);
        }        
    
        // 380 equals the y of the line that closes the receiver block in setData.
        templateMap.put("receiverAddrs", TemplateData.dynamicLoading(receiverAddrsList, 275, 30, 50, 24, 380));

    } 

    /**  
     * 说明：  设置寄件方公司
     */

    private void setSenderCompany(Map<String, Object> templateMap,PrintPickupBean pickupBean) {
        // The English company name is preferred, and the local one is used only when it is empty.
        String senderCompany = pickupBean.getEnglishDeliveryCompany();
        if (PrintStringUtil.isEmpty(senderCompany)) {
            senderCompany = pickupBean.getDeliveryCompany();
        }
        if (PrintStringUtil.isEmpty(senderCompany)) {
            return;
        }

        templateMap.put("senderCompany", senderCompany);
        
    }
    /** 
     * 说明：  设置寄件人 
     */

    private void setSenderName(Map<String, Object> templateMap,PrintPickupBean pickupBean)      {
        // The English contact is preferred, falling back to the local contact name.
        String deliveryContact = pickupBean.getEnglishDeliveryContact();
        if (PrintStringUtil.isEmpty(deliveryContact)) {
            deliveryContact = pickupBean.getDeliveryContact();
        }
        if (PrintStringUtil.isEmpty(deliveryContact)) {
            return;
        }

        templateMap.put("senderName", deliveryContact);
        
    }
    
    /**   
     * 说明：  设置寄件人电话
     */
 
    private void setSenderTel(Map<String, Object> templateMap, PrintPickupBean pickupBean)      {
        // The mobile number is preferred, falling back to the fixed-line number; with neither,
        // senderTel stays unset.
        String deliveryMobile = pickupBean.getDeliveryMobile();
        if (PrintStringUtil.isEmpty(deliveryMobile)) {
            deliveryMobile = pickupBean.getDeliveryTel();
        }
        if (PrintStringUtil.isEmpty(deliveryMobile)) {
            return;
        }
        templateMap.put("senderTel", deliveryMobile);
        
    }
    
    /**   
     * 说明：  设置寄件人地址
     */

 
    private void setSenderAddress(Map<String, Object> templateMap, PrintPickupBean pickupBean)     {
      
        List<String> senderAddrsList = new ArrayList<String>();
        
        // The English address is tried first and masked for isGproject beans before it is tested
        // for emptiness.
        String senderAddrs = pickupBean.getEnglishDeliveryAddr();
        //精准地址隐藏
        if (TemplateData.isGproject(mPickupBean)) {
            senderAddrs = PrintStringUtil.hidePrintSecretAddressToStar(senderAddrs, mPickupBean.isToTw());
        }  
        
        if (!PrintStringUtil.isEmpty(senderAddrs)) {
            Set<Character> segSet = new HashSet<Character>();
            segSet.add(' ');
            segSet.add(',');
            // English text splits at spaces and commas with a limit of 34, twice the 17 used for
            // the local address below.
            senderAddrsList = PrintStringUtil.engStringToList(senderAddrs, 3, 34, segSet);
        } else {
            
            // The local address is masked the same way, and it goes to stringToList even when it
            // is empty, so senderAddrs is always put.
            senderAddrs = pickupBean.getDeliveryAddr();
            //精准地址隐藏
            if (TemplateData.isGproject(mPickupBean)) {
                senderAddrs = PrintStringUtil.hidePrintSecretAddressToStar(senderAddrs, mPickupBean.isToTw());
            }           
            senderAddrsList = PrintStringUtil.stringToList(senderAddrs, 3, 17);
        }
      
        // 540 equals the y of the line that closes the sender block in setData.
        templateMap.put("senderAddrs", TemplateData.dynamicLoading(senderAddrsList, 460, 25, 10, 55,540));
        
    }   

    /**   
     * 说明：  设置实际重量  
     */
 
    private void setActualWeight(Map<String, Object> templateMap, PrintPickupBean pickupBean) {
        
        // A null weight leaves actualWeight unset; a positive one becomes getDoubleToStr's text
        // followed by Kg.
        BigDecimal realWeight = pickupBean.getRealWeight();
        if (realWeight != null) {
            double realWeightDouble = realWeight.doubleValue();
            if (realWeightDouble > 0) {
                String realWeightStr = String.format("%s %s", PrintStringUtil.getDoubleToStr(realWeightDouble),"Kg");
                templateMap.put("actualWeight", realWeightStr);
            } else {
                templateMap.put("actualWeight", 0);
            }
        }
    }
    
    /**    
     * 说明：  设置计费重量
     */

    private void setChargeableWeight(Map<String, Object> templateMap, PrintPickupBean pickupBean) {
        // Chargeable weight is read from getPkgWeight and follows the same null, zero and positive
        // rules as the actual weight.
        BigDecimal weight = pickupBean.getPkgWeight();
        if (weight != null) {
            double weightDouble = weight.doubleValue();
            if (weightDouble > 0) {
                String weightStr = String.format("%s %s", PrintStringUtil.getDoubleToStr(weightDouble), "Kg");
                templateMap.put("chargeableWeight", weightStr);
            } else {
                templateMap.put("chargeableWeight", 0);
            }
        }
    }
    
    /**  
     * 说明：  设置代收货款  
     */
 
    private void setCOD(Map<String, Object> templateMap, PrintPickupBean pickupBean) {
        // The COD amount comes from attribute1 of the service entry keyed IN01 in the map built
        // from the add-service list, and its currency is the destination currency, placed before
        // the amount: USD and 100 give USD 100.
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            String codValue = ((PrintAddServiceVoReq) PrintUtil.OrderServices2Map(pickupBean.getAddServiceDetail())
                    .get("IN01")).getAttribute1();            
            String codCurrency = pickupBean.getDestCurrencyCode();
            templateMap.put("CODTitle", "COD");
            templateMap.put("CODFee", String.format("%s %s",codCurrency, codValue));
        }
    }
    
    /**   
     * 说明：  设置DDP A/C NO 
     */

    private void setDDP(Map<String, Object> templateMap, PrintPickupBean pickupBean) {
        if (templateMap == null || pickupBean == null) {
            return;
        }
        // A non-empty tax settlement code puts both the DDP title and the account text, for
        // example X1 gives A/C:X1; with no code both keys stay unset.
        String ddpId = pickupBean.getTaxSettlementCode();
        if(!PrintStringUtil.isEmpty(ddpId)){
            templateMap.put("DDPTitle", "DDP");
            templateMap.put("DDPCustId", String.format("A/C:%s",ddpId));
        }
        
    }
    
    /**    
     * 说明：  设置托寄物  
     */
 
    private void setEntrustedDescription(Map<String, Object> templateMap, PrintPickupBean pickupBean) {

        if (templateMap == null || pickupBean == null) {
            return;
        }
        StringBuilder delegates = new StringBuilder();

        List<PrintHmtCargoInfo> hmtCargoInfos = pickupBean.getHmtCargoList();
        if (hmtCargoInfos != null && !hmtCargoInfos.isEmpty()) {
            int size = hmtCargoInfos.size();
            for (int i = 0; i < size; i++) {
                // Each cargo entry becomes englishName:quantity followed by a semicolon, so two
                // items give Shoes:2;Bags:1; and the semicolon below is then the only split point.
                delegates.append(String.format("%s:%s", hmtCargoInfos.get(i).getEnglishName(),hmtCargoInfos.get(i).getQuantity()));
                delegates.append(';');
            }
        }       

        String delegateStr = delegates.toString();

        if (PrintStringUtil.isEmpty(delegateStr)) {
            return;
        }

        //托寄物使用英文名称，按分号分行
        Set<Character> segSet = new HashSet<Character>();
        segSet.add(';');
        List<String> dataList = PrintStringUtil.engStringToList(delegateStr, 5, 22, segSet);                
        // 750 equals the y of the line below the description area in setData.
        templateMap.put("entrustedDescription", TemplateData.dynamicLoading(dataList, 590, 30, 10, 24, 750));
        
    }

    /**   
     * 说明：  设置邮费 
     */

    private void setFreightCharge(Map<String, Object> templateMap, double freight, String currencyCode) {
        // A positive freight puts the amount followed by the currency; zero or negative puts the
        // bare string 0 with no currency.
        if (freight > 0) {
            String freightStr = String.format("%s %s", PrintStringUtil.getDoubleToStr(freight), currencyCode);
            templateMap.put("freightCharge", freightStr);
        } else {
            templateMap.put("freightCharge", "0");
        }
    }
    
    /**    
     * 说明：  设置合计总价   
     */

    private void setTotalCharge(Map<String, Object> templateMap, double totalPrice, String currencyCode) {
        // Same rule as the freight: a positive total gives the amount and currency, and anything
        // else gives 0.
        if (totalPrice > 0) {
            String totalPriceStr = String.format("%s %s", PrintStringUtil.getDoubleToStr(totalPrice), currencyCode);
            templateMap.put("totalPrice", totalPriceStr);
        } else {
            templateMap.put("totalPrice", "0");
        }
    }

    /**   
     * 说明：  设置付款方式和计费 
     */
 
    private void setPaymentMethodAndCharge(Map<String, Object> templateMap, PrintPickupBean pickupBean) {
        
        // The guard checks the field mPickupBean while the body reads the pickupBean parameter;
        // assemblyCommand passes that same field in, so on this path both name one object.
        if (templateMap == null || mPickupBean == null) {
            return;
        }
       
        BigDecimal pkgFreight = pickupBean.getPkgFreight();
        double totalFee = pickupBean.getTotalFee();
        // freightCharge is put only when the bean has a package freight, but totalPrice is always
        // put here.
        if (pkgFreight != null) {
            setFreightCharge(templateMap, pkgFreight.doubleValue(),"CNY");
        }
        setTotalCharge(templateMap, totalFee, "CNY");
        String paymentType = "";
        String payMethod = mPickupBean.getPayMethod();
        if (!PrintStringUtil.isEmpty(payMethod)) {
            // The method codes are compared as exact strings; an empty or unlisted code leaves
            // paymentType as an empty string, which is still put.
            if ("1".equals(payMethod) || "6".equals(payMethod) ||
                    "7".equals(payMethod) || "10".equals(payMethod)
                    || "4".equals(payMethod)) {
                paymentType = "Shipper Pay";
            } else if ("2".equals(payMethod) || "15".equals(payMethod)) {
                // For these two codes both charges are overwritten with the destination amounts
                // and currency, so freightCharge is set here even when getPkgFreight was null.
                double destPkgFreight = pickupBean.getDestPkgFreight();
                double destTotalFee = pickupBean.getDestTotalFee();
                String destCurrencyCode = pickupBean.getDestCurrencyCode();
                setFreightCharge(templateMap, destPkgFreight, destCurrencyCode);
                setTotalCharge(templateMap, destTotalFee, destCurrencyCode); 
                paymentType = "Recceiver Pay";
            } else if ("3".equals(payMethod)) {
                paymentType = "3rd Pay";
            }
        }        
        templateMap.put("paymentType", paymentType);
    }
    
    /**    
     * 说明：  设置报关价值
     */

    private void setDeclaredValue(Map<String, Object> templateMap, PrintPickupBean pickupBean) {
        if (templateMap == null || mPickupBean == null) {
            return;
        }
        
        // The value is formatted by getSixDoubleToStr with the declared currency after it; zero or
        // negative gives 0 with no currency.
        double declaredValue = pickupBean.getHmtDeclareValue();
        String currencyCode = pickupBean.getDeclareCurrency();
        if (declaredValue > 0) {
            String totalPriceStr = String.format("%s %s", PrintStringUtil.getSixDoubleToStr(declaredValue), currencyCode);
            templateMap.put("declaredValue", totalPriceStr);
        } else {
            templateMap.put("declaredValue", "0");
        }
        
    }
    
    /**    
     * 说明：  设置备注
     */

    private void setRemark(Map<String, Object> templateMap, PrintPickupBean pickupBean) {  
        
        // The list is created before the guard, so an empty remark still reaches dynamicLoading
        // with an empty list and the remark key is always put once the guard passes.
        List<String> remarkList = new ArrayList<String>(); 
        if (templateMap == null || mPickupBean == null) {
            return;
        }
        String remarkStr = pickupBean.getRemark();
        if (!PrintStringUtil.isEmpty(remarkStr)) {
            // Chinese remarks use stringToList with the limits 2 and 11; other text splits at
            // spaces and commas with 2 and 22, twice the Chinese limit.
            if (PrintStringUtil.haveChinese(remarkStr)) {
                remarkList = PrintStringUtil.stringToList(remarkStr, 2, 11);
            } else {
                Set<Character> segSet = new HashSet<Character>();
                segSet.add(' ');
                segSet.add(',');
                remarkList = PrintStringUtil.engStringToList(remarkStr, 2, 22, segSet);
            }        
        }
        // 298 equals the x of the right column and 790 the y of the main box's lower edge in
        // setData.
        templateMap.put("remark", TemplateData.dynamicLoading(remarkList, 720, 30,298, 24, 790));     
    }



}
