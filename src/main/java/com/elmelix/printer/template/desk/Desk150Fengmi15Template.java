/*
 * Builds the printer command text for a desk waybill label. It reuses inherited field setters and
 * then lays out the label body itself. assemblyCommand joins the head, main and end command lines,
 * fills a TemplateData map from the pickup bean and the mother, son and signed-back flags, and
 * passes that map through the inherited setters. Last, it calls setData, which reads those map
 * entries, emits text, line, image, QR and watermark commands, formats that body against the same
 * map and stores the result under the "data" key. The final formatFromMap call then formats the
 * joined command against the map, which now includes "data".
 */
package com.elmelix.printer.template.desk;

import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.DeskTemplateUtil;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Desk150Fengmi15Template extends Desk150FengmiTemplate {
    /**
     * This class declares no fields of its own. Everything used below (mPickupBean, mIsMomWaybill,
     * mIsSignedBack, mCurrSonIndex and the command lists) is read from inherited fields.
     */
    public Desk150Fengmi15Template(PrintPickupBean printPickupBean,
                                   boolean isMomWaybill, boolean signedBack, int currSonIndex,
                                   List<String> headTemplate,
                                   List<String> templateCommand,
                                   List<String> endTemplate) {
        super(printPickupBean, isMomWaybill, signedBack, currSonIndex, headTemplate, templateCommand, endTemplate);
    }

    @Override
    protected String assemblyCommand() {
        List<String> allTemplate = new ArrayList<>();

        // Head and end commands are optional, and a null or empty list is skipped. templateCommand
        // is added with no check, so a null list makes addAll throw a NullPointerException.
        if (headTemplateCommand != null && headTemplateCommand.size() > 0) {
            allTemplate.addAll(headTemplateCommand);
        }
        allTemplate.addAll(templateCommand);
        if (endTemplateCommand != null && endTemplateCommand.size() > 0) {
            allTemplate.addAll(endTemplateCommand);
        }
        // The empty last element lets a join that places the separator between elements end with a
        // newline: for example, [A, B, ""] joined by "\n" gives "A\nB\n".
        allTemplate.add("");

        String printCommand = PrintStringUtil.join(allTemplate, "\n");

        //在格式化之前先将一些特殊的数据处理
        TemplateData templateData = new TemplateData();
        //主单号处理(格式化处理)
        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        //子单号或主单号(格式化处理)
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        //非主单时需要设置子单号(格式化处理)
        if (!mIsMomWaybill) {
            // The son number is prepared only for non-mother labels. setData reads
            // sonBillnumberFormat under the same !mIsMomWaybill test, so the two conditions must
            // change together.
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }

        templateData.setAccountId(mIsSignedBack); //月结账号
        templateData.setPkgWeight(mPickupBean); //计费重量和实际重量(格式化处理)
        templateData.setTotalFee(mPickupBean); //设置应收金额 totalFee
        templateData.getPayMethodAndMoney(mPickupBean); //货款/运费模式

        // The setters below receive this map, and setData later reads keys from it. It is the
        // shared state for the rest of the method, so any setter whose key setData reads has to
        // run before setData.
        Map<String, Object> map = templateData.getTemplateMap();

        //主单号文本边距处理
        setMomBillnumberMarginTop(map, mIsMomWaybill);
        //设置邮寄地址(格式化处理)
        setAddrs(map, mPickupBean);
        //收件人座机(格式化处理)
        setConsigneeContact(map, mPickupBean);
        //收件人手机
        setConsigneePhone(map, mPickupBean);
        //cod金额
        setCOD(map, mPickupBean);
        //收件网点和三段码
        setDestDeptCodeAndDestTeamId(map, mPickupBean);
        //交货产品
        setProductNames(map, mPickupBean);
        //收件公司
        setConsigneeCompany(map, mPickupBean);
        //打印次数
        setPrintTimes(map, mPickupBean);
        //寄件方货物拓扑码
        setSourceTransferCode(map, mPickupBean);
        //设置备注
        setWaybillConsign(map, mPickupBean);
        //设置收件人内嵌图标
        setImgCollect(map);
        //格式化完成时间
        setCompleteTime(map, mPickupBean);
        //收件方货物拓扑码
        setQrData(map, mPickupBean);
        //易碎
        setInspection(map, mPickupBean);
        //提示信息
        setHint(map, mPickupBean);
        //代码映射（出）
        setCodingMappingOut(map, mPickupBean);
        //设置代码映射
        setCodingMapping(map, mPickupBean);
        //寄件方内嵌图标
        setImgSend(map);
        //寄件方地址(格式化处理)
        setAddrsSend(map, mPickupBean);
        //寄件方联系人
        setDeliveryContact(map, mPickupBean);
        //寄件方手机(格式化处理)
        setDeliveryPhone(map, mPickupBean);
        //寄件方公司
        setDeliveryCompany(map, mPickupBean);
        //托寄物
        setContents(map, mPickupBean);
        //设置水印
        setSticker(map, mPickupBean);
        //是否显示国际版
        setInternationalization(map);
        //签回单信息
        setSignedBackMsg(map, mPickupBean, mIsSignedBack);
        //依赖前面已写入的字段，须放在最后
        setData(map);

        // By now the map holds "data" as well as every formatted field, so this single pass
        // formats the joined head, main and end commands against all of them.
        return PrintStringUtil.formatFromMap(map, printCommand);
    }

    /**
     * Builds the label body by mixing literal commands from DeskTemplateUtil with
     * PrintStringUtil.getFormat entries, then passes the whole string through formatFromMap with
     * the same map. The result is stored under "data" instead of being returned.
     */
    private void setData(Map<String, Object> map) {
        StringBuilder builder = new StringBuilder();
        builder.append(DeskTemplateUtil.line(20, 289, 770, 420, 1));
        // Prefixing "" makes a missing map key print as the text "null" rather than throw an
        // exception. The same holds for every "" + map.get(...) below.
        builder.append(DeskTemplateUtil.text("28", "28", 400, 45, "" + map.get("count")));
        //计数
        builder.append(DeskTemplateUtil.text("28", "28", 20, 85, "" + map.get("accountId")));
        //月结账号
        builder.append(DeskTemplateUtil.text("18", "18", 120, 85,
                "UNITE    " + map.get("printTimes") + " " + map.get("now")));
        //UNITE + 打印次数
        builder.append(DeskTemplateUtil.qrDataAuto(140, 115, 105, "" + map.get("sonOrMomBillnumber")));
        //二维码
        builder.append(DeskTemplateUtil.textFT("28", "28", 144, 250,
                TemplateData.getPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex)));

        if (!mIsMomWaybill) {
            builder.append(DeskTemplateUtil.textFT("28", "28", 205, 245, "" + map.get("sonBillnumberFormat")));
        }

        // The son number is placed at 245, so on son labels the mother number moves down to 280.
        // On a mother label no son number is drawn and the mother number takes the 245 slot.
        boolean flag = !mIsMomWaybill;
        int sonLabelTop = 280;
        int momLabelTop = 245;
        builder.append(DeskTemplateUtil.textFT("28", "28", 205, flag ? sonLabelTop : momLabelTop, "" + map.get("momBillnumberFormat")));
        //子母单号格式化

        builder.append(PrintStringUtil.getFormat("productNames"));
        //交货产品
        String destDeptCode = "" + map.get("destDeptCode");
        // The font size is read from the map, and the position depends on the code's length. For
        // example, a 12-character code gets 375 and a 16-character code gets 350. A missing key
        // becomes "null", which is 4 characters and so gets 375.
        builder.append(DeskTemplateUtil.textFT("" + map.get("destDeptCodeSize"), "" + map.get("destDeptCodeSize"), 30,
                destDeptCode.length() <= 15 ? 375 : 350, destDeptCode));
        // 三段码文本调整
        builder.append(DeskTemplateUtil.img(30, 415,
                "^GFA,448,448,8,:Z64:eJxdkTFuhDAQRT+xBCk+0FKswhVcUiCxR+EIlCn3aBxkCw6QwiUFEvlj4yQb5O8Ho/GY+QO4c4U903lEHpgMbrUFtFKQbtJwyd4XqZEsxwHFA3Fz4JsFS1DRTSmsLJmRHh2NnbE0elJV+MOZ7M9Q/uVkvJNDqaoruTS6RQwXvxLr5/X9ZGJz+8chsXrl6IKxPSLv/VFsumfumfjOIhjVzy569THa/4LNh9iBY/vojJ/Vph11KHavvtsN+6IT9Qo/my/RrOxT9k2FoaRfX7PP2fc8B+zoX+aU5vYNk9dFHg==:5690"));
        //图标
        builder.append(DeskTemplateUtil.text("28", "28", 96, 400,
                map.get("consigneeName") + " " + map.get("consigneeTel") + " " + map.get("consigneeCompany")));
        //收件人
        if (TemplateData.isNeedPrintCOD(mPickupBean)) {
            builder.append(DeskTemplateUtil.img(686, 400, PicUtil.getImg("desk", "COD")));
        }
        // The team id is computed from the bean instead of read from the map, and the watermark is
        // drawn only when that id is non-empty.
        String destTeamId = TemplateData.setDestTeamId(mPickupBean);
        if (!PrintStringUtil.isEmpty(destTeamId)) {
            builder.append(DeskTemplateUtil.watermark("90", "120",
                    "120", 300, 400, "0", "", destTeamId));
        }
        builder.append(PrintStringUtil.getFormat("addrs"));
        //地址
        builder.append(DeskTemplateUtil.line(20, 500, 770, 0, 1));
        builder.append(DeskTemplateUtil.line(20, 560, 240, 0, 1));
        builder.append(DeskTemplateUtil.line(610, 645, 180, 0, 1));
        builder.append(DeskTemplateUtil.line(260, 500, 0, 209, 1));
        builder.append(DeskTemplateUtil.line(520, 500, 0, 209, 1));
        builder.append(DeskTemplateUtil.line(610, 500, 0, 209, 1));
        //线
        builder.append(DeskTemplateUtil.text("32", "32", 40, 510, "" + map.get("paymentType")));
        //付款方式
        builder.append(DeskTemplateUtil.text("100", "100", 50, 580, "" + map.get("codingMapping")));
        //代码映射
        builder.append(TemplateData.getQRContentForDesk(mPickupBean, "280", 495 + "",
                mIsMomWaybill, mCurrSonIndex));
        //收件方货物拓扑码
        if (mPickupBean.isInspection()) {
            builder.append(map.get("inspectionView"));
        }
        builder.append(map.get("hints"));
        builder.append(DeskTemplateUtil.text("65", "65", 630, 650, "" + map.get("codingMappingOut")));
        //收件方~收件代码映射
        builder.append(DeskTemplateUtil.line(20, 730, 770, 460, 1));
        builder.append(DeskTemplateUtil.img(30, 745,
                "^GFA,448,448,8,:Z64:eJxNkT2OgzAUhAeMQmMlLcVquQLlFislR+EIKVOF7M3o9ho+AqULi7czL4Es8vhDsv1+5gHBZujrLTszeiHMWsCJStQH9fWS/kfqQOlOAKoHfAseY9ZR0qUjsIgRuAEDOuAb3DuP0mFozSzFnWPLDKkRB6TDzks7WUk15nqylVmYdoWzsifDb3K2P9nZ4+4s+HTe0Ig982TyRC4eh7W9ecG5RNSseFojuxhxPb7ZsBiR9fp5ZAei+tG7Tn2ysUF9VwVX+VBlvpZFSdW+fNp8233cfN18lu/Lvzlsc8HZivM5tz+9f1Ti:555f"));
        builder.append(DeskTemplateUtil.text("28", "28", 96, 740,
                map.get("senderName") + " " + map.get("senderTel") + " " + map.get("senderCompany")));
        //寄件方
        builder.append(PrintStringUtil.getFormat("addrs2"));
        //寄件方地址
        builder.append(DeskTemplateUtil.line(20, 835, 770, 0, 1));
        builder.append(DeskTemplateUtil.line(20, 1025, 770, 0, 1));
        builder.append(PrintStringUtil.getFormat("contentRemak"));
        //托寄物
        builder.append(PrintStringUtil.getFormat("signedbackbox"));
        //签回单
        builder.append(PrintStringUtil.getFormat("signedbackmsg"));
        //签回单信息
        builder.append(PrintStringUtil.getFormat("signedbackmsg2"));

        // Builds one line in the form label, weight, "KG", three spaces, label, realWeight, "KG".
        // For example, weight "1.5" and realWeight "1.2" give "<billing text>1.5KG   <actual
        // text>1.2KG".
        builder.append(DeskTemplateUtil.text("22", "22", 30, 1000,
                "" + map.get("billingWeightText") +
                        map.get("weight") + "KG" + "   " +
                        map.get("actualWeightText") +
                        map.get("realWeight") + "KG"));
        //重量
        builder.append(PrintStringUtil.getFormat("stickers"));
        //水印

        map.put("data", PrintStringUtil.formatFromMap(map, builder.toString()));
    }
}
