/*
 * Extracts a waybill number from scanned QR content.
 */
package com.elmelix.unite.business.utils;

import android.net.Uri;

/**
 * 从扫描到的二维码内容中取运单号
 */
public class QRParseUtil {

    /** The waybill number a QR link carries as its "waybillNo" parameter; "" when it has none. */
    public static String parseWaybillNo(String qrContent) {
        // Content without "?" returns "" without parsing. For example, "abc?waybillNo=123&t=1"
        // gives "123", and "abc?t=1" gives "".
        if (qrContent == null || !qrContent.contains("?")) {
            return "";
        }
        String waybillNo = Uri.parse(qrContent).getQueryParameter("waybillNo");
        return waybillNo == null ? "" : waybillNo;
    }
}
