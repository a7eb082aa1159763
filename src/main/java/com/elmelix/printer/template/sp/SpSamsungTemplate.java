/*
 * Builds the printer command text for a two-page customer mail-in repair confirmation form from a
 * fixed layout. assemblyCommand joins the inherited template lines with newlines, then substitutes
 * values from a map that setData fills. setData draws every element through SpTemplateUtil: page
 * one holds the IMEI check, accessory checkboxes and a 3x3 unlock-pattern grid, and page two holds
 * the appearance check, two phone images, and the customer's acknowledgements and signature lines.
 * The drawn commands reach the template only through the map key data.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpSamsungTemplate extends SpTemplate {

    public SpSamsungTemplate(PrintPickupBean bean, boolean isPackage, boolean useDefault, int version, List<String> templateCommand) {
        super(bean, isPackage, useDefault, version, templateCommand);
    }

    /**
     * 根据模板生成指令字符串
     */
    @Override
    protected String assemblyCommand() {
        // The empty last element makes the join end with a newline, so ["a","b"] becomes "a\nb\n".
        // This adds to the inherited list itself.
        templateCommand.add("");
        String template = PrintStringUtil.join(templateCommand, "\n");
        Map<String, Object> map = new HashMap<>();
        setData(map);
        // The only entry the map holds is data, so this pass can only insert the drawing commands
        // built by setData.
        template = PrintStringUtil.formatFromMap(map, template);
        return template;
    }

    /**
     * Every value here is fixed text, coordinates or a packaged image; no field of the bean is
     * read.
     */
    private void setData(Map<String, Object> map) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each page is opened by start and closed by end, and both pages pass the same arguments.
        stringBuilder.append(SpTemplateUtil.start("800", "576"));
        stringBuilder.append(SpTemplateUtil.center());
        // With center alignment on, the x of 0 is ignored in favour of centering, so the page
        // marker sits at the top middle.
        stringBuilder.append(SpTemplateUtil.text("24", "0", 0, 0, "1/2"));
        // Zoom and bold are raised only around the title and reset right after it; without the
        // reset every later line would print enlarged and bold.
        stringBuilder.append(SpTemplateUtil.zoom("2"));
        stringBuilder.append(SpTemplateUtil.setBold("1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 0, 30, "顾客寄修确认函"));
        stringBuilder.append(SpTemplateUtil.setBold("0"));
        stringBuilder.append(SpTemplateUtil.zoom("1"));
        stringBuilder.append(SpTemplateUtil.left());

        stringBuilder.append(SpTemplateUtil.text("24", "0", 20, 110, "1.串号(IMEI号)核对(填写后四位) _ _ _ _"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 20, 150, "(在拨号界面按  *#06#  获取串号)"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 20, 190, "* 能否验证手机串码(*#06#)"));
        // Each checkbox is a 20-unit square whose top edge matches its label's y, here 190 to 210,
        // with the label starting 10 units past the box's right edge (370 to 380).
        stringBuilder.append(SpTemplateUtil.box(350, 190, 370, 210, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 380, 190, "是"));
        stringBuilder.append(SpTemplateUtil.box(450, 190, 470, 210, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 480, 190, "否"));

        stringBuilder.append(SpTemplateUtil.text("24", "0", 20, 270, "2.凭证附件(如有请打勾):"));
        stringBuilder.append(SpTemplateUtil.box(20, 310, 40, 330, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 50, 310, "发票/购机协议"));
        stringBuilder.append(SpTemplateUtil.box(240, 310, 260, 330, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 270, 310, "耳机"));
        stringBuilder.append(SpTemplateUtil.box(340, 310, 360, 330, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 370, 310, "充电头"));
        stringBuilder.append(SpTemplateUtil.box(470, 310, 490, 330, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 500, 310, "数据线"));
        stringBuilder.append(SpTemplateUtil.box(20, 360, 40, 380, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 50, 360, "手写笔(仅限NOTE系列)"));

        stringBuilder.append(SpTemplateUtil.text("24", "0", 20, 440, "3.屏幕解锁图形(请连续画出解锁路径):"));
        stringBuilder.append(SpTemplateUtil.box(150, 480, 400, 730, "1"));
        // Dots fall at x 187, 267 and 347 and y 517, 597 and 677, all inside the 150..400 by
        // 480..730 box drawn above.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                stringBuilder.append(SpTemplateUtil.img("4", "12", 187 + col * 80, 517 + row * 80, PicUtil.getImg("sp", "BLACKSPOTS")));
            }
        }
        stringBuilder.append(SpTemplateUtil.end());

//        page 2
        stringBuilder.append(SpTemplateUtil.start("800", "576"));
        stringBuilder.append(SpTemplateUtil.center());
        stringBuilder.append(SpTemplateUtil.text("24", "0", 0, 0, "2/2"));
        stringBuilder.append(SpTemplateUtil.left());
        stringBuilder.append(SpTemplateUtil.text("24", "0", 20, 30, "4.手机外观确认:"));
        stringBuilder.append(SpTemplateUtil.box(20, 70, 40, 90, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 50, 70, "外观完好"));
        stringBuilder.append(SpTemplateUtil.box(20, 110, 40, 130, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 50, 110, "外观有问题("));
        stringBuilder.append(SpTemplateUtil.box(180, 110, 200, 130, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 210, 110, "碎屏"));
        stringBuilder.append(SpTemplateUtil.box(280, 110, 300, 130, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 310, 110, "后壳裂"));
        stringBuilder.append(SpTemplateUtil.box(410, 110, 430, 130, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 440, 110, "边框裂"));
        stringBuilder.append(SpTemplateUtil.box(20, 150, 40, 170, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 50, 150, "无SIM卡槽;详细问题部位，请在下图中画圈标注)"));
        // The two images share y 190 and sit side by side at x 20 and 320 as the outlines the
        // customer circles damage on.
        stringBuilder.append(SpTemplateUtil.img("20", "240", 20, 190, PicUtil.getImg("sp", "SAMSUNG_IMG2")));
        stringBuilder.append(SpTemplateUtil.img("24", "240", 320, 190, PicUtil.getImg("sp", "SAMSUNG_IMG1")));

        stringBuilder.append(SpTemplateUtil.center());
        // This divider separates the fields filled in by logistics staff from the customer's own
        // confirmations below it.
        stringBuilder.append(SpTemplateUtil.text("24", "0", 0, 510, "------------以上信息由物流人员填写------------"));
        stringBuilder.append(SpTemplateUtil.left());
        stringBuilder.append(SpTemplateUtil.box(30, 550, 50, 570, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 70, 550, "我已确认手机外观状态与本确认函描述一致"));
        stringBuilder.append(SpTemplateUtil.box(30, 590, 50, 610, "1"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 70, 590, "我已了解维修过程中可能无法保留手机数据"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 40, 640, "顾客签字:"));
        stringBuilder.append(SpTemplateUtil.text("24", "0", 40, 690, "日   期:        年    月    日"));
        stringBuilder.append(SpTemplateUtil.end());
        // The map is still empty at this point, so this pass has no entries to substitute before
        // the page text is stored under data.
        map.put("data", PrintStringUtil.formatFromMap(map, stringBuilder.toString()));
    }


}
