/*
 * Builds the printer command text for one international waybill label page by filling a
 * key-to-value map from the pickup bean and then laying out the page. assemblyCommand creates a
 * TemplateData, lets it seed the map with account, time and pagination entries, and then runs each
 * setter in turn. Each setter reads bean fields, applies fallbacks, wrapping and truncation, and
 * stores text or preformatted layout fragments under fixed keys. setData runs last: it assembles
 * drawing commands that reference those keys by name, resolves them against the map, and stores
 * the result under "data". The joined template lines are then resolved against the same map, so a
 * key written by no setter leaves its reference unresolved in the output.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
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
 * All work happens in assemblyCommand. Every other method is a helper that writes one or more map
 * entries, and most of them also read the inherited flags mIsMomWaybill and mCurrSonIndex to
 * choose between the mother-waybill and son-waybill layouts.
 */
public class SpIntMainUniteSecondTemplate extends SpTemplate {

    /**
     * Only forwards to SpTemplate; the m-prefixed fields used throughout this class (mPickupBean,
     * mIsMomWaybill, mIsSignedBack, mCurrSonIndex) and templateCommand are not declared here and
     * are read from the superclass after this call.
     */
    public SpIntMainUniteSecondTemplate(PrintPickupBean bean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(bean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // Adding an empty element to templateCommand makes the newline join end with a trailing
        // newline. The list itself is changed, so each call to this method appends one more empty
        // entry.
        templateCommand.add("");
        String commandSrc = PrintStringUtil.join(templateCommand, "\n");
        // TemplateData owns the map returned by getTemplateMap; the pagination entry that setData
        // prints as "Parcel ..." is written here by setPagination, not by any setter in this
        // class.
        TemplateData templateData = new TemplateData();
        templateData.setAccountId(mIsSignedBack);
        templateData.setIntCompleteTime(mPickupBean);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        final Map<String, Object> map = templateData.getTemplateMap();

        // The setters only add or overwrite keys, so their order matters in one place:
        // setPaymentMethodAndCharge rewrites freight, total and value-added entries when the
        // receiver pays. setData must run after all of them because it reads their keys.
        setWaybillConsign(map, mPickupBean);
        setCountryCode(map, mPickupBean);
        setMomWaybillNoCode(map, mPickupBean);
        setSonWaybillNoCode(map, mPickupBean);
        setEnProductName(map,mPickupBean);
        setReceiverNameAndTel(map, mPickupBean);
        setReceiverAddrs(map, mPickupBean);
        setSenderCompany(map, mPickupBean);
        setSenderName(map, mPickupBean);
        setSenderTel(map, mPickupBean);
        setSenderNameAndTel(map, mPickupBean);
        setSenderAddressMom(map, mPickupBean);
        setSenderAddressSon(map, mPickupBean);
        setActualWeight(map, mPickupBean);
        setChargeableWeight(map, mPickupBean);
        setCOD(map, mPickupBean);
        setDDP(map, mPickupBean);
        setEntrustedDescription(map, mPickupBean);
        setPaymentMethodAndCharge(map, mPickupBean);
        setDeclaredValue(map, mPickupBean);
        setRemark(map, mPickupBean);

        /**
         * 最后处理map
         */
        setData(map);

        // Second substitution pass: setData has already resolved its own references and stored the
        // finished block under "data", so this pass fills the outer template lines, including that
        // block, from the same map.
        return PrintStringUtil.formatFromMap(map, commandSrc);
    }

    /**
     * 处理开始标签和最后结束标签
     */
    private void setData(Map<String, Object> map) {
        // Appends commands in drawing order: header, outer box, waybill numbers, sender or barcode
        // block, QR code, then the lower grid of payment, weight, value, freight, services,
        // description, total and remark cells. The y values of the lower grid must stay in step
        // with the start rows that the setters pass to dynamicLoading.
        StringBuilder data = new StringBuilder();
        // The two size arguments bound every coordinate used below: x never goes past 576 and y
        // stays under 800, with the outer box ending at 770.
        data.append(SpTemplateUtil.start("800", "576"));
        // The alignment calls set the mode for the text that follows them, which is why left() is
        // restored before the body; the body x values are measured from the left edge.
        data.append(SpTemplateUtil.right());
        data.append(SpTemplateUtil.text("24", "0", 0, 0, "Tel:" + PrintStringUtil.getFormat("CountryHotline")));
        data.append(SpTemplateUtil.center());
        data.append(SpTemplateUtil.text("24", "0", 0, 10, PrintStringUtil.getFormat("count")));
        data.append(SpTemplateUtil.right());
        // "now" is not written by any setter in this class, so it must come from the TemplateData
        // seeding, presumably from setIntCompleteTime.
        data.append(SpTemplateUtil.text("55", "0", 0, 35, PrintStringUtil.getFormat("now")));
        data.append(SpTemplateUtil.left());

        //矩形
        data.append(SpTemplateUtil.box(0, 55, 574, 770, "1"));
        //Parcel 1/1
        data.append(SpTemplateUtil.text("24", "0", 20, 75, "Parcel " + PrintStringUtil.getFormat("pagination")));
        //主单号
        data.append(SpTemplateUtil.text("24", "0", 150, !mIsMomWaybill ? 75 + 15 : 75, PrintStringUtil.getFormat("momBillnumberFormat")));
        // A son label prints two numbers in the top strip. The mother number moves 15 points down
        // to y 90 and the son number sits above it at y 65, while a mother label prints only its
        // own number at y 75.
        if (!mIsMomWaybill) {
            //子单号
            data.append(SpTemplateUtil.text("24", "0", 150, 65, PrintStringUtil.getFormat("sonOrMomBillnumberFormat")));
        }
        //线
        data.append(SpTemplateUtil.line(0, 115, 576, 115, "1"));
        // The same horizontal rule is drawn five times along y 115, with the start x stepped from
        // 0 to 4. This pattern repeats for every full-width divider below.
        data.append(SpTemplateUtil.line(1, 115, 576, 115, "1"));
        data.append(SpTemplateUtil.line(2, 115, 576, 115, "1"));
        data.append(SpTemplateUtil.line(3, 115, 576, 115, "1"));
        data.append(SpTemplateUtil.line(4, 115, 576, 115, "1"));

        // Mother labels show the icon bitmap, company, contact and address in the band under the
        // top strip. Son labels use the same band for a barcode of the mother waybill number
        // instead.
        if (mIsMomWaybill) {
            // 图标
            data.append(SpTemplateUtil.img("8", "56", 10, 125, "000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));
            //name
            data.append(SpTemplateUtil.text("55", "0", 80, 125, PrintStringUtil.getFormat("senderCompany")));
            //name && Tel
            data.append(SpTemplateUtil.text("55", "0", 80, 155, PrintStringUtil.getFormat("sendNameAndTel")));

            //地址
            data.append(PrintStringUtil.getFormat("senderAddrsMom"));
        } else {
            //monWaybillNoBarCode
            if (!PrintStringUtil.isEmpty(mPickupBean.getWaybillNo()) && mPickupBean.getWaybillNo().length() == 15) {
                // For a 15-character mother number, the third barcode argument is "1" and the
                // readable number uses font "55". Any other non-empty length takes the else branch
                // with "2" and font "24". An empty number also falls to the else branch, but then
                // monWaybillNoBarCode was never set by setMomWaybillNoCode.
                data.append(SpTemplateUtil.barcode("B", "128", "1", "1", "85", 20, 145, PrintStringUtil.getFormat("monWaybillNoBarCode")));
                data.append(SpTemplateUtil.text("55", "0", 20, 255, PrintStringUtil.getFormat("momBillnumberFormat")));
            } else {
                data.append(SpTemplateUtil.barcode("B", "128", "2", "1", "85", 20, 145, PrintStringUtil.getFormat("monWaybillNoBarCode")));
                data.append(SpTemplateUtil.text("24", "0", 20, 255, PrintStringUtil.getFormat("momBillnumberFormat")));
            }
        }

        //线
        data.append(SpTemplateUtil.line(360, 115, 360, 325, "1"));

        //qr
        data.append(TemplateData.getQRContentForSp(mPickupBean, "365", String.valueOf(120), mIsMomWaybill, mCurrSonIndex) + "\n");

        //线
        data.append(SpTemplateUtil.line(0, 325, 576, 325, "1"));
        // The full-width rule at y 325 closes the band that holds the sender block or barcode and
        // the QR code, which sits right of the vertical line at x 360.
        data.append(SpTemplateUtil.line(1, 325, 576, 325, "1"));
        data.append(SpTemplateUtil.line(2, 325, 576, 325, "1"));
        data.append(SpTemplateUtil.line(3, 325, 576, 325, "1"));
        data.append(SpTemplateUtil.line(4, 325, 576, 325, "1"));

        // Mother layout grid: vertical divider at x 288 from y 325 down to the box bottom, with
        // full-width rules at 425, 505 and 675. The son branch repeats the same cells 30 to 70
        // points lower to make room for its sender block.
        if (mIsMomWaybill) {
            data.append(SpTemplateUtil.line(288, 325, 288, 770, "1"));

            // Payment:
            data.append(SpTemplateUtil.text("24", "0", 10, 335, "Payment 付款方式:"));
            data.append(SpTemplateUtil.text("24", "0", 10, 370, PrintStringUtil.getFormat("paymentType")));

            // The COD title, fee and box are drawn only when isNeedPrintCOD holds, the same test
            // setCOD uses before writing CODTitle and CODFee.
            if (TemplateData.isNeedPrintCOD(mPickupBean)) {
                // The box spans x 288 to 362 and y 330 to 375, framing the doubled "COD" title.
                // zoom and bold are reset right after the title so the fee and all later text
                // print at normal size.
                data.append(SpTemplateUtil.box(288, 330, 362, 330 + 45, "1"));
                data.append(SpTemplateUtil.zoom("2"));
                data.append(SpTemplateUtil.setBold("1"));
                data.append(SpTemplateUtil.text("24", "0", 291, 330, PrintStringUtil.getFormat("CODTitle")));
                data.append(SpTemplateUtil.setBold("0"));
                data.append(SpTemplateUtil.zoom("1"));

                data.append(SpTemplateUtil.text("24", "0", 400, 330 + 10, PrintStringUtil.getFormat("CODFee")));
            }


            // line
            data.append(SpTemplateUtil.line(288, 380, 576, 380, "1"));
            // A short rule across the right half only, at y 380, separates the COD cell from the
            // DDP/DDU cell beneath it.
            data.append(SpTemplateUtil.line(289, 380, 576, 380, "1"));
            data.append(SpTemplateUtil.line(290, 380, 576, 380, "1"));
            data.append(SpTemplateUtil.line(291, 380, 576, 380, "1"));
            data.append(SpTemplateUtil.line(292, 380, 576, 380, "1"));
            // DDP
            data.append(SpTemplateUtil.text("24", "0", 300, 390, PrintStringUtil.getFormat("DDPTitle")));

            //line
            data.append(SpTemplateUtil.line(0, 425, 576, 425, "1"));
            // This rule at y 425 closes the payment row. The weight and declared-value texts start
            // 10 points under it.
            data.append(SpTemplateUtil.line(1, 425, 576, 425, "1"));
            data.append(SpTemplateUtil.line(2, 425, 576, 425, "1"));
            data.append(SpTemplateUtil.line(3, 425, 576, 425, "1"));
            data.append(SpTemplateUtil.line(4, 425, 576, 425, "1"));

            //ACT WT 实重
            data.append(SpTemplateUtil.text("24", "0", 10, 435, "ACT WT 实重:" + PrintStringUtil.getFormat("actualWeight")));

            //CHG WT 计费重
            data.append(SpTemplateUtil.text("24", "0", 10, 465, "CHG WT 计费重:" + PrintStringUtil.getFormat("chargeableWeight")));

            //Declared Value 申报价值
            data.append(SpTemplateUtil.text("24", "0", 295, 435, "Declared Value 申报价值:"));
            data.append(SpTemplateUtil.text("24", "0", 300, 465, PrintStringUtil.getFormat("declaredValue")));


            // This rule at y 505 closes the weight and value row. The freight, VAS and description
            // cells below all share the band down to y 675.
            data.append(SpTemplateUtil.line(0, 505, 576, 505, "1"));
            data.append(SpTemplateUtil.line(1, 505, 576, 505, "1"));
            data.append(SpTemplateUtil.line(2, 505, 576, 505, "1"));
            data.append(SpTemplateUtil.line(3, 505, 576, 505, "1"));
            data.append(SpTemplateUtil.line(4, 505, 576, 505, "1"));

            // 运费 :
            data.append(SpTemplateUtil.text("24", "0", 10, 515, "Freight 运费:" + PrintStringUtil.getFormat("freightCharge")));

            // 增值服务 :
            data.append(SpTemplateUtil.text("24", "0", 10, 550, "VAS 增值服务:"));
            // valueAddedService already holds positioned text commands built by dynamicLoading in
            // setValueAddedServices, starting at y 585 under the label drawn at y 550.
            data.append(PrintStringUtil.getFormat("valueAddedService") + "\n");

            //description
            data.append(SpTemplateUtil.text("24", "0", 300, 515, "Description 托寄物:"));
            // Like the service list, entrustedDescription holds prebuilt commands;
            // setEntrustedDescription starts them at y 550 for mother labels, under this label at
            // y 515.
            data.append(PrintStringUtil.getFormat("entrustedDescription"));

            data.append(SpTemplateUtil.line(0, 675, 576, 675, "1"));
            data.append(SpTemplateUtil.line(1, 675, 576, 675, "1"));
            data.append(SpTemplateUtil.line(2, 675, 576, 675, "1"));
            data.append(SpTemplateUtil.line(3, 675, 576, 675, "1"));
            data.append(SpTemplateUtil.line(4, 675, 576, 675, "1"));

            //TTL Charge 费用合计
            data.append(SpTemplateUtil.text("24", "0", 10, 685, "TTL Charge 费用合计:"));
            // totalPrice is "0" or an amount with currency, written by setTotalCharge. When the
            // receiver pays, that amount is in the destination currency.
            data.append(SpTemplateUtil.text("24", "0", 10, 715, PrintStringUtil.getFormat("totalPrice")));

            //Remark 备注
            data.append(SpTemplateUtil.text("24", "0", 300, 685, "Remark 备注:"));
            // remark holds commands starting at y 713 for mother labels, below the label at 685.
            // setRemark always writes this key, even when there is no remark.
            data.append(PrintStringUtil.getFormat("remark"));
        } else {
            //图标
            data.append(SpTemplateUtil.img("8", "56", 5, 330, "000003ffc000000000001ffff80000000000fe007f0000000003f0000fc000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e00600000000000060067fe000000000600e7fc000000000700c600000000000300c6004c3e0de38300c600fc7f0fffc300c7fcfcf78f7ce300c7fce0c18c38e300c700e1c1cc386300c600e1c1cc386300c600e1c1cc386300c600e0c1cc386300c600e0e38c386300e600e07f8c3867006600e03e0c38660060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));
            //name
            data.append(SpTemplateUtil.text("55", "0", 75, 330, PrintStringUtil.getFormat("senderCompany") + "  " + PrintStringUtil.getFormat("senderName") + "  " + PrintStringUtil.getFormat("senderTel")));
            //地址
            data.append(PrintStringUtil.getFormat("senderAddrsSon"));

            //line
            data.append(SpTemplateUtil.line(0, 395, 576, 395, "1"));
            data.append(SpTemplateUtil.line(1, 395, 576, 395, "1"));
            data.append(SpTemplateUtil.line(2, 395, 576, 395, "1"));
            data.append(SpTemplateUtil.line(3, 395, 576, 395, "1"));
            data.append(SpTemplateUtil.line(4, 395, 576, 395, "1"));

            //vetical line
            data.append(SpTemplateUtil.line(288, 395, 288, 770, "1"));

            // Payment:
            data.append(SpTemplateUtil.text("24", "0", 10, 405, "Payment 付款方式:"));
            data.append(SpTemplateUtil.text("24", "0", 10, 440, PrintStringUtil.getFormat("paymentType")));
            if (TemplateData.isNeedPrintCOD(mPickupBean)) {
                // The son COD box spans y 395 to 440, directly under the rule at 395, because the
                // son payment row starts 70 points lower than the mother one.
                data.append(SpTemplateUtil.box(288, 395, 362, 440, "1"));
                data.append(SpTemplateUtil.zoom("2"));
                data.append(SpTemplateUtil.setBold("1"));
                data.append(SpTemplateUtil.text("24", "0", 291, 395, PrintStringUtil.getFormat("CODTitle")));
                data.append(SpTemplateUtil.setBold("0"));
                data.append(SpTemplateUtil.zoom("1"));

                // The fee sits at y 408 so that it lines up with the enlarged title inside the
                // box.
                data.append(SpTemplateUtil.text("24", "0", 400, 408, PrintStringUtil.getFormat("CODFee")));
            }
            //line
            data.append(SpTemplateUtil.line(288, 440, 576, 440, "1"));
            data.append(SpTemplateUtil.line(289, 440, 576, 440, "1"));
            data.append(SpTemplateUtil.line(290, 440, 576, 440, "1"));
            data.append(SpTemplateUtil.line(291, 440, 576, 440, "1"));
            data.append(SpTemplateUtil.line(292, 440, 576, 440, "1"));
            // DDP
            data.append(SpTemplateUtil.text("24", "0", 300, 447, PrintStringUtil.getFormat("DDPTitle")));


            //line
            data.append(SpTemplateUtil.line(0, 475, 576, 475, "1"));
            // Son rules fall at 475, 545 and 705, against 425, 505 and 675 on mother labels. The
            // offsets shrink from 50 to 30 going down the page.
            data.append(SpTemplateUtil.line(1, 475, 576, 475, "1"));
            data.append(SpTemplateUtil.line(2, 475, 576, 475, "1"));
            data.append(SpTemplateUtil.line(3, 475, 576, 475, "1"));
            data.append(SpTemplateUtil.line(4, 475, 576, 475, "1"));
            //ACT WT 实重
            data.append(SpTemplateUtil.text("24", "0", 10, 485, "ACT WT 实重:" + PrintStringUtil.getFormat("actualWeight")));

            //CHG WT 计费重
            data.append(SpTemplateUtil.text("24", "0", 10, 515, "CHG WT 计费重:" + PrintStringUtil.getFormat("chargeableWeight")));

            //Declared Value 申报价值
            data.append(SpTemplateUtil.text("24", "0", 295, 485, "Declared Value 申报价值:"));
            data.append(SpTemplateUtil.text("24", "0", 300, 515, PrintStringUtil.getFormat("declaredValue")));

            //line
            data.append(SpTemplateUtil.line(0, 545, 576, 545, "1"));
            data.append(SpTemplateUtil.line(1, 545, 576, 545, "1"));
            data.append(SpTemplateUtil.line(2, 545, 576, 545, "1"));
            data.append(SpTemplateUtil.line(3, 545, 576, 545, "1"));
            data.append(SpTemplateUtil.line(4, 545, 576, 545, "1"));
            // 运费 :
            data.append(SpTemplateUtil.text("24", "0", 10, 555, "Freight 运费:" + PrintStringUtil.getFormat("freightCharge")));

            // 增值服务 :
            data.append(SpTemplateUtil.text("24", "0", 10, 590, "VAS 增值服务:"));
            // On son labels the service list starts at y 620, 30 points under this label at 590,
            // as set in setValueAddedServices.
            data.append(PrintStringUtil.getFormat("valueAddedService") + "\n");
            //description
            data.append(SpTemplateUtil.text("24", "0", 300, 555, "Description 托寄物:"));
            data.append(PrintStringUtil.getFormat("entrustedDescription"));

            data.append(SpTemplateUtil.line(0, 705, 576, 705, "1"));
            data.append(SpTemplateUtil.line(1, 705, 576, 705, "1"));
            data.append(SpTemplateUtil.line(2, 705, 576, 705, "1"));
            data.append(SpTemplateUtil.line(3, 705, 576, 705, "1"));
            data.append(SpTemplateUtil.line(4, 705, 576, 705, "1"));

            data.append(SpTemplateUtil.text("24", "0", 10, 715, "TTL Charge 费用合计:"));
            data.append(SpTemplateUtil.text("24", "0", 10, 743, PrintStringUtil.getFormat("totalPrice")));


            data.append(SpTemplateUtil.text("24", "0", 300, 715, "Remark 备注:"));
            // On son labels the remark text starts at y 740, below the label at 715.
            data.append(PrintStringUtil.getFormat("remark"));
        }

        //结束标签
        data.append(SpTemplateUtil.end());

        // Resolves the keys referenced inside the layout first, so the "data" entry holds finished
        // commands before the outer template is resolved in assemblyCommand.
        map.put("data", PrintStringUtil.formatFromMap(map, data.toString()));
    }


    private void setWaybillConsign(Map<String, Object> map, PrintPickupBean bean) {
        // The page total is 2 for mother labels or for beans that are not
        // mainland-to-international, and 1 otherwise. The numerator is always 2, so a mother label
        // reads "Page 2/2".
        int maxPageNum = mIsMomWaybill || !bean.isMainlandToIntel() ? 2 : 1;
        StringBuilder waybillConsign = new StringBuilder();
        waybillConsign.append("Page 2/" + maxPageNum);

        if (!PrintStringUtil.isEmpty(waybillConsign.toString())) {
            map.put("count", waybillConsign.toString());
        }
    }

    private void setMomWaybillNoCode(Map<String, Object> map, PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        // An empty mother number leaves both momBillnumberFormat and monWaybillNoBarCode unset.
        // setData still references them, for the top strip and for the son barcode.
        String waybillNo = bean.getWaybillNo();
        if (PrintStringUtil.isEmpty(waybillNo)) {
            return;
        }

        // 显示单号加空格
        String waybillNoFormat = PrintStringUtil.formatBillNumber(waybillNo);
        // The readable form uses the spaced number from formatBillNumber inside a localized format
        // string, while the barcode entry keeps the raw number with no spaces.
        map.put("momBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string.print_mom_waybill_no_int), waybillNoFormat));
        map.put("monWaybillNoBarCode", waybillNo);
    }

    private void setSonWaybillNoCode(Map<String, Object> map, PrintPickupBean bean) {
        if (map == null || bean == null || bean.getSubWaybillNos() == null || bean.getSubWaybillNos().isEmpty()) {
            return;
        }
        // mCurrSonIndex must be a valid index into the son number list. The null and empty checks
        // above do not guard the bounds, so an out-of-range index fails in List.get.
        String waybillNo = bean.getSubWaybillNos().get(mCurrSonIndex);
        if (PrintStringUtil.isEmpty(waybillNo)) {
            return;
        }

        // 显示单号加空格
        String waybillNoFormat = PrintStringUtil.formatBillNumber(waybillNo);
        map.put("sonOrMomBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string.print_son_waybill_no_int), waybillNoFormat));
        map.put("sonWaybillNoBarCode", waybillNo);
    }


    private void setPageNumber(Map<String, Object> map, PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }

        // The current page is fixed at 1 and the total is the son count plus one. For example,
        // three son numbers give "1/4" and a null list gives "1/1". Nothing in assemblyCommand
        // calls this method.
        List<String> list = bean.getSubWaybillNos();
        int maxNum = 0;
        if (list != null) {
            maxNum = list.size();
        }
        // 当前页固定为1，总页数为子单数加1
        String counts = String.format("%s/%s", 1, maxNum + 1);
        map.put("pageNumber", counts);
    }

    /**
     * map  countryCode   国家二位字母
     */
    public void setCountryCode(Map<String, Object> map, PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }

        // An empty destination writes neither countryCode nor CountryHotline, so the hotline shown
        // in the header has no value.
        String destCountry = bean.getDestCountry();
        if (PrintStringUtil.isEmpty(destCountry)) {
            return;
        }

        map.put("countryCode", destCountry);
        // Matching ignores case, so "au" and "AU" pick the same number. Any non-empty code outside
        // this list falls to the final else value.
        if ("AU".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "1300555001");
        } else if ("HK".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "55500002");
        } else if ("JP".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "120555003");
        } else if ("KR".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "805550004");
        } else if ("MY".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "1800555005");
        } else if ("SG".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "18005550006");
        } else if ("TW".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "800555007");
        } else if ("TH".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "025550008");
        } else if ("US".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "8555550009");
        } else if ("VN".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "18005550");
        } else if ("RU".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "+8(800)5550011");
        } else if ("MO".equalsIgnoreCase(destCountry)){
            map.put("CountryHotline", "55500012");
        } else {
            map.put("CountryHotline", "+86 5550013");
        }
    }

    private void setEnProductName(Map<String, Object> map, PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        String enProductName = bean.getEnProductName();
        if (PrintStringUtil.isEmpty(bean.getEnProductName())){
            return;
        }

        // Centring assumes about 13 points per character. For example, "EXPRESS" has 7 characters,
        // giving a width of 91 and startX = (192 − 91) / 2 + 380 = 430. Names longer than 14
        // characters make the offset negative, so the text starts left of 380.
        int startX = 380;
        int startY = 60;
        // 在192点宽度内居中
        int width = enProductName.length() * 13;
        startX = (192 - width) / 2 + startX;
        // Stores a complete text command rather than plain text. setData never references this
        // key, so it reaches the output only through the outer template lines.
        map.put("enProductName", SpTemplateUtil.text("24", "0", startX, startY, enProductName));
    }


    /**
     * map 增值服务 valueAddedService
     */
    private void setValueAddedServices(Map<String, Object> map, PrintPickupBean bean, boolean isDest) {
        StringBuilder valueAddedService = new StringBuilder();
        if (map != null && bean != null) {
            List<PrintAddServiceVoReq> addServiceVos = bean.getAddServiceDetail();
            // Each entry adds "abbreviation: fee currency;". Entries are skipped when they are
            // null, have no fee code, have a null or zero fee, or have a service type with no
            // abbreviation. For example, a fee of 12 with abbreviation X gives "X: " followed by
            // the getDoubleToStr text of 12, then "CNY;".
            if (addServiceVos != null && addServiceVos.size() != 0) {
                for (PrintAddServiceVoReq entity : addServiceVos) {
                    if (entity == null || PrintStringUtil.isEmpty(entity.getFeeCode())) {
                        continue;
                    }
                    HashMap<String, String> valueAddedAbbreviation = ValueAddedServiceConstant.getValueAddedAbbreviation();
                    String serviceCode = entity.getServiceType();

                    BigDecimal serviceFee;
                    String currCode;
                    // isDest picks the destination fee with the bean's destination currency;
                    // otherwise it uses the origin fee, always labelled CNY.
                    if (isDest) {
                        serviceFee = entity.getDestServiceFee();
                        currCode = bean.getDestCurrencyCode();
                    } else {
                        serviceFee = entity.getServiceFee();
                        currCode = "CNY";
                    }
                    if (serviceFee == null || serviceFee.doubleValue() == 0 || valueAddedAbbreviation == null || PrintStringUtil.isEmpty(
                            valueAddedAbbreviation.get(serviceCode))) {
                        continue;
                    }
                    valueAddedService.append(valueAddedAbbreviation.get(serviceCode) + ": "
                            + PrintStringUtil.getDoubleToStr(serviceFee.doubleValue()) + currCode).append(';');
                }
            }
        }

        String valueAddedServiceStr = valueAddedService.toString();
        // The key is written only when at least one service passed the filters. On the second,
        // destination-currency call from setPaymentMethodAndCharge, an empty result therefore
        // leaves the earlier CNY list in place.
        if (!PrintStringUtil.isEmpty(valueAddedServiceStr)) {
            Set<Character> marks = new HashSet<Character>();
            marks.add(';');
            // The list is broken at ';' into at most 3 lines of 18 characters. Mother labels start
            // at y 585 with an end row of 680; son labels start at 620 with an end of 700. These
            // rows must follow the VAS labels in setData.
            List<String> valueAddedServiceStrs = PrintStringUtil.engStringToList(valueAddedServiceStr, 3, 18, marks);
            String valueAddedStrResult = mIsMomWaybill ? TemplateData.dynamicLoading(valueAddedServiceStrs, 555 + 30, 30, 10, 24, 700 - 20) : TemplateData.dynamicLoading
                    (valueAddedServiceStrs, 555 + 35 + 30, 30, 10, 24, 700);
            map.put("valueAddedService", valueAddedStrResult);
        }
    }

    /**
     * 收件人 receiverNameAndTel
     */
    private void setReceiverNameAndTel(Map<String, Object> map, PrintPickupBean bean) {
        String consignee = bean.getConsigneeContact();
        String consigneeMobile = bean.getConsigneeMobile();
        // The landline is used only when the mobile is empty.
        if (PrintStringUtil.isEmpty(consigneeMobile)) {
            consigneeMobile = bean.getConsigneeTel();
        }

        // The method returns only when both name and number are empty. If just one is present,
        // String.format still prints the other, so a null value appears as the text "null".
        if (PrintStringUtil.isEmpty(consigneeMobile) && PrintStringUtil.isEmpty(consignee)) {
            return;
        }
        String receiverNameAndTel = String.format("%s %s", consignee, consigneeMobile);
        map.put("receiverNameAndTel", receiverNameAndTel);
    }

    /**
     * 收件地址 receiverAddrs
     */
    private void setReceiverAddrs(Map<String, Object> map, PrintPickupBean bean) {
        List<String> list = new ArrayList<String>();
        String consigneeAddr = bean.getConsigneeAddr();
        // For beans that isGproject accepts, the address is masked by hidePrintSecretAddressToStar
        // before the postcode is added, so the postcode itself is never masked.
        if (TemplateData.isGproject(mPickupBean)) {
            consigneeAddr = PrintStringUtil.hidePrintSecretAddressToStar(consigneeAddr, mPickupBean.isToTw());
        }
        StringBuilder addr = new StringBuilder();
        addr.append(consigneeAddr);
        if (!PrintStringUtil.isEmpty(bean.getAddresseePostCode())) {
            //追加邮编
            addr.append("(");
            addr.append(bean.getAddresseePostCode());
            addr.append(")");
        }
        // Text with no Chinese characters wraps at spaces, commas and '(' into 3 lines of 38. This
        // lets the "(postcode)" suffix move to a new line whole. Text with Chinese characters, or
        // empty text, is cut into 3 lines of 19.
        if (!PrintStringUtil.isEmpty(addr.toString()) && !PrintStringUtil.haveChinese(addr.toString())) {
            Set<Character> mark = new HashSet<Character>();
            mark.add(' ');
            mark.add(',');
            mark.add('(');
            list = PrintStringUtil.engStringToList(addr.toString(), 3, 38, mark);
        } else {
            //中文地址3行x19字符=57字符
            list = PrintStringUtil.stringToList(addr.toString(), 3, 19);
        }

        // Unlike the other blocks, receiverAddrs is never referenced in setData, so this block
        // appears only where the outer template uses it.
        String address = TemplateData.dynamicLoading(list, 275, 30, 50, 24, 380);
        map.put("receiverAddrs", address);
    }

    /**
     *  setSenderCompany
     */
    private void setSenderCompany(Map<String, Object> map, PrintPickupBean bean) {
        String companyName = bean.getEnglishDeliveryCompany();

        // The English company name is preferred; the local name is the fallback. If both are
        // empty, senderCompany stays unset.
        if (PrintStringUtil.isEmpty(companyName)) {
            companyName = bean.getDeliveryCompany();
        }
        if (PrintStringUtil.isEmpty(companyName)) {
            return;
        }
        //母单最多可打印35个英文字符
        if (mIsMomWaybill && companyName.length() > 40 - 5) {
            companyName = companyName.substring(0, 35);
        }
        map.put("senderCompany", companyName);
    }

    /**
     * setSenderName
     */
    private void setSenderName(Map<String, Object> map, PrintPickupBean bean) {
        String sender = bean.getEnglishDeliveryContact();
        if (PrintStringUtil.isEmpty(sender)) {
            sender = bean.getDeliveryContact();
        }
        if (PrintStringUtil.isEmpty(sender)) {
            return;
        }
        map.put("senderName", sender);
    }

    /**
     * setSenderTel
     */
    private void setSenderTel(Map<String, Object> map, PrintPickupBean bean) {
        String mobile = bean.getDeliveryMobile();
        if (PrintStringUtil.isEmpty(mobile)) {
            mobile = bean.getDeliveryTel();
        }
        if (PrintStringUtil.isEmpty(mobile)) {
            return;
        }
        map.put("senderTel", mobile);
    }

    /**
     * setSenderNameAndTel
     */
    private void setSenderNameAndTel(Map<String, Object> map, PrintPickupBean bean) {
        String companyName = bean.getEnglishDeliveryContact();
        if (PrintStringUtil.isEmpty(companyName)) {
            companyName = bean.getDeliveryContact();
        }

        String Tel = bean.getDeliveryMobile();
        if (PrintStringUtil.isEmpty(Tel)) {
            Tel = bean.getDeliveryTel();
        }
        // Plain concatenation turns a missing name or number into "null". The 35-character cut
        // applies to the whole "name tel" string, so a long name can push the number off entirely.
        String senderNameAndTel = companyName + " " + Tel;
        //最多可打印35个英文字符
        if (senderNameAndTel.length() > 35) {
            senderNameAndTel = senderNameAndTel.substring(0, 35);
        }
        map.put("sendNameAndTel", senderNameAndTel);
    }

    /**
     * setSenderAddressMom
     */
    private void setSenderAddressMom(Map<String, Object> map, PrintPickupBean bean) {

        List<String> list;
        String engAddr = "";
        // English address source: the English delivery address for mainland-to-international
        // beans. Otherwise, for an international waybill with a non-empty English shipper address,
        // that address. In all other cases an empty string, which sends the code to the
        // local-address branch.
        engAddr = bean.isMainlandToIntel() ? bean.getEnglishDeliveryAddr() : (bean.isInterWaybill() && (bean.getPrintInterEleBean() != null) && (!PrintStringUtil.isEmpty(bean.getPrintInterEleBean
                ().getShipperAddressEn()))) ? bean.getPrintInterEleBean().getShipperAddressEn() : "";
        if (TemplateData.isGproject(mPickupBean)) {
            engAddr = PrintStringUtil.hidePrintSecretAddressToStar(engAddr, mPickupBean.isToTw());
        }
        if (!PrintStringUtil.isEmpty(engAddr)) {
            Set<Character> mark = new HashSet<Character>();
            mark.add(' ');
            mark.add(',');
            //英文地址最多3行x42字符
            int size = 42;
            // The English address is broken at spaces and commas into at most 3 lines of 42.
            // cutOffLastLine then limits the last line to the same 42.
            list = PrintStringUtil.engStringToList(engAddr, 3, size, mark);
            PrintStringUtil.cutOffLastLine(list, size);
        } else {
            String addr = "";
            // Both branches are identical, 3 lines of 21 characters with the last line cut at 21,
            // so mIsMomWaybill does not change the local-address result.
            if (mIsMomWaybill) {
                addr = bean.getDeliveryAddr();
                if (TemplateData.isGproject(mPickupBean)) {
                    addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
                }
                //最多打印3行21中文字符
                list = PrintStringUtil.stringToList(addr, 3, 21);
                PrintStringUtil.cutOffLastLine(list, 21);
            } else {
                addr = bean.getDeliveryAddr();
                if (TemplateData.isGproject(mPickupBean)) {
                    addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
                }
                //最多可打印3行21中文字符=63字符
                list = PrintStringUtil.stringToList(addr, 3, 21);
                PrintStringUtil.cutOffLastLine(list, 21);
            }
        }

        //追加发件邮编
        if (bean.getPrintInterEleBean() != null
                && !PrintStringUtil.isEmpty(bean.getPrintInterEleBean().getSenderZipCode())) {
            // The sender postcode is added as an extra line after the wrapped address, so the
            // block can reach four lines.
            list.add(bean.getPrintInterEleBean().getSenderZipCode());
        }

        // Start row 200, step 20, x 10 and font "55" place this block under the mother sender name
        // and phone lines drawn at y 125 and 155.
        String address = TemplateData.dynamicLoading(list, 200, 20, 10, 55, 300);
        map.put("senderAddrsMom", address);
    }

    /**
     * setSenderAddressSon
     */
    private void setSenderAddressSon(Map<String, Object> map, PrintPickupBean bean) {
        List<String> list;
        String engAddr = "";
        engAddr = bean.isMainlandToIntel() ? bean.getEnglishDeliveryAddr() : (bean.isInterWaybill() && (bean.getPrintInterEleBean() != null) && (!PrintStringUtil.isEmpty(bean.getPrintInterEleBean
                ().getShipperAddressEn()))) ? bean.getPrintInterEleBean().getShipperAddressEn() : "";
        if (TemplateData.isGproject(mPickupBean)) {
            engAddr = PrintStringUtil.hidePrintSecretAddressToStar(engAddr, mPickupBean.isToTw());
        }
        if (!PrintStringUtil.isEmpty(engAddr)) {
            //英文地址不为空时打印英文地址
            Set<Character> mark = new HashSet<Character>();
            mark.add(' ');
            mark.add(',');
            //英文地址最多2行x60字符
            int size = 60;
            // Son labels have room for only 2 lines: 60 characters each for English text and 30
            // for local text. No cutOffLastLine is applied here, unlike the mother version.
            list = PrintStringUtil.engStringToList(engAddr, 2, size, mark);
        } else {
            //如果英文地址为空，只用中文地址
            String addr = "";
            addr = bean.getDeliveryAddr();
            if (TemplateData.isGproject(mPickupBean)) {
                addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
            }
            //最多可打印2行30中文字符
            list = PrintStringUtil.stringToList(addr, 2, 30);
        }

        if (bean.getPrintInterEleBean() != null
                && !PrintStringUtil.isEmpty(bean.getPrintInterEleBean().getSenderZipCode())) {
            list.add(bean.getPrintInterEleBean().getSenderZipCode());
        }

        // The son block starts at y 350 and x 75, under the single company, name and phone line
        // drawn at y 330. The extra postcode line must end above the rule at 395.
        String address = TemplateData.dynamicLoading(list, 350, 15, 75, 55, 400);
        map.put("senderAddrsSon", address);
    }

    /**
     * 发件人国家
     */
    private void setSenderCountry(Map<String, Object> map, PrintPickupBean bean) {

        if (bean.getPrintInterEleBean() != null
                && !PrintStringUtil.isEmpty(bean.getPrintInterEleBean().getSenderCountry())) {
            // Nothing in assemblyCommand calls this method or setSenderZipCode. The postcode
            // reaches the label only as the extra address line added in the two sender address
            // methods.
            map.put("senderCountry", bean.getPrintInterEleBean().getSenderCountry());
        }
    }

    /**
     * 发件邮编  senderZipCode
     */
    private void setSenderZipCode(Map<String, Object> map, PrintPickupBean bean) {
        if (bean.getPrintInterEleBean() != null
                && !PrintStringUtil.isEmpty(bean.getPrintInterEleBean().getSenderZipCode())) {
            map.put("senderZipCode", bean.getPrintInterEleBean().getSenderZipCode());
        }
    }

    /**
     * map实重 actualWeight
     */
    private void setActualWeight(Map<String, Object> map, PrintPickupBean bean) {
        BigDecimal realWeight = bean.getRealWeight();
        if (realWeight == null) {
            return;
        }
        double weight = realWeight.doubleValue();
        // A positive weight is stored as text with a "Kg" suffix. Zero or a negative weight stores
        // the Integer 0 with no unit, and a null weight leaves the key unset.
        if (weight > 0) {
            String weightStr = PrintStringUtil.getDoubleToStr(weight);
            map.put("actualWeight", String.format("%s%s", weightStr, "Kg"));
        } else {
            map.put("actualWeight", 0);
        }
    }

    /**
     * map 计费重 chargeableWeight
     */
    private void setChargeableWeight(Map<String, Object> map, PrintPickupBean bean) {
        BigDecimal pkgWeight = bean.getPkgWeight();
        if (pkgWeight == null) {
            return;
        }
        double weight = pkgWeight.doubleValue();
        if (weight > 0) {
            String weightStr = PrintStringUtil.getDoubleToStr(weight);
            // Same rule as the actual weight: positive values get "Kg", zero or negative values
            // give the Integer 0, and null writes nothing.
            map.put("chargeableWeight", String.format("%s%s", weightStr, "Kg"));
        } else {
            map.put("chargeableWeight", 0);
        }
    }

    /**
     * 设置 COD 金额及币种
     */
    private void setCOD(Map<String, Object> map, PrintPickupBean bean) {
        if (TemplateData.isNeedPrintCOD(bean)) {
            // The COD amount is taken as the first attribute of the IN01 entry from the map that
            // PrintUtil.OrderServices2Map builds. Its currency is always the destination currency,
            // whatever the payment method.
            String codAmount = ((PrintAddServiceVoReq) PrintUtil.OrderServices2Map(bean.getAddServiceDetail()).get("IN01")).getAttribute1();
            String codCurrCode = bean.getDestCurrencyCode();
            map.put("CODTitle", "COD");
            map.put("CODFee", String.format("%s%s", codAmount, codCurrCode));
        }
    }

    private void setDDP(Map<String, Object> map, PrintPickupBean bean) {

        if (map == null || bean == null) {
            return;
        }
        // Tax method 2 prints the duties-unpaid title and 4 prints the duties-paid title. Every
        // other value stores an empty string, so the DDP cell is blank.
        if (bean.getTaxPaymethod() == 2) {
            map.put("DDPTitle", "DDU 税金到付");
        } else if (bean.getTaxPaymethod() == 4) {
            map.put("DDPTitle", "DDP 税金寄付");
        } else {
            map.put("DDPTitle", "");
        }
    }

    /**
     * 托寄物  entrustedDescription
     */
    private void setEntrustedDescription(Map<String, Object> map, PrintPickupBean bean) {
        StringBuilder entrustedDescription = new StringBuilder();
        if (map != null && bean != null) {
            List<PrintHmtCargoInfo> hmtCargoListReqList = bean.getHmtCargoList();
            if (hmtCargoListReqList != null && !hmtCargoListReqList.isEmpty()) {
                int size = hmtCargoListReqList.size();
                // Each cargo entry adds "englishName:quantity;". A null English name or quantity
                // is printed as "null" by String.format.
                for (int i = 0; i < size; i++) {
                    entrustedDescription.append(String.format("%s:%s", hmtCargoListReqList.get(i).getEnglishName(), hmtCargoListReqList.get(i).getQuantity()));
                    entrustedDescription.append(';');
                }
            }
        }

        String desc = entrustedDescription.toString();
        if (!PrintStringUtil.isEmpty(desc)) {
            Set<Character> marks = new HashSet<Character>();
            marks.add(';');
            // The text is broken at ';' into at most 4 lines of 22. Mother labels start at y 550
            // and son labels at 585, 35 and 30 points under the description labels in setData.
            List<String> descList = PrintStringUtil.engStringToList(desc, 4, 22, marks);
            String descResult = mIsMomWaybill ? TemplateData.dynamicLoading(descList, 550, 30, 300, 24, 670) : TemplateData.dynamicLoading(descList, 585, 30, 300, 24, 705);
            map.put("entrustedDescription", descResult);
        }
    }

    /**
     * map运费
     */
    private void setFreightCharge(Map<String, Object> map, double weight, String currCode) {
        // The weight parameter is the freight amount. A positive value gets the currency code
        // appended; zero or a negative value stores the text "0" with no currency.
        if (weight > 0) {
            map.put("freightCharge", String.format("%s%s", PrintStringUtil.getDoubleToStr(weight), currCode));
        } else {
            map.put("freightCharge", "0");
        }
    }

    /**
     * map总费用
     */
    private void setTotalCharge(Map<String, Object> map, double weight, String currCode) {
        // Same rule for the total: a positive amount gets its currency, anything else becomes the
        // text "0".
        if (weight > 0) {
            map.put("totalPrice", String.format("%s%s", PrintStringUtil.getDoubleToStr(weight), currCode));
        } else {
            map.put("totalPrice", "0");
        }
    }

    /**
     * map付款方式和费用
     */
    private void setPaymentMethodAndCharge(Map<String, Object> map, PrintPickupBean bean) {

        // assemblyCommand passes mPickupBean as bean, so this check also covers the bean whose
        // fields are read below.
        if (map == null || mPickupBean == null) {
            return;
        }
        String paymendMethod = "";//付款方式
        String currCode = "CNY";//币种
        double tempeCurrCharge;//运费
        double tempCurrCount;//合计费用
        BigDecimal pkgFreight = bean.getPkgFreight();
        double totalFee = bean.getTotalFee();

        // A null freight leaves freightCharge unset, while the total is always written in CNY.
        // Both values may be replaced below when the receiver pays.
        if (pkgFreight != null) {
            tempeCurrCharge = pkgFreight.doubleValue();
            setFreightCharge(map, tempeCurrCharge, currCode);
        }
        setTotalCharge(map, totalFee, currCode);

        // The CNY service list is built first and becomes the final value unless the receiver-pay
        // branch below produces a non-empty destination list.
        setValueAddedServices(map, bean, false);

        String payMethod = mPickupBean.getPayMethod();
        if (!PrintStringUtil.isEmpty(payMethod)) {
            // Codes 1, 4, 6, 7 and 10 are shipper-pays, 2 and 15 are receiver-pays, and 3 is
            // third-party. Any other code, or an empty code, leaves the payment type as an empty
            // string.
            if ("1".equals(payMethod) || "6".equals(payMethod) || "7".equals(payMethod) || "10".equals(payMethod)
                    || "4".equals(payMethod)) {
                paymendMethod = "Shipper Pay 寄付";
            } else if ("2".equals(payMethod) || "15".equals(payMethod)) {
                //到付时使用目的地币种
                tempeCurrCharge = bean.getDestPkgFreight();
                // Receiver-pays overwrites freight and total unconditionally with destination
                // amounts and the destination currency. A zero destination amount therefore turns
                // a non-zero CNY figure into "0".
                tempCurrCount = bean.getDestTotalFee();
                currCode = bean.getDestCurrencyCode();
                setFreightCharge(map, tempeCurrCharge, currCode);
                setTotalCharge(map, tempCurrCount, currCode);

                setValueAddedServices(map, bean, true);
                paymendMethod = "Receiver Pay 到付";
            } else if ("3".equals(payMethod)) {
                paymendMethod = "3rd Pay 转第三方";
            }
        }
        //付款方式
        map.put("paymentType", paymendMethod);
    }

    /**
     * map申报价值  declaredValue
     */
    private void setDeclaredValue(Map<String, Object> map, PrintPickupBean bean) {

        if (map == null || mPickupBean == null) {
            return;
        }
        // The declared value is formatted by getSixDoubleToStr and followed by the declared
        // currency, for example an amount followed by "USD". Zero or a negative value stores the
        // text "0".
        double summaryCharge = bean.getHmtDeclareValue();//申报价值
        String summaryChargeStr;
        String currCode = bean.getDeclareCurrency();//申报价值币制
        if (summaryCharge > 0) {
            summaryChargeStr = PrintStringUtil.getSixDoubleToStr(summaryCharge);
            map.put("declaredValue", String.format("%s%s", summaryChargeStr, currCode));
        } else {
            map.put("declaredValue", "0");
        }
    }

    private void setRemark(Map<String, Object> map, PrintPickupBean bean) {
        // The list starts empty, so a missing remark still goes through dynamicLoading and writes
        // the remark key.
        List<String> list = new ArrayList<String>();
        if (map == null || mPickupBean == null) {
            return;
        }
        String remark = bean.getRemark();
        if (!PrintStringUtil.isEmpty(remark)) {
            // A remark without Chinese characters wraps at spaces and commas into 2 lines of 22. A
            // remark with Chinese characters is cut into 2 lines of 11.
            if (!PrintStringUtil.haveChinese(remark)) {
                Set<Character> mark = new HashSet<Character>();
                mark.add(' ');
                mark.add(',');
                list = PrintStringUtil.engStringToList(remark, 2, 22, mark);
            } else {
                //中文备注2行x11字符=22字符
                list = PrintStringUtil.stringToList(remark, 2, 11);
            }
        }
        // Mother labels start the remark at y 713 and son labels at 740, each below its "Remark"
        // label. Both use the same end row of 770, the bottom of the outer box.
        String remarkResult = mIsMomWaybill ? TemplateData.dynamicLoading(list, 713, 30, 300, 24, 770) : TemplateData.dynamicLoading(list, 740, 30, 300, 24, 770);
        map.put("remark", remarkResult);
    }

}
