/*
 * Builds the printer command text for one label of 800 by 576 for a single piece of a waybill,
 * either the mother piece or one child piece. assemblyCommand first fills one shared placeholder
 * map from the pickup bean, partly through TemplateData and partly through the private setters
 * here. It then picks one of two layouts with TemplateData.isPrint15DigitWaybill. Each layout
 * writes command text that holds getFormat placeholders, resolves it against that same map and
 * stores the result under "data". The joined templateCommand lines are resolved last. So every
 * setter has to run before the resolve step that reads its key.
 */
package com.elmelix.printer.template.sp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.List;
import java.util.Map;

/**
 * 新标签模板类 - 亚太区 香港地区
 */
public class SpFengmiHKTemplate extends SpTemplate {
    /**
     * Passes all per-label state to SpTemplate, which holds mPickupBean, mIsMomWaybill,
     * mIsSignedBack, mCurrSonIndex and templateCommand; every method below reads those inherited
     * fields.
     */
    public SpFengmiHKTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateList) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateList);
    }

    /**
     * 组装标签指令
     *
     * @return 标签指令
     */
    @Override
    protected String assemblyCommand() {
        // The empty entry gives the joined text a trailing newline, for example ["A","B",""] joins
        // to "A\nB\n". It changes the inherited list, so each call adds one more entry.
        templateCommand.add("");
        // Joined before any values exist; its placeholders are only filled at the final
        // formatFromMap, once the map holds every key, "data" included.
        String templateCommandStr = PrintStringUtil.join(templateCommand, "\n");

        // TemplateData turns raw bean fields into formatted values and gathers them in its own
        // map, which is fetched afterwards with getTemplateMap.
        TemplateData templateData = new TemplateData();

        // The account id depends on the signed-back flag alone; the bean is not passed in.
        templateData.setAccountId(mIsSignedBack);

        //打印次数加工
        templateData.setPrintTimes(mPickupBean);

        //完成时间加工
        templateData.setCompleteTime(mPickupBean);

        //网址加工
        templateData.setPhoneLogo(mPickupBean);

        //母单号加工
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);

        //子单号或母单号加工
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);

        // A mother piece gets no child-number key, so the layouts print only the mother number for
        // it.
        if (!mIsMomWaybill) {
            //子单号加工
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }

        // TemplateData's version of the destination step runs here. The private
        // setDestDeptCodeAndDestTeamId below also writes the zoom and text-size keys that the
        // layouts read.
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);

        //重量加工
        templateData.setPkgWeight(mPickupBean);

        // Every private setter below writes into this one map, and the layout methods read from it
        // and add to it. It has to be taken after all the TemplateData calls above so that their
        // values are already in it.
        Map<String, Object> templateMap = templateData.getTemplateMap();

        // 托寄物
        setWaybillConsign(templateMap, mPickupBean);

        // 目的地三字码和小件编码
        setDestDeptCodeAndDestTeamId(templateMap, mPickupBean);

        // 收件人手机号
        setConsigneePhone(templateMap, mPickupBean);

        // 收件人姓名
        setConsigneeContact(templateMap, mPickupBean);

        // 收件人公司
        setConsigneeCompany(templateMap, mPickupBean);

        // 申报价值	申 HKD 1
        setDeclarationValue(templateMap, mPickupBean);

        // 付款方式	寄 HKD 100.00
        setPayMethod(templateMap, mPickupBean);

        // 寄件人姓名
        setDeliveryContact(templateMap, mPickupBean);

        // 寄件人电话
        setDeliveryPhone(templateMap, mPickupBean);

        // 寄件人公司
        setDeliveryCompany(templateMap, mPickupBean);

        // COD
        setCOD(templateMap, mPickupBean);

        //代收货款
        setCodService(templateMap, mPickupBean);

        // 打印规则判断
        if (TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex)) {
            // The 15-digit layout places the product name lower, at y 340, uses a different
            // barcode setting, gives the receiver address three lines and draws the COD mark
            // inside the bottom row.
            setDataFor15(templateMap);
        } else {
            // The default layout places the product name next to the barcode at y 70, gives the
            // address two lines and uses the codCode image set by setCOD.
            setData(templateMap);
        }

        // This second resolve pass puts the finished layout, stored under "data", and any other
        // keys into the outer command lines.
        return PrintStringUtil.formatFromMap(templateMap, templateCommandStr);
    }

    /**
     * 设置托寄物
     *
     * @param formatMap  格式化Map
     * @param pickupBean pickupBean
     */
    private void setWaybillConsign(Map<String, Object> formatMap, PrintPickupBean pickupBean) {
        // Builds the "count" text shown centred at the top of the label: an optional prefix, then
        // an optional page fraction.
        StringBuilder builder = new StringBuilder();
        String productType = mPickupBean.getProductType();
        // Product types SE0096 and SE0097 always get the fixed rail prefix in place of the extra
        // print info. The match ignores case.
        if ("SE0096".equalsIgnoreCase(productType) || "SE0097".equalsIgnoreCase(productType)) {
            builder.append("中铁快运   ");
        } else {
            // Extra print info is added only for labels that are not signed-back, and three spaces
            // separate it from the page fraction.
            if (!PrintStringUtil.isEmpty(pickupBean.getExtraPrintInfo()) && !mIsSignedBack) {
                builder.append(pickupBean.getExtraPrintInfo() + "   ");
            }
        }

        if (pickupBean.isWhetherToNewTemplate()) {
            // The page total is 2 when the bean's template list contains the value 4, and 1
            // otherwise. For example, the list [1, 4] gives "1/2" and [1] gives "1/1".
            int length = pickupBean.getTemplateList().contains(4) ? 2 : 1;
            String page = "1/" + length;
            builder.append(page);
        }

        // When neither part applies, the builder is empty and the key is left out of the map.
        if (!PrintStringUtil.isEmpty(builder.toString())) {
            formatMap.put("count", builder.toString());
        }
    }

    /**
     * 寄付现付标识
     *
     * @param pickupBean 需要打印的数据
     * @param y          距离 y 轴的坐标
     * @param x          距离 x 轴的坐标
     * @return 寄付现付 文本
     */
    private String getHasCollectReceiverServiceFee(PrintPickupBean pickupBean, int y, int x) {
        // Returns a framed tag for a receiver-side service fee, or an empty string. The remote-fee
        // flag is checked first, so the house-fee text is used only when the remote flag is false.
        String svalue = "";
        if (pickupBean.isHasCollectReceiverRemoteServiceFee()) {
            svalue = TemplateFactory.getContext().getString(R.string.print_has_collect_receiver_remote_fee);
        } else {
            if (pickupBean.isHasCollectReceiverHouseServiceFee()) {
                svalue = TemplateFactory.getContext().getString(R.string.print_has_collect_receiver_house_fee);
            }
        }
        if (!PrintStringUtil.isEmpty(svalue)) {
            // The tag is drawn at zoom 2 on background 150. Zoom and background are then set back
            // to 1 and 0, so the commands that follow keep their normal look.
            return SpTemplateUtil.zoom("2") +
                    SpTemplateUtil.background("150") +
                    SpTemplateUtil.bkt("55", "0", y, x, svalue) +
                    SpTemplateUtil.background("0") +
                    SpTemplateUtil.zoom("1");
        }
        // Neither flag is set here, so callers append nothing and leave no blank command.
        return "";
    }

    /**
     * 设置产品名称
     */
    private void setProductNames(Map<String, Object> formatMap, PrintPickupBean pickupBean, int x, int y) {
        // Works out the product label text and its zoom, then stores them as "productNames" and
        // "productNameZoomIn". The caller must invoke this before its layout is resolved.
        String productName = TemplateData.getProductName(pickupBean);
        String proCode = TemplateData.getProductCode(pickupBean);
        String productType = pickupBean.getProductType();
        String productNames;
        String productNameZoomIn = "1";

        // The new product code takes the place of the name only when it is non-empty, the bean
        // asks for new codes and TemplateData reports the rls product code as empty.
        if (!TextUtils.isEmpty(proCode) && pickupBean.isPrintNewProCode() && TemplateData.rlsProCodeIsEmpty(pickupBean)) {
            productName = proCode;
        }

        // SE0096 always gets this fixed five-character name, whatever the code step above chose.
        if ("SE0096".equalsIgnoreCase(productType)) {
            productName = "高铁极速达";
        }

        //产品名
        if (PrintStringUtil.isEmpty(productName)) {
            // With no name, neither key is put, and the layout gets no product text or zoom value
            // from this method.
            return;
        }

        // The fixed SE0096 name is split into its first two characters and the rest, drawn as two
        // raw TEXT lines at offsets (26, 20) and (7, 80) from the given corner, at zoom 2.
        // substring(0, 2) needs at least two characters, which the fixed name always has.
        if ("SE0096".equalsIgnoreCase(productType)) {
            String productNameOne = productName.substring(0, 2);
            String productNameTwo = productName.substring(2);
            String lineOne = "TEXT 24 0 " + (x + 26) + " " + (y + 20) + " " + productNameOne;
            String lineTwo = "TEXT 24 0 " + (x + 7) + " " + (y + 80) + " " + productNameTwo;
            productNames = lineOne + "\n" + lineTwo + "\n";
            productNameZoomIn = "2";
        } else if (isLimitTime(proCode)) {
            productNames = TemplateData.productNameImg(proCode, x, y);
        } else if (productName.length() <= 2) {
            List<String> productNameList = PrintStringUtil.stringToListForLength(productName, 2, 1);
            productNames = TemplateData.dynamicLoading(productNameList, y, 80, x + 26, 24, y + 180);

            productNameZoomIn = "3";
        } else if (productName.length() <= 4) {
            List<String> productNameList = PrintStringUtil.stringToListForLength(productName, 2, 2);
            productNames = TemplateData.dynamicLoading(productNameList, y + 20, 60, x + 6, 24, y + 180);

            productNameZoomIn = "2";
        } else if (productName.length() > 6) {
            List<String> productNameList = PrintStringUtil.stringToListForLength(productName, 5, 5);
            productNames = TemplateData.dynamicLoading(productNameList, y + 10, 30, x + 6, 24, y + 180);
        } else {
            // Five- and six-character names are split with (2, 3) at zoom 2.
            List<String> productNameList = PrintStringUtil.stringToListForLength(productName, 2, 3);
            productNames = TemplateData.dynamicLoading(productNameList, y + 20, 60, x + 6, 24, y + 180);

            productNameZoomIn = "2";
        }
        // Putting the keys here is enough even though the caller has already appended their
        // placeholders, because the map is only resolved after the whole layout is built.
        formatMap.put("productNames", productNames);
        formatMap.put("productNameZoomIn", productNameZoomIn);

    }

    /**
     * 设置代收货款
     *
     * @param formatMap  需要设置的数据
     * @param pickupBean 需要打印的数据
     */
    protected void setCodService(@NonNull Map<String, Object> formatMap, @NonNull PrintPickupBean pickupBean) {
        //判断是否需要显示代收货款
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            // Service entries are looked up by code, and the cash-on-delivery amount is read from
            // attribute1 of entry IN01. When that entry is missing, the amount stays empty.
            Map<String, PrintAddServiceVoReq> addServiceDetail = PrintUtil.OrderServices2Map(pickupBean.getAddServiceDetail());
            String codFeeBeforeEndStr = "";
            if ((addServiceDetail.get("IN01")) != null) {
                codFeeBeforeEndStr = addServiceDetail.get("IN01").getAttribute1();
            }
            //代收货款金额
            String currency;
            // The currency depends only on the logged-in user's city code: "852" gives HKD, and
            // any other value, null included, gives CNY.
            if ("852".equals(TemplateFactory.mCurrentUserCityCode)) {
                currency = "HKD";
            } else {
                currency = "CNY";
            }
            // Currency and amount are joined with no separator. For example, attribute1 "100"
            // gives "HKD100", and an empty amount gives just "HKD".
            formatMap.put("codFee", currency + (PrintStringUtil.isEmpty(codFeeBeforeEndStr) ? "" : codFeeBeforeEndStr));
        }
    }

    /**
     * 判断是否为 时限产品
     *
     * @param proCode 产品代码
     * @return true:是 false:不是
     */
    private boolean isLimitTime(String proCode) {
        // A case-insensitive match against a fixed set of codes. A null proCode gives false,
        // because equalsIgnoreCase(null) is false.
        return "T1".equalsIgnoreCase(proCode) || "T4".equalsIgnoreCase(proCode) ||
                "T6".equalsIgnoreCase(proCode) || "T8".equalsIgnoreCase(proCode) ||
                "DT1".equalsIgnoreCase(proCode) || "DT4".equalsIgnoreCase(proCode) ||
                "DT6".equalsIgnoreCase(proCode) || "DT8".equalsIgnoreCase(proCode) ||
                "T5".equalsIgnoreCase(proCode) || "T29".equalsIgnoreCase(proCode);
    }

    /**
     * 设置母单号上边距
     *
     * @param formatMap       需要设置的数据
     * @param isAwbMallOrIsDA 是指定或者大客户
     */
    @Override
    protected void setMomBillnumberMarginTop(Map<String, Object> formatMap, boolean isAwbMallOrIsDA) {
        // Supplies the top margin value for the mother-number key: 185 when the flag is true and
        // 215 otherwise.
        if (isAwbMallOrIsDA) {
            formatMap.put("momBillnumberFormatMarginTop", 185);
        } else {
            formatMap.put("momBillnumberFormatMarginTop", 215);
        }
    }

    /**
     * 设置目的地三字码和小件编码
     *
     * @param formatMap  格式化Map
     * @param pickupBean pickupBean
     */
    private void setDestDeptCodeAndDestTeamId(Map<String, Object> formatMap, PrintPickupBean pickupBean) {
        // 目的地三字码
        String destDeptCode = TemplateData.setDestDeptCode(pickupBean, mIsSignedBack);
        // This key takes the value computed here for the destination code.
        formatMap.put("destDeptCode", destDeptCode);

        // Codes shorter than 11 characters use zoom 2 with text size 4. Longer codes use zoom 3
        // with size 24. For example, a three-character code takes the first branch.
        if (destDeptCode.length() < 11) {
            formatMap.put("destDeptCodeZoomIn", 2);
            formatMap.put("destDeptTextSize", 4);
        } else {
            formatMap.put("destDeptCodeZoomIn", 3);
            formatMap.put("destDeptTextSize", 24);
        }

        //小件编码
        String bktDestTeamId = TemplateData.setDestTeamId(pickupBean);
        // The team id gets a raw BKT prefix with fixed position arguments and is stored only when
        // non-empty. The layouts then draw it between background 90 and background 0.
        if (!PrintStringUtil.isEmpty(bktDestTeamId)) {
            String startYbkt = "BKT 4 3 200 390 ";
            formatMap.put("destTeamId", startYbkt + bktDestTeamId);
        }
    }

    /**
     * 设置收件人姓名
     *
     * @param formatMap  格式化Map
     * @param pickupBean pickupBean
     */
    private void setConsigneeContact(@NonNull Map<String, Object> formatMap, @NonNull PrintPickupBean pickupBean) {
        //收件人姓名
        String consigneeContact = pickupBean.getConsigneeContact();
        // An empty contact leaves the key absent, so no name is written in front of the phone
        // number.
        if (!PrintStringUtil.isEmpty(consigneeContact)) {
            formatMap.put("consigneeName", consigneeContact);
        }
    }

    /**
     * 设置收件人电话
     *
     * @param formatMap  格式化Map
     * @param pickupBean pickupBean
     */
    private void setConsigneePhone(@NonNull Map<String, Object> formatMap, @NonNull PrintPickupBean pickupBean) {
        //收件人电话，手机号为空时取座机
        String consigneeTel = pickupBean.getConsigneeMobile();
        // The mobile number comes first, and the landline is used only when the mobile is empty.
        if (PrintStringUtil.isEmpty(consigneeTel)) {
            consigneeTel = pickupBean.getConsigneeTel();
        }
        // With neither number, the key is not set.
        if (PrintStringUtil.isEmpty(consigneeTel)) {
            return;
        }

        formatMap.put("consigneeTel", consigneeTel);
    }

    /**
     * 设置收件人公司
     *
     * @param formatMap  格式化Map
     * @param pickupBean pickupBean
     */
    public void setConsigneeCompany(Map<String, Object> formatMap, PrintPickupBean pickupBean) {
        // When either argument is null, nothing is written at all.
        if (null != formatMap && null != pickupBean) {
            //收件人公司
            String consigneeCompany = pickupBean.getConsigneeCompany();
            // An empty company is stored as it is, which may be null or "". Any other value is
            // shortened by TemplateData to a limit of 18.
            formatMap.put("consigneeCompany", PrintStringUtil.isEmpty(consigneeCompany) ? consigneeCompany : TemplateData.getCompanyShortName(consigneeCompany, 18));
        }
    }

    /**
     * 设置收件人地址
     *
     * @param formatMap  格式化Map
     * @param pickupBean pickupBean
     * @param line       换行数
     * @param y          y轴坐标
     */
    private void setAddrs(Map<String, Object> formatMap, PrintPickupBean pickupBean, int line, int y, boolean is15Num) {
        //收件人地址
        int addrSize = 24;
        // addrKnum is the number of characters per line, and addrSize is the font used by
        // dynamicLoading.
        int addrKnum;
        String consigneeAddr = pickupBean.getConsigneeAddr();

        List<String> addrs;
        //大于 40 个数
        int strSize = 40;
        int largeLength = 22;//15位
        int smallLength = 18;//非15位
        // Addresses over 40 characters use font 55 with 22 characters per line in the 15-digit
        // layout, or 18 + 10 = 28 otherwise. The ternary binds before the addition. Shorter
        // addresses use 17 per line in the 15-digit layout and 20 otherwise, with font 24. For
        // example, a 50-character address in the default layout gets 28 per line.
        if (consigneeAddr.length() > strSize) {
            addrKnum = is15Num ? largeLength : smallLength + 10;
            addrSize = 55;
        } else {
            addrKnum = is15Num ? smallLength - 1 : smallLength + 2;
        }
        // line is the maximum number of pieces, the same slot that getWaybillConsignAndNumber
        // fills with Maxline. The default layout passes 2 and the 15-digit layout passes 3.
        addrs = PrintStringUtil.stringToList(consigneeAddr, line, addrKnum);
        // The lines start at y 410 and x 10. The caller's y is passed as the closing bound: 480 in
        // the default layout and 510 in the 15-digit one.
        String addr = TemplateData.dynamicLoading(addrs, 410, 30, 10, addrSize, y);
        formatMap.put("addrs", addr);
    }

    /**
     * 获取托寄物字符串和件数拼接字符串
     *
     * @param pickupBean 需要打印的数据
     * @param Maxline    最大行数
     * @return 按行拆分后的托寄物和件数
     */
    private List<String> getWaybillConsignAndNumber(PrintPickupBean pickupBean, int Maxline) {
        //托寄物
        List<PrintHmtCargoInfo> hmtCargoList = pickupBean.getHmtCargoList();
        // Each cargo item adds name, quantity and unit with no spaces, then a comma. For example,
        // "Book", 2 and "pcs" give "Book2pcs,", and the last comma is kept.
        StringBuilder waybillConsignAndNumber = new StringBuilder();
        // A null or empty cargo list leaves the builder empty, so an empty string is split.
        if (hmtCargoList != null && hmtCargoList.size() > 0) {
            for (PrintHmtCargoInfo printHmtCargoInfo : hmtCargoList) {
                waybillConsignAndNumber.append(printHmtCargoInfo.getName() + printHmtCargoInfo.getQuantity() + printHmtCargoInfo.getUom() + ",");
            }
        }
        // The text is cut into pieces of 18 characters, at most Maxline of them: 7 in the default
        // mother layout and 5 in the 15-digit one.
        return PrintStringUtil.stringToList(waybillConsignAndNumber.toString(), Maxline, 18);
    }

    /**
     * 设置申报价值
     *
     * @param formatMap  需要设置的数据
     * @param pickupBean 需要打印的数据
     */
    private void setDeclarationValue(Map<String, Object> formatMap, PrintPickupBean pickupBean) {
        //申报价值
        String declarationvalue = TemplateFactory.getContext().getString(R.string.declaration_value) + pickupBean.getDeclareCurrency() + " " + pickupBean.getHmtDeclareValue();
        // No field is checked, so a null currency or value shows up as "null" through string
        // concatenation.
        formatMap.put("declarationvalue", declarationvalue);
    }

    /**
     * 设置付款方式
     *
     * @param map        需要设置的数据
     * @param pickupBean 需要打印的数据
     */
    private void setPayMethod(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (null != map && null != pickupBean) {

            // prices holds the fee after negative values are clamped to zero.
            double prices = 0.0;

            String paymethod = pickupBean.getPayMethod();
            // An empty pay method leaves "paymentType" absent.
            if (!PrintStringUtil.isEmpty(paymethod)) {
                String paymentType;

                // Method "2" prints the destination total fee followed by the destination currency
                // name. Any negative fee prints as 0.
                if ("2".equals(paymethod)) {
                    double destTotalFee = pickupBean.getDestTotalFee();

                    String currency = pickupBean.getDestCurrencyName();

                    prices = destTotalFee > 0 ? destTotalFee : 0;

                    paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint) + PrintStringUtil.getDoubleToStr(prices) + currency;

                } else if ("4".equals(paymethod)) {
                    paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
                } else if ("3".equals(paymethod)) {
                    paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint2);
                } else {
                    // Any other code prints the sender-paid label, the total fee clamped at zero
                    // and the yuan text. For example, a total fee of -5 prints as 0.
                    double totalFee = pickupBean.getTotalFee();

                    String yuan = TemplateFactory.getContext().getString(R.string.print_yuan);

                    prices = totalFee > 0 ? totalFee : 0;

                    //付款类型
                    paymentType = TemplateFactory.getContext().getString(R.string.payed_by_sender) + PrintStringUtil.getDoubleToStr(prices) + yuan;
                }

                map.put("paymentType", paymentType);
            }
        }
    }

    /**
     * 设置寄件人名字
     *
     * @param formatMap  需要设置的数据
     * @param pickupBean 需要打印的数据
     */
    private void setDeliveryContact(@NonNull Map<String, Object> formatMap, @NonNull PrintPickupBean pickupBean) {
        //寄件人姓名
        String deliveryContact = pickupBean.getDeliveryContact();
        if (!PrintStringUtil.isEmpty(deliveryContact)) {

            //G项目寄件人姓名打星
            if (TemplateData.isGproject(pickupBean)) {
                // For G-project bills the name is masked with stars, and isToTw is passed to the
                // masking helper.
                deliveryContact = PrintStringUtil.hidePrintUserNameToStar(deliveryContact, pickupBean.isToTw());
            }

            formatMap.put("senderName", deliveryContact);
        }
    }

    /**
     * 设置寄件人电话
     *
     * @param formatMap  需要设置的数据
     * @param pickupBean 需要打印的数据
     */
    private void setDeliveryPhone(@NonNull Map<String, Object> formatMap, @NonNull PrintPickupBean pickupBean) {
        //寄件人电话，座机为空时取手机号
        String senderTel = pickupBean.getDeliveryTel();
        // Unlike the receiver, the sender's landline comes first, and the mobile is the fallback.
        if (PrintStringUtil.isEmpty(senderTel)) {
            senderTel = pickupBean.getDeliveryMobile();
        }
        if (PrintStringUtil.isEmpty(senderTel)) {
            return;
        }

        //G项目或未配置不打星时，寄件人电话打星
        String[] printFlag = TemplateData.getPrintFlag(pickupBean);
        // The number is printed unmasked only when the bill is not G-project, a print-flag array
        // exists and its second element is "1". A non-null array must have at least two elements
        // for this index.
        if (TemplateData.isGproject(pickupBean) || printFlag == null || !"1".equals(printFlag[1])) {
            senderTel = PrintStringUtil.hidePrintMobileToStar(senderTel, pickupBean.isToTw());
        }

        formatMap.put("senderTel", senderTel);
    }

    /**
     * 设置寄件人公司
     *
     * @param formatMap  需要设置的数据
     * @param pickupBean 需要打印的数据
     */
    public void setDeliveryCompany(Map<String, Object> formatMap, PrintPickupBean pickupBean) {
        // As with the receiver company, null arguments skip the write, and non-empty names are
        // shortened to 18.
        if (null != formatMap && null != pickupBean) {
            //寄件人公司
            String deliveryCompany = pickupBean.getDeliveryCompany();
            formatMap.put("senderCompany", PrintStringUtil.isEmpty(deliveryCompany) ? deliveryCompany : TemplateData.getCompanyShortName(deliveryCompany, 18));
        }
    }

    /**
     * 设置寄件人地址
     *
     * @param formatMap  需要设置的数据
     * @param pickupBean 需要打印的数据
     * @param startY     起始 y 轴坐标
     * @param endY       结束 y 轴坐标
     */
    private void setAddrsSender(Map<String, Object> formatMap, PrintPickupBean pickupBean, int startY, int endY) {
        //寄件人地址，G项目打星
        String addr = pickupBean.getDeliveryAddr();
        // G-project addresses are masked before their length is measured, so the masked length
        // decides the layout below.
        if (TemplateData.isGproject(mPickupBean)){
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }

        int zoomIn = 30;
        int addrKnum;
        int addrSize;
        String addrstr;
        String senderAddrs;
        // Addresses over 36 characters get 28 characters per line, font 55 and a third
        // dynamicLoading value of 20. Shorter ones get 18 per line, font 24 and 30. For example, a
        // 40-character address fills two lines of 28.
        if (addr.length() > 36) {
            addrKnum = 28;
            zoomIn = 20;
            addrSize = 55;
        } else {
            addrKnum = 18;
            addrSize = 24;
        }


        // At most two lines are drawn, starting at x 70, between the caller's startY and endY.
        List<String> addrs = PrintStringUtil.stringToList(addr, 2, addrKnum);
        addrstr = TemplateData.dynamicLoading(addrs, startY, zoomIn, 70, addrSize, endY);
        senderAddrs = addrstr;
        formatMap.put("senderAddrs", senderAddrs);
    }

    /**
     * 设置COD
     *
     * @param formatMap  需要设置的数据
     * @param pickupBean 需要打印的数据
     */
    private void setCOD(Map<String, Object> formatMap, PrintPickupBean pickupBean) {
        //判断是否需要显示 COD
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            // The COD image is placed at x 450 and y 340. Only setData prints "codCode"; the
            // 15-digit layout draws its own COD2 image.
            int t = 340;
            //COD
            String codCode = SpTemplateUtil.img("16", "46", 450, t, PicUtil.getImg("sp", "COD"));
            formatMap.put("codCode", codCode);
        }
    }

    /**
     * 根据打印数据格式化标签模板的数据
     * 子母单混打
     *
     * @param formatMap 需要设置的数据
     */
    private void setData(Map<String, Object> formatMap) {
        // resetTeamPrintStartY and digit are always 0 here, so the offsets added with them leave
        // the coordinates unchanged.
        StringBuilder str = new StringBuilder();
        int resetTeamPrintStartY = 0;
        int digit = 0;
        //开始指令
        String start = SpTemplateUtil.start("800", "576");

        //构造模板数据
        str.append(start + PrintStringUtil.getFormat("phoneLogo"));

        // Only the count line is centred, and left alignment is restored right after it for the
        // header row.
        str.append("\n" + SpTemplateUtil.center());
        str.append(SpTemplateUtil.text("24", "0", 0, 10, PrintStringUtil.getFormat("count")));

        //用户号
        str.append(SpTemplateUtil.left());
        str.append(SpTemplateUtil.setBold("1"));
        // The account id is the only bold item in the header row, and bold is turned off before
        // "UNIT".
        str.append(SpTemplateUtil.text("24", "0", 5 + digit, 40 + resetTeamPrintStartY, "" + PrintStringUtil.getFormat("accountId")));

        str.append(SpTemplateUtil.setBold("0"));
        str.append(SpTemplateUtil.text("55", "0", 105, 40 + resetTeamPrintStartY, "UNIT"));

        //打印次数
        str.append(SpTemplateUtil.text("24", "0", 160 + digit, 40 + resetTeamPrintStartY, "" + PrintStringUtil.getFormat("printTimes")));

        //时间
        str.append(SpTemplateUtil.text("55", "0", 280 + digit, 40 + resetTeamPrintStartY, "" + PrintStringUtil.getFormat("now")));

        //子单或母单号条码
        String sonOrMomBillnumberFormat;
        sonOrMomBillnumberFormat = PrintStringUtil.getFormat("sonOrMomBillnumber");
        // The barcode shows the child number or the mother number, as chosen earlier, at x 72 and
        // y 70.
        str.append(SpTemplateUtil.barcode("B", "128", "2", "1", "85", 72, 70 + resetTeamPrintStartY, sonOrMomBillnumberFormat));

        //产品图标识
        setProductNames(formatMap, mPickupBean, 430, 70);
        // setProductNames has just filled "productNameZoomIn" and "productNames", and zoom goes
        // back to 1 after them so it does not enlarge what follows.
        str.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn")));
        str.append(PrintStringUtil.getFormat("productNames") + "\n");
        str.append(SpTemplateUtil.zoom("1"));

        // The page marker is computed here and written straight into the text, without a map key.
        String pagination = TemplateData.getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        str.append(SpTemplateUtil.text("4", "0", 35, 175 + resetTeamPrintStartY, pagination));

        // A mother label prints the mother number at y 175. A child label moves it down to 205 so
        // that the child number can sit at 175.
        str.append(SpTemplateUtil.text("24", "0", 110, mIsMomWaybill ? 175 : 205,
                PrintStringUtil.getFormat("momBillnumberFormat")));

        str.append(SpTemplateUtil.setBold("0"));
        str.append(SpTemplateUtil.text("24", "0", 110, 175 + resetTeamPrintStartY, PrintStringUtil.getFormat("sonBillnumberFormat")));
        // The full-width divider at y 240 separates the header from the destination block.
        str.append(SpTemplateUtil.line(0, 240, 572, 240 + resetTeamPrintStartY, "2"));

        //收件地信息
        str.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
        str.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10 + digit, 245, PrintStringUtil.getFormat("destDeptCode")));
        str.append(SpTemplateUtil.zoom("1"));

        // A fixed bitmap is drawn at the left of the receiver lines.
        str.append(SpTemplateUtil.img("8", "56", 10, 340, "000003ffc000000000003ffffc0000000000fc003f0000000003c00003c00000000f000000f00000001c00000038000000380000001c000000700000000e000000c0000000030000018000000001800003000c020000c00006000c030000e0000e000c07000070000c000c0700003000180c0c0700001800180c0c0600001800300c0c0e00000c00300c0c0e00000c00600c0c1ffff00600600c0c1ffff00600600c0c3ffff00600400c0c3806000600c00c0c700e000300c00c0cf00e000300c00c0cec0e000300c00c0ddc0e000300c00c0cdc0c000300c00c0c0e1c000300c00c0c0e1c000300c00c0c0e38000300c00c0c0738000300c00c0c0738000300c00c3c03f0000300c00ffc03f0000300401ffc01e0000600601f0c01e000060060080c01f000060060000c03f800060030000c073c000c0030000c0e1e000c0018000c3c0f80180018000c7807e018000c000df001f830000e000fe000f8700006000dc00030600003000c000000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));
        str.append(SpTemplateUtil.text("24", "0", 70, 340, PrintStringUtil.getFormat("consigneeName") + "  " + PrintStringUtil.getFormat("consigneeTel")));
        str.append(SpTemplateUtil.text("24", "0", 70, 370, PrintStringUtil.getFormat("consigneeCompany")));
        // The receiver address gets at most two lines and must end above y 480, where the lower
        // boxes begin.
        setAddrs(formatMap, mPickupBean, 2, 480, false);
        str.append(PrintStringUtil.getFormat("addrs") + "\n");

        //COD
        str.append(PrintStringUtil.getFormat("codCode"));

        // 区分号
        str.append(SpTemplateUtil.background("90"));
        // The team id, with its BKT prefix, is drawn on background 90, and the background is set
        // back to 0 so the boxes below are drawn plain.
        str.append(PrintStringUtil.getFormat("destTeamId") + "\n");
        str.append(SpTemplateUtil.background("0"));

        // A mother label splits the bottom area at x 365. The left holds cargo, declared value,
        // weights and payment, and the right holds the QR code and the signing area.
        if (mIsMomWaybill) {
            str.append(SpTemplateUtil.box(0, 470, 365, 750, "1"));
            str.append(SpTemplateUtil.box(365, 470, 572, 750, "1"));
            //二维码
            String qrContent = TemplateData.getQRContentForSp(mPickupBean, "370", 475 + "", mIsMomWaybill, mCurrSonIndex);
            str.append(qrContent + "\n");
            str.append(SpTemplateUtil.line(365, 690, 572, 690, "1"));
            str.append(SpTemplateUtil.text("24", "0", 370, 695, TemplateFactory.getContext().getString(R.string.sign_text)));
            str.append(SpTemplateUtil.line(40, 470, 40, 615, "1"));
            // The cargo caption is cut one character per line, at most three lines, to form a
            // vertical label left of the line at x 40.
            String towedObjectText = TemplateData.dynamicLoading(PrintStringUtil.stringToList(TemplateFactory.getContext().getString(R.string.towed_object_text), 3, 1), 495, 30, 10, 24, 615);
            str.append(towedObjectText);
            List<String> waybillConsignAndNumberList = getWaybillConsignAndNumber(mPickupBean, 7);
            String waybillConsignAndNumberStr = TemplateData.dynamicLoading(waybillConsignAndNumberList, 475, 20, 45, 55, 615);
            // The fee tag, when present, is drawn before the cargo lines in the same area.
            str.append(getHasCollectReceiverServiceFee(mPickupBean, 80, 526));//寄付现付
            str.append(waybillConsignAndNumberStr);
            str.append(SpTemplateUtil.line(0, 615, 365, 615, "1"));
            str.append(SpTemplateUtil.text("24", "0", 10, 625, PrintStringUtil.getFormat("declarationvalue")));
            str.append(SpTemplateUtil.line(0, 655, 365, 655, "1"));
            str.append(SpTemplateUtil.text("55", "0", 10, 665, TemplateFactory.getContext().getString(R.string.print_billing_weight) + PrintStringUtil.getFormat("weight") + "  " + TemplateFactory.getContext().getString(R.string.print_actual_weight_2) + PrintStringUtil.getFormat("realWeight")));
            str.append(SpTemplateUtil.line(0, 690, 365, 690, "1"));
            str.append(SpTemplateUtil.text("24", "0", 10, 705, TemplateFactory.getContext().getString(R.string.print_total_price2) + PrintStringUtil.getFormat("paymentType")));

        } else {
            str.append(SpTemplateUtil.box(0, 470, 572, 750, "1"));
            //寄件人信息
            str.append(SpTemplateUtil.img("8", "56", 10, 490, "000003ffc000000000001ffff80000000000f8001f0000000003c00003c00000000f000000e00000001c00000038000000380000001c0000006000000006000000c00000000300000180000000018000030000000000c000060000e0000060000e0000f0000060000c000078000030001800003c000018001800001c000018003007ffffffe00c003007ffffffe00c006007003800e004006007003000e006006007003000e0060040077ffffce00200c0027ffffe000300c00000fe00000300c00001ff00000300c00003c7e0000300c0000781f8000300c0001f007e000300c000fc001e000300c000780004000300c01ffffffff80300c00ffffffff00300c00000000c000300c00000000c00030040003ffc0c00020060007ffe0c0006006000700e0c0006006000700e0c0004003000700e0c000c0030007ffe0c000c0018007ffe0c00180018003ffc0c0018000c0000001c0030000e000001fc00700006000001f800600003000001e000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));
            str.append(SpTemplateUtil.text("24", "0", 70, 490, PrintStringUtil.getFormat("senderName") + " " + PrintStringUtil.getFormat("senderTel") + " " + PrintStringUtil.getFormat("senderCompany")));
            setAddrsSender(formatMap, mPickupBean, 520, 580);
            str.append(PrintStringUtil.getFormat("senderAddrs") + "\n");

            str.append(SpTemplateUtil.line(0, 590, 572, 590, "1"));
            str.append(SpTemplateUtil.background("120"));
            // Zoom 4, bold and background 120 apply only to the child tag and are all reset right
            // after it.
            str.append(SpTemplateUtil.zoom("4"));
            str.append(SpTemplateUtil.setBold("1"));
            str.append(SpTemplateUtil.bkt("24", "0", 200, 470, TemplateFactory.getContext().getString(R.string.child)));

            str.append(SpTemplateUtil.setBold("0"));
            str.append(SpTemplateUtil.zoom("1"));
            str.append(SpTemplateUtil.background("0"));
            // This barcode uses the bean's waybill number directly and not a formatted
            // placeholder.
            str.append(SpTemplateUtil.barcode("B", "128", "2", "1", "85", 20, 600, mPickupBean.getWaybillNo()));
            str.append(SpTemplateUtil.text("24", "0", 38, 705, PrintStringUtil.getFormat("momBillnumberFormat")));

            str.append(SpTemplateUtil.line(340, 590, 340, 750, "1"));
            str.append(SpTemplateUtil.text("24", "0", 345, 595, TemplateFactory.getContext().getString(R.string.total) + PrintStringUtil.getFormat("paymentType")));
            str.append(SpTemplateUtil.line(340, 630, 572, 630, "1"));
            str.append(SpTemplateUtil.text("24", "0", 345, 635, TemplateFactory.getContext().getString(R.string.sign_text)));
        }

        //结束指令
        String end = str.append(SpTemplateUtil.end()).toString();
        //填充模板
        formatMap.put("data", PrintStringUtil.formatFromMap(formatMap, end));
    }

    /**
     * 根据打印数据格式化标签模板的数据
     * 子母单混打
     *
     * @param formatMap 需要设置的数据
     */
    private void setDataFor15(Map<String, Object> formatMap) {
        // Same flow as setData, with a taller bottom area that starts at y 500 and the product
        // name placed below the destination code.
        StringBuilder str = new StringBuilder();
        int resetTeamPrintStartY = 0;
        int digit = 0;
        // QRY is the top of the QR code in the mother layout.
        int QRY = 505;
        //开始指令
        String start = SpTemplateUtil.start("800", "576");

        //构造模板数据
        str.append(start + PrintStringUtil.getFormat("phoneLogo"));
        str.append("\n" + SpTemplateUtil.center());
        str.append(SpTemplateUtil.text("24", "0", 0, 10, PrintStringUtil.getFormat("count")));
        //用户号
        str.append(SpTemplateUtil.left());
        str.append(SpTemplateUtil.setBold("1"));
        str.append(SpTemplateUtil.text("24", "0", 5 + digit, 40 + resetTeamPrintStartY, "" + PrintStringUtil.getFormat("accountId")));
        str.append(SpTemplateUtil.setBold("0"));
        str.append(SpTemplateUtil.text("55", "0", 105, 40 + resetTeamPrintStartY, "UNIT"));
        //打印次数
        str.append(SpTemplateUtil.text("24", "0", 160 + digit, 40 + resetTeamPrintStartY, PrintStringUtil.getFormat("printTimes")));
        //时间
        str.append(SpTemplateUtil.text("55", "0", 280 + digit, 40 + resetTeamPrintStartY, PrintStringUtil.getFormat("now")));
        //子母单号条码
        String sonOrMomBillnumberFormat = PrintStringUtil.getFormat("sonOrMomBillnumber");
        // The barcode sits higher and further left than in setData (x 50, y 60) and gets "105" in
        // the parameter where setData passes "85".
        str.append(SpTemplateUtil.barcode("B", "128", "2", "1", "105", 50, 60 + resetTeamPrintStartY,
                sonOrMomBillnumberFormat));
        String pagination = TemplateData.getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        str.append(SpTemplateUtil.text("4", "0", 35, 175 + resetTeamPrintStartY, pagination));
        str.append(SpTemplateUtil.text("24", "0", 110, mIsMomWaybill ? 175 : 205,
                PrintStringUtil.getFormat("momBillnumberFormat")));
        str.append(SpTemplateUtil.setBold("0"));
        str.append(SpTemplateUtil.text("24", "0", 110, 175 + resetTeamPrintStartY, PrintStringUtil.getFormat("sonBillnumberFormat")));
        str.append(SpTemplateUtil.line(0, 240, 572, 240 + resetTeamPrintStartY, "2"));

        //收件地信息
        str.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
        str.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10 + digit, 245, PrintStringUtil.getFormat("destDeptCode")));
        str.append(SpTemplateUtil.zoom("1"));

        // The product name is placed at y 340 beside the receiver block, not in the header row. It
        // has to be called before its placeholders are resolved at the end.
        setProductNames(formatMap, mPickupBean, 430, 340);
        str.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn")));
        str.append(PrintStringUtil.getFormat("productNames") + "\n");
        str.append(SpTemplateUtil.zoom("1"));
        str.append(SpTemplateUtil.img("8", "56", 10, 340, "000003ffc000000000003ffffc0000000000fc003f0000000003c00003c00000000f000000f00000001c00000038000000380000001c000000700000000e000000c0000000030000018000000001800003000c020000c00006000c030000e0000e000c07000070000c000c0700003000180c0c0700001800180c0c0600001800300c0c0e00000c00300c0c0e00000c00600c0c1ffff00600600c0c1ffff00600600c0c3ffff00600400c0c3806000600c00c0c700e000300c00c0cf00e000300c00c0cec0e000300c00c0ddc0e000300c00c0cdc0c000300c00c0c0e1c000300c00c0c0e1c000300c00c0c0e38000300c00c0c0738000300c00c0c0738000300c00c3c03f0000300c00ffc03f0000300401ffc01e0000600601f0c01e000060060080c01f000060060000c03f800060030000c073c000c0030000c0e1e000c0018000c3c0f80180018000c7807e018000c000df001f830000e000fe000f8700006000dc00030600003000c000000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));
        str.append(SpTemplateUtil.text("24", "0", 70, 340, PrintStringUtil.getFormat("consigneeName") + "  " + PrintStringUtil.getFormat("consigneeTel")));
        str.append(SpTemplateUtil.text("24", "0", 70, 370, PrintStringUtil.getFormat("consigneeCompany")));
        // The address may take three lines, using the 15-digit characters-per-line values, ending
        // by y 510.
        setAddrs(formatMap, mPickupBean, 3, 510, true);
        str.append(PrintStringUtil.getFormat("addrs") + "\n");

        // 区分号
        str.append(SpTemplateUtil.background("90"));
        str.append(PrintStringUtil.getFormat("destTeamId") + "\n");
        str.append(SpTemplateUtil.background("0"));
        // The mother layout uses one box with a vertical split at x 365, the QR code on the right
        // and horizontal rows on the left down to a full-width bottom row at y 720.
        if (mIsMomWaybill) {
            str.append(SpTemplateUtil.box(0, 500, 572, 750, "1"));
            str.append(SpTemplateUtil.line(365, 500, 365, 750, "1"));
            //二维码
            String qrContent = TemplateData.getQRContentForSp(mPickupBean, "370", QRY + "", mIsMomWaybill, mCurrSonIndex);
            str.append(qrContent + "\n");
            str.append(SpTemplateUtil.line(40, 500, 40, 605, "1"));

            // The vertical cargo caption is placed the same way as in setData, here from y 520.
            String towedObjectText = TemplateData.dynamicLoading(PrintStringUtil.stringToList(TemplateFactory.getContext().getString(R.string.towed_object_text), 3, 1), 520, 30, 10, 24, 645);
            str.append(towedObjectText);
            // Only five cargo lines fit above the row at y 605.
            List<String> waybillConsignAndNumberList = getWaybillConsignAndNumber(mPickupBean, 5);
            String waybillConsignAndNumberStr = TemplateData.dynamicLoading(waybillConsignAndNumberList, 505, 20, 45, 55, 645);
            str.append(waybillConsignAndNumberStr);

            str.append(getHasCollectReceiverServiceFee(mPickupBean, 80, 526));//寄付现付

            str.append(SpTemplateUtil.line(0, 605, 365, 605, "1"));
            str.append(SpTemplateUtil.text("24", "0", 10, 615, PrintStringUtil.getFormat("declarationvalue")));
            // 计费重量和实际重量
            str.append(SpTemplateUtil.line(0, 645, 365, 645, "1"));
            str.append(SpTemplateUtil.text("55", "0", 10, 655, TemplateFactory.getContext().getString(R.string.print_billing_weight) + PrintStringUtil.getFormat("weight") + "  " + TemplateFactory.getContext().getString(R.string.print_actual_weight_2) + PrintStringUtil.getFormat("realWeight")));

            str.append(SpTemplateUtil.line(0, 680, 365, 680, "1"));
            str.append(SpTemplateUtil.text("24", "0", 10, 690, TemplateFactory.getContext().getString(R.string.print_total_price2) + PrintStringUtil.getFormat("paymentType")));

            str.append(SpTemplateUtil.line(0, 720, 572, 720, "1"));
            str.append(SpTemplateUtil.line(80, 720, 80, 750, "1"));


            // The COD2 image is drawn in the bottom-left cell only for cash-on-delivery bills. The
            // amount text is written every time, and "codFee" is absent when setCodService did not
            // set it.
            if (TemplateData.isNeedPrintCOD(mPickupBean)) {
                str.append(SpTemplateUtil.img("12", "36", 5, 720, PicUtil.getImg("sp", "COD2")));
            }
            str.append(SpTemplateUtil.text("55", "0", 85, 725, TemplateFactory.getContext().getString(R.string.print_fee_collection_on_delivery_money3) + PrintStringUtil.getFormat("codFee")));
            str.append(SpTemplateUtil.text("55", "0", 370, 725, TemplateFactory.getContext().getString(R.string.sign_text)));
        } else {
            str.append(SpTemplateUtil.box(0, 500, 572, 750, "1"));
            //寄件人信息
            str.append(SpTemplateUtil.img("8", "56", 10, 520, "000003ffc000000000001ffff80000000000f8001f0000000003c00003c00000000f000000e00000001c00000038000000380000001c0000006000000006000000c00000000300000180000000018000030000000000c000060000e0000060000e0000f0000060000c000078000030001800003c000018001800001c000018003007ffffffe00c003007ffffffe00c006007003800e004006007003000e006006007003000e0060040077ffffce00200c0027ffffe000300c00000fe00000300c00001ff00000300c00003c7e0000300c0000781f8000300c0001f007e000300c000fc001e000300c000780004000300c01ffffffff80300c00ffffffff00300c00000000c000300c00000000c00030040003ffc0c00020060007ffe0c0006006000700e0c0006006000700e0c0004003000700e0c000c0030007ffe0c000c0018007ffe0c00180018003ffc0c0018000c0000001c0030000e000001fc00700006000001f800600003000001e000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));
            str.append(SpTemplateUtil.text("24", "0", 70, 520, PrintStringUtil.getFormat("senderName") + " " + PrintStringUtil.getFormat("senderTel") + " " + PrintStringUtil.getFormat("senderCompany")));
            // The sender address must fit between y 550 and the divider at 590.
            setAddrsSender(formatMap, mPickupBean, 550, 590);
            str.append(PrintStringUtil.getFormat("senderAddrs") + "\n");
            str.append(SpTemplateUtil.background("120"));
            str.append(SpTemplateUtil.zoom("4"));
            str.append(SpTemplateUtil.setBold("1"));
            str.append(SpTemplateUtil.bkt("24", "0", 200, 500, TemplateFactory.getContext().getString(R.string.child)));

            str.append(SpTemplateUtil.setBold("0"));
            str.append(SpTemplateUtil.zoom("1"));
            str.append(SpTemplateUtil.background("0"));
            str.append(SpTemplateUtil.line(0, 590, 572, 590, "1"));
            // Centring takes over the horizontal placement of the barcode and the mother number,
            // so both are given x 0.
            str.append(SpTemplateUtil.center());
            str.append(SpTemplateUtil.barcode("B", "128", "2", "1", "80", 0, 600, mPickupBean.getWaybillNo()));
            str.append(SpTemplateUtil.text("24", "0", 0, 690, PrintStringUtil.getFormat("momBillnumberFormat")));

            // Left alignment is restored so that the lines and text of the bottom row use absolute
            // x positions.
            str.append(SpTemplateUtil.left());
            str.append(SpTemplateUtil.line(0, 720, 572, 720, "1"));
            str.append(SpTemplateUtil.line(286, 720, 286, 750, "1"));
            str.append(SpTemplateUtil.text("55", "0", 10, 725, TemplateFactory.getContext().getString(R.string.print_total_price2) + PrintStringUtil.getFormat("paymentType")));
            str.append(SpTemplateUtil.text("55", "0", 296, 725, TemplateFactory.getContext().getString(R.string.sign_text)));
        }

        //结束指令
        String end = str.append(SpTemplateUtil.end()).toString();
        //填充模板
        formatMap.put("data", PrintStringUtil.formatFromMap(formatMap, end));
    }

}
