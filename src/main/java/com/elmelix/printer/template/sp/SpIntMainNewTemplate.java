/*
 * Builds the printer command for an international shipping label on the SP printer family.
 * assemblyCommand joins the inherited templateCommand lines, lets TemplateData seed a key/value
 * map, then runs a fixed sequence of setters that read the PrintPickupBean and store display
 * strings or positioned printer commands under named keys. setData runs last: it lays out the
 * label with SpTemplateUtil calls that refer to those keys through PrintStringUtil.getFormat,
 * resolves the layout against the map, and stores it under "data" before the joined command is
 * resolved against the same map. The layout branches on mIsMomWaybill: the mom copy shows payment,
 * COD/DDP, services and sign-off fields, while the other copy shows weights, sender, contents,
 * declared value and the mom barcode. The paymentFlag field carries state from
 * setPaymentMethodAndCharge to setData, so that call order must hold.
 */
package com.elmelix.printer.template.sp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.ValueAddedServiceConstant;
import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @desc：国际开单主单标签模板
 */

public class SpIntMainNewTemplate extends SpTemplate {
    /**
     * Set to true only by the collect-payment branch of setPaymentMethodAndCharge and read by
     * setData to draw the Cash / A/C / 3rd Party Pay tick boxes. setPaymentMethodAndCharge must
     * therefore run before setData, as it does in assemblyCommand.
     */
    private boolean paymentFlag = false;

