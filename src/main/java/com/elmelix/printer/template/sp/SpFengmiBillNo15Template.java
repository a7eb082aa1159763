/*
 * Builds the printer command text for one waybill label (main or sub waybill) from a
 * PrintPickupBean. assemblyCommand joins the inherited templateCommand lines, then fills one
 * shared map in two stages: TemplateData supplies base values, and the setters inherited or
 * overridden here (COD, product name, address, coding mapping) add more. setData runs last. It
 * lays out the label body with PrintStringUtil.getFormat placeholders, formats that against the
 * map and stores the result under "data". The joined template is then formatted against the same
 * map. Every value setData reads must already be in the map when it runs.
 */
package com.elmelix.printer.template.sp;

import android.text.TextUtils;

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

public class SpFengmiBillNo15Template extends SpFengmiTemplate {

    /**
     * Passes every argument to SpFengmiTemplate unchanged; the fields read below (mPickupBean,
     * mIsMomWaybill, mIsSignedBack, mCurrSonIndex) come from there.
     */
    public SpFengmiBillNo15Template(PrintPickupBean bean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(bean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // Adds an empty element before joining, so when join puts "\n" between elements the joined
        // text ends with a line break after the last real command.
        templateCommand.add("");
        String data = PrintStringUtil.join(templateCommand, "\n");

        TemplateData templateData = new TemplateData();
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Only a sub waybill gets a separate sub-number value; setData prints it at y 185, which
        // is why the main number moves down to 220 in that case.
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
        templateData.setAccountId(mIsSignedBack);
        // The phone logo is left out when the new product-code mode is on, because setProductNames
        // then prints the code itself.
        if (!mPickupBean.isPrintNewProCode()) {
            templateData.setPhoneLogo(mPickupBean);
        }
        templateData.getPayMethodAndMoney(mPickupBean);
        Map<String, Object> map = templateData.getTemplateMap();

        setCOD(map, mPickupBean);
        setMomBillnumberMarginTop(map, mIsMomWaybill);
        setConsigneeContact(map, mPickupBean);
        setConsigneePhone(map, mPickupBean);
        setAddrs(map, mPickupBean);
        setDestDeptCodeAndDestTeamId(map, mPickupBean);
        setProductNames(map, mPickupBean);
        setConsigneeCompany(map, mPickupBean);
        setPrintTimes(map, mPickupBean);
        setSourceTransferCode(map, mPickupBean);
        setWaybillConsign(map, mPickupBean);
        setCompleteTime(map, mPickupBean);
        setImgCollect(map);
        setHint(map, mPickupBean);
        setQrData(map, mPickupBean);
        setRealName(map, mPickupBean);
        setCodingMapping(map, mPickupBean);
        setCodingMappingOut(map, mPickupBean);
        setStoreGoods(map, mPickupBean);
        setPayMentX(map, mPickupBean);
        // Must stay after every other setter, because setData formats its layout against whatever
        // the map holds at this point.
        setData(map);

        // Resolves the outer template, including the "data" entry that setData has just stored.
        return PrintStringUtil.formatFromMap(map, data);
    }

    @Override
    protected void setCOD(Map<String, Object> map, PrintPickupBean pickupBean) {
        // When no COD mark is needed, "codCode" is never put, so setData's COD placeholder gets no
        // value from this method.
        if (TemplateData.isNeedPrintCOD(pickupBean)) {
            String img = SpTemplateUtil.img("16", "46", 10, 560, PicUtil.getImg("sp", "COD"));
            map.put("codCode", img);
        }
    }

    @Override
    protected void setProductNames(Map<String, Object> map, PrintPickupBean pickupBean) {
        String productName = TemplateData.getProductName(pickupBean);
        String productCode = TemplateData.getProductCode(pickupBean);
        String rlsProductCode = pickupBean.getProductType();
        // New-code mode with no RLS product code prints only the product code, right-aligned. The
        // alignment is then set back to left so that later commands are not shifted.
        if (!TextUtils.isEmpty(productCode) && pickupBean.isPrintNewProCode() && TemplateData.rlsProCodeIsEmpty
                (pickupBean)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(SpTemplateUtil.right());
            stringBuilder.append(SpTemplateUtil.text("24", "0", 0, 0, productCode));
            stringBuilder.append(SpTemplateUtil.left());
            map.put("productNames", stringBuilder.toString());
            map.put("productNameZoomIn", "2");
            return;
        }
        String productNames;
        String productNameZoomIn = "2";
        // Product type SE0096 replaces whatever name TemplateData gave with a fixed five-character
        // name, so the empty check below always passes for it.
        if ("SE0096".equalsIgnoreCase(rlsProductCode)) {
            productName = "高铁极速达";
        }
        if (!PrintStringUtil.isEmpty(productName)) {
            // Splits the forced name into two lines: the first two characters at (456, 360) and
            // the remaining three at (437, 420). The fixed five-character name keeps substring(0,
            // 2) in range.
            if ("SE0096".equalsIgnoreCase(rlsProductCode)) {
                // 特殊处理 高铁极速达
                String line1 = productName.substring(0, 2);
                String line2 = productName.substring(2);
                line1 = "TEXT 24 0 456 360 " + line1;
                line2 = "TEXT 24 0 437 420 " + line2;
                productNames = line1 + "\n" + line2 + "\n";
            } else {
                // Time-limited product codes print as an image at (430, 340) instead of text, with
                // zoom "1" so the image is not enlarged.
                if (TemplateData.isSPLimitTime(productCode)) {
                    // 时效产品以图片的形式打印
                    productNames = TemplateData.productNameImg(productCode, 430, 340);
                    productNameZoomIn = "1";
                } else {
                    // Longer names get more, smaller lines. For example, a 3-character name takes
                    // the length <= 4 branch and keeps zoom "2", while a 7-character name takes
                    // the last branch, is cut by (5, 5) and drops to zoom "1".
                    int length = productName.length();
                    if (length <= 2) {
                        productNameZoomIn = "3";
                        List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 1);
                        productNames = TemplateData.dynamicLoading(list, 340, 80, 456, 24, 510);
                    } else if (length <= 4) {
                        List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 2);
                        productNames = TemplateData.dynamicLoading(list, 360, 60, 436, 24, 510);
                    } else if (length <= 6) {
                        List<String> list = PrintStringUtil.stringToListForLength(productName, 2, 3);
                        productNames = TemplateData.dynamicLoading(list, 360, 60, 436, 24, 510);
                    } else {
                        List<String> list = PrintStringUtil.stringToListForLength(productName, 5, 5);
                        productNames = TemplateData.dynamicLoading(list, 350, 30, 436, 24, 510);
                        productNameZoomIn = "1";
                    }
                }
            }
        } else {
            // With no name, neither "productNames" nor "productNameZoomIn" is put, and earlier
            // values in the map are left as they were.
            return;
        }
        map.put("productNames", productNames);
        map.put("productNameZoomIn", productNameZoomIn);
    }

    @Override
    protected void setAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        String addrs = pickupBean.getConsigneeAddr();
        // G-project waybills mask the address with stars. Otherwise, secret waybills switch to the
        // simplified address built from province, city and county. Both read mPickupBean, which is
        // the same object assemblyCommand passes in.
        if (TemplateData.isGproject(mPickupBean)) {
            addrs = PrintStringUtil.hidePrintSecretAddressToStar(addrs, mPickupBean.isToTw());
        } else if (TemplateData.isSecret(mPickupBean)) {
            addrs = PrintStringUtil.hideSimpleAddr(mPickupBean.getConsigneeAddr(), mPickupBean.getSimpleConsigneeAddr(), mPickupBean.getConsigneeProvince(),
                    mPickupBean.getConsigneeCity(), mPickupBean.getConsigneeCounty(), mPickupBean.isToTw());
        }
        // The address, possibly masked, is cut into a list and laid out from y 420 at x 10. The
        // size is fixed at "1" whatever the address length.
        List<String> list = PrintStringUtil.stringToList(addrs, 3, 17);
        addrs = TemplateData.dynamicLoading(list, 420, 30, 10, 24, 510);
        map.put("addrs", addrs);
        map.put("addrsize", "1");
    }

    /**
     * 中转码或简称：不超过3位时以放大字号打印，超过3位时不打印
     *
     * @param map
     * @param pickupBean
     */
    @Override
    protected void setCodingMapping(Map<String, Object> map, PrintPickupBean pickupBean) {
        PrintGisResult printGisResult = pickupBean.getGisResult();
        // Without a GIS result there is no coding mapping, so nothing is put and the placeholder
        // stays unset.
        if (printGisResult == null) {
            return;
        }
        String codingMapping = printGisResult.getCodingMapping();
        // Example: "A12" is printed bold at zoom "2" at (0, 620). "A123" fails this check and
        // nothing is stored.
        if (!PrintStringUtil.isEmpty(codingMapping) && codingMapping.length() <= 3) {
            StringBuilder builder = new StringBuilder();
            if (codingMapping.length() <= 3) {
                builder.append(SpTemplateUtil.zoom("2"))
                        .append(SpTemplateUtil.text("4", "0", 0, 620, codingMapping));
            }
            map.put("codingMapping", builder.toString());
        }
    }

    /**
     * Builds the label body: header row, centred count, barcode, waybill numbers, destination
     * code, consignee block, then the framed lower section. Zoom, bold and background commands act
     * as state, so each enlarged or shaded run is followed by a reset.
     */
    private void setData(Map<String, Object> map) {
        StringBuilder data = new StringBuilder();
        String start = SpTemplateUtil.start("800", "576");
        data.append(start)
                .append(PrintStringUtil.getFormat("phoneLogo"))
                .append("\n")
                .append(PrintStringUtil.getFormat("storeGoods"))
                .append("\n")
                .append(SpTemplateUtil.box(0, 250, 572, 750, "1"))
                .append(SpTemplateUtil.line(0, 520, 572, 520, "1"))
                .append(SpTemplateUtil.line(0, 555, 185, 555, "1"))
                .append(SpTemplateUtil.line(0, 610, 185, 610, "1"))
                .append(SpTemplateUtil.line(410, 665, 572, 665, "1"))
                .append(SpTemplateUtil.line(185, 520, 185, 750, "1"))
                .append(SpTemplateUtil.line(410, 520, 410, 750, "1"))
                .append(SpTemplateUtil.setBold("1"))
                .append(SpTemplateUtil.text("24", "0", 0, 45, "" + PrintStringUtil.getFormat("accountId")))
                .append(SpTemplateUtil.setBold("0"))
                .append(SpTemplateUtil.text("24", "0", 100, 45, PrintStringUtil.getFormat("printTimes")))
                .append(SpTemplateUtil.text("55", "0", 220, 49, PrintStringUtil.getFormat("now")))
                .append(SpTemplateUtil.text("24", "0", mPickupBean.isInspection() ? 440 : 480, 49, PrintStringUtil.getFormat("realName")))
                .append("\n")
                .append(SpTemplateUtil.center())
                .append(SpTemplateUtil.text("24", "0", 0, 10, PrintStringUtil.getFormat("count")))
                .append(SpTemplateUtil.left())
                .append(SpTemplateUtil.barcode("B", "128", "2", "1", "105", 40, 72, PrintStringUtil.getFormat("sonOrMomBillnumber")))
                .append(SpTemplateUtil.text("4", "0", 35, 185, TemplateData.getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex)))
                .append(SpTemplateUtil.text("24", "0", 110, mIsMomWaybill ? 185 : 220, PrintStringUtil.getFormat("momBillnumberFormat")))
                .append(SpTemplateUtil.text("24", "0", 110, 185, PrintStringUtil.getFormat("sonBillnumberFormat")))
                .append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")))
                .append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10, 250, PrintStringUtil.getFormat("destDeptCode")))
                .append(SpTemplateUtil.zoom("1"))
                .append(SpTemplateUtil.img("8", "56", 10, 340, PrintStringUtil.getFormat("imgflagCollect")))
                .append(SpTemplateUtil.text("24", "0", 70, 340, PrintStringUtil.getFormat("consigneeName") + "    " + PrintStringUtil.getFormat("consigneeTel")))
                .append(SpTemplateUtil.text("24", "0", 70, 370, PrintStringUtil.getFormat("consigneeCompany")))
                .append(PrintStringUtil.getFormat("codCode"))
                .append("\n")
                .append(SpTemplateUtil.background("90"))
                .append(PrintStringUtil.getFormat("destTeamId"))
                .append("\n")
                .append(SpTemplateUtil.background("130"))
                .append(SpTemplateUtil.zoom("2"));
        // Inspection waybills get three localized characters stacked at x 520 (y 70, 120, 170).
        // They are printed with the enlarged zoom and background set just before.
        if (mPickupBean.isInspection()) {
            data.append("BKT 24 0 520 70 " + TemplateFactory.getContext().getString(R.string.print_yi))
                    .append("\n")
                    .append("BKT 24 0 520 120 " + TemplateFactory.getContext().getString(R.string.print_yan))
                    .append("\n")
                    .append("BKT 24 0 520 170 " + TemplateFactory.getContext().getString(R.string.print_shi))
                    .append("\n");
        }
        // Zoom and background go back to 1 and 0 before the address, whether or not the inspection
        // block ran, so the address is not shaded or enlarged by accident.
        data.append("\n")
                .append(SpTemplateUtil.zoom("1"))
                .append(SpTemplateUtil.background("0"))
                .append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("addrsize")))
                .append(PrintStringUtil.getFormat("addrs"))
                .append("\n")
                .append(SpTemplateUtil.zoom("1"))
                .append(SpTemplateUtil.text(PrintStringUtil.getFormat("paymentSize"), "0", 10, 527, PrintStringUtil.getFormat("paymentType")))
                .append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("transferCodeCodeSize")))
                .append(SpTemplateUtil.setBold("1"))
                .append(PrintStringUtil.getFormat("codingMapping"))
                .append(SpTemplateUtil.zoom("1"))
                .append(SpTemplateUtil.setBold("0"))
                .append(PrintStringUtil.getFormat("qrData"))
                .append("\n")
                .append(SpTemplateUtil.zoom("3"))
                .append(SpTemplateUtil.text("24", "0", 425, 680, PrintStringUtil.getFormat("codingMappingOut")))
                .append(SpTemplateUtil.zoom("1"))
                .append(PrintStringUtil.getFormat("hints"))
                .append("\n")
                .append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("productNameZoomIn")))
                .append(PrintStringUtil.getFormat("productNames"))
                .append("\n")
                .append(SpTemplateUtil.end());
        // Fills the placeholders now, so "data" holds finished command text. Any value put into
        // the map after this call does not reach the layout.
        String format = PrintStringUtil.formatFromMap(map, data.toString());
        map.put("data", format);
    }

}
