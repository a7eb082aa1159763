/*
 * Builds the printer command text for a two-section cross-border waybill label from one
 * PrintPickupBean. assemblyCommand joins the template lines, seeds a TemplateData map with common
 * fields, and then runs a fixed series of private setters that write display values or ready-made
 * command fragments into that shared map. setData then lays out the label body (header, barcode,
 * separators, destination block, logo, address boxes and icons), with placeholders that refer to
 * map keys. It resolves that body against the map at once and stores it back under "data". Finally
 * the whole template is resolved against the same map. setData must therefore run after every
 * setter, because the keys it reads are written by the setters.
 */
package com.elmelix.printer.template.sp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elmelix.printer.template.PrintUtil;
import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.ValueAddedServiceConstant;
import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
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
 * 2版跨境单模板
 */
public class SpIntMainUniteTemplate extends SpTemplate {


    /**
     * Set to true only by the receiver-pays branch of setPaymentMethodAndCharge; nothing in this
     * class clears it, so it stays true for the life of the instance once that branch has run.
     */
    private boolean paymentFlag=false;


    /**
     * All state (bean, mother/son flag, sign flag, sub-waybill index and command lines) is held by
     * SpTemplate; the templateCommand list passed here is the same list assemblyCommand later
     * appends to.
     */
    public SpIntMainUniteTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignBoard, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignBoard, currSonIndex, templateCommand);
    }

    /**
     * 装配命令集合
     *
     * @return 返回template模板并填充好值后的指令
     */
    @Override
    protected String assemblyCommand() {

        // This is the inherited list itself, not a copy, so the add below changes the caller's
        // list, and every call to assemblyCommand appends one more empty element.
        List<String> commands = templateCommand;
        // The trailing empty element makes the "\n" join end with a line break after the last real
        // template line, e.g. ["A","B",""] gives "A\nB\n".
        commands.add("");
        String command = PrintStringUtil.join(commands, "\n");
        // TemplateData fills the shared fields (account, print count, completion time,
        // destination, package weight, pagination) before the label-specific setters below add
        // their own keys to the same map.
        TemplateData templateData = new TemplateData();
        templateData.setAccountId(mIsSignedBack);
        templateData.setPrintTimes(mPickupBean);
        templateData.setIntCompleteTime(mPickupBean);
        templateData.setDestDeptCodeAndDestTeamId(mPickupBean, mIsSignedBack);
        templateData.setPkgWeight(mPickupBean);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // Single map shared by every setter below and by setData; keys that a setter skips on
        // empty input stay absent.
        Map<String, Object> dataMap = templateData.getTemplateMap();


        // Each setter writes its own keys, except that setPaymentMethodAndCharge first lets
        // setTotalCharge write paymentType and then may overwrite it for receiver-pays shipments.
        setMomWaybillNoCode(dataMap, mPickupBean);//运单号和条形码
        setSonWaybillNoCode(dataMap, mPickupBean);//子单号和条形码
        setWaybillConsign(dataMap, mPickupBean);//第多少页共多少页
        setProductNames(dataMap, mPickupBean);//产品简称
        setDestDeptCodeAndDestTeamId(dataMap, mPickupBean);//目的地/派送部门
        setConsigneeContactAndPhone(dataMap, mPickupBean);// 收件人联系人电话
        setConsigneeCompany(dataMap, mPickupBean);//收件人
        setReceiverAddrs(dataMap, mPickupBean);//收件人地址
        setValueAddedServices(dataMap, mPickupBean);//增值服务
        setPaymentMethodAndCharge(dataMap, mPickupBean); //付款方式和金额
        setActualWeight(dataMap, mPickupBean);//基础重量 实际重量
        setChargeableWeight(dataMap, mPickupBean);//计费重量
        setDeclaredValue(dataMap, mPickupBean);//申报价值
        setEntrustedDescription(dataMap, mPickupBean);//托运物描述
        setDeliveryContact(dataMap, mPickupBean);//发件人联系人
        setDeliveryPhone(dataMap, mPickupBean);//发件人电话
        setDeliveryCompany(dataMap, mPickupBean);//发件人公司
        setCountryCode(dataMap, mPickupBean);//目的地国家代码
        setAddrsSender(dataMap, mPickupBean);//发件人地址
        setCOD(dataMap, mPickupBean);//CODFee
        setDDP(dataMap, mPickupBean);//ddp
        setContents(dataMap, mPickupBean);//托运物

        // Runs last because setData resolves its layout against the map right away; a value put
        // after this call would not appear inside "data".
        setData(dataMap);
        // Resolves the joined template against the map, including the "data" body just built, and
        // returns the finished command text.
        return PrintStringUtil.formatFromMap(dataMap, command);
    }

    /**
     * Lays out the label body top to bottom. The upper rows depend on the mother/son flag, but the
     * lower box lands at the same height for both. Text and fragments are referenced through
     * PrintStringUtil.getFormat placeholders that the formatFromMap call at the end fills from
     * dataMap.
     */
    private void setData(Map<String, Object> dataMap) {
        StringBuilder data_command = new StringBuilder();

        data_command.append(SpTemplateUtil.start("800", "576"));//头

        data_command.append(SpTemplateUtil.right());//右对齐
        // CountryHotline is written by setCountryCode, which returns early and writes neither
        // countryCode nor CountryHotline when no destination country is known.
        data_command.append(SpTemplateUtil.text("24", "0", 0, 0, "Tel:" + PrintStringUtil.getFormat("CountryHotline")));
        data_command.append(SpTemplateUtil.center());
        // "count" comes from setWaybillConsign, e.g. "Page 1/2".
        data_command.append(SpTemplateUtil.text("24", "0", 0, 10, PrintStringUtil.getFormat("count")));//页数
        data_command.append(SpTemplateUtil.left());//左对齐

        data_command.append(SpTemplateUtil.text("55", "0", 20, 45, "" + PrintStringUtil.getFormat("accountId")));//时效类型
        data_command.append(SpTemplateUtil.text("55", "0", 120, 45, "UNIT"));//UNIT
        data_command.append(SpTemplateUtil.text("55", "0", 200, 45, PrintStringUtil.getFormat("now")));//时间
        // The two branches differ only in the third barcode argument: "2" when TemplateData says a
        // 15-digit number is printed for this label, "3" otherwise. Mother labels encode
        // monWaybillNoBarCode and son labels encode sonWaybillNoBarCode.
        if (TemplateData.isPrint15DigitWaybill(mPickupBean, mIsMomWaybill, mCurrSonIndex)) {
            data_command.append(SpTemplateUtil.barcode("B", "128", "2", "2", "105", 72, 70, PrintStringUtil.getFormat(mIsMomWaybill ? "monWaybillNoBarCode" : "sonWaybillNoBarCode")));//运单条形码
        } else {
            data_command.append(SpTemplateUtil.barcode("B", "128", "3", "2", "105", 72, 70, PrintStringUtil.getFormat(mIsMomWaybill ? "monWaybillNoBarCode" : "sonWaybillNoBarCode")));//运单条形码
        }
        // On son labels the sub-waybill number takes y 185, so pagination moves down to 190 and
        // the master number to 210; on mother labels both sit at 185.
        data_command.append(SpTemplateUtil.text("24", "0", 20, mIsMomWaybill ? 185 : 190, "Parcel " + PrintStringUtil.getFormat("pagination")));// 2/3
        data_command.append(SpTemplateUtil.text("24", "0", 150, mIsMomWaybill ? 185 : 210, PrintStringUtil.getFormat("momBillnumberFormat")));//主单号
        if(!mIsMomWaybill){
            data_command.append(SpTemplateUtil.text("24", "0", 150, 185, PrintStringUtil.getFormat("sonOrMomBillnumberFormat")));//子单号
        }

        // Base height for the rest of the upper section: 220 for mother labels, 240 for son
        // labels. The same horizontal rule is then drawn five times, with the start x stepping
        // from 0 to 4.
        int y = mIsMomWaybill ? 220 : 240;
        data_command.append(SpTemplateUtil.line(0, y, 576, y, "5"));
        data_command.append(SpTemplateUtil.line(1, y, 576, y, "5"));
        data_command.append(SpTemplateUtil.line(2, y, 576, y, "5"));
        data_command.append(SpTemplateUtil.line(3, y, 576, y, "5"));
        data_command.append(SpTemplateUtil.line(4, y, 576, y, "5"));
        //以下坐标以 y + 20 为基准
        data_command.append(SpTemplateUtil.zoom(PrintStringUtil.getFormat("destDeptCodeZoomIn")));
        // The destination code is drawn at y + 10 (230 mother, 250 son).
        // setDestDeptCodeAndDestTeamId supplies the zoom and text size: codes under 9 characters
        // use zoom 2 and size 4, longer or empty ones use zoom 3 and size 24. The zoom is reset to
        // "2" right after.
        data_command.append(SpTemplateUtil.text(PrintStringUtil.getFormat("destDeptTextSize"), "0", 10, y + 20 - 10, PrintStringUtil.getFormat("destDeptCode")));//目的地区域
        data_command.append(SpTemplateUtil.zoom("2"));

        data_command.append(SpTemplateUtil.setBold("1"));
        // The country code is drawn in bold at x 433, y + 17. The box drawn next frames it from y
        // + 23 to y + 98, e.g. 243 to 318 on a mother label.
        data_command.append(SpTemplateUtil.text("4", "0", 433, y + 20 - 3, PrintStringUtil.getFormat("countryCode")));//countryCode
        data_command.append(SpTemplateUtil.setBold("0"));
        data_command.append(SpTemplateUtil.box(430, y + 20 + 3, 546, y + 20 + 78, "3"));

        data_command.append(SpTemplateUtil.zoom("1"));
        // The zoom goes back to 1 before the embedded bitmap, which is placed at x 10, y + 100
        // (320 mother, 340 son).
        data_command.append(SpTemplateUtil.img("8", "56", 10, y + 20 + 80, "000003ffc000000000001ffff80000000000fe007f0000000003e00007c000000007800001e00000001e000000780000003c0000003c000000700000000e000000e000000007000001c0000000038000038000000001c000070000000000e00006000000000060000e000000000070001c0000000000380018000000000018003800000000001c003000000000000c003000000000000c007000000000000e0060000000000006006000fff000000600e000ffe000000700c000060000000300c0000600f0000300c0000603fc000300c00006039c000300c00006070e000300c000060606000300c000060606000300c000060606000300c00006070e000300c00006079e000300e0000603fc00070060000601f800060060000000000006007000000000000e003000000000000c003000000000000c003800000000001c0018000000000018001c000000000038000e000000000070000600000000006000070000000000e000038000000001c00001c000000003800000e000000007000000700000000e0000003c0000003c0000001e0000007800000007800001e000000003f0000fc000000000fe007f00000000001ffff8000000000003ffc0000000"));//LOGO

        // These three values are complete command fragments built by their setters at fixed
        // coordinates that do not depend on y, so each is appended as is, on its own line, instead
        // of being wrapped in a text command.
        data_command.append(PrintStringUtil.getFormat("consigneeContactAndPhone")+"\n");//consignee name and phone
        data_command.append(PrintStringUtil.getFormat("addrs")+"\n");//consignee address
        data_command.append(PrintStringUtil.getFormat("productNames")+"\n");//产品名称

        // Start of the lower box. Mother: 220 + 120 + 205 = 545; son: 240 + 120 + 185 = 545, so
        // both label kinds put it at the same height.
        int addr_y = y + 20 + 80 + 20;
        addr_y += mIsMomWaybill ? 205 : 185;

        // Frames the lower section from addr_y to the fixed bottom at 750, then repeats the top
        // edge with the start x stepping from 1 to 4.
        data_command.append(SpTemplateUtil.box(0, addr_y, 574, 750, "1"));
        data_command.append(SpTemplateUtil.line(1, addr_y, 576, addr_y, "1"));
        data_command.append(SpTemplateUtil.line(2, addr_y, 576, addr_y, "1"));
        data_command.append(SpTemplateUtil.line(3, addr_y, 576, addr_y, "1"));
        data_command.append(SpTemplateUtil.line(4, addr_y, 576, addr_y, "1"));

        // The bottom edge is fixed at 750 whatever addr_y is, and is repeated the same way as the
        // top edge.
        data_command.append(SpTemplateUtil.line(1, 750, 576, 750, "1"));
        data_command.append(SpTemplateUtil.line(2, 750, 576, 750, "1"));
        data_command.append(SpTemplateUtil.line(3, 750, 576, 750, "1"));
        data_command.append(SpTemplateUtil.line(4, 750, 576, 750, "1"));

        //画icon
        data_command.append(setIcon(mPickupBean, 5, addr_y + 10));
        // The icons are appended just before this, 10 below the box top (y 555), so they fall
        // inside the command block this call closes.
        data_command.append(SpTemplateUtil.end());

        String cmd = data_command.toString();
        // Resolved now, so every placeholder in the body must already be in dataMap; the outer
        // template then places the result through its "data" key.
        dataMap.put("data", PrintStringUtil.formatFromMap(dataMap, cmd));
    }

    /**
     * 第1页/共几页
     *
     * @param dataMap
     * @param mPickupBean
     */
    private void setWaybillConsign(Map<String, Object> dataMap, PrintPickupBean mPickupBean) {
        // Son labels of mainland-to-international shipments read "Page 1/1"; every other label
        // reads "Page 1/2".
        StringBuilder stringBuilder = new StringBuilder();
        boolean isZdTrue = !mIsMomWaybill && mPickupBean.isMainlandToIntel() ? true : false;//子单且为大陆至国际件
        stringBuilder.append("Page 1/" + (isZdTrue ? "1" : "2"));

        if (!PrintStringUtil.isEmpty(stringBuilder.toString())) {
            dataMap.put("count", stringBuilder.toString());
        }
    }

    /**
     * 产品简称
     *
     * @param map
     * @param pickupBean
     */
    private void setProductNames(Map<String, Object> map, PrintPickupBean pickupBean) {
        // proCode stays empty when the bean or its GIS result is missing. productNameImg receives
        // the code with 410 and a y of 350 (mother) or 375 (son).
        String proCode = "";
        if (pickupBean != null && pickupBean.getGisResult() != null) {
            proCode = pickupBean.getGisResult().getProCode();
        }
        String productName = TemplateData.productNameImg(proCode, 410, mIsMomWaybill ? 350 : 375);
        map.put("productNames", productName);
    }


    /**
     * 托运物
     *
     * @param dataMap
     * @param pickupBean
     */
    private void setContents(Map<String, Object> dataMap, PrintPickupBean pickupBean) {
        // Puts the additional-item tag lines under contentRemark, laid out from x 10, y 655 with
        // 25 between lines at text size 24, and a limit of y 755 (655 + 100).
        if (dataMap == null || pickupBean == null) {
            return;
        }
        // Copying into a fresh list turns a null or empty result from getAddedService into an
        // empty list for dynamicLoading.
        List<String> contentLists = new ArrayList<>();
        List<String> contentList = getAddedService(pickupBean);
        if (contentList != null && !contentList.isEmpty()) {
            contentLists.addAll(contentList);
        }

        int x = 10;
        int textSize = 24;
        int y = 655;
        int lineSpaceht = 25;
        int contentHeight = y + 100;
        dataMap.put("contentRemark", TemplateData.dynamicLoading(contentLists, y, lineSpaceht, x, textSize, contentHeight));
    }

    /**
     * Starts with the localized additional-items label, then appends each tag with its full-width
     * and ASCII colons removed, separated by full-width semicolons. The text is then split into at
     * most 5 lines of 20 characters. Example: tags ["A:1","B：2"] give label + "A1；B2".
     */
    private List<String> getAddedService(PrintPickupBean pickupBean) {
        List<String> contentList = TemplateData.getAdditionItemTag(pickupBean, mIsSignedBack, false);
        StringBuilder additionItemTags = new StringBuilder();
        additionItemTags.append(TemplateFactory.getContext().getString(R.string.print_eng_additional));
        if (contentList != null && !contentList.isEmpty()) {
            for (int i = 0; i < contentList.size(); i++) {
                additionItemTags.append(contentList.get(i).replace("：", "").replace(":", ""));
                if (i != contentList.size() - 1) {
                    additionItemTags.append("；");
                }
            }
        }
        int maxNum = 5;
        int maxLength = 20;
        return PrintStringUtil.stringToList(additionItemTags.toString(), maxNum, maxLength);
    }

    // 是否为限时产品代码
    private boolean isLimitTime(String proCode) {
        // Matches the listed product codes case-insensitively; a null code matches none of them
        // and returns false.
        if ("T1".equalsIgnoreCase(proCode) ||
                "T4".equalsIgnoreCase(proCode) ||
                "T6".equalsIgnoreCase(proCode) ||
                "T8".equalsIgnoreCase(proCode) ||
                "DT1".equalsIgnoreCase(proCode) ||
                "DT4".equalsIgnoreCase(proCode) ||
                "DT6".equalsIgnoreCase(proCode) ||
                "DT8".equalsIgnoreCase(proCode) ||
                "T9".equalsIgnoreCase(proCode) ||
                "T5".equalsIgnoreCase(proCode) ||
                "T29".equalsIgnoreCase(proCode)) {
            return true;
        }
        return false;
    }

    @Override
    protected void setMomBillnumberMarginTop(Map<String, Object> dataMap, boolean isMomWaybill) {
        // Supplies the master-number top margin as a map value: 185 for mother labels and 215 for
        // son labels.
        dataMap.put("momBillnumberFormatMarginTop", isMomWaybill ? 185 : 215);
    }

    /**
     * 头部 目的地部门
     *
     * @param map 地图
     */
    private void setDestDeptCodeAndDestTeamId(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Example: "755" has 3 characters, so it gets zoom 2 and size 4. A 10-character code, or
        // an empty one, gets zoom 3 and size 24.
        String destDeptCode = TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack);
        map.put("destDeptCode", PrintStringUtil.isEmpty(destDeptCode) ? "" : destDeptCode);
        if (!PrintStringUtil.isEmpty(destDeptCode) && destDeptCode.length() < 9) {//不足9个字符
            map.put("destDeptCodeZoomIn", 2);
            map.put("destDeptTextSize", 4);
        } else {
            map.put("destDeptCodeZoomIn", 3);
            map.put("destDeptTextSize", 24);
        }
        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        // When a team id exists it is stored as a complete raw command line with fixed arguments
        // and the id appended to the end; it is not wrapped by SpTemplateUtil.
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            map.put("destTeamId", "BKT 4 3 200 390 " + destTeamId);
        }
    }

    /**
     * 设置收件人联系人和电话
     *
     * @param mPickupBean
     */
    private void setConsigneeContactAndPhone(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean) {
        // The mobile number is preferred and the landline is used only when the mobile is empty.
        // Null parts become "" so the joined text never contains "null".
        String consigneeContact = mPickupBean.getConsigneeContact();
        String consigneeTel = mPickupBean.getConsigneeMobile();
        String consigneeCompany = mPickupBean.getConsigneeCompany();
        if (PrintStringUtil.isEmpty(consigneeTel)) {
            consigneeTel = mPickupBean.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(consigneeContact)) {
            consigneeContact = "";
        }

        if (PrintStringUtil.isEmpty(consigneeTel)) {
            consigneeTel = "";
        }
        if (PrintStringUtil.isEmpty(consigneeCompany)) {
            consigneeCompany = "";
        }
        String str = consigneeContact + " " + consigneeTel;
        // The contact, a space and the phone are cut together to 28 characters, so a 10-character
        // name with a 20-character phone (31 in total) loses the last 3 phone digits. The company
        // line is cut to 28 on its own.
        int maxCount = 28;
        if (str.length() > maxCount) {
            str = str.substring(0, maxCount);
        }
        if (consigneeCompany.length() > maxCount) {
            consigneeCompany = consigneeCompany.substring(0, maxCount);
        }
        // Both fragments have fixed positions at x 70: company at y 310 and name with phone at y
        // 350, the same for mother and son labels.
        String command = SpTemplateUtil.text("24", "0", 70, 350, str) + SpTemplateUtil.text("24", "0", 70, 310, consigneeCompany);
        map.put("consigneeContactAndPhone", command);
    }

    /**
     * Uses the mobile number first and the landline as fallback; when both are empty, consigneeTel
     * is left out of the map.
     */
    private void setConsigneePhone(@NonNull Map<String, Object> dataMap, @NonNull PrintPickupBean pickupBean) {
        String consigneePhone = pickupBean.getConsigneeMobile();
        if (PrintStringUtil.isEmpty(consigneePhone)) {
            consigneePhone = pickupBean.getConsigneeTel();
        }
        if (PrintStringUtil.isEmpty(consigneePhone)) {
            return;
        }
        dataMap.put("consigneeTel", consigneePhone);
    }

    /**
     * 设置收件公司
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    public void setConsigneeCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Only non-empty names are shortened, to at most 18 characters via getCompanyShortName; a
        // null or empty name is stored unchanged.
        if (map == null || mPickupBean == null) {
            return;
        }
        String consigneeCompany = mPickupBean.getConsigneeCompany();
        String shortCompany = consigneeCompany;
        if (!PrintStringUtil.isEmpty(consigneeCompany)) {
            // 公司名按最大18个字符缩短
            shortCompany = TemplateData.getCompanyShortName(consigneeCompany, 18);
        }
        map.put("consigneeCompany", shortCompany);
    }

    /**
     * The consignee address must be non-null here because its length is read directly. Addresses
     * over 40 characters use 2 lines of 28 at size 55, shorter ones 2 lines of 20 at size 24. Both
     * are drawn from y 380 with 30 spacing, x 20 and a limit of 480 under the "addrs" key.
     */
    private void setAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        String addr = pickupBean.getConsigneeAddr();
        int textSize = 24;
        int maxNum;
        int maxLength;
        if (addr.length() > 40) {
            maxNum = 2;
            maxLength = 28;
            textSize = 55;
        } else {
            maxNum = 2;
            maxLength = 20;
        }
        List<String> addrList = PrintStringUtil.stringToList(addr, maxNum, maxLength);
        String consigneeAddr = TemplateData.dynamicLoading(addrList, 380, 30, 20, textSize, 480);
        map.put("addrs", consigneeAddr);
    }

    /**
     * 设置收件人地址
     *
     * @param map         映射
     * @param mPickupBean 提货包
     */
    private void setReceiverAddrs(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // gproject shipments have the address masked first, and a non-empty postcode is appended
        // in parentheses, e.g. "12 Main St, Sydney" + "(2000)".
        List<String> addrList = new ArrayList<>();
        String addr = mPickupBean.getConsigneeAddr();
        //gproject 地址打码
        if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }
        StringBuilder addressInfo = new StringBuilder();
        addressInfo.append(addr);
        if (!PrintStringUtil.isEmpty(mPickupBean.getAddresseePostCode())) {
            addressInfo.append("(");
            addressInfo.append(mPickupBean.getAddresseePostCode());
            addressInfo.append(")");
        }
        String fullAddr = addressInfo.toString();
        // Chinese or empty text is split from addr, not fullAddr, so the postcode is not printed;
        // it uses up to 3 lines of 19 characters.
        if (PrintStringUtil.isEmpty(fullAddr) || PrintStringUtil.haveChinese(fullAddr)) {
            // 中文地址不带邮编
            int maxNum = 3;
            int maxLength = 19;
            addrList = PrintStringUtil.stringToList(addr, maxNum, maxLength);
        } else {
            // Latin text is split from the full address into up to 4 lines of 28 characters, with
            // space, comma and '(' given to engStringToList as break characters.
            int maxNum = 4;
            int maxLength = 28;
            Set<Character> charSet = new HashSet<>();
            charSet.add(' ');
            charSet.add(',');
            charSet.add('(');
            addrList = PrintStringUtil.engStringToList(fullAddr, maxNum, maxLength, charSet);

        }
        // Starts at y 390 on mother labels and 410 on son labels, with 30 between lines and a
        // limit 100 below the start.
        int marginTop = 390;
        if (!mIsMomWaybill) {
            marginTop = 410;
        }
        int lineSpacing = 30;
        int textSize = 24;
        String consigneeAddr = TemplateData.dynamicLoading(addrList, marginTop, lineSpacing, 10, textSize, marginTop + 100);
        map.put("addrs", consigneeAddr);
    }

    private void setPickupCompany(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null) {
            return;
        }
        pickupBean.getConsigneeCompany();
    }

    private void setPickupName(Map<String, Object> map, PrintPickupBean pickupBean) {
    }

    private void setPickupPhone(Map<String, Object> map, PrintPickupBean pickupBean) {
    }

