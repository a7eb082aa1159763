/*
 * Builds the text of an international SP label page by filling a map of placeholders and
 * substituting it into the template command lines held by the parent class. assemblyCommand seeds
 * the map from TemplateData with the waybill number and pagination. Each private setter then adds
 * one group of fields: icon images, sender and receiver addresses, contacts, phones, companies,
 * one page of mailing information, remarks, declared value, check marks and barcode settings.
 * Names, phones and addresses are star-masked depending on isGproject and, for phones, on
 * per-field print flags. The constructor's index picks which page of mailing information this
 * instance prints.
 */
package com.elmelix.printer.template.sp;

import android.support.annotation.NonNull;

import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintInterEleBean;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Describe 国际化SP标签
 */
public class SpIntInvoiceTemplate extends SpTemplate {
    /**
     * Zero-based page of mailing information to print; page 0 is drawn from a different start
     * position than later pages.
     */
    private int index;
    private int count;

    /**
     * @param isMomWaybill    是否为母单
     * @param currSonIndex    子单索引
     * @param index           邮寄信息分页索引
     */
    public SpIntInvoiceTemplate(PrintPickupBean printPickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand, int index) {
        super(printPickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
        this.index = index;
    }

    @Override
    protected String assemblyCommand() {
        // The empty last entry makes the joined template end with a newline, e.g. ["A","B",""]
        // joins to "A\nB\n"; it is added to templateCommand itself on each call.
        templateCommand.add("");
        String template = PrintStringUtil.join(templateCommand, "\n");
        TemplateData templateData = new TemplateData();
        templateData.setSonOrMomWaybillNoForFormatInt(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        Map<String, Object> map = templateData.getTemplateMap();
        // Each setter below writes its own keys, none shared with another setter here, so their
        // relative order does not change the result.
        setToImg(map);
        setFromImg(map);

        setCollectAddrs(map, mPickupBean);

        setSendAddrs(map, mPickupBean);
        setMailingInformation(map, mPickupBean);

        setConsigneeCompany(map, mPickupBean);
        setConsigneeContact(map, mPickupBean);
        setConsigneePhone(map, mPickupBean);
        setDeliveryContact(map, mPickupBean);
        setDeliveryPhone(map, mPickupBean);
        setDeliveryCompany(map, mPickupBean);


        setRemarks(map, mPickupBean);

        setDeclaredcurrency(map, mPickupBean);

        setSendlingAndTrade(map, mPickupBean);


        //不同类型的面单展示不同的条码规格
        setBarCodeConfig(map, mPickupBean);


        return PrintStringUtil.formatFromMap(map, template);
    }

    /**
     * Both values follow the same isPrint15DigitWaybill test: true gives width 2 and Radio 1,
     * otherwise width 3 and Radio 2, so a 15-digit number gets the narrower barcode.
     */
    private void setBarCodeConfig(Map<String, Object> map, PrintPickupBean pickupBean) {
        //15位运单号使用较窄的条码
        map.put("sonOrMomBillnumberBarcodeWidth", TemplateData.isPrint15DigitWaybill(pickupBean, mIsMomWaybill, mCurrSonIndex) ? 2 : 3);
        map.put("sonOrMomBillnumberBarcodeRadio", TemplateData.isPrint15DigitWaybill(pickupBean, mIsMomWaybill, mCurrSonIndex) ? 1 : 2);
    }

    /**
     * 发方图标
     */
    private void setFromImg(Map<String, Object> map) {
        if (map != null) {
            // The value is a whole printer image command line, newline included, inserted into the
            // template as is; it differs from the toimg line in its fourth number and its data.
            map.put("fromimg", "EG 8 56 20 295 000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000\n");

        }
    }


    /**
     * 收方图标
     */
    private void setToImg(Map<String, Object> map) {

        if (map != null) {
            // Stored whole in the same way as fromimg, under its own key and start numbers.
            map.put("toimg", "EG 8 56 20 160 000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000\n");
        }
    }


    private void setConsigneeCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // A null map or bean leaves consigneeCompany unset.
        if (map != null && mPickupBean != null) {
            String consigneeCompany = mPickupBean.getConsigneeCompany();
            // An empty or null name is stored unchanged; otherwise getCompanyShortName shortens it
            // with a limit of 18, the same limit the sender company uses.
            map.put("consigneeCompany", PrintStringUtil.isEmpty(consigneeCompany) ? consigneeCompany : TemplateData.getCompanyShortName(consigneeCompany, 18));

        }
    }

    /**
     * No null checks here; assemblyCommand always passes its own map and bean.
     */
    private void setConsigneeContact(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean) {
        String consigneeContact = mPickupBean.getConsigneeContact();
        // An empty contact leaves consigneeName unset rather than storing an empty value.
        if (PrintStringUtil.isEmpty(consigneeContact)) {
            return;
        }
        // Masking depends only on isGproject; print flags play no part for names.
        map.put("consigneeName", TemplateData.isGproject(mPickupBean) ? PrintStringUtil.hidePrintUserNameToStar(consigneeContact, mPickupBean.isToTw()) : consigneeContact);
    }

    private void setConsigneePhone(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean) {
        // The mobile number is tried first, then the landline; if both are empty consigneeTel
        // stays unset.
        String consigneeMobile = mPickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(consigneeMobile)) {
            consigneeMobile = mPickupBean.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(consigneeMobile)) {
            return;
        }
        // The raw number prints only when isGproject is false and printFlag exists with "1" at
        // position 6; a null printFlag or any other value gives the starred form. The sender phone
        // checks position 1 instead.
        String[] printFlag = TemplateData.getPrintFlag(mPickupBean);
        map.put("consigneeTel",
                TemplateData.isGproject(mPickupBean) || printFlag == null || !"1".equals(printFlag[6]) ? PrintStringUtil.hidePrintMobileToStar(consigneeMobile, mPickupBean.isToTw()) : consigneeMobile);
    }

