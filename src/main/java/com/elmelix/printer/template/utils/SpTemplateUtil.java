package com.elmelix.printer.template.utils;

/**
 * 封装的sp打印模板规则
 * <p>
 */

public class SpTemplateUtil {
    /*
     * 开始指令
     * ！ 0 200 200 height 1
     * PAGE-WIDTH width
     * */
    public static String start(String height, String width) {
        // Header of every label. Height and width are spliced in unchecked, and each builder ends
        // with "\n" so the pieces can simply be concatenated.
        return "! 0 200 200 "
                + height
                + " 1\n"
                + "PAGE-WIDTH "
                + width + "\n";
    }

    /*
    结束指令
    GAP-SENSE\nFORM\nPRINT
     */
    public static String end() {
        // Closes the label, so it must be the last piece appended. Commands after PRINT are
        // outside this block.
        return "GAP-SENSE\nFORM\nPRINT\n";
    }

    /*
     *
     *    TEXT font rotation x y content
     * */
    public static String text(String font, String rotation, int x, int y, String content) {
        // Empty content returns "" so the whole TEXT command drops out of the concatenation
        // instead of printing an empty field.
        if (PrintStringUtil.isEmpty(content)) {
            return "";
        } else {
            return "TEXT " +
                    font + " " +
                    rotation + " " +
                    x + " " +
                    y + " " +
                    content + "\n";
        }
    }


    /* x1 y1 x2 y2 thickness  */
    public static String line(int x1, int y1, int x2, int y2, String thickness) {
        // Arguments are joined with single spaces in this exact order, and none are checked.
        return "LINE " +
                x1 + " " +
                y1 + " " +
                x2 + " " +
                y2 + " " +
                thickness + "\n";
    }

    /**
     * 反白打印
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param thickness
     * @return
     */
    public static String inverseLine(int x1, int y1, int x2, int y2, String thickness) {
        return "INVERSE-LINE " +
                x1 + " " +
                y1 + " " +
                x2 + " " +
                y2 + " " +
                thickness + "\n";
    }

    /**
     * horizontal_start
     * <p>
     * vertical_start
     * <p>
     * horizontal_end
     * <p>
     * vertical_end
     * <p>
     * thickness
     * <p>
     * <p>
     *
     * @param x1        水平起始坐标
     * @param y1        垂直起始坐标
     * @param x2        水平结束坐标 （x轴的长度 x1 + x2）
     * @param y2        垂直结束坐标
     * @param thickness 线条粗细（影响每一行的大小）
     * @return
     */
    public static String box(int x1, int y1, int x2, int y2, String thickness) {
        return "BOX " +
                x1 + " " +
                y1 + " " +
                x2 + " " +
                y2 + " " +
                thickness + "\n";
    }

    public static String qrData(String unit, String mode, int x, int y, String content) {
        if (PrintStringUtil.isEmpty(content)) {
            return "";
        } else {
            // The QR header, the "MA," data line and ENDQR are three separate lines. The content
            // goes between them, and an empty content omits the whole block.
            return "B QR "
                    + x
                    + " "
                    + y
                    + " M " + unit
                    + " U " + mode
                    + "\nMA,"
                    + content + "\n"
                    + "ENDQR\n";
        }
    }

    public static String barcode(String type, String width, String ratio, String height, String alignment, int x, int y, String content) {
        if (PrintStringUtil.isEmpty(content)) {
            return "";
        }
        // No command word is prepended here, so the caller passes it as type.
        return type + " " +
                width + " " +
                ratio + " " +
                height + " " +
                alignment + " " +
                x + " " +
                y + " " +
                content + "\n";

    }

    public static String img(String width, String height, int x, int y, String imgHex) {
        // Empty image data omits the EG command entirely.
        if (PrintStringUtil.isEmpty(imgHex)) {
            return "";
        }
        return "EG "
                + width + " "
                + height + " "
                + x + " "
                + y + " "
                + imgHex + "\n";
    }


    /*
    水平偏移
     */
    public static String left() {
        return "LEFT\n";
    }

    public static String right() {
        return "RIGHT\n";
    }

    public static String center() {
        return "CENTER\n";
    }

    /*
    设置字体背景颜色
     */
    public static String background(String colorValue) {
        return "BACKGROUND " + colorValue + "\n";
    }

    /**
     * BKT horizontal_scale vertical_scale horizontal_size gap data
     * <p>
     *
     * @param hs
     * @param vs
     * @param horizontalSize
     * @param gap
     * @param data
     * @return
     */
    public static String bkt(String hs, String vs, int horizontalSize, int gap, String data) {
        return "BKT " + hs + " " + vs + " " + horizontalSize + " " + gap + " " + data + "\n";
    }


    /**
     * 设置字体的大小
     *
     * @param value 放大倍数
     * @return
     */
    public static String zoom(String value) {
        // The same value is written for both axes, so magnification is always uniform.
        return "SETMAG " + value + " " + value + "\n";
    }

    public static String setBold(String value) {
        return "SETBOLD " + value + "\n";
    }

}
