/*
 * Builds the printer command text for one lottery ticket slip. The template's command lines are
 * joined into one string, and its placeholders are filled from a map. Each private setter writes
 * one key into that map from the pickup bean's lottery ticket. The last setter, setWayOfPlaying,
 * lays out the lower part of the slip: bet lines, a QR code, divider lines, a bitmap, a dot grid
 * made from the ticket code, and the clause text. Its vertical positions follow the number of bet
 * lines.
 */
package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.bean.QrInfoBean;
import com.elmelix.printer.template.utils.LotteryUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpLotteryTemplate extends SpTemplate {

    /**
     * First clause paragraph; setWayOfPlaying splits it into print lines together with msg2.
     */
    private String msg1 = "一、本彩票是兑奖凭证，不予挂失；中奖彩票以当期开奖之日起60个自然日为兑奖期，逾期不兑奖的视为弃奖；彩票因玷污、损坏等不能正确识别的不能兑奖；凡涂改、伪造彩票冒领奖金者必究。";

    private String msg2 = "二、自助兑奖方式：1、登录咸阳福彩公众号进入“顺手彩 — 个人中心 — 彩票兑奖”扫描本彩票上方的“扫码兑奖”二维码2、登录顺丰金融APP，点击“扫一扫”。";

    public SpLotteryTemplate(PrintPickupBean pickupBean, boolean beep, boolean auto, int copies,
            List<String> templateCommand) {
        super(pickupBean, beep, auto, copies, templateCommand);
    }

    @Override
    protected String assemblyCommand() {
        // Every setter below dereferences getLottery(), so this guard must run first; a slip
        // without lottery data prints nothing.
        if (mPickupBean.getLottery() == null) {
            return "";
        }

        List<String> list = templateCommand;
        // The empty trailing element makes the joined command end with a newline. It is added to
        // the templateCommand list object itself.
        list.add("");
        String command = PrintStringUtil.join(list, "\n");

        HashMap<String, Object> params = new HashMap<>();
        setPlayName(params, mPickupBean);
        setStationId(params, mPickupBean);
        setTicketCode(params, mPickupBean);
        setSellDateTime(params, mPickupBean);
        setValidTermCode(params, mPickupBean);
        setBetMoney(params, mPickupBean);
        setWayOfPlaying(params, mPickupBean);
        return PrintStringUtil.formatFromMap(params, command);
    }

    private void setPlayName(Map<String, Object> data, PrintPickupBean pickupBean) {

        String playName = pickupBean.getLottery().getTicket().getPlayCName();

        String betName = LotteryUtil.getTicketName(pickupBean.getLottery().getTicket().getBetType(),
                pickupBean.getLottery().getTicket().getPlayId());

        StringBuilder sb = new StringBuilder();
        // The betName suffix and its dash are added only when betName is non-empty, so a ticket
        // without one prints just the label and playName.
        sb.append(TemplateFactory.getContext().getString(R.string.play_name));
        sb.append(playName);
        if (!PrintStringUtil.isEmpty(betName)) {
            sb.append("-");
            sb.append(betName);
        }

        data.put("playName", sb.toString());
    }

    private void setStationId(Map<String, Object> data, PrintPickupBean pickupBean) {
        data.put("stationId",
                TemplateFactory.getContext().getString(R.string.ticket_no) + pickupBean.getLottery().getTicket()
                        .getStationId());
    }

    private void setTicketCode(Map<String, Object> data, PrintPickupBean pickupBean) {

        // The ticket code goes through addDivision first, then the additional and security codes
        // are appended, each after a "/".
        String value = PrintStringUtil.addDivision(pickupBean.getLottery().getTicket().getTicketCode(), "-", 4) + "/"
                + pickupBean.getLottery().getTicket().getAdditionalCode() + "/" + pickupBean.getLottery().getTicket()
                .getSecurityCode();

        data.put("ticketCode", value);
    }

    private void setSellDateTime(Map<String, Object> data, PrintPickupBean pickupBean) {

        String sellTermCode = pickupBean.getLottery().getTicket().getSellTermCode();

        int runCode = pickupBean.getLottery().getTicket().getRunCode();

        String sellDateTime = pickupBean.getLottery().getTicket().getSellDateTime();

        // Result is label + sellTermCode + "-" + runCode, two spaces, then the sale date-time; for
        // example term T and run 3 give "T-3  " plus the time.
        data.put("sellDateTime", TemplateFactory.getContext().getString(
                R.string.selling) + sellTermCode + "-" + runCode + "  " + sellDateTime);
    }

    private void setValidTermCode(Map<String, Object> data, PrintPickupBean pickupBean) {

        String validTermCode = pickupBean.getLottery().getTicket().getValidTermCode();

        String drawDate = pickupBean.getLottery().getTicket().getDrawDate();

        data.put("validTermCode",
                TemplateFactory.getContext().getString(R.string.sales) + validTermCode + " " + drawDate);
    }

    private void setBetMoney(Map<String, Object> data, PrintPickupBean pickupBean) {

        // The stored amount is divided by 100 before "元" is appended, so a stored 200 prints as
        // 2元.
        data.put("betMoney", TemplateFactory.getContext().getString(
                R.string.money) + pickupBean.getLottery().getTicket().getBetMoney() / 100 + "元");
    }

    private void setWayOfPlaying(Map<String, Object> data, PrintPickupBean pickupBean) {

        StringBuilder sb = new StringBuilder();

        List<String> betList = LotteryUtil.getLotteryTemplate(pickupBean.getLottery(), 20, 190);
        // The SETBOLD lines end in "\n" so each is its own command; the bets between them are
        // appended exactly as LotteryUtil returns them.
        if (betList != null && !betList.isEmpty()) {
            sb.append("SETBOLD 1\n");
            for (String bet : betList) {
                sb.append(bet);
            }
            sb.append("SETBOLD 0\n");
        }

        int betCount = betList == null ? 0 : betList.size();
        // At least five rows are reserved. With 190 + 5*30 + 20 = 360, the divider stays below the
        // QR caption drawn at y 320 even with few bets. For example, 3 bets give cur_y 360 and 8
        // bets give 450.
        if (betCount < 5) {
            betCount = 5;
        }

        QrInfoBean qrInfoBean = pickupBean.getLottery().getQrInfo();
        // Payload is qrCode|cityCode,orderCode|sfwellot, followed by the terminal MAC, or nothing
        // when the MAC is empty.
        String qr = qrInfoBean.getQrCode() + "|" + qrInfoBean.getCityCode() + ","
                + pickupBean.getLottery().getOrderCode() + "|" + "sfwellot,"
                + (PrintStringUtil.isEmpty(pickupBean.getLottery().getTerminalMac()) ? ""
                : pickupBean.getLottery().getTerminalMac());

        sb.append(SpTemplateUtil.qrData("2", "3", 420, 190, qr));

        sb.append(SpTemplateUtil.text("24", "0", 425, 320, "扫码兑奖"));

        // The 190 here matches the start y passed to getLotteryTemplate, and 30 is the height
        // allowed per bet row, so cur_y falls just under the last bet.
        int cur_y = 190 + betCount * 30 + 20;

        sb.append(SpTemplateUtil.line(0, cur_y, 572, cur_y, "1"));

        // The grid is five rows of 18 dots, so it spans 90 dots from cur_y + 10 and fits above the
        // second divider at cur_y + 110.
        sb.append(getLattice(pickupBean, 20, cur_y + 10));
        sb.append(SpTemplateUtil.img("12", "100", 440, cur_y + 5,
                "0000000000000000000000000000000000000000000000000000000000000000000000000000000000e0320000000000000000002fe03f500000000000000000fff07ff80000000000000000fff07ff8000000000000000037f03ff000000000000000c037f07ef008000000000001e07ff07ff01c000000000007e07ff07ef03f80000000001ff03ff87ff07f80000000003fb83ff8fff0cf0000000000ff583bf8fcf0fff8000000007ffc1bf035e0fbf00000000073fe180000e3fc40000000003ffe00000003ffe00000000039fe00000003fbc0000000001dfc00000000f180000000180ff0000000003b806000003c0fe0000000001f80f000007e0780000000000e03f80001e78200000000000007f80001e3c00000000000001ffc0001f1e00000000000001ffe0001f8e00000000000007fff00033dc00000000000003fff00070f80000007ffc0000fff80078780000007ffc0001ffe0001e78000000fffc0000ffc0000fe0000000fff800001f000003c0000001fff800003e00000180000001ff0000003400000000000001e7ff80001800000000000003efff80000000000000000003efff80000000000000000003dfff00000000000000000007dfff00000000000000000007de0000000000000000003fefbeffff80000001f00001ffefbdffffe0000003f8000fffcf7dfffff001e003f8001fffdf7dfffff801fe031c007fffdf7bfffffc007f031c00ffffbefbfffffe007c03b801ffffbef7ffffff00f0037801ffffbdf7ffffff00e0007003ffff7df7ffffff0000000007ffff7defffffff807703f807fffe7befffdfff807f07f807ffe0fbffff87ff80ff07f80fffc0ffdfff07ff80ec00c00fff81f7dfff07ff80ec00c00fff01f7ffff07ff80ff07f80fff01efbffe0fff80ff07f80fff03efbffe0fff800004000fff03ff7ffc1fff00c0000807ff83df7ffcffff00fb03f807fff7dfffffffff00ff03f807ffe7befffffffe00f6038003ffefbefffffffc01fe000c03ffcffdfffffff801fe007e01ffcf7dfffffff0001e01fe00ffdf7fffffffe0038001fc007f9efbffffff800300003a001fbefffffffe0003c0007f0001bfffffe0000007f000ff000001f7ffc0000006f80078000001ffffc0000006380060000003efff8000000800001fc00003ffff8000001c00003fe00003ffff8000001800003dc000001fff0000003c00000f8000001fff0000007f00000f0000003ffe0000006780000f0000003ffe000000038000060400007ffe000001e00000000e00007ffc000003f00000000e00007ffc000007780000001dc0000000000006380000001fc0000000000007180000003f90000000000007f80000003ff8000000000083f00000003bf60000000001c1e000000007ef8000000000e200000000078fc000000000f700000000031ed8000000e07e00000000001f98000007e03c00000000003b387800f7a01800000000003c30fce7f7e00000000000000f70ede3fbe00000000000000770f9f333b8000000000000007cf9f3f1f8000000000000003fc9f3f9f0000000000000000dc3f3b9800000000000000000c3fb98000000000000000000031900000000000000000000000000000000000000000000000000000000000000000000000000000000000"));

        // Closes the 100-dot band that holds the grid and the bitmap.
        sb.append(SpTemplateUtil.line(0, cur_y + 10 + 100, 572, cur_y + 10 + 100, "1"));

        List<String> clause = new ArrayList<>();
        // Both clauses go into one list so dynamicLoading lays them out as a single block.
        clause.addAll(PrintStringUtil.stringToListNoEmpty(msg1, 5, 33));
        clause.addAll(PrintStringUtil.stringToListNoEmpty(msg2, 5, 33));

        // Clause text starts 15 dots below the second divider.
        sb.append(TemplateData.dynamicLoading(clause, cur_y + 10 + 100 + 15, 25, 20, 55, 750));

        // Everything built here, not only the grid, fills the "lattice" placeholder.
        data.put("lattice", sb.toString());
    }

    /**
     * Returns one bitmap command per set cell of a five-row grid, with columns 18 dots apart
     * starting at (curX, curY). It returns an empty string when the ticket code is empty or yields
     * no characters.
     */
    private String getLattice(PrintPickupBean pickupBean, int curX, int curY) {

        if (PrintStringUtil.isEmpty(pickupBean.getLottery().getTicket().getTicketCode())) {
            return "";
        }
        // Dashes are removed so each remaining character becomes one grid column.
        String code = pickupBean.getLottery().getTicket().getTicketCode().replace("-", "");
        String[] codes = PrintStringUtil.stringToStringArray(code);

        if (codes == null || codes.length <= 0) {
            return "";
        }

        // One column per hex digit (bits reversed, plus a set bottom cell), read right to left, then a full column
        List<int[]> ticketCodeFlags = new ArrayList<>();
        // The loop runs from the last character down to -1, so there is one column per character
        // plus a final column with all five cells set. Column order is the reverse of the code.
        for (int i = codes.length - 1; i >= -1; i--) {
            int[] codeFlags = new int[5];
            if (i == -1) {
                codeFlags[0] = 1;
                codeFlags[1] = 1;
                codeFlags[2] = 1;
                codeFlags[3] = 1;
                codeFlags[4] = 1;
            } else {
                String binaryText = codes[i];
                // When HToB returns four characters such as "0011", flags 0 to 3 are read last to
                // first, giving 1, 1, 0, 0, and flag 4 is set. Any other length leaves the column
                // with no cells, but it still takes its place. parseInt throws on a character
                // other than a digit.
                String str = PrintStringUtil.HToB(binaryText);
                String[] strArray = PrintStringUtil.stringToStringArray(str);
                if (strArray != null && strArray.length == 4) {
                    codeFlags[0] = Integer.parseInt(strArray[3]);
                    codeFlags[1] = Integer.parseInt(strArray[2]);
                    codeFlags[2] = Integer.parseInt(strArray[1]);
                    codeFlags[3] = Integer.parseInt(strArray[0]);

                    codeFlags[4] = 1;
                }
            }

            ticketCodeFlags.add(codeFlags);
        }

        StringBuffer variableBar = new StringBuffer();
        for (int i = 0; i < ticketCodeFlags.size(); i++) {
            int[] flags = ticketCodeFlags.get(i);
            for (int j = 0; j < flags.length; j++) {
                if (flags[j] == 1) {
                    // Column i and row j print at (i*18 + curX, j*18 + curY); for example column
                    // 2, row 3 with curX 20 and curY 370 lands at (56, 424).
                    variableBar.append("EG 4 12 " + (i * 18 + curX) + " " + (j * 18 + curY)
                            + " fff00000fff00000fff00000fff00000fff00000fff00000fff00000fff00000fff00000fff00000fff00000fff00000");
                    variableBar.append("\n");
                }
            }
        }
        return variableBar.toString();
    }
}
