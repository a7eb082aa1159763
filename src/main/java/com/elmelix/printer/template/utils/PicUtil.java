package com.elmelix.printer.template.utils;

import com.elmelix.printer.template.TemplateFactory;

import java.io.IOException;
import java.io.InputStream;

public class PicUtil {
    /**
     * Only the string value reaches a lookup such as getImg, so a constant can be renamed freely,
     * but editing its value changes which asset name is built.
     */
    public static final String ZI = "ZI";
    public static final String SX = "SX";
    public static final String HKTOHK = "HkToHk";
    public static final String MAINLANDTOHK = "MainlandToHk";
    public static final String MAINLANDTOMAINLAND = "MainlandToMainland";
    public static final String EMBRACE = "EMBRACE";

    public static final String CABINET = "CABINET";
    public static final String CHILD = "CHILD";
    public static final String HAIRYCRABS = "HAIRYCRABS";
    public static final String FRESH = "FRESH";
    public static final String MELT = "MELT";
    public static final String RETREAT = "RETREAT";
    public static final String XIAN = "XIAN";
    /**
     * This value is lowercase, unlike most keys here, and it is used verbatim, so keep its case as
     * written.
     */
    public static final String SP = "sp";
    public static final String printPackage = "printPackage";
    public static final String printFile = "printFile";
    public static final String printMark = "printMark";
    public static final String F = "F";
    public static final String Z = "Z";
    public static final String SX_HEAVY = "SX_HEAVY";
    public static final String SX_BIGTICKET = "SX_BIGTICKET";
    public static final String HEAVYCARGO = "HEAVYCARGO";
    public static final String FRAGILE = "FRAGILE";
    /**
     * The -BIG keys use a hyphen in their values while the constant names use an underscore, so
     * code must pass the value, e.g. "FRESH-BIG".
     */
    public static final String FRESH_BIG = "FRESH-BIG";
    public static final String HAIRYCRABS_BIG = "HAIRYCRABS-BIG";
    public static final String MEDICINE = "MEDICINE";
    public static final String MEDICINE_BIG = "MEDICINE-BIG";
    public static final String FRAGILE_BIG = "FRAGILE-BIG";//"易碎品+大件"
    public static final String HEAVYCARGO_BIG = "HEAVYCARGO-BIG";//"重货+大件"
    public static final String COD = "COD";
    public static final String COLLECT = "COLLECT";
    public static final String REVERSELOGISTICS = "REVERSELOGISTICS";//"退货件(贴布)"
    public static final String UPGRADE = "UPGRADE";//"快件变慢件(贴布)"
    public static final String GJFC = "GJFC";//"进出口服装(贴布)"
    public static final String YSQF = "YSQF";//"原装切分(贴布)"
    public static final String REVERSELOGISTICS_BIG = "REVERSELOGISTICS-BIG";//"退货大件(贴布)"
    public static final String YRYB = "YRYB";//"原箱原包(贴布)"
    public static final String HEAVY_PHONE = "HEAVY_PHONE";
    public static final String BLACKSPOTS = "BLACKSPOTS";//"黑点问题件(贴布)"
    public static final String MU = "MU";
    public static final String LD = "LD";
    public static final String CARCOD = "CARCOD";
    public static final String COD2 = "COD2";
    public static final String SAMSUNG_IMG1 = "SAMSUNG_IMG1";
    public static final String SAMSUNG_IMG2 = "SAMSUNG_IMG2";
    public static final String T29 = "T29";
    public static final String T5 = "T5";
    /**
     * T29_DESK, T5_DESK and T77_DESK hold the same strings as T29, T5 and T77, so they cannot be
     * told apart by value. DESK is a separate key.
     */
    public static final String T29_DESK = "T29";
    public static final String T5_DESK = "T5";
    public static final String DESK = "desk";
    public static final String T77 = "T77";
    public static final String T77_DESK = "T77";
    public static final String T4 = "T4";
    public static final String DT8 = "DT8";
    public static final String X1 = "X1";
    public static final String X2 = "X2";
    public static final String X3 = "X3";
    public static final String X4 = "X4";
    public static final String DT6 = "DT6";
    public static final String DT4 = "DT4";
    public static final String DT1 = "DT1";

    public static final String bFlagPrint = "bFlagPrint";
    public static final String aFlagPrint = "aFlagPrint";

