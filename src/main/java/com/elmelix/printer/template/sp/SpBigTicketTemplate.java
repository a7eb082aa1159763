/*
 * Builds the printer command text for a big-ticket label for one mother or child waybill.
 * assemblyCommand joins the inherited template lines and fills a TemplateData map with account,
 * print time, waybill numbers, print count and consignee contact. It then adds pageNumber and
 * realName, and calls setData last. setData draws the label body, formats it against that same
 * map, and stores the result under "data". The map is then substituted into the joined template.
 * Because the body reads map entries when setData formats it, every other entry must be in the map
 * before setData runs.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.List;
import java.util.Map;

/**
 * Desc: 大票标签
 */
public class SpBigTicketTemplate extends SpTemplate {

    public SpBigTicketTemplate(PrintPickupBean printPickupBean, boolean mIsMomWaybill, boolean mIsSignedBack,
            int mCurrSonIndex, List<String> templateCommand) {
        super(printPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // Adding an empty element makes the joined text end with a newline. It changes the shared
        // templateCommand list, so each call adds one more empty line.
        templateCommand.add("");
        String commands = PrintStringUtil.join(templateCommand, "\n");
        TemplateData templateData = new TemplateData();
        templateData.setAccountId(mIsSignedBack);
        templateData.setPrintCompleteTimeByFormat(mPickupBean, PrintTemplateUtil.DATE_FORMAT_3);
        templateData.setWaybillNo(mPickupBean);
        templateData.setWaybillNoForFormat(mPickupBean);
        templateData.setMomWaybillNoForFormat(mPickupBean, false);
        // Picks between the mother number and a child number using the mother flag, signed-back
        // flag and child index. This value is used by the centered line above the barcode.
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        templateData.setPrintTimes(mPickupBean);
        templateData.setConsigneeContact(mPickupBean, false, false);
        templateData.setConsigneePhone(mPickupBean, true, false);
        Map<String, Object> map = templateData.getTemplateMap();
        // pageNumber and realName are read by placeholders in setData's body, so they must be set
        // before setData formats it.
        setPageNumber(map, mIsMomWaybill, mCurrSonIndex, mPickupBean);
        setRealName(map, mPickupBean);
        setData(map);

        // The "data" entry already holds the formatted body, so this pass only fills the outer
        // template's placeholders.
        return PrintStringUtil.formatFromMap(map, commands);
    }

    private void setData(Map<String, Object> map) {

        StringBuilder builder = new StringBuilder();
        builder.append(SpTemplateUtil.start("800", "576"));
        // A child label gets its child number here, and the QR code and Code128 barcode below both
        // use it.
        String wayBillNo = getWaybillNo(mPickupBean, mIsMomWaybill, mCurrSonIndex);
        // Outer box and dividing lines. The text y positions below fall inside these bands; for
        // example, page number and weight at y 170 sit between the lines at 160 and 200.
        builder.append(SpTemplateUtil.box(10, 60, 574, 580, "1"))// 外框
                .append(SpTemplateUtil.line(10, 160, 574, 160, "1"))// 第一个水平
                .append(SpTemplateUtil.line(10, 200, 574, 200, "1"))// 第2个水平
                .append(SpTemplateUtil.line(10, 480, 574, 480, "1"))// 第3个水平
                .append(SpTemplateUtil.line(140, 160, 140, 200, "1"))// 第一个垂直
                .append(SpTemplateUtil.line(450, 60, 450, 160, "1"));// 第二个垂直
        //外框以上内容： 账号 打印次数 时间 图片 实名标识
        builder.append(SpTemplateUtil.left())
                .append(SpTemplateUtil.text("55", "0", 40, 40, PrintStringUtil.getFormat("accountId")))
                .append(SpTemplateUtil.text("55", "0", 100, 40, PrintStringUtil.getFormat("printTimes")))
                .append(SpTemplateUtil.text("55", "0", 210, 40, PrintStringUtil.getFormat("now")))
                .append(SpTemplateUtil.img("12", "41", 360, 20,
                        "ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffff0fffffff87ffff0000fff0ff0fffffff8fbfff0000fff1ff0fffff8f8f1fff0000fff1ff8fffff0f0f0fff0000ffe1ff8fffff1f1f87ff0000ffe3ff8fffff1f1fc7ff0000ffe3ff8ffffe3f1fcfff0000ffe0038ffffc3e3ffc7f0000ffc0038ffffc0000007f0000ffc7c387fffc0000007f0000ff8fe783fffc3c3fffff0000ff8fc780fffffc7fffff0000ff8fc7887ffffc7fffff0000ff1fc78c3ffff8ffffff0000fe1bc78e1ffff80003ff0000fe318f8f0ffff00007ff0000fc308f8f07ffe00007ff0000fe780f8f87ffe1ff87ff0000fffc0f8fc7ffc0ff8fff0000fffe1f8fffff807f0fff0000fffe1f8fffff0c3e1fff0000fffc3f8ffffe1e1e3fff0000fffc7f8ffffc3f0c3fff0000fff0ff8ffff03f807fff0000ffe0ff8fffe0ffc0ffff0000ffc1ff8ffff1ffc0ffff0000ff07ff8ffffbfe000fff0000fc0fff0ffffff00c003f0000ff1fff0fffff003f003f0000ffbfff0fffff00ffe07f0000ffffff0fffff87fffeff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000ffffffffffffffffffff0000"))
                .append(SpTemplateUtil.text("55", "0", mPickupBean.isInspection() ? 460 : 480, 40, PrintStringUtil.getFormat("realName")));
        //二
        //左侧
        builder.append(SpTemplateUtil.text("24", "0", 30, 100, "母"));
        //12位运单号则进行放大处理
        if (mPickupBean.getWaybillNo().length() == 12) {
            // A 12-character number is drawn at double zoom from (80,90); any other length is
            // drawn at normal size from (100,100). Both branches reset bold to 0 (and the first
            // also resets zoom to 1), so later text starts at normal size.
            builder.append(SpTemplateUtil.zoom("2"))
                    .append(SpTemplateUtil.setBold("1"))
                    .append(SpTemplateUtil.text("24", "0", 80, 90, PrintStringUtil.getFormat("billnumberFormat")))
                    .append(SpTemplateUtil.setBold("0"))
                    .append(SpTemplateUtil.zoom("1"));
        } else {
            builder.append(SpTemplateUtil.setBold("1"))
                    .append(SpTemplateUtil.text("24", "0", 100, 100, PrintStringUtil.getFormat("billnumberFormat")))
                    .append(SpTemplateUtil.setBold("0"));
        }
        //右侧
        builder.append(SpTemplateUtil.zoom("2"))
                .append(SpTemplateUtil.setBold("1"))
                .append(SpTemplateUtil.text("24", "0", 465, 64, "大票"))
                .append(SpTemplateUtil.text("24", "0", 465, 112, "零担"))
                .append(SpTemplateUtil.setBold("0"))
                .append(SpTemplateUtil.zoom("1"));
        //三
        // 中
        builder.append(SpTemplateUtil.text("24", "0", 55, 170, PrintStringUtil.getFormat("pageNumber")));
        // The weight line is skipped entirely when realWeight is null. A weight of zero or less
        // prints as "0". Volume and light factor are appended only when they are non-empty; for
        // example, volume "0.3" with no light factor yields the formatted weight followed by
        // "KG/0.3m^3".
        if(mPickupBean.getRealWeight() != null) {
            double weight = mPickupBean.getRealWeight().doubleValue();
            builder.append(SpTemplateUtil.text("24", "0", 160, 170, (weight > 0 ? PrintStringUtil.getThreeDoubleToStr(weight) : "0") + "KG" + (PrintStringUtil.isEmpty(mPickupBean.getVolume()) ? "" : ("/" + mPickupBean.getVolume() + "m^3")) + (PrintStringUtil.isEmpty(mPickupBean.getLightFactor()) ? "" : (" 抛比: " + mPickupBean.getLightFactor()))));
        }
        //四
        //左  运单号二维码
        builder.append(SpTemplateUtil.qrData("2","5",25,220, wayBillNo));

        //右  零担目的站
        builder.append(SpTemplateUtil.zoom("3"))
        .append(SpTemplateUtil.setBold("1"))
        .append(SpTemplateUtil.text("24","0",180,245,TemplateData.setDestDeptCode(mPickupBean,mIsSignedBack)))
                .append(SpTemplateUtil.setBold("0"))
        .append(SpTemplateUtil.zoom("1"));
        //五
        //收件人信息
        builder.append(SpTemplateUtil.img("8", "56", 30, 345, "000003ffc000000000003ffffc0000000000fc003f0000000003c00003c00000000f000000f00000001c00000038000000380000001c000000700000000e000000c0000000030000018000000001800003000c020000c00006000c030000e0000e000c07000070000c000c0700003000180c0c0700001800180c0c0600001800300c0c0e00000c00300c0c0e00000c00600c0c1ffff00600600c0c1ffff00600600c0c3ffff00600400c0c3806000600c00c0c700e000300c00c0cf00e000300c00c0cec0e000300c00c0ddc0e000300c00c0cdc0c000300c00c0c0e1c000300c00c0c0e1c000300c00c0c0e38000300c00c0c0738000300c00c0c0738000300c00c3c03f0000300c00ffc03f0000300401ffc01e0000600601f0c01e000060060080c01f000060060000c03f800060030000c073c000c0030000c0e1e000c0018000c3c0f80180018000c7807e018000c000df001f830000e000fe000f8700006000dc00030600003000c000000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000"));
        // Name and phone come from the consignee entries set in assemblyCommand and are separated
        // by four spaces.
        builder.append(SpTemplateUtil.text("24","0",120,360,PrintStringUtil.getFormat("consigneeName")+"    "+PrintStringUtil.getFormat("consigneeTel")));
        //收件地址
        String addrs = getAddrs(mPickupBean, 30, 415, 475);
        // Address lines come from getAddrs, which may mask the address before laying it out.
        builder.append(addrs);
        PrintGisResult gisResult = mPickupBean.getGisResult();
        // The station line and image appear only when a GIS result exists and isXBFlag holds. The
        // text is destinationStationCode, a hyphen, then sendAreaCode.
        if (gisResult != null && TemplateData.isXBFlag(mPickupBean)) {
            builder.append(SpTemplateUtil.zoom("3"))
                    .append(SpTemplateUtil.setBold("1"))
                    .append(SpTemplateUtil.text("24", "0", 25, 490, gisResult.getDestinationStationCode() + "-" + gisResult.getSendAreaCode()))
                    .append(SpTemplateUtil.setBold("0"))
                    .append(SpTemplateUtil.zoom("1"))
                    .append(SpTemplateUtil.img("12", "80", 480, 490, PicUtil.getImg("sp", "SX_BIGTICKET")));
        }
        // The number line and barcode are centered. Alignment returns to left before the remarks,
        // and end closes the page.
        builder
                .append(SpTemplateUtil.center())
                .append(SpTemplateUtil.text("24", "0", 0, 595, PrintStringUtil.getFormat("sonOrMomBillnumberFormat")))
                .append(SpTemplateUtil.barcode("B", "128", "2", "1", "105", 10, 625, wayBillNo))
                .append(SpTemplateUtil.left())
                //备注
                .append(getRemarks(mPickupBean,40, 745, 775))
                .append(SpTemplateUtil.end());
        // Formatting the body against the map here resolves its placeholders before it is stored,
        // because the body is later inserted as a plain value.
        map.put("data", PrintStringUtil.formatFromMap(map, builder.toString()));
    }
    /**
     * The total is the child count plus one for the mother. The mother shows "1/n" and the child
     * at index i shows "i+2/n"; with 3 children, index 0 gives "2/4" and the mother gives "1/4". A
     * null list counts as 0 children, giving "1/1". A null map or bean leaves pageNumber unset.
     */
    private void setPageNumber(Map<String, Object> templateMap, boolean mIsMomWaybill, int mCurrSonIndex, PrintPickupBean printPickupBean) {
        if (templateMap != null && printPickupBean != null) {
            int subWaybillNoCount = 0;
            List<String> subWaybillNos = printPickupBean.getSubWaybillNos();
            if (subWaybillNos != null) {
                subWaybillNoCount = subWaybillNos.size();
            }
            if (mIsMomWaybill) {
                templateMap.put("pageNumber", String.format("%s/%s", 1, subWaybillNoCount + 1));
            } else {
                templateMap.put("pageNumber", String.format("%s/%s", mCurrSonIndex + 2,subWaybillNoCount + 1));
            }
        }
    }
    /**
     * Chooses the address text to print. isGproject is tested first, so a bean matching both tests
     * gets star masking rather than the simplified masked form. Unmasked beans print the full
     * consignee address. The text is split by stringToList with 2 and 20, then laid out by
     * dynamicLoading starting at top and left and bounded by bottom.
     */
    private String getAddrs(PrintPickupBean printPickupBean, int left, int top, int bottom) {
        String addrs;
        String consigneeAddr = printPickupBean.getConsigneeAddr();
        if (TemplateData.isGproject(printPickupBean)) {
            addrs = PrintStringUtil.hidePrintSecretAddressToStar(consigneeAddr, printPickupBean.isToTw());
        } else if (TemplateData.isSecret(printPickupBean)) {
            addrs = PrintStringUtil.hideSimpleAddr(printPickupBean.getConsigneeAddr(),printPickupBean.getSimpleConsigneeAddr(),printPickupBean.getConsigneeProvince(),printPickupBean.getConsigneeCity(),printPickupBean.getConsigneeCounty(),printPickupBean.isToTw());
        } else {
            addrs = consigneeAddr;
        }
        return TemplateData.dynamicLoading(PrintStringUtil.stringToList(addrs, 2, 20), top, 30, left, 24, bottom);
    }

    /**
     * The child number is used only when this is not the mother label and the index is inside the
     * list. For example, with 2 children, index 2 falls back to the main waybill number, as does a
     * null list.
     */
    private String getWaybillNo(PrintPickupBean printPickupBean, boolean mIsMomWaybill, int currSonIndex) {
        List<String> subWaybillNos = printPickupBean.getSubWaybillNos();
        String wayBillNo;
        if (!mIsMomWaybill && subWaybillNos != null && subWaybillNos.size() > currSonIndex) {
            wayBillNo = subWaybillNos.get(currSonIndex);
        } else {
            wayBillNo = printPickupBean.getWaybillNo();
        }
        return wayBillNo;
    }
    /**
     * Prepends the localized remarks label to TemplateData.getMsg. The result is split by
     * stringToList with 1 and 20, then laid out between top and bottom at left.
     */
    private String getRemarks(PrintPickupBean printPickupBean, int left, int top, int bottom) {
        StringBuilder builder = new StringBuilder();
        String remarksFormat = TemplateFactory.getContext().getString(R.string.print_remarks);
        String remarks = remarksFormat.concat(TemplateData.getMsg(printPickupBean));
        String remarksStr = TemplateData.dynamicLoading(PrintStringUtil.stringToList(remarks, 1, 20), top, 25, left, 24, bottom);
        builder.append(remarksStr);
        return builder.toString();
    }
    /**
     * There are four outcomes: inspection labels get a localized string (the next-app or standard
     * variant), and others get the literal "Next" or "Unite". Inspection labels also draw this
     * text at x 460 instead of 480 in setData.
     */
    protected void setRealName(Map<String, Object> templateMap, PrintPickupBean printPickupBean) {
        if(printPickupBean.isInspection()){
            if(printPickupBean.isNextApp()) {
                templateMap.put("realName", TemplateFactory.getContext().getString(R.string.print_next_real_name));
            }else{
                templateMap.put("realName", TemplateFactory.getContext().getString(R.string.print_real_name));
            }
        } else {
            if(printPickupBean.isNextApp()) {
                templateMap.put("realName", "Next");
            }else{
                templateMap.put("realName", "Unite");
            }
        }
    }
}
