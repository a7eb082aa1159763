/*
 * Builds the printer command text for the stub copy of a desk-printed waybill. assemblyCommand
 * joins the head, body and end command lists into one template string and lets TemplateData fill a
 * map from the pickup bean and the inherited flags. It then runs the private setters below, each
 * adding its own keys to that same map, and finally substitutes the map into the template through
 * PrintStringUtil.formatFromMap. Many setters put a key only when the bean's value is non-empty,
 * so the template has to cope with absent placeholders. Several setters put ready-made ZPL field
 * commands (^FO origin, ^A font, ^FD data, ^FS end) directly into the map as values.
 */
package com.elmelix.printer.template.desk;

import android.support.annotation.NonNull;

import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintNumberParseUtils;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 桌面打印模板存根联
 */
public class DeskStubTemplate extends DeskTopTemplate {


    /**
     * The second and third arguments are stored by the superclass as mIsMomWaybill and
     * mIsSignedBack, and sonBillNumberIndex becomes mCurrSonIndex.
     */
    public DeskStubTemplate(PrintPickupBean pickupBean, boolean needFormatNo, boolean needHideAddr, int sonBillNumberIndex, List<String> headTemplateCommand, List<String> templateCommand, List<String> endTemplateCommand) {
        super(pickupBean, needFormatNo, needHideAddr, sonBillNumberIndex, headTemplateCommand, templateCommand, endTemplateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // Order matters: head commands, then body, then end; the empty string added last is joined
        // in as a final element.
        List<String> tempData = new ArrayList<>();
        tempData.addAll(headTemplateCommand);
        tempData.addAll(templateCommand);
        tempData.addAll(endTemplateCommand);
        tempData.add("");

        String allStr = PrintStringUtil.join(tempData, "\n");

        //数据处理
        TemplateData templateData = new TemplateData();
        //主单号处理
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        //客户主单单号增加前缀
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);

        //子单号处理
        if (!mIsMomWaybill) {
            //如果是父单，可能多个子单号，不能显示子单号只能显示父单号barcode
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }

        templateData.setAccountId(mIsSignedBack);//客户账号处理
        templateData.setPayMethod(mPickupBean);//付款方式
        templateData.setTotalFee(mPickupBean);
        templateData.setDeliveryContact(mPickupBean);
        templateData.setDeliveryPhone(mPickupBean); //桌面寄件人电话
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);

        // The setters below write into this map after TemplateData has filled it, so a key written
        // by both ends up with the value put here.
        Map<String, Object> data = templateData.getTemplateMap();