    /**
     * These keys share one lowercase prefix and differ only in their suffix, whose case is mixed
     * ("755WB", "HF" versus "dt15", "x1"), so copy values exactly.
     */
    public static final String INTEL_UNITE_755WB = "intel_unite_755WB";
    public static final String INTEL_UNITE_HF = "intel_unite_HF";
    public static final String INTEL_UNITE_EE = "intel_unite_EE";
    public static final String INTEL_UNITE_FBA = "intel_unite_FBA";
    public static final String INTEL_UNITE_PORT = "intel_unite_port";
    public static final String INTEL_UNITE_SE = "intel_unite_SE";
    public static final String INTEL_UNITE_SE_P = "intel_unite_SE_P";
    public static final String INTEL_UNITE_DT15 = "intel_unite_dt15";
    public static final String INTEL_UNITE_DT9 = "intel_unite_dt9";
    public static final String INTEL_UNITE_DT7 = "intel_unite_dt7";
    public static final String INTEL_UNITE_DT6 = "intel_unite_dt6";
    public static final String INTEL_UNITE_DT4 = "intel_unite_dt4";
    public static final String INTEL_UNITE_T15 = "intel_unite_t15";
    public static final String INTEL_UNITE_T9 = "intel_unite_t9";
    public static final String INTEL_UNITE_T7 = "intel_unite_t7";
    public static final String INTEL_UNITE_T6 = "intel_unite_t6";
    public static final String INTEL_UNITE_T4 = "intel_unite_t4";
    public static final String INTEL_UNITE_X1 = "intel_unite_x1";
    public static final String INTEL_UNITE_X2 = "intel_unite_x2";
    public static final String INTEL_UNITE_X3 = "intel_unite_x3";
    public static final String INTEL_UNITE_X4 = "intel_unite_x4";
    public static final String INTEL_UNITE_X6 = "intel_unite_x6";
    public static final String INTEL_UNITE_X7 = "intel_unite_x7";
    public static final String INTEL_UNITE_X8 = "intel_unite_x8";
    public static final String INTEL_UNITE_FILE = "intel_unite_file";

    //报关图片文件夹名称
    public static final String DECLAR_CROSS_BORDER_NETWORK_PLANNING = "declar_cross_border_network_planning";
    public static final String DECLAR_SEPARATE_BAGGAGE = "declar_separate_baggage";
    public static final String DECLAR_PERSONAL_EFFECTS = "declar_personal_effects";
    public static final String DECLAR_SIMPLE = "declar_simple";

    /**
     * Of the declar_ keys, getDeclarIconName returns only DECLAR_SIMPLE, DECLAR_FORMAL and
     * DECLAR_PERSONAL_EFFECTS. The numbered ones differ only by their trailing digit.
     */
    public static final String DECLAR_FORMAL = "declar_formal";
    public static final String DECLAR_TAI_WAN_3 = "declar_tai_wan_3";
    public static final String DECLAR_TAI_WAN_8 = "declar_tai_wan_8";
    public static final String DECLAR_TAI_WAN_4 = "declar_tai_wan_4";
    public static final String DECLAR_TAI_WAN_7 = "declar_tai_wan_7";
    public static final String DECLAR_TAI_WAN_2 = "declar_tai_wan_2";
    public static final String DECLAR_TAI_WAN_6 = "declar_tai_wan_6";
    public static final String DECLAR_TAI_WAN_1 = "declar_tai_wan_1";


    /**
     * Maps a declaration type code to its icon folder: "0" gives DECLAR_SIMPLE, "1" gives
     * DECLAR_FORMAL and "2" gives DECLAR_PERSONAL_EFFECTS. Any other value, including null, gives
     * an empty string; equals is called on the literal, so null raises no exception.
     */
    public static String getDeclarIconName(String declarType) {
        String iconName = "";
        if ("0".equals(declarType)) {
            iconName = DECLAR_SIMPLE;
        } else if ("1".equals(declarType)) {
            iconName = DECLAR_FORMAL;
        } else if ("2".equals(declarType)) {
            iconName = DECLAR_PERSONAL_EFFECTS;
        }
        return iconName;
    }

    /**
     * 获取图片字符串
     * @param fdName   assets中的文件夹名
     * @param fileName 文件名（不含.txt后缀）
     * @return 文件内容，读取失败时返回空字符串
     */
    public static String getImg(String fdName, String fileName) {
        // This stays empty if the asset cannot be opened or read, so callers get "" rather than an
        // exception.
        String imgStr = "";
        try {
            // Builds the asset path as folder + "/" + name + ".txt", e.g. ("sp", "X1") opens
            // "sp/X1.txt".
            InputStream is = TemplateFactory.getContext().getAssets().open(fdName + "/" + fileName + ".txt");
            // 获取文件的字节数
            int lenght = is.available();
            // 创建byte数组
            byte[] buffer = new byte[lenght];
            // 将文件中的数据读到byte数组中
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8, so the asset must be stored in that encoding for
            // non-ASCII text to come through intact.
            imgStr = new String(buffer, "UTF-8");
        } catch (IOException e) {
            // The failure is only printed; execution falls through and returns the empty default.
            e.printStackTrace();
        }

        return imgStr;
    }
}