// 设置发件信息

    /**
     * 寄件人联系人
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setDeliveryContact(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean) {
        // Prefers the English sender name and falls back to the plain one. senderName is written
        // only when a name exists, and it is masked for gproject shipments.
        String name = "";
        if (!PrintStringUtil.isEmpty(mPickupBean.getEnglishDeliveryContact())) {
            name = mPickupBean.getEnglishDeliveryContact();
        }else {
            name = mPickupBean.getDeliveryContact();
        }
        if (!PrintStringUtil.isEmpty(name)) {
            // gproject 姓名打码
            String deliveryContact = TemplateData.isGproject(mPickupBean) ? PrintStringUtil.hidePrintUserNameToStar(name, mPickupBean.isToTw()) : name;
            map.put("senderName", deliveryContact);
        }
    }

    /**
     * 寄件人电话
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setDeliveryPhone(@NonNull Map<String, Object> map, @NonNull PrintPickupBean mPickupBean) {
        // The landline is tried before the mobile, the reverse of the consignee order.
        String mobile = mPickupBean.getDeliveryTel();
        if (PrintStringUtil.isEmpty(mobile)) {
            mobile = mPickupBean.getDeliveryMobile();
        }
        if (PrintStringUtil.isEmpty(mobile)) {
            return;
        }
        // The full number is printed only for non-gproject shipments whose print flag array is
        // non-null with "1" at index 1; any non-null array must therefore have at least two
        // elements. Every other case is masked, e.g. flag null gives a masked number.
        String[] printFlag = TemplateData.getPrintFlag(mPickupBean);
        // 仅非 gproject 且打印标识为 "1" 时显示完整号码
        mobile = TemplateData.isGproject(mPickupBean) || printFlag == null || !"1".equals(printFlag[1]) ? PrintStringUtil.hidePrintMobileToStar(mobile, mPickupBean.isToTw()) : mobile;
        map.put("senderTel", mobile);
    }

    /**
     * 寄件公司
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    public void setDeliveryCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Prefers the English company name and shortens a non-empty result to 18 characters.
        // senderCompany is written even when the name is null or empty.
        if (map == null || mPickupBean == null) {
            return;
        }
        String name = "";
        if (!PrintStringUtil.isEmpty(mPickupBean.getEnglishDeliveryCompany())) {
            name = mPickupBean.getEnglishDeliveryCompany();
        }else {
            name = mPickupBean.getDeliveryCompany();
        }
        String shortCompany = name;
        if (!PrintStringUtil.isEmpty(name)) {
            // 公司名按最大18个字符缩短
            shortCompany = TemplateData.getCompanyShortName(name, 18);
        }
        map.put("senderCompany", shortCompany);
    }

    /**
     * 目的地国家代码
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    public void setCountryCode(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The GIS destination country is used first and the bean's own destination country second.
        // With neither, the method returns and both countryCode and CountryHotline stay unset.
        if (map == null || mPickupBean == null) {
            return;
        }
        String countryCode = mPickupBean.getGisResult() != null ? mPickupBean.getGisResult().getDestCountry() : null;
        if (PrintStringUtil.isEmpty(countryCode)) {
            countryCode = mPickupBean.getDestCountry();
        }
        if (PrintStringUtil.isEmpty(countryCode)) {
            return;
        }
        map.put("countryCode", countryCode);

        // Known codes are matched case-insensitively and each has its own hotline; any other code,
        // e.g. "DE", gets the final default value.
        if ("AU".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "5550101");


        } else if ("HK".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "5550102");



        }else if ("JP".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "5550103");



        }else if ("KR".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "5550104");



        }else if ("MY".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "5550105");



        }else if ("SG".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "5550106");



        }else if ("TW".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "5550107");



        }else if ("TH".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "5550108");



        }else if ("US".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "5550109");




        }else if ("VN".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "5550110");



        }else if ("RU".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "+8(800)5550111");
        }else if ("MO".equalsIgnoreCase(countryCode)) {
            map.put("CountryHotline", "5550112");
        }else {
            map.put("CountryHotline", "+86 5550113");
        }
    }

    /**
     * 寄件人地址
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setAddrsSender(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Prefers the English sender address, masks it for gproject shipments, and splits it into
        // 2 lines of 8 characters.
        String addr = "";
        if (!PrintStringUtil.isEmpty(mPickupBean.getEnglishDeliveryAddr())) {
            addr = mPickupBean.getEnglishDeliveryAddr();
        }else {
            addr = mPickupBean.getDeliveryAddr();
        }
        // gproject 地址打码
        if (TemplateData.isGproject(mPickupBean)) {
            addr = PrintStringUtil.hidePrintSecretAddressToStar(addr, mPickupBean.isToTw());
        }
        List<String> addrList = PrintStringUtil.stringToList(addr, 2, 8);
        int marginTop = 610;

        // Drawn from y 610 with 15 between lines at x 20, text size 55, and a limit of y 690 (610
        // + 80).
        String text = TemplateData.dynamicLoading(addrList, marginTop, 15, 20, 55, marginTop + 80);
        map.put("senderAddrs", text);
    }

    /**
     * 设置COD费用
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setCOD(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Writes nothing unless TemplateData says COD must be printed.
        if (!TemplateData.isNeedPrintCOD(mPickupBean)) {
            return;
        }
        // Whenever COD is printed, the service map must hold an "IN01" entry, because its
        // attribute1 is read directly. Example: currency "USD" and attribute1 "100" give CODFee
        // "USD 100".
        Map<String, PrintAddServiceVoReq> orderServices2Map = PrintUtil.OrderServices2Map(mPickupBean.getAddServiceDetail());
        String attribute1 = orderServices2Map.get("IN01").getAttribute1();
        String destCurrencyCode = mPickupBean.getDestCurrencyCode();
        map.put("CODTitle", "COD");
        map.put("CODFee", String.format("%s %s", destCurrencyCode, attribute1));

    }

    /**
     * 设置DDP费用
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setDDP(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // DDP keys are written only when a tax settlement code exists, e.g. "12345" gives
        // DDPCustId "A/C:12345".
        if (map == null || mPickupBean == null) {
            return;
        }
        String taxSettlementCode = mPickupBean.getTaxSettlementCode();
        if (PrintStringUtil.isEmpty(taxSettlementCode)) {
            return;
        }
        map.put("DDPTitle",  "DDP");
        map.put("DDPCustId", String.format("A/C:%s", taxSettlementCode));
    }

    /**
     * 应付运费
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setTotalCharge(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // A positive total fee becomes getDoubleToStr(total) + " CNY". Zero or negative totals
        // give the string "0".
        double totalFee = mPickupBean.getTotalFee();
        if (totalFee > 0) {
            String currency = "CNY";
            map.put("paymentType", String.format("%s %s", PrintStringUtil.getDoubleToStr(totalFee), currency));
        } else {
            map.put("paymentType", "0");
        }
    }

    /**
     * 付款方式和金额
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setPaymentMethodAndCharge(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Writes paymentType through setTotalCharge first; the receiver-pays branch below replaces
        // it with the destination amount.
        if (map == null || mPickupBean == null) {
            return;
        }

        setTotalCharge(map, mPickupBean);

        String payMethod = mPickupBean.getPayMethod();
        String payMethodName = "";
        if (!PrintStringUtil.isEmpty(payMethod)) {
            // Codes 1, 4, 6, 7 and 10 count as shipper pays, 2 and 15 as receiver pays, and 3 as
            // third party. Any other or empty code leaves paymentAmount as "".
            if ("1".equals(payMethod) || "6".equals(payMethod)
                    || "7".equals(payMethod) || "10".equals(payMethod) || "4".equals(payMethod)) {//寄付
                payMethodName = "Shipper Pay";
            } else if ("2".equals(payMethod) || "15".equals(payMethod)) {//到付
                double destTotalFee = mPickupBean.getDestTotalFee();
                // Mother labels use the localized receiver-pays string; son labels use a literal
                // English label.
                payMethodName = mIsMomWaybill?TemplateFactory.getContext().getString(R.string.print_receiver_pay):"Recceiver Pay";
                // A negative destination fee is shown as 0, followed by the destination currency
                // code.
                double fee = destTotalFee > 0 ? destTotalFee : 0;
                String destCurrencyCode = mPickupBean.getDestCurrencyCode();
                map.put("paymentType", PrintStringUtil.getDoubleToStr(fee)+" "+destCurrencyCode);
                paymentFlag=true;

            } else if ("3".equals(payMethod)) {//第三方
                payMethodName = "3rd Pay";
            }
        }
        map.put("paymentAmount", payMethodName);

    }


    /**
     * 设置实际重量
     *
     * @param map         映射
     * @param mPickupBean 提货包
     */
    private void setActualWeight(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // A null real weight writes nothing. A positive one becomes getDoubleToStr(weight) + "
        // Kg"; zero or negative stores the Integer 0, not a string.
        BigDecimal realWeight = mPickupBean.getRealWeight();
        if (realWeight == null) {
            return;
        }
        double actualWeight = realWeight.doubleValue();
        if (actualWeight > 0) {
            map.put("actualWeight", String.format("%s %s", PrintStringUtil.getDoubleToStr(actualWeight), "Kg"));
        } else {
            map.put("actualWeight", 0);
        }

    }

    /**
     * 设置计费重量
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setChargeableWeight(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Same rule as the actual weight, applied to the package weight under chargeableWeight.
        BigDecimal pkgWeight = mPickupBean.getPkgWeight();
        if (pkgWeight == null) {
            return;
        }
        double chargeableWeight = pkgWeight.doubleValue();
        if (chargeableWeight > 0) {
            map.put("chargeableWeight", String.format("%s %s", PrintStringUtil.getDoubleToStr(chargeableWeight), "Kg"));
        } else {
            map.put("chargeableWeight", 0);
        }
    }

    /**
     * 申报价值
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setDeclaredValue(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }

        // A positive declared value is formatted by getSixDoubleToStr and followed by the declared
        // currency; otherwise the string "0" is stored.
        double hmtDeclareValue = mPickupBean.getHmtDeclareValue();
        String declareCurrency = mPickupBean.getDeclareCurrency();
        if (hmtDeclareValue > 0) {
            map.put("declaredValue", String.format("%s %s", PrintStringUtil.getSixDoubleToStr(hmtDeclareValue), declareCurrency));
        } else {
            map.put("declaredValue", "0");
        }
    }

    /**
     * 托寄物描述
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setEntrustedDescription(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Each cargo becomes "englishName:quantity;", e.g. "Shoes:2;Bag:1;". An empty or missing
        // cargo list leaves entrustedDescription out of the map.
        StringBuilder entrustedDescription = new StringBuilder();

        if (map == null || mPickupBean == null) {
            return;
        }
        List<PrintHmtCargoInfo> hmtCargoList = mPickupBean.getHmtCargoList();

        if (hmtCargoList != null && !hmtCargoList.isEmpty()) {
            int hmtCargoSize = hmtCargoList.size();
            for (int i = 0; i < hmtCargoSize; i++) {
                entrustedDescription.append(String.format("%s:%s", hmtCargoList.get(i).getEnglishName(), hmtCargoList.get(i).getQuantity())).append(';');
            }
        }

        String entrustedDescriptionStr = entrustedDescription.toString();
        if (!PrintStringUtil.isEmpty(entrustedDescriptionStr)) {
            // Split into at most 3 lines of 22 characters at ';', then drawn at x 298 from y 575
            // with 15 spacing, text size 55 and a limit of y 750.
            int maxNum = 3;
            int maxLength = 22;
            Set<Character> charSet = new HashSet<>();
            charSet.add(';');
            List<String> addrList = PrintStringUtil.engStringToList(entrustedDescriptionStr, maxNum, maxLength, charSet);
            int marginTop = 575;

            String entrustedDescriptionText = TemplateData.dynamicLoading(addrList, marginTop, 15, 298, 55, marginTop + 175);// 提货物描述
            map.put("entrustedDescription", entrustedDescriptionText);
        }
    }

    /**
     * 托寄物名称、数量及单位列表
     *
     * @param mPickupBean 提货包
     * @return {@link List}<{@link String}>
     */
    private List<String> getWaybillConsignAndNumber(PrintPickupBean mPickupBean) {
        // Each cargo adds name, quantity and unit with no separators plus a trailing comma, e.g.
        // "Shoes2pair,". The result is split into up to 7 lines of 18 characters.
        List<PrintHmtCargoInfo> hmtCargoList = mPickupBean.getHmtCargoList();
        StringBuilder sb = new StringBuilder();
        if (hmtCargoList != null && hmtCargoList.size() > 0) {
            for (PrintHmtCargoInfo mPrintHmtCargoInfo : hmtCargoList) {
                sb.append(mPrintHmtCargoInfo.getName() + mPrintHmtCargoInfo.getQuantity() + mPrintHmtCargoInfo.getUom() + ",");
            }
        }
        return PrintStringUtil.stringToList(sb.toString(), 7, 18);
    }

    /**
     * 设置申报价值
     *
     * @param map         映射
     * @param mPickupBean 提货包
     */
    private void setDeclarationValue(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Concatenates the localized label, currency, a space and the raw double, so 12.5 prints
        // as "12.5" in Java's default form.
        map.put("declarationvalue", (TemplateFactory.getContext().getString(R.string.declaration_value)+mPickupBean.getDeclareCurrency()+" "+mPickupBean.getHmtDeclareValue()) + "");
    }


    /**
     * 设置支付方式
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setPayMethod(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) {
            return;
        }

        // An empty pay method writes nothing. Code 2 shows the destination fee with the
        // destination currency name, 4 and 3 show localized labels, and anything else shows the
        // sender-paid label with the total fee in the localized yuan unit.
        String payMethod = mPickupBean.getPayMethod();
        if (PrintStringUtil.isEmpty(payMethod)) {
            return;
        }
        String paymentTypeText = "";
        if ("2".equals(payMethod)) {
            double fee = mPickupBean.getDestTotalFee();
            String currencyName = mPickupBean.getDestCurrencyName();

            // Negative fees are clamped to 0 before formatting.
            fee = fee > 0 ? fee : 0;
            paymentTypeText = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint) + PrintStringUtil.getDoubleToStr(fee) + currencyName;
        } else if ("4".equals(payMethod)) {
            paymentTypeText = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
        } else if ("3".equals(payMethod)) {
            paymentTypeText = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint2);
        } else {
            double fee = mPickupBean.getTotalFee();
            String currencyName = TemplateFactory.getContext().getString(R.string.print_yuan);
            fee = fee > 0 ? fee : 0;
            paymentTypeText = TemplateFactory.getContext().getString(R.string.payed_by_sender) + PrintStringUtil.getDoubleToStr(fee) + currencyName;
        }
        map.put("paymentType", paymentTypeText);
    }

    /**
     * 设置支付方式和金额显示
     *
     * @param map         地图
     * @param mPickupBean 提货包
     */
    private void setDisplayPayMethod(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Same codes as setPayMethod, but the amount goes to paymentType and the label to
        // paymentAmount; for codes 3 and 4 paymentType is "".
        if (map == null || mPickupBean == null) {
            return;
        }

        String payMethod = mPickupBean.getPayMethod();
        if (PrintStringUtil.isEmpty(payMethod)) {
            return;
        }
        String paymentTypeText = "";
        String payMethodName = "";
        if ("2".equals(payMethod)) {
            double fee = mPickupBean.getDestTotalFee();
            String currencyName = mPickupBean.getDestCurrencyName();

            fee = fee > 0 ? fee : 0;
            paymentTypeText = PrintStringUtil.getDoubleToStr(fee) + currencyName;
            payMethodName = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint);
        } else if ("4".equals(payMethod)) {
            payMethodName = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
        } else if ("3".equals(payMethod)) {
            payMethodName = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint2);
        } else {
            double fee = mPickupBean.getTotalFee();
            String currencyName = TemplateFactory.getContext().getString(R.string.print_yuan);

            fee = fee > 0 ? fee : 0;
            paymentTypeText = PrintStringUtil.getDoubleToStr(fee) + currencyName;
            payMethodName = TemplateFactory.getContext().getString(R.string.payed_by_sender);
        }
        map.put("paymentType", paymentTypeText);
        map.put("paymentAmount", payMethodName);
    }

    /**
     * 增值服务
     *
     * @param map        地图
     * @param pickupBean 提货包
     */
    private void setValueAddedServices(Map<String, Object> map, PrintPickupBean pickupBean) {
        // Null services and services without a fee code are skipped. A service type is shown only
        // when its fee is non-null and non-zero and the abbreviation table has a non-empty entry
        // for it.
        StringBuilder valueAddedServices = new StringBuilder();
        if (map == null || pickupBean == null) {
            return;
        }
        List<PrintAddServiceVoReq> addServiceDetail = pickupBean.getAddServiceDetail();
        if (addServiceDetail != null && addServiceDetail.size() != 0) {
            for (PrintAddServiceVoReq service : addServiceDetail) {
                if (service == null || PrintStringUtil.isEmpty(service.getFeeCode())) {
                    continue;
                }
                // The abbreviation table is fetched again for every service in the loop.
                HashMap<String, String> abbreviations = ValueAddedServiceConstant.getValueAddedAbbreviation();
                String serviceType = service.getServiceType();
                // 仅打印有费用且有简称的增值服务
                if (service.getServiceFee() != null && service.getServiceFee().doubleValue() != 0.0
                        && abbreviations != null && !PrintStringUtil.isEmpty(abbreviations.get(serviceType))) {
                    valueAddedServices.append(abbreviations.get(serviceType));
                    valueAddedServices.append(' ');
                }
            }
        }
        String valueAddedServicesStr = valueAddedServices.toString();
        // The title and lines are written only when at least one abbreviation was collected. The
        // space-separated text is split at spaces into 2 lines of 18 and drawn from y 680 with 30
        // spacing, x 10, size 24 and a limit of 730.
        if (!PrintStringUtil.isEmpty(valueAddedServicesStr)) {
            int maxNum = 2;
            int maxLength = 18;
            Set<Character> charSet = new HashSet<>();
            charSet.add(' ');
            map.put("valueAddedServiceTitle", "Additional Services:");
            List<String> serviceList = PrintStringUtil.engStringToList(valueAddedServicesStr, maxNum, maxLength, charSet);
            int marginTop = 680;
            map.put("valueAddedService", TemplateData.dynamicLoading(serviceList, marginTop, 30, 10, 24, marginTop + 50));
        }
    }

    /**
     * 生成图标指令，最多三个
     *
     * @param pickupBean 提货包
     * @param x          起始横坐标
     * @param y          纵坐标
     * @return 图标指令
     */
    private String setIcon(PrintPickupBean pickupBean, int x, int y) {
        String iconCommand = "";
        // Returns "" when there is no bean or GIS result, so no icon commands are appended.
        if (pickupBean == null || pickupBean.getGisResult() == null) {
            return iconCommand;
        }
        PrintGisResult gisResult = pickupBean.getGisResult();
        List<String> iconList = new ArrayList<>();
        // Icons are collected in a fixed order: declaration type, product, file, FBA, ICSM. Only
        // the first three of these are drawn.
        if (!PrintStringUtil.isEmpty(pickupBean.getDeclareType())) {
            String declareIconName = PicUtil.getDeclarIconName(pickupBean.getDeclareType());
            if (!TextUtils.isEmpty(declareIconName)) {
                iconList.add(PicUtil.getImg("sp", declareIconName));
            }
        }
        String proIcon = gisResult.getProIcon();
        if (!PrintStringUtil.isEmpty(proIcon)) {
            iconList.add(PicUtil.getImg("sp", getIconName(proIcon)));
        }
        String fileIcon = gisResult.getFileIcon();
        if (!PrintStringUtil.isEmpty(fileIcon)) {
            iconList.add(PicUtil.getImg("sp", getIconName(fileIcon)));
        }
        String fbaIcon = gisResult.getFbaIcon();
        if (!PrintStringUtil.isEmpty(fbaIcon)) {
            iconList.add(PicUtil.getImg("sp", getIconName(fbaIcon)));
        }
        String icsmIcon = gisResult.getIcsmIcon();
        if (!PrintStringUtil.isEmpty(icsmIcon)) {
            iconList.add(PicUtil.getImg("sp", getIconName(icsmIcon)));
        }
        StringBuilder icons = new StringBuilder();
        // Icons sit 190 apart from the start x, e.g. x 5 places them at 5, 195 and 385.
        int count = iconList.size() <= 3 ? iconList.size() : 3;
        for (int i = 0; i < count; i++) {
            icons.append(SpTemplateUtil.img("24", "185", i * 190 + x, y, iconList.get(i)));
        }
        if (!PrintStringUtil.isEmpty(icons.toString())) {
            iconCommand = icons.toString();
        }
        return iconCommand;
    }

    /**
     * 图标代码对应的图片名称
     *
     * @param iconCode 图标代码
     * @return 图片名称，未知代码返回空串
     */
    private String getIconName(String iconCode) {
        // Codes are matched case-insensitively; an unknown code returns "".
        if ("OS-SE".equalsIgnoreCase(iconCode)) {
            return "intel_unite_SE";
        }
        if ("OS-SE+".equalsIgnoreCase(iconCode)) {
            return "intel_unite_SE_P";
        }
        if ("OS-EE".equalsIgnoreCase(iconCode)) {
            return "intel_unite_EE";
        }
        if ("OS-HF".equalsIgnoreCase(iconCode)) {
            return "intel_unite_HF";
        }
        if ("OS-Port".equalsIgnoreCase(iconCode)) {
            return "intel_unite_port";
        }
        if ("OS-755WB".equalsIgnoreCase(iconCode)) {
            return "intel_unite_755WB";
        }
        if ("OS-FBA".equalsIgnoreCase(iconCode)) {
            return "intel_unite_FBA";
        }
        if ("OS-Doc".equalsIgnoreCase(iconCode)) {
            return "intel_unite_file";
        }
        if ("OS-X1".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x1";
        }
        if ("OS-X2".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x2";
        }
        if ("OS-X3".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x3";
        }
        if ("OS-X4".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x4";
        }
        if ("OS-X6".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x6";
        }
        if ("OS-X7".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x7";
        }
        if ("OS-X8".equalsIgnoreCase(iconCode)) {
            return "intel_unite_x8";
        }
        return "";
    }

    /**
     * 主单号和条形码
     *
     * @param map        地图
     * @param pickupBean 提货包
     */
    private void setMomWaybillNoCode(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The localized pattern gets the formatted number for display, and the raw number is
        // stored as barcode data. An empty number leaves both keys out of the map.
        if (map == null || pickupBean == null) {
            return;
        }
        String waybillNo = pickupBean.getWaybillNo();
        if (!PrintStringUtil.isEmpty(waybillNo)) {
            map.put("momBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string.print_mom_waybill_no_int), PrintStringUtil.formatBillNumber(waybillNo)));
            map.put("monWaybillNoBarCode", waybillNo);
        }
    }

    /**
     * 子单号和条形码
     *
     * @param map        地图
     * @param pickupBean 提货包
     */
    private void setSonWaybillNoCode(Map<String, Object> map, PrintPickupBean pickupBean) {
        if (map == null || pickupBean == null || pickupBean.getSubWaybillNos() == null || pickupBean.getSubWaybillNos().isEmpty()) {
            return;
        }
        // mCurrSonIndex must be a valid index into getSubWaybillNos(), and the element must be a
        // String.
        String sonWaybillNo = pickupBean.getSubWaybillNos().get(mCurrSonIndex);
        // This also runs for mother labels. setData draws the sub-waybill text only on son labels
        // and picks the barcode key from the mother/son flag.
        if (!PrintStringUtil.isEmpty(sonWaybillNo)) {
            map.put("sonOrMomBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string.print_son_waybill_no_int), PrintStringUtil.formatBillNumber(sonWaybillNo)));
            map.put("sonWaybillNoBarCode", sonWaybillNo);
        }
    }

}
