/*
 * Builds the command text for one waybill label in this layout. assemblyCommand first joins the
 * template's command lines with newlines and has a TemplateData fill its map with waybill numbers,
 * codes, logo, payment and pagination. A series of setters then add or overwrite map entries from
 * the pickup bean and the inherited signed-back, mom-waybill and son-index state. Finally
 * formatFromMap substitutes the map into the joined template. Most setters add a key only when
 * their source value is present. setBarCode reads a number already stored in the map, so it has to
 * run after the TemplateData steps.
 */
package com.elmelix.printer.template.sp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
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
 * Layout-specific subclass: every setter writes into the map that assemblyCommand later
 * substitutes into the template text, and several use fixed coordinates, sizes and image ids
 * belonging to this label layout.
 */
public class SpFengmiTemplate extends SpTemplate {

    public SpFengmiTemplate(PrintPickupBean item, boolean signedBack, boolean isMomWaybill, int currSonIndex, List<String> templateCommand) {
        super(item, signedBack, isMomWaybill, currSonIndex, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // templateList is the same object as templateCommand, not a copy, so the blank entry added
        // next stays in that list; each call to assemblyCommand adds one more.
        List<String> templateList = templateCommand;
        templateList.add("");// 追加一个空模板，使拼接结果末尾多一个空行
        String joinString = PrintStringUtil.join(templateList, "\n");
        // 数据组装
        TemplateData templateData = new TemplateData();
        // The TemplateData calls fill its internal map before getTemplateMap is read; the set*
        // calls below run afterwards, so any key they share with TemplateData ends up with the
        // setter's value.
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);

        // A son number is only set when printing a son waybill; for a mom waybill this key is left
        // to whatever setSonOrMomWaybillNoForFormat stored.
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
        templateData.setAccountId(mIsSignedBack);
        // 设置logo
        if (!mPickupBean.isPrintNewProCode()) {
            templateData.setPhoneLogo(mPickupBean);
        }

        // 金额
        templateData.getPayMethodAndMoney(mPickupBean);

        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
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
        setInspection(map, mPickupBean);
        setRealName(map, mPickupBean);
        setCodingMapping(map, mPickupBean);
        setCodingMappingOut(map, mPickupBean);
        setStoreGoods(map, mPickupBean);
        setPayMentX(map, mPickupBean);
        // Must stay after the TemplateData steps, because setBarCode reads "sonOrMomBillnumber"
        // from the map rather than from the bean.
        setBarCode(map, mPickupBean);
        return PrintStringUtil.formatFromMap(map, joinString);
    }

    /**
     * Builds the "count" text from up to three parts, in order: a product or extra-info prefix, a
     * page marker, and a self-pick suffix. Example: extra info "X", not signed back, new template
     * with 4 in the template list, self pick gives "X   1/2  " followed by the suffix text.
     */
    protected void setWaybillConsign(Map<String, Object> map, PrintPickupBean item) {
        StringBuilder waybillConsignStringBuffer = new StringBuilder();

        String productType = mPickupBean.getProductType();
        // For these two product types a fixed prefix replaces the extra print info, which is then
        // ignored even when present.
        if ("SE0096".equalsIgnoreCase(productType)
                || "SE0097".equalsIgnoreCase(productType)) {
            waybillConsignStringBuffer.append("\u4e2d\u94c1\u5feb\u8fd0".concat("   "));
        } else {
            String extraPrintInfo = item.getExtraPrintInfo();
            // Extra print info is left off signed-back copies.
            if (!PrintStringUtil.isEmpty(extraPrintInfo) && !mIsSignedBack) {
                waybillConsignStringBuffer.append(extraPrintInfo.concat("   "));
            }
        }

        if (item.isWhetherToNewTemplate()) {
            // contains(4) compares against a boxed Integer 4; a template list holding 4 gives
            // "1/2", any other list gives "1/1".
            waybillConsignStringBuffer.append("1/".concat((item.getTemplateList().contains(4) ? 2 : 1) + ""));
        }

        if (item.isSelfPickFlag()) {
            waybillConsignStringBuffer.append("  \u81ea\u53d6");
        }

        // If no part was appended, the "count" key is not put at all, so any value TemplateData
        // stored under it survives.
        if (!PrintStringUtil.isEmpty(waybillConsignStringBuffer.toString())) {
            map.put("count", waybillConsignStringBuffer.toString());
        }
    }

