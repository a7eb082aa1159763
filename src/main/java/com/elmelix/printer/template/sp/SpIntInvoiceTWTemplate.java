/*
 * Builds the printer command text for one page of an international waybill. The template lines
 * held in templateCommand are joined with newlines, and a placeholder map is filled from
 * TemplateData and the pickup bean. The map's values are then substituted into the joined
 * template. assemblyCommand drives the whole flow, and each private setter writes one or a few
 * keys into that shared map. The constructor's index picks which group of mailing-information
 * lines goes on this page, and where that group starts.
 */
package com.elmelix.printer.template.sp;

import android.support.annotation.NonNull;

import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintInterEleBean;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.List;
import java.util.Map;

public class SpIntInvoiceTWTemplate extends SpTemplate {

    /**
     * index is set only by the constructor; setMailingInformation reads it to choose a group and
     * its first dynamicLoading value.
     */
    private int index, count;

    public SpIntInvoiceTWTemplate(PrintPickupBean pickupBean, boolean isMomWaybill,
                                  boolean isSignedBack, int currSonIndex,
                                  List<String> templateCommand, int index) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
        this.index = index;
    }

    @Override
    protected String assemblyCommand() {
        // The list is changed in place, so each call appends one more empty element. That element
        // leaves a trailing separator after the last real command once the list is joined.
        templateCommand.add("");
        String template = PrintStringUtil.join(templateCommand, "\n");

        TemplateData data = new TemplateData();
        // Waybill number and pagination come from TemplateData first, and the setters below only
        // add their own keys to the map it returns.
        data.setSonOrMomWaybillNoForFormatInt(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        data.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        Map<String, Object> map = data.getTemplateMap();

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
        setBarCodeConfig(map, mPickupBean);

        // Placeholders are resolved only after every setter has run, so a key added later in this
        // method would still be used.
        return PrintStringUtil.formatFromMap(map, template);
    }

    private void setBarCodeConfig(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Barcode settings follow the waybill length. A 15-digit number gives width 2 and ratio 1,
        // and any other number gives width 3 and ratio 2.
        boolean isPrint15Digit = TemplateData.isPrint15DigitWaybill(pickupBean, mIsMomWaybill, mCurrSonIndex);
        map.put("sonOrMomBillnumberBarcodeWidth",  isPrint15Digit ? 2 : 3);
        map.put("sonOrMomBillnumberBarcodeRadio",  isPrint15Digit ? 1 : 2);
    }
    private void setToImg(Map<String, Object> map) {
        // A fixed graphics command with its hex payload, stored under "toimg"; nothing in it
        // depends on the bean.
        if (map != null) {
            map.put("toimg",
                    "EG 8 56 20 160 "+
                    "000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000\n");
        }
    }

    private void setFromImg(Map<String, Object> map) {
        if (map != null) {
            // Same form as toimg but with a different payload and position, stored under
            // "fromimg".
            map.put("fromimg",
                    "EG 8 56 20 295 "+
                        "000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000\n");
        }
    }


    private void setConsigneeCompany(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map != null && printPickupBean != null) {
            String recipientCompany = printPickupBean.getConsigneeCompany();
            // A non-empty name is shortened through getCompanyShortName with limit 18. A null or
            // empty value is stored exactly as it came.
            map.put("consigneeCompany", !PrintStringUtil.isEmpty(recipientCompany)
                    ? TemplateData.getCompanyShortName(recipientCompany, 18) : recipientCompany);
        }
    }

    private void setConsigneeContact(@NonNull Map<String, Object> map, @NonNull PrintPickupBean bean) {
        String contact = bean.getConsigneeContact();
        // An empty contact leaves "consigneeName" unset. Otherwise the name is masked with stars
        // only for G-project waybills.
        if (!PrintStringUtil.isEmpty(contact)) {
            boolean isGproject = TemplateData.isGproject(bean);
            map.put("consigneeName"
                    , isGproject ? PrintStringUtil.hidePrintUserNameToStar(contact, bean.isToTw()) : contact);
        }
    }

    private void setConsigneePhone(@NonNull Map<String, Object> map, @NonNull PrintPickupBean bean) {
        // The mobile number is preferred, and the landline is used only when the mobile is empty.
        // If both are empty, the key is never written.
        String phone = bean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(phone)) {
            phone = bean.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(phone)) {
            return;
        }

        String[] printFlag = TemplateData.getPrintFlag(bean);
        boolean isGproject = TemplateData.isGproject(bean);
        // The number prints unmasked only when the waybill is not G-project and print flag 6
        // equals "1"; every other case is masked. A non-null flag array therefore needs at least
        // seven entries.
        map.put("consigneeTel"
                , !isGproject && printFlag != null && "1".equals(printFlag[6]) ? phone
                        : PrintStringUtil.hidePrintMobileToStar(phone, bean.isToTw()));
    }

    /** 收件地址 */
    private void setCollectAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        String address = pickupBean.getConsigneeAddr();
        // In G-project waybills the address is masked before it is split, so the stars also count
        // toward the line lengths.
        address = TemplateData.isGproject(mPickupBean) ? PrintStringUtil.hidePrintSecretAddressToStar(address, mPickupBean.isToTw()) : address;
        // The list must accept add, because the country and zip line is appended to it below.
        List<String> addressList = PrintStringUtil.stringToList(address, 3, 28);

        if (pickupBean.getPrintInterEleBean() != null) {
            // Eight spaces separate the receiver country from the zip code. The added line ends in
            // its own newline, unlike the split address lines.
            addressList.add(pickupBean.getPrintInterEleBean().getReceiverCountry() + "        "
                    + pickupBean.getPrintInterEleBean().getReceiverZipCode() + "\n");
        }

        // The receiver block uses 185 and 265 where the sender block uses 320 and 400; the other
        // three arguments are the same in both.
        map.put("collectAddrs", TemplateData.dynamicLoading(
                addressList,      //文字列表:内容
                185,
                20,
                100,
                55,
                265)
        );
    }

    private void setDeliveryContact(@NonNull Map<String, Object> map, @NonNull PrintPickupBean bean) {
        // Works like the consignee contact but writes "senderName".
        String contact = bean.getDeliveryContact();
        if (!PrintStringUtil.isEmpty(contact)) {
            boolean isGproject = TemplateData.isGproject(bean);
            map.put("senderName"
                    , isGproject ? PrintStringUtil.hidePrintUserNameToStar(contact, bean.isToTw()) : contact);
        }
    }

    private void setDeliveryPhone(@NonNull Map<String, Object> map, @NonNull PrintPickupBean bean) {
        // The order here is the reverse of the consignee's: the landline is tried first, then the
        // mobile.
        String phone = bean.getDeliveryTel();
        if (PrintStringUtil.isEmpty(phone)) {
            phone = bean.getDeliveryMobile();
        }
        if (PrintStringUtil.isEmpty(phone)) {
            return;
        }

        String[] printFlag = TemplateData.getPrintFlag(bean);
        boolean isGproject = TemplateData.isGproject(bean);
        // The unmask decision reads print flag 1 here, not flag 6 as on the consignee side.
        map.put("senderTel"
                , !isGproject && printFlag != null && "1".equals(printFlag[1]) ? phone
                        : PrintStringUtil.hidePrintMobileToStar(phone, bean.isToTw()));
    }

    private void setDeliveryCompany(Map<String, Object> map, PrintPickupBean printPickupBean) {
        if (map != null && printPickupBean != null) {
            String deliveryCompany =  printPickupBean.getDeliveryCompany();
            // Shortened with the same limit of 18 as the consignee company, under "senderCompany".
            map.put("senderCompany", !PrintStringUtil.isEmpty(deliveryCompany)
                    ? TemplateData.getCompanyShortName(deliveryCompany, 18) : deliveryCompany);
        }
    }

    /** 寄件地址 */
    private void setSendAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        String address = pickupBean.getDeliveryAddr();
        // A non-empty English shipper address replaces the local delivery address. For example,
        // "Room 5, Lane 2" would be used instead of the bean's delivery address.
        if (pickupBean.getPrintInterEleBean() != null && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getShipperAddressEn())) {
            address = pickupBean.getPrintInterEleBean().getShipperAddressEn();
        }
        address = TemplateData.isGproject(mPickupBean) ? PrintStringUtil.hidePrintSecretAddressToStar(address, mPickupBean.isToTw()) : address;
        List<String> addressList = PrintStringUtil.stringToList(address, 3, 28);

        if (pickupBean.getPrintInterEleBean() != null) {
            addressList.add(pickupBean.getPrintInterEleBean().getSenderCountry() + "        "
                    + pickupBean.getPrintInterEleBean().getSenderZipCode() + "\n");
        }
        // Same layout rules as the receiver address, but drawn lower with 320 and 400.
        map.put("sendAddrs", TemplateData.dynamicLoading(
                addressList,      //文字列表:内容
                320,
                20,
                100,
                55,
                400)
        );
    }

    /** 邮寄信息，按页序号取对应的一组 */
    private void setMailingInformation(Map<String, Object> map, PrintPickupBean pickupBean) {
        List<List<String>> mailingInTWformation = TemplateData.getMailingInTWformation(pickupBean);
        // A null or empty list leaves "mailingInformation" unset. Otherwise index must be less
        // than the number of groups.
        if (mailingInTWformation != null && !mailingInTWformation.isEmpty()) {
            // The first page starts its group at 585, and every later page starts at 65; the
            // remaining arguments are the same.
            if (index == 0) {
                map.put("mailingInformation", TemplateData.dynamicLoading(
                        mailingInTWformation.get(index),      //文字列表:内容
                        585,
                        20,
                        10,
                        55,
                        745)
                );
            } else {
                map.put("mailingInformation", TemplateData.dynamicLoading(
                        mailingInTWformation.get(index),      //文字列表:内容
                        65,
                        20,
                        10,
                        55,
                        745)
                );
            }
        }
    }

    /** 备注 */
    private void setRemarks(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Starts as an empty string, so the format always gets an argument and the label still
        // prints when there is no business remark.
        String remarks = "";
        if (pickupBean.getPrintInterEleBean() != null && !PrintStringUtil.isEmpty(pickupBean.getPrintInterEleBean().getBussinessRemark())) {
            remarks = pickupBean.getPrintInterEleBean().getBussinessRemark();
        }
        // Needs TemplateFactory's context to be available, because the label pattern comes from
        // the string resource print_remarks_int.
        map.put("remarks", String.format(TemplateFactory.getContext().getString(R.string.print_remarks_int), remarks));
    }

    /** 申报币种、申报价值 */
    private void setDeclaredcurrency(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Both values are copied as they are, with no empty check, so a null from the bean goes
        // into the map as null.
        map.put("declaredcurrency", pickupBean.getDeclareCurrency());
        map.put("declaredvalue", pickupBean.getHmtDeclareValue());
    }

    /** 贸易条件 */
    private void setSendlingAndTrade(Map<String, Object> map, PrintPickupBean pickupBean) {
        PrintInterEleBean printInterEleBean = pickupBean.getPrintInterEleBean();
        // Without international data the "trade" key stays unset.
        if (printInterEleBean == null) {
            return;
        }

        StringBuilder mTradeCon = new StringBuilder();
        String type = printInterEleBean.getTradeCondtion();
        // Only CIF, FOB and CF are accepted, in any letter case, and each is written upper-case.
        // For example, "fob" becomes "FOB" and "DDP" adds nothing.
        if ("CIF".equalsIgnoreCase(type)) {
            mTradeCon.append("CIF");
        } else if ("FOB".equalsIgnoreCase(type)) {
            mTradeCon.append("FOB");
        } else if ("CF".equalsIgnoreCase(type)) {
            mTradeCon.append("CF");
        }

        // The key is written only when one of the three terms matched.
        if (!PrintStringUtil.isEmpty(mTradeCon.toString())) {
            map.put("trade", mTradeCon.toString());
        }
    }

    private String getCheckMark(String x, String y) {
        // Builds one text command line with a check mark at the given position. For example, x
        // "100" and y "200" give "TEXT 55 0 100 200 √\n".
        return "TEXT 55 0 " + x + " " + y + " √\n";
    }
}
