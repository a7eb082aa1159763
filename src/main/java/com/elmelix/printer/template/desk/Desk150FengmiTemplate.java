/*
 * Builds one complete desk-printer label job from a pickup record. assemblyCommand joins the
 * inherited head, body and end command lists into one newline-separated template. A TemplateData
 * object then derives waybill numbers, weight, fees, payment and pagination into a placeholder
 * map. A fixed sequence of setters follows, each adding its own keys to that same map, mostly as
 * ready-made printer commands with hard-coded dot coordinates, and all of them read the inherited
 * pickup bean and copy flags (mother waybill, signed-back copy, son index). The filled map is
 * finally substituted into the template by PrintStringUtil.formatFromMap, and setCompleteTime is
 * the one step that also writes back into the bean.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the DeskTopTemplate fields mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex and
 * the three command lists rather than keeping its own copies; every layout position is a literal
 * inside the setter that uses it.
 */
public class Desk150FengmiTemplate extends DeskTopTemplate {
    boolean isFragile = false;


    /**
     * Passes every argument straight to DeskTopTemplate; this class stores nothing of its own
     * here.
     */
    public Desk150FengmiTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> head, List<String> body, List<String> end) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, head, body, end);
    }

    @Override
    protected String assemblyCommand() {
        List<String> allCommands = new ArrayList<>();
        //头指令
        if (headTemplateCommand != null && headTemplateCommand.size() > 0) {
            allCommands.addAll(headTemplateCommand);
        }
        // The body list is added without a null check, so templateCommand must be non-null by the
        // time this runs.
        allCommands.addAll(templateCommand);

        //尾指令
        if (endTemplateCommand != null && endTemplateCommand.size() > 0) {
            allCommands.addAll(endTemplateCommand);
        }

        //所有命令分段
        allCommands.add("");
        // The empty element added just before makes the joined text end with a newline: ["A", "B",
        // ""] joins to "A\nB\n", so the last command is terminated like the others.
        String template = PrintStringUtil.join(allCommands, "\n");

        // Holds the values derived only from the bean and copy flags; its map is the starting
        // point that every setter below extends.
        TemplateData temp = new TemplateData();
        //母运单号格式化
        temp.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        //子运单号、母运单号格式化
        temp.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        //子运单号格式化
        if (!mIsMomWaybill) {
            // Only son copies format their own son waybill number, with mCurrSonIndex passed
            // along.
            temp.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        //账号
        temp.setAccountId(mIsSignedBack);
        //计费
        temp.setPkgWeight(mPickupBean);
        //总价
        temp.setTotalFee(mPickupBean);
        //付款方式、COD金额
        temp.getPayMethodAndMoney(mPickupBean);
        //分页信息
        temp.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);

        // The setters below put into this same map, so any key they write replaces a same-named
        // value that TemplateData already placed there.
        Map<String, Object> sourceTest = temp.getTemplateMap();

        //母运单号marginTop
        setMomBillnumberMarginTop(sourceTest, mIsMomWaybill);
        //收件人地址
        setAddrs(sourceTest, mPickupBean);
        //收件人姓名
        setConsigneeContact(sourceTest, mPickupBean);
        //收件人电话
        setConsigneePhone(sourceTest, mPickupBean);
        //cod
        setCOD(sourceTest, mPickupBean);
        //目的地代码、目的地分拣编码
        setDestDeptCodeAndDestTeamId(sourceTest, mPickupBean);
        //产品名称
        setProductNames(sourceTest, mPickupBean);
        //收件人公司
        setConsigneeCompany(sourceTest, mPickupBean);
        //打印次数
        setPrintTimes(sourceTest, mPickupBean);
        //始发中转代码
        setSourceTransferCode(sourceTest, mPickupBean);
        //货物类别
        setWaybillConsign(sourceTest, mPickupBean);
        //收件表图标
        setImgCollect(sourceTest);
        //完成时间
        setCompleteTime(sourceTest, mPickupBean);
        //二维码
        setQrData(sourceTest, mPickupBean);
        //验视、验视类型
        setInspection(sourceTest, mPickupBean);
        //取件提示
        setHint(sourceTest, mPickupBean);
        //始发七段码
        setCodingMappingOut(sourceTest, mPickupBean);
        //目的地七段码
        setCodingMapping(sourceTest, mPickupBean);
        //寄件表图标
        setImgSend(sourceTest);
        //寄件人地址
        setAddrsSend(sourceTest, mPickupBean);
        //寄件人姓名
        setDeliveryContact(sourceTest, mPickupBean);
        //寄件人电话
        setDeliveryPhone(sourceTest, mPickupBean);
        //寄件人公司
        setDeliveryCompany(sourceTest, mPickupBean);
        //内容品
        setContents(sourceTest, mPickupBean);
        //贴纸
        setSticker(sourceTest, mPickupBean);
        //国际化问题
        setInternationalization(sourceTest);
        //签回单
        setSignedBackMsg(sourceTest, mPickupBean, mIsSignedBack);
        //贮藏
        setStoreGoods(sourceTest, mPickupBean);

        // Each template placeholder is filled from the map; keys a setter chose not to put (no
        // COD, no stickers, no transfer code) are simply absent from it.
        return PrintStringUtil.formatFromMap(sourceTest, template);
    }

    /**
     * 货物类别
     */
    protected void setWaybillConsign(Map<String, Object> map, PrintPickupBean bean) {
        // The text is built in pieces: product type "se0096" (case is ignored) on a self-pickup
        // waybill gives the fixed Chinese text followed by three spaces and the self-pickup text.
        StringBuilder sb = new StringBuilder();
        String productType = mPickupBean.getProductType();
        if ("SE0096".equalsIgnoreCase(productType) || "SE0097".equalsIgnoreCase(productType)) {
            sb.append("中铁快运");
        } else if (!PrintStringUtil.isEmpty(bean.getExtraPrintInfo()) && !mIsSignedBack) {
            sb.append(bean.getExtraPrintInfo() + "   ");
        }
        if (bean.isSelfPickFlag()) {
            sb.append("   自取");
        }
        // "count" is put only when some text was collected, so a plain waybill leaves that
        // placeholder without a value.
        if (!PrintStringUtil.isEmpty(sb.toString())) {
            map.put("count", sb.toString());
        }
    }

    /**
     * 收件表图标
     */
    protected void setImgCollect(Map<String, Object> map) {
        // The value is a prebuilt ^GFA graphic-field command kept verbatim; the printer itself
        // decodes the data, so the string is passed on untouched.
        String command = "^GFA,448,448,8,:Z64:eJxdkTFuhDAQRT+xBCk+0FKswhVcUiCxR+EIlCn3aBxkCw6QwiUFEvlj4yQb5O8Ho/GY+QO4c4U903lEHpgMbrUFtFKQbtJwyd4XqZEsxwHFA3Fz4JsFS1DRTSmsLJmRHh2NnbE0elJV+MOZ7M9Q/uVkvJNDqaoruTS6RQwXvxLr5/X9ZGJz+8chsXrl6IKxPSLv/VFsumfumfjOIhjVzy569THa/4LNh9iBY/vojJ/Vph11KHavvtsN+6IT9Qo/my/RrOxT9k2FoaRfX7PP2fc8B+zoX+aU5vYNk9dFHg==:5690";
        map.put("imgflagCollect", command);
    }


    /**
     * 收件人公司
     */
    public void setConsigneeCompany(Map<String, Object> map, PrintPickupBean bean) {
        // Returns without touching the map when either argument is null.
        if (map == null || bean == null) return;
        String consigneeCompany = bean.getConsigneeCompany();
        // Non-empty names go through getCompanyShortName with a limit of 18; a null or empty name
        // is stored as is, so the key exists even when there is no company.
        consigneeCompany = !PrintStringUtil.isEmpty(consigneeCompany) ? TemplateData.getCompanyShortName(consigneeCompany, 18) : consigneeCompany;
        map.put("consigneeCompany", consigneeCompany);
    }

    /**
     * cod
     */
    protected void setCOD(Map<String, Object> map, PrintPickupBean bean) {
        // When TemplateData.isNeedPrintCOD is false neither key is put, so both the COD text and
        // its frame are left out.
        if (TemplateData.isNeedPrintCOD(bean)) {
            map.put("codCode", "COD");
            // Draws a 114 by 50 dot box with a 1-dot border at x 676, y 390, framing the COD text.
            map.put("box", "^FO676,390,0^GB114,50,1^FS");
        }
    }

    /**
     * 母运单号marginTop
     */
    protected void setMomBillnumberMarginTop(Map<String, Object> map, boolean isMomWaybill) {
        // Mother waybills get 224 + 20 = 244 and all other copies 250 + 20 = 270.
        int mammonFormatMarginTop = isMomWaybill ? 224 + 20 : 250 + 20;
        map.put("momBillnumberFormatMarginTop", mammonFormatMarginTop);
    }

    /**
     * 收件人姓名
     */
    protected void setConsigneeContact(final @NonNull Map<String, Object> map, @NonNull PrintPickupBean printData) {
        final String name = printData.getConsigneeContact();
        // An empty name leaves "consigneeName" unset; for G-project waybills the name is masked
        // with stars, with isToTw passed to the masking.
        if (!PrintStringUtil.isEmpty(name)) {
            String newName = TemplateData.isGproject(printData) ? PrintStringUtil.hidePrintUserNameToStar(name, printData.isToTw()) : name;
            map.put("consigneeName", newName);

        }
    }


    /**
     * 收件人电话
     */
    protected void setConsigneePhone(final @NonNull Map<String, Object> map, @NonNull PrintPickupBean printData) {
        // The mobile number is preferred and the landline is the fallback; with neither, the
        // method returns before putting the key.
        String phone = printData.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(phone)) {
            phone = printData.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(phone)) return;
        String[] flag = TemplateData.getPrintFlag(printData);
        String phoneStr;
        // The full number prints only when the waybill is not G-project and the print flag array
        // exists with "1" at index 6; every other case masks it. A non-null flag array therefore
        // needs at least seven entries.
        if (TemplateData.isGproject(printData) || flag == null || !"1".equals(flag[6])) {
            phoneStr = PrintStringUtil.hidePrintMobileToStar(phone, printData.isToTw());
        } else {
            phoneStr = phone;
        }
        map.put("consigneeTel", phoneStr);

    }


    /**
     * 目的地代码
     */
    protected String setDestDeptCodeAndDestTeamId(@NonNull final Map<String, Object> map, @NonNull PrintPickupBean printData, String destDeptCode) {

        // destDeptCode must be non-null since its length is read. Codes up to 15 characters print
        // at size 90 from top 375; a 16-character code drops to size 70 and moves up to 350.
        if (destDeptCode.length() <= 15) {
            map.put("destDeptCodeMarginTop", "375");
            map.put("destDeptCodeSize", "90");
            map.put("destDeptCode", destDeptCode);
        } else {
            map.put("destDeptCodeSize", "70");
            map.put("destDeptCodeMarginTop", "350");
            map.put("destDeptCode", destDeptCode);
        }
        // Returns the code unchanged; the two-argument overload ignores the result.
        return destDeptCode;
    }

    /**
     * 收件人地址
     */
    protected void setAddrs(Map<String, Object> map, PrintPickupBean bean) {
        String addrs = bean.getConsigneeAddr();

        // G-project masking takes precedence over the secret-address simplification, which is
        // built from the full address, simple address, province, city and county.
        if (TemplateData.isGproject(mPickupBean)) {
            addrs = PrintStringUtil.hidePrintSecretAddressToStar(addrs, bean.isToTw());
        } else if (TemplateData.isSecret(mPickupBean)) {
            addrs = PrintStringUtil.hideSimpleAddr(mPickupBean.getConsigneeAddr(),
                    mPickupBean.getSimpleConsigneeAddr(),
                    mPickupBean.getConsigneeProvince(),
                    mPickupBean.getConsigneeCity(),
                    mPickupBean.getConsigneeCounty(),
                    mPickupBean.isToTw());
        }

        // The address is split by stringToList with 2 and 20, and deskDynamicLoading turns the
        // lines into positioned commands; the sender address uses 2 and 24 with its own
        // coordinates.
        List<String> addrsList = PrintStringUtil.stringToList(addrs, 2, 20);

        String addrsCommand = TemplateData.deskDynamicLoading(addrsList, 438, 28, 96, 28, 534);

        map.put("addrs", addrsCommand);
    }

    /**
     * 目的地代码、目的地分拣编码
     */
    protected void setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean bean) {
        // The code depends on whether this is the signed-back copy; its size and position are
        // chosen by the three-argument overload.
        String destDeptCode = TemplateData.setDestDeptCode(bean, mIsSignedBack);
        setDestDeptCodeAndDestTeamId(map, bean, destDeptCode);

        String destTeamId = TemplateData.setDestTeamId(bean);
        // A team id is drawn only when non-empty, as a command at 300,400 with font height 120;
        // otherwise "destTeamId" stays unset.
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            String command = "^FQ90^FO300,400^A0,120,120^FY" + destTeamId + " ^FS";
            map.put("destTeamId", command);
        }
    }

    /**
     * 打印次数
     */
    protected void setPrintTimes(Map<String, Object> map, PrintPickupBean bean) {
        if (!PrintStringUtil.isEmpty(bean.getPrintTimes())) {
            // The count is inserted into the localized print_times resource with String.format; an
            // empty count puts nothing.
            map.put("printTimes", String.format(TemplateFactory.getContext().getString(R.string.print_times), bean.getPrintTimes()));
        }
    }

    /**
     * 始发中转代码
     */
    protected void setSourceTransferCode(Map<String, Object> map, PrintPickupBean bean) {

        // Without a GIS result there is no transfer code, and all three transfer keys stay unset.
        if (bean.getGisResult() == null) {
            return;
        }

        String sourceTransferCode = bean.getGisResult().getSourceTransferCode();
        // Only codes of one to five characters print; a six-character code leaves all three keys
        // unset rather than being cut short.
        if (!PrintStringUtil.isEmpty(sourceTransferCode) && sourceTransferCode.length() <= 5) {

            map.put("sourceTransferCodeMarginTop", "628");
            map.put("transferCodeCodeSize", "75");
            map.put("sourceTransferCode", sourceTransferCode);
        }
    }

    /**
     * 完成时间
     */
    protected void setCompleteTime(Map<String, Object> map, PrintPickupBean bean) {
        if (map == null) return;
        // Any exception, including one from a null bean, is logged and leaves "now" unset, so the
        // label still assembles without a time.
        try {
            // A zero or negative time is replaced with the current time and written back into the
            // bean, so later reads of this bean see the same timestamp.
            if (bean.getCompleteTime() <= 0L) {
                bean.setCompleteTime(System.currentTimeMillis());
            }

            // Task type "P" (case ignored) selects the collection-time text and any other type the
            // mailing-time text; both format the time with DATE_FORMAT_1.
            String time = "P".equalsIgnoreCase(mPickupBean.getTaskType()) ?
                    String.format(TemplateFactory.getContext().getString(R.string.print_collection_time_text), PrintTemplateUtil.getTime(bean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1)) :
                    String.format(TemplateFactory.getContext().getString(R.string.print_mailing_time_text), PrintTemplateUtil.getTime(bean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));

            map.put("now", time);
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e);
        }


    }


    /**
     * 二维码
     */
    protected void setQrData(Map<String, Object> map, PrintPickupBean bean) {
        // The QR command is placed at "280","495", and its content depends on whether this is the
        // mother copy and on the son index.
        String command = TemplateData.getQRContentForDesk(bean, "280", "495", mIsMomWaybill, mCurrSonIndex, true);
        map.put("qrData", command);
    }

    /**
     * 验视、验视类型
     */
    protected void setInspection(Map<String, Object> map, PrintPickupBean bean) {
        if (bean.isInspection()) {
            // Three separate characters from string resources are stacked at y 515, 575 and 640 on
            // x 535, then joined with newlines into one "inspectionView" value.
            String inspection1 = "^FQ90^FO535,515^A@N,60,60,E:MHEIGB18.TTF^FY" +
                    TemplateFactory.getContext().getString(R.string.print_yi) +
                    " ^FS";
            String inspection2 = "^FQ90^FO535,575^A@N,60,60,E:MHEIGB18.TTF^FY" +
                    TemplateFactory.getContext().getString(R.string.print_yan) +
                    " ^FS";
            String inspection3 = "^FQ90^FO535,640^A@N,60,60,E:MHEIGB18.TTF^FY" +
                    TemplateFactory.getContext().getString(R.string.print_shi) +
                    " ^FS";
            map.put("inspectionView", inspection1 + "\n" + inspection2 + "\n" + inspection3 + "\n");
        }
    }


    /**
     * 贮藏
     */
    protected void setStoreGoods(Map<String, Object> map, PrintPickupBean bean) {
        if (bean.isStoreGoods()) {
            // Prints the "HIGH" desk image at 450,45 only when the goods are flagged for storage;
            // otherwise the key is absent.
            map.put("storeGoods", DeskTemplateUtil.img(450, 45, PicUtil.getImg("desk", "HIGH")));
        }
    }


    /**
     * 取件提示
     */
    protected void setHint(Map<String, Object> map, PrintPickupBean bean) {
        // The limit tag picks a prebuilt graphic: "A" or "A1" at 650,510, "B" or "D" at 660,510;
        // tags are compared ignoring case.
        String abLimitTag = TemplateData.abFlag(bean);

        StringBuilder command = new StringBuilder();
        String str = "";
        String pX = "660";
        String pY = "510";
        if ("A".equalsIgnoreCase(abLimitTag) || "A1".equalsIgnoreCase(abLimitTag)) {
            pX = "650";
            str = "^GFA,1128,1128,12,:Z64:eJyN0rERhCAQhWEYA0JKoBRKg9IohRIICRjeqbiLcHKe0Tc6wvCzQgyPBMLNkbytncjqD2sgv9kA5c0WqN2uu3a76vBsy0ax8I82ZIlsKMrKG5KmKCurw4kc1ZP14LBRlLvN7EL2kmxnV7JgH0EGg/J0H9/dYD/73Odu2yfohyPbLM1TI/S394lB1C2Ema2602XbXNhbd77smuujr3A7UWQLtDC/8ULwX5N55TC7sBU5sm1zZmtyYpvmxDbkzNazrxsZXdiq3XL4dmWfx0CbhNF7jg8ayGyS:c5d9";
        } else if ("B".equalsIgnoreCase(abLimitTag)) {
            pX = "660";
            str = "^GFA,760,760,8,:Z64:eJyl0sENgzAMBdBEOeSYERiF0cxoGYUROHJAdX/sDy1WpaqqL09CAdufqKomFNAH1U53elA9XWinK92C+yWq2oeshzvTyTqn1GgNljcFvU/zj8b3C/oPa7Bh3uFEZ+wzFOwJs5q9jf2FuQgDFK4rHoPbg3s4b9/2A8I8hTmiMvPDszOvI+SjN/PLhYEvY/5LDP+X+tkcLOxXaaMT5vM8h72o/Q8PRHjhhPfm7hby+ZL/SpNrabKeJFKs0A==:03f2";
        } else if ("D".equalsIgnoreCase(abLimitTag)) {
            pX = "660";
            str = "^GFA,1128,1128,12,:Z64:eJzF1DESgyAQheF1KFLmCBzFo8HROIpHoLRgQlQg+5vooFWsvkJkcfchok9enghnD0c4wZkOcIRn+AVn2sMBnmpJBuXJCD/bBuWlhAOpXd24LFbbdoLyobLMb/bND9iU4n487D0dWc7sdo5dj7c9d23/5PPa7p3xyn9z/V589e7T07O+czZozpKF6+xtduqhzupqA7fZXu3qzC82LRfMyEF2vJq5SzCzycwGWNTMPu+EoG6hwxUibwlv5BE=:3eaf";
        } else {
            // Any other tag clears the position and leaves str empty, which hands the hint area
            // over to the consign-tag images below.
            pX = "";
            pY = "";
        }

        boolean isStr = !PrintStringUtil.isEmpty(str);
        // With no graphic the field command is an empty string and is never appended.
        String coloCommand = isStr ? "^FO" + pX + "," + pY + str + "^FS" : "";
        if (isStr) {
            command.append(coloCommand);
            command.append("\n");
        } else {
            // Consign tags "C1" to "C5" (exact case) each map to one desk image at 625,505, and an
            // unmatched tag adds nothing; a limit-tag graphic and a consign image never print
            // together.
            String consignTag = TemplateData.consignTag(bean);
            if ("C1".equals(consignTag)) {
                command.append(DeskTemplateUtil.img(625, 505, PicUtil.getImg("desk", "YRYB")));
            } else if ("C2".equals(consignTag)) {
                command.append(DeskTemplateUtil.img(625, 505, PicUtil.getImg("desk", "GJFC")));
            } else if ("C3".equals(consignTag)) {
                command.append(DeskTemplateUtil.img(625, 505, PicUtil.getImg("desk", "YSQF")));
            } else if ("C4".equals(consignTag)) {
                command.append(DeskTemplateUtil.img(625, 505, PicUtil.getImg("desk", "LD")));
            } else if ("C5".equals(consignTag)) {
                command.append(DeskTemplateUtil.img(625, 505, PicUtil.getImg("desk", "XIAN")));
            }
        }

        // "hints" is always put, possibly as an empty string, so this placeholder is filled even
        // when nothing applies.
        map.put("hints", command.toString());
    }


    /**
     * Puts the origin code only when a GIS result exists and the code is non-empty; unlike the
     * destination code, no length limit applies.
     */
    protected void setCodingMappingOut(Map<String, Object> map, PrintPickupBean bean) {

        if (bean.getGisResult() == null) {
            return;
        }

        String codingMappingOut = bean.getGisResult().getCodingMappingOut();
        if (PrintStringUtil.isEmpty(codingMappingOut)) {
            return;
        }

        map.put("codingMappingOut", codingMappingOut);
    }


    /**
     * 产品名称
     */
    protected void setProductNames(Map<String, Object> map, PrintPickupBean bean) {
        String productName;

        // Overrides apply in order: the product code replaces the name when isPrintNewProCode is
        // set and the code is non-empty, and product type SE0096 then forces its fixed name over
        // both.
        productName = TemplateData.getProductName(bean);
        String productCode = TemplateData.getProductCode(bean);
        String productType = bean.getProductType();

        if (!TextUtils.isEmpty(productCode) && bean.isPrintNewProCode()) {
            productName = productCode;
        }

        if ("SE0096".equalsIgnoreCase(productType)) {
            productName = "高铁极速达";
        }

        // Nothing is put when no name remains after the overrides.
        if (PrintStringUtil.isEmpty(productName)) {
            return;
        }

        String productCommand;
        // SE0096 is tested first, so it always prints as two text lines even if its code is also a
        // limit-time code. Its fixed name has four characters: substring(0, 2) and substring(2)
        // put two on each line, at 660,145 and 640,190.
        if ("SE0096".equalsIgnoreCase(productType)) {
            String proName1 = productName.substring(0, 2);
            String proName2 = productName.substring(2);
            String productCommand1 = "^FO660,145^A@N,40,40^FD" + proName1 + "^FS" + "";
            String productCommand2 = "^FO640,190^A@N,40,40^FD" + proName2 + "^FS" + "";
            productCommand = productCommand1 + "\n" + productCommand2 + "\n";
        } else if (TemplateData.isDeskLimitTime(productCode)) {
            // Limit-time codes print as an image at 640,144 instead of text.
            productCommand = TemplateData.deskProductNameImg(productCode, 640, 144);
        } else if (productName.length() <= 2) {
            List<String> productNames = PrintStringUtil.stringToListForLength(productName, 2, 1);
            productCommand = TemplateData.deskDynamicLoading(productNames, 125, 80, 650, 80, 329);
        } else if (productName.length() <= 4) {
            List<String> productNames = PrintStringUtil.stringToListForLength(productName, 2, 2);
            productCommand = TemplateData.deskDynamicLoading(productNames, 145, 60, 630, 60, 329);
        } else if (productName.length() <= 6) {
            List<String> productNames = PrintStringUtil.stringToListForLength(productName, 2, 3);
            productCommand = TemplateData.deskDynamicLoading(productNames, 145, 60, 630, 60, 329);
        } else {
            List<String> productNames = PrintStringUtil.stringToListForLength(productName, 5, 5);
            productCommand = TemplateData.deskDynamicLoading(productNames, 135, 22, 620, 22, 329);
        }

        map.put("productNames", productCommand);

    }


    /**
     * 目的地七段码
     */
    protected void setCodingMapping(Map<String, Object> map, PrintPickupBean bean) {
        PrintGisResult gisResult = bean.getGisResult();
        if (gisResult == null) {
            return;
        }

        String codingMapping = gisResult.getCodingMapping();
        // Only codes of one to three characters print, with left margin 50; longer codes leave
        // both keys unset.
        if (!PrintStringUtil.isEmpty(codingMapping) && codingMapping.length() <= 3) {

            map.put("codingMappingMarginLeft", 50);
            map.put("codingMapping", codingMapping);
        }
    }

    /**
     * 寄件表图标
     */
    protected void setImgSend(Map<String, Object> map) {
        // Prebuilt graphic-field command for the sender-side icon, kept verbatim like the
        // collect-side one.
        String command = "^GFA,448,448,8,:Z64:eJxNkT2OgzAUhAeMQmMlLcVquQLlFislR+EIKVOF7M3o9ho+AqULi7czL4Es8vhDsv1+5gHBZujrLTszeiHMWsCJStQH9fWS/kfqQOlOAKoHfAseY9ZR0qUjsIgRuAEDOuAb3DuP0mFozSzFnWPLDKkRB6TDzks7WUk15nqylVmYdoWzsifDb3K2P9nZ4+4s+HTe0Ig982TyRC4eh7W9ecG5RNSseFojuxhxPb7ZsBiR9fp5ZAei+tG7Tn2ysUF9VwVX+VBlvpZFSdW+fNp8233cfN18lu/Lvzlsc8HZivM5tz+9f1Ti:555f";
        map.put("imgflagSend", command);
    }

    /**
     * 寄件人姓名
     */
    protected void setDeliveryContact(final @NonNull Map<String, Object> map, @NonNull PrintPickupBean printData) {
        final String name = printData.getDeliveryContact();
        // Same rule as the receiver name: an empty name leaves "senderName" unset, and G-project
        // waybills mask it.
        if (!PrintStringUtil.isEmpty(name)) {
            String newName = TemplateData.isGproject(printData) ? PrintStringUtil.hidePrintUserNameToStar(name, printData.isToTw()) : name;
            map.put("senderName", newName);
        }
    }


    /**
     * 寄件人电话
     */
    protected void setDeliveryPhone(final @NonNull Map<String, Object> map, @NonNull PrintPickupBean printData) {
        // Unlike the receiver, the landline is preferred here and the mobile is the fallback.
        String phone = printData.getDeliveryTel();
        if (PrintStringUtil.isEmpty(phone)) {
            phone = printData.getDeliveryMobile();
        }
        if (PrintStringUtil.isEmpty(phone)) return;
        String[] flag = TemplateData.getPrintFlag(printData);
        String phoneStr;
        // Unmasked only for non-G-project waybills whose print flag has "1" at index 1; every
        // other case masks the number.
        if (TemplateData.isGproject(printData) || flag == null || !"1".equals(flag[1])) {
            phoneStr = PrintStringUtil.hidePrintMobileToStar(phone, printData.isToTw());
        } else {
            phoneStr = phone;
        }
        map.put("senderTel", phoneStr);
    }


    /**
     * 寄件人公司
     */
    public void setDeliveryCompany(Map<String, Object> map, PrintPickupBean bean) {
        if (map == null || bean == null) return;
        String company = bean.getDeliveryCompany();
        // Same shortening limit of 18 as the receiver company, and the key is put even when the
        // value is empty.
        company = !PrintStringUtil.isEmpty(company) ? TemplateData.getCompanyShortName(company, 18) : company;
        map.put("senderCompany", company);
    }

    /**
     * 寄件人地址
     */
    protected void setAddrsSend(Map<String, Object> map, PrintPickupBean bean) {
        String addrs2 = bean.getDeliveryAddr();
        // Same masking order as the receiver address, applied to the delivery fields.
        if (TemplateData.isGproject(mPickupBean)) {
            addrs2 = PrintStringUtil.hidePrintSecretAddressToStar(addrs2, bean.isToTw());
        } else if (TemplateData.isSecret(mPickupBean)) {
            addrs2 = PrintStringUtil.hideSimpleAddr(
                    mPickupBean.getDeliveryAddr(),
                    mPickupBean.getSimpleDeliveryAddr(),
                    mPickupBean.getDeliveryProvince(),
                    mPickupBean.getDeliveryCity(),
                    mPickupBean.getDeliveryCounty(),
                    mPickupBean.isToTw());
        }

        // Sender lines are split with 2 and 24 and placed from 778, where the receiver uses 2 and
        // 20 from 438.
        List<String> addrs2List = PrintStringUtil.stringToList(addrs2, 2, 24);

        String addrsCommand2 = TemplateData.deskDynamicLoading(addrs2List, 778, 28, 96, 28, 834);
        map.put("addrs2", addrsCommand2);
    }


    /**
     * 内容品
     */
    protected void setContents(Map<String, Object> map, PrintPickupBean bean) {
        // A null map or bean skips the "contentRemak" key entirely.
        if (map == null || bean == null) return;
        // Right-column lines are gathered in a fixed order: entrust content, remarks, then added
        // services; a null or empty part is skipped.
        List<String> contentForRightList = new ArrayList<>();
        List<String> waybillConsignAndNumber = getWaybillConsignAndNumber(bean);
        List<String> remarks = getRemarks(bean);
        List<String> addedService = getAddedService(bean);
        if (waybillConsignAndNumber != null && !waybillConsignAndNumber.isEmpty()) {
            contentForRightList.addAll(waybillConsignAndNumber);
        }
        if (remarks != null && !remarks.isEmpty()) {
            contentForRightList.addAll(remarks);
        }
        if (addedService != null && !addedService.isEmpty()) {
            contentForRightList.addAll(addedService);
        }
        List<String> showContentForRightList = new ArrayList<>();
        Iterator<String> iterator = contentForRightList.iterator();
        // Empty lines are dropped so they take no vertical space in the column.
        while (iterator.hasNext()) {
            String s = iterator.next();
            if (!PrintStringUtil.isEmpty(s)) {
                showContentForRightList.add(s);
            }
        }
        StringBuilder orderCommand = new StringBuilder();
        // Special monthly-card waybills keep at most four lines and add an order QR code and text
        // below them: with four lines the QR starts at y 840 + 4 × 25 = 940 and the text at 990.
        if (TemplateData.isSpecialMonthlyCard(bean)) {
            if (showContentForRightList.size() > 4) {
                showContentForRightList = showContentForRightList.subList(0, 4);
            }
            // The old order id is used unless isPrintOldOrderId is set and an external system
            // order number exists.
            String waybillNo = bean.getOldOrderId();
            if(bean.isPrintOldOrderId() && !PrintStringUtil.isEmpty(bean.getExternalSysOrderNo())){
                waybillNo = bean.getExternalSysOrderNo();
            }
            orderCommand.append(DeskTemplateUtil.qrData(30, 840 + (showContentForRightList.size() * 25), 45, waybillNo));
            orderCommand.append(DeskTemplateUtil.text("18", "18", 70, 840 + (showContentForRightList.size() * 25) + 50, "订单号：" + waybillNo));
        }
        // In the final value the order QR and text come first, followed by the content lines
        // placed from y 840.
        String command = TemplateData.deskDynamicLoading(showContentForRightList, 840, 22, 30, 22, 972);
        orderCommand.append(command);
        map.put("contentRemak", orderCommand.toString());
    }


    /**
     * Returns null when no entrust line should print; setContents treats that like an empty list.
     */
    protected List<String> getWaybillConsignAndNumber(PrintPickupBean bean) {
        if (bean.isShouldPrintEntrust()) {
            String cargoPkgContent = "";
            // Only reverse-logistics waybills use the cargo package content; an empty value there
            // falls back to the package name.
            if (TemplateData.isReverseLogistics(bean)) {
                cargoPkgContent = bean.getCargoPkgContent();
            }
            if (PrintStringUtil.isEmpty(cargoPkgContent)) {
                cargoPkgContent = bean.getPkgName();
            }
            String orderCommand = TemplateFactory.getContext().getString(R.string.print_mail_carrier_text2) + cargoPkgContent;
            // The resource label is prefixed, then the text is split with stringToList using 2 and
            // 34.
            return PrintStringUtil.stringToList(orderCommand, 2, 34);
        }
        return null;
    }

    private List<String> getRemarks(PrintPickupBean bean) {
        // concat needs TemplateData.getMsg to return non-null; the text is split with 1 and 34,
        // where the entrust part uses 2 and 34.
        String orderCommand = TemplateFactory.getContext().getString(R.string.print_remarks).concat(TemplateData.getMsg(bean));
        return PrintStringUtil.stringToList(orderCommand, 1, 34);
    }


    protected List<String> getAddedService(PrintPickupBean bean) {
        // Tags are fetched for the current signed-back flag; with no tags the result is just the
        // label.
        List<String> tagList = TemplateData.getAdditionItemTag(bean, mIsSignedBack, false);
        StringBuilder orderCommand = new StringBuilder();
        orderCommand.append(TemplateFactory.getContext().getString(R.string.print_additional));
        if (tagList != null && !tagList.isEmpty()) {
            for (int i = 0; i < tagList.size(); i++) {
                String str = tagList.get(i);
                // Full-width and ASCII colons are removed and tags are joined with a full-width
                // semicolon, so tags "A:1" and "B" give the label followed by "A1；B".
                orderCommand.append(str.replace("：", "").replace(":", ""));
                if (i != (tagList.size() - 1)) {
                    orderCommand.append("；");
                }
            }
        }
        // The joined text is split with stringToList using 4 and 34.
        return PrintStringUtil.stringToList(orderCommand.toString(), 4, 34);
    }


    /**
     * 贴纸
     */
    protected void setSticker(Map<String, Object> map, PrintPickupBean bean) {
        // wPosition is the x of the next sticker; each sticker added after the first advances it
        // by 200.
        List<String> stickerList = new ArrayList<>();
        int wPosition = 80;
        // The EP-materials sticker always goes first at x 80 and moves the cursor to 280; without
        // it, the first other sticker still starts at 80.
        if (TemplateData.isEPMaterials(bean)) {
            wPosition = 280;
            stickerList.add(DeskTemplateUtil.img(80, 1050, PicUtil.getImg("desk", "F")));
        }

        if (TemplateData.isMedicine(bean)) {
            // The medicine sticker is an inline graphic-field command placed at the current x and
            // y 1050.
            String img = "^FO" + wPosition + ",1050^GFA,2760,2760,20,:Z64:eJyNlsGO4yAMho0ilUvVXHuIhn2EHntYZeZR8gg99lCpGe2L5VF4g80xh1FZMAHbwIzWB0o+gv3jEgNANLdCac45W6D+Bb0r2HMGMPLFbvON+hLMzKF9F+yBreaT1a5jY0wv8Xdk7C0pqtz58Auxteqw4TuFmEvHAKfcoyC/yUueQV5U9mxrBTRIU8gJwJCkEMoSToyl8YGx5OfKWIp3YwyWSl5+WDi7CRfcOZecRHDJAEdsD4KdWJtMMw/JOmzPks0UPZlCdhEsrmCSzDbYlF+G/M/fiJ0Su+RAflfs7Npg5yz8ZxYSoxvsULATsfe5xxXgM6bPRVt3diyYbrCgYyj8dZDTnOOGRJdMfcOuDXZJbF84sR0EWxKjT45YP+ftytmd2IQdAzUbqWhk9qDPL7N795nYR2Kr/nTuhd1pZ2rt//j8CdZZ05VML6MuWT8/fM3qBTPz5ldSMLf1ULDeraZmdixZCFwxHzixD8rVVrGRGMvVOhD7hZ0N7BuxS8xLcCmZtiG0ZObvy0ssmM+xtsjy3jDuy+c1M9xrxqtTBUNrsailk8wgg1SM/psp2E+AA7BvsGLa1ezp0tzj7tP/b2FHjgXzUwH32rDrBhM25BPZeV9fXNUTz1CsOUuS/MRdjrkjZjOzIGzKDRm+cpNsyQ6yxZCyFsfS16rZR8FimZP1/sBGkh2Zh2QDi5TsyhQl29Vazqb4IxZnuQsQjlpnaOusbZ3JrbObC8zxmMBb1WHDJJBuKHQb0Y0ejdIMuqGo7Jnd7e7VILlhFTlU3SJEKH/SB9omhqLFW56ZOdP4xguEhce+uHn6j0G5WTLlK+wGhWnHvP0DmSXhZA==:4e49^FS";
            stickerList.add(img);
            wPosition = wPosition + 200;
        }

        if (TemplateData.isEmbrace(bean)) {
            stickerList.add(DeskTemplateUtil.img(wPosition, 1050, PicUtil.getImg("desk", "EMBRACE")));
            wPosition = wPosition + 200;
        }

        if (TemplateData.isXBFlag(bean)) {
            stickerList.add(DeskTemplateUtil.img(wPosition, 1050, PicUtil.getImg("desk", "SX")));
            wPosition = wPosition + 200;
        }

        if (TemplateData.isCabinet(bean)) {
            stickerList.add(DeskTemplateUtil.img(wPosition, 1050, PicUtil.getImg("desk", "CABINET")));
            wPosition = wPosition + 200;
        }

        if (TemplateData.isFresh(bean)) {
            // The fresh sticker sits at y 1022, higher than the others at 1050.
            String img = "^FO" + wPosition + ",1022^GFA,4032,4032,24,:Z64:eJytlz1u3TAMgC148KgjaOzaAxTxtToEz75JrqKb1EWGrh49GE+V+COR+klSoAKeE3+WKJKiJHKaqNlwTp22hBCODg+ptdgCbyVtwJ81ngM234rx6WMtaANia0GGVAlhr5Q/SZw2wVG/OVyKryx3uxXP3Zwyec56z2ripfRSE7sidZWWrVevS9SiDF6ExUZMZoRCs1ROuHQZyLTSeHf2/lWd1kNwIXTbBTdFUR0eodNDjZ61z1fPM+k1cqyF1cGRX3OHangWSNNlvituWI1t0o3VrqOe3k0d3JuU95OUOfJ8OP9duEP9lpMHxZ/t8Sfy9JvoD/gu4MuCjoBhyHd4mQUHpzBHR4BawDcPnBwBHJwb1z+9EAfzXOof4wU6oQMehV/YCQh+XdO+tjdydBBI29JWjzEOaC1ui/ya5icNTpMY0DYkHmMfuNvZnQb4FHAw8rPwB3HPfMaz6ge6wHp2cwzu7cxrBB5OK5Q2A+wfjKkl82gpRJe9MwdhcZdvfoET7qApgUchYc9HZeHROSGeMZInI0zwRnBwwSc8ngVW8RXccNhA+njFU9tzCN+8CNyz5t/IIsFfwPKWPzr8dcAfmZ/ucD1+2CG3mr8O+N3hL//I14qbHndHwKiTPNn1O9+EhV/rub53eELv+ar9Gu/JBz+nx93h+eKoeWvX5c6154dTrUvtn//NP1qv3ronPoqTT3k33kbx2ca53Bd8Wed9BPxP4EDRHNvd8F8thzTqjXk+B7C5Abc8b8VzNgMcziVqFA/lvOL2FX40fDn48RFPBzJyvOnoml+S5sR94Uuo+cW2Zg6monGh5XBjKo4X9s3npM+cdTa07MTxXnsgP4pdj/yVE9uneCZpnGciKffvq/QP3b+UFhRO93jLz+I9ySlPWM6KU8cRz3kTa0gT5ryJOeU5Mi/6nh6c8A3ypWHepdJMMV+d1zEf5YGjvHGUZ47y0nmQx8qUfJLpoqoRhFs2L7iYTdUIIg8f5e0qzxfJ+qgu0HWEUE4ULbLukApZOZesa6RuozpI1k1e8CnXe1b7MJdjq/Y513GmquNGdZ+hwnGr6sQIDhhWx6SDCzZU4sd1K54cbZ1bkrSqcerVNNvtPqUUWsXjX8HQM+I=:021a^FS";
            stickerList.add(img);
            wPosition = wPosition + 200;
        }

        if (TemplateData.isHairyCrabs(bean)) {
            String img = "^FO" + wPosition + ",1050^GFA,2760,2760,20,:Z64:eJyNlr1u2zAQgKUKMBfD7OghkPoIHj248qv4ETxqMGwFGTLmDZpXodEhYx6hDDp0rLopgGr2jncUj7IDlEFM6iN1PB7vR1nmW+5sNm3OOTNB1SWrhuky+N+mCxUKK/qEbf1vnTBaoVqBCtIj7wTT3B8E23BfCtaE7aPA3E4HsMU4HTfR42g9ju7GUXljVo2jG5JzEzUw00louyshUfRCsLtJL+fXgs243wtWXKkHyrAORjB+CFPypUIiFq4StkpUorb0v3PUcOl1m4UDLPEO8RZ1q1t+C45xgT/wLVO1fBCQ6nLPLHiWCru7B+9r3cmwZrss//XyCoOv/bvhE0D/8/cjDJq/f2xkZ4de0ZzeLB0YJgpz8WxrLB3YswOyfdV2dEuwUWEavLu9vmadQrbyp4QL7oiZa1YgWzK7HzyrApujvMsNdvT7VuinczIf69dUrR1ZbnvP9NmSJ3g2oEsfqgdmn+G/OyLbVMoQQx37Ep27LuE+RnYsj2j7b3Af3tDItj+GPPuiL47d4guucH3R7pUbmKFtlLPACtcLljsDLHNsY/L+OkPmI2tkdx+wXWR4dxyP/8Vce8UUKEf+GNgi2zrHKcUw0z7/TVgB+a9bJ0w9dpDqmpQ9Qzf0CSvQcqcuZeTjCcvxNT1h+FqRspO3JhwvspzyNaVyZopW+I2DDbTzkk69ZM+e1Ycs2r6ibF3WgpVkkaoUbEOJWSeMLKKePmDBNzZkkeI1E77GzElGp/cWC+zEDI/4iRnXMW+KEAvvzF4Ee2P23Y6sOLO8M8ebj0FmJjJ1z/rZfWSPxFTXjHGunri+9YJx+dRDQ/rCWVSwaS1YTbavyzUlXsgEsw0GJAS1XnFcweNa4+1lPUY2qorlZq28v3TI/CyyHDfWVoeKtMPU633S6JD9d1hXwfpgeR0K1grXaYiFARM25d01md05f2jK2ZT1T478jXL7nM5Py/jpVq2YJYzi61btSWvUjpiRjB+sQGFBUhtbuRW1UNiWgi0mPbZQi2/Vblnjw35SQXs1ENNRwSg6Fv7FjdFmHMVPnihllCy+fcZPHqlpEBM/guJ4I5gyqQzxEKaoke9WEmXeT/P0m9D7ZJW86qPfR7ls6Gt2wsAphbR/RMJT3Q==:d643^FS";
            stickerList.add(img);
            wPosition = wPosition + 200;
        }

        if (TemplateData.isFragile(bean)) {
            String img = "^FO" + wPosition + ",1050^GFA,2760,2760,20,:Z64:eJyFlj2OozAUgM2yCk00bJkigjlCyhTRcBWOQDkFUjiaj8LegJJihNf2+7VjZZFinM/4/dl+fsbEp3KryR/nnM1Qf5j+J//M/4b0wyYIq/eEDbH9Shh80SwK1WBHtSnW4ntW7IHvTrFvUi8CqzXveBU8LEpa7t25d+VeVxhtuFeQXFmxwOaD/hlfhIjoD8Wu2VuP3xU74XsKzW/Up83DSRXaEG0ir6wa6vQkFEHKJ2Uyhf+mTCJ2ie2Z2CwyLmT4c+FZ4IZfOrexIzdmjjVO2FZ/w1YFy8bYbn5xhx/ywCKrbXOkbPXMPPEvDPhd4TdLhw4za4GNHILATM6s6cGxGxvuFfRbDETC2iOyi7DF1I4ZhCrs2mcMR8q6uK/PHL7AHhkL23eOITolbDcU1D/E/Mkixovn3UtZF8yOR6bWrBH2GZn3vl2YwXJ4r3rY9Qn7CoGAGDN7FNgMByVhOxzpwCwy78YrWwvMwv7RzCx43jWjHGCJXTE4mnXcvGctC/0PC+bOKYsufKcshmnL2Mppkln4jxmUWciyjU1jEHT2S8YGStISe9Pb6shZe+AdoFjt3JYzQ/eHZs8DJxhhlIZlr5XZ+so4rf8qMDkLkoUVq9+xs6EzWGbLK+NrR855mSGK9mKWbt+xSRQyGw1nc76dVsOOMrPcMINPxtin3A6ixjhIeRxUeoOqXVhs76Fg4AvoRA5WbqMrGM5NCMxwEDvzSO2oNriIhCcVFnfR1DhwEbM/WEmTR+VN75S7uFOwpqGlBxHDLq6xqqiZlgV3wixulO/k0t2t7/gJ36oWkFKBO2p4Yiai5eL/KPQe3JOSR6SwZFX7yLlSlpIYKYKk/1CssakM9YeG4IEqr9fItOGLKq0JqxD4PpnqV8jf3UeKQnp5LVBbp6T9A/aB4to=:af63^FS";
            stickerList.add(img);
            wPosition = wPosition + 200;
        }

        if (TemplateData.isHeavyCargo(bean)) {
            String img = "^FO" + wPosition + ",1050^GFA,2720,2720,20,:Z64:eJy1ljtuwzAMQGkIsJYiXjME9RUydgiSq+QIGTsUdY7mo/gIGTsEVa0PfyrVD4oSiCU/mR8pkkiAJKfwBpX4EMJSsekOp3eNXHyfZsXGqOe1xSk9lbLLX4xXwYZsyUnPY2mlwZfSHhl1N7TBBt1cd8QwKQA8Uu+ZegejxxobcsuherQsvFGXBoXKACxo+lEwDOYg2KEakzo3wYZP4a0xFDYL5q6yUR94kJINbRS7NNlOsSfxRNk12UWxbP2sWC8iQknRqqmts7LYFeR00zp1mk2kRkvgQxqVrAuBwsgBwRjCncJNgQ+BzlGc1gOy/Jlmxe4eykIM4f21sLhM29I/fsG2wEuKbFdsWsyFLHOJYw/55Et2qdimMFexc+Wj/wVbmiy5uMaeb7D5B8wRu60+/D8zy+9fWPQx/Dk+Xj+211rTc8X6L9kUcPda/y/ul+8Y7j+TdYEOUty7aY87zbYV2zYYXk3yHNVsX3xLdgG+6iTrKxbn7ynkvFhLYfLMxF+8cwTrWsy6wyxm3YkV6ylwlg1NmqV9P1t3+4Ni7bxg5RQr91g5SjHMp4tgmE/l5DAIOZFd1cpxGTTaEUFTPrVyvFULiKTM6Z6D4dRu1SCswVasmsaqfawaCU6llbUU1lyyeigvwyxYqd4miWCMXzhd6/mY3E5KdVW7wVDVjinpLRVba9E7v3wAhIs8SQ==:9c48^FS";
            stickerList.add(img);
            wPosition = wPosition + 200;
        }

        if (TemplateData.isZPic(bean)) {
            stickerList.add(DeskTemplateUtil.img(wPosition, 1050, PicUtil.getImg("desk", "Z")));
            wPosition = wPosition + 200;
        }

        if (TemplateData.isReverseLogistics(bean)) {
            String img = "^FO" + wPosition + ",1050^GFA,2760,2760,20,:Z64:eJzFljHO6yAMgEGRylK1a4eqeUfImKF6uUqO8I8dqr85Gu8mOULGDFX5DbbBppF+dXqWAuSDGEOwjTFJbJhNLSEEX6H2ZdpnPQyeQQ90CxTNqtiQyr+K4Yij/LhBO+wi2HHC+i7YleqLYDeefsrIznUDpsjdZZJjbvW5dc6ty0avy62iJWu2vljg606Q8U1JUX0Q7FzVsr8XbEf1l2AN1bNglmzwgtELd8mPGolIuVOsUyahnFK5V+wsShb8qldsJ7SyODE7C1o2KoYr8Jr5d5Ze9XJxwcwW+lejKVuw0qmS7EmsY8Oh8U2nNbN7PPRtGh83Ji36O7rDJbO0VQ/wrgnd48xsmMA58KTvaWz0FufvmrkZLEZnOjBrFmPpaEY70jbbNXvWzvA2rwM4etDs9ohsorUi+5OYJ0a/Q40beTPR1zUjH4p7/CFrgHXMPDI3XdDdP2UQ6ArzyJqwZGY+ZHaDwQn6b8wPFFUFg1+06n35nY3IGmBLxXIg/pXdNhhlhXI2NOuIcQKQjHKDYo6YE4wTSjzPJ2LgShVbU+ZSzL7si9ieHuPCv7VmbViXmg2B1SVdyfcfNiw1e5rkb5H3tBZwyyOzjhksl1n0tRSRZnS4mfaO45WjfxS5yDxJfC6y4JBRs+mdYRDUsRhD31bMPimGsV3ngL3oYTkJDSy9mInlS1jEgtbqBdPLLBAPULlxklOhcGKTCzlUdRROYlu5WxrI80kD57eGaXJ3MbCovubWYaNVesuV55ZZnljcffJlpUxb1JRLUGlfBXNe60i6V9WFgmlskAid0urLY3ptZ8XMACf/pVFyhWoYaAxC2w9n5Q8t:9fdf^FS";
            stickerList.add(img);
            wPosition = wPosition + 200;
        }

        if (TemplateData.isWOWTask(bean)) {
            String img = "^FO" + wPosition + ",1050^GFA,1224,1224,24,:Z64:eJx11L1txSAQB/CzXFB6BJqMEYnRsJQiZUbIKqRKmREeG4QSK4TLnwP88R5BlmX/sBEcdxD19kTnZgJpT8aT4kAz05RJpepA60lzKj4317F0WUeWeejMvE7SdfEZ7iZe1eG2uIKH6svh7JaTx+axeTz5Un3VvHKCL7jEE3Fxk8ng8dET6Szjrbp7+Q6DLUMPiJC40wGuimOd1lfXu0/i7BGC1R6ep9989tudO8Lsrdc3P3Rz89gPQrxnOHq6v+++8Qxf4e7isTnGMvBQna9u37qroU/FX3YPcGx293T4snuwr901PA4dvzd/GzrdeYav1b35jC0OOt55i9uyZZXGPieujkB9/ePfse3XsqXuFhvXnarT7oFqnqgtTXnkP4ezuJF8UyWnuyNXA9X8PLmpriWfxfPhpUw/pFAxs4tLvQxc6g4eDoeVRbHcd9eHO3Gbzi71/uCO5HxASM8+Fy/nCdzvnquX80fcxMsBRc+Xtz8YDxpT:35c6^FS";
            stickerList.add(img);
            wPosition = wPosition + 200;
        }

        if (TemplateData.isWOWPlusTask(bean)) {
            String img = "^FO" + wPosition + ",1050^GFA,2352,2352,24,:Z64:eJzt1TGO3SAQANCxiES3tCm+whVSrpSvcJWV9gK5AXQ5Rq7CDXKE8LUX8OYXYbUOkxmw/W0D0TbpgvxdvC+bYZjBAMuYYDtsAOsBHWgMICeQEVTcusUIMvFfOx8QU8sFIrKrCTS7CYBhQCfJ3ewj+5gdFLkX5GnvmjwIrNyQj+R69QHpApsGjBvXi0e62JFDmZ3mwxHMNGw8zh5AT3mexUVxT6HTOrYeBU1KnrK77GpxR1nY++vqlCdjHeWLXb5OchLkFCU6a2af5DU7LO5b7heXXVfXtLr1SO6KPycZV0/G4+yX2YfsOhRP5Kp2sffLzfUFDw7Fw+z0M5dJj4t7VOPNVc+fb65Xf1p84AV+a7rLTvmnXX+K8iXdPMz7oq9vccPuc2n+WhzQspc6IR/F6mB+hFJXoMixNCByjXmwXIfUBZVz3R5ckxsqoXHrNhXnviCnyHae+4iWfPTcd8Xj4ionB/P96LmvyanHi+eoHceVms7nBj1VOZ8zxcfdQQQJ/o9/Ph4GD3Bf+xf2U+33wjX9LPKJftjCXIVfO+5a8cj37TjliR+qSoLmnPhlTf+E3yuXpxN8BFn5Xcc/U5Oebf2eKNvzPlByenE2Rnb7+2flnGTsrKvnx095HsLTNyLUPjhqvUrLvtT7+7d9bDkEfn+jTmLHzx3/0PG7R/Jz7e/oYyZbqTa8aQ1/6/gDaWtV0Q==:97aa^FS";
            // The last sticker does not advance the cursor because nothing is placed after it.
            stickerList.add(img);
        }

        // With no sticker at all, "stickers" stays unset.
        if (stickerList.isEmpty()) {
            return;
        }


        StringBuilder stickerCommand = new StringBuilder();
        // Only the first three stickers in the order above print: with EP, medicine, fresh and
        // fragile all set, fragile at x 680 is dropped and the rest print at 80, 280 and 480.
        for (int i = 0; i < (stickerList.size() > 3 ? 3 : stickerList.size()); i++) {
            String sticker = stickerList.get(i);
            stickerCommand.append(sticker);
            stickerCommand.append("\n");
        }

        map.put("stickers", stickerCommand.toString());
    }


    /**
     * 国际化问题
     */
    protected void setInternationalization(Map<String, Object> map) {

        // Label texts come from string resources, so they follow the device locale rather than
        // fixed strings.
        map.put("billingWeightText", TemplateFactory.getContext().getString(R.string.print_billing_weight));
        map.put("actualWeightText", TemplateFactory.getContext().getString(R.string.print_actual_weight_2));
        map.put("totalPriceText", TemplateFactory.getContext().getString(R.string.print_total_price2));
    }

    /**
     * 签回单
     */
    protected void setSignedBackMsg(Map<String, Object> map, PrintPickupBean bean, boolean isSignedBack) {
        // Without a signed-back waybill number, none of the signed-back keys are put.
        String aimBillno = TemplateData.getSignedBackWaybillNo(bean);
        if (PrintStringUtil.isEmpty(aimBillno)) {
            return;
        }

        // Both copies print the signed-back label inside a 220 by 70 box at 510,900.
        if (isSignedBack) {
            String signedbackCommand = "^FO520,910^A@N,50,50^FD" + TemplateFactory.getContext().getString(R.string.print_signed_back) + "^FS";
            map.put("signedbackmsg", signedbackCommand);

            String signedbackbox = "^FO510,900,0^GB220,70,1^FS";
            map.put("signedbackbox", signedbackbox);
        } else {
            String signedbackCommand = "^FO520,910^A@N,50,50^FD" + TemplateFactory.getContext().getString(R.string.print_signed_back) + "^FS";
            map.put("signedbackmsg", signedbackCommand);

            String signedbackbox = "^FO510,900,0^GB220,70,1^FS";
            map.put("signedbackbox", signedbackbox);

            // Only the non-signed-back copy adds a line at 30,975 naming the signed-back waybill
            // number through the signedback_waybillno_text resource.
            String signedbackCommand2 = "^FO30,975^A@N,22,22^FD" + String.format(TemplateFactory.getContext().getString(R.string.signedback_waybillno_text), aimBillno) + "^FS";
            map.put("signedbackmsg2", signedbackCommand2);
        }
    }
}
