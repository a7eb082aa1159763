/*
 * Builds a standalone carton-code label from one static method. It prints a centered Code128
 * barcode of carCode with the code below it, an enlarged bold slogan, and a stored image. It then
 * restores left alignment and closes the page.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

/**
 * Desc: 纸箱编码
 */
public class SpCartonCodingTemplate {

    public static String getPrintData(String carCode) {
        StringBuilder builder = new StringBuilder();
        builder.append(SpTemplateUtil.start("800", "576"));
        builder.append(SpTemplateUtil.center());
        builder.append(SpTemplateUtil.barcode("B", "128", "2", "2", "105", 0, 60, carCode));
        builder.append(SpTemplateUtil.text("24","0",0,180,carCode));
        builder.append(SpTemplateUtil.setBold("1"));
        builder.append(SpTemplateUtil.zoom("2"));
        builder.append(SpTemplateUtil.text("24", "0", 0, 220, "绿色环保 从纸箱回收开始"));
        // Zoom and bold return to normal before the image so it is not affected.
        builder.append(SpTemplateUtil.zoom("1"));
        builder.append(SpTemplateUtil.setBold("0"));
        builder.append(SpTemplateUtil.img("36", "267", 0, 300, PicUtil.getImg("sp", "CARCOD")));
        builder.append(SpTemplateUtil.left());
        builder.append(SpTemplateUtil.end());
        return  builder.toString();
    }
}
