/*
 * Produces a short hexadecimal check code by joining the given label fields in a fixed order and
 * taking the CRC-32 of their UTF-8 bytes.
 */
package com.elmelix.printer.template.utils;

import java.nio.charset.Charset;
import java.util.zip.CRC32;

/**
 * K7系列工具类
 */
public class K7Util {

    /**
     * Fields are appended in parameter order with no separator; a null or empty field adds
     * nothing, so null and "" give the same code.
     */
    public static String genCheckCode(String mailNo, String currentCode, String destCode, String weight, String serviceType, String random) {
        StringBuilder str = new StringBuilder();
        if (mailNo != null && !mailNo.isEmpty()) {
            str.append(mailNo);
        }
        if (currentCode != null && !currentCode.isEmpty()) {
            str.append(currentCode);
        }
        if (destCode != null && !destCode.isEmpty()) {
            str.append(destCode);
        }
        if (weight != null && !weight.isEmpty()) {
            str.append(weight);
        }
        if (serviceType != null && !serviceType.isEmpty()) {
            str.append(serviceType);
        }
        if (random != null && !random.isEmpty()) {
            str.append(random);
        }
        return crc32(str.toString());
    }

    /**
     * Long.toHexString drops leading zeros, so results run from one to eight lowercase digits, for
     * example 0x0000ABCD becomes "abcd".
     */
    public static String crc32(String s) {
        if (s == null) return null;
        //建立 CRC32 计算逻辑
        CRC32 crc = new CRC32();
        //实际执行 CRC 计算
        crc.update(s.getBytes(Charset.forName("UTF-8")));
        //转为16进制字串
        return Long.toHexString(crc.getValue());
    }

}