    /**
     * 收方地址
     */
    private void setCollectAddrs(Map<String, Object> map, PrintPickupBean printPickupBean) {
        // The address comes from the parameter while masking reads the mPickupBean field;
        // assemblyCommand passes that field, so both are the same bean.
        String consigneeAddr = printPickupBean.getConsigneeAddr();

        List<String> addressList;
        // The possibly masked address is split by stringToList with the arguments 3 and 28.
        addressList = PrintStringUtil.stringToList(TemplateData.isGproject(mPickupBean) ? PrintStringUtil.hidePrintSecretAddressToStar(consigneeAddr, mPickupBean.isToTw()) : consigneeAddr, 3, 28);//打印地址

        if (printPickupBean.getPrintInterEleBean() != null) {
            //追加国家和邮编
            addressList.add(printPickupBean.getPrintInterEleBean().getReceiverCountry() + "        " + printPickupBean.getAddresseePostCode() + "\n");
        }
        // This call and the one for sendAddrs differ only in the first and last numbers, 185/265
        // here and 320/400 there.
        map.put("collectAddrs", TemplateData.dynamicLoading(addressList, 185, 20, 100, 55, 265));

    }

    private void setDeliveryContact(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean) {
        String deliveryContact = "";

        // For mainland-to-international waybills only the English contact is used, with no
        // fallback to the local one, so an empty English contact leaves senderName unset.
        if (mPickupBean.isMainlandToIntel()) {
            deliveryContact = mPickupBean.getEnglishDeliveryContact();

        } else {
            deliveryContact = mPickupBean.getDeliveryContact();
        }

        if (PrintStringUtil.isEmpty(deliveryContact)) {
            return;
        }


        map.put("senderName", TemplateData.isGproject(mPickupBean) ? PrintStringUtil.hidePrintUserNameToStar(deliveryContact, mPickupBean.isToTw()) : deliveryContact);
    }

