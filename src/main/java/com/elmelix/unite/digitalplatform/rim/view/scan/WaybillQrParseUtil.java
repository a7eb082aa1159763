/*
 * Pulls a waybill number out of two shapes of QR text and returns an empty string for anything
 * else, so callers can keep the raw scan. isQRWaybill picks the shape, getQRWaybillNo cuts out the
 * embedded JSON, and getJsonToWaybillNo reads its "k5" field. Parse and decode failures are logged
 * and also yield an empty string.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WaybillQrParseUtil {

    /**
     * 获取二维码上的运单号
     */
    public static String getQRWaybillNo(String qrCode) {
        String waybillNo = "";
        if (PrintStringUtil.isEmpty(qrCode)) {
            return waybillNo;
        }
        // Example of type 1: M={"k1":"a","k5":"123"} splits on "=" into "M" and the JSON, giving
        // "123". Only the text between the first and second "=" is parsed, so JSON containing "="
        // is cut short.
        int qrWaybillType = isQRWaybill(qrCode);
        if (qrWaybillType == -1) {
            return waybillNo;
        }
        if (qrWaybillType == 1) {
            String[] data = qrCode.split("=");
            if (data.length >= 2) {
                waybillNo = getJsonToWaybillNo(data[1]);
            }
        } else if (qrWaybillType == 2) {
            // Example of type 2: x?p1=%7B%22k5%22%3A%22123%22%7D URL-decodes to {"k5":"123"},
            // giving "123". Malformed percent escapes throw IllegalArgumentException, which is
            // logged and leaves the result empty.
            String[] data = qrCode.split("p1=");
            if (data.length >= 2) {
                String jsonStr = data[1];
                if (!PrintStringUtil.isEmpty(jsonStr)) {
                    try {
                        waybillNo = getJsonToWaybillNo(URLDecoder.decode(jsonStr, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        PrinterTempalteLogUtils.e(e);
                    } catch (IllegalArgumentException e) {
                        PrinterTempalteLogUtils.e(e);
                    }
                }
            }
        }
        return waybillNo;
    }

    /**
     * 判断二维码是否标准的二维码
     *
     * @return 1：型类1  2：型类2   -1：不识别的二维码类型
     */
    private static int isQRWaybill(String qrKey) {
        if (PrintStringUtil.isEmpty(qrKey)) {
            return -1;
        }
        // The first test wins, so text matching both patterns is treated as type 1.
        if (qrKey.contains("M={") && qrKey.contains("k1") && qrKey.contains("k5")) {
            return 1;
        } else if (qrKey.contains("?p1=")) {
            return 2;
        }
        return -1;
    }

    /**
     * 解析Json串 获取运单号
     */
    private static String getJsonToWaybillNo(String jsonString) {
        String waybillNo = "";
        if (PrintStringUtil.isEmpty(jsonString)) {
            return waybillNo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing "k5" key throws JSONException and leaves the result empty. A number value
            // becomes its decimal text through toString.
            waybillNo = jsonObject.get("k5").toString();
        } catch (JSONException e) {
            PrinterTempalteLogUtils.e(e);
        }
        return waybillNo;
    }

}
