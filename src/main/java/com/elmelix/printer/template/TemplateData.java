/*
 * Collects waybill label data for print templates. Instance setters read a PrintPickupBean and
 * write formatted strings into one map under fixed template field names, which getTemplateMap
 * hands to the caller. Static helpers work out the same values (product code, routing codes, icon
 * and flag checks, fee lines) and also build raw printer command strings for QR codes, text lines
 * and product-name bitmaps in two command forms: keyword lines for "sp" and caret commands for
 * "desk". Many setters return without writing when the map or bean is null, and write a key only
 * when the source value is non-empty, so an absent key leaves that field blank. Many decisions
 * read the bean's GIS result: its printFlag string (kept only when exactly nine characters long)
 * and its printIcon string are split into one-character flags that the predicates index by
 * position, and a static timestamp is shared by isFastClick and isSignedBackHasPrint.
 */
package com.elmelix.printer.template;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.bean.PrintConsignInfo;
import com.elmelix.printer.template.bean.PrintGisResult;
import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintInterEleBean;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.bean.PrintWlRel;
import com.elmelix.printer.template.utils.K7Util;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintNumberParseUtils;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 打印数据处理的工具类
 */
public class TemplateData {

    /**
     * Three seconds in milliseconds. isSignedBackHasPrint passes it to isFastClick, so a
     * signed-back check answers true only when at least three seconds have passed since the
     * previous isFastClick call.
     */
    public static final int MIN_CLICK_DELAY_TIME_3 = 3000;
    /**
     * One second in milliseconds, the same unit that isFastClick compares the elapsed time
     * against.
     */
    public static final int MIN_CLICK_DELAY_TIME_1 = 1000;
    /**
     * Static, so every TemplateData instance and every static caller share one timestamp.
     * isFastClick reads it and then overwrites it on each call. It starts at 0, so the first call
     * in a process always sees a very large gap.
     */
    private static long lastClickTime;

    /**
     * Template field name mapped to its value. The setters fill it and getTemplateMap exposes it.
     * Every value put by the code shown here is a String.
     */
    private Map<String,Object> map;

    /**
     * A new instance starts with an empty map, so values from an earlier bean carry over only if
     * the same instance is reused.
     */
    public TemplateData(){
        init();
    }

    /**
     * Clears any existing map before replacing it with a new empty HashMap. The constructor calls
     * it while the map is still null.
     */
    private void init(){
        if(map!=null){
            map.clear();
        }
        map=new HashMap<>();
    }


    /**
     * Returns the live map, not a copy. Entries that setters add after this call are visible to
     * the holder, and changes the holder makes affect later reads.
     */
    public Map<String,Object> getTemplateMap (){
        return map;
    }


    /**
     * 设置运单号
     * @param bean PrintPickupBean
     */
    public void setWaybillNo(PrintPickupBean bean) {
        // This null-map and null-bean guard recurs in most setters. On either null, nothing is
        // written and the template field stays absent.
        if (map == null || bean == null) {
            return;
        }
        String billNum = bean.getWaybillNo();
        // An empty waybill number leaves "billnumber" unset instead of writing an empty string.
        if(!PrintStringUtil.isEmpty(billNum)) {
            map.put("billnumber", billNum);//模版字段
        }
    }



    /**
     * 设置运单号（格式化）
     * @param bean PrintPickupBean
     */
    public void setWaybillNoForFormat(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        String billNum = bean.getWaybillNo();
        if(!PrintStringUtil.isEmpty(billNum)) {
            // Stores the number after PrintStringUtil.formatBillNumber under a key separate from
            // the raw "billnumber", so a template can show either form.
            map.put("billnumberFormat", PrintStringUtil.formatBillNumber(billNum));//模版字段
        }
    }


