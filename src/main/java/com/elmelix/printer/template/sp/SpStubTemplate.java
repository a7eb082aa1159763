/*
 * Builds the printer command text for a stub-copy label on the SP template family. assemblyCommand
 * first lets TemplateData fill its map with waybill numbers, payment and delivery data, and then
 * writes the consignee, sender, product, weight, account and time values into that same map.
 * setData then lays out a fixed grid of SpTemplateUtil commands whose placeholders come from
 * PrintStringUtil.getFormat. It resolves them against the map and stores the result under "data".
 * Finally the joined templateCommand is resolved against the same map, so every setter must run
 * before the formatFromMap calls that read its keys.
 */
package com.elmelix.printer.template.sp;

import android.support.annotation.NonNull;

import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintNumberParseUtils;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 存根联
 */
public class SpStubTemplate extends SpTemplate {
    /**
     * Passes everything to SpTemplate; templateCommand is held by reference, and assemblyCommand
     * later appends to that same list.
     */
    public SpStubTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean mIsSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, mIsSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // The empty element makes the joined text end with a newline; because the list is changed
        // in place, each call to assemblyCommand adds one more empty element.
        templateCommand.add("");
        String command = PrintStringUtil.join(templateCommand, "\n");
        // The TemplateData setters run before the local setters below, so any key written by both
        // ends up with the local value.
        TemplateData templateData = new TemplateData();
        templateData.setPhoneLogo(mPickupBean);
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);

        templateData.setAccountId(mIsSignedBack);
        templateData.setPayMethod(mPickupBean);
        templateData.setTotalFee(mPickupBean);

        templateData.setDeliveryContact(mPickupBean);
        templateData.setDeliveryPhone(mPickupBean);

        // This is TemplateData's own map; the local setters write into it directly rather than
        // into a copy made here.
        Map<String, Object> map = templateData.getTemplateMap();
        setConsigneeContact(map, mPickupBean);
        setConsigneeAddr(map, mPickupBean, TemplateData.isSecret(mPickupBean));
        setConsigneePhone(map, mPickupBean);
        setConsigneeCompany(map, mPickupBean);

        setDeliveryCompany(map, mPickupBean);
        setDeliveryAddr(map, mPickupBean);
        setProductName(map, mPickupBean);
        setAccountId(map, mIsSignedBack);
        setPkgWeight(map, mPickupBean);
        setCompleteTime(map, mPickupBean);

        // setData runs last because its layout reads keys filled above, and it adds "data" before
        // the outer command is formatted.
        setData(map);
        return PrintStringUtil.formatFromMap(map, command);
    }

    /**
     * Builds the whole stub layout as one command string with placeholders, fills two generated
     * blocks (cargo text and added services) into the map, then resolves the layout and stores it
     * under "data".
     */
    private void setData(Map<String, Object> map) {

        StringBuilder sb = new StringBuilder();
        // The outer box is 574 by 750; horizontal rules at y 260, 360, 460, 615, 660 and 705
        // separate the barcode, sender, consignee, cargo and services, product, payment and
        // account rows.
        sb.append(SpTemplateUtil.start("800", "576"))
                .append(PrintStringUtil.getFormat("phoneLogo") + "\n")
                .append(SpTemplateUtil.box(0, 0, 574, 750, "1"))
                .append(SpTemplateUtil.center())
                .append(SpTemplateUtil.text("24", "0", 0, 5, TemplateFactory.getContext().getString(R.string.stub_title)));
        // Both branches print the same waybill number at y 40 and differ only in the barcode
        // parameters, chosen by TemplateData.isPrint15DigitWaybill.
        if (TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex)) {
            sb.append(SpTemplateUtil.barcode("B", "128", "2", "2", "105", 0, 40, PrintStringUtil.getFormat("sonOrMomBillnumber")));
        } else {
            sb.append(SpTemplateUtil.barcode("B", "128", "4", "2", "126", 0, 40, PrintStringUtil.getFormat("sonOrMomBillnumber")));
        }
        // Pagination text and the formatted mother waybill number share one centred line at y 188,
        // separated by two spaces.
        sb.append(SpTemplateUtil.text("24", "0", 0, 188, TemplateData.getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex) + "  " + PrintStringUtil.getFormat("momBillnumberFormat")))
                .append(SpTemplateUtil.line(0, 260, 574, 260, "1"))
                .append(SpTemplateUtil.left())//寄件方信息
                .append(SpTemplateUtil.text("24", "0", 10, 270, TemplateFactory.getContext().getString(R.string.delivery_t) + PrintStringUtil.getFormat("senderCompany")))
                .append(SpTemplateUtil.text("24", "0", 10, 300, PrintStringUtil.getFormat("senderName") + " " + PrintStringUtil.getFormat("senderTel")))
                .append(SpTemplateUtil.text(PrintStringUtil.getFormat("senderAddressFontSize1"), "0", 10, 330, PrintStringUtil.getFormat("senderAddress")))
                .append(SpTemplateUtil.line(0, 360, 574, 360, "1"))
                .append(SpTemplateUtil.text("24", "0", 10, 370, TemplateFactory.getContext().getString(R.string.addressee_t) + PrintStringUtil.getFormat("consigneeCompany")))
                .append(SpTemplateUtil.text("24", "0", 10, 400, PrintStringUtil.getFormat("consigneeName") + " " + PrintStringUtil.getFormat("consigneeTel")))
                .append(SpTemplateUtil.text(PrintStringUtil.getFormat("consigneeAddressFontSize"), "0", 10, 430, PrintStringUtil.getFormat("consigneeAddress")))
                .append(SpTemplateUtil.line(0, 460, 574, 460, "1"));
        // This must run before the formatting at the end of this method. It writes rows starting
        // at y 470, 30 apart, at x 8, left of the vertical rule at x 145.
        setWaybillConsignAndNumber(map, mPickupBean, 470);
        sb.append(PrintStringUtil.getFormat("waybillConsign"))
                .append(SpTemplateUtil.line(145, 460, 145, 750, "1"));

        // Services start at x 150, y 470 and wrap to a second column at x 350 once a row would
        // pass y 590, which keeps them above the rule at y 615.
        setAddValueService(map, mPickupBean, 150, 470, 350, 590);

        // setProductName stores either productName or productName0 and productName1, so only one
        // of these two placements gets text from this class.
        sb.append(PrintStringUtil.getFormat("addValueService"))
                .append(SpTemplateUtil.line(0, 615, 574, 615, "1"))
                .append(SpTemplateUtil.text("24", "0", 10, 625, TemplateFactory.getContext().getString(R.string.product_type_text)))
                .append(SpTemplateUtil.text(PrintStringUtil.getFormat("productNameFontSize"), "0", 155, 625, PrintStringUtil.getFormat("productName")))//动态调整字体大小
                .append(SpTemplateUtil.text(PrintStringUtil.getFormat("productNameFontSize"), "0", 155, 620, PrintStringUtil.getFormat("productName0")))
                .append(SpTemplateUtil.text(PrintStringUtil.getFormat("productNameFontSize"), "0", 155, 640, PrintStringUtil.getFormat("productName1")))
                .append(SpTemplateUtil.line(290, 615, 290, 750, "1"))
                .append(SpTemplateUtil.text("24", "0", 300, 625, TemplateFactory.getContext().getString(R.string.product_size)))
                .append(SpTemplateUtil.line(430, 615, 430, 700, "1"))
                .append(SpTemplateUtil.text("24", "0", 440, 625, PrintStringUtil.getFormat("waybillConsignNumber")))
                .append(SpTemplateUtil.line(0, 660, 574, 660, "1"))
                .append(SpTemplateUtil.text("24", "0", 10, 670, TemplateFactory.getContext().getString(R.string.print_payment_text)))
                .append(SpTemplateUtil.text("24", "0", 155, 670, PrintStringUtil.getFormat("paymentType")))
                .append(SpTemplateUtil.text("24", "0", 300, 670, TemplateFactory.getContext().getString(R.string.print_weight_text)))
                .append(SpTemplateUtil.text("24", "0", 440, 670, PrintStringUtil.getFormat("weight")))
                .append(SpTemplateUtil.line(0, 705, 574, 705, "1"))
                .append(SpTemplateUtil.text("24", "0", 10, 715, PrintStringUtil.getFormat("accountType")))
                .append(SpTemplateUtil.text("24", "0", 155, 715, PrintStringUtil.getFormat("accountId")))
                .append(SpTemplateUtil.text("55", "0", 300, 725, PrintStringUtil.getFormat("now")))
                .append(SpTemplateUtil.end());

        // The layout is resolved here with the map as it stands, so keys added after this point do
        // not reach "data".
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }

    @Override
    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        // The stub uses larger offsets than the SpTemplate defaults of 165 and 190.
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 200 : 220);
    }

    /**
     * 设置寄件方公司
     *
     * @param map
     * @param pickupBean
     */
    protected void setDeliveryCompany(Map<String, Object> map, PrintPickupBean pickupBean) {
        // An empty company stores no key at all, so a previous value in the map, if any, is left
        // unchanged.
        if (map != null && pickupBean != null) {
            String deliveryCompany = pickupBean.getDeliveryCompany();
            if (!PrintStringUtil.isEmpty(deliveryCompany)) {
                map.put("senderCompany", deliveryCompany);
            }
        }
    }

    /**
     * A two-argument overload, separate from the three-argument SpTemplate version; it has no
     * isGproject branch and masks only secret waybills.
     */
    protected void setDeliveryAddr(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map != null && pickupBean != null) {
            String deliveryAddr = pickupBean.getDeliveryAddr();
            if (TemplateData.isSecret(pickupBean)) {
                deliveryAddr = PrintStringUtil.hideSimpleAddr(deliveryAddr, pickupBean.getSimpleDeliveryAddr(), pickupBean.getDeliveryProvince(), pickupBean.getDeliveryCity(), pickupBean.getDeliveryCounty(), pickupBean.isToTw());
            }
            if (!PrintStringUtil.isEmpty(deliveryAddr)) {
                map.put("senderAddress", deliveryAddr);
                // The length is checked after masking, so the masked text decides the font; for
                // example, 30 characters selects "55" and 23 selects "24".
                if (deliveryAddr.length() > 23) {
                    map.put("senderAddressFontSize1", "55");
                } else {
                    map.put("senderAddressFontSize1", "24");
                }
            }
        }
    }

    /**
     * 设置重量 kg
     *
     * @param map
     * @param pickupBean
     */
    protected void setPkgWeight(Map<String, Object> map, PrintPickupBean pickupBean) {
        // A null weight stores nothing; zero or negative weights print as "0 KG" instead of going
        // through getThreeDoubleToStr.
        if (map != null && pickupBean != null) {
            BigDecimal pkgWeight = pickupBean.getPkgWeight();
            if (pkgWeight != null) {
                double weight = pkgWeight.doubleValue();
                if (weight > 0) {
                    map.put("weight", PrintStringUtil.getThreeDoubleToStr(weight) + " KG");
                } else {
                    map.put("weight", "0 KG");
                }
            }
        }
    }

    /**
     * There is no null check here, so callers must pass a non-null map and bean, as the
     * annotations state.
     */
    protected void setConsigneeContact(@NonNull Map<String, Object> map, @NonNull PrintPickupBean pickupBean) {
        String consigneeName = pickupBean.getConsigneeContact();
        if (!PrintStringUtil.isEmpty(consigneeName)) {
            map.put("consigneeName", consigneeName);
        }
    }

    /**
     * A private overload with a different signature from SpTemplate's four-argument
     * setConsigneeAddr. It uses the same 23-character font switch as the sender address, measured
     * after any masking.
     */
    private void setConsigneeAddr(Map<String, Object> map, PrintPickupBean pickupBean, boolean isSecret) {
        if (map != null && pickupBean != null) {
            String consigneeAddr = getConsigneeAddrStr(pickupBean, isSecret);
            if (!PrintStringUtil.isEmpty(consigneeAddr)) {
                map.put("consigneeAddress", consigneeAddr);
                if (consigneeAddr.length() > 23) {
                    map.put("consigneeAddressFontSize", "55");
                } else {
                    map.put("consigneeAddressFontSize", "24");
                }
            }
        }

    }

    /**
     * The mobile number is preferred and the landline is used only when the mobile is empty; the
     * number is starred unless TemplateData allows the receiver phone to be shown.
     */
    private void setConsigneePhone(Map<String, Object> map, PrintPickupBean pickupBean) {
        String consigneeTel = pickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(consigneeTel)) {
            consigneeTel = pickupBean.getConsigneeTel();
        }
        if (!PrintStringUtil.isEmpty(consigneeTel)) {
            if (!TemplateData.isDisplayReceiverPhone(pickupBean)) {
                consigneeTel = PrintStringUtil.hidePrintMobileToStar(consigneeTel, pickupBean.isToTw());
            }
            map.put("consigneeTel", consigneeTel);
        }
    }

    /**
     * When the map and bean are non-null the key is always written: either the name shortened by
     * getCompanyShortName with limit 18, or the original value that isEmpty judged empty.
     */
    private void setConsigneeCompany(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map != null && pickupBean != null) {
            String consigneeCompanyShort = pickupBean.getConsigneeCompany();
            String consigneeCompany = "";
            if (!PrintStringUtil.isEmpty(consigneeCompanyShort)) {
                consigneeCompanyShort = TemplateData.getCompanyShortName(consigneeCompanyShort, 18);
                consigneeCompany = consigneeCompanyShort;
            } else {
                consigneeCompany = consigneeCompanyShort;
            }
            map.put("consigneeCompany", consigneeCompany);
        }
    }

    /**
     * Masking is applied only when the address is non-empty and the waybill is secret; otherwise
     * the raw address is returned as is.
     */
    private String getConsigneeAddrStr(PrintPickupBean pickupBean, boolean isSecret) {
        String consigneeAddr = pickupBean.getConsigneeAddr();
        if (!PrintStringUtil.isEmpty(consigneeAddr) && isSecret) {
            consigneeAddr = PrintStringUtil.hideSimpleAddr(consigneeAddr, pickupBean.getSimpleConsigneeAddr(), pickupBean.getConsigneeProvince(), pickupBean.getConsigneeCity(), pickupBean.getConsigneeCounty(), pickupBean.isToTw());
        }
        return consigneeAddr;
    }

    /**
     * Produces the cargo description text block and the package count; startPy is the y of the
     * first text row.
     */
    private void setWaybillConsignAndNumber(Map<String, Object> map, PrintPickupBean pickupBean, int startPy) {
        if (map != null && pickupBean != null) {
            String pkgName = "";
            if (pickupBean.isHmt()) {
                List<PrintHmtCargoInfo> cargoInfos = pickupBean.getHmtCargoList();
                // 港马通托寄物
                StringBuilder sb = new StringBuilder();
                if (cargoInfos != null && cargoInfos.size() > 0) {
                    for (PrintHmtCargoInfo cargoInfo : cargoInfos) {
                        // Each cargo entry adds name, quantity and unit followed by a comma, so
                        // the text ends with a trailing comma.
                        sb.append(cargoInfo.getName() + cargoInfo.getQuantity() + cargoInfo.getUom() + ",");
                    }
                }
                pkgName = sb.toString();
            } else {
                // 其他托寄物
                pkgName = pickupBean.getPkgName();
            }
            // 件数
            int pkgNumber = 1;
            // The count is the mother piece plus each sub waybill, so two sub waybill numbers give
            // 3; a null or empty list leaves 1.
            if (pickupBean.getSubWaybillNos() != null && !pickupBean.getSubWaybillNos().isEmpty()) {
                pkgNumber = pickupBean.getSubWaybillNos().size() + 1;
            }

            String str = String.format(TemplateFactory.getContext().getString(R.string.print_mail_carrier_text), pkgName);
            // 每行5个字，最多5行
            int lineCount = (int) Math.ceil(str.length() / 5.0d);
            if (lineCount > 5) {
                str = str.substring(0, 25);
                lineCount = 5;
            }
            StringBuilder sb = new StringBuilder();
            // Row i prints characters i*5 to i*5+5 at y startPy + 30i; with startPy 470 the rows
            // fall at 470, 500, 530, 560 and 590, and the last row is clipped to the string
            // length.
            for (int i = 0; i < lineCount; i++) {
                int pagePy = startPy + i * 30;
                int begin = i * 5;
                int end = begin + 5;
                if (end > str.length()) {
                    end = str.length();
                }
                sb.append("TEXT 24 0 8 " + pagePy + " " + str.substring(begin, end));
                sb.append("\n");
            }

            map.put("waybillConsign", sb.toString());
            map.put("waybillConsignNumber", "" + pkgNumber);
        }
    }

    /**
     * Builds the same comma-joined cargo text as the HMT branch above and splits it with
     * stringToList using 7 and 18.
     */
    private List<String> getWaybillConsignAndNumber(PrintPickupBean pickupBean) {
        List<PrintHmtCargoInfo> cargoInfos = pickupBean.getHmtCargoList();
        // 港马通托寄物
        StringBuilder sb = new StringBuilder();
        if (cargoInfos != null && cargoInfos.size() > 0) {
            for (PrintHmtCargoInfo cargoInfo : cargoInfos) {
                sb.append(cargoInfo.getName() + cargoInfo.getQuantity() + cargoInfo.getUom() + ",");
            }
        }
        return PrintStringUtil.stringToList(sb.toString(), 7, 18);
    }

    /**
     * 多派件量
     *
     * @param pickupBean
     * @return
     */
    protected String getPkgNumber(PrintPickupBean pickupBean) {
        // Returns the bean's own string whenever PrintNumberParseUtils.parseDouble reads it as
        // positive, so "3" stays "3" while "0" or a null bean give "1".
        if (pickupBean != null) {
            String pkgNumberStr = pickupBean.getPkgNumber();
            if (PrintNumberParseUtils.parseDouble(pkgNumberStr) > 0) {
                return pkgNumberStr;
            }
        }
        return "1";
    }

    private void setAddValueService(Map<String, Object> map, PrintPickupBean pickupBean, int startPx, int startPy, int pxTop, int pyMax) {
        map.put("addValueService", getAdditionItemCoordinate(pickupBean, startPx, startPy, pyMax, pxTop));
    }

    /**
     * The parameters arrive as (pyMax, pxTop), the reverse of setAddValueService's order, and
     * setAddValueService passes them in that reversed order.
     */
    private String getAdditionItemCoordinate(PrintPickupBean pickupBean, int startPx, int startPy, int pyMax, int pxTop) {
        StringBuilder sb = new StringBuilder();
        List<String> itemList = TemplateData.getAdditionItemTag(pickupBean, mIsSignedBack, true);
        // At most 14 tags are laid out. With startPy 470 and pyMax 590 a column holds 7 rows (470
        // to 590, 20 apart), so two columns hold exactly 14.
        int size = itemList.size() > 14 ? 14 : itemList.size();
        int px = startPx;
        int count = 0;
        for (int i = 0; i < size; i++) {
            int py = startPy + count * 20;//20 is line height
            // When the next row would pass pyMax, the layout switches once to the pxTop column and
            // restarts at startPy; an item that still does not fit after that is skipped.
            if (py <= pyMax) {
                sb.append("TEXT 55 0 " + px + " " + py + " " + itemList.get(i) + "\n");
                count++;
            } else if (px < pxTop) {
                // 换到第二列
                px = pxTop;
                count = 0;
                py = startPy + count * 20;//20 is line height
                sb.append("TEXT 55 0 " + px + " " + py + " " + itemList.get(i) + "\n");
                count++;
            }

        }
        return sb.toString();
    }

    /**
     * 取件时间
     *
     * @param map        解析数据
     * @param pickupBean 取件数据
     */
    protected void setCompleteTime(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map != null) {
            try {
                // A missing or non-positive completion time is replaced by the current time and
                // written back into the bean, so later readers of the bean see that value. A null
                // bean throws here and is caught below.
                if (pickupBean.getCompleteTime() <= 0) {
                    pickupBean.setCompleteTime(System.currentTimeMillis());
                }
                String time;
                // Task type "P" selects the collection-time label and any other type selects the
                // mailing-time label; both format the same time with DATE_FORMAT_1.
                if ("P".equals(mPickupBean.getTaskType())) {
                    time = String.format(TemplateFactory.getContext().getString(R.string.print_collection_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
                } else {
                    time = String.format(TemplateFactory.getContext().getString(R.string.print_mailing_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
                }

                map.put("now", time);
            } catch (Exception e) {
                PrinterTempalteLogUtils.e(e);
            }
        }
    }

    /**
     * 设置对应信息数据
     *
     * @param map            添加到模板数据的数据集合
     * @param mIsSignedBack  是否是签回单
     */
    protected void setAccountId(Map<String, Object> map, boolean mIsSignedBack) {
        // The parameter shadows the field of the same name; nothing is stored for signed-back
        // waybills or when mPickupBean is null.
        if (map != null && !mIsSignedBack && mPickupBean != null) {
            String accountId = TemplateFactory.getAccountId();

            map.put("accountId", accountId);

            String accountType = "P".equals(mPickupBean.getTaskType()) ? TemplateFactory.getContext().getString(R.string.print_collection_time_text) : TemplateFactory.getContext().getString(R.string.print_mailing_time_text);

            map.put("timeType", accountType);
            // The local variable is reused: "timeType" keeps the collection or mailing label,
            // while "accountType", which the stub layout prints, gets the receiver label.
            accountType = TemplateFactory.getContext().getString(R.string.print_receiver_text);
            map.put("accountType", accountType);
        }
    }

    private void setProductName(Map<String, Object> map, PrintPickupBean pickupBean) {
        // An empty product name becomes "", so the length checks below never see null.
        String productName = PrintStringUtil.isEmpty(TemplateData.getProductName(pickupBean)) ? "" : TemplateData.getProductName(pickupBean);

        // For example, "ABCDE" (5 characters) gets font 55, while a name of 4 characters or fewer
        // gets 24.
        int fontSize = productName.length() > 4 ? 55 : 24;//产品名称不超过四个字就24号 否则就55号
        map.put("productNameFontSize", fontSize+"");
        // Names over 8 characters are split after the seventh character; a 10-character name gives
        // 7 + 3, while an 8-character name stays on one line.
        if (productName.length() > 8) {
            //超过8个字分两行
            map.put("productName0", productName.substring(0, 7));
            map.put("productName1", productName.substring(7));
        } else {
            //正常打印
            map.put("productName", productName);
        }
    }
}
