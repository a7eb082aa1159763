/*
 * Builds ZPL label commands as strings, one field per call, for callers to concatenate into a
 * label. The text, image and barcode builders return "" when PrintStringUtil.isEmpty reports their
 * content empty, so optional fields can be appended unconditionally.
 */
package com.elmelix.printer.template.utils;

/**
 * @description: 标签打印工具类
 */
public class DeskTemplateUtil {

    public static String text(String h, String w, int x, int y, String value) {
        if (PrintStringUtil.isEmpty(value)) {
            return "";
        } else {
            // For h="30", w="30", x=10, y=20 and value "ABC" this yields
            // ^FO10,20^A@N,30,30^FDABC^FS plus a newline; h and w are inserted as given.
            return "^FO" + x + "," + y + "^A@N," + h + "," + w + "^FD" + value + "^FS\n";
        }
    }

    public static String textFT(String h, String w, int x, int y, String value) {
        if (PrintStringUtil.isEmpty(value)) {
            return "";
        } else {
            // Unlike text, ^FT anchors the field at its typeset baseline origin rather than the
            // top-left corner.
            return "^FT" + x + "," + y + "^A@N," + h + "," + w + "^FD" + value + "^FS\n";
        }
    }

    public static String img(int x, int y, String logoFile) {
        if (PrintStringUtil.isEmpty(logoFile)) {
            return "";
        }
        // logoFile goes straight after the coordinates, so it must already be a complete ZPL
        // graphic command.
        return "^FO" + x + "," + y + logoFile + "^FS\n";
    }

    public static String line(int x, int y, int w, int h, int thickness) {
        return "^FO" + x + "," + y + ",0^GB" + w + "," + h + "," + thickness + "^FS\n";
    }

    public static String qrData(int x, int y, int h, String qrData) {
        if (PrintStringUtil.isEmpty(qrData)) {
            return "";
        }
        // ^BY2 sets module width 2; ^BCN draws a Code 128 barcode of height h with no
        // interpretation line or check digit.
        return "^FO" + x + "," + y + "^BY2^BCN," + h + ",N,N,N^FD" + qrData + "^FS\n";
    }

    public static String qrDataAuto(int x, int y, int h, String qrData) {
        if (PrintStringUtil.isEmpty(qrData)) {
            return "";
        }
        // Widens modules to 3 and appends A, selecting automatic Code 128 subset mode.
        return "^FO" + x + "," + y + "^BY3^BCN," + h + ",N,N,N,A^FD" + qrData + "^FS\n";
    }

    /**
     * 水印
     * 水印堆叠
     * Factory:(无用)
     * ^FQ 喷墨、热感印表机或条码验证器关键特性周围,在内容外层
     * x Height:旋转后，字的左上角到笔画水平部分顶部的距离
     * y Height:旋转后，字母或数字的左上角到下降线的距离
     * Background : 范围：N-在垂直图像通过空白区域的任何列中空白
     **/
    public static String watermark(String factoryValue, String xHeight, String yHeight, int x, int y, String fontType, String bColor, String background) {
        StringBuffer sb = new StringBuffer();
        sb.append("FQ").append(factoryValue).append("^FO").append(x).append(",").append(y).append("^A").append(fontType).append(",").append(xHeight).append(",").append(yHeight);
        if (!PrintStringUtil.isEmpty(bColor)) {
            sb.append(",").append(bColor);
        }
        // Unlike the other builders, the result ends without a newline.
        sb.append("^FY").append(background).append(" ^FS");

        return sb.toString();
    }

}