    /**
     * 设置母单的运单号（格式化）
     * @param bean PrintPickupBean
     */
    public void setMomWaybillNoForFormat(PrintPickupBean bean,boolean mIsSignedBack) {
        if (map == null || bean == null) {
            return;
        }
        String billNum = bean.getWaybillNo();
        // The signed-back flag picks the wording: the signed-back resource when set, the
        // mother-waybill resource otherwise. Both wrap the same formatted number, and both write
        // nothing for an empty number.
        if(mIsSignedBack&&!PrintStringUtil.isEmpty(billNum)) {
            map.put("momBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string
                    .print_signed_back_waybill_no), PrintStringUtil.formatBillNumber(billNum)));//模版字段
        }else if(!PrintStringUtil.isEmpty(billNum)) {
            map.put("momBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string
                    .print_mom_waybill_no), PrintStringUtil.formatBillNumber(billNum)));//模版字段
        }
    }


    /**
     * 设置母单或子单的运单号（格式化）
     * @param bean PrintPickupBean
     */
    public void setSonOrMomWaybillNoForFormat(PrintPickupBean bean,boolean isMom,boolean mIsSignedBack,int
            mSubWaybillIndex) {
        if (map == null || bean == null) {
            return;
        }
        // On a mother label both keys describe the main waybill. On a child label they describe
        // the child number at mSubWaybillIndex, or the main number when the bean has no children.
        if(isMom) {
            String waybillNum = PrintStringUtil.formatBillNumber(bean.getWaybillNo());//母运单号
            // Unlike setMomWaybillNoForFormat, the else branch also runs when the formatted number
            // is empty, so the mother wording is written even then.
            if (mIsSignedBack && !PrintStringUtil.isEmpty(waybillNum)) {
                map.put("sonOrMomBillnumberFormat", String.format(TemplateFactory.getContext().getString(R
                        .string.print_signed_back_waybill_no), waybillNum));//模版字段
            } else {
                map.put("sonOrMomBillnumberFormat", String.format(TemplateFactory.getContext().getString(R
                        .string.print_mom_waybill_no), waybillNum));//模版字段
            }
            // The raw, unformatted number goes under a second key, so a template can use it for a
            // barcode while showing the formatted text.
            map.put("sonOrMomBillnumber", bean.getWaybillNo());
        }else {
            // Label without child numbers: the formatted main number is stored bare, with no child
            // or mother wording, and the method returns before the index is read.
            if(bean.getSubWaybillNos() == null||bean.getSubWaybillNos().isEmpty()){//如果子单为空，则打印母单
                String waybillNum = PrintStringUtil.formatBillNumber(bean.getWaybillNo());//母运单号
                map.put("sonOrMomBillnumberFormat", waybillNum);//模版字段
                map.put("sonOrMomBillnumber", bean.getWaybillNo());
                return;
            }
            // mSubWaybillIndex must lie within 0..size-1 of getSubWaybillNos. List.get throws
            // IndexOutOfBoundsException otherwise, and nothing in this method catches it.
            String billNum = bean.getSubWaybillNos().get(mSubWaybillIndex);
            if (!PrintStringUtil.isEmpty(billNum)) {
                map.put("sonOrMomBillnumberFormat", String.format(TemplateFactory.getContext().getString(R
                        .string.print_son_waybill_no), PrintStringUtil.formatBillNumber(billNum)));//模版字段
                map.put("sonOrMomBillnumber", billNum);
            }
        }
    }

    /**
     * 设置母单或子单的运单号（格式化）
     * @param bean PrintPickupBean
     */
    public void setSonOrMomWaybillNoForFormatInt(PrintPickupBean bean,boolean isMom,boolean mIsSignedBack,int
            mSubWaybillIndex) {
        // Same flow as setSonOrMomWaybillNoForFormat but with the international string resources.
        // The mother branch here has no signed-back variant and ignores mIsSignedBack.
        if (map == null || bean == null) {
            return;
        }
        if(isMom) {
            String waybillNum = PrintStringUtil.formatBillNumber(bean.getWaybillNo());//母运单号
                map.put("sonOrMomBillnumberFormat", String.format(TemplateFactory.getContext().getString(R
                        .string.print_mom_waybill_no_int), waybillNum));//模版字段
            map.put("sonOrMomBillnumber", bean.getWaybillNo());
        }else {
            if(bean.getSubWaybillNos() == null||bean.getSubWaybillNos().isEmpty()){//如果子单为空，则打印母单
                String waybillNum = PrintStringUtil.formatBillNumber(bean.getWaybillNo());//母运单号
                map.put("sonOrMomBillnumberFormat", waybillNum);//模版字段
                map.put("sonOrMomBillnumber", bean.getWaybillNo());
                return;
            }
            String billNum = bean.getSubWaybillNos().get(mSubWaybillIndex);
            if (!PrintStringUtil.isEmpty(billNum)) {
                // Child labels get two lines here: the child number in the child wording under the
                // usual key, and the main number in the mother wording under
                // "sonOrMomBillnumberFormatSecondLine".
                map.put("sonOrMomBillnumberFormat", String.format(TemplateFactory.getContext().getString(R
                        .string.print_son_waybill_no_int), PrintStringUtil.formatBillNumber(billNum)));//模版字段
                map.put("sonOrMomBillnumberFormatSecondLine", String.format(TemplateFactory.getContext().getString(R
                        .string.print_mom_waybill_no_int), PrintStringUtil.formatBillNumber(bean.getWaybillNo())));//模版字段
                map.put("sonOrMomBillnumber", billNum);
            }
        }
    }



    /**
     * 设置子单的运单号（格式化）
     * @param bean PrintPickupBean
     */
    public void setSonWaybillNoForFormat(PrintPickupBean bean,int mSubWaybillIndex) {
        if (map == null || bean == null) {
            return;
        }
        // There is no fallback to the main number here. With no child numbers the method returns
        // and "sonBillnumberFormat" stays unset.
        if(bean.getSubWaybillNos() == null||bean.getSubWaybillNos().isEmpty()){//如果子单为空，则不默认打印母单
            return;
        }
        // The same index range rule applies: an index outside the child list throws instead of
        // being skipped.
        String billNum = bean.getSubWaybillNos().get(mSubWaybillIndex);
        if(!PrintStringUtil.isEmpty(billNum)) {
            map.put("sonBillnumberFormat", String.format(TemplateFactory.getContext().getString(R.string
                    .print_son_waybill_no), PrintStringUtil.formatBillNumber(billNum)));//模版字段
        }
    }

    /**
     * Unlike most setters, there is no null check on the map or the bean, so a null bean fails
     * inside getPagination.
     */
    public void setPagination (PrintPickupBean bean,boolean isMom,boolean mIsSignedBack,int
            mSubWaybillIndex){
        String pagination = getPagination(bean,isMom,mIsSignedBack,mSubWaybillIndex);
        map.put("pagination",pagination);
    }

    /**
     * 设置页数（格式化）
     * @param bean PrintPickupBean
     */
    public static String getPagination(PrintPickupBean bean,boolean isMom,boolean mIsSignedBack,int
            mSubWaybillIndex) {

        // Page label in the form "current/total". The total counts getAllSubWaybillNos when it has
        // entries, else getSubWaybillNos, plus one for the main waybill. The full list can hold
        // more children than the list being printed now.
        List<String> allSubWaybillNos = bean.getAllSubWaybillNos();
        List<String> subWaybillNos = bean.getSubWaybillNos();
        int total = 0;
        if (allSubWaybillNos != null && !allSubWaybillNos.isEmpty()) {
            total = allSubWaybillNos.size();
        } else if (subWaybillNos != null) {
            total = subWaybillNos.size();
        }
        //加上母运单号
        total = total + 1;

        // The mother page is always first: "1/total", or "1/1" for a signed-back print whatever
        // the number of children.
        if (isMom) {
            if (mIsSignedBack) {
                return  ("1/1");//模版字段
            }
            return "1/" + total;//模版字段
        } else {
            // A child's page number is its position plus two, because the main waybill is page 1.
            // Example: full list [A,B,C], printing B → indexOf gives 1 → "3/4". With an empty full
            // list the local index is used. If the number is absent from a non-empty full list,
            // indexOf gives -1 and the page reads 1.
            String currentWaybillNo = bean.getSubWaybillNos().get(mSubWaybillIndex);
            int index = mSubWaybillIndex;
            if (allSubWaybillNos != null && !allSubWaybillNos.isEmpty()) {
                index = allSubWaybillNos.indexOf(currentWaybillNo);
            }
            index = index + 2;
            return index + "/" + total;
        }
    }



    public void setOriginCode(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        String orderCityCode = bean.getOrderCityCode();
        // originCode comes from the order's city code. An empty code leaves the key unset.
        if(!PrintStringUtil.isEmpty(orderCityCode)) {
            map.put("originCode", orderCityCode);//模版字段
        }
    }


    public void setCompleteTime(PrintPickupBean bean) {
        try {
            // Writes the current time back into the bean when its completion time is unset (0 or
            // below), so later readers of the same bean, including other setters here, see the
            // same stamp.
            if (bean.getCompleteTime() <= 0) {
                //当前时间
                bean.setCompleteTime(System.currentTimeMillis());
            }
            // The formatted time is wrapped in the print_time_now string resource. Any exception,
            // including one from a null bean, is logged and "now" is left unset.
            String now = String.format(TemplateFactory.getContext().getString(R.string.print_time_now), PrintTemplateUtil
                    .getTime(bean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
            map.put("now", now);//模版字段
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e);
        }
    }

    /**
     * Same as setCompleteTime, except the caller supplies the date format and no resource wording
     * wraps the result. It shares the "now" key, so whichever setter runs last wins.
     */
    public void setPrintCompleteTimeByFormat(PrintPickupBean bean,SimpleDateFormat simpleDateFormat) {
        try {
            if (bean.getCompleteTime() <= 0) {
                //当前时间
                bean.setCompleteTime(System.currentTimeMillis());
            }
            String now = PrintTemplateUtil.getTime(bean.getCompleteTime(), simpleDateFormat);
            map.put("now", now);//模版字段
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e);
        }

    }

    /**
     * 设置打印日期和时间
     * @param isEmpty，是否留空
     */
    public void setPrintDateAndTime(boolean isEmpty) {
        if(map == null){
            return;
        }
        // When isEmpty is true nothing is written, so "now" stays absent rather than empty. The
        // value is the device clock at call time, not the bean's completion time.
        if (!isEmpty) {
            String now = PrintTemplateUtil.getCurrentTime(PrintTemplateUtil.DATE_FORMAT_1);
            map.put("now", now);//模版字段
        }
    }


    /**
     * 只设置打印日期
     * @param isEmpty，是否留空
     */
    public void setPrintDate(boolean isEmpty) {
        if(map == null){
            return;
        }
        // Date-only variant. It writes the same "now" key as setPrintDateAndTime, so calling both
        // keeps the later value.
        if (!isEmpty) {
            String now = PrintTemplateUtil.getCurrentTime(PrintTemplateUtil.DATE_FORMAT_2);
            map.put("now", now);//模版字段
        }
    }


    /**
     *
     * 只设置打印时间
     * @param isEmpty，是否留空
     */
    public void setPrintTime(boolean isEmpty) {
        if(map == null){
            return;
        }
        // The time goes under its own "time" key, so it can be combined with either of the date
        // setters.
        if (!isEmpty) {
            String time = PrintTemplateUtil.getCurrentTime(PrintTemplateUtil.DATE_FORMAT_7);
                map.put("time", time);//模版字段
        }
    }


    /**
     * 是否换单重打
     * @param bean
     */
    public void setChangeBillReprint(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        // Order type 60 is the only trigger for the reprint text. Any other order type leaves
        // "internationalOrderFlag" unset.
        boolean isChangeBillReprint = bean.getOrderType() == 60;//国际订单，换单重打
        if (isChangeBillReprint) {
            String internationalOrderFlag = getResources().getString(R.string.print_chang_bill_and_reprint);
            map.put("internationalOrderFlag", internationalOrderFlag);//模版字段
        }
    }



    /**
     * 是否需要短信提醒
     * @param bean
     * @param isRemakeHide
     */
    public void setIsNeedSendSMS(PrintPickupBean bean,boolean isRemakeHide) {
        if (map == null || bean == null) {
            return;
        }
        // When the remark area is hidden, "msg" is not written at all, not even as an empty
        // string.
        if (isRemakeHide) {
            return;
        }
        List<String> type = bean.getType();
        boolean isMsg = false;
        // Each pass overwrites isMsg, so the result reflects only the last entry of the type list:
        // ["MSG","X"] gives false and ["X","MSG"] gives true. getMsg uses the same loop.
        if (type != null) {
            for (String value : type) {
                isMsg = "MSG".equals(value);
            }
        }
        // Unlike most setters, an empty string is written when there is no MSG, so the template
        // field is blanked explicitly.
        String msg = "";
        if (isMsg) {
            msg = "MSG";
        }
        map.put("msg", msg);//模版字段
    }


    /**
     * 优惠金额
     * @param bean
     */
    public void setCouponsAmout(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        BigDecimal couponsAmount = bean.getCouponsAmount();
        if (couponsAmount == null) {
            return;
        }
        // A null amount writes nothing. A negative amount is clamped to 0 and still printed, so -5
        // shows as the coupon wording with 0. The number is formatted by
        // PrintStringUtil.getDoubleToStr.
        double couponsAmountStr = couponsAmount.doubleValue();
        if (couponsAmountStr < 0) {
            couponsAmountStr = 0;
        }
        String sfTicket = String.format(TemplateFactory.getContext().getString(R.string.print_sf_coupons_amount), PrintStringUtil
                .getDoubleToStr(couponsAmountStr));
        map.put("sfTicket", sfTicket);//模版字段
    }


    /***
     * 打印提示，如果提示是 “0” 或 “E”   要显示成E
     * @param bean
     */
    public void setHint(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        String hint = bean.getHint();
        // Only "0" and "E" produce output, and both print as "E". Any other hint, including null,
        // leaves "hint" unset.
        if("0".equals(hint)||"E".equals(hint)) {
            map.put("hint", "E");//模版字段
        }
    }


    /**
     * 返单图层
     */
    public void setSignedBackWaybillNo(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        // Reads the bean field directly and wraps it in a string resource. getSignedBackWaybillNo,
        // by contrast, also looks at the return-service entry.
        if(!PrintStringUtil.isEmpty(bean.getSignedBackWaybillNo())) {
            String signedBackWaybillNo = String.format(getResources().getString(R.string
                    .print_signed_back_waybillNo), bean.getSignedBackWaybillNo());
            map.put("signedBackWaybillNo", signedBackWaybillNo);//模版字段
        }
    }

    /**
     * 设置声明价值，超过20000时加特殊安全服务
     * @param bean
     */
    public void setDeclareValue(PrintPickupBean bean){
        if (map == null || bean == null) {
            return;
        }
        // The declared value is attribute1 of the "IN02" service entry, parsed by
        // PrintNumberParseUtils.parseDouble. A missing entry gives "", and the checks below treat
        // any non-positive result as no declaration.
        Map<String, PrintAddServiceVoReq> serviceMap =PrintUtil.OrderServices2Map(bean.getAddServiceDetail());
        String declareValue =
                serviceMap.get("IN02") != null
                        ? serviceMap.get("IN02").getAttribute1() : "";
        double declareValueStr = PrintNumberParseUtils.parseDouble(declareValue);
        if (declareValueStr > 0) {
            map.put("declareValue", String.format(TemplateFactory.getContext().getString(R.string
                    .print_declare_text), String.valueOf(declareValueStr)));
        }
        // There are two independent thresholds: above 0 prints the value, and above 20000 also
        // adds "specialSafety". Example: 25000 sets both keys; exactly 20000 sets only
        // "declareValue".
        if(declareValueStr > 20000){
            map.put("specialSafety", getResources().getString(R.string.print_special_safety_service));
        }
    }


    /**
     * 处理打印产品名称带时间戳问题
     * @param bean
     */
    public void setProductName(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        // Always writes "productName", possibly empty, because getProductName returns "" for a
        // null bean.
        String productName = getProductName(bean);
        map.put("productName", productName);//模版字段
    }


    /**
     * 获取产品名称
     * @param bean
     */
    public static String getProductName(PrintPickupBean bean) {
        String productName = "";
        if (bean != null) {
            productName = bean.getProductName();
            if (!PrintStringUtil.isEmpty(productName)) {
                // The marker text comes from a string resource. When it is found, everything from
                // one character before it to the end is dropped.
                int printStr = productName.indexOf(TemplateFactory.getContext().getString(R.string
                        .print_latest_in_depots_time));
                // The cut needs the marker at index 2 or later. Example: marker at index 6 →
                // substring(0,5) keeps characters 0 to 4. With the marker at index 0 or 1, or not
                // found (-1), the name is kept whole.
                if (printStr > 1) {
                    productName = productName.substring(0, printStr - 1);
                }
            }
        }
        return productName;
    }

    /**
     * 如果新品类型打印开关开，并且有二维码数据和新品类型的定义，就使用新品类型
     * @param bean
     * @return
     */
    public static boolean rlsProCodeIsEmpty(PrintPickupBean bean){
        // True only when new product-code printing is on and the GIS result has a non-empty
        // proCode, the same test as the first rule in getProductCode. A true result means a GIS
        // proCode is available.
        if (bean == null){
            return false;
        }
        PrintGisResult gisResult = bean.getGisResult();
        return bean.isPrintNewProCode() && gisResult != null && !TextUtils.isEmpty(gisResult.getProCode());
    }

    /**
     * 获取产品类型码
     * @param bean
     * @return
     */
    public static String getProductCode(PrintPickupBean bean) {
        // Picks the product code by priority: the GIS proCode when new codes are enabled, then
        // "T1" for urgent items, then the GIS proCode when any IN121, IN118 or IN119 service is
        // present, and finally the bean's own code.
        if (bean == null){
            return "";
        }
        PrintGisResult gisResult = bean.getGisResult();
        String productCode = "";
        if(bean.isPrintNewProCode() && gisResult != null && !TextUtils.isEmpty(gisResult.getProCode())){
            return gisResult.getProCode();
        }
        if(bean.isUrgent()){
            return "T1";
        }

        boolean hasService = false;
        if (bean.getAddServiceDetail() != null && !bean.getAddServiceDetail().isEmpty()) {
            // The loop does not break early, but the flag only ever changes to true, so the result
            // is the same as stopping at the first match.
            for (PrintAddServiceVoReq req : bean.getAddServiceDetail()) {
                if ("IN121".equals(req.getServiceType()) || "IN118".equals(req.getServiceType())
                        || "IN119".equals(req.getServiceType())) {
                    hasService = true;
                }
            }
        }
        // 有IN121、IN118、IN119服务时优先使用GIS返回的产品代码
        if (gisResult != null && hasService) {
            productCode = gisResult.getProCode();
            // An empty GIS code here falls through to the bean's product code instead of being
            // returned.
            if (!TextUtils.isEmpty(productCode)) {
                return productCode;
            }
        }
        // The last step returns whatever the bean holds, which may be empty.
        productCode = bean.getProductCode();
        return productCode;
    }

    /**
     * 获取限制代码
     * @param bean
     * @return
     */
    public static String getLimiteCode(PrintPickupBean bean) {
        // Same priority chain as getProductCode, except the first step reads the code from the GIS
        // twoDimensionCode payload instead of proCode. getQRCodeContent uses the result as the
        // limit code in the QR payload.
        if (bean == null){
            return "";
        }
        PrintGisResult gisResult = bean.getGisResult();
        String productCode = "";
        if(bean.isPrintNewProCode() && gisResult != null && !TextUtils.isEmpty(gisResult.getTwoDimensionCode())){
            // Everything after the first "=" is parsed as JSON and its "k4" string is taken.
            // Without "=", indexOf gives -1 and the whole string is parsed. A parse failure or a
            // missing key is printed, and the method falls through to the later rules.
            String data = gisResult.getTwoDimensionCode().substring(gisResult.getTwoDimensionCode().indexOf("=")+1);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
                productCode = jsonObject.getString("k4");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(!TextUtils.isEmpty(productCode)){
                return productCode;
            }
        }
        if(bean.isUrgent()){
            return "T1";
        }

        boolean hasService = false;
        if (bean.getAddServiceDetail() != null && !bean.getAddServiceDetail().isEmpty()) {
            for (PrintAddServiceVoReq req : bean.getAddServiceDetail()) {
                if ("IN121".equals(req.getServiceType()) || "IN118".equals(req.getServiceType())
                        || "IN119".equals(req.getServiceType())) {
                    hasService = true;
                }
            }
        }
        // 有IN121、IN118、IN119服务时优先使用GIS返回的产品代码
        if (gisResult != null && hasService) {
            productCode = gisResult.getProCode();
            if (!TextUtils.isEmpty(productCode)) {
                return productCode;
            }
        }
        productCode = bean.getProductCode();
        return productCode;
    }

    /**
     * 设置重量
     * @param bean
     */
    public void setPkgWeight(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        BigDecimal pkgWeight = bean.getPkgWeight();//物品重量
        BigDecimal realWeight = bean.getRealWeight();

        // A null weight leaves its key unset, zero or a negative value prints "0", and a positive
        // value goes through getThreeDoubleToStr. The package weight and the real weight are
        // independent, so either can be written without the other.
        if (pkgWeight != null) {
            double pkgWeightStr = pkgWeight.doubleValue();
            if(pkgWeightStr > 0) {
                map.put("weight", PrintStringUtil.getThreeDoubleToStr(pkgWeightStr));//模版字段
            } else {//pkgWeightStr<=0
                map.put("weight", "0");//模版字段
            }
        }

        if (realWeight != null) {
            double realWeightStr = realWeight.doubleValue();
            if(realWeightStr > 0) {
                map.put("realWeight", PrintStringUtil.getThreeDoubleToStr(realWeightStr));//模版字段
            } else {//realWeightStr<=0
                map.put("realWeight", "0");//模版字段
            }
        }
    }



    /**
     * 设置运费
     * @param bean
     */
    public void setPkgFreight(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }

        BigDecimal pkgFreight = bean.getPkgFreight();//快件运费
        // Same rule for freight, formatted with getDoubleToStr: null gives no key, and 0 or below
        // gives "0".
        if (pkgFreight != null) {
            double pkgFreightStr = pkgFreight.doubleValue();
            if(pkgFreightStr > 0) {
                map.put("freight", PrintStringUtil.getDoubleToStr(pkgFreightStr));//模版字段
            } else {//pkgFreightStr<=0
                map.put("freight", "0");//模版字段
            }
        }
    }




    /**
     * 设置快件总费用
     * @param bean
     */
    public void setTotalFee(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        double totalFee;
        String currencyName;
        // Pay method "2" on a task of type "P" switches to the destination amount and the
        // destination currency name. Every other combination uses the local total with the yuan
        // string resource.
        if ("2".equals(bean.getPayMethod()) && "P".equals(bean.getTaskType())) {
            totalFee = bean.getDestTotalFee();
            currencyName = bean.getDestCurrencyName();
        }  else {
            totalFee = bean.getTotalFee();
            currencyName = TemplateFactory.getContext().getString(R.string.print_yuan);
        }

        // Written as !(x > 0) so that NaN, as well as zero and negative values, becomes 0.
        // Example: a totalFee of 12.5 prints the getDoubleToStr text of 12.5 followed by the
        // currency name.
        if (!(totalFee > 0)) {
            totalFee = 0;
        }
        String totalStr = PrintStringUtil.getDoubleToStr(totalFee);
        map.put("totalPrice", totalStr + currencyName);//模版字段
    }



    /**
     * 设置付款方式的文字描述
     * @param bean
     */
    public void setPayMethod(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        String payMethod = bean.getPayMethod();
        String paymentType = "";
        // Several codes share the first hint ("1", "6", "7", "10" and "12"). Unlisted codes and
        // empty input give "", and "paymentType" is always written.
        if (!PrintStringUtil.isEmpty(payMethod)) {
            if ("1".equals(payMethod)
                    || "6".equals(payMethod)||"7".equals(payMethod)
                    || "10".equals(payMethod)
                    || "12".equals(payMethod)) {
                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_one_hint);
            } else if ("2".equals(payMethod)) {
                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint);
            } else if ("4".equals(payMethod)) {
                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
            } else if ("11".equals(payMethod)) {
                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_had_pay);
            } else if ("3".equals(payMethod)) {
                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint);
            } else if ("14".equals(payMethod)) {// 微信积分
                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_wechat_points);
            }
        }
        map.put("paymentType", paymentType);
    }



    /**
     * 获取支付方式(显示的金额)
     * @param bean
     */
    public void getPayMethodAndMoney(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        String payMethod = bean.getPayMethod();
        String paymentType = "";
        // Special freight overrides every pay method. Otherwise "2" prints the destination amount,
        // a few codes print fixed wording, and any other non-empty code prints the sender-paid
        // wording with the local total in yuan. Although the name starts with get, this method
        // writes "paymentType" and returns nothing.
        if (bean.isSpecialFreight()){
            paymentType = TemplateFactory.getContext().getString(R.string.print_special_freight);
        }
        else if (!PrintStringUtil.isEmpty(payMethod)) {
            // Unlike setTotalFee, "2" here uses the destination amount without checking the task
            // type.
            if ("2".equals(payMethod)) {
                double totalFee = bean.getDestTotalFee();
                String currencyName = bean.getDestCurrencyName();
                double totalFeeStr = totalFee;
                if (!(totalFee > 0)) {
                    totalFeeStr = 0;
                }

                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_two_hint) +
                        PrintStringUtil.getDoubleToStr(totalFeeStr) + currencyName;
            } else if ("4".equals(payMethod)) {
                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_three_hint);
            }else if ("3".equals(payMethod)) {
                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_four_hint2);
            }else if ("11".equals(payMethod)) {
                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_had_pay);
            } else if ("13".equals(payMethod)) {
                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_type_online);
            } else if ("14".equals(payMethod)) {// 微信积分
                paymentType = TemplateFactory.getContext().getString(R.string.print_pay_wechat_points);
            }else {
                // This branch catches every non-empty code not listed above, including "1", "6",
                // "7", "10" and "12", which setPayMethod maps to a fixed hint.
                double totalFee = bean.getTotalFee();
                String currencyName = TemplateFactory.getContext().getString(R.string.print_yuan);
                double compareTotalFee = totalFee;
                if (!(totalFee > 0)) {
                    compareTotalFee = 0;
                }

                paymentType = TemplateFactory.getContext().getString(R.string
                        .payed_by_sender) + PrintStringUtil.getDoubleToStr(compareTotalFee) + currencyName;
            }
        }
        map.put("paymentType", paymentType);
    }




    /**
     * 设置accountId
     * @param isEmpty 是否留空
     */
    public void setAccountId(boolean isEmpty) {
        if (map == null ) {
            return;
        }
        String accountId = "";
        // The account id comes from TemplateFactory. When isEmpty is true an empty string is
        // written, so the field is blanked explicitly rather than left absent.
        if (!isEmpty) {
            accountId = TemplateFactory.getAccountId();
        }
        map.put("accountId", accountId);//模版字段
    }



    /**
     * 设置月结账号
     * @param bean
     */
    public void setMonthAccount(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        String monthAccount = bean.getCustId();
        // The month account is the bean's customer id. An empty id leaves the key unset.
        if(!PrintStringUtil.isEmpty(monthAccount)) {
            map.put("monthAccount", monthAccount);//模版字段
        }
    }


    /**
     * 设置客户部门号
     * @param bean
     */
    public void setThirdDistrict(PrintPickupBean bean,boolean isTmstManage) {
        if (map == null || bean == null) {
            return;
        }
        String thirdDistrict = bean.getCustomerDep();
        // Skipped whenever isTmstManage is true, even if a department is present.
        if (!PrintStringUtil.isEmpty(thirdDistrict)&&!isTmstManage) {
            map.put("thirdDistrict", thirdDistrict);//模版字段
        }
    }


    /**
     * 设置自寄标记
     * @param bean
     */
    public void setSendSelfFlag(PrintPickupBean bean,boolean isMom) {
        // Mother labels never get the mark. There is no null guard, and a switch on a String needs
        // a non-null print series. Two specific series get the Unicode check mark U+221A, and
        // every other series gets the letter "V".
        if(!isMom&&bean.isSelfSendFlg()) {
            String selfSend;
            switch (bean.getPrintSeries()) {
                case "SNBC":
                case "106SPBU":
                    selfSend = "\u221a";
                    break;
                default:
                    selfSend = "V";
                    break;
            }
            map.put("sendSelf", selfSend);//模版字段
        }
    }


    /**
     * 设置自取标记
     * @param bean
     * @param isMom
     */
    public void setSelfPickFlag(PrintPickupBean bean,boolean isMom) {
        // Same rule as setSendSelfFlag, written under "selfPick" and driven by isSelfPickFlag.
        if(!isMom&&bean.isSelfPickFlag()) {
            String selfSend;
            switch (bean.getPrintSeries()) {
                case "SNBC":
                case "106SPBU":
                    selfSend = "\u221a";
                    break;
                default:
                    selfSend = "V";
                    break;
            }
            map.put("selfPick", selfSend);//模版字段
        }
    }
    /**
     * 设置寄方公司
     * @param bean
     */
    public void setDeliveryCompany(PrintPickupBean bean) {
        // The company name is shortened by getCompanyShortName with a limit of 10. An empty result
        // leaves "senderCompany" unset.
        String deliveryCompany = TemplateData.getDeliveryCompany(bean,10);
        if(!PrintStringUtil.isEmpty(deliveryCompany)) {
            map.put("senderCompany", deliveryCompany);//模版字段
        }
    }


    /**
     * 设置寄方姓名
     *
     * @param bean
     */
    public void setDeliveryContact(@NonNull PrintPickupBean bean) {
        // getDeliveryContact masks the name when isGproject is true. There is no null check on the
        // map here.
        String deliveryContact = TemplateData.getDeliveryContact(bean);
        if(!PrintStringUtil.isEmpty(deliveryContact)) {
            map.put("senderName", deliveryContact);//模版字段
        }
    }



    /**
     * 设置寄方手机号
     * @param bean
     */
    public void setDeliveryPhone(@NonNull PrintPickupBean bean) {
        String deliveryPhone;
        // The mobile number is preferred and the landline is the fallback. Masking applies only
        // when isGproject is true. getDeliveryPhone uses the opposite order and masks by default.
        String deliveryTel = bean.getDeliveryMobile();
        if(PrintStringUtil.isEmpty(deliveryTel)) {
            deliveryTel = bean.getDeliveryTel();
        }
        if (!PrintStringUtil.isEmpty(deliveryTel)) {
            deliveryPhone = deliveryTel;
            if(isGproject(bean)){
                deliveryPhone = PrintStringUtil.hidePrintMobileToStar(deliveryTel,bean.isToTw());
            }
            map.put("senderTel", deliveryPhone);//模版字段
        }
    }


    /**
     * 设置收方公司
     * @param bean
     */
    public void setConsigneeCompany(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        // The put sits outside the emptiness check, so "consigneeCompany" is always written, even
        // when the company is empty. Non-empty names are shortened with a limit of 10.
        String companyToPrint = bean.getConsigneeCompany();//收方公司打印内容
        if (!PrintStringUtil.isEmpty(companyToPrint)) {
            companyToPrint = getCompanyShortName(companyToPrint,10);
        }
        map.put("consigneeCompany", companyToPrint);//模版字段
    }



    /**
     * 设置收方姓名
     * @param bean
     */
    public void setConsigneeContact(@NonNull PrintPickupBean bean,boolean isTmstManageMom,boolean isMom) {
        String consigneeName = bean.getConsigneeContact();//收方姓名
        if (!PrintStringUtil.isEmpty(consigneeName)) {
            // The name is masked when any of these holds: isTmstManageMom is true, a mother
            // label's bean has the electronic-signature flag (isHidePrivacyDestCodes), or
            // isGproject is true. setConsigneePhone uses the same rule.
            boolean isHide = isTmstManageMom||(isMom && isHidePrivacyDestCodes(bean))||isGproject(bean);
            if(isHide) {//收方姓名脱敏
                consigneeName = PrintStringUtil.hidePrintUserNameToStar(consigneeName,bean.isToTw());
            }
            map.put("consigneeName", consigneeName);//模版字段
        }
    }

    /**
     * 展示打印次数
     * @param bean
     */
    public void setPrintTimes(PrintPickupBean bean){
        // The count is wrapped in the print_times resource. There is no null guard on the bean or
        // the map.
        if (!PrintStringUtil.isEmpty(bean.getPrintTimes())) {
            map.put("printTimes", String.format(TemplateFactory.getContext().getString(R.string.print_times),
                    bean.getPrintTimes()));
        }
    }
    /**
     * 设置收方电话
     * @param bean
     */
    public void setConsigneePhone(@NonNull PrintPickupBean bean,boolean isTmstManageMom,boolean isMom) {
        // The mobile number is preferred and the landline is the fallback. If both are empty,
        // "consigneeTel" stays unset.
        String consigneeTel = bean.getConsigneeMobile();//收方电话
        if(PrintStringUtil.isEmpty(consigneeTel)) {
            consigneeTel = bean.getConsigneeTel();
        }
        if (!PrintStringUtil.isEmpty(consigneeTel)) {
            boolean isHide = isTmstManageMom||(isMom && isHidePrivacyDestCodes(bean))||isGproject(bean);
            if(isHide) {//收方电话脱敏
                consigneeTel = PrintStringUtil.hidePrintMobileToStar(consigneeTel,bean.isToTw());
            }
            map.put("consigneeTel", consigneeTel);//模版字段
        }
    }


    /***
     * 设置代收货款卡号
     * @param bean
     * @param mIsSignedBack
     */
    public void setCodService(@NonNull PrintPickupBean bean, boolean mIsSignedBack) {
        // Signed-back labels get only the "cod" text from the signed-back resource. codCode,
        // codCardNo and codFee are left unset for them.
        if (mIsSignedBack) {
            map.put("cod", getResources().getString(R.string.print_signed_back));//模版字段
        } else {
            boolean isNeedPrintCOD = isNeedPrintCOD(bean);
            if(isNeedPrintCOD) {
                String money = "";
                String cardNoStr = "";
                // Both values come from the "IN01" service entry: attribute1 is the amount and
                // attribute2 the card number.
                Map<String, PrintAddServiceVoReq> orderServices = PrintUtil.OrderServices2Map(bean.getAddServiceDetail());
                if (orderServices.get("IN01") != null){
                    money = orderServices.get("IN01").getAttribute1();//代收货款金额
                    cardNoStr = orderServices.get("IN01").getAttribute2();//代收货款卡号
                }
                String cod = getResources().getString(R.string.print_fee_collection_on_delivery);//代收货款
                String codCode = "COD";
                // This literal is the default card text. A non-empty card number replaces it with
                // the print_cod_card resource formatted with that number.
                String codCardNo = "0000000033";
                if (!PrintStringUtil.isEmpty(cardNoStr)) {//代收货款卡号
                    codCardNo = getResources().getString(R.string.print_cod_card, cardNoStr);
                }
                // An empty amount writes "codFee" as an empty string. The four COD keys are always
                // written together once isNeedPrintCOD passes.
                String codFee = "";
                if (!PrintStringUtil.isEmpty(money)) {//代收货款金额
                    codFee = getResources().getString(R.string.print_cod_fee, money);
                }
                map.put("cod", cod);//模版字段
                map.put("codCode", codCode);//模版字段
                map.put("codCardNo", codCardNo);//模版字段
                map.put("codFee", codFee);//模版字段
            }
        }
    }




    /**
     * 设置超市码
     * @param bean
     */
    public void setCvsCodeValues(PrintPickupBean bean) {
        if (map == null || bean == null) {
            return;
        }
        String cvsCode = bean.getCvsCode();
        if(!PrintStringUtil.isEmpty(cvsCode)) {
            // The code is wrapped in the print_cvscode resource. An empty code leaves "cvsCode"
            // unset.
            String cvsCodeStr = String.format(TemplateFactory.getContext().getString(R.string.print_cvscode), bean.getCvsCode());
            map.put("cvsCode", cvsCodeStr);//模版字段
        }
    }


    /**
     * 目的网点号和分拨码
     * @param bean
     */
    public String setDestDeptCodeAndDestTeamId(@NonNull PrintPickupBean bean, boolean defaultStatus) {
        // Computes the department code once, writes it and the team id into the map, and returns
        // the code so callers can reuse it without recomputing it.
        String deptCode = setDestDeptCode(bean,defaultStatus);
        map.put("destDeptCode", deptCode);//模版字段
        map.put("destTeamId", setDestTeamId(bean));//模版字段
        return deptCode;
    }

    public static String getQRContentForSp(PrintPickupBean bean,String QRCodePositionX,String QRCodePositionY,boolean addServiceDetail,int
            mSubWaybillIndex){
        // Convenience overload with wlRel false, which always selects the keyed QR payload layout
        // in getQRCodeContent.
        return getQRContentForSp(bean,QRCodePositionX,QRCodePositionY,addServiceDetail,mSubWaybillIndex,false);
    }

    /**
     * sp生成二维码内容
     * @param bean
     * @param QRCodePositionX
     * @param QRCodePositionY
     * @param addServiceDetail 是否是母单
     * @param mSubWaybillIndex
     * @return
     */
    public static String getQRContentForSp(PrintPickupBean bean,String QRCodePositionX,String QRCodePositionY,boolean addServiceDetail,int
            mSubWaybillIndex,boolean wlRel){
        StringBuilder stringBuilder = new StringBuilder();
        String content = getQRCodeContent(bean,addServiceDetail,mSubWaybillIndex,wlRel);
        // 内容不足100位时前面补M
        if(content.length()<100){
            for (int index = 0;index<100-content.length();index++ ){
                stringBuilder.append("M");
            }
        }


        // Builds a three-line QR block: a header with the position, a data line of "MA," followed
        // by the padding and payload, and a closing ENDQR line.
        String qr = "B QR " + QRCodePositionX + " " +
                QRCodePositionY + " M 2 U 5\n" +
                "MA," + stringBuilder.append(content).toString() +////二维码
                "\nENDQR";
        return  qr;
    }
    public static String getQRContentForDesk(PrintPickupBean bean,String QRCodePositionX,String QRCodePositionY,boolean addServiceDetail,int
            mSubWaybillIndex){
        // Overload with wlRel false, so the keyed payload layout is used.
        return  getQRContentForDesk(bean,QRCodePositionX,QRCodePositionY,addServiceDetail,mSubWaybillIndex,false);
    }


    /**
     * 得到桌面二维码发送内容
     * @param bean
     * @param QRCodePositionX
     * @param QRCodePositionY
     * @return
     */
    public static String getQRContentForDesk(PrintPickupBean bean,String QRCodePositionX,String QRCodePositionY,boolean addServiceDetail,int
            mSubWaybillIndex,boolean wlRel) {
        // Same payload as the sp variant but without the "M" padding. stringBuilder holds only the
        // content, so the result is the same as inserting content directly.
        String content = getQRCodeContent(bean,addServiceDetail,mSubWaybillIndex,wlRel);
        StringBuilder stringBuilder = new StringBuilder();
        /**
         * ^FO85,325:文本标签在标签上的起始打印位置
         * ^BQ,2,6:二维码起始定义
         * D03040C: 模式2
         * LA: 错误纠正模式
         * {1}:二维码的内容
         * ^FS:文本标签结束
         */
        String qr = "^FO" + QRCodePositionX + "," + QRCodePositionY + "^BQ,2,6" + "^FD" + "D03040C,LA,"
                + stringBuilder.append(content).toString()//二维码
                + "^FS";
        return  qr;
    }

    /**
     * Builds the QR payload from the GIS routing tags and from the codes computed by getDeptCode,
     * setDestTeamId and getLimiteCode. isMom picks the main waybill number, otherwise the child at
     * mSubWaybillIndex, which must be in range. The GIS tags stay "" when there is no GIS result.
     */
    private static String getQRCodeContent(PrintPickupBean bean,boolean isMom,int
            mSubWaybillIndex,boolean wlRel) {
        PrintGisResult gisResult = bean.getGisResult();
        String destTransferCode = "";//目的转运代码
        String consignTag = "";//配载标记
        String limitTag = "";//限制标记
        String receiptModelTag = "";//收货模式
        String sortingModelTag = "";//分拣模式
        String containerModelTag = "";//集装模式
        String deliveryModelTag = "";//派件模式
        if (gisResult != null) {
            // Once the null check passes, each tag is copied as it is. The formatting below passes
            // each through a PrintStringUtil.isEmpty check that substitutes "".
            destTransferCode = bean.getGisResult().getDestTransferCode();//目的转运代码
            consignTag = bean.getGisResult().getConsignTag();//配载标记
            limitTag = bean.getGisResult().getLimitTag();//限制标记
            receiptModelTag = bean.getGisResult().getReceiptModelTag();//收货模式
            sortingModelTag = bean.getGisResult().getSortingModelTag();//分拣模式
            containerModelTag = bean.getGisResult().getContainerModelTag();//集装模式
            deliveryModelTag = bean.getGisResult().getDeliveryModelTag();//派件模式
        }

        // 目的网点代码
        String k2 = getDeptCode(bean);
        // 目的分拨代码
        String k3 = setDestTeamId(bean);
        //限制代码
        String k4 = getLimiteCode(bean);
        //运单号
        String k5;
        // The wrappers pass their boolean here as isMom, so true selects the main waybill number
        // for the payload and for the check code.
        if (isMom) {
            k5 = bean.getWaybillNo();
        } else {
            k5 = bean.getSubWaybillNos().get(mSubWaybillIndex);
        }
        //AB标识
        String k6 = abFlag(bean);
        // 校验码
        String k7 = K7Util.genCheckCode(k5, destTransferCode, k2, k3, k4, k6
        );
        String QRContent;
        // There are two layouts. With new QR codes enabled and wlRel true, thirteen values are
        // joined by position inside braces, in the order k1 to k7 and then k11, k8, k9, k10, k12,
        // k13. Otherwise a quoted key-value form carries only k1 to k7. The first form has no
        // keys, so reordering its arguments changes what each position holds.
        if (bean.isNewQrCode() && wlRel) {
            String k9 = PrintStringUtil.isEmpty(consignTag) ? "" : consignTag;// 配载标记
            String k1 = PrintStringUtil.isEmpty(destTransferCode) ? "" : destTransferCode;// 目的转运代码
            String k8 = PrintStringUtil.isEmpty(limitTag) ? "" : limitTag;//限制标记
            String k11 = PrintStringUtil.isEmpty(receiptModelTag) ? "" : receiptModelTag;//收货模式
            String k10 = PrintStringUtil.isEmpty(sortingModelTag) ? "" : sortingModelTag;//分拣模式
            String k12 = PrintStringUtil.isEmpty(containerModelTag) ? "" : containerModelTag;//集装模式
            String k13 = PrintStringUtil.isEmpty(deliveryModelTag) ? "" : deliveryModelTag;//派件模式
            QRContent = String.format("MMM={%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s}", k1,
                    PrintStringUtil.isEmpty(k2) ? "" : k2, PrintStringUtil.isEmpty(k3) ? "" : k3,
                    PrintStringUtil.isEmpty(k4) ? "" : k4, k5, k6, k7, k11, k8, k9, k10, k12, k13);
        }else {
            QRContent = String.format("MMM={'k1':'%s','k2':'%s','k3':'%s','k4':'%s','k5':'%s','k6':'%s','k7':'%s'}",
                    PrintStringUtil.isEmpty(destTransferCode) ? "" : destTransferCode,
                    PrintStringUtil.isEmpty(k2) ? "" : k2, PrintStringUtil.isEmpty(k3) ? "" : k3,
                    PrintStringUtil.isEmpty(k4) ? "" : k4, k5,
                    k6, k7);
        }
        // The full payload, including the waybill number, is written to the log at warn level.
        PrinterTempalteLogUtils.w("生成二维码内容为："+QRContent);
        return QRContent;
    }
    /**
     * Every resource lookup in this class goes through TemplateFactory's context, so that context
     * must be available before any resource-based setter or helper runs.
     */
    private static Resources getResources() {
        return TemplateFactory.getContext().getResources();
    }


    /**
     * 得到简短的公司名称
     *
     * @param companyToPrint 公司名称
     * @return string
     */
    public static String getCompanyShortName(String companyToPrint,int defaultLength) {
        // Names no longer than defaultLength pass through unchanged. A longer name is replaced by
        // the first element that PrintStringUtil.stringToList produces for that length, or kept
        // whole if the list is empty. Example with 10: a 14-character name becomes that first
        // chunk.
        if (!PrintStringUtil.isEmpty(companyToPrint)) {
            if (companyToPrint.length() > defaultLength) {
                List<String> strings = PrintStringUtil.stringToList(companyToPrint, 1, defaultLength);
                if (!strings.isEmpty()) {
                    companyToPrint = strings.get(0);
                }
            }
        }
        return companyToPrint;
    }


    /**
     * 是否需要隐藏目的代码和收方信息
     *
     * @param source
     * @return
     */
    public boolean isHidePrivacyDestCodes(PrintPickupBean source) {
        // Only the electronic-signature flag decides. The callers combine it with the mother-label
        // flag before masking.
        return source.isElecSignFlag();

    }

    /**
     * 目的网点代码。
     * 目的城市与目的站城市相同时使用目的分拨代码
     * @param bean
     * @param isMom
     * @return
     */
    public static String setDestDeptCode(PrintPickupBean bean, boolean isMom) {
        // Starts from the destination city code and may replace it with the department code. A
        // non-empty GIS teamZh overrides the bean's destDeptCode. The replacement happens only
        // when the city code equals PrintStringUtil.getCityCodeString of the GIS dept.
        String destCityCodeToPrint = bean.getDestCityCode();
        String teamZh = bean.getGisResult() == null?"":bean.getGisResult().getTeamZh();//GIS获到的分拨代码，优先使用
        String dept = bean.getGisResult() == null?"":bean.getGisResult().getDept();
        String destDeptCode = bean.getDestDeptCode();
        if(!PrintStringUtil.isEmpty(teamZh)){
            destDeptCode = teamZh;
        }

        // Mainland-to-international items return the GIS teamZh directly, which is "" when there
        // is no GIS result.
        if (bean.isMainlandToIntel()) {
            return teamZh;
        }

        // Example: city "abc", getCityCodeString(dept) is "abc" and teamZh is "Q9" → returns "Q9".
        // If getCityCodeString returns anything else, "abc" is returned unchanged.
        if(!PrintStringUtil.isEmpty(destDeptCode)
                && destCityCodeToPrint.equals(PrintStringUtil.getCityCodeString(dept))) {
            //只有当 目的站和目的城市相同时才用目的分拨替换
            destCityCodeToPrint = destDeptCode;
        }

        // An empty or missing result becomes "", so the map never receives null from this path.
        if (PrintStringUtil.isEmpty(destCityCodeToPrint)){
            destCityCodeToPrint = "";
        }
        return destCityCodeToPrint;
    }

    /**
     * 得到网点号
     * @param bean
     * @return
     */
    public static String getDeptCode(PrintPickupBean bean){
        // Prefers the GIS dept and falls back to the destination city code; a null bean gives "".
        // This feeds the QR payload, while setDestDeptCode feeds the printed field, so the two
        // values can differ.
        String deptCode = "";
        if (bean == null){
            return deptCode;
        }
        if (bean.getGisResult() != null && !PrintStringUtil.isEmpty(bean.getGisResult().getDept())){
            deptCode = bean.getGisResult().getDept();
        }else {
            deptCode = bean.getDestCityCode();
        }
        return deptCode;
    }


    /**
     * Returns the team number only when a team name exists (GIS teamZh or the bean's
     * destDeptCode), a destination city exists, and that city equals getCityCodeString of the GIS
     * dept. In every other case it returns "".
     */
    public static String setDestTeamId(PrintPickupBean bean) {
        String destTeamIdToPrint = "";//目的网点号和分拨码
        String destCityCode = bean.getDestCityCode();
        String teamZh = bean.getGisResult() == null ? "":bean.getGisResult().getTeamZh();//GIS获到的分拨代码，优先使用
        String dept = bean.getGisResult() == null?"":bean.getGisResult().getDept();
        String destDeptCode = bean.getDestDeptCode();
        String teamNo = "";
        if (PrintStringUtil.isEmpty(teamZh)) {
            teamZh = destDeptCode;
        }
        // The team number prefers GIS and falls back to the bean's destTeamId. teamZh below serves
        // only as a presence check; its value is never returned.
        if (bean.getGisResult() != null && !PrintStringUtil.isEmpty(bean.getGisResult().getTeamNo())) {
            teamNo = bean.getGisResult().getTeamNo();//GIS获到的分拨代码，优先使用
        } else {
            teamNo = bean.getDestTeamId();
        }
        if (!PrintStringUtil.isEmpty(teamZh) && !PrintStringUtil.isEmpty(destCityCode)) {
            if (destCityCode.equals(PrintStringUtil.getCityCodeString(dept))) {
                if (!PrintStringUtil.isEmpty(teamNo)) {
                    destTeamIdToPrint = teamNo;
                }
            }
        }
        return destTeamIdToPrint;
    }



    public static String getPkgNumber(PrintPickupBean bean){
        String pkgNumberStr;
        // The quantity defaults to "1" for a null bean or a count that does not parse to a
        // positive number, such as "0", "-2" or text. Otherwise the original string, not the
        // parsed double, goes into print_quantity, so "3" stays "3".
        String pkgNumber = bean == null ? null : bean.getPkgNumber();
        if(bean == null || !(PrintNumberParseUtils.parseDouble(pkgNumber) > 0)){
             pkgNumber = "1";
        }
        pkgNumberStr = getResources().getString(R.string.print_quantity, pkgNumber);
        return pkgNumberStr;
    }


    public static boolean isNeedPrintCOD(PrintPickupBean bean) {
        // True only for an "IN01" service entry whose attribute1 is non-empty and, converted by
        // PrintStringUtil.toBigDecimal, is greater than zero. Example: "0.00" gives false and "15"
        // gives true.
        Map<String, PrintAddServiceVoReq> orderServices = PrintUtil.OrderServices2Map(bean.getAddServiceDetail());
        boolean flag = ! orderServices.isEmpty() && orderServices.get("IN01") != null
                && !PrintStringUtil.isEmpty(orderServices
                .get("IN01").getAttribute1());
        if (flag){
            return PrintStringUtil.toBigDecimal(orderServices.get("IN01").getAttribute1())
                    .compareTo(BigDecimal.ZERO) > 0;
        }
        return false;
    }

    /**
     *  动态加载内容
     * @param args1 文本内容
     * @param args2 起始纵坐标
     * @param itemHeight 行高
     * @param args3 横坐标
     * @param fontSize 字体
     * @param maxHeight 最大纵坐标
     * @return
     */
    public static String dynamicLoading(List<String> args1, int args2, int itemHeight, int args3, int fontSize, int
            maxHeight){
        // Emits one text command per non-empty line, at args2 plus itemHeight times the number of
        // lines already emitted, so empty entries leave no gap. The position grows only when a
        // line is emitted, so once it reaches maxHeight no later line is emitted.
        if(args1==null||args1.isEmpty()){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int nullOrder=0;
        for(int args = 0; args<args1.size();args++) {
            // Example: args2 100, itemHeight 24, maxHeight 150, lines ["a","","b","c","d"] → "a"
            // at 100, the empty line skipped, "b" at 124, "c" at 148; "d" would land at 172 and is
            // dropped.
            int currentHeight = nullOrder * itemHeight + args2;
            if(currentHeight<maxHeight && !PrintStringUtil.isEmpty(args1.get(args))){
                // Command layout: TEXT, the font size, a fixed 0, the x position, the y position,
                // then the text.
                String text = "TEXT " + fontSize + " 0 " + args3 + " " + currentHeight + " " + args1.get(args);
                stringBuilder.append(text);
                stringBuilder.append("\n");
                nullOrder += 1;
            }
        }

        return stringBuilder.toString();
    }




    /**
     * sp产品名称图片
     * @param productCodeName 产品代码
     * @param x 横坐标
     * @param y 纵坐标
     * @return
     */
    public static String productNameImg(String productCodeName,int x,int y) {
        // Maps a product code, ignoring case, to a bitmap and its size, and emits one EG command
        // that places it at x,y. Unknown or empty codes give "". Some bitmaps are inline and
        // others come from PicUtil.getImg("sp", key).
        if (PrintStringUtil.isEmpty(productCodeName)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        // The default size is 157 wide by 20 high. Branches override only what differs, so T4,
        // OS-T6, OS-T7, OS-T9 and OS-T15 use 157 by 20.
        String width = "157";
        String height = "20";
        if ("T1".equalsIgnoreCase(productCodeName)) {
            line = "ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe0000000000000000000ffffffffffffe000000000000000000000003fff80000000000000000000000000003fff800000000000007fffffe00000003fff80000000000001ffffffe00000003fff80000000000003ffffffe00000003fff80000000000007ffffffe00000003fff8000000000001fffffffe00000003fff8000000000003fffffffe00000003fff8000000000007fffffffe00000003fff800000000000ffffffffe00000003fff800000000003ffffffffe00000003fff800000000007ffffffffe00000003fff80000000000fffffffffe00000003fff80000000001fffffffffe00000003fff80000000007fffffffffe00000003fff8000000000ffffffffffe00000003fff8000000001ffffffffffe00000003fff8000000007ffffffffffe00000003fff800000000fffffffffffe00000003fff800000001fffffffffffe00000003fff800000003fffffffffffe00000003fff80000000ffffffffffffe00000003fff80000001ffffffffffffe00000003fff80000003ffffffffffffe00000003fff8000000fffffffffffffe00000003fff8000001fffffffffffffe00000003fff8000003fffffffffffffe00000003fff8000007fffffffffffffe00000003fff800001ffffffffffffffe00000003fff800003ffffffffffffffe00000003fff800007ffffffffffffffe00000003fff80000fffffffffffffffe00000003fff80003fffffffffffffffe00000003fff80007fffffffffffffffe00000003fff8000fffffffffbffffffe00000003fff8000fffffffff3ffffffe00000003fff80007fffffffc3ffffffe00000003fff80003fffffff83ffffffe00000003fff80001fffffff03ffffffe00000003fff80001ffffffe03ffffffe00000003fff80000ffffffc03ffffffe00000003fff800007fffff003ffffffe00000003fff800003ffffe003ffffffe00000000000000001ffffc003ffffffe00000000000000001ffff8003ffffffe00000000000000000ffff0003ffffffe000000000000000007ffc0003ffffffe000000000000000003ff80003ffffffe000000000000000003ff00003ffffffe000000000000000001fe00003ffffffe000000000000000000fc00003ffffffe0000000000000000007000003ffffffe0000000000000000002000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe0000000000000000000000003ffffffe000";
            // T1 is the only code drawn 16 high at the default width of 157.
            height = "16";
        } else if ("T4".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "T4");
        } else if ("T6".equalsIgnoreCase(productCodeName)) {
            line = "ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000600000000000000ffffffffffffe0000000001ffffff8000000000000003fff80000000000001ffffffffc00000000000003fff8000000000000ffffffffffc0000000000003fff8000000000007fffffffffffc000000000003fff800000000003fffffffffffff800000000003fff80000000000ffffffffffffff800000000003fff80000000001ffffffffffffff800000000003fff80000000007ffffffffffffff800000000003fff8000000001fffffffffffffff800000000003fff8000000003fffffffffffffff800000000003fff8000000007fffffffffffffff800000000003fff800000001ffffffffffffffff800000000003fff800000003ffffffffffffffff000000000003fff800000007ffffffffffffffff000000000003fff80000000fffffffffffffffff000000000003fff80000001fffffffffffffffff000000000003fff80000003fffffffffffffffff000000000003fff80000007fffffffffffffffff000000000003fff80000007ffffffffffffffffe000000000003fff8000000fffffffffffffffffe000000000003fff8000001fffffffffffffffffe000000000003fff8000003fffffffffffffffffe000000000003fff8000003fffffffffff1fffffe000000000003fff8000007fffffffff80001fffe000000000003fff800000fffffffffc000001ffe000000000003fff800000fffffffff00000003fc000000000003fff800001ffffffffc000000007c000000000003fff800001ffffffff0000000000c000000000003fff800003fffffffc00000000000000000000003fff800003fffffff800000000000000000000003fff800007fffffff000000000000000000000003fff800007ffffffe000000000000000000000003fff80000fffffffc000000000000000000000003fff80000fffffff8000000000000000000000003fff80001fffffff0000000000000000000000003fff80001fffffff0000000000000000000000003fff80003ffffffe0000000000000000000000003fff80003ffffffc0000000000000000000000003fff80003ffffffc0000000000000000000000003fff80007ffffff80000000000000000000000003fff80007ffffff80000000000000000000000003fff80007ffffff00000000000000000000000003fff80007ffffff00000000000000000000000003fff8000fffffff000000000000000000000000000000000ffffffe000000000000000000000000000000000ffffffe000000000000000000000000000000001ffffffe000000000000000000000000000000001ffffffc000000000000000000000000000000001ffffffc000000000000000000000000000000001ffffffc000000000000000000000000000000001ffffffc000000000000000000000000000000003ffffff800007ffc0000000000000000000000003ffffff8000fffffe000000000000000000000003ffffff8007ffffffc00000000000000000000003ffffff801ffffffff00000000000000000000003ffffff807ffffffffe0000000000000000000007ffffff80ffffffffff0000000000000000000007ffffff03ffffffffffc000000000000000000007ffffff07ffffffffffe000000000000000000007ffffff0ffffffffffff800000000000000000007ffffff1ffffffffffffc00000000000000000007ffffff3ffffffffffffe00000000000000000007ffffff7fffffffffffff0000000000000000000fffffff7fffffffffffff8000000000000000000fffffffffffffffffffffc000000000000000000fffffffffffffffffffffe000000000000000000fffffffffffffffffffffe000000000000000000ffffffffffffffffffffff000000000000000000ffffffffffffffffffffff800000000000000000ffffffffffffffffffffff800000000000000000ffffffffffffffffffffffc00000000000000000ffffffffffffffffffffffc00000000000000000ffffffffffffffffffffffe00000000000000000ffffffffffffffffffffffe00000000000000000ffffffffffe007fffffffff00000000000000000ffffffffff0000fffffffff00000000000000000fffffffffe00003ffffffff00000000000000000fffffffff800001ffffffff80000000000000000fffffffff000000ffffffff80000000000000000fffffffff0000007fffffffc0000000000000000ffffffffe0000003fffffffc0000000000000000ffffffffc0000001fffffffc0000000000000000ffffffffc0000001fffffffc0000000000000000ffffffff80000000fffffffe0000000000000000ffffffff80000000fffffffe0000000000000000ffffffff000000007ffffffe0000000000000000ffffffff000000007ffffffe0000000000000000fffffffe000000003fffffff0000000000000000fffffffe000000003fffffff0000000000000000fffffffe000000003fffffff0000000000000000fffffffc000000001fffffff0000000000000000fffffffc000000001fffffff0000000000000000fffffffc000000001fffffff0000000000000000fffffffc000000001fffffff0000000000000000fffffffc000000001fffffff0000000000000000fffffffc000000001fffffff0000000000000000fffffffc000000000fffffff80000000000000007ffffffc000000000fffffff80000000000000007ffffffc000000000fffffff80000000000000007ffffffc000000000fffffff80000000000000007ffffffc000000000fffffff80000000000000007ffffffc000000000fffffff80000000000000007ffffffc000000000fffffff80000000000000003ffffffc000000000fffffff00000000000000003ffffffc000000000fffffff00000000000000003ffffffe000000001fffffff00000000000000003ffffffe000000001fffffff00000000000000003ffffffe000000001fffffff00000000000000001ffffffe000000001fffffff00000000000000001fffffff000000003fffffff00000000000000001fffffff000000003fffffff00000000000000000fffffff000000003ffffffe00000000000000000fffffff800000007ffffffe00000000000000000fffffff800000007ffffffe000000000000000007ffffffc0000000fffffffe000000000000000007ffffffc0000000fffffffc000000000000000007ffffffe0000001fffffffc000000000000000003fffffff0000003fffffffc000000000000000003fffffff8000003fffffff8000000000000000001fffffffc000007fffffff8000000000000000001fffffffe00000ffffffff8000000000000000001ffffffff00003ffffffff0000000000000000000ffffffff80007ffffffff0000000000000000000fffffffff003ffffffffe00000000000000000007fffffffff3fffffffffe00000000000000000003fffffffffffffffffffc00000000000000000003fffffffffffffffffffc00000000000000000001fffffffffffffffffff800000000000000000000fffffffffffffffffff000000000000000000000fffffffffffffffffff0000000000000000000007fffffffffffffffffe0000000000000000000003fffffffffffffffffc0000000000000000000001fffffffffffffffff80000000000000000000000fffffffffffffffff000000000000000000000007fffffffffffffffe000000000000000000000003fffffffffffffffc000000000000000000000001fffffffffffffff8000000000000000000000000fffffffffffffff00000000000000000000000007fffffffffffffc00000000000000000000000001fffffffffffff800000000000000000000000000ffffffffffffe0000000000000000000000000003fffffffffff800000000000000000000000000007fffffffffe000000000000000000000000000001fffffffff00000000000000000000000000000003fffffff0000000000000000000000000000000001fffff00000000000000";
            width = "160";
        } else if ("T8".equalsIgnoreCase(productCodeName)) {
            line = "ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe000000000000000000000000000ffffffffffffe00000007ffffc0000000000000000003fff80000000001ffffffff000000000000000003fff8000000001ffffffffff00000000000000003fff800000000fffffffffffe0000000000000003fff800000003ffffffffffff8000000000000003fff80000000fffffffffffffe000000000000003fff80000003ffffffffffffff800000000000003fff80000007ffffffffffffffe00000000000003fff8000001ffffffffffffffff00000000000003fff8000003ffffffffffffffffc0000000000003fff800000fffffffffffffffffe0000000000003fff800001ffffffffffffffffff0000000000003fff800003ffffffffffffffffff8000000000003fff800007ffffffffffffffffffc000000000003fff80000fffffffffffffffffffe000000000003fff80001ffffffffffffffffffff000000000003fff80001ffffffffffffffffffff000000000003fff80003ffffffffffffffffffff800000000003fff80007ffffffffffffffffffffc00000000003fff80007ffffffffffffffffffffc00000000003fff8000fffffffffffffffffffffe00000000003fff8000fffffffffc007ffffffffe00000000003fff8001ffffffffe0000fffffffff00000000003fff8001ffffffff800003ffffffff00000000003fff8003fffffffe000001ffffffff00000000003fff8003fffffffc000000ffffffff80000000003fff8003fffffff80000007fffffff80000000003fff8007fffffff00000003fffffff80000000003fff8007ffffffe00000001fffffff80000000003fff8007ffffffe00000000fffffff80000000003fff8007ffffffc00000000fffffff80000000003fff8007ffffffc00000000fffffff80000000003fff800fffffff8000000007ffffff80000000003fff800fffffff8000000007ffffff80000000003fff800fffffff8000000007ffffff80000000003fff800fffffff8000000007ffffff80000000003fff800fffffff0000000003ffffff80000000003fff800fffffff0000000003ffffff80000000003fff800fffffff8000000007ffffff80000000003fff800fffffff8000000007ffffff80000000003fff800fffffff8000000007ffffff80000000003fff8007ffffff8000000007ffffff80000000003fff8007ffffff8000000007ffffff80000000003fff8007ffffffc00000000fffffff000000000000000007ffffffc00000000fffffff000000000000000007ffffffe00000000fffffff000000000000000007ffffffe00000001ffffffe000000000000000003fffffff00000001ffffffe000000000000000003fffffff80000003ffffffe000000000000000003fffffffc0000007ffffffc000000000000000001fffffffe0000007ffffffc000000000000000001ffffffff000000fffffff8000000000000000000ffffffffc00001fffffff0000000000000000000fffffffff00003fffffff00000000000000000007ffffffff80007ffffffe00000000000000000007ffffffffe001fffffffc00000000000000000003fffffffff803fffffffc00000000000000000001ffffffffff0ffffffff800000000000000000001fffffffffffffffffff000000000000000000000ffffffffffffffffffe0000000000000000000007fffffffffffffffffc0000000000000000000003fffffffffffffffff80000000000000000000001fffffffffffffffff00000000000000000000000ffffffffffffffffc000000000000000000000007fffffffffffffff8000000000000000000000003ffffffffffffffe0000000000000000000000000ffffffffffffff800000000000000000000000003fffffffffffff000000000000000000000000000fffffffffffffc000000000000000000000000003fffffffffffff800000000000000000000000007fffffffffffffe0000000000000000000000001fffffffffffffff0000000000000000000000007fffffffffffffffc00000000000000000000001ffffffffffffffffe00000000000000000000007fffffffffffffffff0000000000000000000001ffffffffffffffffffc000000000000000000003ffffffffffffffffffe000000000000000000007fffffffffffffffffff00000000000000000000ffffffffffffffffffff80000000000000000001ffffffffffffffffffff80000000000000000003ffffffffffffffffffffc0000000000000000007ffffffffffffffffffffe000000000000000000fffffffffe1fffffffffff000000000000000000fffffffff807ffffffffff000000000000000001ffffffffe000ffffffffff800000000000000003ffffffffc0003fffffffff800000000000000003ffffffff80000fffffffffc00000000000000007fffffffe000007ffffffffc00000000000000007fffffffc000001ffffffffe00000000000000007fffffff8000000ffffffffe0000000000000000ffffffff00000007fffffffe0000000000000000ffffffff00000003ffffffff0000000000000000fffffffe00000001ffffffff0000000000000001fffffffc00000000ffffffff0000000000000001fffffffc00000000ffffffff0000000000000001fffffff8000000007fffffff8000000000000001fffffff8000000007fffffff8000000000000003fffffff0000000003fffffff8000000000000003fffffff0000000003fffffff8000000000000003fffffff0000000003fffffff8000000000000003fffffff0000000001fffffff8000000000000003ffffffe0000000001fffffff8000000000000003ffffffe0000000001fffffff8000000000000003ffffffe0000000001fffffff8000000000000003ffffffe0000000001fffffff8000000000000003ffffffe0000000000fffffff8000000000000003fffffff0000000000fffffff8000000000000003fffffff0000000001fffffff8000000000000003fffffff0000000001fffffff8000000000000003fffffff0000000001fffffff8000000000000003fffffff0000000001fffffff8000000000000003fffffff8000000001fffffff8000000000000003fffffff8000000003fffffff8000000000000003fffffffc000000003fffffff0000000000000001fffffffc000000003fffffff0000000000000001fffffffe000000007fffffff0000000000000001fffffffe00000000ffffffff0000000000000001ffffffff00000000fffffffe0000000000000000ffffffff80000001fffffffe0000000000000000ffffffffc0000003fffffffe00000000000000007fffffffe0000007fffffffc00000000000000007ffffffff800001ffffffffc00000000000000003ffffffffe00003ffffffff800000000000000003fffffffff8001fffffffff800000000000000001ffffffffffc1ffffffffff000000000000000001ffffffffffffffffffffff000000000000000000fffffffffffffffffffffe000000000000000000fffffffffffffffffffffc0000000000000000007ffffffffffffffffffffc0000000000000000003ffffffffffffffffffff80000000000000000001ffffffffffffffffffff00000000000000000000fffffffffffffffffffe000000000000000000007ffffffffffffffffffe000000000000000000003ffffffffffffffffffc000000000000000000001ffffffffffffffffff8000000000000000000000fffffffffffffffffe00000000000000000000007ffffffffffffffffc00000000000000000000003ffffffffffffffff800000000000000000000000fffffffffffffffe0000000000000000000000003ffffffffffffffc0000000000000000000000001ffffffffffffff000000000000000000000000003ffffffffffffc000000000000000000000000000ffffffffffff00000000000000000000000000001ffffffffff8000000000000000000000000000003ffffffff800000000000000000000000000000000ffffff00000000000000";
            width = "160";
        } else if ("T9".equalsIgnoreCase(productCodeName)) {
            // T9 keeps the default height of 20 with a narrower width of 150.
            width = "150";
            line = "7ffffffffffe00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff00000000000000000000000000007fffffffffff000000001fffff000000000000000000ffff000000000003fffffff00000000000000000ffff00000000003fffffffff0000000000000000ffff0000000000ffffffffffc000000000000000ffff0000000007fffffffffff000000000000000ffff000000001ffffffffffffc00000000000000ffff000000007fffffffffffff00000000000000ffff00000000ffffffffffffff80000000000000ffff00000003ffffffffffffffe0000000000000ffff00000007fffffffffffffff0000000000000ffff0000000ffffffffffffffff8000000000000ffff0000003ffffffffffffffffc000000000000ffff0000007ffffffffffffffffe000000000000ffff000000ffffffffffffffffff000000000000ffff000001ffffffffffffffffff800000000000ffff000003ffffffffffffffffffc00000000000ffff000007ffffffffffffffffffe00000000000ffff00000fffffffffffffffffffe00000000000ffff00000ffffffffffffffffffff00000000000ffff00001ffffffffffffffffffff80000000000ffff00003ffffffffffffffffffff80000000000ffff00007ffffffffffffffffffffc0000000000ffff00007ffffffffffffffffffffe0000000000ffff0000fffffffffe003ffffffffe0000000000ffff0000fffffffff80007ffffffff0000000000ffff0001ffffffffe00003ffffffff0000000000ffff0001ffffffffc00000ffffffff8000000000ffff0003ffffffff8000007fffffff8000000000ffff0003ffffffff0000007fffffff8000000000ffff0003ffffffff0000003fffffffc000000000ffff0007fffffffe0000001fffffffc000000000ffff0007fffffffc0000001fffffffe000000000ffff0007fffffffc0000000fffffffe000000000ffff000ffffffffc0000000fffffffe000000000ffff000ffffffff80000000ffffffff000000000ffff000ffffffff800000007fffffff000000000ffff000ffffffff800000007fffffff000000000ffff000ffffffff800000007fffffff000000000ffff000ffffffff000000007fffffff800000000ffff001ffffffff000000003fffffff800000000ffff001ffffffff000000003fffffff8000000000000001ffffffff000000003fffffff8000000000000001ffffffff000000003fffffff8000000000000001ffffffff000000003fffffffc000000000000001ffffffff000000003fffffffc000000000000001ffffffff800000003fffffffc000000000000001ffffffff800000007fffffffc000000000000001ffffffff800000007fffffffc000000000000001ffffffff800000007fffffffe000000000000001ffffffff800000007fffffffe000000000000001ffffffff800000007fffffffe000000000000000ffffffffc0000000ffffffffe000000000000000ffffffffc0000000ffffffffe000000000000000ffffffffe0000001ffffffffe000000000000000ffffffffe0000003ffffffffe000000000000000fffffffff0000003ffffffffe0000000000000007ffffffff8000007ffffffffe0000000000000007ffffffffc00000fffffffffe0000000000000007ffffffffe00001fffffffffe0000000000000003fffffffff00007fffffffffe0000000000000003fffffffffc001ffffffffffe0000000000000003ffffffffffc0fffffffffffe0000000000000001fffffffffffffffffffffffe0000000000000001fffffffffffffffffffffffe0000000000000001fffffffffffffffffffffffe0000000000000000fffffffffffffffffffffffe0000000000000000fffffffffffffffffffffffe00000000000000007ffffffffffffffffffffffe00000000000000003ffffffffffffffffffffffe00000000000000003ffffffffffffffffffffffe00000000000000001ffffffffffffffffffffffe00000000000000000ffffffffffffffffffffffe00000000000000000ffffffffffffffffffffffe000000000000000007fffffffffffffdfffffffe000000000000000003fffffffffffffdfffffffe000000000000000001fffffffffffff9fffffffe000000000000000000fffffffffffff1fffffffe0000000000000000003fffffffffffe1fffffffc0000000000000000001fffffffffffc1fffffffc0000000000000000000fffffffffff81fffffffc00000000000000000003fffffffffe01fffffffc00000000000000000000fffffffffc01fffffffc000000000000000000003ffffffff001fffffffc000000000000000000000fffffff8003fffffffc0000000000000000000000fffffc0003fffffffc000000000000000000000007ff000003fffffff800000000000000000000000000000003fffffff800000000000000000000000000000003fffffff800000000000000000000000000000007fffffff800000000000000000000000000000007fffffff800000000000000000000000000000007fffffff000000000000000000000000000000007fffffff00000000000000000000000000000000ffffffff00000000000000000000000000000000ffffffff00000000000000000000000000000001fffffffe00000000000000000000000000000001fffffffe00000000000000000000000000000001fffffffe00000000000000000000000000000003fffffffc00000000000000000000000000000003fffffffc00000000000000000000000000000007fffffffc0000000000000000000000000000000ffffffff80000000000000000000000000000000ffffffff80000000000000000000000000000001ffffffff80000000000000000000000000000003ffffffff0000000000000000000600000000000fffffffff0000000000000000000700000000001ffffffffe00000000000000000007c0000000003ffffffffe0000000000000000000ff800000000fffffffffc0000000000000000000fff00000003fffffffffc0000000000000000000ffff000001ffffffffff80000000000000000000ffffff00ffffffffffff80000000000000000000ffffffffffffffffffff00000000000000000000ffffffffffffffffffff00000000000000000000fffffffffffffffffffe00000000000000000000fffffffffffffffffffc00000000000000000000fffffffffffffffffff800000000000000000000fffffffffffffffffff800000000000000000000fffffffffffffffffff000000000000000000000ffffffffffffffffffe000000000000000000000ffffffffffffffffffc000000000000000000000ffffffffffffffffff8000000000000000000000ffffffffffffffffff0000000000000000000000ffffffffffffffffff0000000000000000000001fffffffffffffffffc0000000000000000000001fffffffffffffffff80000000000000000000001fffffffffffffffff00000000000000000000001ffffffffffffffffe00000000000000000000001ffffffffffffffff800000000000000000000001fffffffffffffffe000000000000000000000001fffffffffffffffc000000000000000000000000fffffffffffffff00000000000000000000000000fffffffffffffc000000000000000000000000003fffffffffffe00000000000000000000000000003ffffffffff0000000000000000000000000000000ffffffff0000000000000000000000000000000001ffff800000000000000000000000000000000000000000000000000000000";
        } else if ("T77".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "T77");
            width = "132";
        } else if ("DT1".equalsIgnoreCase(productCodeName)) {
            // The DT codes all use height 16, with DT1 narrower at 109 than the 112 used by DT4,
            // DT6 and DT8.
            line = PicUtil.getImg("sp", "DT1");
            width = "109";
            height = "16";
        } else if ("DT4".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "DT4");
            width = "112";
            height = "16";
        } else if ("DT6".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "DT6");
            width = "112";
            height = "16";
        } else if ("DT8".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "DT8");
            width = "112";
            height = "16";
        } else if ("T5".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "T5");
            width = "132";
        } else if ("T29".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "T29");
            width = "132";
        } else if ("OS-T4".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "intel_unite_t4");
            width = "156";
        } else if ("OS-T6".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "intel_unite_t6");
        } else if ("OS-T7".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "intel_unite_t7");
        } else if ("OS-T9".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "intel_unite_t9");
        } else if ("OS-T15".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "intel_unite_t15");
        } else if ("OS-DT4".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "intel_unite_dt4");
            width = "141";
        } else if ("OS-DT6".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "intel_unite_dt6");
            width = "141";
        } else if ("OS-DT7".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "intel_unite_dt7");
            width = "140";
        } else if ("OS-DT9".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "intel_unite_dt9");
            width = "141";
        } else if ("OS-DT15".equalsIgnoreCase(productCodeName)) {
            line = PicUtil.getImg("sp", "intel_unite_dt15");
            width = "141";
        } else {
            // An unmatched code clears all three values, so the check below emits nothing.
            line = "";
            width = "";
            height = "";
        }
        // Nothing is emitted when the bitmap is empty, which also covers PicUtil.getImg yielding
        // an empty string. The command lists the height before the width.
        if (!PrintStringUtil.isEmpty(line)) {
            String eg = "EG " + height + " " + width + " " + x + " " + y + " " + line;
            stringBuilder.append(eg);
            stringBuilder.append("\n");
        }

        return stringBuilder.toString();
    }


    /**
     * 桌面面板产品名称
     * @param productCode
     * @param x
     * @param y
     * @return
     */
    public static String deskProductNameImg(String productCode,int x,int y) {
        // Desk counterpart of productNameImg. Four codes carry inline graphic commands, and T5,
        // T29 and T77 come from PicUtil.getImg("desk", key). Each is wrapped with a field origin
        // at x,y and a field end. Codes outside these seven, compared ignoring case, emit "".
        if (PrintStringUtil.isEmpty(productCode)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        String QRContent = "";
        if ("T1".equalsIgnoreCase(productCode)) {
            QRContent = "^GFA,2512,2512,16,:Z64:eJzt0cEJwzAMhWG5PvjoETyKR3OgiwW6SEYI5FJoqGqTplg/HaAU66QPhHhCqq0WOUv/3CJZJ5FvLsfcaafWHg5wgjNcYLX2cIAjnOACq7WDAxzhBGdYrR3s4QgnOMPF+r3+Yw8HOMIZLnDrH/CG+Rv2XTu3c7z1s3fNs/euedfetV9Oy/GtGZ5614BiXHbrfIdX67RYx9k6iPUFluHh4eHh3/ILW7VCHw==:dafa";
        }else if("T4".equalsIgnoreCase(productCode)){
            QRContent = "^GFA,2512,2512,16,:Z64:eJzt0cFtwzAMhWEKPvioETyKRpOzmbOJsoF7c4E0ihg58AsVkYeeWoQnfjAM8Idy5kn0nPzPTBTzTDjhrQf+bel7NOyFJ8PBcBTOup3hQXg07A1PwsFwNJx1O+HB8Nj6B+2FS8638Bc6tL6go3DZz4o55yTsnqb6Wuhy/k1zyblqLjkbupy/ai45STOvYPfGM5hzSDHnoH3rK3pqvaE5Bx1bJ3RuvYCdMJ8/CxN4bH1De+FHjuLAea9e0VH4kdP3vnRd8w7XnL5rTt8153BovQmvne9p9zHrx7/1PvzsiejFy8d/zXf20IKF:79a2";
        }else if("T6".equalsIgnoreCase(productCode)){
            QRContent = "^GFA,3200,3200,20,:Z64:eJzl1kuOhCAQBmCNybDkCBzFo8HRPApHIJmNCyPTPIT6oWyZZJJeDBvar+VdgN6HZCea/D+2r96U93vW1ZuYz+HPDU0GO9C0ry9mW1LNOzXJmGJM9zb73hbGBGOKsTWbI6YZ873NjC2MiXdmq0nGFGPrrSmwOAzzqoJYXrO5tdC1ta5bWW/RWHyqttQQANsbE2X0aLYxWcMMzDSmrq482GtaTsaOEdM4jHfmRqyZgph8uzV5m29s+0Nb4jQL8GQ4h9EEVhBN4QCjhRAkhUMx4z0sVLC0azYwQUL8srRDdrC0Qw6wtBtOMO2xYVnNUMtpY8wOmmNsH7Rj0M5HO9MBAOZSBmbToQWWd7uhNqWTojVNJkvmTqyNhQGoAdtzbh8sTLAYsPB7IQvyGwv9mj9kEwkO8SFbiLkHs804Rm2+MTfhenA2EbPE9gnjgDWd4k/e2EYsxDON0xjcE8Z4fDAlSykX0q1Z3EfRHO7BHPiiMx+bwIPNf3uw8glCDkXOyucLvdKKufemL7PV1su2auoyU62cWJXK91B702CX288/7CDcrrrrSumMoSa7Zq+GoYlcoUVTzSiuwt09r8prP9yS35w=:8ec9";
        }else if("T8".equalsIgnoreCase(productCode)){
            QRContent = "^GFA,3200,3200,20,:Z64:eJzt1jtywyAQAFAYFZQ6AkfhaOJo5CYcQSWFxiSC/SLkOJ6kC0ViP9vsrsTuqNZzZSNX/TdhWz1IQ43nP//10a7Ntu9rW9W+3UKzoqzHekhbuvVwYK6qRJt5sF1YADuEAWGQ0yxaZVvIIpkjS2QrWSbzZPtTC2SFbCM7nhoRFIJ2tG+T2Z7ZSsWhQYVoS/+RHe2AmxKFlXYU2BwUFQbLcD5GWwdLLxi+dr9o58vlBXs3hvuBYb0G1p3lG/PcNS3/fWKl3yNl5/3dKve1hcMz2hmwcrf2Q5HaR7uyncL3tbVfYZpsj3Y0ElnrhRiU+bYhHT+2Sse0LerBBxv1Ko8s7mkug3ufU+YZkYRtYFFYuISlZIq05RoCgxzKwjUGBs6CMGm5IRYsN8SLJRPEOsT14/nHBfP848A8/zgwzz+u2E8skHGClIpIsL3zOsG2k1MGc01draVXEC4GUxqLcz2gG+2gbdkKhEdbofhtYkFcmLXy/EPzlXv6O4si/p2FyvPqXbPaHn9hZhJ3ZvYXLd7YeA2SMWpg+RvLpl/70cb7thu+9wZeF/F9tAPio8GZbOcqCcOnE7SlH8blcsZL7zq03tIf7a9RVpVdniO0zXpVPgPimvX+bEZkMjcxnjmJjJOOZOMznEpQzj9MUA5jTCYLw8BJGAY2coVLCNxQz3Y7Zow/LmZYHOET9uJTdA==:468f";
        }else if("T5".equalsIgnoreCase(productCode)){
            QRContent = PicUtil.getImg("desk", "T5");
        }else if("T29".equalsIgnoreCase(productCode)){
            QRContent = PicUtil.getImg("desk", "T29");
        }else if("T77".equalsIgnoreCase(productCode)){
            QRContent = PicUtil.getImg("desk", "T77");
        }
        if (!PrintStringUtil.isEmpty(QRContent)) {
            String qr = "^FO" + x + "," +
                    y + QRContent + "^FS";
            stringBuilder.append(qr);
            stringBuilder.append("\n");
        }

        return stringBuilder.toString();
    }



    /**
     * 桌面面板动态加载内容
     * @param bean 文本内容
     * @param y 起始纵坐标
     * @param x 行高
     * @param x1 横坐标
     * @param fontsize 字体大小
     * @param maxHeight 最大纵坐标
     * @return
     */
    public static String deskDynamicLoading(List<String> bean,int y,int x,int x1,int fontsize,int maxHeight){
        // Same placement rule as dynamicLoading, in caret-command form. x is both the line step
        // and the second font dimension in the ^A@N command, and x1 is the horizontal position.
        // Example: y 50, x 30 → lines at 50, 80, 110 until maxHeight is reached.
        if(bean==null||bean.isEmpty()){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int nullOrder=0;
        for(int args = 0; args<bean.size();args++) {
            int currentHeight = nullOrder * x + y;
            if(currentHeight < maxHeight && !PrintStringUtil.isEmpty(bean.get(args))){
                String text = "^FO" + x1 + "," + currentHeight + "^A@N," + fontsize + "," + x + "^FD" + bean.get(args) + "^FS";
                stringBuilder.append(text);
                stringBuilder.append("\n");
                nullOrder += 1;
            }
        }

        return stringBuilder.toString();
    }


    /**
     * False for a null bean, for the city-piece template type and for client stubs. Otherwise the
     * bean's G-project flag decides. The result controls sender and receiver masking in this
     * class.
     */
    public static boolean isGproject(PrintPickupBean bean) {
        if(bean == null){
            return false;
        }
        if (bean.getPrintTemplateType() != Constants.PRINTTEMPLATETYPE.CITYPIECETEMPLATE && !bean.isClientStub()) {
            return bean.isGProjectOrder();
        }
        return false;
    }



    /**
     * 是否保密寄件
     *
     * @param bean
     * @return
     */
    public static boolean isSecret(PrintPickupBean bean){
        if(bean == null){
            return false;
        }
        // Secret shipping is read straight from the bean's pickup-type-17 flag; a null bean gives
        // false.
        return bean.isPickupType17();
    }

    public static boolean meetOnlyPictures(PrintPickupBean bean){
        // Starts true and turns false if any of these is present: text from getMsg, reverse
        // logistics, a return waybill number, AB flag B, a special monthly card, or "1" in any of
        // the first four printFlag positions. A new template whose old list contains 4 returns
        // false at once.
        boolean onlyPictures = true;
        if(bean.isWhetherToNewTemplate() && bean.getTemplateListOld() != null && bean.getTemplateListOld().contains(4)) {
            return false;
        }
        if(!PrintStringUtil.isEmpty(getMsg(bean))
                ||isReverseLogistics(bean)//逆向物流
                || !PrintStringUtil.isEmpty(getSignedBackWaybillNo(bean))
                ||isB(bean)//B类型
                ||isSpecialMonthlyCard(bean)  // 特约月结卡
        ){
            onlyPictures = false;
        }
        String [] printFlag = getPrintFlag(bean);
        if(printFlag == null){
            return onlyPictures;
        }
        // Indexes 0 to 3 stay in range because getPrintFlag returns null unless the array has
        // exactly nine elements.
        for (int i = 0; i <4 ;i++){
            if("1".equals(printFlag[i])){
                onlyPictures = false;
            }
        }
        return onlyPictures;
    }

    /**
     *判断是否有附加服务
     * @return
     */
    public static boolean hasRemake(PrintPickupBean bean){
        if(bean == null){
            return false;
        }
        boolean flag = false;
        // Checked only when the new template is on and the template list exists, lacks 4 and
        // contains 0. In every other case the method returns false.
        if(bean.isWhetherToNewTemplate() && bean.getTemplateList() != null && !bean.getTemplateList().contains(
                4) && bean.getTemplateList().contains(0)){
            // The last clause is true for a heavy-goods product printed without the new heavy
            // style, or, for other products, when the heavy-cargo icon or the Z icon is set. Any
            // other listed marker, or a non-empty getMsg, also makes the result true.
            if(isMedicine(bean) ||isReverseLogistics(bean)//逆向物流
                    ||isFresh(bean)//生鲜标
                    ||isEmbrace(bean)//专拥快件
                    ||isHairyCrabs(bean)//毛蟹标
                    ||getxPicType(bean)//X标识
                    ||isFragile(bean)//易碎品
                    ||isPrintFlag(bean)
                    ||!PrintStringUtil.isEmpty(getSignedBackWaybillNo(bean))//返单
                    || isB(bean)//B类型
                    || isHighSpeedrail(bean)//高铁件
                    ||isSpecialMonthlyCard(bean)  // 特约月结卡
                    ||isEPMaterials(bean)
                    ||isCabinet(bean)   //是否显示柜号
                    ||!(isHeavyGoods(bean)&&bean.isPrintNewHeavy()
                        ||!isHeavyGoods(bean)&&!isHeavyCargo(bean)&&!isZPic(bean))
            ){
                flag = true;
            }else if(!PrintStringUtil.isEmpty(getMsg(bean))){
                flag = true;
            }

        }
        return flag;
    }


    /**
     * 是否需要在标签打印附加条
     * @param bean
     * @return
     */
    public static boolean isNeedAddStub(PrintPickupBean bean){
        boolean flag = false;
        if(bean == null){
            return false;
        }
        // Requires the new template with a list that lacks 5 and contains 0. Then the task id must
        // match isMatchPrintAdditional, and neither sender number may pass
        // PrintStringUtil.checkIsPhoneNumber.
        if(bean.isWhetherToNewTemplate() && bean.getTemplateList() != null && !bean.getTemplateList().contains(5) && bean.getTemplateList().contains(0)){
            String taskId = bean.getTaskId();
            String deliveryPhone = bean.getDeliveryMobile();
            String deliveryTel = bean.getDeliveryTel();
            flag = isMatchPrintAdditional(taskId) && isNotPhoneNum(deliveryTel,deliveryPhone);//非电话号码 打印电话单
        }
        return flag;
    }


    /**
     * 寄方手机号和座机都不是电话号码时返回true
     *
     * @param deliveryTel
     * @param deliveryPhone
     * @return
     */
    public static boolean isNotPhoneNum(String deliveryTel, String deliveryPhone) {
        // True unless at least one of the two numbers passes checkIsPhoneNumber. One valid number,
        // of either kind, is enough to give false.
        boolean cartNoPrintAdditional = true;
        if(PrintStringUtil.checkIsPhoneNumber(deliveryPhone)
                || PrintStringUtil.checkIsPhoneNumber(deliveryTel)){
            cartNoPrintAdditional = false;
        }
        return cartNoPrintAdditional;
    }


    /**
     * taskId为空或以sf开头时匹配
     *
     * @param taskId
     * @return
     */
    public static boolean isMatchPrintAdditional(String taskId){
        // An empty task id matches, as does an id that starts with the two-letter lowercase prefix
        // in the code. The prefix check is case-sensitive.
        return (PrintStringUtil.isEmpty(taskId) || taskId.startsWith("sf"));
    }


    public static String getMsg(PrintPickupBean bean) {
        // Appends, in this order: the external order number when enabled, the change-and-reprint
        // text for order type 60, the remark, the return-service requirements, and "MSG".
        // Signed-back labels drop the reprint text, the remark and "MSG", but keep the external
        // number and the return requirements.
        boolean mIsSignedBack = bean.isSignBack();
        StringBuilder stringBuilder = new StringBuilder();
        if(bean.isPrintOldOrderId()) {
            if(!PrintStringUtil.isEmpty(bean.getExternalSysOrderNo())) {//原始订单号
                stringBuilder.append(TemplateFactory.getContext().getString(R.string.print_originid)
                        + bean.getExternalSysOrderNo());
            }
        }

        boolean isChangeBillReprint = bean.getOrderType() == 60;//换单重打
        if(isChangeBillReprint&&mIsSignedBack == false){
            stringBuilder.append(TemplateFactory.getContext().getString(R.string.print_chang_bill_and_reprint));
        }

        String remark = bean.getRemark();//备注
        if (!PrintStringUtil.isEmpty(remark)) {
            if(!mIsSignedBack) {
                // A comma goes in only when something is already in the builder, so a remark alone
                // prints with no leading separator.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(remark);
            }
        }

        List<PrintAddServiceVoReq> addServiceDetail = bean.getAddServiceDetail();
        if (addServiceDetail != null && !addServiceDetail.isEmpty()) {
            for (int i = 0; i < addServiceDetail.size(); i++) {
                PrintAddServiceVoReq req = bean.getAddServiceDetail().get(i);
                String feeCode = req.getFeeCode();
                String serviceType = req.getServiceType();
                // Only entries with fee code "8" and service type "IN03" add text. attribute3 is
                // scanned for the digits 1 to 4, each adding one requirement in ascending order,
                // separated by commas. Example: "13" adds the signature text and then the
                // identity-id text.
                if ("8".equals(feeCode) && "IN03".equals(serviceType)){//返单的附加服务
                    String return_express = req.getAttribute3();
                    if(!PrintStringUtil.isEmpty(return_express)){
                        // contains checks for a substring, so "12" matches both 1 and 2. Repeated
                        // or reordered digits in attribute3 do not change the output order.
                        if(return_express.contains("1")) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(getResources().getString(R.string.print_signed_back_signature));//签名
                        }
                        if(return_express.contains("2")) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(getResources().getString(R.string.print_signed_back_stamp));//盖章
                        }
                        if(return_express.contains("3")) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(getResources().getString(R.string.print_signed_back_identity_id));
                        }
                        if(return_express.contains("4")) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(getResources().getString(R.string.print_signed_back_identity_copies));
                        }


                    }
                }
            }
        }


        List<String> type = bean.getType();
        boolean isMsg = false;
        // Same overwrite loop as setIsNeedSendSMS: only the last type entry decides whether "MSG"
        // is appended.
        if (type != null) {
            for (String value : type) {
                isMsg = "MSG".equals(value);
            }
        }
        if (isMsg && !mIsSignedBack) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("MSG");//MSG
        }

        return stringBuilder.toString();


    }



    /**
     * 是否药品
     * @param bean
     * @return
     */
    public static boolean isMedicine(PrintPickupBean bean) {
        // Medicine when the package name equals the medicine string resource, ignoring case, for
        // any product type except "H1", or when icon-flag position 4 is "1".
        String [] printIconFlag = getPrintIconFlag(bean);

        boolean isMedicine =false;
        if (getResources().getString(R.string.medicine_text).equalsIgnoreCase(bean.getPkgName())
                && !"H1".equals(bean.getProductType())) {//包裹类型
                isMedicine = true;//
        }

            if(printIconFlag != null && printIconFlag.length >= 5 ){
                if("1".equals(printIconFlag[4])){//是否出现药品图标
                    isMedicine = true;
                }
            }
        return isMedicine;
    }




    public static boolean isEPMaterials(PrintPickupBean bean){
        // The EP materials marker is icon position 7. Icon strings shorter than 8 characters count
        // as not set.
        String [] printIconFlag = getPrintIconFlag(bean);
        boolean isEPMaterials =false;
        if(printIconFlag != null && printIconFlag.length >= 8 ){
            if("1".equals(printIconFlag[7])){
                isEPMaterials = true;
            }
        }
        return isEPMaterials;
    }

    /**
     * 是否显示柜号
     * @param bean
     * @return
     */
    public static boolean isCabinet(PrintPickupBean bean){
        // Read straight from the bean's print-cabinet flag.
        return bean.isPrintCabinet();
    }

    //高铁件
    public static  boolean isHighSpeedrail(PrintPickupBean bean){
        // Two product types count as high-speed rail, compared ignoring case. isBigImg uses this
        // to force small icons.
        String product = bean.getProductType();
        return "SE0102".equalsIgnoreCase(product) || "SE0104".equalsIgnoreCase(product);
    }


    public static boolean isFresh(PrintPickupBean bean){

        String [] printIconFlag = getPrintIconFlag(bean);

        boolean fresh = false;

        // Fresh is icon position 2. Icon strings shorter than 3 characters count as not set.
        if(printIconFlag != null && printIconFlag.length >= 3 ){
            if("1".equals(printIconFlag[2])){//是否出现生鲜图标
                fresh =  true;
            }
        }
        return fresh;
    }


    /**
     * 是否专拥快件
     * @param bean
     * @return true 专拥 false
     */
    public static boolean isEmbrace(PrintPickupBean bean) {
        // An empty customer id gives false before the print-embrace flag is read. Otherwise one
        // fixed customer id, or the bean's print-embrace flag, makes the result true.
        boolean isEmbrace = false;
        String customerId = bean.getCustId();
        if (TextUtils.isEmpty(customerId)) {
            return false;
        }
        if ("7580536719".equals(customerId) || bean.isPrintEmbrace()){
            isEmbrace = true;
        }
        return isEmbrace;
    }

    /**
     * True when any service entry has type "IN41". It returns at the first match, and an empty or
     * null list gives false.
     */
    private static boolean isFreshnessService(PrintPickupBean bean){
        List<PrintAddServiceVoReq> addServiceDetail = bean.getAddServiceDetail();
        if (addServiceDetail != null && !addServiceDetail.isEmpty()) {
            for (PrintAddServiceVoReq addServiceVoReq : addServiceDetail){
                if("IN41".equals(addServiceVoReq.getServiceType())){
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * 设置国际件完成时间
     *
     * @param bean 打印bean
     */
    public void setIntCompleteTime(PrintPickupBean bean) {
        // Like setCompleteTime, it stamps the bean with the current time when unset, but wraps the
        // result in the international print_time_int_now wording under the same "now" key.
        try {
            if (bean.getCompleteTime() <= 0) {
                //当前时间
                bean.setCompleteTime(System.currentTimeMillis());
            }
            String now = String.format(TemplateFactory.getContext().getString(R.string.print_time_int_now), PrintTemplateUtil
                    .getTime(bean.getCompleteTime(), PrintTemplateUtil.DATE_FORMAT_1));
            map.put("now", now);//模版字段
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e);
        }
    }



    /**
     *
     * @param bean
     * @return
     */
    public static boolean isHeavyCargo(PrintPickupBean bean) {
        String [] printIconFlag = getPrintIconFlag(bean);
        boolean isHeavyCargo = false;//
                // Heavy cargo is icon position 0. Any non-empty icon string is long enough for
                // this check.
                if(printIconFlag != null && printIconFlag.length >= 1 ){
                    if("1".equals(printIconFlag[0])){
                        isHeavyCargo = true;
                    }
            }
        return isHeavyCargo;
    }



    /**
     *
     * @return
     */
    public static boolean isHairyCrabs(PrintPickupBean bean){
        String mProductType = bean.getProductType();
        String [] printIconFlag = getPrintIconFlag(bean);
        boolean isHairyCrabs = false; //default false;
        // The crab marker can come from any of three sources: product type "P2" (ignoring case), a
        // package name equal to the crab string resource, or icon position 1. && binds tighter
        // than ||, so the length check guards only the index read.
        if("P2".equalsIgnoreCase(mProductType)
                ||getResources().getString(R.string.crabs_text).equalsIgnoreCase(bean.getPkgName())//
                ||printIconFlag != null && printIconFlag.length >= 2 && "1".equals(printIconFlag[1])
        ) {
            isHairyCrabs =  true;
        }
        return isHairyCrabs;
    }


    /**
     *
     * @param bean
     * @return
     */
    public static boolean getxPicType(PrintPickupBean bean){
        String xPic = bean.getxPic();
        if(PrintStringUtil.isEmpty(xPic)){
            return false;
        }
        // Only X1 to X4 count, compared case-sensitively. Any other value, or an empty one, gives
        // false.
        return "X1".equals(xPic) || "X2".equals(xPic) || "X3".equals(xPic) || "X4".equals(xPic);
    }

    /**
     * 逆向物流 31、33、32
     *
     * @return
     */
    public static boolean isReverseLogistics(PrintPickupBean bean) {
        int orderType = bean.getOrderType();
        // Order types 31, 32 and 33 count as reverse logistics. isBigImg counts this as one icon,
        // and meetOnlyPictures and hasRemake treat it as extra content.
        return orderType == 31 || orderType == 33 || orderType == 32;
    }


    /**
     *
     * @return
     */
    public static boolean isZPic(PrintPickupBean bean){
        String [] printIconFlag = getPrintIconFlag(bean);
        boolean isZPic = false;//Z图标
        // The Z icon is position 5. Icon strings shorter than 6 characters count as not set.
        if(printIconFlag != null && printIconFlag.length >= 6 ){
            if("1".equals(printIconFlag[5])){//是否出现Z图标
                isZPic = true;
            }
        }
        return isZPic;
    }

    /**
     * 是否易碎品
     *
     * @param bean
     * @return
     */
    public static boolean isFragile(PrintPickupBean bean) {
        List<PrintAddServiceVoReq> addServiceDetail = bean.getAddServiceDetail();
        Map<String, String> serviceMap = new HashMap<>();
        // The service map is built only for a non-empty service list; otherwise the empty HashMap
        // makes the "90" lookup return null.
        if (addServiceDetail != null && !addServiceDetail.isEmpty()) {
            serviceMap = PrintUtil.addServiceDetail2Map(addServiceDetail, bean.isNextApp());
        }
        String [] printIconFlag = getPrintIconFlag(bean);
        boolean isFragile = false;//

        // Fragile when fee key "90" has a value, when the package name matches the fragile
        // resource ignoring case, or when icon position 3 is "1".
        if(!PrintStringUtil.isEmpty(serviceMap.get("90"))
              || getResources().getString(R.string.fragile_text).equalsIgnoreCase(bean.getPkgName())
                ||  printIconFlag != null && printIconFlag.length >= 4 && "1".equals(printIconFlag[3])
                ) {
            isFragile =  true;
        }
        return isFragile;
    }




    public static boolean isWOWTask(PrintPickupBean bean){
        // Order type 85 here and 86 in isWOWPlusTask; no other field is read.
        return 85 == bean.getOrderType();
    }
    public static boolean isWOWPlusTask(PrintPickupBean bean){
        return 86 == bean.getOrderType();
    }



    public static boolean isMedicinePlugin(PrintPickupBean bean){
        // True only for the plugin id "PLUGIN_MEDICINE" combined with a non-empty plugin icon
        // name.
        if ("PLUGIN_MEDICINE".equals(bean.getPluginId())) {
            if (!TextUtils.isEmpty(bean.getPluginIconName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true when at least millis have passed since the previous call, so true means the
     * call was not a quick repeat. Every call records the current time, even when it returns
     * false. Example with 3000: first call true, +1000 ms false, +3500 ms false (only 2500 since
     * the last call), +7000 ms true.
     */
    public static boolean isFastClick(int millis) {
        long curClickTime = System.currentTimeMillis();
        boolean isClick = (curClickTime - lastClickTime >= millis);
        lastClickTime = curClickTime;
        return isClick;
    }



    /**
     * 有返单号且距上次点击超过3秒时返回true
     * @param bean 取件详情
     */
    public static boolean isSignedBackHasPrint(PrintPickupBean bean) {

        String mIsSignedBack = getSignedBackWaybillNo(bean);
        PrinterTempalteLogUtils.d(" SpAdditionalHKTemplate mIsSignedBack = " + mIsSignedBack);

        // && short-circuits, so without a return waybill number isFastClick is never called and
        // the shared timestamp is left unchanged.
        if (!PrintStringUtil.isEmpty(mIsSignedBack) && isFastClick(MIN_CLICK_DELAY_TIME_3)) {
            return true;
        }
        return false;
    }



    /**
     * xbFlag为1
     * @return
     */
    public static boolean isXBFlag(PrintPickupBean bean) {
        boolean isEPMaterials = false;
        PrintGisResult gisResult = bean.getGisResult();
        if(gisResult == null) {
            return isEPMaterials;
        }
        // True only for GIS xbFlag "1"; a missing GIS result gives false. isBigImg counts this as
        // one icon.
        if("1".equals(gisResult.getXbFlag())) {
            isEPMaterials = true;
        }

        return isEPMaterials;
    }

    /**
     * xbFlag为2
     *
     * @return
     */
    public static boolean isXBFlag2(PrintPickupBean bean) {
        boolean isEPMaterials = false;
        PrintGisResult gisResult = bean.getGisResult();
        if(gisResult == null) {
            return isEPMaterials;
        }
        // Same check for xbFlag "2"; the two methods never both return true for one bean.
        if("2".equals(gisResult.getXbFlag())) {
            isEPMaterials = true;
        }

        return isEPMaterials;
    }



    /**
     * printFlag前5位只要有一个为1就返回true
     * @return
     */
    public static boolean isPrintFlag(PrintPickupBean bean){
        String [] printFlag = getPrintFlag(bean);
        boolean isPrintIcon = false;//只要有一个有就true
        if(printFlag == null){
            return isPrintIcon;
        }
        // Any "1" in positions 0 to 4 of the nine-character printFlag gives true. A null array
        // gives false.
        for (int i = 0; i <5 ;i++){
            if("1".equals(printFlag[i])){//如果有内容
                isPrintIcon = true;
            }
        }
        return isPrintIcon;
    }


    /**
     * 把printFlag拆成单个字符，长度不是9时返回null
     * @return
     */
    public static String[] getPrintFlag(PrintPickupBean bean){
        PrintGisResult gisResult = bean.getGisResult();
        if(gisResult == null) {
            return null;
        }
        String printFlag = gisResult.getPrintFlag();

        if (PrintStringUtil.isEmpty(printFlag)) {
            return null;
        }
        // Splits the flag into one-character strings and keeps them only when there are exactly
        // nine. Any other length, an empty flag or no GIS result gives null, so callers can index
        // 0 to 8 after a null check.
        String[] chunFlag = new String[printFlag.length()];
        for (int i = 0; i < printFlag.length(); i++) {
            chunFlag[i] = printFlag.substring(i, i + 1);
        }
        // Example: "100000000" → nine entries with "1" at position 0; "10" → null.
        if (chunFlag.length != 9) {
            return null;
        }
        return chunFlag;
    }


    /**
     * 把stubHideStandard拆成单个字符
     *
     * @return
     */
    private static String[] getStubHide(PrintPickupBean bean) {
        String stubHideStandard = bean.getStubHideStandard();
        if (PrintStringUtil.isEmpty(stubHideStandard)) {
            return null;
        }
        // Unlike getPrintFlag there is no length check: the array has one entry per character,
        // however many there are.
        String[] chunFlag = new String[stubHideStandard.length()];
        for (int i = 0; i < stubHideStandard.length(); i++) {
            chunFlag[i] = stubHideStandard.substring(i, i + 1);
        }
        return chunFlag;
    }

    /**
     * 桌面面板展示收方电话
     * @param bean
     * @return
     */
    public static boolean isDisplayReceiverPhone(PrintPickupBean bean){
        String [] stubHideStandard = getStubHide(bean);
        // The receiver phone is shown only when the first character of stubHideStandard is "1". A
        // null or empty standard hides it.
        return stubHideStandard != null && stubHideStandard.length >= 1 && "1".equals(stubHideStandard[0]);
    }



    /**
     * printIcon只要有一位为1就返回true
     * @return
     */
    public static boolean isPrintIcon(PrintPickupBean bean) {
        String [] printIconFlag = getPrintIconFlag(bean);
        boolean isPrintIcon = false;//只要有一个有就true
        if(printIconFlag == null){
            return isPrintIcon;
        }
        // Any "1" at any position gives true. No fixed length applies, unlike isPrintFlag.
        for (int i = 0;i<printIconFlag.length; i++){
            if("1".equals(printIconFlag[i])){//如果有内容
                isPrintIcon = true;
            }
        }
        return isPrintIcon;
    }



    /**
     * 把printIcon拆成单个字符
     * @return
     */
    public static String[] getPrintIconFlag(PrintPickupBean bean){
        PrintGisResult gisResult = bean.getGisResult();
        if(gisResult == null) {
            return null;
        }
        String printIcon = gisResult.getPrintIcon();

        if (PrintStringUtil.isEmpty(printIcon)) {
            return null;
        }
        // One entry per character. Positions read elsewhere: 0 heavy cargo, 1 crab, 2 fresh, 3
        // fragile, 4 medicine, 5 Z icon, 7 EP materials. Each reader checks the length first, so a
        // short string reads as unset.
        String[] chunIcon = new String[printIcon.length()];
        for (int i = 0; i < printIcon.length(); i++) {
            chunIcon[i] = printIcon.substring(i, i+1);
        }
        return chunIcon;


    }


    /**
     * 是否是大图标
     * 图标超过两个用小图标，不超过用大图标
     *
     * @return
     */
    public static boolean isBigImg(PrintPickupBean bean) {
        // High-speed rail always uses small icons. Otherwise seven markers are counted and big
        // icons are allowed for two or fewer. Example: medicine and fresh → 2 → true; adding
        // fragile → 3 → false.
        if(isHighSpeedrail(bean)){//高铁件
            return false;
        }
        int count = 0;
        if (isMedicine(bean)) count++;
        if (isXBFlag(bean)) count++;
        if (isFresh(bean)) count++;//生鲜
        if (isHairyCrabs(bean)) count++;//螃蟹
        if (isFragile(bean)) count++;//易碎品
        if (isHeavyCargo(bean)) count++;
        if (isReverseLogistics(bean)) count++;//逆向物流
        if(count<=2) {
            return true;
        }else {
            return false;
        }
    }


    public static boolean isChildAndMom(PrintPickupBean bean){
        //母子单
        return bean.getSubWaybillNos()!=null&&!bean.getSubWaybillNos().isEmpty();
    }

    // 取返单号：有feeCode为8且serviceType为IN03的服务时，优先用bean的返单号，否则用服务的attribute1
    public static String getSignedBackWaybillNo(PrintPickupBean bean){
        // Trace: when the bean's own return number is non-empty, the result is that number,
        // whether or not an IN03 entry exists. When it is empty, attribute1 of the last entry with
        // fee code "8" and type "IN03" wins; without such an entry, the bean's own value is
        // returned as it is.
        List<PrintAddServiceVoReq> addServiceDetail = bean.getAddServiceDetail();
        String IN03 = "";
        if (addServiceDetail != null && !bean.getAddServiceDetail().isEmpty()) {
            int size = bean.getAddServiceDetail().size();
            for (int index = 0;index< size;index++){
                PrintAddServiceVoReq poReq = bean.getAddServiceDetail().get(index);
                String feeCode = poReq.getFeeCode();
                String serviceType = poReq.getServiceType();
                if ("8".equals(feeCode) && "IN03".equals(serviceType)){
                    if(PrintStringUtil.isEmpty(bean.getSignedBackWaybillNo())) {
                        IN03 = poReq.getAttribute1();//返单单号
                    } else {
                        IN03 = bean.getSignedBackWaybillNo();
                    }
                }
            }
        }
        if(PrintStringUtil.isEmpty(IN03)){
            IN03 =bean.getSignedBackWaybillNo();
        }
        return IN03;
    }

    /**
     * 判断是否是A
     *
     */
    public static boolean isA(PrintPickupBean bean){
        // A accepts "A" or "A1", B accepts only "B", both ignoring case. abFlag never returns
        // null, so neither comparison sees null.
        return "A".equalsIgnoreCase(abFlag(bean)) || "A1".equalsIgnoreCase(abFlag(bean));
    }


    /**
     * 判断是否是B
     *
     */
    public static boolean isB(PrintPickupBean bean){
        return "B".equalsIgnoreCase(abFlag(bean));
    }



    /**
     * AB标识
     */
    public static String abFlag(PrintPickupBean bean){
        String abFlag;
        if(bean.getGisResult()  == null) {
            abFlag = "";
        } else {
            abFlag = bean.getGisResult().getAbFlag();
        }
        // Gives "" when there is no GIS result or the flag is empty, so callers can compare
        // without a null check.
        return PrintStringUtil.isEmpty(abFlag) ? "" : abFlag;
    }


    /**
     *  配载标记
     */
    public static String consignTag(PrintPickupBean bean) {
        // Empty unless new QR codes are enabled; after that it gives the GIS tag or "".
        if (!bean.isNewQrCode()){
            return "";
        }
        String consignTag = bean.getGisResult() == null ? "" : bean.getGisResult().getConsignTag();//配载标记
        consignTag = PrintStringUtil.isEmpty(consignTag)? "" : consignTag;
        return consignTag;
    }



    /**
     * 二维码
     * @return
     */
    public static String twoDimensionCode(PrintPickupBean bean){
        String twoDimensionCode;
        // Passes the GIS value through unchanged; only a missing GIS result is turned into "".
        if(bean.getGisResult()  == null) {
            twoDimensionCode = "";
        } else {
            twoDimensionCode = bean.getGisResult().getTwoDimensionCode();
        }
        return twoDimensionCode;
    }



    /**
     * 附加服务
     */
    public static List<String> getAdditionItemTag(PrintPickupBean bean, boolean mIsSignedBack, boolean isChildAndMom) {

        // Builds the list of service lines in a fixed print order. Signed-back labels without
        // children get exactly one line. Otherwise lines come from fee keys of the service map,
        // the total and package freight for mother-child shipments, coupons, size, and each
        // service's own printContents. Each key is removed after use, so the map ends up holding
        // only unprinted keys.
        List<String> result = new ArrayList<>();
        if(bean == null){
            return result;
        }
        // "10" for Hmt items and "5" otherwise is passed into the signed-back waybill resource as
        // its single line.
        if(mIsSignedBack && !isChildAndMom) {
            String cur;
            if(bean.isHmt()){
                cur = "10";
            } else {
                cur = "5";
            }
            result.add(getResources().getString(R.string.print_signed_back_waybillNo_fix, cur));
            return result;
        }


        List<PrintAddServiceVoReq> addServiceDetail = bean.getAddServiceDetail();
        Map<String, String> serviceMap = new HashMap<>();
        // Signed-back labels keep an empty service map, so none of the fee-key lines below appear
        // for them; only bean-level values and printContents can.
        if (addServiceDetail != null && !addServiceDetail.isEmpty() && !mIsSignedBack) {
            serviceMap = PrintUtil.addServiceDetail2Map(addServiceDetail, bean.isNextApp());
        }
        // isChildAndMom here is the caller's flag, while the size line below calls
        // isChildAndMom(bean), so the two checks do not have to agree.
        if (isChildAndMom) {
            if(bean.isSpecialFreight()){
                result.add(getResources().getString(R.string.print_special_freight));
            }else {
                //总运费 + 币种
                String payMethod = bean.getPayMethod();
                double totalFee;
                String currencyName;
                // Same currency rule as setTotalFee: pay method "2" on a "P" task uses the
                // destination amount and currency.
                if ("2".equals(payMethod) && "P".equals(bean.getTaskType())) {
                    totalFee = bean.getDestTotalFee();
                    currencyName = bean.getDestCurrencyName();
                }else {
                    totalFee = bean.getTotalFee();
                    currencyName = getResources().getString(R.string.print_yuan);
                }
                if (!(totalFee > 0)) {
                    totalFee = 0;
                }
                result.add(String.format(getResources().getString(R.string.print_total_price), PrintStringUtil.getDoubleToStr(totalFee)) +currencyName);

                //包裹运费 + 币种
                BigDecimal pkgFreight = bean.getPkgFreight();//快件运费

                double pkgFreightDouble;
                // Package freight follows the same switch. A null local freight prints as 0.
                if("2".equals(payMethod) && "P".equals(bean.getTaskType())){
                    pkgFreightDouble = bean.getDestPkgFreight();
                    currencyName = bean.getDestCurrencyName();
                }else {
                    pkgFreightDouble = pkgFreight != null ?pkgFreight.doubleValue():0;
                    currencyName = getResources().getString(R.string.print_yuan);
                }
                result.add(String.format(getResources().getString(R.string.print_freight_3), PrintStringUtil
                        .getDoubleToStr(pkgFreightDouble)) + currencyName);
            }
            // The COD amount under key "4" is listed only for mother-child shipments. For other
            // shipments it stays in the map and this method does not print it.
            if(!PrintStringUtil.isEmpty(serviceMap.get("4"))) {
                result.add(String.format(getResources().getString(R.string.print_fee_collection_on_delivery_money2), serviceMap.get("4")));
                serviceMap.remove("4");
            }
        }
        if(!PrintStringUtil.isEmpty(serviceMap.get("3"))){//保价费
            result.add(String.format(getResources().getString(R.string.print_insured_text), serviceMap.get("3")));
            serviceMap.remove("3");
        }
        if(!PrintStringUtil.isEmpty(serviceMap.get("12"))) {//包装费
            result.add(String.format(getResources().getString(R.string.print_package_text), serviceMap.get("12")));
            serviceMap.remove("12");
        }
        if(!PrintStringUtil.isEmpty(serviceMap.get("67"))) {
            result.add(String.format(getResources().getString(R.string.print_custom_package_text), serviceMap.get("67")));
            serviceMap.remove("67");
        }
        if(!PrintStringUtil.isEmpty(serviceMap.get("48"))){//超长超重费
            result.add(String.format(getResources().getString(R.string.print_long_weight_text), serviceMap.get("48")));
            serviceMap.remove("48");
        }
        // Mother-child signed-back labels get the return-waybill line here, after the fee lines,
        // instead of as their only line.
        if(mIsSignedBack && isChildAndMom) {
            result.add(getResources().getString(R.string.print_signed_back_waybillNo_fix, bean.isHmt() ? "10" : "5"));
        }


        BigDecimal couponsAmount = bean.getCouponsAmount();
        double couponsAmountDouble = couponsAmount != null ? couponsAmount.doubleValue():0;
        // Coupons appear only above zero; a null amount counts as 0.
        if(couponsAmountDouble > 0) {//优惠额度
            result.add(String.format(getResources().getString(R.string.print_preferential_cost_format2), PrintStringUtil.getDoubleToStr(couponsAmountDouble)));
        }

        if(!PrintStringUtil.isEmpty(serviceMap.get("90"))) {//易碎件服务费
            result.add(String.format(getResources().getString(R.string.print_fragile_parts_fee2), serviceMap.get("90")));
            serviceMap.remove("90");
        }
        if(!PrintStringUtil.isEmpty(serviceMap.get("81"))) {//重货费
            result.add(String.format(getResources().getString(R.string.print_heavy_cargo_fee), serviceMap.get("81")));
            serviceMap.remove("81");
        }

        if(!PrintStringUtil.isEmpty(serviceMap.get("107"))) {
            result.add(String.format(getResources().getString(R.string.print_viewsonic_fee), serviceMap.get("107")));
            serviceMap.remove("107");
        }


        if(!PrintStringUtil.isEmpty(serviceMap.get("103"))) {//安装费
            result.add(String.format(getResources().getString(R.string.print_install_fee_text), serviceMap.get("103")));
            serviceMap.remove("103");
        }

        if(!PrintStringUtil.isEmpty(serviceMap.get("102"))) {//推广费
            result.add(String.format(getResources().getString(R.string.print_promotion_fee), serviceMap.get("102")));
            serviceMap.remove("102");
        }
        if(!PrintStringUtil.isEmpty(serviceMap.get("199"))) {
            result.add(String.format(getResources().getString(R.string.print_package_fee2), serviceMap.get("199")));
            serviceMap.remove("199");
        }

        if(!PrintStringUtil.isEmpty(serviceMap.get("47"))) {
            result.add(String.format(getResources().getString(R.string.print_refresh_fee_text), serviceMap.get("47")));
            serviceMap.remove("47");
        }
        if(!PrintStringUtil.isEmpty(serviceMap.get("49"))) {//节日费
            result.add(String.format(getResources().getString(R.string.print_festival_fee_text), serviceMap.get("49")));
            serviceMap.remove("49");
        }
        if(!PrintStringUtil.isEmpty(serviceMap.get("104"))) {
            result.add(String.format(getResources().getString(R.string.print_peak_fee_text), serviceMap.get("104")));
            serviceMap.remove("104");
        }
        if(!PrintStringUtil.isEmpty(serviceMap.get("14"))) {//燃油附加费
            result.add(String.format(getResources().getString(R.string
                    .print_fuel_fee_text), serviceMap.get("14")));
            serviceMap.remove("14");
        }
        //长宽高
        if (!PrintStringUtil.isEmpty(bean.getLengthWidthAndHeight()) && !isChildAndMom(bean)) {
            result.add(String.format(getResources().getString(R.string.length_width_andheight), bean.getLengthWidthAndHeight()));
        }


        if(!PrintStringUtil.isEmpty(serviceMap.get("52"))) {
            result.add(String.format(getResources().getString(R.string.print_back_freight), serviceMap.get("52")));
            serviceMap.remove("52");
        }
        if(!PrintStringUtil.isEmpty(serviceMap.get("53"))) {
            result.add(String.format(getResources().getString(R.string.print_exchanging_freight), serviceMap.get("53")));
            serviceMap.remove("53");
        }
        if(!PrintStringUtil.isEmpty(serviceMap.get("45"))) {//上楼服务费
            result.add(String.format(getResources().getString(R.string.print_up_stair_text), serviceMap.get("45")));
            serviceMap.remove("45");
        }

        // Every service entry with non-empty printContents adds that text as it is, in list order,
        // whatever the fee keys above already printed.
        if (addServiceDetail != null && !addServiceDetail.isEmpty()) {
            for (int i = 0; i < addServiceDetail.size(); i++) {
                if(PrintStringUtil.isEmpty(addServiceDetail.get(i).getPrintContents())) {
                    continue;
                }
                result.add(addServiceDetail.get(i).getPrintContents());
            }
        }

        // Key "57" is checked after the printContents lines, so its line always comes last.
        if(!PrintStringUtil.isEmpty(serviceMap.get("57"))) {
            result.add(String.format(getResources().getString(R.string.print_audit_service), serviceMap.get("57")));
            serviceMap.remove("57");
        }

        return result;
    }




    /**
     * 国际件内件申报
     *
     * @return
     */
    public static List<List<String>> getMailingInformation(PrintPickupBean bean){
        // Each declared item becomes one numbered line "n. name , count , parcels , value ,
        // origin". stringToListNoEmpty splits it into print lines using the arguments 10 and 32,
        // and getListValues pages the result. Returns null when there is no international bean or
        // its list is null.
        if(bean.getPrintInterEleBean() != null){
        List<PrintConsignInfo> consignInfoList = bean.getPrintInterEleBean().getConsignInfoList();
        if (consignInfoList == null) {
            return null;
        }
        List<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < consignInfoList.size(); i++) {
            PrintConsignInfo consignInfo = consignInfoList.get(i);


            String id = (i + 1) + ". ";
            String name = consignInfo.getCommodityName() + " , ";
            String qty = consignInfo.getCommodityNum() + " , ";
            String quantity = consignInfo.getParcelAmount() + " , ";
            String price = consignInfo.getParcelDeclaredValue()+" , ";
            String origin = consignInfo.getOriginCountry();

            String infoLine = id + name + qty + quantity + price + origin;
            List<String> strings = PrintStringUtil.stringToListNoEmpty(infoLine, 10, 32);
            stringArrayList.addAll(strings);
        }
        return getListValues(stringArrayList);
        }else {
            return null;
        }
    }

    /**
     * 内件申报（英文名） 打印收寄条等标签用
     * @param bean
     * @return
     */
    public static List<List<String>> getInterInformation(PrintPickupBean bean){
        List<PrintHmtCargoInfo> HmtCargoList = bean.getHmtCargoList();
        if (HmtCargoList == null) {
            return null;
        }
        List<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < HmtCargoList.size(); i++) {

            PrintHmtCargoInfo consignInfo = HmtCargoList.get(i);

            // Same splitting and paging, with the English name, quantity, English unit, price and
            // origin joined by commas without spaces.
            String info = (i + 1)+ "."+ consignInfo.getEnglishName() + "," + consignInfo.getQuantity()+ "," +
                    consignInfo.getEnglishUom()+ "," + consignInfo.getPrice()+ "," + consignInfo.getOrigin();
            List<String> strings = PrintStringUtil.stringToListNoEmpty(info, 10, 32);
            stringArrayList.addAll(strings);
        }
        return getListValues(stringArrayList);
    }



    /**
     * 内地到台湾的件的申报信息
     * @param bean
     * @return
     */
    public static List<List<String>> getMailingInTWformation(PrintPickupBean bean){
        List<PrintHmtCargoInfo> HmtCargoList = bean.getHmtCargoList();
        if (HmtCargoList == null) {
            return null;
        }
        List<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < HmtCargoList.size(); i++) {

            PrintHmtCargoInfo consignInfo = HmtCargoList.get(i);

            // Taiwan-bound layout: the fourth column is left blank, and a missing origin prints as
            // "". The other fields are concatenated directly into the line.
            StringBuilder info = new StringBuilder();
            info.append(i + 1).append(". ");
            info.append(consignInfo.getName() + " , ");
            info.append(consignInfo.getQuantity() + " , ");
            info.append(consignInfo.getPrice() + " , ");
            info.append("  , ");
            String origin = (PrintStringUtil.isEmpty(consignInfo.getOrigin())) ? "" : consignInfo.getOrigin();
            info.append(origin);
            List<String> strings = PrintStringUtil.stringToListNoEmpty(info.toString(), 10, 32);
            stringArrayList.addAll(strings);
        }
        return getListValues(stringArrayList);
    }


    private static List<List<String>> getListValues(List<String>  stringArrayList){
        List<List<String>> all = new ArrayList<>();
        int total = stringArrayList.size();
        // The first page takes up to 7 lines and each later page up to 34. Example: 50 lines →
        // totalSecond = 43/34 = 1, pages 0–6, 7–40 and 41–49. The sublists are copied, so the
        // pages do not share the source list. With 0 lines the result still holds one empty page.
        List<String> first = new ArrayList<>(stringArrayList.subList(0, Math.min(total, 7)));//只取前7行
        all.add(first);
        if (total > 7) {
            int totalSecond = (total - 7) / 34;
            for (int i = 0; i <= totalSecond; i++) {
                int start = 7 + 34 * i;
                int end = Math.min(start + 34, stringArrayList.size());
                List<String> second = new ArrayList<>(stringArrayList.subList(start, end));//剩下的每页最多34行
                all.add(second);
            }
        }
        return all;
    }

    /**
     * 国际专线热线电话
     * @return
     */
    public static List<String> getIntHotline(PrintPickupBean bean){
        String serviceLine ;
        String hotline ;
        PrintInterEleBean printInterEleBean = bean.getPrintInterEleBean();
        if(printInterEleBean == null) {
            return null;
        }
        // The country code is compared ignoring case. An unmatched or null code falls through to
        // the generic service line.
        String DestCountry = printInterEleBean.getReceiverCountry();//目的国家缩写
        if ("AU".equalsIgnoreCase(DestCountry)){
            serviceLine = "AU Service Line";
            hotline = "555-0101";
        }
        else if ("HK".equalsIgnoreCase(DestCountry)){
            serviceLine = "HK Service Line";
            hotline = "555-0102";
        }
        else if ("JP".equalsIgnoreCase(DestCountry)){
            serviceLine = "JP Service Line";
            hotline = "555-0103";
        }
        else if ("KR".equalsIgnoreCase(DestCountry)){
            serviceLine = "KR Service Line";
            hotline = "555-0104";
        }
        else if ("MY".equalsIgnoreCase(DestCountry)){
            serviceLine = "MY Service Line";
            hotline = "555-0105";
        }
        else if ("SG".equalsIgnoreCase(DestCountry)){
            serviceLine = "SG Service Line";
            hotline = "555-0106";
        }
        else if ("TW".equalsIgnoreCase(DestCountry)){
            serviceLine = "TW Service Line";
            hotline = "555-0107";
        }
        else if ("TH".equalsIgnoreCase(DestCountry)){
            serviceLine = "TH Service Line";
            hotline = "555-0108";
        }
        else if ("US".equalsIgnoreCase(DestCountry)){
            serviceLine = "US Service Line";
            hotline = "555-0109";
        }
        else if ("VN".equalsIgnoreCase(DestCountry)){
            serviceLine = "VN Service Line";
            hotline = "555-0110";
        }
        else if ("RU".equalsIgnoreCase(DestCountry)){
            serviceLine = "RU Service Line";
            hotline = "555-0111";
        }
        else if ("MO".equalsIgnoreCase(DestCountry)){
            serviceLine = "MO Service Line";
            hotline = "555-0112";
        }else {
            serviceLine = "Service Line";
            hotline = "555-0100";
        }
        // Returns exactly two entries, the service line label first and the number second. The
        // result is null when there is no international bean.
        List<String> answer = new ArrayList<>();
        answer.add(serviceLine);
        answer.add(hotline);
        return answer;
    }



    public static String getProductCodeNum(PrintPickupBean bean) {
        String code = bean.getProductCode();
        String result = "0";
        // A switch on a String needs a non-null product code. T1, T4, T6 and T8 map to their digit
        // and anything else to "0"; the match is case-sensitive, unlike productNameImg.
        switch (code) {
            case "T1":
                result = "1";
                break;
            case "T4":
                result = "4";
                break;
            case "T6":
                result = "6";
                break;
            case "T8":
                result = "8";
                break;
            default:
                result = "0";
                break;
        }
        return result;
    }



    /**
     * 判断是否是FBOX的类型
     * @param bean 取件详情
     * @return 是否是FBOX
     */
    public static boolean isFBOX(PrintPickupBean bean) {
        List<PrintWlRel> wlRel = bean.getWlRel();
        boolean isFBOX = false;
        // True when any non-null relation has type "1". Null entries are skipped, and an empty or
        // null list gives false.
        if (wlRel != null && !wlRel.isEmpty()) {
            for (PrintWlRel printWlRel : wlRel) {
                if(printWlRel!=null){
                    if("1".equals(printWlRel.getType())){
                        isFBOX = true;
                    }
                }
            }
        }
        return isFBOX;
    }

    public static String getPhoneLogo(PrintPickupBean bean) {
        // Only city-type templates get a logo. toCityType 0 to 3 pick an image and size through
        // SpTemplateUtil.img, with 1 and 2 sharing the same image; any other value gives "".
        if(!bean.isCityTypeTemplate()){
            return "";
        }
        String phoneLogo = "";
        if (bean.getToCityType() == 0) {
            phoneLogo = SpTemplateUtil.img("16", "40", 436, 0, PicUtil.getImg("sp", "MainlandToMainland"));
        } else if (1 == bean.getToCityType()) {
            phoneLogo = SpTemplateUtil.img("20", "40", 426, 0, PicUtil.getImg("sp", "MainlandToHk"));
        } else if (2 == bean.getToCityType()) {
            phoneLogo = SpTemplateUtil.img("20", "40", 426, 0, PicUtil.getImg("sp", "MainlandToHk"));
        } else if (3 == bean.getToCityType() ) {
            phoneLogo = SpTemplateUtil.img("16", "40", 426, 0,PicUtil.getImg("sp", "HkToHk"));
        }

        return phoneLogo;
    }

    public void setPhoneLogo(PrintPickupBean bean) {
        String phoneLogo = getPhoneLogo(bean);
        // When no logo applies, the key is left unset instead of written as empty.
        if(PrintStringUtil.isEmpty(phoneLogo)){
            return;
        }
        map.put("phoneLogo", phoneLogo);
    }


    /**
     * 特约月结卡
     * @return
     */
    public static boolean isSpecialMonthlyCard(PrintPickupBean bean) {
        //原订单号为空、以SGS开头或有返单号时，看是否打印原始订单号
        boolean isOldOrderId = PrintStringUtil.isEmpty(bean.getOldOrderId()) || bean.getOldOrderId().startsWith("SGS") || !PrintStringUtil.isEmpty(getSignedBackWaybillNo(bean));
        // Trace: with an empty old order id, one that starts with a fixed three-letter prefix, or
        // an existing return waybill number, the result needs both external-number printing
        // enabled and a non-empty external order number. Any other old order id gives true
        // directly.
        if (isOldOrderId) {
            return bean.isPrintOldOrderId() && !PrintStringUtil.isEmpty(bean.getExternalSysOrderNo());
        } else {
            return true;
        }
    }

    public static boolean isHeavyGoodsGoAllInToTheEnd(PrintPickupBean bean){
        if(bean == null || bean.getGisResult() == null){
            return false;
        }
        String destStationCode = bean.getGisResult().getDestinationStationCode();
        String sendAreaCode = bean.getGisResult().getSendAreaCode();
        // True when GIS gives either a destination station code or a send-area code. A null bean
        // or missing GIS result gives false.
        return !PrintStringUtil.isEmpty(destStationCode) || !PrintStringUtil.isEmpty(sendAreaCode);
    }


    public static boolean isHeavyGoods(PrintPickupBean bean) {
        boolean flag = false;
        // Needs the heavy-print-city flag and one of six product types, compared exactly. A null
        // bean gives false.
        if(bean != null && bean.isHeavyPrintCity()){
            String productType = bean.getProductType();
            if("SE0100".equals(productType)
              ||"SE010001".equals(productType)
              ||"SE0101".equals(productType)
              ||"C5".equals(productType)
              ||"SE0020".equals(productType)
              ||"C1".equals(productType)) {
               flag = true;
            }
        }
        return flag;
    }

    public static String getDeliveryContact(PrintPickupBean bean) {
        String deliveryContact = "";
        // Masked with hidePrintUserNameToStar when isGproject is true. An empty name gives "".
        if (!PrintStringUtil.isEmpty(bean.getDeliveryContact())) {
            deliveryContact = bean.getDeliveryContact();//寄方姓名
            if(isGproject(bean)){
                deliveryContact = PrintStringUtil.hidePrintUserNameToStar(deliveryContact,bean.isToTw());
            }
        }
        return deliveryContact;
    }


    /**
     *
     * @param bean
     * @return
     */
    public static String getDeliveryPhone( PrintPickupBean bean){
        // Landline first, mobile as the fallback, the reverse of setDeliveryPhone. Masked by
        // default: the clear number is kept only for a non-G-project order whose nine-character
        // printFlag has "1" at position 1.
        String deliveryPhone = "";
        String deliveryTel = bean.getDeliveryTel();
        if(PrintStringUtil.isEmpty(deliveryTel)) {
            deliveryTel = bean.getDeliveryMobile();
        }
        if (!PrintStringUtil.isEmpty(deliveryTel)) {
            deliveryPhone = deliveryTel;
            String[] printFlag = getPrintFlag(bean);
            if(isGproject(bean) || printFlag ==null || !"1".equals(printFlag[1])){//默认脱敏
                deliveryPhone = PrintStringUtil.hidePrintMobileToStar(deliveryTel,bean.isToTw());
            }
        }
        return deliveryPhone;
    }


    public static String getDeliveryCompany(PrintPickupBean bean,int defaultLength){
        String deliveryCompanyToPrint = "";
        String deliveryCompany = bean.getDeliveryCompany();//寄方公司打印内容
        // An empty sender company gives ""; otherwise the name is shortened by getCompanyShortName
        // with the caller's limit.
        if (!PrintStringUtil.isEmpty(deliveryCompany)) {
            deliveryCompanyToPrint = getCompanyShortName(deliveryCompany,defaultLength);
        }
        return deliveryCompanyToPrint;
    }


    /**
     * 判断单号是否是15位
     * @param bean 取件详情
     * @param isMom 是否是母单
     * @param mSubWaybillIndex 选择子单的角标
     * @return
     */
    public static boolean isPrint15DigitWaybill(PrintPickupBean bean, boolean isMom, int mSubWaybillIndex) {
        boolean isPrint15DigitWaybill = false;
        // Mother labels need the main number to be exactly 15 characters. Child labels need a
        // non-empty entry at mSubWaybillIndex of exactly 15 characters. A null list gives false,
        // and any exception, such as an index out of range, is caught and gives false.
        if (isMom) {
            if(PrintStringUtil.isEmpty(bean.getWaybillNo())||bean.getWaybillNo().length()!=15){
                return isPrint15DigitWaybill;
            }
        }else {
            try {
                if (bean.getSubWaybillNos() != null && !PrintStringUtil.isEmpty(bean.getSubWaybillNos().get(mSubWaybillIndex))) {
                    if(bean.getSubWaybillNos().get(mSubWaybillIndex).length()!=15){
                        return isPrint15DigitWaybill;
                    }
                }else {
                    return isPrint15DigitWaybill;
                }
            }catch (Exception e){
                e.printStackTrace();
                return isPrint15DigitWaybill;
            }
        }
        isPrint15DigitWaybill = true;
        return isPrint15DigitWaybill;
    }



    /**
     * 根据产品代码返回桌面面板是否打印时限
     * @param code
     * @return
     */
    public static boolean isDeskLimitTime(String code){
        // Desk panels print a time limit for these seven product codes, compared ignoring case.
        return "T1".equalsIgnoreCase(code)
                ||"T4".equalsIgnoreCase(code)
                ||"T5".equalsIgnoreCase(code)
                ||"T6".equalsIgnoreCase(code)
                ||"T8".equalsIgnoreCase(code)
                ||"T29".equalsIgnoreCase(code)
                ||"T77".equalsIgnoreCase(code);
    }


    /**
     * 根据产品代码返回sp面板是否打印时限
     * @param code
     * @return
     */
    public static boolean isSPLimitTime(String code){
        // Same list as isDeskLimitTime plus "D", also compared ignoring case.
        return "D".equalsIgnoreCase(code)
                ||"T1".equalsIgnoreCase(code)
                ||"T4".equalsIgnoreCase(code)
                ||"T5".equalsIgnoreCase(code)
                ||"T6".equalsIgnoreCase(code)
                ||"T8".equalsIgnoreCase(code)
                ||"T29".equalsIgnoreCase(code)
                ||"T77".equalsIgnoreCase(code);
    }


    public void setHKservice(PrintPickupBean bean){
    }

}