    protected void setImgCollect(Map<String, Object> map) {
        // Always stores the same fixed hex image data under "imgflagCollect", regardless of the
        // bean.
        map.put("imgflagCollect", "000003ffc000000000003ffffc0000000000fc003f0000000003c00003c00000000f000000f00000001c00000038000000380000001c000000700000000e000000c0000000030000018000000001800003000c020000c00006000c030000e0000e000c07000070000c000c0700003000180c0c0700001800180c0c0600001800300c0c0e00000c00300c0c0e00000c00600c0c1ffff00600600c0c1ffff00600600c0c3ffff00600400c0c3806000600c00c0c700e000300c00c0cf00e000300c00c0cec0e000300c00c0ddc0e000300c00c0cdc0c000300c00c0c0e1c000300c00c0c0e1c000300c00c0c0e38000300c00c0c0738000300c00c0c0738000300c00c3c03f0000300c00ffc03f0000300401ffc01e0000600601f0c01e000060060080c01f000060060000c03f800060030000c073c000c0030000c0e1e000c0018000c3c0f80180018000c7807e018000c000df001f830000e000fe000f8700006000dc00030600003000c000000c000018000000001800000c0000000030000006000000006000000380000001c0000001c000000380000000f000000f000000003c00003c000000000f8001f00000000003ffffc000000000003ffc0000000");
    }

    /**
     * Adds the store-goods image only when the flag is set; otherwise the key is absent.
     */
    protected void setStoreGoods(Map<String, Object> map, PrintPickupBean item) {
        boolean isStoreGoods = item.isStoreGoods();
        if (isStoreGoods) {
            String billNumber = "12";
            // Passes "12" and "69" as the first two image arguments and places the image at x 350,
            // y 0, using the "HIGH" picture from the "sp" set.
            map.put("storeGoods", SpTemplateUtil.img(billNumber, "69", 350, 0, PicUtil.getImg("sp", "HIGH")));
        }
    }

    /**
     * Returns without touching the map if either argument is null.
     */
    public void setConsigneeCompany(Map<String, Object> map, PrintPickupBean item) {
        if (map == null || item == null) {
            return;
        }
        String consigneeCompany = item.getConsigneeCompany();
        // Only non-empty names are shortened, with 18 as the length argument; a null or empty name
        // is still put as-is, so the key is always written once both arguments are non-null.
        if (!PrintStringUtil.isEmpty(consigneeCompany)) {
            consigneeCompany = TemplateData.getCompanyShortName(consigneeCompany, 18);
        }
        map.put("consigneeCompany", consigneeCompany);
    }

    /**
     * 需要打印代收货款时添加COD图标
     */
    protected void setCOD(Map<String, Object> map, PrintPickupBean item) {
        if (TemplateData.isNeedPrintCOD(item)) {
            // The coordinates are kept as strings and parsed; being constants, the parse cannot
            // fail.
            String size = "16";
            String x = "385";
            String y = "340";
            map.put("codCode", SpTemplateUtil.img(size, "46", Integer.parseInt(x), Integer.parseInt(y), PicUtil.getImg("sp", "COD")));
        }
    }

