/*
 * Turns a lottery ticket bean into a list of positioned text commands for a printer template, one
 * list entry per printed row, each built with SpTemplateUtil.text. getLotteryTemplate picks a game
 * builder (SSQ, D3 or QLC) by play id, and that builder picks a layout by bet type. Each layout
 * splits the bet code string with getSSQCode or getD3Code into parts keyed by the int constants,
 * wraps each part into rows with lineFeed or lineFeed3D, and stacks rows 30 units apart from
 * startY downward. getTicketName separately maps play id and bet type to a display label. All
 * methods are static and share no state beyond the constant map keys.
 */
package com.elmelix.printer.template.utils;

import com.elmelix.printer.template.Constants;
import com.elmelix.printer.template.bean.BetCodeBean;
import com.elmelix.printer.template.bean.LotteryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryUtil {

    /**
     * Keys of the map built by getSSQCode: RED1 holds the front part before '*', RED2 the part
     * after '*' (or the whole front part when there is no '*'), and BLUE the part after '~'.
     */
    private static final int RED1 = 1;
    private static final int RED2 = 2;
    private static final int BLUE = 3;
    /**
     * Keys of the map built by getD3Code for the first, second and third '^'-separated parts; they
     * never appear in the same map as RED1, RED2 or BLUE.
     */
    private static final int HUNDRED = 4;
    private static final int TEN = 5;
    private static final int BITS = 6;

    /**
     * Returns an empty list when the bean or its ticket is null, the bet code list is null or
     * empty, or the play id matches none of the three games. startX and startY place the first
     * row, and later rows are laid out 30 units lower.
     */
    public static List<String> getLotteryTemplate(LotteryBean lotteryBean, int startX, int startY) {
        List<String> stringList = new ArrayList<>();

        if (lotteryBean != null && lotteryBean.getTicket() != null) {
            int playCode = lotteryBean.getTicket().getPlayId();
            int betType = lotteryBean.getTicket().getBetType();
            List<BetCodeBean> betCodes = lotteryBean.getTicket().getBetCode();

            if (betCodes != null && !betCodes.isEmpty()) {
                if (playCode == Constants.PLAYID.SSQ) {
                    stringList = getSsqTemplate(betType, betCodes, startX, startY);
                } else if (playCode == Constants.PLAYID.D3) {
                    // D3 layouts receive the whole bean rather than the code list because they
                    // also print the bean's bet count.
                    stringList = get3DTemplate(betType, lotteryBean, startX, startY);
                } else if (playCode == Constants.PLAYID.QLC) {
                    stringList = getQlcTemplate(betType, betCodes, startX, startY);
                }
            }
        }

        return stringList;
    }

    private static List<String> getSsqTemplate(int betType, List<BetCodeBean> betCodes, int startX, int startY) {
        List<String> stringList = new ArrayList<>();

        // An unmatched bet type falls to default and yields an empty list.
        switch (betType) {
            case Constants.SSQTYPE.DS:
                // Each bet code gets a letter by its index, so this layout needs at most five
                // codes; row i is drawn at startY + 30*i. Example: code "01,02,03,04,05,06~07"
                // with multiple 2 at index 0 becomes "A.01 02 03 04 05 06 - 07 (2)".
                String[] danMap = new String[]{"A.", "B.", "C.", "D.", "E."};
                for (int i = 0; i < betCodes.size(); i++) {
                    Map<Integer, String> codeMap = getSSQCode(betCodes.get(i).getCode());
                    if (codeMap != null) {
                        // Both RED2 and BLUE are dereferenced here, so every code in this layout
                        // must have a front part and a '~' back part.
                        String codeStr = danMap[i] + codeMap.get(RED2).replace(",", " ") + " - " + codeMap.get(BLUE).replace(",", " ") + " (" + betCodes.get(i).getMulti() + ")";
                        stringList.add(SpTemplateUtil.text("24", "0", startX, startY + (i * 30), codeStr));
                    }
                }
                break;
            case Constants.SSQTYPE.FS:
                stringList.addAll(getSSQFs(betCodes, startX, startY));
                break;
            case Constants.SSQTYPE.DT:
                stringList.addAll(getSSQDt(betCodes, startX, startY));
                break;
            default:
                break;
        }

        return stringList;
    }

    /**
     * Lays out one multiple-selection bet from the first code only: red rows, then blue rows, then
     * a multiple row. Labels come from the code type: "10" switches the blue label to "蓝单:", "20"
     * switches the red label to "红单:", "30" keeps both defaults, and any other type prints both
     * labels empty.
     */
    private static List<String> getSSQFs(List<BetCodeBean> betCodes, int startX, int startY) {
        List<String> stringList = new ArrayList<>();

        BetCodeBean betCode = betCodes.get(0);
        String danName = "蓝复:";
        String tuoName = "红复:";
        if ("10".equals(betCode.getCodeType())) {
            danName = "蓝单:";
        } else if ("20".equals(betCode.getCodeType())) {
            tuoName = "红单:";
        } else if (!"30".equals(betCode.getCodeType())) {
            danName = "";
            tuoName = "";
        }

        Map<Integer, String> codeMap = getSSQCode(betCode.getCode()); // 分拆号码

        // 红球
        List<String> codeList = lineFeed(codeMap.get(RED2), 9); // 红球换行
        for (int i = 0; i < codeList.size(); i++) {
            // The label is drawn only beside the first row, and its command is prepended to that
            // row's command so one entry carries both; numbers start at startX + 70 so they clear
            // the label.
            String tuoStr = i == 0 ? SpTemplateUtil.text("24", "0", startX, startY, tuoName) : "";
            stringList.add(tuoStr + SpTemplateUtil.text("24", "0", startX + 70, startY, codeList.get(i)));
            // startY is advanced per row so that the blue section and the multiple row begin
            // directly below the last red row.
            startY += 30;
        }

        // 蓝球
        List<String> blueCodeList = lineFeed(codeMap.get(BLUE), 9); // 蓝球换行
        for (int i = 0; i < blueCodeList.size(); i++) {
            String danStr = i == 0 ? SpTemplateUtil.text("24", "0", startX, startY, danName) : "";
            stringList.add(danStr + SpTemplateUtil.text("24", "0", startX + 70, startY, blueCodeList.get(i)));
            startY += 30;
        }

        // The multiple row lands at whatever startY the sections above left, so its position
        // depends on how many rows they produced.
        stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "倍数:") + SpTemplateUtil.text("24", "0", startX + 70, startY, "" + betCode.getMulti()));

        return stringList;
    }

    /**
     * Lays out a fixed-and-dragged bet from the first code: "红胆:" rows from RED1, "红拖:" rows from
     * RED2, blue rows, then the multiple. Only the blue label depends on the code type: "40" gives
     * "蓝单:", "50" gives "蓝复:", anything else an empty label.
     */
    private static List<String> getSSQDt(List<BetCodeBean> betCodes, int startX, int startY) {
        List<String> stringList = new ArrayList<>();

        BetCodeBean betCode = betCodes.get(0);
        String danName = "";
        if ("40".equals(betCode.getCodeType())) {
            danName = "蓝单:";
        } else if ("50".equals(betCode.getCodeType())) {
            danName = "蓝复:";
        }

        // Example: "01,02*03,04,05~06" gives RED1 "01,02", RED2 "03,04,05" and BLUE "06".
        Map<Integer, String> codeMap = getSSQCode(betCode.getCode()); // 分拆号码

        // 胆码
        List<String> codeList = lineFeed(codeMap.get(RED1), 9); // 胆码换行
        for (int i = 0; i < codeList.size(); i++) {
            String tuoStr = i == 0 ? SpTemplateUtil.text("24", "0", startX, startY, "红胆:") : "";
            stringList.add(tuoStr + SpTemplateUtil.text("24", "0", startX + 70, startY, codeList.get(i)));
            startY += 30;
        }

        // 拖码
        List<String> tuoCodeList = lineFeed(codeMap.get(RED2), 9); // 拖码换行
        for (int i = 0; i < tuoCodeList.size(); i++) {
            String tuoStr = i == 0 ? SpTemplateUtil.text("24", "0", startX, startY, "红拖:") : "";
            stringList.add(tuoStr + SpTemplateUtil.text("24", "0", startX + 70, startY, tuoCodeList.get(i)));
            startY += 30;
        }

        // 蓝球
        List<String> blueCodeList = lineFeed(codeMap.get(BLUE), 9); // 蓝球换行
        for (int i = 0; i < blueCodeList.size(); i++) {
            String danStr = i == 0 ? SpTemplateUtil.text("24", "0", startX, startY, danName) : "";
            stringList.add(danStr + SpTemplateUtil.text("24", "0", startX + 70, startY, blueCodeList.get(i)));
            startY += 30;
        }

        stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "倍数:") + SpTemplateUtil.text("24", "0", startX + 70, startY, "" + betCode.getMulti()));

        return stringList;
    }

    /**
     * D3 layouts exist only for bet types 1, 2 and 3; every other bet type returns an empty list.
     */
    private static List<String> get3DTemplate(int betType, LotteryBean lotteryBean, int startX, int startY) {
        lotteryBean.getTicket().getBetCode();
        List<String> stringList = new ArrayList<>();

        switch (betType) {
            case 1: //单式
                stringList.addAll(get3DDS(lotteryBean, startX, startY));
                break;
            case 2:// 复式
                stringList.addAll(get3DFs(lotteryBean, startX, startY));
                break;
            case 3:// 胆拖
                stringList.addAll(get3DDT(lotteryBean, startX, startY));
                break;
            default:
                break;
        }

        return stringList;
    }

    /**
     * Prints one row per bet code at startY + 30*i, prefixed by a label chosen from code types
     * "00", "01" and "02" (empty otherwise). The multiple is drawn at a fixed x of 330 rather than
     * relative to startX.
     */
    private static List<String> get3DDS(LotteryBean lotteryBean, int startX, int startY) {
        List<BetCodeBean> betCodes = lotteryBean.getTicket().getBetCode();
        List<String> stringList = new ArrayList<>();

        for (int i = 0; i < betCodes.size(); i++) {
            BetCodeBean betCodeBean = betCodes.get(i);
            String codeType = "";
            if ("00".equals(betCodeBean.getCodeType())) {
                codeType = "单选: ";
            } else if ("01".equals(betCodeBean.getCodeType())) {
                codeType = "组三: ";
            } else if ("02".equals(betCodeBean.getCodeType())) {
                codeType = "组六: ";
            }
            Map<Integer, String> codeMap = getSSQCode(betCodes.get(i).getCode()); // 分拆号码
            if (codeMap != null) {
                // Only the first wrapped row is used, so at most nine digits appear per bet, and
                // RED2 must be non-empty for get(0) to find a row. Example: "01,02,03" becomes "1
                // 2  3" after filter3DZero.
                String line = lineFeed3D(codeMap.get(RED2), 9).get(0);
                stringList.add(SpTemplateUtil.text("24", "0", startX, startY + (i * 30), codeType + line) + SpTemplateUtil.text("24", "0", 330, startY + (i * 30), "(" + betCodes.get(i).getMulti() + ")"));
            }
        }

        return stringList;
    }

    /**
     * Uses only the first bet code. Code type "30" prints a header with the bet count, then one
     * row per digit position taken from getD3Code, then the multiple; any other type prints an
     * optional header, the wrapped numbers, the bet count and the multiple.
     */
    private static List<String> get3DFs(LotteryBean lotteryBean, int startX, int startY) {
        List<BetCodeBean> betCodes = lotteryBean.getTicket().getBetCode();
        List<String> stringList = new ArrayList<>();

        BetCodeBean betCode = betCodes.get(0);
        if ("30".equals(betCode.getCodeType())) {
            stringList.add(SpTemplateUtil.text("24", "0", startX + 50, startY, "直选复式投注   合计 " + lotteryBean.getBetCount() + "注"));
            // Example: "01,02^03^04,05" gives HUNDRED "01,02", TEN "03" and BITS "04,05", printed
            // as "百 位: 1  2", "十 位: 3" and "个 位: 4  5".
            Map<Integer, String> codeMap = getD3Code(betCode.getCode());

            // An empty position is skipped without advancing startY, so the following rows move up
            // by one line.
            if (!PrintStringUtil.isEmpty(codeMap.get(HUNDRED))) {
                startY += 30;
                String str = "百 位: " + lineFeed3D(codeMap.get(HUNDRED), 9).get(0);
                stringList.add(SpTemplateUtil.text("24", "0", startX, startY, str));
            }

            if (!PrintStringUtil.isEmpty(codeMap.get(TEN))) {
                startY += 30;
                String str = "十 位: " + lineFeed3D(codeMap.get(TEN), 9).get(0);
                stringList.add(SpTemplateUtil.text("24", "0", startX, startY, str));
            }

            if (!PrintStringUtil.isEmpty(codeMap.get(BITS))) {
                startY += 30;
                String str = "个 位: " + lineFeed3D(codeMap.get(BITS), 9).get(0);
                stringList.add(SpTemplateUtil.text("24", "0", startX, startY, str));
            }

            startY += 30;
            stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "倍 数: " + betCode.getMulti()));
        } else {
            // Code types other than "31", "32" and "34" get no header, but startY still advances,
            // leaving a blank line.
            if ("31".equals(betCode.getCodeType())) {
                stringList.add(SpTemplateUtil.text("24", "0", startX + 170, startY, "组三复式投注"));
            } else if ("32".equals(betCode.getCodeType())) {
                stringList.add(SpTemplateUtil.text("24", "0", startX + 170, startY, "组六复式投注"));
            } else if ("34".equals(betCode.getCodeType())) {
                stringList.add(SpTemplateUtil.text("24", "0", startX + 150, startY, "单选单复式投注"));
            }

            startY += 30;

            // Here the code is split with getSSQCode, so only the front part (after any '*') is
            // printed.
            Map<Integer, String> codeMap = getSSQCode(betCode.getCode()); // 分拆号码
            List<String> codeList = lineFeed3D(codeMap.get(RED2), 9); // 号码换行
            for (int i = 0; i < codeList.size(); i++) {
                if (i == 0) {
                    // Unlike the SSQ layouts, the label is added as its own list entry rather than
                    // prepended to the first row.
                    stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "注码:"));
                }
                stringList.add(SpTemplateUtil.text("24", "0", startX + 70, startY, codeList.get(i)));
                startY += 30;
            }

            stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "合计: " + lotteryBean.getBetCount() + " 注"));
            startY += 30;
            stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "倍数: " + betCode.getMulti()));
        }

        return stringList;
    }

    /**
     * Uses only the first bet code: an optional header for code types "51" or "52", then "胆码:"
     * rows from RED1, "拖码:" rows from RED2, the bet count and the multiple. Each label is its own
     * list entry.
     */
    private static List<String> get3DDT(LotteryBean lotteryBean, int startX, int startY) {
        List<BetCodeBean> betCodes = lotteryBean.getTicket().getBetCode();
        List<String> stringList = new ArrayList<>();

        BetCodeBean betCode = betCodes.get(0);
        if ("51".equals(betCode.getCodeType())) {
            stringList.add(SpTemplateUtil.text("24", "0", startX + 170, startY, "组三胆拖投注"));
        } else if ("52".equals(betCode.getCodeType())) {
            stringList.add(SpTemplateUtil.text("24", "0", startX + 170, startY, "组六胆拖投注"));
        }

        startY += 30;

        // Example: "1,2*3,4,5" gives RED1 "1,2" and RED2 "3,4,5", printed as "1  2" and "3  4  5".
        Map<Integer, String> codeMap = getSSQCode(betCode.getCode()); // 分拆号码
        // 胆码
        List<String> codeList = lineFeed3D(codeMap.get(RED1), 9); // 胆码换行
        for (int i = 0; i < codeList.size(); i++) {
            if (i == 0) {
                stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "胆码:"));
            }
            stringList.add(SpTemplateUtil.text("24", "0", startX + 70, startY, codeList.get(i)));
            startY += 30;
        }

        // 拖码
        List<String> tuoCodeList = lineFeed3D(codeMap.get(RED2), 9); // 拖码换行
        for (int i = 0; i < tuoCodeList.size(); i++) {
            if (i == 0) {
                stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "拖码:"));
            }
            stringList.add(SpTemplateUtil.text("24", "0", startX + 70, startY, tuoCodeList.get(i)));
            startY += 30;
        }

        stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "合计: " + lotteryBean.getBetCount() + " 注"));
        startY += 30;
        stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "倍数: " + betCode.getMulti()));

        return stringList;
    }

    private static List<String> get3DHZ(LotteryBean lotteryBean, int startX, int startY) {
        List<BetCodeBean> betCodes = lotteryBean.getTicket().getBetCode();
        List<String> stringList = new ArrayList<>();

        BetCodeBean betCode = betCodes.get(0);

        return stringList;
    }

    /**
     * Same dispatch shape as the SSQ builder, keyed on the QLC bet type constants; unmatched types
     * yield an empty list.
     */
    private static List<String> getQlcTemplate(int betType, List<BetCodeBean> betCodes, int startX, int startY) {
        List<String> stringList = new ArrayList<>();

        switch (betType) {
            case Constants.QLCTYPE.DS:
                // Same five-letter prefix rule as the SSQ single layout, but with no blue part;
                // the multiple goes to a fixed x of 330 on the same row.
                String[] danMap = new String[]{"A.", "B.", "C.", "D.", "E."};
                for (int i = 0; i < betCodes.size(); i++) {
                    Map<Integer, String> codeMap = getSSQCode(betCodes.get(i).getCode());
                    if (codeMap != null) {
                        String codeStr = danMap[i] + codeMap.get(RED2).replace(",", " ");
                        stringList.add(SpTemplateUtil.text("24", "0", startX, startY + (i * 30), codeStr) + SpTemplateUtil.text("24", "0", 330, startY + (i * 30), "" + "(" + betCodes.get(i).getMulti() + ")"));
                    }
                }
                break;
            case Constants.QLCTYPE.FS:
                stringList.addAll(getQlcFs(betCodes, startX, startY));
                break;
            case Constants.QLCTYPE.DT:
                stringList.addAll(getQlcDt(betCodes, startX, startY));
                break;
            default:
                break;
        }

        return stringList;
    }

    /**
     * Prints the first code's front part in rows of nine numbers under a single "复式:" label,
     * followed by the multiple.
     */
    private static List<String> getQlcFs(List<BetCodeBean> betCodes, int startX, int startY) {
        List<String> stringList = new ArrayList<>();

        BetCodeBean betCode = betCodes.get(0);

        Map<Integer, String> codeMap = getSSQCode(betCode.getCode()); // 分拆号码
        List<String> codeList = lineFeed(codeMap.get(RED2), 9); // 号码换行
        for (int i = 0; i < codeList.size(); i++) {
            String tuoStr = i == 0 ? SpTemplateUtil.text("24", "0", startX, startY, "复式:") : "";
            stringList.add(tuoStr + SpTemplateUtil.text("24", "0", startX + 70, startY, codeList.get(i)));
            startY += 30;
        }

        stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "倍数:") + SpTemplateUtil.text("24", "0", startX + 70, startY, "" + betCode.getMulti()));

        return stringList;
    }

    /**
     * Prints the first code's RED1 rows under "胆码:" and its RED2 rows under "拖码:", followed by the
     * multiple, each section starting directly below the previous one.
     */
    private static List<String> getQlcDt(List<BetCodeBean> betCodes, int startX, int startY) {
        List<String> stringList = new ArrayList<>();

        BetCodeBean betCode = betCodes.get(0);

        Map<Integer, String> codeMap = getSSQCode(betCode.getCode()); // 分拆号码
        // 胆码
        List<String> codeList = lineFeed(codeMap.get(RED1), 9); // 胆码换行
        for (int i = 0; i < codeList.size(); i++) {
            String tuoStr = i == 0 ? SpTemplateUtil.text("24", "0", startX, startY, "胆码:") : "";
            stringList.add(tuoStr + SpTemplateUtil.text("24", "0", startX + 70, startY, codeList.get(i)));
            startY += 30;
        }

        // 拖码
        List<String> tuoCodeList = lineFeed(codeMap.get(RED2), 9); // 拖码换行
        for (int i = 0; i < tuoCodeList.size(); i++) {
            String tuoStr = i == 0 ? SpTemplateUtil.text("24", "0", startX, startY, "拖码:") : "";
            stringList.add(tuoStr + SpTemplateUtil.text("24", "0", startX + 70, startY, tuoCodeList.get(i)));
            startY += 30;
        }

        stringList.add(SpTemplateUtil.text("24", "0", startX, startY, "倍数:") + SpTemplateUtil.text("24", "0", startX + 70, startY, "" + betCode.getMulti()));

        return stringList;
    }

    /**
     * Returns an empty map for empty input. Otherwise BLUE is set only when the string contains
     * '~', and the front part is split at its first '*' into RED1 and RED2, or stored whole as
     * RED2 when there is no '*'.
     */
    private static Map<Integer, String> getSSQCode(String codeStr) {
        Map<Integer, String> map = new HashMap<>();

        if (PrintStringUtil.isEmpty(codeStr)) {
            return map;
        }

        // Only the first two '~' parts are read, and anything after a second '~' is ignored.
        String[] codeParts = codeStr.split("~");

        // 蓝球
        if (codeStr.contains("~")) {
            map.put(BLUE, codeParts[1]);
        }

        String redCode = codeParts[0];
        if (redCode.contains("*")) { // 胆拖
            // The "*" index is taken from codeStr, which matches redCode because redCode is the
            // leading part of codeStr before the first "~".
            map.put(RED1, redCode.substring(0, codeStr.indexOf("*")));
            map.put(RED2, redCode.substring(codeStr.indexOf("*") + 1));
        } else {
            // RED1 stays absent in this case, so get(RED1) returns null for callers.
            map.put(RED2, redCode);
        }

        return map;
    }

    /**
     * Returns an empty map for empty input or input without '^'; otherwise the first three '^'
     * parts become HUNDRED, TEN and BITS, and any further parts are ignored.
     */
    private static Map<Integer, String> getD3Code(String codeStr) {
        Map<Integer, String> map = new HashMap<>();
        if (PrintStringUtil.isEmpty(codeStr)) {
            return map;
        }

        // '^' is escaped because split takes a regular expression, in which a bare '^' is an
        // anchor. String.split also drops trailing empty parts, so "1^2^" yields only HUNDRED and
        // TEN.
        String[] codeParts = codeStr.split("\\^");
        if (!codeStr.contains("^")) {
            return map;
        }

        if (codeParts.length > 0) {
            map.put(HUNDRED, codeParts[0]);
        }

        if (codeParts.length > 1) {
            map.put(TEN, codeParts[1]);
        }

        if (codeParts.length > 2) {
            map.put(BITS, codeParts[2]);
        }

        return map;
    }


    /**
     * Splits on commas and joins lineNum codes per row with single spaces. The row count is the
     * ceiling of codes/lineNum: 11 codes with lineNum 9 give 1 full row plus 1 for the remainder
     * of 2, while 18 codes give exactly two rows and no empty third row.
     */
    private static List<String> lineFeed(String codeStr, int lineNum) {
        List<String> stringList = new ArrayList<>();
        if (PrintStringUtil.isEmpty(codeStr)) {
            return stringList;
        }

        String[] codes = codeStr.split(",");
        int lineCount = codes.length / lineNum;
        int residue = codes.length % lineNum;
        lineCount += residue == 0 ? 0 : 1;
        for (int i = 0; i < lineCount; i++) {
            StringBuilder builder = new StringBuilder();
            int start = i * lineNum;
            int end = (i + 1) * lineNum;
            // Clamps the last row's end to the code count so a partial row does not read past the
            // array.
            end = end < codes.length ? end : codes.length;

            for (int j = start; j < end; j++) {
                builder.append(codes[j]);
                // The separator is skipped after the last code in each row, so rows carry no
                // trailing space.
                if (j != end - 1) {
                    builder.append(" ");
                }
            }

            stringList.add(builder.toString());
        }

        return stringList;
    }

    /**
     * Same wrapping arithmetic as lineFeed, but the codes are first normalized by filter3DZero and
     * joined with two spaces.
     */
    private static List<String> lineFeed3D(String codeStr, int lineNum) {
        List<String> stringList = new ArrayList<>();
        if (PrintStringUtil.isEmpty(codeStr)) {
            return stringList;
        }

        List<String> codeList = filter3DZero(codeStr);

        // Covers both the null that filter3DZero returns for empty input and a list left empty
        // after every part was dropped.
        if (codeList == null || codeList.size() <= 0) {
            return stringList;
        }

        int lineCount = codeList.size() / lineNum;
        int residue = codeList.size() % lineNum;
        lineCount += residue == 0 ? 0 : 1;
        for (int i = 0; i < lineCount; i++) {
            StringBuilder builder = new StringBuilder();
            int start = i * lineNum;
            int end = (i + 1) * lineNum;
            end = end < codeList.size() ? end : codeList.size();

            for (int j = start; j < end; j++) {
                builder.append(codeList.get(j));
                if (j != end - 1) {
                    builder.append("  ");
                }
            }

            stringList.add(builder.toString());
        }

        return stringList;
    }

    /**
     * Returns null for empty input. Empty comma parts are dropped and single characters are kept;
     * "00" becomes "0", and any other longer part has every '0' removed, so "07" becomes "7".
     */
    private static List<String> filter3DZero(String codeStr) {
        if (PrintStringUtil.isEmpty(codeStr)) {
            return null;
        }
        String[] codes = codeStr.split(",");

        if (codes == null) {
            return null;
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            if (!PrintStringUtil.isEmpty(codes[i])) {
                if (codes[i].length() == 1) {
                    list.add(codes[i]);
                } else {
                    if ("00".equals(codes[i])) {
                        list.add("0");
                    } else {
                        list.add(codes[i].replace("0", ""));
                    }
                }
            }
        }

        return list;
    }

    /**
     * Returns an empty string when either the play id or the bet type is unmatched. The D3 labels
     * cover more bet types than get3DTemplate lays out (only 1 to 3), so a ticket can have a name
     * but print no rows, and types 6 and 9 have no label.
     */
    public static String getTicketName(int betType, int playCode) {
        String ticketName = "";

        if (playCode == Constants.PLAYID.SSQ) {
            switch (betType) {
                case Constants.SSQTYPE.DS:
                    ticketName = "单式";
                    break;
                case Constants.SSQTYPE.FS:
                    ticketName = "复式";
                    break;
                case Constants.SSQTYPE.DT:
                    ticketName = "胆拖";
                    break;
            }
        } else if (playCode == Constants.PLAYID.D3) {
            switch (betType) {
                case 1:
                    ticketName = "单式";
                    break;
                case 2:
                    ticketName = "复式";
                    break;
                case 3:
                    ticketName = "胆拖";
                    break;
                case 4:
                    ticketName = "包点";
                    break;
                case 5:
                    ticketName = "按位包号";
                    break;
                case 7:
                    ticketName = "猜奇偶";
                    break;
                case 8:
                    ticketName = "猜大小";
                    break;
                case 10:
                    ticketName = "和数";
                    break;
                case 11:
                    ticketName = "包选";
                    break;
                case 12:
                    ticketName = "1D";
                    break;
                case 13:
                    ticketName = "猜1D";
                    break;
                case 14:
                    ticketName = "2D";
                    break;
                case 15:
                    ticketName = "猜2D";
                    break;
                case 16:
                    ticketName = "通选";
                    break;
                case 17:
                    ticketName = "猜3同";
                    break;
                case 18:
                    ticketName = "拖拉机";
                    break;
            }
        } else if (playCode == Constants.PLAYID.QLC) {
            switch (betType) {
                case Constants.QLCTYPE.DS:
                    ticketName = "单式";
                    break;
                case Constants.QLCTYPE.FS:
                    ticketName = "复式";
                    break;
                case Constants.QLCTYPE.DT:
                    ticketName = "胆拖";
                    break;
            }
        }

        return ticketName;
    }
}
