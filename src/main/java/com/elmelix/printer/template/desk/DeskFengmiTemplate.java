/*
 * Builds the final printer command text for one desk label. The head, body and end command lists
 * are joined with newlines into a ZPL template. A TemplateData object fills in waybill numbers,
 * account, payment and pagination, and its map is then handed through a fixed series of setters,
 * each adding or overwriting keys read from the inherited pickup bean and flags.
 * PrintStringUtil.formatFromMap finally substitutes the map entries into the template. All setters
 * share that one map, so the TemplateData calls must run before getTemplateMap, and the setters
 * after it.
 */
package com.elmelix.printer.template.desk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elmelix.printer.template.PrintTemplateUtil;
import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.DeskTemplateUtil;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds no state of its own; every setter reads the inherited mPickupBean, mIsMomWaybill,
 * mIsSignedBack and mCurrSonIndex fields set by the superclass constructor.
 */
public class DeskFengmiTemplate extends DeskTopTemplate {

    /**
     * Hands all arguments to DeskTopTemplate unchanged; the command lists kept there are read
     * later by assemblyCommand.
     */
    public DeskFengmiTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex,
                              List<String> headTemplateCommand, List<String> templateCommand, List<String> endTemplateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, headTemplateCommand, templateCommand, endTemplateCommand);
    }

    @Override
    protected String assemblyCommand() {
        List<String> list = new ArrayList<String>();
        // Head and end command lists are optional and skipped when null or empty, but
        // templateCommand is added unconditionally, so a null body list makes ArrayList.addAll
        // throw a NullPointerException.
        if (headTemplateCommand != null && headTemplateCommand.size() > 0) {
            list.addAll(headTemplateCommand);
        }
        list.addAll(templateCommand);
        if (endTemplateCommand != null && endTemplateCommand.size() > 0) {
            list.addAll(endTemplateCommand);
        }
        // The empty last element makes the newline join leave a separator after the final command.
        list.add("");
        String zpl = PrintStringUtil.join(list, "\n");
        TemplateData templateData = new TemplateData();
        // 母单号
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        // 子单号或母单号
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // 子单号
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        // 设置账号
        templateData.setAccountId(mIsSignedBack);
        //设置支付方式
        templateData.getPayMethodAndMoney(mPickupBean);
        // 设置分页信息
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);

        // Taken only after every TemplateData setter above has run, so their values are already in
        // the map; each call below may add keys or replace them.
        Map<String, Object> map = templateData.getTemplateMap();
        setMomBillnumberMarginTop(map, mIsMomWaybill);
        // 收件地址
        setAddrs(map, mPickupBean);
        // 收件联系人
        setConsigneeContact(map, mPickupBean);
        // 收件人联系电话
        setConsigneePhone(map, mPickupBean);
        // COD
        setCOD(map, mPickupBean);
        // 目的地区域和目的地网点
        setDestDeptCodeAndDestTeamId(map, mPickupBean);
        // 产品名称
        setProductNames(map, mPickupBean);
        // 收件公司
        setConsigneeCompany(map, mPickupBean);
        // 已打印
        setPrintTimes(map, mPickupBean);
        // 寄件originTransferCode
        setSourceTransferCode(map, mPickupBean);
        // 附加打印信息
        setWaybillConsign(map, mPickupBean);
        setImgCollect(map);
        // 完成时间
        setCompleteTime(map, mPickupBean);
        // 二维码
        setQrData(map, mPickupBean);
        // 验视
        setInspection(map, mPickupBean);
        // 业务标签icon
        setHint(map, mPickupBean);

        setCodingMappingOut(map, mPickupBean);

        setCodingMapping(map, mPickupBean);

        setStoreGoods(map, mPickupBean);

        setPayMentX(map, mPickupBean);
        // Placeholders in the joined template are replaced with map values; a setter that returns
        // early leaves its key absent from the map.
        return PrintStringUtil.formatFromMap(map, zpl);
    }

    /**
     * 客戶參考號
     *
     * @param map
     * @param pickupBean
     */
    protected void setWaybillConsign(Map<String, Object> map, PrintPickupBean pickupBean) {
        StringBuilder consignBuilder = new StringBuilder();

        String productType = mPickupBean.getProductType();
        // Product types SE0096 and SE0097 always get the fixed escaped text, and extra print info
        // is then ignored; otherwise the extra info, followed by three spaces, is added only when
        // this is not a signed-back receipt.
        if ("SE0096".equalsIgnoreCase(productType) || "SE0097".equalsIgnoreCase(productType)) {
            consignBuilder.append("\u4e2d\u94c1\u5feb\u8fd0");
        } else if (!PrintStringUtil.isEmpty(pickupBean.getExtraPrintInfo()) && !mIsSignedBack) {
            // 不是签收回单
            consignBuilder.append(pickupBean.getExtraPrintInfo() + "   ");
        }

        if (pickupBean.isWhetherToNewTemplate()) {
            // The template list is searched for the Integer 4: for example, a list [1, 4] appends
            // "  1/2", and any list without 4 appends "  1/1". A null template list would throw
            // here once the new-template flag is set.
            consignBuilder.append("  1/" + ((pickupBean.getTemplateList().contains(4)) ? 2 : 1));
        }
        // 自提
        if (pickupBean.isSelfPickFlag()) {
            consignBuilder.append("  自取");
        }
        // When none of the parts applied, the builder is empty and "count" is not written at all.
        if (!PrintStringUtil.isEmpty(consignBuilder.toString())) {
            map.put("count", consignBuilder.toString());
        }
    }


    /**
     * Always stores the same fixed inline compressed graphic (a ZPL ^GFA field) under
     * "imgflagCollect", whatever the bean holds.
     */
    protected void setImgCollect(Map<String, Object> map) {
        String img = "^GFA,448,448,8,:Z64:eJxdkTFuhDAQRT+xBCk+0FKswhVcUiCxR+EIlCn3aBxkCw6QwiUFEvlj4yQb5O8Ho/GY+QO4c4U903lEHpgMbrUFtFKQbtJwyd4XqZEsxwHFA3Fz4JsFS1DRTSmsLJmRHh2NnbE0elJV+MOZ7M9Q/uVkvJNDqaoruTS6RQwXvxLr5/X9ZGJz+8chsXrl6IKxPSLv/VFsumfumfjOIhjVzy569THa/4LNh9iBY/vojJ/Vph11KHavvtsN+6IT9Qo/my/RrOxT9k2FoaRfX7PP2fc8B+zoX+aU5vYNk9dFHg==:5690";
        map.put("imgflagCollect", img);

    }


    /**
     * Public, and guarded against a null map or bean, unlike most setters here, which assume both
     * are non-null.
     */
    public void setConsigneeCompany(Map<String, Object> map, PrintPickupBean pickupBean) {

        if (map == null || pickupBean == null) {
            return;
        }

        String consigneeCompany = pickupBean.getConsigneeCompany();
        // A null or empty company is stored unchanged; any other value goes through
        // getCompanyShortName with 18 passed as the second argument.
        consigneeCompany = PrintStringUtil.isEmpty(consigneeCompany) ? consigneeCompany : TemplateData.getCompanyShortName(consigneeCompany, 18);
        map.put("consigneeCompany", consigneeCompany);
    }


    /**
     * Places the desk COD picture at position 510,430 only when TemplateData.isNeedPrintCOD
     * approves; otherwise "codCode" stays unset.
     */
    protected void setCOD(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (TemplateData.isNeedPrintCOD(mPickupBean)) {
            map.put("codCode", DeskTemplateUtil.img(510, 430, PicUtil.getImg("desk", "COD")));
        }
    }

    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean mIsMomWaybill) {
        // The mom-waybill label uses a top margin of 284, and son labels use 310.
        map.put("momBillnumberFormatMarginTop", mIsMomWaybill ? 284 : 310);
    }

    /**
     * An empty contact leaves "consigneeName" unset; a non-empty one is starred out only for
     * G-project waybills and printed as-is otherwise.
     */
    protected void setConsigneeContact(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean) {
        String consigneeContact = mPickupBean.getConsigneeContact();
        if (!PrintStringUtil.isEmpty(consigneeContact)) {
            consigneeContact = TemplateData.isGproject(mPickupBean) ? PrintStringUtil.hidePrintUserNameToStar(consigneeContact, mPickupBean.isToTw()) : consigneeContact;
            map.put("consigneeName", consigneeContact);
        }
    }

    protected void setStoreGoods(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (mPickupBean.isStoreGoods()) {
            map.put("storeGoods", DeskTemplateUtil.img(450, 45, PicUtil.getImg("desk", "HIGH")));
        }
    }

    /**
     * The mobile number is preferred, and the landline is used only when the mobile is empty; if
     * both are empty, "consigneeTel" is not written.
     */
    protected void setConsigneePhone(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean) {
        String mobile = mPickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(mobile)) {
            mobile = mPickupBean.getConsigneeTel();
        }
        if (!PrintStringUtil.isEmpty(mobile)) {
            final String[] flags = TemplateData.getPrintFlag(mPickupBean);
            // The number is masked in every case except one: not a G-project waybill and print
            // flag index 6 equal to "1". For example, G-project masks always, and non-G with flags
            // null or flags[6] "0" also masks.
            mobile = TemplateData.isGproject(mPickupBean) ? PrintStringUtil.hidePrintMobileToStar(mobile, mPickupBean.isToTw()) : (flags == null || !"1".equals(flags[6])) ? PrintStringUtil.hidePrintMobileToStar(mobile, mPickupBean.isToTw()) : mobile;
            map.put("consigneeTel", mobile);
        }
    }

    /**
     * Chooses the destination code layout by length and returns the code it was given; deptCode
     * must be non-null, because length() is called on it directly.
     */
    protected String setDestDeptCodeAndDestTeamId(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean, String deptCode) {

        // A code of up to 12 characters gets font size 90 at top 415; a 13-character code drops to
        // size 70 and moves up to top 390 to fit.
        if (deptCode.length() <= 12) {
            map.put("destDeptCodeMarginTop", "415");
            map.put("destDeptCodeSize", "90");
            map.put("destDeptCode", deptCode);
        } else {
            map.put("destDeptCodeSize", "70");
            map.put("destDeptCodeMarginTop", "390");
            map.put("destDeptCode", deptCode);
        }

        return deptCode;
    }

    /**
     * Masking is chosen in priority order: G-project waybills use star masking first, secret
     * waybills use hideSimpleAddr built from province, city and county, and all others print the
     * raw address.
     */
    protected void setAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        String consigneeAddr = pickupBean.getConsigneeAddr();
        if (TemplateData.isGproject(mPickupBean)) {
            consigneeAddr = PrintStringUtil.hidePrintSecretAddressToStar(consigneeAddr, mPickupBean.isToTw());
        } else if (TemplateData.isSecret(mPickupBean)) {
            consigneeAddr = PrintStringUtil.hideSimpleAddr(mPickupBean.getConsigneeAddr(), mPickupBean.getSimpleConsigneeAddr(),
                    mPickupBean.getConsigneeProvince(), mPickupBean.getConsigneeCity(), mPickupBean.getConsigneeCounty(), mPickupBean.isToTw());
        }
        // The address is split by stringToList with arguments 3 and 18, and deskDynamicLoading
        // turns the resulting lines into positioned commands using the fixed layout numbers.
        String formatter = TemplateData.deskDynamicLoading(PrintStringUtil.stringToList(consigneeAddr, 3, 18), 516, 28, 140, 28, 610);
        map.put("addrs", formatter);
    }

    /**
     * Writes the destination area through the length-based overload, then adds the destination
     * team only when one exists.
     */
    protected void setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // 目的地区域
        String destDeptCode = TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack);
        setDestDeptCodeAndDestTeamId(map, mPickupBean, destDeptCode);

        // 目的地网点
        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            // The team id is wrapped into a complete raw command line at 300,506 with a 120 by 120
            // font, so the template receives ready-made commands rather than plain text.
            destTeamId = "^FQ90^FO300,506^A0,120,120^FY" + destTeamId + " ^FS";
            map.put("destTeamId", destTeamId);
        }
    }

    /**
     * The count is formatted into the print_times string resource; an empty value leaves
     * "printTimes" unset.
     */
    protected void setPrintTimes(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (!PrintStringUtil.isEmpty(mPickupBean.getPrintTimes())) {
            map.put("printTimes", String.format(TemplateFactory.getContext().getString(R.string.print_times), mPickupBean.getPrintTimes()));
        }
    }

    /**
     * A missing GIS result skips the field entirely.
     */
    protected void setSourceTransferCode(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (mPickupBean.getGisResult() == null) {
            return;
        }
        String originTransferCode = mPickupBean.getGisResult().getSourceTransferCode();
        // Only non-empty codes of at most 5 characters are printed, at top 825 with size 60; a
        // 6-character code writes none of the three keys.
        if (!PrintStringUtil.isEmpty(originTransferCode) && originTransferCode.length() <= 5) {
            if (originTransferCode.length() <= 5) {
                map.put("sourceTransferCodeMarginTop", "825");
                map.put("transferCodeCodeSize", "60");
            }
            map.put("sourceTransferCode", originTransferCode);
        }
    }

    /**
     * Builds the "now" text from the completion time and a task-type-specific resource string.
     */
    protected void setCompleteTime(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (null == map) {
            return;
        }
        try {
            // A missing or non-positive completion time is replaced in the bean itself with the
            // current clock, so later reads of the same bean see that stamped value.
            if (pickupBean.getCompleteTime() <= 0) {
                pickupBean.setCompleteTime(System.currentTimeMillis());
            }
            // Task type "P", in any case, selects the collection-time text, and every other type
            // selects the mailing-time text; both format the time with DATE_FORMAT_1.
            String completeeTime = "P".equalsIgnoreCase(mPickupBean.getTaskType()) ? String.format(TemplateFactory.getContext().getString(R.string.print_collection_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1)) : String.format(TemplateFactory.getContext().getString(R.string.print_mailing_time_text), PrintTemplateUtil.getTime(pickupBean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
            map.put("now", completeeTime);
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e);
        }
    }

    /**
     * Always writes "qrData" with whatever getQRContentForDesk returns, including the mom/son flag
     * and current son index.
     */
    protected void setQrData(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // 二维码
        String qr = TemplateData.getQRContentForDesk(mPickupBean, "312", "605", mIsMomWaybill, mCurrSonIndex, true);
        map.put("qrData", qr);

    }

    /**
     * Only inspected shipments get the three resource characters, printed at x 615 stacked at y
     * 510, 565 and 625, each as its own newline-terminated command.
     */
    protected void setInspection(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // 验视
        if (mPickupBean.isInspection()) {
            String yi = "^FQ90^FO615,510^A@N,60,60,E:MHEIGB18.TTF^FY" + TemplateFactory.getContext().getString(R.string.print_yi) + " ^FS";
            String yan = "^FQ90^FO615,565^A@N,60,60,E:MHEIGB18.TTF^FY" + TemplateFactory.getContext().getString(R.string.print_yan) + " ^FS";
            String shi = "^FQ90^FO615,625^A@N,60,60,E:MHEIGB18.TTF^FY" + TemplateFactory.getContext().getString(R.string.print_shi) + " ^FS";
            String inspection = yi + "\n" + yan + "\n" + shi + "\n";
            map.put("inspectionView", inspection);
        }
    }

    /**
     * Picks at most one label icon. abFlag values A or A1, B, and D take priority and use fixed
     * inline graphics. Only when none of them match are consign tags C1 to C5 checked, and each
     * tag appends a named desk picture at 545,615.
     */
    protected void setHint(Map<String, Object> map, PrintPickupBean mPickupBean) {

        // 标签ICON
        String abFlag = TemplateData.abFlag(mPickupBean);
        StringBuilder iconBuilder = new StringBuilder();
        // 一些icon对应的坐标、高度、宽度、压缩包、校验码都是写死的，
        String flagData = "";
        String flagImgX = "";
        String flagImgY = "";
        // The comparison ignores case, so "a1" also matches here; the consign tag checks below use
        // exact matching.
        if ("A".equalsIgnoreCase(abFlag) || "A1".equalsIgnoreCase(abFlag)) {
            flagImgX = "545";
            flagImgY = "630";
            flagData = "^GFA,1128,1128,12,:Z64:eJyN0rERhCAQhWEYA0JKoBRKg9IohRIICRjeqbiLcHKe0Tc6wvCzQgyPBMLNkbytncjqD2sgv9kA5c0WqN2uu3a76vBsy0ax8I82ZIlsKMrKG5KmKCurw4kc1ZP14LBRlLvN7EL2kmxnV7JgH0EGg/J0H9/dYD/73Odu2yfohyPbLM1TI/S394lB1C2Ema2602XbXNhbd77smuujr3A7UWQLtDC/8ULwX5N55TC7sBU5sm1zZmtyYpvmxDbkzNazrxsZXdiq3XL4dmWfx0CbhNF7jg8ayGyS:c5d9";
        } else if ("B".equalsIgnoreCase(abFlag)) {
            flagImgX = "557";
            flagImgY = "640";
            flagData = "^GFA,760,760,8,:Z64:eJyl0sENgzAMBdBEOeSYERiF0cxoGYUROHJAdX/sDy1WpaqqL09CAdufqKomFNAH1U53elA9XWinK92C+yWq2oeshzvTyTqn1GgNljcFvU/zj8b3C/oPa7Bh3uFEZ+wzFOwJs5q9jf2FuQgDFK4rHoPbg3s4b9/2A8I8hTmiMvPDszOvI+SjN/PLhYEvY/5LDP+X+tkcLOxXaaMT5vM8h72o/Q8PRHjhhPfm7hby+ZL/SpNrabKeJFKs0A==:03f2";
        } else if ("D".equalsIgnoreCase(abFlag)) {
            flagImgX = "550";
            flagImgY = "640";
            flagData = "^GFA,1128,1128,12,:Z64:eJzF1DESgyAQheF1KFLmCBzFo8HROIpHoLRgQlQg+5vooFWsvkJkcfchok9enghnD0c4wZkOcIRn+AVn2sMBnmpJBuXJCD/bBuWlhAOpXd24LFbbdoLyobLMb/bND9iU4n487D0dWc7sdo5dj7c9d23/5PPa7p3xyn9z/V589e7T07O+czZozpKF6+xtduqhzupqA7fZXu3qzC82LRfMyEF2vJq5SzCzycwGWNTMPu+EoG6hwxUibwlv5BE=:3eaf";
        } else if ("C1".equals(TemplateData.consignTag(mPickupBean))) {
            flagImgX = "545";
            flagImgY = "615";
            iconBuilder.append(DeskTemplateUtil.img(Integer.parseInt(flagImgX), Integer.parseInt(flagImgY), PicUtil.getImg("desk", "YRYB")));
        } else if ("C2".equals(TemplateData.consignTag(mPickupBean))) {
            flagImgX = "545";
            flagImgY = "615";
            iconBuilder.append(DeskTemplateUtil.img(Integer.parseInt(flagImgX), Integer.parseInt(flagImgY), PicUtil.getImg("desk", "GJFC")));
        } else if ("C3".equals(TemplateData.consignTag(mPickupBean))) {
            flagImgX = "545";
            flagImgY = "615";
            iconBuilder.append(DeskTemplateUtil.img(Integer.parseInt(flagImgX), Integer.parseInt(flagImgY), PicUtil.getImg("desk", "YSQF")));
        } else if ("C4".equals(TemplateData.consignTag(mPickupBean))) {
            flagImgX = "545";
            flagImgY = "615";
            iconBuilder.append(DeskTemplateUtil.img(Integer.parseInt(flagImgX), Integer.parseInt(flagImgY), PicUtil.getImg("desk", "LD")));
        } else if ("C5".equals(TemplateData.consignTag(mPickupBean))) {
            flagImgX = "545";
            flagImgY = "615";
            iconBuilder.append(DeskTemplateUtil.img(Integer.parseInt(flagImgX), Integer.parseInt(flagImgY), PicUtil.getImg("desk", "XIAN")));
        }
        // flagData is set only by the three abFlag branches, so the C-tag pictures already
        // appended are never followed by this inline graphic line.
        if (!PrintStringUtil.isEmpty(flagData)) {
            iconBuilder.append("^FO" + flagImgX + "," + flagImgY + flagData + "^FS");
            iconBuilder.append("\n");
        }
        // "hints" is always written, as an empty string when no flag or tag matched.
        map.put("hints", iconBuilder.toString());

    }

    /**
     * Copies the GIS coding-mapping-out text into the map only when a GIS result exists and the
     * text is non-empty.
     */
    protected void setCodingMappingOut(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (mPickupBean.getGisResult() == null) {
            return;
        }
        String productTypeAndDestCode = mPickupBean.getGisResult().getCodingMappingOut();
        if (PrintStringUtil.isEmpty(productTypeAndDestCode)) {
            return;
        }
        map.put("codingMappingOut", productTypeAndDestCode);
    }

    /**
     * Chooses the product name text and then its layout by type and length; an empty final name
     * leaves "productNames" unset.
     */
    protected void setProductNames(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // 产品名称
        String productNames = "";
        String productType = mPickupBean.getProductType();
        String productName = TemplateData.getProductName(mPickupBean);
        String productCode = TemplateData.getProductCode(mPickupBean);
        // 产品编码不为空
        if (!TextUtils.isEmpty(productCode) && mPickupBean.isPrintNewProCode()) {
            productName = productCode;
        }


        // SE0096 always overrides both the name and the code with a fixed five-character name, so
        // the substring split below always has enough characters.
        if ("SE0096".equalsIgnoreCase(productType)) {
            productName = "高铁极速达";
        }
        if (PrintStringUtil.isEmpty(productName)) {
            return;
        }
        // For SE0096, the first two characters are printed at 590,195 and the rest at 570,235,
        // each line ending with a newline.
        if ("SE0096".equalsIgnoreCase(productType)) {
            // 前两个字一行，其余一行
            String line1 = productName.substring(0, 2);
            String line2 = productName.substring(2);
            String explainstr1 = "^FO590,195^A@N,40,40^FD" + line1 + "^FS";
            String explainstr2 = "^FO570,235^A@N,40,40^FD" + line2 + "^FS";
            productNames = explainstr1 + "\n" + explainstr2 + "\n";
        } else if (TemplateData.isDeskLimitTime(productCode)) {
            productNames = TemplateData.deskProductNameImg(productCode, 555, 164);
        } else if (productName.length() <= 2) {
            String forMatter = TemplateData.deskDynamicLoading(PrintStringUtil.stringToListForLength(productName, 2, 1), 165, 80, 580, 80, 329);
            productNames = forMatter;
        } else if (productName.length() <= 4) {
            String forMatter = TemplateData.deskDynamicLoading(PrintStringUtil.stringToListForLength(productName, 2, 2), 185, 60, 560, 60, 329);
            productNames = forMatter;
        } else if (productName.length() <= 6) {
            String forMatter = TemplateData.deskDynamicLoading(PrintStringUtil.stringToListForLength(productName, 2, 3), 185, 60, 560, 60, 329);
            productNames = forMatter;
        } else {
            String forMatter = TemplateData.deskDynamicLoading(PrintStringUtil.stringToListForLength(productName, 5, 5), 175, 22, 560, 22, 329);
            productNames = forMatter;
        }
        map.put("productNames", productNames);
    }

    /**
     * Only a non-empty coding mapping of at most 3 characters is printed, with left margin 135;
     * longer values write nothing.
     */
    protected void setCodingMapping(Map<String, Object> map, PrintPickupBean mPickupBean) {
        PrintGisResult gisResult = mPickupBean.getGisResult();
        if (gisResult == null) {
            return;
        }
        String codingMapping = gisResult.getCodingMapping();
        if (!PrintStringUtil.isEmpty(codingMapping) && codingMapping.length() <= 3) {
            if (codingMapping.length() <= 3) {
                map.put("codingMappingMarginLeft", 135);
            }
            map.put("codingMapping", codingMapping);
        }
    }

    /**
     * The x position is 140 either way; special-freight waybills only shrink the payment text from
     * size 24 to 18.
     */
    protected void setPayMentX(Map<String, Object> map, PrintPickupBean mPickupBean) {

        if (mPickupBean.isSpecialFreight()) {
            map.put("paymentx", 140);
            map.put("paymentSize", 18);
        } else {
            map.put("paymentx", 140);
            map.put("paymentSize", 24);
        }
    }


}