        setMomBillnumberMarginTop(data, mIsMomWaybill);
        setConsigneeContact(data, mPickupBean);  //收件人姓名
        // Hiding here follows the bean's own isHideAddressOrder flag, not the constructor flags.
        setConsigneeAddr(data, mPickupBean, mPickupBean.isHideAddressOrder());  //收件人地址
        setConsigneePhone(data, mPickupBean); //收件人电话
        setConsigneeCompany(data, mPickupBean); //收件人公司
        setCOD(data, mPickupBean); //COD标记
        setDeliveryCompany(data, mPickupBean);// 寄件人单位
        setDeliveryAddr(data, mPickupBean);// 寄件人地址
        setWaybillConsignAndNumber(data, mPickupBean); // 物品编号
        setAddValueService(data, mPickupBean);// 增值服务
        setProductName(data, mPickupBean); //物品名称
        // Receives mIsSignedBack, so on a signed-back waybill the account, time type and account
        // type keys are all left out.
        setAccountId(data, mIsSignedBack);// 客户账号
        setPkgWeight(data, mPickupBean); //物品重量
        setCompleteTime(data, mPickupBean); //收件时间
        setBarCodeSize(data, mPickupBean);//条形码大小
        // Placeholders in allStr are replaced from data, and the result goes back to
        // getPrintTemplateText.
        return PrintStringUtil.formatFromMap(data, allStr);
    }

    /**
     * setCOD() 处理COD标记
     *
     * @param data
     * @param mPickupBean
     */
    private void setCOD(Map<String, Object> data, PrintPickupBean mPickupBean) {
        // codCode is set only when TemplateData decides COD must be printed; otherwise the key
        // stays absent.
        if (TemplateData.isNeedPrintCOD(mPickupBean)) {
            data.put("codCode", "COD");
        }
    }

    /**
     * 处理主单号位置
     */
    private void setMomBillnumberMarginTop(Map<String, Object> data, boolean isMomWaybill) {
        // Mother waybills place the main number at 290, others at 310, which is 20 units lower.
        data.put("momBillnumberFormatMarginTop", isMomWaybill ? 290 : 310);
    }

    /**
     * setConsigneeContact() 处理收件人姓名
     *
     * @param data
     * @param pickupBean
     */
    protected void setConsigneeContact(@NonNull Map<String, Object> data, @NonNull PrintPickupBean pickupBean) {
        String contact = pickupBean.getConsigneeContact();
        if (!PrintStringUtil.isEmpty(contact)) {
            data.put("consigneeName", contact);
        }
    }

    /**
     * setConsigneeAddr() 收件人地址
     *
     * @param data       需要put数据的map
     * @param mPrintBean 运单bean
     */
    private void setConsigneeAddr(Map<String, Object> data, PrintPickupBean mPrintBean, boolean needHideAddr) {
        if (data == null || mPrintBean == null) {
            return;
        }
        String consigneeAddr = getConsigneeAddrStr(mPrintBean, needHideAddr);
        if (!PrintStringUtil.isEmpty(consigneeAddr)) {


            data.put("consigneeAddress", consigneeAddr);
            // The font shrinks for long text: a 30-character address gets size 18, while a
            // 23-character one keeps 24.
            if (consigneeAddr.length() > 23) { //如果超过23个字符， 缩小字号
                data.put("consigneeAddressFontSize", "18");
            } else {

                data.put("consigneeAddressFontSize", "24");

            }
        }
        return;
    }

    /**
     * 收件人电话 处理mPrintBean
     *
     * @param data
     * @param mPrintBean
     */
    private void setConsigneePhone(Map<String, Object> data, PrintPickupBean mPrintBean) {
        //电话 有手机号就打印手机号，没有就打印电话号码
        String consigneeMobile = mPrintBean.getConsigneeMobile();
        // The mobile number is preferred; the landline is used only when the mobile is empty.
        if (PrintStringUtil.isEmpty(consigneeMobile)) {
            consigneeMobile = mPrintBean.getConsigneeTel();
        }
        if (!PrintStringUtil.isEmpty(consigneeMobile)) {
            // Stars replace digits when TemplateData says the receiver phone must not be shown;
            // isToTw is passed on to the masking.
            if (!TemplateData.isDisplayReceiverPhone(mPrintBean)) {
                consigneeMobile = PrintStringUtil.hidePrintMobileToStar(consigneeMobile, mPrintBean.isToTw());
            }
            data.put("consigneeTel", consigneeMobile);
        }

    }

    /**
     * 收件人公司
     *
     * @param data
     * @param mPrintBean
     */
    private void setConsigneeCompany(Map<String, Object> data, PrintPickupBean mPrintBean) {
        if (data == null || mPrintBean == null) {
            return;
        }
        String consigneeCompany = mPrintBean.getConsigneeCompany();
        if (!PrintStringUtil.isEmpty(consigneeCompany)) {
            // Non-empty names are shortened by TemplateData with a limit of 18.
            consigneeCompany = TemplateData.getCompanyShortName(consigneeCompany, 18);

        }
        // Unlike most setters here, this puts the key even when the company is empty, with the
        // empty or null value as it came from the bean.
        data.put("consigneeCompany", consigneeCompany);
    }


    /**
     * 收件人地址，需要时隐藏详细地址
     *
     * @param mPrintBean
     * @return String
     */
    private String getConsigneeAddrStr(PrintPickupBean mPrintBean, boolean needHideAddr) {
        String consigneeAddr = mPrintBean.getConsigneeAddr(); //获取 收件人区域地址

        // An empty address is returned as it is; hiding only applies to a non-empty one, using the
        // simple address and the province, city and county parts.
        if (!PrintStringUtil.isEmpty(consigneeAddr)) {
            if (needHideAddr) {

                String sConsigneeAddr = mPrintBean.getSimpleConsigneeAddr();

                String consigneeProvince = mPrintBean.getConsigneeProvince();//省直辖市名
                String consigneeCity = mPrintBean.getConsigneeCity();//城市名
                String consigneeCounty = mPrintBean.getConsigneeCounty();//区域名

                consigneeAddr = PrintStringUtil.hideSimpleAddr(consigneeAddr, sConsigneeAddr, consigneeProvince, consigneeCity, consigneeCounty, mPrintBean.isToTw());

            }
        }

        return consigneeAddr;
    }

    /**
     * 寄件方单位  
     *
     * @param data
     * @param mPrintBean
     */
    private void setDeliveryCompany(Map<String, Object> data, PrintPickupBean mPrintBean) {
        if (data == null || mPrintBean == null) {
            return;
        }
        String mDeliveryCompany = mPrintBean.getDeliveryCompany(); //获取寄件方单位
        if (!PrintStringUtil.isEmpty(mDeliveryCompany)) {
            data.put("senderCompany", mDeliveryCompany);
        }
    }

    /**
     * 寄件方地址  
     *
     * @param data
     * @param mPrintBean
     */
    private void setDeliveryAddr(Map<String, Object> data, PrintPickupBean mPrintBean) {
        if (data == null || mPrintBean == null) {
            return;
        }
        String mDeliveryAddr = mPrintBean.getDeliveryAddr();

        //处理保密运单
        boolean isSecret = TemplateData.isSecret(mPrintBean);
        // Secret waybills replace the sender address with the hidden form, built from the same
        // kinds of parts as the consignee address.
        if (isSecret) {

            String sDeliveryAddr = mPrintBean.getSimpleDeliveryAddr();
            String consigneeProvince = mPrintBean.getDeliveryProvince();//省直辖市名
            String consigneeCity = mPrintBean.getDeliveryCity();//城市名
            String consigneeCounty = mPrintBean.getDeliveryCounty();//区域名

            mDeliveryAddr = PrintStringUtil.hideSimpleAddr(mDeliveryAddr, sDeliveryAddr, consigneeProvince, consigneeCity, consigneeCounty, mPrintBean.isToTw());

        }

        if (!PrintStringUtil.isEmpty(mDeliveryAddr)) {
            data.put("senderAddress", mDeliveryAddr);
            // Same 23-character threshold as the consignee address, but the key here is
            // senderAddressFontSize1.
            if (mDeliveryAddr.length() > 23) { //如果超过23个字符， 缩小字号
                data.put("senderAddressFontSize1", "18");
            } else {

                data.put("senderAddressFontSize1", "24");

            }
        }
    }

    //设置物品编号
    private void setWaybillConsignAndNumber(Map<String, Object> data, PrintPickupBean mPrintBean) {
        if (data == null || mPrintBean == null) {
            return;
        }

        String waybillConsign = mPrintBean.getPkgName(); //获取物品名称

        int waybillConsignNumber = 1;
        // The piece count is the sub-waybills plus one for the main waybill: three sub numbers
        // give 4, and none or null gives 1.
        if (mPrintBean.getSubWaybillNos() != null && !mPrintBean.getSubWaybillNos().isEmpty()) {
            waybillConsignNumber = mPrintBean.getSubWaybillNos().size() + 1;
        }

        String sTemp = TemplateFactory.getContext().getString(R.string.print_mail_carrier_text);
        String context = String.format(sTemp, waybillConsign);
        // Five characters per printed line, rounded up: a 12-character text gives 3 lines.
        int n = (int) Math.ceil(context.length() / 5d); //得到打印行数
        // Text over 25 characters is cut to its first 25, so at most five lines print.
        if (n > 5) {
            context = context.substring(0, 25);
            n = 5;
        }

        StringBuilder strWaybillConsignedTag = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Each line sits 30 units below the previous one, starting at y 535: three lines land
            // at 535, 565 and 595.
            int y = 535 + 30 * i;
            if (i > 0) {
                strWaybillConsignedTag.append("\n");
            }
            int pos = i * 5;
            int end = pos + 5;
            // The last line takes only the remaining characters, e.g. characters 10 to 12 of a
            // 12-character text.
            if (end > context.length()) {
                end = context.length();
            }
            // One ZPL field per line at x 135 in font @ size 25; the lines are joined with
            // newlines into a single map value.
            strWaybillConsignedTag.append("^FO135," + y).append("^A@N,25,25^FD").append(context.substring(pos, end)).append("^FS");

        }
        data.put("waybillConsign", strWaybillConsignedTag.toString());
        data.put("waybillConsignNumber", waybillConsignNumber + "");

    }

    //物品数量，无效时默认为1
    private String getPkgNumber(PrintPickupBean mPrintBean) {
        // Returns the bean's value unchanged when it parses to a positive number; a null bean, or
        // a value that is zero, negative or unparsable, gives "1".
        if (mPrintBean != null && PrintNumberParseUtils.parseDouble(mPrintBean.getPkgNumber()) > 0) {
            return mPrintBean.getPkgNumber();
        } else {
            return "1";
        }
    }


    //设置增值服务
    private void setAddValueService(Map<String, Object> data, PrintPickupBean mPrintBean) {
        // Items start at (277, 535), fill downward to y 655, then continue in a second column at x
        // 480.
        data.put("addValueService", getAdditionItemCoordinate(mPrintBean, 277, 535, 655, 480));
    }

    private String getAdditionItemCoordinate(PrintPickupBean printBean, int startX, int startY, int fieldHeight, int extendX) {

        List<String> additionItemTag = TemplateData.getAdditionItemTag(printBean, mIsSignedBack, true);
        // No tags gives an empty string, so the placeholder prints nothing.
        if (additionItemTag == null || additionItemTag.isEmpty()) {
            return "";
        }

        int n = additionItemTag.size();
        StringBuilder additionTag = new StringBuilder();
        // Capped at 14 items, which is exactly what two columns hold: y 535 to 655 in steps of 20
        // fits 7 rows in each.
        final int lineNum = 14;
        if (additionItemTag.size() > lineNum) {
            n = lineNum;
        }

        int j = 0;
        for (int i = 0; i < n; i++) {

            if (i > 0) {
                additionTag.append("\n");
            }

            // j counts rows in the current column; rows are 20 units apart.
            int temY = startY + j * 20;  //取最大高度
            if (temY <= fieldHeight) {
                additionTag.append("^FO" + String.valueOf(startX) + "," + String.valueOf(temY)).append("^A@N,18,18^FD").append(additionItemTag.get(i)).append("^FS");
                j++;
            } else {
                // Overflow of the first column: the 8th item (j 7, y 675) starts the second column
                // at (480, 535) and j resets to 1, so the next item lands at 555.
                if (startX < extendX) {
                    additionTag.append("^FO" + String.valueOf(extendX) + "," + String.valueOf(startY)).append("^A@N,18,18^FD").append(additionItemTag.get(i)).append("^FS");
                    // startX now equals extendX, so a further overflow cannot start a third
                    // column.
                    startX = extendX;
                    j = 1;
                }
            }
        }

        return additionTag.toString();
    }

    //设置物品名称
    private void setProductName(Map<String, Object> data, PrintPickupBean mPrintBean) {
        if (data == null || mPrintBean == null) {
            return;
        }
        String productName;

        // A null or empty product name becomes "", so the length checks below cannot fail.
        if (PrintStringUtil.isEmpty(TemplateData.getProductName(mPrintBean))) {
            productName = "";
        } else {
            productName = TemplateData.getProductName(mPrintBean);
        }

        //控制字体大小
        if (productName.length() <= 4) {

            // Names of up to four characters print at size 24, longer names at 18.
            data.put("productNameFontSize", "24");

        } else {

            data.put("productNameFontSize", "18");

        }

        //大于8个字符换行
        if (productName.length() > 8) {
            // Names over 8 characters are split into two keys: a 10-character name puts its first
            // 7 characters in productName0 and the last 3 in productName1. Names of 8 or fewer go
            // to productName alone, so the template sees different keys in each case.
            data.put("productName0", productName.substring(0, 7));
            data.put("productName1", productName.substring(7));

        } else {
            data.put("productName", productName);
        }

    }

    /**
     * @param data
     * @param needHideAddr
     */
    private void setAccountId(Map<String, Object> data, boolean needHideAddr) {
        // The boolean is the signed-back flag from assemblyCommand; when it is true, no account,
        // time type or account type is written.
        if (data == null || needHideAddr) { //签回单，寄件账号不打印
            return;
        }

        if (mPickupBean == null) {
            return;
        }

        data.put("accountId", TemplateFactory.getAccountId());

        // Task type "P" selects the collection-time label; any other value, including null,
        // selects the mailing-time label.
        if ("P".equals(mPickupBean.getTaskType())) {
            data.put("timeType", TemplateFactory.getContext().getString(R.string.print_collection_time_text));
        } else {
            data.put("timeType", TemplateFactory.getContext().getString(R.string.print_mailing_time_text));
        }

        data.put("accountType", TemplateFactory.getContext().getString(R.string.print_receiver_text));

    }

    //设置物品重量
    private void setPkgWeight(Map<String, Object> data, PrintPickupBean mPrintBean) {
        if (data == null || mPrintBean == null) {
            return;
        }
        BigDecimal bigDecimalWeight = mPrintBean.getPkgWeight();  //获取重量

        // A null weight adds no key; positive weights are formatted by getThreeDoubleToStr, and
        // zero or negative weights print as "0 KG".
        if (bigDecimalWeight != null) {
            double weight = bigDecimalWeight.doubleValue();
            if (weight > 0) {

                data.put("weight", PrintStringUtil.getThreeDoubleToStr(weight) + " KG");

            } else {

                data.put("weight", "0" + " KG");

            }
        }
    }

    /**
     * setCompleteTime() 处理运单完成时间（整个运单的完成时间）
     *
     * @param data
     * @param pickupBean
     */
    protected void setCompleteTime(Map<String, Object> data, PrintPickupBean pickupBean) {
        if (data == null) {
            return;
        }
        try {
            // A missing or non-positive completion time is replaced with the current time and
            // written back into the bean, so later reads of this bean see it.
            if (pickupBean.getCompleteTime() <= 0) {
                pickupBean.setCompleteTime(System.currentTimeMillis());
            }
            // The task type is read from mPickupBean while the time comes from pickupBean; in
            // assemblyCommand both are the same object. The formatted time fills the label's
            // format placeholder.
            String taskType = "P".equals(mPickupBean.getTaskType()) ? String.format(TemplateFactory.getContext().getString(R.string.print_collection_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1)) : String.format(TemplateFactory.getContext().getString(R.string.print_mailing_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
            String time = taskType;
            data.put("now", time);

        } catch (Exception e) {
            // Any failure, including a null bean, is logged and leaves the now key unset instead
            // of aborting the print.
            e.printStackTrace();
            PrinterTempalteLogUtils.e(e);
        }
    }

    /**
     * 动态设置条形码大小
     *
     * @param data
     * @param mPrintBean
     */
    private void setBarCodeSize(Map<String, Object> data, PrintPickupBean mPrintBean) {
        String waybillNo = mPrintBean.getWaybillNo();

        String barcodeSize = "3";
        String barCodeLeft = "165"; //默认大小是3
        // A 15-character waybill number gets narrower bars (2) and starts further right at 225;
        // any other length, or null or empty, keeps 3 and 165.
        if (!PrintStringUtil.isEmpty(waybillNo) && waybillNo.length() == 15) {
            barcodeSize = "2";
            barCodeLeft = "225";
        }
        data.put("barCodeSize", barcodeSize);
        data.put("barCodeLeft", barCodeLeft);
    }

}
