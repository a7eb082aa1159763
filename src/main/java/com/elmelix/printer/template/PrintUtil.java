/*
 * Turns lists of value-added service requests into lookup maps, and pulls a waybill number out of
 * scanned QR text. The two map builders work on their own: one maps fee codes to printable price
 * strings, the other keys whole request objects by service type. For QR text, getQRWaybillNo first
 * asks isQRWaybill which of three layouts the text matches, then applies the matching extraction.
 * The first two layouts end in a JSON object, and getJsonToWaybillNo returns its "k5" value.
 * Nothing is kept between calls, and failures give an empty string instead of an exception.
 */
package com.elmelix.printer.template;

import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintUtil {


    /**
     * Returns an empty map for a null or empty list, and also when mIsSignedBack is true.
     * Otherwise each entry adds its fee code and a price: the formatted fee, or "" when the fee is
     * null or zero. Code "4" is the exception and takes its price from getAttribute1. Code "12"
     * fees are summed instead of stored one by one: fees 3.0 and 2.5 give one "12" entry formatted
     * from 5.5, and a zero total leaves "12" out. For any other repeated code the last entry wins.
     */
    public static Map<String, String> addServiceDetail2Map(List<PrintAddServiceVoReq> addServiceVo, boolean mIsSignedBack) {
        Map<String, String> map = new HashMap<String, String>();
        if (addServiceVo == null || addServiceVo.isEmpty() || mIsSignedBack) {
            return map;
        } else {
            double douPrice = 0.0;
            for (PrintAddServiceVoReq sgsServiceInfoPackageVo : addServiceVo) {
                String serviceTypeCode = sgsServiceInfoPackageVo.getFeeCode();
                double serviceFee = sgsServiceInfoPackageVo.getServiceFee() == null ? 0d : sgsServiceInfoPackageVo.getServiceFee().doubleValue();
                String price = serviceFee != 0d ? PrintStringUtil.getDoubleToStr(serviceFee) : "";
                if ("4".equals(serviceTypeCode)) {
                    price = sgsServiceInfoPackageVo.getAttribute1();
                }
                if ("12".equals(serviceTypeCode)) {
                    douPrice += serviceFee;
                } else {
                    map.put(serviceTypeCode, price);
                }
            }
            if (douPrice != 0d) {
                map.put("12", PrintStringUtil.getDoubleToStr(douPrice));
            }
        }
        return map;
    }


    /**
     * 订单服务key是serviceType
     */
    public static Map<String, PrintAddServiceVoReq> OrderServices2Map(List<PrintAddServiceVoReq> addServiceVo) {
        // Keys are getServiceType values, so when two requests share a type the later one replaces
        // the earlier.
        Map<String, PrintAddServiceVoReq> map = new HashMap<String, PrintAddServiceVoReq>();
        if (addServiceVo == null || addServiceVo.isEmpty()) {
            return map;
        }
        for (PrintAddServiceVoReq printOrderServiceRequest : addServiceVo) {
            map.put(printOrderServiceRequest.getServiceType(), printOrderServiceRequest);
        }
        return map;
    }


    /**
     * 扫描二维码 获取原运单号
     */
    public static String getQRWaybillNo(String QRCode) {
        // Rule 1 parses the text after "M=". Rule 2 URL-decodes the text after "p1=" as UTF-8 and
        // parses that. Rule 3 takes the fifth comma-separated field. Empty or unrecognized input
        // returns "".
        PrinterTempalteLogUtils.w("扫描到的二维码内容为：" + QRCode);
        if (PrintStringUtil.isEmpty(QRCode))
            return "";
        String waybillCode = "";
        int type = isQRWaybill(QRCode);
        PrinterTempalteLogUtils.w("扫描到的二维码格式分类为：" + type);
        if (type == -1) {
            return "";
        }
        //----------------------------------规则一，中文JSON-----------------------------------------------------
        if (type == 1) {
            //规则一，中文JSON
            /**
             * "citycode=K02138&M={"k1":"873934FPHQ6N","k2":10267,"k3":"1528420308281","k4":"D","k5":"661530204181"}
             * "
             */
            String[] values = QRCode.split("M=");
            if (values != null && values.length >= 2) {
                waybillCode = getJsonToWaybillNo(values[1]);
            }
        } else if (type == 2) {
            //-----------------------------------规则二,缩减版-------------------------------------------------------
            //"\n@\r0\nD\n?p1=%7B%22k1%22%3A%22520539KT30LY%22%2C%22k2%22%3A%229143%22%2C%22k3%22%3A%221528115404390%22%2C%22k4%22%3A%22D%22%2C%22k5%22%3A%22584513869906%22%7D\n0\n1100\r"
            String[] values = QRCode.split("p1=");
            // Malformed percent escapes raise IllegalArgumentException, which is logged, so the
            // result stays empty.
            if (values != null && values.length >= 2 && !PrintStringUtil.isEmpty(values[1])) {
                try {
                    waybillCode = getJsonToWaybillNo(URLDecoder.decode(values[1], "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    PrinterTempalteLogUtils.e(e);
                } catch (IllegalArgumentException e) {
                    PrinterTempalteLogUtils.e(e);
                }
            }
        } else if (type == 3) {
            //-----------------------------------规则三-------------------------------------------------------
            //191CCCC59044251764j2025xyfcjzhtjg12131bj,M={582849234580A,675BX4Mmpq00,1,b55,1524037857000,57aeb3492deb,1}\n
            String[] codes = QRCode.split(",");
            // isQRWaybill returns 3 only when the split gives more than seven pieces, so index 4
            // exists here.
            if (codes != null && codes.length > 5) {
                waybillCode = codes[4];
            }
        }
        PrinterTempalteLogUtils.w("获取到的运单号为：" + waybillCode);
        return waybillCode;
    }

    /**
     * A parse failure or a missing "k5" key is logged and gives ""; a numeric "k5" comes back
     * through toString.
     */
    private static String getJsonToWaybillNo(String json) {
        if (PrintStringUtil.isEmpty(json))
            return "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.get("k5").toString();
        } catch (JSONException e) {
            PrinterTempalteLogUtils.e(e);
        }
        return "";
    }

    /**
     * "citycode=K02138&M={"k1":"873934FPHQ6N","k2":10267,"k3":"1528420308281","k4":"D","k5":"661530204181"}
     * "
     */
    public static int isQRWaybill(String QRCode) {
        // The checks run in this order because rule 1 and rule 3 both contain "M={". Text that
        // also holds "k1" and "k5" is classed as rule 1 before any comma count. Rule 3 also needs
        // at least eight comma-separated pieces, and anything else gives -1.
        if (PrintStringUtil.isEmpty(QRCode))
            return -1;
        int flag = -1;
        //----------------------------------规则一，中文JSON-----------------------------------------------------
        //规则一，中文JSON
        /**
         * "citycode=K02138&M={"k1":"873934FPHQ6N","k2":10267,"k3":"1528420308281","k4":"D","k5":"661530204181"}
         * "
         */
        if (QRCode.contains("M={") && QRCode.contains("k1") && QRCode.contains("k5")) {
            return 1;
        }
        //-----------------------------------规则二,缩减版-------------------------------------------------------
        //"\n@\r0\nD\n?p1=%7B%22k1%22%3A%22520539KT30LY%22%2C%22k2%22%3A%229143%22%2C%22k3%22%3A%221528115404390%22%2C%22k4%22%3A%22D%22%2C%22k5%22%3A%22584513869906%22%7D\n0\n1100\r"
        if (QRCode.contains("?p1=")) {
            return 2;
        }
        //-----------------------------------规则三-------------------------------------------------------
        //191CCCC59044251764j2025xyfcjzhtjg12131bj,M={582849234580A,675BX4Mmpq00,1,b55,1524037857000,57aeb3492deb,1}\n
        if (QRCode.contains("M={")) {
            String[] codes = QRCode.split(",");
            if (codes != null && codes.length > 7) {
                return 3;
            }
        }
        return flag;
    }

}