    /**
     * All arguments go to SpTemplate, and the fields this class reads (mPickupBean, mIsSignedBack,
     * mIsMomWaybill, mCurrSonIndex, templateCommand) are inherited from it. mCurrSonIndex must be
     * a valid index into the bean's sub-waybill list whenever that list is non-empty.
     */
    public SpIntMainNewTemplate(PrintPickupBean pickupBean, boolean isSignedBack, boolean isMomWaybill, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isSignedBack, isMomWaybill, currSonIndex, templateCommand);
    }

    /**
     * The TemplateData setters run first and fill the map returned by getTemplateMap. The private
     * setters run afterwards, so any key they write replaces what TemplateData put there. Each
     * setter only adds or overwrites keys, so apart from setData their order matters only where
     * two of them write the same key.
     */
    @Override
    protected String assemblyCommand() {
        // Adding an empty element makes the joined command end with a newline; for example ["A",
        // "B", ""] joins to "A\nB\n". This changes the inherited list itself, so the list grows by
        // one element on each call.
        templateCommand.add("");
        String command = PrintStringUtil.join(templateCommand, "\n");
        TemplateData templateData = new TemplateData();
        templateData.setAccountId(mIsSignedBack);
        templateData.setPrintTimes(mPickupBean);
        templateData.setIntCompleteTime(mPickupBean);
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
        templateData.setPkgWeight(mPickupBean);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // This map is shared by every setter below and by setData. setData reads it to resolve the
        // layout, and the return statement uses it to resolve the command.
        Map<String, Object> map = templateData.getTemplateMap();
        setMomWaybillNoCode(map, mPickupBean);
        setSonWaybillNoCode(map, mPickupBean);
        setWaybillConsign(map, mPickupBean);
        // 设置产品名称
        setProductNames(map, mPickupBean);
        // 设置国际到达部门代码
        setDestDeptCodeAndDestTeamId(map, mPickupBean);
        setConsigneePhone(map, mPickupBean);
        setConsigneeContact(map, mPickupBean);
        setConsigneeCompany(map, mPickupBean);
        setReceiverAddrs(map, mPickupBean);
        setValueAddedServices(map, mPickupBean);
        // 支付方式&金额
        setPaymentMethodAndCharge(map, mPickupBean);
        // 实际重量
        setActualWeight(map, mPickupBean);
        // 计费重量
        setChargeableWeight(map, mPickupBean);
        // 申报价值
        setDeclaredValue(map, mPickupBean);
        // 内容品名
        setEntrustedDescription(map, mPickupBean);
        // 寄件地址信息
        setDeliveryContact(map, mPickupBean);
        setDeliveryPhone(map, mPickupBean);
        setDeliveryCompany(map, mPickupBean);
        // 目的国家标识及热线
        setCountryCode(map, mPickupBean);
        setAddrsSender(map, mPickupBean);

        // 设置COD
        setCOD(map, mPickupBean);
        // 设置DDP
        setDDP(map, mPickupBean);
        // 设置内容
        setContents(map, mPickupBean);
        // Must come after every setter, because setData resolves its layout against the map as it
        // stands at this moment. It must also come before the final formatFromMap, so that the
        // "data" entry exists when the command is resolved.
        setData(map);
        return PrintStringUtil.formatFromMap(map, command);
    }

    /**
     * 额外打印信息（非签回单时打印）
     *
     * @param maps
     * @param pickupBean
     */
    private void setWaybillConsign(Map<String, Object> maps, PrintPickupBean pickupBean) {
        StringBuilder sb = new StringBuilder();
        // The extra print info goes only on labels that are not signed-back copies, followed by
        // three spaces of padding.
        if (!(PrintStringUtil.isEmpty(pickupBean.getExtraPrintInfo())) && !mIsSignedBack) {
            sb.append(pickupBean.getExtraPrintInfo() + "   ");
        }
        // When the info is empty, or this is a signed-back copy, "count" is never written, and the
        // centred line near the top of setData has nothing stored for it.
        if (!(PrintStringUtil.isEmpty(sb.toString()))) {
            maps.put("count", sb.toString());
        }
    }

    /**
     * 设置产品名称
     *
     * @param map
     * @param pickupBean
     */
    private void setProductNames(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The name starts from TemplateData's product name. The product code replaces it only when
        // the code is non-empty, the bean asks for new product codes and rlsProCodeIsEmpty holds.
        String productName = TemplateData.getProductName(pickupBean);
        String productCode = TemplateData.getProductCode(pickupBean);
        String productType = pickupBean.getProductType();
        if (!TextUtils.isEmpty(productCode) && pickupBean.isPrintNewProCode() && TemplateData.rlsProCodeIsEmpty(pickupBean)) {
            productName = productCode;
        }
        // Type SE0096 (compared ignoring case) overrides any name or code with a fixed Chinese
        // name. The SE0096 branch below depends on that name being longer than two characters.
        if ("SE0096".equalsIgnoreCase(productType)) {
            productName = "高铁极速达";
        }
        // With no name, neither productNames nor productNameZoomIn is written, and the zoom
        // placeholder in setData has no stored value.
        if (PrintStringUtil.isEmpty(productName)) {
            return;
        }
        String productNames;
        // The default zoom "1" is kept by the image branch and by the branch for names longer than
        // six characters. The other branches enlarge the name.
        String productNameZoomIn = "1";
        if ("SE0096".equalsIgnoreCase(productType)) {
            // The SE0096 name is split after its second character and printed as two raw TEXT
            // commands, the first two characters at 456,90 and the rest at 437,150, with zoom 2.
            String productName1 = productName.substring(0, 2);
            String productName2 = productName.substring(2);
            String productNameSE00961 = "TEXT 24 0" + " 456" + " " + 90 + " " + productName1;
            String productNameSE00962 = "TEXT 24 0" + " 437" + " " + 150 + " " + productName2;
            productNames = productNameSE00961 + "\n" + productNameSE00962 + "\n";
            productNameZoomIn = "2";
        } else if (isLimitTime(productCode)) {
            // 图片显示产品名称
            productNames = TemplateData.productNameImg(productCode, 430, 50);
        } else if (productName.length() <= 2) {
            // isLimitTime tests the product code, not the name, so a listed code prints the image
            // whatever the name's length. Otherwise the length picks the layout: 1–2 characters
            // zoom 3, 3–6 characters zoom 2 with the same split, and 7 or more zoom 1 with the (5,
            // 5) split. For example "Express" has 7 characters and takes the last case.
            productNames = TemplateData.dynamicLoading(PrintStringUtil.stringToListForLength(productName, 2, 1), 50, 80, 456, 24, 250);
            productNameZoomIn = "3";
        } else if (productName.length() <= 4) {
            productNames = TemplateData.dynamicLoading(PrintStringUtil.stringToListForLength(productName, 2, 3), 70, 60, 436, 24, 250);
            productNameZoomIn = "2";
        } else if (productName.length() > 6) {
            productNames = TemplateData.dynamicLoading(PrintStringUtil.stringToListForLength(productName, 5, 5), 60, 30, 436, 24, 250);
        } else {
            // Reached only for names of 5 or 6 characters; it uses exactly the same layout and
            // zoom as the 3–4 character branch.
            productNames = TemplateData.dynamicLoading(PrintStringUtil.stringToListForLength(productName, 2, 3), 70, 60, 436, 24, 250);
            productNameZoomIn = "2";
        }
        // setData applies productNameZoomIn just before printing productNames and then resets the
        // zoom to "1", so the enlargement affects only the name.
        map.put("productNames", productNames);
        map.put("productNameZoomIn", productNameZoomIn);
    }

    /**
     * 设置内容增值服务
     *
     * @param map
     * @param pickupBean
     */
    private void setContents(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Builds the remark list from getAddedService and stores it, positioned by dynamicLoading,
        // under "contentRemark".
        if (map == null || pickupBean == null) {
            return;
        }
        List<String> lists = new ArrayList<>();
        List<String> addedService = getAddedService(pickupBean);
        if (addedService != null && !addedService.isEmpty()) {
            lists.addAll(addedService);
        }

        // The list handed to dynamicLoading always comes from a string that starts with the
        // localized additional-services label, even when the bean has no tags.
        String moreAddedService = TemplateData.dynamicLoading(lists, 655, 25, 10, 24, 755);
        map.put("contentRemark", moreAddedService);
    }

    /**
     * 增值服务抽成方法
     *
     * @param pickupBean
     * @return
     */
    private List<String> getAddedService(PrintPickupBean pickupBean) {
        // Tags come from TemplateData.getAdditionItemTag with the signed-back flag and false.
        List<String> valueAdded = TemplateData.getAdditionItemTag(pickupBean, mIsSignedBack, false);
        StringBuilder added = new StringBuilder();
        // The localized label is followed directly by the first tag, with no separator after it.
        added.append(TemplateFactory.getContext().getString(R.string.print_eng_additional));
        if (valueAdded != null && !valueAdded.isEmpty()) {
            for (int i = 0; i < valueAdded.size(); i++) {
                String addedStr = valueAdded.get(i).replace("：", "").replace(":", "");// C标增值代码包含中英文冒号，替换
                added.append(addedStr);
                // A full-width semicolon goes between tags but not after the last one. For
                // example, tags "A:1" and "B：2" give label + "A1；B2".
                if (i != valueAdded.size() - 1) {
                    added.append("；");
                }
            }
        }
        // The joined text is split by stringToList with 5 and 20. setAddrs passes the same kind of
        // arguments, with its third argument changing with address length.
        return PrintStringUtil.stringToList(added.toString(), 5, 20);
    }

    /**
     * Matches the code, ignoring case, against a fixed list of eleven time-limited codes. A null
     * code returns false, because equalsIgnoreCase(null) is false.
     */
    private boolean isLimitTime(String productCode) {
        return "T1".equalsIgnoreCase(productCode) || "T4".equalsIgnoreCase(productCode) ||
                "T6".equalsIgnoreCase(productCode) || "T8".equalsIgnoreCase(productCode) ||
                "DT1".equalsIgnoreCase(productCode) || "DT4".equalsIgnoreCase(productCode) ||
                "DT6".equalsIgnoreCase(productCode) || "DT8".equalsIgnoreCase(productCode) ||
                "T9".equalsIgnoreCase(productCode) || "T5".equalsIgnoreCase(productCode) ||
                "T29".equalsIgnoreCase(productCode);
    }

    /**
     * Overrides the SpTemplate hook: a single-height label gets 185 and any other gets 215 for
     * "momBillnumberFormatMarginTop".
     */
    @Override
    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean singleHeightType) {
        //单行或双行面单打印时，内容位置处理
        map.put("momBillnumberFormatMarginTop", singleHeightType ? 185 : 215);
    }

    private void setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean pickupBean) {
        // 目的地部门代码(父单理论上这个是父单打印父单，子单打印子单，但是父单选择了是否打印全部，这里就要考虑这些了)
        String destDeptCode = TemplateData.setDestDeptCode(pickupBean, mIsSignedBack);
        // TemplateData picks the department code using the signed-back flag. An empty result is
        // stored as "" so that the placeholder resolves to blank text.
        map.put("destDeptCode", PrintStringUtil.isEmpty(destDeptCode) ? "" : destDeptCode);
        // 代码较短时使用较大字体
        if (!PrintStringUtil.isEmpty(destDeptCode) && (destDeptCode.length() < 11)) {
            // Codes shorter than 11 characters get zoom 2 with text size 4. Longer codes, and an
            // empty code, get zoom 3 with size 24. For example, "755WE" (5 characters) takes zoom
            // 2. setData applies this zoom and then resets it to "1".
            map.put("destDeptCodeZoomIn", 2);
            map.put("destDeptTextSize", 4);
        } else {
            map.put("destDeptCodeZoomIn", 3);
            map.put("destDeptTextSize", 24);
        }
        // A non-empty team id is stored as a complete BKT command at 200,390. When the id is empty
        // the key stays unset.
        String destTeamId = TemplateData.setDestTeamId(pickupBean);
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            map.put("destTeamId",
                    "BKT 4 3" +
                            " " + 200 +
                            " " + 390 +
                            " " + destTeamId);
        }
    }

    /**
     * 设置收件人联系人
     *
     * @param maps
     * @param pickupBean
     */
    private void setConsigneeContact(@NonNull Map<String, Object> maps, @NonNull PrintPickupBean pickupBean) {
        // 收件人联系人
        String receiverContact = pickupBean.getConsigneeContact(); // 收件人联系人
        // The contact is written only when it is non-empty. setData prints it together with
        // consigneeTel on one line at 70,330.
        if (!PrintStringUtil.isEmpty(receiverContact)) {
            maps.put("consigneeName", receiverContact);
        }
    }

    /**
     * 设置收件人电话/手机号（收件人手机不空则打印收件人手机号，否则打印收件人电话）
     *
     * @param maps
     * @param pickupBean
     */
    private void setConsigneePhone(@NonNull Map<String, Object> maps, @NonNull PrintPickupBean pickupBean) {
        // 优先取收件人手机
        String receiverPhone = pickupBean.getConsigneeMobile();
        // For the consignee the mobile number is tried first and the landline second.
        // setDeliveryPhone uses the reverse order for the sender.
        if (PrintStringUtil.isEmpty(receiverPhone)) {
            receiverPhone = pickupBean.getConsigneeTel();
        }
        // When both numbers are empty, consigneeTel is not written.
        if (PrintStringUtil.isEmpty(receiverPhone)) {
            return;
        }
        maps.put("consigneeTel", receiverPhone);
    }

    /**
     * Public and guarded against null arguments. A non-empty company name is shortened by
     * getCompanyShortName with limit 18. The key is written even when the name is empty or null.
     */
    public void setConsigneeCompany(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }
        String consigneeCompany = pickupBean.getConsigneeCompany();
        if (!PrintStringUtil.isEmpty(consigneeCompany)) {
            consigneeCompany = TemplateData.getCompanyShortName(consigneeCompany, 18);
        }
        map.put("consigneeCompany", consigneeCompany);
    }

    /**
     * 设置收件人地址
     *
     * @param maps
     * @param pickupBean
     */
    private void setAddrs(Map<String, Object> maps, PrintPickupBean pickupBean) {
        // The address must be non-null, because length() is called on it directly.
        String consigneeAddr = pickupBean.getConsigneeAddr();
        int textLength;
        int heigth;
        // An address longer than 40 characters gets third argument 28 and height 55; otherwise 20
        // and 24. For example, a 45-character address uses 28 and 55. The result is stored under
        // "addrs", the same key setReceiverAddrs writes.
        if (consigneeAddr.length() > 40) {
            textLength = 28;
            heigth = 55;
        } else {
            textLength = 20;
            heigth = 24;
        }
        consigneeAddr = TemplateData.dynamicLoading(PrintStringUtil.stringToList(consigneeAddr, 2, textLength), 380, 30, 20, heigth, 480);
        maps.put("addrs", consigneeAddr);
    }

    /**
     * 设置收件人地址
     *
     * @param maps
     * @param pickupBean
     */
    private void setReceiverAddrs(Map<String, Object> maps, PrintPickupBean pickupBean) {
        // The initial empty list is replaced in both branches below.
        List<String> addressList = new ArrayList<>();
        String concatAddr = pickupBean.getConsigneeAddr();
        // For G-project waybills the consignee address is masked by hidePrintSecretAddressToStar
        // before anything else uses it, taking the to-Taiwan flag into account.
        if (TemplateData.isGproject(mPickupBean)) {
            concatAddr = PrintStringUtil.hidePrintSecretAddressToStar(concatAddr, mPickupBean.isToTw());
        }
        //收件地址+邮编
        StringBuilder receiverAddressSb = new StringBuilder(); //收件人地址（收件人地址+邮编）

        receiverAddressSb.append(concatAddr);
        // A non-empty postcode is appended in parentheses; for example "1 Main St" and "10001"
        // give "1 Main St(10001)".
        if (!PrintStringUtil.isEmpty(pickupBean.getAddresseePostCode())) {
            receiverAddressSb.append("(").append(pickupBean.getAddresseePostCode()).append(")");
        }

        String receiverAddresss = receiverAddressSb.toString();
        // Text that is empty or contains Chinese is split from concatAddr, which excludes the
        // postcode, using (3, 19). So the postcode is printed only for non-Chinese addresses.
        if (PrintStringUtil.isEmpty(receiverAddresss) || PrintStringUtil.haveChinese(receiverAddresss)) {
            addressList = PrintStringUtil.stringToList(concatAddr, 3, 19);
        } else {
            // Non-Chinese text is split by engStringToList with (4, 28), breaking only at a space,
            // a comma or "(". This lets the postcode in parentheses begin a new line.
            Set<Character> punctuation = new HashSet<>();
            punctuation.add(' ');
            punctuation.add(',');
            punctuation.add('(');
            addressList = PrintStringUtil.engStringToList(receiverAddresss, 4, 28, punctuation);
        }

        // The positioned lines go under "addrs". setData appends them as they are, right after the
        // consignee name line.
        String address = TemplateData.dynamicLoading(addressList, 380, 30, 10, 24, 479);
        maps.put("addrs", address);
    }


    /**
     * 设置取件人公司
     *
     * @param map
     * @param pickupBean
     */
    private void setPickupCompany(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }
        String pickupName = pickupBean.getConsigneeCompany();
    }

    /**
     * 设置取件人姓名
     *
     * @param map
     * @param pickupBean
     */
    private void setPickupName(Map<String, Object> map, PrintPickupBean pickupBean) {
    }

    /**
     * 设置取件人电话
     *
     * @param map
     * @param pickupBean
     */
    private void setPickupPhone(Map<String, Object> map, PrintPickupBean pickupBean) {
    }

    /**
     * 设置取件地址
     *
     * @param map
     * @param pickupBean
     */
    private void setPickupAddress(Map<String, Object> map, PrintPickupBean pickupBean) {
    }

    /**
     * 设置COD
     *
     * @param map
     * @param pickupBean
     */
    private void setCOD(Map<String, Object> map, PrintPickupBean pickupBean) {
        // 设置COD
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            // The COD amount is attribute1 of the IN01 entry in the service map, prefixed with the
            // destination currency code; for example "USD" and "100" give "USD 100". Whenever
            // isNeedPrintCOD is true, the map must contain IN01, or get returns null and
            // getAttribute1 throws. This method has no null guard on its arguments.
            String CODCharge = PrintUtil.OrderServices2Map(pickupBean.getAddServiceDetail()).get("IN01").getAttribute1();
            CODCharge = String.format("%s %s", pickupBean.getDestCurrencyCode(), CODCharge);
            map.put("CODTitle", "COD");
            map.put("CODFee", CODCharge);
        }
    }


    /***
     * 设置DDP
     * @param map
     * @param pickupBean
     */
    private void setDDP(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }
        // 设置DDP
        if (!PrintStringUtil.isEmpty(pickupBean.getTaxSettlementCode())) {
            map.put("DDPTitle", "DDP");
            map.put("DDPCustId", String.format("A/C:%s", pickupBean.getTaxSettlementCode()));
        }
    }

    /**
     * 设置总费用（人民币）
     *
     * @param map
     * @param pickupBean
     */
    private void setTotalCharge(Map<String, Object> map, PrintPickupBean pickupBean) {
        // A positive fee becomes the formatted amount followed by "CNY". Zero, negative and NaN
        // fees all give the string "0".
        double totalFee = pickupBean.getTotalFee();
        if (totalFee > 0) {
            map.put("paymentType", String.format("%s %s", PrintStringUtil.getDoubleToStr(totalFee), "CNY"));
        } else {
            map.put("paymentType", "0");
        }
    }

    /**
     * 设置支付方式及费用，到付时使用目的地费用及币种
     *
     * @param map
     * @param pickupBean
     */
    private void setPaymentMethodAndCharge(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The null check and the total use mPickupBean, while the destination fee and currency
        // come from the pickupBean parameter. assemblyCommand passes mPickupBean, so both refer to
        // the same object.
        if (map == null || mPickupBean == null) {
            return;
        }
        // The CNY total is written first, so that the collect-payment branch below can overwrite
        // paymentType with the destination amount.
        setTotalCharge(map, mPickupBean);
        String payMethod = mPickupBean.getPayMethod();
        String payMethodInfo;
        if (!PrintStringUtil.isEmpty(payMethod)) {
            // Codes 1, 4, 6, 7 and 10 map to "Shipper Pay", 2 and 15 to receiver pay, 3 to "3rd
            // Pay", and any other or empty code to an empty label.
            if ("1".equals(payMethod) || "6".equals(payMethod) || "7".equals(payMethod) || "10".equals(payMethod)
                    || "4".equals(payMethod)) {
                payMethodInfo = "Shipper Pay";
            } else if ("2".equals(payMethod) || "15".equals(payMethod)) {// 到付
                // The mom copy uses the localized receiver-pay string; other copies use the
                // English text.
                payMethodInfo = mIsMomWaybill ? TemplateFactory.getContext().getString(R.string.print_receiver_pay)
                        : "Receiver Pay";
                double destTotalFee = pickupBean.getDestTotalFee();
                // Writing the check as !(fee > 0) clamps negative, zero and NaN fees to 0; for
                // example -5 becomes 0.
                if (!(destTotalFee > 0)) {
                    destTotalFee = 0;
                }
                String destCurrencyCode = pickupBean.getDestCurrencyCode();
                // Uses the destination currency code; setPayMethod and setDisplayPayMethod use the
                // currency name instead.
                map.put("paymentType", PrintStringUtil.getDoubleToStr(destTotalFee) + " " + destCurrencyCode);
                paymentFlag = true;
            } else if ("3".equals(payMethod)) {
                payMethodInfo = "3rd Pay";
            } else {
                payMethodInfo = "";
            }
        } else {
            payMethodInfo = "";
        }
        // The payment method label is stored under "paymentAmount" and the money under
        // "paymentType". setData prints them under those names.
        map.put("paymentAmount", payMethodInfo);
    }

    /**
     * 设置实际重量
     *
     * @param map
     * @param pickupBean
     */
    private void setActualWeight(Map<String, Object> map, PrintPickupBean pickupBean) {
        // With no real weight, actualWeight is not written. A positive weight becomes the
        // formatted value plus " Kg". Zero or a negative weight stores the Integer 0.
        BigDecimal realWeight = pickupBean.getRealWeight();
        if (realWeight == null) {
            return;
        }
        double weight = realWeight.doubleValue();
        if (weight > 0) {
            map.put("actualWeight", String.format("%s %s", PrintStringUtil.getDoubleToStr(weight), "Kg"));
        } else {
            map.put("actualWeight", 0);
        }
    }

    /**
     * 设置计费重量
     *
     * @param map
     * @param pickupBean
     */
    private void setChargeableWeight(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Same rules as setActualWeight, applied to the package weight and stored under
        // "chargeableWeight".
        BigDecimal pkgWeight = pickupBean.getPkgWeight();
        if (pkgWeight == null) {
            return;
        }
        double weight = pkgWeight.doubleValue();
        if (weight > 0) {
            map.put("chargeableWeight", String.format("%s %s", PrintStringUtil.getDoubleToStr(weight), "Kg"));
        } else {
            map.put("chargeableWeight", 0);
        }
    }

    /**
     * 设置申报价值
     *
     * @param map
     * @param pickupBean
     */
    private void setDeclaredValue(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The null check tests mPickupBean, but the values come from pickupBean; assemblyCommand
        // passes the same object for both.
        if (map == null || mPickupBean == null) {
            return;
        }
        double declareValue = pickupBean.getHmtDeclareValue();
        String declareCurrency = pickupBean.getDeclareCurrency();
        // A positive value is formatted by getSixDoubleToStr and followed by the declared
        // currency. Zero, negative or NaN values give "0".
        if (declareValue > 0) {
            map.put("declaredValue", String.format("%s %s", PrintStringUtil.getSixDoubleToStr(declareValue), declareCurrency));
        } else {
            map.put("declaredValue", "0");
        }
    }

    private void setMomWaybillNoCode(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }
        // With no waybill number neither key is written. Otherwise the formatted number goes into
        // the localized mom-number pattern, and the raw number is kept separately for the barcode.
        final String waybilNo = pickupBean.getWaybillNo();
        if (PrintStringUtil.isEmpty(waybilNo)) {
            return;
        }
        String momFormat = String.format(TemplateFactory.getContext().getString(R.string.print_mom_waybill_no_int), PrintStringUtil.formatBillNumber(waybilNo));
        map.put("momBillnumberFormat", momFormat);
        map.put("monWaybillNoBarCode", waybilNo);
    }

    private void setSonWaybillNoCode(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Leaves both son keys unset when the sub-waybill list is null or empty.
        if (map == null || pickupBean == null || pickupBean.getSubWaybillNos() == null || pickupBean.getSubWaybillNos().isEmpty()) {
            return;
        }
        // mCurrSonIndex must be below the list size, otherwise get throws. The list must hold
        // strings.
        final String subWaybilNo = pickupBean.getSubWaybillNos().get(mCurrSonIndex);
        if (PrintStringUtil.isEmpty(subWaybilNo)) {
            return;
        }
        // The formatted son number goes under "sonOrMomBillnumberFormat", which setData prints
        // only on copies that are not mom waybills. The raw number feeds that copy's barcode.
        String sonFormat = String.format(TemplateFactory.getContext().getString(R.string.print_son_waybill_no_int), PrintStringUtil.formatBillNumber(subWaybilNo));
        map.put("sonOrMomBillnumberFormat", sonFormat);
        map.put("sonWaybillNoBarCode", subWaybilNo);

    }


    // 产品类型标识图片
    private String setProTypeFlag(PrintPickupBean pickupBean, int startX, int startY) {
        // Returns no icon when the bean or its GIS result is null.
        if (pickupBean == null || pickupBean.getGisResult() == null) {
            return "";
        }
        String productType = pickupBean.getProductType();
        // Product types are compared ignoring case. Single types give one icon at the start point.
        // The two combined "S5 Plus" types give a mark icon plus a second icon 100 units to its
        // right. For example, "S5Pls_Dpkg" at 298,605 puts the mark at x 298 and the file icon at
        // x 398.
        if ("S3".equalsIgnoreCase(productType) || "S5".equalsIgnoreCase(productType)) {
            return SpTemplateUtil.img("12", "85", startX, startY, PicUtil.getImg("sp", "printPackage"));
        } else if ("S3-DOC".equalsIgnoreCase(productType) || "S5-DOC".equalsIgnoreCase(productType)) {
            return SpTemplateUtil.img("12", "85", startX, startY, PicUtil.getImg("sp", "printFile"));
        } else if ("S5-FBA".equalsIgnoreCase(productType)) {
            return SpTemplateUtil.img("12", "85", startX, startY, PicUtil.getImg("sp", "printMark"));
        } else if ("S5 Plus D".equalsIgnoreCase(productType) || "S5Pls_Dpkg".equalsIgnoreCase(productType)) {
            final StringBuilder icons = new StringBuilder();
            icons.append(SpTemplateUtil.img("12", "85", startX, startY, PicUtil.getImg("sp", "printMark")));
            icons.append(SpTemplateUtil.img("12", "85", startX + 100, startY, PicUtil.getImg("sp", "printFile")));
            return icons.toString();
        } else if ("S5 Plus B类".equalsIgnoreCase(productType) || "S5Pls_Bpkg".equalsIgnoreCase(productType)) {
            final StringBuilder icons = new StringBuilder();
            icons.append(SpTemplateUtil.img("12", "85", startX, startY, PicUtil.getImg("sp", "printMark")));
            icons.append(SpTemplateUtil.img("12", "85", startX + 100, startY, PicUtil.getImg("sp", "printPackage")));
            return icons.toString();
        }
        // Any other product type gets no icon.
        return "";
    }

    /**
     * 设置增值服务
     *
     * @param map
     * @param pickupBean
     */
    private void setValueAddedServices(Map<String, Object> map, PrintPickupBean pickupBean) {
        StringBuilder addserviceStr = new StringBuilder();
        if (map == null || pickupBean == null) {
            return;
        }
        List<PrintAddServiceVoReq> addServiceDetail = pickupBean.getAddServiceDetail();
        if (addServiceDetail != null && addServiceDetail.size() != 0) {
            for (PrintAddServiceVoReq addService : addServiceDetail) {
                // Services that are null or have a blank fee code are skipped.
                if (addService == null || PrintStringUtil.isEmpty(addService.getFeeCode())) {
                    continue;
                }
                Map<String, String> valueAddedServiceMaps = ValueAddedServiceConstant.getValueAddedAbbreviation();
                String serviceCode = addService.getServiceType();
                // A service contributes only when its fee is non-null and non-zero and the
                // abbreviation map has a non-empty entry for its service type. Each abbreviation
                // is followed by a space, so services abbreviated X and Y give "X Y ".
                if (addService.getServiceFee() != null && addService.getServiceFee().doubleValue() != 0) {
                    if (valueAddedServiceMaps != null && !PrintStringUtil.isEmpty(valueAddedServiceMaps.get(serviceCode))) {
                        addserviceStr.append(valueAddedServiceMaps.get(serviceCode)).append(' ');
                    }
                }
            }
        }

        // When nothing was collected, both the title and the service keys stay unset. Otherwise
        // the text is split at spaces by engStringToList with (2, 18) and positioned by
        // dynamicLoading.
        if (!PrintStringUtil.isEmpty(addserviceStr.toString())) {
            Set<Character> punctuation = new HashSet<>();
            punctuation.add(' ');
            List<String> addLists = PrintStringUtil.engStringToList(addserviceStr.toString(), 2, 18, punctuation);
            map.put("valueAddedServiceTitle", "Additional Services:");
            map.put("valueAddedService", TemplateData.dynamicLoading(addLists, 680, 30, 10, 24, 730));
        }
    }

    /**
     * 托寄物描述
     *
     * @param map
     * @param pickupBean
     */
    private void setEntrustedDescription(Map<String, Object> map, PrintPickupBean pickupBean) {
        StringBuilder goodsDescription = new StringBuilder();
        if (map == null || pickupBean == null) {
            return;
        }
        // 托寄物描述
        List<PrintHmtCargoInfo> entrustedGoods = pickupBean.getHmtCargoList();
        if (entrustedGoods != null && !entrustedGoods.isEmpty()) {
            int goodsSize = entrustedGoods.size();
            // Each cargo entry adds "englishName:quantity;", with a semicolon after the last one
            // too; for example two entries give "Shoes:2;Books:1;".
            for (int i = 0; i < goodsSize; i++) {
                // 托寄物英文名:数量
                String str = String.format("%s:%s", entrustedGoods.get(i).getEnglishName(), entrustedGoods.get(i).getQuantity());
                goodsDescription.append(str);
                goodsDescription.append(';');// 多条 托寄物描述用英文分号隔开
            }
        }

        String entrustedDescription = goodsDescription.toString();
        if (!PrintStringUtil.isEmpty(entrustedDescription)) {
            Set<Character> punctuation = new HashSet<>();
            punctuation.add(';');
            // The text is split only at ";" by engStringToList with (3, 22). With no cargo the
            // description key is never written.
            List<String> lists = PrintStringUtil.engStringToList(entrustedDescription, 3, 22, punctuation);
            entrustedDescription = TemplateData.dynamicLoading(lists, 575, 15, 298, 55, 750);
            map.put("entrustedDescription", entrustedDescription);

        }

    }


    /**
     * 托寄物名称，单位，数量
     *
     * @param pickupBean
     * @return
     */
    private List<String> getWaybillConsignAndNumber(PrintPickupBean pickupBean) {
        List<PrintHmtCargoInfo> consign = pickupBean.getHmtCargoList();
        StringBuilder cargoSb = new StringBuilder();
        // Each cargo entry adds name, quantity and unit with no spaces, then a comma; for example
        // "Pen", 3, "box" give "Pen3box,". A null or empty list passes "" to stringToList.
        if (consign != null && consign.size() > 0) {
            for (PrintHmtCargoInfo beanList : consign) {
                cargoSb.append(beanList.getName() + beanList.getQuantity() + beanList.getUom() + ",");
            }
        }
        // The text is split by stringToList with (7, 18).
        return PrintStringUtil.stringToList(cargoSb.toString(), 7, 18);
    }


    private void setDeclarationValue(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The declared value is concatenated as a raw double, so Java's default form appears; for
        // example 12 prints as "12.0".
        map.put("declarationvalue", TemplateFactory.getContext().getString(R.string.declaration_value) + pickupBean.getDeclareCurrency() + " " + pickupBean.getHmtDeclareValue());
    }

    /**
     * Writes only "paymentType": the localized method hint together with the amount, or a fixed
     * hint for codes 3 and 4. Nothing is written when the pay method is empty.
     */
    private void setPayMethod(Map<String, Object> map, PrintPickupBean pickupBean) {
        String paymentType;
        if (map == null || pickupBean == null) {
            return;
        }
        String payMethod = pickupBean.getPayMethod();
        if (PrintStringUtil.isEmpty(payMethod)) {
            return;
        }
        if ("2".equals(payMethod)) {// 到付
            double destChargealFee = pickupBean.getDestTotalFee();
            String consuCurrencyName = pickupBean.getDestCurrencyName();
            // Negative, zero and NaN destination fees are clamped to 0 before formatting, and the
            // currency name is appended with no space.
            if (!(destChargealFee > 0)) {
                destChargealFee = 0;
            }
            paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint) + PrintStringUtil.getDoubleToStr(destChargealFee) + consuCurrencyName;
        } else if ("4".equals(payMethod)) {
            paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
        } else if ("3".equals(payMethod)) {
            paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint2);
        } else {
            // Every code other than 2, 3 and 4 is treated as sender-paid and shows the CNY total
            // with the localized yuan suffix.
            double totalFee = pickupBean.getTotalFee();
            String yuan = TemplateFactory.getContext().getString(R.string.print_yuan);
            if (!(totalFee > 0)) {
                totalFee = 0;
            }
            paymentType = TemplateFactory.getContext().getString(R.string.payed_by_sender) + PrintStringUtil.getDoubleToStr(totalFee) + yuan;
        }
        map.put("paymentType", paymentType);
    }

    /**
     * Splits the same cases as setPayMethod into two keys: money under "paymentType" and the label
     * under "paymentAmount".
     */
    private void setDisplayPayMethod(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }

        //支付方式
        String payMethod = pickupBean.getPayMethod();
        if (PrintStringUtil.isEmpty(payMethod)) {
            return;
        }
        String moneyInfo = "";
        String payMethodInfo = "";

        if ("2".equals(payMethod)) {// 到付
            double destChargealFee = pickupBean.getDestTotalFee();
            String consuCurrencyName = pickupBean.getDestCurrencyName();
            if (!(destChargealFee > 0)) {
                destChargealFee = 0;
            }
            moneyInfo = PrintStringUtil.getDoubleToStr(destChargealFee) + consuCurrencyName;
            payMethodInfo = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint);
        } else if ("4".equals(payMethod)) {
            // For codes 3 and 4, moneyInfo stays "", so paymentType is stored as an empty string.
            payMethodInfo = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
        } else if ("3".equals(payMethod)) {
            payMethodInfo = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint2);
        } else {
            double totalFee = pickupBean.getTotalFee();
            String yuan = TemplateFactory.getContext().getString(R.string.print_yuan);
            if (!(totalFee > 0)) {
                totalFee = 0;
            }
            moneyInfo = PrintStringUtil.getDoubleToStr(totalFee) + yuan;
            payMethodInfo = TemplateFactory.getContext().getString(R.string.payed_by_sender);
        }
        map.put("paymentType", moneyInfo);
        map.put("paymentAmount", payMethodInfo);
    }


    private void setDeliveryContact(@NonNull Map<String, Object> maps, @NonNull PrintPickupBean pickupBean) {
        String senderName = "";
        // 寄件人联系人
        if (!PrintStringUtil.isEmpty(pickupBean.getEnglishDeliveryContact())) {
            senderName = pickupBean.getEnglishDeliveryContact();
        } else {
            senderName = pickupBean.getDeliveryContact();
        }
        if (!PrintStringUtil.isEmpty(senderName)) {
            // For G-project waybills the sender name is masked by hidePrintUserNameToStar.
            senderName = TemplateData.isGproject(pickupBean) ? PrintStringUtil.hidePrintUserNameToStar(senderName, pickupBean.isToTw()) : senderName;
            maps.put("senderName", senderName);
        }
    }

    private void setDeliveryPhone(@NonNull Map<String, Object> maps, @NonNull PrintPickupBean pickupBean) {
        // 寄件人电话，为空则取手机
        String senderPhone = pickupBean.getDeliveryTel();
        if (PrintStringUtil.isEmpty(senderPhone)) {
            senderPhone = pickupBean.getDeliveryMobile();
        }
        if (PrintStringUtil.isEmpty(senderPhone)) {
            return;
        }

        // When the flag array is non-null it must hold at least two elements, because index 1 is
        // read directly.
        String[] shellFlag = TemplateData.getPrintFlag(pickupBean); //手机号是否加密 (1:直接展示 ;2自动加密 )
        String senderMobileFlag = null ;
        if (null != shellFlag) {
            senderMobileFlag = shellFlag[1]; //寄件人 mobile 手机  是否加密标识
        }

        // G-project waybills are always masked. Otherwise the number is printed in full only when
        // the flag is exactly "1"; a null array, a null flag or any other value masks it.
        senderPhone = TemplateData.isGproject(pickupBean) ? PrintStringUtil.hidePrintMobileToStar(senderPhone, pickupBean.isToTw()) :
                (null == senderMobileFlag || !"1".equals(senderMobileFlag)) ?
                        PrintStringUtil.hidePrintMobileToStar(senderPhone, pickupBean.isToTw()) : senderPhone;

        maps.put("senderTel", senderPhone);
    }

    public void setDeliveryCompany(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }

        // 设置寄件人公司
        String senderCompany = "";
        // The English company name is preferred. A non-empty name is shortened with limit 18, and
        // the key is written even when the name is empty.
        if (!PrintStringUtil.isEmpty(pickupBean.getEnglishDeliveryCompany())) {
            senderCompany = pickupBean.getEnglishDeliveryCompany();
        } else {
            senderCompany = pickupBean.getDeliveryCompany();
        }
        if (!PrintStringUtil.isEmpty(senderCompany)) {
            senderCompany = TemplateData.getCompanyShortName(senderCompany, 18);
        }
        map.put("senderCompany", senderCompany);
    }

    //目的国家标识及对应热线
    public void setCountryCode(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }

        // With no destination country, neither countryCode nor CountryHotline is written.
        String countryCode = pickupBean.getDestCountry();
        if (!PrintStringUtil.isEmpty(countryCode)) {
            map.put("countryCode", countryCode);
            // Countries are matched ignoring case against a fixed list. Any country not on the
            // list still gets the default hotline in the final else.
            if ("AU".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "1300148168");
            } else if ("HK".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "27300273");
            } else if ("JP".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "120683683");
            } else if ("KR".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "803931111");
            } else if ("MY".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "1800183331");
            } else if ("SG".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "18003111111");
            } else if ("TW".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "800088830");
            } else if ("TH".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "020971889");
            } else if ("US".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "8559011133");
            } else if ("VN".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "18008110");
            }else if ("RU".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "+8(800)5056318");
            } else if ("MO".equalsIgnoreCase(countryCode)) {
                map.put("CountryHotline", "28737373");
            } else {
                map.put("CountryHotline", "+86 9533883");
            }
        }

    }

    //设置寄件人信息地址
    private void setAddrsSender(Map<String, Object> map, PrintPickupBean pickupBean) {
        // 寄件人地址
        String senderAddress = "";

        // The English sender address is preferred; the local address is used when it is empty.
        if (!PrintStringUtil.isEmpty(pickupBean.getEnglishDeliveryAddr())) {
            senderAddress = pickupBean.getEnglishDeliveryAddr();
        } else {
            senderAddress = pickupBean.getDeliveryAddr();
        }

        // For G-project waybills the sender address is masked with the same helper used for the
        // consignee address.
        senderAddress = TemplateData.isGproject(mPickupBean) ? PrintStringUtil.hidePrintSecretAddressToStar(senderAddress, mPickupBean.isToTw()) :senderAddress;

        // The address is split by stringToList with (2, 8) and positioned by dynamicLoading. The
        // result always goes under "senderAddrs", even when the address is empty.
        senderAddress = TemplateData.dynamicLoading(PrintStringUtil.stringToList(senderAddress, 2, 8), 610, 15, 20, 55, 690);
        map.put("senderAddrs", senderAddress);
    }

    /**
     * 设置data
     */
    private void setData(Map<String, Object> map) {
        StringBuilder data = new StringBuilder();
        // Every full-width line below runs from x 0 to 576, the second argument given here.
        data.append(SpTemplateUtil.start("800", "576"));
        // 电话
        data.append(SpTemplateUtil.right());
        data.append(SpTemplateUtil.text("24", "0", 0, 0, PrintStringUtil.getFormat("CountryHotline")));
        data.append(SpTemplateUtil.left());

        // COUNT
        data.append(SpTemplateUtil.center());
        data.append(SpTemplateUtil.text("24", "0", 0, 0, PrintStringUtil.getFormat("count")));
        data.append(SpTemplateUtil.left());

        // 账号
        data.append(SpTemplateUtil.setBold("1"));
        // Bold is switched on only around the account id and switched off before the fixed text.
        data.append(SpTemplateUtil.text("24", "0", 5, 20, "" + PrintStringUtil.getFormat("accountId")));
        data.append(SpTemplateUtil.setBold("0"));
        // 固定文案
        data.append(SpTemplateUtil.text("24", "0", 120, 20, "UNIT Destination copy"));
        // "now" is not written by any setter in this class, so its value must already be in the
        // map when setData runs.
        data.append(SpTemplateUtil.text("55", "0", 320, 20, PrintStringUtil.getFormat("now")));

        // 运单条码
        boolean is15DigitWaybill = TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex);

        // The barcode encodes the mom number on the mom copy and the son number on other copies.
        // Only the bar-width argument differs between the two calls.
        if (is15DigitWaybill) {
            // 15位单号使用较窄条宽
            data.append(SpTemplateUtil.barcode("B", "128", "1", "1", "85", 72, 50,
                    PrintStringUtil.getFormat(mIsMomWaybill ? "monWaybillNoBarCode" : "sonWaybillNoBarCode")));
        } else {
            data.append(SpTemplateUtil.barcode("B", "128", "2", "1", "85", 72, 50,
                    PrintStringUtil.getFormat(mIsMomWaybill ? "monWaybillNoBarCode" : "sonWaybillNoBarCode")));
        }
        // The zoom chosen in setProductNames applies only to the product name commands and is
        // reset to "1" right after them.
        data.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn")));
        data.append(PrintStringUtil.getFormat("productNames") + "\n");
        // 还原
        data.append(SpTemplateUtil.zoom("1"));

        // 分页和母单号
        data.append(SpTemplateUtil.text("24", "0", 10, 160, PrintStringUtil.getFormat("pagination")));
        // 父单
        data.append(SpTemplateUtil.text("24", "0", 65, mIsMomWaybill ? 155 : 185, PrintStringUtil.getFormat("momBillnumberFormat")));
        if (!mIsMomWaybill) { // 子单
            data.append(SpTemplateUtil.text("24", "0", 10, 160, PrintStringUtil.getFormat("pagination")));
            data.append(SpTemplateUtil.text("24", "0", 65, 155, PrintStringUtil.getFormat("sonOrMomBillnumberFormat")));
        }

        // Five strokes starting at x 0 to 4, all at y 220, form one heavy separator. The same
        // five-stroke pattern, with width "1", recurs for the separators below.
        data.append(SpTemplateUtil.line(0, 220, 576, 220, "5"));
        data.append(SpTemplateUtil.line(1, 220, 576, 220, "5"));
        data.append(SpTemplateUtil.line(2, 220, 576, 220, "5"));
        data.append(SpTemplateUtil.line(3, 220, 576, 220, "5"));
        data.append(SpTemplateUtil.line(4, 220, 576, 220, "5"));

        // Uses the zoom and text size chosen by the length rule in setDestDeptCodeAndDestTeamId,
        // and then resets the zoom before the country code.
        data.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
        data.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10, 220, PrintStringUtil.getFormat("destDeptCode")));

        data.append(SpTemplateUtil.zoom("1"));
        // The country code is printed at 476,230, inside the box drawn from 470,230 to 535,270.
        data.append(SpTemplateUtil.text("4", "0", 476, 230, PrintStringUtil.getFormat("countryCode")));
        data.append(SpTemplateUtil.box(470, 230, 535, 270, "3"));

        // 还原
        data.append(SpTemplateUtil.zoom("1"));
        // 收件人图标
        if (mIsMomWaybill) {
            // The mom copy and other copies use different bitmap data for the consignee icon, at
            // the same position.
            data.append(SpTemplateUtil.img("8", "56", 10, 310, "000003ffc000000000003ffffc0000000000fc003f0000000003c00003c00000000f000000f00000001c00000038000000380000001c000000700000000e000000c0000000030000018000000001800003000c020000c00006000c030000e0000e000c07000070000c000c0700003000180c0c0700001800180c0c0600001800300c0c0e00000c00300c0c0e00000c00600c0c1ffff00600600c0c1ffff00600600c0c3ffff00600400c0c3806000600c00c0c700e000300c00c0cf00e000300c00c0cec0e000300c00c0ddc0e000300c00c0cdc0c000300c00c0c0e1c000300c00c0c0e1c000300c00c0c0e38000300c00c0c0738000300c00c0c0738000300c00c3c03f0000300c00ffc03f0000300401ffc01e0000600601f0c01e000060060080c01f000060060000c03f800060030000c073c000c0030000c0e1e000c0018000c3c0f80180018000c7807e018000c000df001f830000e000fe000f8700006000dc00030600003000c000000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));
        } else {
            data.append(SpTemplateUtil.img("8", "56", 10, 310, "000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));
        }

        // Name and phone share one line, separated by two spaces. The address commands that follow
        // are already positioned, so they are appended as they are.
        data.append(SpTemplateUtil.text("24", "0", 70, 330, PrintStringUtil.getFormat("consigneeName") + "  " + PrintStringUtil.getFormat("consigneeTel")));
        data.append(PrintStringUtil.getFormat("addrs") + "\n");
        // 二维码
        data.append(TemplateData.getQRContentForSp(mPickupBean, "370", (new StringBuilder()).append(290).append("").toString(), mIsMomWaybill, mCurrSonIndex) + "\n");

        // The box frames the bottom section from y 500 to 750, and the stroke groups at 500 and
        // 750 thicken its top and bottom edges.
        data.append(SpTemplateUtil.box(0, 500, 576, 750, "1"));
        data.append(SpTemplateUtil.line(1, 500, 576, 500, "1"));
        data.append(SpTemplateUtil.line(2, 500, 576, 500, "1"));
        data.append(SpTemplateUtil.line(3, 500, 576, 500, "1"));
        data.append(SpTemplateUtil.line(4, 500, 576, 500, "1"));
        data.append(SpTemplateUtil.line(1, 750, 576, 750, "1"));
        data.append(SpTemplateUtil.line(2, 750, 576, 750, "1"));
        data.append(SpTemplateUtil.line(3, 750, 576, 750, "1"));
        data.append(SpTemplateUtil.line(4, 750, 576, 750, "1"));

        if (mIsMomWaybill) {
            // 费用及支付方式
            data.append(SpTemplateUtil.text("24", "0", 10, 505,
                    TemplateFactory.getContext().getString(R.string.print_total_price3) + PrintStringUtil.getFormat("paymentType")));
            // "paymentAmount" holds the method label and "paymentType" the money, as written by
            // setPaymentMethodAndCharge.
            data.append(SpTemplateUtil.text("55", "0", 10, 535, PrintStringUtil.getFormat("paymentAmount")));
            // The tick boxes appear only after the collect-payment branch has set paymentFlag.
            if (paymentFlag) {
                // 到付时的付款方式勾选框
                data.append(SpTemplateUtil.box(200, 540, 210, 550, "1"));
                data.append(SpTemplateUtil.text("55", "0", 215, 540, "Cash"));
                data.append(SpTemplateUtil.box(270, 540, 280, 550, "1"));
                data.append(SpTemplateUtil.text("55", "0", 285, 540, "A/C"));
                data.append(SpTemplateUtil.box(340, 540, 350, 550, "1"));
                data.append(SpTemplateUtil.text("55", "0", 355, 540, "3rd Party Pay"));
            }
            data.append(SpTemplateUtil.text("55", "0", 10, 560, "Credit A/C:"));
            data.append(SpTemplateUtil.text("55", "0", 300, 560, "3rd Party Network Code:"));
            data.append(SpTemplateUtil.line(0, 580, 576, 580, "1"));
            data.append(SpTemplateUtil.line(1, 580, 576, 580, "1"));
            data.append(SpTemplateUtil.line(2, 580, 576, 580, "1"));
            data.append(SpTemplateUtil.line(3, 580, 576, 580, "1"));
            data.append(SpTemplateUtil.line(4, 580, 576, 580, "1"));
            // COD、DDP
            data.append(SpTemplateUtil.text("24", "0", 10, 590, PrintStringUtil.getFormat("CODTitle")));
            data.append(SpTemplateUtil.text("24", "0", 10, 620, PrintStringUtil.getFormat("DDPTitle")));
            data.append(SpTemplateUtil.text("24", "0", 60, 590, PrintStringUtil.getFormat("CODFee")));
            data.append(SpTemplateUtil.text("24", "0", 60, 620, PrintStringUtil.getFormat("DDPCustId")));
            // A vertical divider at x 288 from y 580 to 710 separates the COD/DDP block from the
            // product-type icons drawn at 298,605. The separator at 650 covers only the left half.
            data.append(SpTemplateUtil.line(288, 580, 288, 710, "1"));
            data.append(setProTypeFlag(mPickupBean, 298, 605));
            data.append(SpTemplateUtil.line(0, 650, 288, 650, "1"));
            data.append(SpTemplateUtil.line(1, 650, 288, 650, "1"));
            data.append(SpTemplateUtil.line(2, 650, 288, 650, "1"));
            data.append(SpTemplateUtil.line(3, 650, 288, 650, "1"));
            data.append(SpTemplateUtil.line(4, 650, 288, 650, "1"));
            // 增值服务
            data.append(SpTemplateUtil.text("55", "0", 10, 660, PrintStringUtil.getFormat("valueAddedServiceTitle")));
            // The service commands were already positioned by dynamicLoading, so they are appended
            // without extra placement.
            data.append(PrintStringUtil.getFormat("valueAddedService"));
            data.append(SpTemplateUtil.line(0, 710, 576, 710, "1"));
            data.append(SpTemplateUtil.line(1, 710, 576, 710, "1"));
            data.append(SpTemplateUtil.line(2, 710, 576, 710, "1"));
            data.append(SpTemplateUtil.line(3, 710, 576, 710, "1"));
            data.append(SpTemplateUtil.line(4, 710, 576, 710, "1"));

            // 派送签收
            data.append(SpTemplateUtil.text("55", "0", 10, 720, "Delivery ID:"));

            data.append(SpTemplateUtil.text("55", "0", 200, 720, "Date:"));

            data.append(SpTemplateUtil.text("55", "0", 320, 720, "Signature:"));
        } else {
            // 重量及费用
            data.append(SpTemplateUtil.line(288, 500, 288, 750, "1"));
            // On other copies the divider at x 288 runs the full height from 500 to 750, with
            // weights on the left and charge on the right.
            data.append(SpTemplateUtil.text("55", "0", 20, 505, "Actual Weight:" + PrintStringUtil.getFormat("actualWeight")));
            data.append(SpTemplateUtil.text("55", "0", 20, 525, "Chargeable Weight:" + PrintStringUtil.getFormat("chargeableWeight")));
            data.append(SpTemplateUtil.text("55", "0", 298, 505, "Total Charge:" + PrintStringUtil.getFormat("paymentType")));
            data.append(SpTemplateUtil.text("55", "0", 298, 525, PrintStringUtil.getFormat("paymentAmount")));
            data.append(SpTemplateUtil.line(0, 540, 576, 540, "1"));
            data.append(SpTemplateUtil.line(1, 540, 576, 540, "1"));
            data.append(SpTemplateUtil.line(2, 540, 576, 540, "1"));
            data.append(SpTemplateUtil.line(3, 540, 576, 540, "1"));
            data.append(SpTemplateUtil.line(4, 540, 576, 540, "1"));

            // 寄件人图标及信息
            data.append(SpTemplateUtil.img("8", "56", 20, 550, "000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));

            // The sender's company, name and phone are stacked 20 units apart to the right of the
            // sender icon drawn at 20,550.
            data.append(SpTemplateUtil.text("55", "0", 90, 550, PrintStringUtil.getFormat("senderCompany")));
            data.append(SpTemplateUtil.text("55", "0", 90, 570, PrintStringUtil.getFormat("senderName")));
            data.append(SpTemplateUtil.text("55", "0", 90, 590, PrintStringUtil.getFormat("senderTel")));
            data.append(PrintStringUtil.getFormat("senderAddrs"));

            // 托寄物描述
            data.append(SpTemplateUtil.text("55", "0", 298, 550, "Description"));
            // The description commands were already positioned by dynamicLoading. The five strokes
            // that follow start at x 288 to 292, so that separator covers only the right half.
            data.append(PrintStringUtil.getFormat("entrustedDescription"));
            data.append(SpTemplateUtil.line(288, 620, 576, 620, "1"));
            data.append(SpTemplateUtil.line(289, 620, 576, 620, "1"));
            data.append(SpTemplateUtil.line(290, 620, 576, 620, "1"));
            data.append(SpTemplateUtil.line(291, 620, 576, 620, "1"));
            data.append(SpTemplateUtil.line(292, 620, 576, 620, "1"));
            // 申报价值
            data.append(SpTemplateUtil.text("55", "0", 298, 630, "Declared Value:" + PrintStringUtil.getFormat("declaredValue")));
            data.append(SpTemplateUtil.line(0, 660, 576, 660, "1"));
            data.append(SpTemplateUtil.line(1, 660, 576, 660, "1"));
            data.append(SpTemplateUtil.line(2, 660, 576, 660, "1"));
            data.append(SpTemplateUtil.line(3, 660, 576, 660, "1"));
            data.append(SpTemplateUtil.line(4, 660, 576, 660, "1"));
            // 母单条码
            data.append(SpTemplateUtil.barcode("B", "128", "1", "1", "45", 40, 665, PrintStringUtil.getFormat("monWaybillNoBarCode")));
            data.append(SpTemplateUtil.text("55", "0", 35, 720, PrintStringUtil.getFormat("momBillnumberFormat")));
            data.append(setProTypeFlag(mPickupBean, 300, 665));
        }

        data.append(SpTemplateUtil.end());
        String content = data.toString();
        // The whole layout is resolved against the map and the result replaces its own
        // placeholders under "data". The command resolved in assemblyCommand then reads it from
        // there.
        map.put("data", PrintStringUtil.formatFromMap(map, content));
    }


}