    @Override
    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        // The mom waybill number sits higher on the label: 185 for a mom waybill, 220 for a son or
        // single waybill.
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 185 : 220);
    }

    /**
     * An empty contact leaves "consigneeName" unset; otherwise the name is starred only for
     * G-project items, with the Taiwan flag passed to the masking call.
     */
    protected void setConsigneeContact(@NonNull Map<String, Object> map, @NonNull PrintPickupBean item) {
        String consigneeContact = item.getConsigneeContact();
        if (!PrintStringUtil.isEmpty(consigneeContact)) {
            consigneeContact = TemplateData.isGproject(item) ? PrintStringUtil.hidePrintUserNameToStar(consigneeContact, item.isToTw()) : consigneeContact;
            map.put("consigneeName", consigneeContact);
        }
    }

    protected void setConsigneePhone(@NonNull Map<String, Object> map, @NonNull PrintPickupBean item) {
        String consigneeMobile = item.getConsigneeMobile();
        // Falls back to the landline when the mobile is empty; if both are empty no "consigneeTel"
        // key is written.
        if (PrintStringUtil.isEmpty(consigneeMobile)) {
            consigneeMobile = item.getConsigneeTel();
        }

        if (PrintStringUtil.isEmpty(consigneeMobile)) {
            return;
        }

        // 仅当 printFlag 第7位为 "1" 且非G项目时显示完整号码
        String[] printFlag = TemplateData.getPrintFlag(item);
        // The number is masked unless the item is not G-project and the seventh print flag is
        // exactly "1". A null flag array masks; a non-null array must have at least seven entries.
        // Example: flags with "1" at index 6 on a non-G item print the full number.
        if (TemplateData.isGproject(item) || printFlag == null || !"1".equals(printFlag[6])) {
            consigneeMobile = PrintStringUtil.hidePrintMobileToStar(consigneeMobile, item.isToTw());
        }

        map.put("consigneeTel", consigneeMobile);
    }

    protected void setPrintTimes(Map<String, Object> map, PrintPickupBean item) {
        // The resource string is used as a format pattern with the print count as its single
        // argument; an empty count adds no key.
        if (!PrintStringUtil.isEmpty(item.getPrintTimes())) {
            map.put("printTimes", String.format(TemplateFactory.getContext().getString(R.string.print_times), item.getPrintTimes()));
        }
    }

    /**
     * G-project masking takes precedence over the secret-address simplification; when neither
     * applies the full address is used unchanged.
     */
    protected void setAddrs(Map<String, Object> map, PrintPickupBean item) {
        String addrs = item.getConsigneeAddr();
        if (TemplateData.isGproject(mPickupBean)) {
            addrs = PrintStringUtil.hidePrintSecretAddressToStar(addrs, mPickupBean.isToTw());
        } else if (TemplateData.isSecret(mPickupBean)) {
            // The secret path rebuilds from the bean's full address, simple address and province,
            // city and county rather than from the local addrs value.
            addrs = PrintStringUtil.hideSimpleAddr(mPickupBean.getConsigneeAddr(), mPickupBean.getSimpleConsigneeAddr(),
                    mPickupBean.getConsigneeProvince(), mPickupBean.getConsigneeCity(),
                    mPickupBean.getConsigneeCounty(),
                    mPickupBean.isToTw());
        }
        // The address is split into a list with arguments 3 and 20, then laid out by
        // dynamicLoading with fixed positions and spacing; "addrsize" is always "1".
        String name = TemplateData.dynamicLoading(PrintStringUtil.stringToList(addrs, 3, 20), 420, 30, 10, 24, 510);

        map.put("addrs", name);
        map.put("addrsize", "1");
    }

    /**
     * The destination code picks its zoom and text size by length. Example: a 3-character code
     * gets zoom 2 and size 4, while an 11-character or longer code gets zoom 3 and size 24. The
     * code must not be null, since its length is read.
     */
    protected void setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean item) {
        String destDeptCode = TemplateData.setDestDeptCode(item, mIsSignedBack);
        map.put("destDeptCode", destDeptCode);
        if (destDeptCode.length() < 11) {
            map.put("destDeptCodeZoomIn", 2);
            map.put("destDeptTextSize", 4);
        } else {
            map.put("destDeptCodeZoomIn", 3);
            map.put("destDeptTextSize", 24);
        }

        // The team id is prefixed with a fixed BKT command and position; an empty team id leaves
        // "destTeamId" unset.
        String destTeamId = TemplateData.setDestTeamId(item);
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            destTeamId = "BKT 4 3 200 410 ".concat(destTeamId);
            map.put("destTeamId", destTeamId);
        }
    }

    /**
     * Chooses at most one hint graphic. The A/B/D flag, matched ignoring case, is checked first
     * and emits an inline EG line with its own bitmap; only when it matches none of them is the
     * consign tag checked. "hints" is always written, as an empty string when nothing matched.
     */
    protected void setHint(Map<String, Object> map, PrintPickupBean item) {
        StringBuilder hints = new StringBuilder();
        String abFlag = TemplateData.abFlag(item);
        String command2 = "";
        String command3 = "";
        String command4 = "";
        // A and A1 share one bitmap and placement: size 12, id 94, at x 420, y 545.
        if ("A".equalsIgnoreCase(abFlag) || "A1".equalsIgnoreCase(abFlag)) {
            String size = "12";
            String id = "94";
            String x = "420";
            String y = "545";
            command4 = "00000000000000000000000000000001ffffc0000000000000000001ffffe0000000000000000003ffffe0000000000000000003ffffe0000000000000000003fffff0000000000000000007fffff0000000000000000007fffff0000000000000000007fffff000000000000000000ffffff800000000000000000ffffff800000000000000000ffffff800000000000000001ffffffc00000000000000001ffffffc00000000000000001ffffffc00000000000000003ffffffe00000000000000003fff7ffe00000000000000003ffe7ffe00000000000000007ffe7fff00000000000000007ffe7fff00000000000000007ffe3fff0000000000000000fffc3fff8000000000000000fffc3fff8000000000000000fffc1fff8000000000000001fff81fffc000000000000001fff81fffc000000000000001fff81fffc000000000000003fff00fffe000000000000003fff00fffe000000000000003fff00fffe000000000000007fff00ffff000000000000007ffe007fff000000000000007ffe007fff00000000000000fffe007fff00000000000000fffc003fff80000000000000fffc003fff80000000000001fffc003fff80000000000001fffc003fffc0000000000001fff8001fffc0000000000003fff8001fffc0000000000003fff8001fffe0000000000003fff0001fffe0000000000007fff0000fffe0000000000007fff0000ffff0000000000007ffe0000ffff000000000000fffe00007fff000000000000fffe00007fff800000000000fffe00007fff800000000001fffc00007fff800000000001fffc00003fffc00000000000000000003fffc00000000000000000003fffc00000000000000000003fffe00000000000000000001fffe00000000000000000001fffe00000000000000000001ffff00000000000000000000ffff00000000000000000000ffff0000000000fffffffe00ffff8000000001fffffffe00ffff8000000001fffffffe007fff8000000001ffffffff007fff8000000003ffffffff007fffc000000003ffffffff003fffc000000003ffffffff803fffc000000007ffffffff803fffe000000007ffffffff803fffe000000007ffffffff801fffe00000000fffffffffc01ffff00000000fffffffffc01ffff00000000fffffffffc01ffff00000001ffff00000000ffff80000001fffe00000000ffff80000001fffe00000000ffff80000003fffe000000007fffc0000003fffe000000007fffc0000003fffc000000007fffc0000007fffc000000007fffe0000007fffc000000003fffe0000007fff8000000003fffe000000ffff8000000003ffff000000ffff8000000001ffff000000ffff0000000001ffff000001ffff0000000001ffff800001ffff0000000000ffff800001ffff0000000000ffff800003fffe0000000000ffff800003fffe0000000000ffffc00003fffe00000000007fffc00007fffc00000000007fffc00007fffc00000000007fffe00007fffc00000000003fffe0000ffff800000000003fffe0000ffff800000000003ffff0000";

            // Inline image lines have the form "EG size id x y data" and end with a newline.
            hints.append("EG " + size + " " + id + " " + x + " " + y + " " + command4);
            hints.append("\n");
        } else if ("B".equalsIgnoreCase(abFlag)) {
            // The B bitmap uses size 8, id 95 and sits at x 430, y 545.
            String size = "8";
            String id = "95";
            String x = "430";
            String y = "545";
            command4 = "ffffffff00000000fffffffffe000000ffffffffffc00000fffffffffff80000fffffffffffc0000ffffffffffff0000ffffffffffff8000ffffffffffffc000ffffffffffffe000fffffffffffff000fffffffffffff000fffffffffffff800fffffffffffff80000000007fffffc0000000000fffffc00000000003ffffc00000000001ffffe00000000000ffffe000000000007fffe000000000007fffe000000000003fffe000000000003fffe007fff800003fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800001fffe007fff800003fffe007fff800003fffe007fff800003fffc007fff800007fffc007fff800007fffc007fff80000ffff8007fff80001ffff8007fff80003ffff0007fff80007fffe0007fff8001ffffe0007fffc00fffffc0007fffffffffff00007ffffffffffe00007ffffffffff800007ffffffffff000007fffffffffc000007fffffffffc000007ffffffffff800007ffffffffffe00007fffffffffff80007fffffffffffc0007fffffffffffe0007ffffffffffff00000000001fffff800000000007ffffc00000000001ffffc000000000007fffe000000000003ffff000000000003ffff000000000001ffff000000000001ffff800000000000ffff807fff800000ffff807fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff8000007fffc07fff800000ffffc07fff800000ffffc07fff800000ffffc07fff800001ffffc07fff800001ffffc07fff800003ffff807fff800007ffff807fff80000fffff807fff80001fffff007fff80007fffff007fffc003fffffe007ffffffffffffe007ffffffffffffc007ffffffffffff8007ffffffffffff8007ffffffffffff0007fffffffffffe0007fffffffffffc0007fffffffffff00007ffffffffffe00007ffffffffff800007fffffffffe000007fffffffff0000007ffffffff00000000000000000000000";

            hints.append("EG " + size + " " + id + " " + x + " " + y + " " + command4);
            hints.append("\n");
        } else if ("D".equalsIgnoreCase(abFlag)) {
            // D reuses size 12 and id 94 like A, but at x 425 with its own bitmap.
            String size = "12";
            String id = "94";
            String x = "425";
            String y = "545";
            command4 = "000000000000000000000000fffffffff000000000000000ffffffffff80000000000000fffffffffff0000000000000fffffffffffc000000000000ffffffffffff000000000000ffffffffffffc00000000000fffffffffffff00000000000fffffffffffff80000000000fffffffffffffe0000000000ffffffffffffff0000000000ffffffffffffff8000000000ffffffffffffffc000000000ffffffffffffffe00000000000000003fffffff000000000000000003ffffff000000000000000000ffffff8000000000000000003fffffc000000000000000000fffffc0000000000000000007ffffe0000000000000000003ffffe0000000000000000001fffff0000000000000000000fffff00000000ffff8000000fffff80000000ffff80000007ffff80000000ffff80000003ffffc0000000ffff80000003ffffc0000000ffff80000001ffffc0000000ffff80000001ffffe0000000ffff80000001ffffe0000000ffff80000000ffffe0000000ffff80000000ffffe0000000ffff800000007fffe0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000001ffff8000000ffff800000003ffff8000000ffff800000003ffff8000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000003ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007ffff0000000ffff800000007fffe0000000ffff80000000ffffe0000000ffff80000000ffffe0000000ffff80000001ffffe0000000ffff80000001ffffc0000000ffff80000003ffffc0000000ffff80000003ffffc0000000ffff80000007ffff80000000ffff80000007ffff80000000ffff8000000fffff00000000ffff8000001fffff00000000ffff8000003ffffe00000000ffff8000007ffffe00000000ffff800001fffffc00000000ffff800003fffffc00000000ffff80000ffffff800000000ffff80007ffffff000000000ffff8003ffffffe000000000ffffffffffffffe000000000ffffffffffffffc000000000ffffffffffffff8000000000fffffffffffffe0000000000fffffffffffffc0000000000fffffffffffff80000000000fffffffffffff00000000000ffffffffffffc00000000000ffffffffffff000000000000fffffffffffc000000000000fffffffffff0000000000000ffffffffffc0000000000000fffffffffc00000000000000ffffffff8000000000000000";

            hints.append("EG " + size + " " + id + " " + x + " " + y + " " + command4);
            hints.append("\n");
        } else {
            // Consign tags are matched case-sensitively. C1 to C5 each draw a named picture at x
            // 420, y 525; C2 uses image id 139, the others 140.
            String consignTag = TemplateData.consignTag(item);
            if ("C1".equals(consignTag)) {
                command2 = "420";
                command3 = "525";

                hints.append(SpTemplateUtil.img("20", "140", Integer.parseInt(command2), Integer.parseInt(command3), PicUtil.getImg("sp", "YRYB")));
            } else if ("C2".equals(consignTag)) {
                command2 = "420";
                command3 = "525";
                hints.append(SpTemplateUtil.img("20", "139", Integer.parseInt(command2), Integer.parseInt(command3), PicUtil.getImg("sp", "GJFC")));
            } else if ("C3".equals(consignTag)) {
                command2 = "420";
                command3 = "525";
                hints.append(SpTemplateUtil.img("20", "140", Integer.parseInt(command2), Integer.parseInt(command3), PicUtil.getImg("sp", "YSQF")));
            } else if ("C4".equals(consignTag)) {
                command2 = "420";
                command3 = "525";
                hints.append(SpTemplateUtil.img("20", "140", Integer.parseInt(command2), Integer.parseInt(command3), PicUtil.getImg("sp", "LD")));
            } else if ("C5".equals(consignTag)) {
                command2 = "420";
                command3 = "525";
                hints.append(SpTemplateUtil.img("20", "140", Integer.parseInt(command2), Integer.parseInt(command3), PicUtil.getImg("sp", "XIAN")));
            }
        }

        map.put("hints", hints.toString());
    }

    protected void setQrData(Map<String, Object> map, PrintPickupBean item) {
        // Start position for the QR code, passed as strings to the shared QR builder together with
        // the mom-waybill flag and son index.
        String startX = "195";       //X
        String startY = "530";   //Y
        String content = TemplateData.getQRContentForSp(item, startX, startY, mIsMomWaybill, mCurrSonIndex, true);
        map.put("qrData", content);
    }

    // 产品名称
    protected void setProductNames(Map<String, Object> map, PrintPickupBean item) {
        // Decides how the product name is drawn and stores "productNames" and the zoom
        // "productNameZoomIn".
        String productName = TemplateData.getProductName(item);
        String productCode = TemplateData.getProductCode(item);
        String productType = item.getProductType();
        // When a product code exists, the new code is to be printed and the rls code is empty, the
        // code alone is drawn right-aligned with zoom "2" and the name logic is skipped.
        if (!TextUtils.isEmpty(productCode) && item.isPrintNewProCode() && TemplateData.rlsProCodeIsEmpty(item)) {
            String productNames2 = SpTemplateUtil.right() + SpTemplateUtil.text("24", "0", 0, 0, productCode) + SpTemplateUtil.left();
            map.put("productNames", productNames2);
            map.put("productNameZoomIn", "2");
            return;
        }
        // For this product type a fixed name replaces the looked-up one, so it never hits the
        // empty-name return.
        if ("SE0096".equalsIgnoreCase(productType)) {
            productName = "\u9ad8\u94c1\u6781\u901f\u8fbe";
        }
        // An empty name writes neither key.
        if (PrintStringUtil.isEmpty(productName)) {
            return;
        }
        String fontSize = "2";
        String productNames = "";

        // The fixed name is five characters: its first two go on one line at x 456, y 109, and the
        // remaining three on a second line at x 437, y 169.
        if ("SE0096".equalsIgnoreCase(productType)) {
            String productName1 = productName.substring(0, 2);
            String productName2 = productName.substring(2);
            String productNameLine1 = "TEXT 24 0 456 109 " + productName1;
            String productNameLine2 = "TEXT 24 0 437 169 " + productName2;
            productNames = productNameLine1 + "\n"
                    + productNameLine2 + "\n";
        } else {
            // Limit-time codes are drawn as an image from productNameImg at 430, 89 with zoom "1",
            // regardless of the name's length.
            if (TemplateData.isSPLimitTime(productCode)) {
                fontSize = "1";
                productNames = TemplateData.productNameImg(productCode, 430, 89);
            } else if (productName.length() <= 2) {
                // 不超过两个字
                fontSize = "3";
                // The length branches pick zoom and layout. Example: a five-character name falls
                // through to the six-or-fewer branch, giving zoom "2" and start y 109 with 60
                // spacing.
                productNames = TemplateData.dynamicLoading(PrintStringUtil.stringToListForLength(productName, 2, 1)
                        , 89, 80, 456, 24, 250);
            } else if (productName.length() <= 4) {
                // 不超过4个字，每行2个字
                fontSize = "2";
                productNames = TemplateData.dynamicLoading(PrintStringUtil.stringToListForLength(productName, 2, 2)
                        , 109, 60, 436, 24, 250);
            } else if (productName.length() <= 6) {
                // 不超过6个字，每行2个字
                fontSize = "2";
                productNames = TemplateData.dynamicLoading(PrintStringUtil.stringToListForLength(productName, 2, 3)
                        , 109, 60, 436, 24, 250);
            } else {
                // 超过6个字，每行5个字
                fontSize = "1";
                // Longer names switch to the smallest zoom, "1", and tighter spacing, starting at
                // y 99 with 30 spacing.
                productNames = TemplateData.dynamicLoading(PrintStringUtil.stringToListForLength(productName, 5, 5)
                        , 99, 30, 436, 24, 250);
            }
        }

        map.put("productNames", productNames);
        map.put("productNameZoomIn", fontSize);
    }


    protected void setSourceTransferCode(Map<String, Object> map, PrintPickupBean item) {
        // Without a GIS result no transfer code is written.
        if (item.getGisResult() == null) {
            return;
        }
        String originDistribCentreCode = item.getGisResult().getSourceTransferCode();
        // Codes longer than five characters are dropped entirely. Example: "02100" is stored with
        // top margin "680" and size "3", while "021000" writes nothing.
        if (PrintStringUtil.isEmpty(originDistribCentreCode) || originDistribCentreCode.length() > 5) {
            return;
        }

        if (originDistribCentreCode.length() <= 5) {
            map.put("sourceTransferCodeMarginTop", "680");
            map.put("transferCodeCodeSize", "3");
        }
        map.put("sourceTransferCode", originDistribCentreCode);
    }

    protected void setCompleteTime(Map<String, Object> map, PrintPickupBean item) {
        if (map == null) {
            return;
        }
        try {
            // A missing or non-positive completion time is replaced by the current time on the
            // bean itself, so later prints of the same item reuse that time.
            if (item.getCompleteTime() <= 0) {
                item.setCompleteTime(System.currentTimeMillis());
            }
            // Formats the time with DATE_FORMAT_1 into the print_time_now resource pattern; any
            // exception is logged, and "now" stays unset.
            map.put("now", String.format(TemplateFactory.getContext().getString(R.string.print_time_now),
                    PrintTemplateUtil.getTime(item.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1)));
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e);
        }
    }

    protected void setInspection(Map<String, Object> map, PrintPickupBean item) {
        // Draws three resource strings as separate BKT lines at x 490, y 440, 490 and 540, each
        // followed by a newline.
        if (item.isInspection()) {
            String inspectionView = "";
            String inspection1 = "BKT 24 0 490 440 " + TemplateFactory.getContext().getString(R.string.print_yi);
            String inspection2 = "BKT 24 0 490 490 " + TemplateFactory.getContext().getString(R.string.print_yan);
            String inspection3 = "BKT 24 0 490 540 " + TemplateFactory.getContext().getString(R.string.print_shi);
            inspectionView += inspection1 + "\n" + inspection2 + "\n" + inspection3 + "\n";
            map.put("inspectionView", inspectionView);
        }
    }

    /**
     * "realName" and "realNameX" are always written. Inspection items get a localized name at x
     * 440; others get the literal "Next" or "Unite" at x 480, depending on the next-app flag.
     */
    protected void setRealName(Map<String, Object> map, PrintPickupBean item) {
        String realName = "";
        if (item.isInspection()) {
            if (item.isNextApp()) {
                realName = TemplateFactory.getContext().getString(R.string.print_next_real_name);
            } else {
                realName = TemplateFactory.getContext().getString(R.string.print_real_name);
            }
            map.put("realNameX", 440);

        } else {
            if (item.isNextApp()) {
                realName = "Next";
            } else {
                realName = "Unite";
            }
            map.put("realNameX", 480);
        }

        map.put("realName", realName);
    }

    protected void setCodingMapping(Map<String, Object> map, PrintPickupBean item) {
        PrintGisResult gisResult = item.getGisResult();
        if (gisResult == null) {
            return;
        }
        String codingMapping = gisResult.getCodingMapping();
        // Only mapping codes of one to three characters are printed; an empty or longer code
        // writes nothing.
        if (PrintStringUtil.isEmpty(codingMapping) || codingMapping.length() > 3) {
            return;
        }

        StringBuilder codingMappingBuffer = new StringBuilder();
        if (codingMapping.length() <= 3) {
            // The zoom command comes first so it applies to the text that follows, drawn at x 10,
            // y 560.
            codingMappingBuffer.append(SpTemplateUtil.zoom("2"));
            codingMappingBuffer.append(SpTemplateUtil.text("4", "0", 10, 560, codingMapping));
        }
        map.put("codingMapping", codingMappingBuffer.toString());
    }

    protected void setCodingMappingOut(Map<String, Object> map, PrintPickupBean item) {
        PrintGisResult gisResult = item.getGisResult();
        if (gisResult == null) {
            return;
        }
        String codingMappingOut = gisResult.getCodingMappingOut();
        // The outbound mapping is stored raw, without position or size commands, and only when
        // non-empty.
        if (PrintStringUtil.isEmpty(codingMappingOut)) {
            return;
        }
        map.put("codingMappingOut", codingMappingOut);
    }

    protected void setPayMentX(Map<String, Object> map, PrintPickupBean item) {
        boolean specialFreight = item.isSpecialFreight();
        if (specialFreight) {
            // The x position is 10 either way; only the size differs, "55" for special freight and
            // "24" otherwise.
            map.put("paymentx", 10);
            map.put("paymentSize", "55");
        } else {
            map.put("paymentx", 10);
            map.put("paymentSize", "24");
        }
    }

    private void setBarCode(Map<String, Object> map, PrintPickupBean item) {
        // String.valueOf turns a missing map value into "null", which has four characters and so
        // gets the wider setting.
        String waybillNo = String.valueOf(map.get("sonOrMomBillnumber"));
        // 15位运单号用窄条码
        String oneOrTwo = "1";
        // Only a 15-character number uses "1"; anything else, such as a 12-character number, uses
        // "2".
        if (PrintStringUtil.isEmpty(waybillNo) || waybillNo.length() != 15) {
            oneOrTwo = "2";
        }
        // The barcode is drawn at x 72, y 80 with fixed type and height arguments, encoding the
        // same string read from the map.
        String waybillNoBarCode = SpTemplateUtil.barcode("B", "128", oneOrTwo, "1", "85", 72, 80, waybillNo);
        map.put("waybillNoBarCode", waybillNoBarCode);
    }
}