    private void setDeliveryPhone(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean) {
        // The sender tries the landline before the mobile, the reverse of the consignee order.
        String deliveryPhone = mPickupBean.getDeliveryTel();
        if (PrintStringUtil.isEmpty(deliveryPhone)) {
            deliveryPhone = mPickupBean.getDeliveryMobile();
        }
        if (PrintStringUtil.isEmpty(deliveryPhone)) {
            return;
        }
        String[] printFlag = TemplateData.getPrintFlag(mPickupBean);
        map.put("senderTel",
                TemplateData.isGproject(mPickupBean) || printFlag == null || !"1".equals(printFlag[1]) ? PrintStringUtil.hidePrintMobileToStar(deliveryPhone, mPickupBean.isToTw()) : deliveryPhone);
    }

    private void setDeliveryCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map != null && mPickupBean != null) {
            String deliveryCompany;
            // The English company wins whenever it is non-empty, without the isMainlandToIntel
            // check the contact and address use.
            if (!PrintStringUtil.isEmpty(mPickupBean.getEnglishDeliveryCompany())) {
                deliveryCompany = mPickupBean.getEnglishDeliveryCompany();
            } else {
                deliveryCompany = mPickupBean.getDeliveryCompany();

            }

            map.put("senderCompany", PrintStringUtil.isEmpty(deliveryCompany) ? deliveryCompany : TemplateData.getCompanyShortName(deliveryCompany, 18));

        }

    }


    /**
     * 发方地址
     */
    private void setSendAddrs(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Precedence is shipperAddressEn if non-empty, else the English address for
        // mainland-to-international waybills, else the plain delivery address.
        String deliveryAddr = "";
        if (mPickupBean.isMainlandToIntel()) {
            deliveryAddr = mPickupBean.getEnglishDeliveryAddr();
        }

        if (PrintStringUtil.isEmpty(deliveryAddr)) {
            deliveryAddr = mPickupBean.getDeliveryAddr();
        }


        //有英文发件地址时优先使用
        if (mPickupBean.getPrintInterEleBean() != null) {
            if (!PrintStringUtil.isEmpty(mPickupBean.getPrintInterEleBean().getShipperAddressEn())) {
                deliveryAddr = mPickupBean.getPrintInterEleBean().getShipperAddressEn();
            }
        }
        List<String> addressList;

        addressList = PrintStringUtil.stringToList(TemplateData.isGproject(mPickupBean) ? PrintStringUtil.hidePrintSecretAddressToStar(deliveryAddr, mPickupBean.isToTw()) : deliveryAddr, 3, 28);//打印地址

        if (mPickupBean.getPrintInterEleBean() != null) {
            //追加国家和邮编
            addressList.add(mPickupBean.getPrintInterEleBean().getSenderCountry() + "        " + mPickupBean.getPrintInterEleBean().getSenderZipCode() + "\n");
        }
        map.put("sendAddrs", TemplateData.dynamicLoading(addressList, 320, 20, 100, 55, 400));

    }


    /**
     * 邮寄信息
     */
    private void setMailingInformation(Map<String, Object> map, PrintPickupBean mPickupBean) {
        List<List<String>> information = new ArrayList<>();
        // Either source returns pages, each a list of lines; mainland-to-international and IBS
        // waybills use getInterInformation.
        if (mPickupBean.isMainlandToIntel() || mPickupBean.isIBS()) {
            information = TemplateData.getInterInformation(mPickupBean);
        } else {
            information = TemplateData.getMailingInformation(mPickupBean);
        }
        if (information == null || information.isEmpty()) {
            return;
        }

        // index must be below the number of pages, or get throws IndexOutOfBoundsException; page 0
        // starts at 605, later pages at 65.
        if (index == 0) {
            map.put("mailingInformation", TemplateData.dynamicLoading(information.get(index), 605, 20, 10, 55, 745));
        } else {
            map.put("mailingInformation", TemplateData.dynamicLoading(information.get(index), 65, 20, 10, 55, 745));
        }
    }


    /**
     * 备注
     */

    private void setRemarks(Map<String, Object> map, PrintPickupBean printPickupBean) {
        // With no business remark the resource text is still formatted, with an empty string in
        // its slot.
        String remarks = "";
        if (printPickupBean.getPrintInterEleBean() != null) {
            if (!PrintStringUtil.isEmpty(printPickupBean.getPrintInterEleBean().getBussinessRemark())) {
                remarks = printPickupBean.getPrintInterEleBean().getBussinessRemark();
            }
        }
        // The string resource from TemplateFactory's context is the format, and the remark is its
        // argument.
        String string = String.format(TemplateFactory.getContext().getString(R.string.print_remarks_int), remarks);
        map.put("remarks", string);
    }


    /**
     * 申报货币及申报价值
     */

    private void setDeclaredcurrency(Map<String, Object> map, PrintPickupBean printPickupBean) {
        // Both default to "", so declaredcurrency and declaredvalue are always set even when no
        // data is found.
        String currencyText = "";
        String valueText = "";
        // Mainland-to-international waybills take value and currency from the bean; others take
        // both from PrintInterEleBean when it exists.
        if (printPickupBean.isMainlandToIntel()) {
            if (!PrintStringUtil.isEmpty(printPickupBean.getHmtDeclareValue() + "")) {
                valueText = printPickupBean.getHmtDeclareValue() + "";
            }
            if (!PrintStringUtil.isEmpty(printPickupBean.getDeclareCurrency())) {
                currencyText = printPickupBean.getDeclareCurrency();
            }
        } else {
            if (printPickupBean.getPrintInterEleBean() != null) {
                if (!PrintStringUtil.isEmpty(printPickupBean.getPrintInterEleBean().getDeclaredcurrency())) {
                    currencyText = printPickupBean.getPrintInterEleBean().getDeclaredcurrency();
                }
                if (!PrintStringUtil.isEmpty(printPickupBean.getPrintInterEleBean().getDeclaredValue())) {
                    valueText = printPickupBean.getPrintInterEleBean().getDeclaredValue();
                }
            }
        }


        map.put("declaredcurrency", currencyText);
        map.put("declaredvalue", valueText);
    }

    /**
     * 发单原因 √  贸易条件√
     */
    private void setSendlingAndTrade(Map<String, Object> map, PrintPickupBean printPickupBean) {
        PrintInterEleBean printInterEleBean = printPickupBean.getPrintInterEleBean();
        // Without PrintInterEleBean no marks are built and checkmark stays unset.
        if (printInterEleBean == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        String tradeCondtion = printInterEleBean.getTradeCondtion();

        //文字加粗

        sb.append("SETBOLD 1\n");
        // Trade terms match case-insensitively, e.g. "fob" puts a mark at 323,455; the three
        // options share y 455 at x 228, 323 and 418.
        if ("CIF".equalsIgnoreCase(tradeCondtion)) {
            sb.append(getCheckMark("228", "455"));
        } else if ("FOB".equalsIgnoreCase(tradeCondtion)) {
            sb.append(getCheckMark("323", "455"));
        } else if ("CF".equalsIgnoreCase(tradeCondtion)) {
            sb.append(getCheckMark("418", "455"));
        }


        String senderReason = printInterEleBean.getSenderReason();
        // Sender reason "1" marks 15,435 and "2" marks 15,455; any other value adds no mark.
        if ("1".equals(senderReason)) {

            sb.append(getCheckMark("15", "435"));
        } else if ("2".equals(senderReason)) {
            sb.append(getCheckMark("15", "455"));
        }
        sb.append("SETBOLD 0\n");

        // The two SETBOLD lines are always in the builder, so this check always passes and
        // checkmark is set even with no marks.
        if (!PrintStringUtil.isEmpty(sb.toString())) {
            map.put("checkmark", sb.toString());
        }

    }

    /**
     * Returns one TEXT command line that prints a check mark at the given x and y.
     */
    private String getCheckMark(String x, String y) {
        return "TEXT 55 0 " + x + " " + y + " √\n";
    }


}
