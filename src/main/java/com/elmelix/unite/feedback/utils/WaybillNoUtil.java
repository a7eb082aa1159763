/*
 * Classifies courier waybill numbers and scanned codes by prefix, length and a trailing check
 * digit, and formats numbers for display. Most checks first call isOpsOpen; because it returns
 * true, they hand the decision to WaybillRuleUtil. The local rules behind that gate combine the
 * built-in prefix arrays, comma-separated prefix lists read from OPSConfigManager's value config,
 * and genCheckCode's check of the twelfth digit. Prefix tests go through the two isFixString
 * overloads. The init overloads only forward to WaybillRuleCheckImpl and NsCfgUtils, which hold
 * the shared rule cache and configuration source.
 */
package com.elmelix.unite.feedback.utils;

import android.util.Log;

import com.sf.shiva.oms.csm.utils.INsCfgObtain;
import com.sf.shiva.oms.csm.utils.NsCfgUtils;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;
import com.elmelix.next.opsconfig.past.OPSConfigManager;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.TakeTaskLogUtils;
import com.elmelix.unite.business.utils.WaybillRuleUtil;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.ComuiLogUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.config.BillNumberHelper;
import com.elmelix.unite.feedback.model.WaybillRuleCheckImpl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 运单号规则校验
 */
public class WaybillNoUtil {
    /**
     * FC明细二维码一共字段有22位
     */
    public static final int SIZE = 22;
    /**
     * 一维码运单一共12位
     */
    public static final int WAYBILL_NO_LENGTH = 12;

    /**
     * Along with the 13 and 15 constants, selects which formatter formatWaybillNo applies.
     */
    public static final int WAYBILL_NO_LENGTH_12 = 12;

    public static final int WAYBILL_NO_LENGTH_13 = 13;

    public static final int WAYBILL_NO_LENGTH_15 = 15;

    /*二维码字段分隔符*/
    private static final String CHAR_COLON = "\\|";

    /**
     * COD字段个数
     */
    public static final int COD_SIZE = 25;


    /**FCBOX二维码最少字段数*/
    public static final int FC_MIN_SIZE = 23;

    /**
     * Local child-number prefixes. In isChildBill a 12-digit number with one of these prefixes is
     * decided by its check digit alone, without consulting the configured child list.
     */
    private static final String[] CHILDBILL_PREFIXS_ARRAY = {"000", "001", "002", "003", "004", "005",
            "006", "007", "008", "009", "841", "842", "843", "844", "845",
            "846", "847", "848", "849", "850", "860", "861", "862"};

    /**
     * Built-in receipt prefixes, tried only when the configured sign-back list matches nothing. A
     * match still has to pass the check digit.
     */
    private static final String[] BACK_WAYBILL_ARRAY = {"123", "477", "478", "479",
            "480", "481", "482", "483", "484", "485", "486", "487"};

    public static final String[] MEDICAL_TEMP_CTRL_WEN_KONG_XIANG = {"95590", "95591", "95592", "95593",
            "95594", "95595", "95596", "95597", "95598"};

    public static final String[] MEDICAL_TEMP_CTRL_JILUYI = {"95599"};

    /**
     * 一次性分配件单号前缀
     */
    public static final String EASY_REPAIR_ORDER_ID_PREFIX = "FP";

    /**
     * Local SF_TREASURE prefix, tested together with the literal "SF6026" in isSFTreasure.
     */
    public static final String SF_TREASURE_WAYBILL_NO = "026";
    /**
     * 保价级商品
     */
    public static final String[] INSURANCE_WAYBILL_NO = {"7888",};

    /**
     * 免费级商品
     */
    public static final String[] FREE_WAYBILL_NO = {"8820",};

    /**
     * 清理接货条码全局
     */
    public static final String[] REPEAT_WAYBILL_NO = {"7702","77030","77031",};

    /**
     * 国际明显不用拍照的运单号前缀
     */
    private static final String[] INTERNATIONAL_NOT_PHOTO = {"080", "611", "613"};

    /**
     * 条形码
     */
    private static final String[] BAR_WAYBLLNO = {"033", "034", "035", "036", "037", "038", "039","040"};

    /**
     * Prefixes tested with startsWith by the local path of isFcBox.
     */
    public static final String[] FCBOX_WAYBILLNO = {"609",};

    /**
     * 默认特殊运单号(优先单)
     */
    public static final String[] DEFAULT_SPECIAL_WAYBILL_NO = {"708", "426"};

    /**
     * 夜寄日取运单号
     */
    public static final String[] WAYBILL_NIGHT_COLLECT = {"706",};

    /**
     * 定时投递运单号
     */
    public static final String[] REGULAR_TIME_SEND = {"960", "002", "009", "SF960", "SF002", "SF009",};

    /**
     * 春节派件费VIP个人用户
     */
    public static final String[] VIP_FOR_SPRING_FESTIVAL_FEE = {"478", "479", "480", "481", "482", "483", "484", "897",
            "485", "486", "487", "490", "197", "217", "218", "227", "228", "229", "888", "882", "866", "887"};

    /*1售发相关域名合集*/
    private static final String[] DOMAIN_1SHOUFA = {
            "https://www.order-portal-a.example",
            "https://www.order-portal-b.example",
            "https://www.order-portal-c.example"};


    /**
     * 初始化全局缓存
     *
     * @param nsCfgList 配置列表
     */
    public static void init(List<NsCfgDto> nsCfgList) {
        // Fills the rule cache in WaybillRuleCheckImpl from a list of configuration entries;
        // getMemoryCacheSize reports the size of that same cache.
        WaybillRuleCheckImpl.cache(nsCfgList);
    }

    /**
     * 初始化全局缓存 by originFrom， nsSchema, configName and custCode
     * */
    public static void init(String originFrom, String nsSchema, String configName, String custCode) {
        // Same cache as the list overload, but WaybillRuleCheckImpl is given the four lookup keys
        // instead of the entries.
        WaybillRuleCheckImpl.cache(originFrom, nsSchema, configName, custCode);
    }

    /**
     * 获取缓存内容
     *
     * @return 当前缓存数量
     */
    public static int getMemoryCacheSize() {
        return WaybillRuleCheckImpl.getMapSize();
    }

    /**
     * 透出初始化实现方 仅供主工程时调用
     */
    public static void init(final INsCfgObtain iNsCfgObtain) {
        // Registers the object that NsCfgUtils uses to obtain configuration.
        NsCfgUtils.initNsCfgObtain(iNsCfgObtain);
    }

    /**
     * 验证运单号是否有效
     */
    public static boolean validate(String billCode) {
        // When isOpsOpen is true the check delegates to WaybillRuleUtil.isMainWaybillNo, and none
        // of the local steps below run.
        if (isOpsOpen()) {
            return WaybillRuleUtil.isMainWaybillNo(billCode);
        }
        if (StringUtils.isEmpty(billCode)) {
            return false;
        }
        // Trimming comes before the length test, so a padded value such as " 123456789012 " still
        // counts as 12 digits.
        billCode = billCode.trim();
        if (billCode.length() != WAYBILL_NO_LENGTH) {
            return false;
        }
        if (!StringUtils.isNumeric(billCode)) {
            return false;
        }
        // A child number also passes the check-digit test, so it is excluded here and only main
        // numbers are accepted.
        if (isChildBill(billCode)) {
            return false;
        }
        // The final decision is left to BillNumberHelper; genCheckCode is not used on this path.
        return BillNumberHelper.verifyBillNumber(billCode);
    }

    /**
     * 纸质化运单
     * */
    public static boolean isPaperWaybillNo(String billCode){
        // Defaults to false, so the result stays false whenever isOpsOpen is false.
        boolean  isPaperWaybill=false;
        if (isOpsOpen()) {
            isPaperWaybill=WaybillRuleUtil.isPaperWaybillNo(billCode);
        }
        return isPaperWaybill;
    }


    /**
     * 验证运单号是否有效包含子单规则
     */
    public static boolean validateContainChildWaybill(String billCode) {
        if (isOpsOpen()) {
            ComuiLogUtils.d("validateContainChildWaybill %s ",billCode);
            // The WaybillRuleUtil rule accepts child numbers as well; the calls before and after
            // it only log the input and the result.
            boolean isWaybillNo =WaybillRuleUtil.isWaybillNo(billCode);
            ComuiLogUtils.d("validateContainChildWaybill waybillNo %s ",isWaybillNo);
            return isWaybillNo;
        }
        if (StringUtils.isEmpty(billCode)) {
            return false;
        }
        billCode = billCode.trim();
        if (billCode.length() != WAYBILL_NO_LENGTH) {
            return false;
        }
        if (!StringUtils.isNumeric(billCode)) {
            return false;
        }
        // Same steps as validate but without the isChildBill exclusion, so both main and child
        // numbers are accepted.
        return BillNumberHelper.verifyBillNumber(billCode);
    }

    /***
     * 子单规则判断
     */
    public static boolean isChildBill(String billCode) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isChildNo(billCode);
        }
        if (StringUtils.isEmpty(billCode)) {
            return false;
        }
        billCode = billCode.trim();
        if (!StringUtils.isNumeric(billCode)) {
            return false;
        }
        if (billCode.length() == WAYBILL_NO_LENGTH) {
            // A built-in prefix match returns here whatever the check digit gives. The configured
            // child list below is read only for prefixes outside the built-in array.
            if (isFixString(billCode, CHILDBILL_PREFIXS_ARRAY)) {
                // Positions 0 to 10 produce the expected check digit, which is then compared with
                // position 11.
                if (genCheckCode(billCode.substring(0, 11)) == billCode.charAt(11)) {
                    return true;
                }
                return false;
            }
            // Comma-separated prefixes from the ops value config. An empty or missing list leaves
            // the number classified as non-child.
            String childJSONString = OPSConfigManager.getInstance().getValueConfigBean().getChildCode();
            if (!StringUtils.isEmpty(childJSONString) && isFixString(billCode, childJSONString.split(","))) {
                if (genCheckCode(billCode.substring(0, 11)) == billCode.charAt(11)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAdWaybillNo(String billCode) {
       return WaybillRuleUtil.isAdWaybillNo(billCode);
    }

    /**
     * 回单
     * @param billCode
     * @return
     */
    public static boolean isBackWaybillNo(String billCode) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isSignReceipt(billCode);
        }
        if (StringUtils.isEmpty(billCode)) {
            return false;
        }
        boolean result = false;
        // A configured sign-back prefix is enough for a true result; this path has no length or
        // check-digit test.
        String backCode = OPSConfigManager.getInstance().getValueConfigBean().getSignBackWaybill();
        if (!StringUtils.isEmpty(backCode)) {
            result = isFixString(billCode, backCode.split(","));
        }
        if (!result) {
            // Fallback to the built-in receipt prefixes, which requires exactly 12 characters and
            // a matching check digit.
            if (billCode.length() == WAYBILL_NO_LENGTH && isFixString(billCode, BACK_WAYBILL_ARRAY)) {
                if (genCheckCode(billCode.substring(0, 11)) == billCode.charAt(11)) {
                    return true;
                }
                return false;
            }
        }
        return result;
    }

    public static boolean isIphoneWaybill(String billCode) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isApple(billCode);
        }
        // The local rule is a bare prefix test with no length check.
        if (StringUtils.isNotNull(billCode) && billCode.startsWith("960")) {
            return true;
        }
        return false;
    }
    /**
     * 保价级商品
     */
    public static boolean isInsuranceWaybillNo(final String billCode) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isPolicyWaybillNo(billCode);
        }
        // Prefix test against INSURANCE_WAYBILL_NO; an empty code is false.
        return !StringUtils.isEmpty(billCode) && isFixString(billCode, INSURANCE_WAYBILL_NO);
    }


    /**
     * 免费级商品
     */
    public static boolean isFreeWaybillNo(final String billCode) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isFreeWaybillNo(billCode);
        }
        return !StringUtils.isEmpty(billCode) && isFixString(billCode, FREE_WAYBILL_NO);
    }

    /**
     * 医药温控运单，以955开头，不判断长度
     */
    public static boolean isMedicineTempControlWaybill(String checkCode) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isTCWaybillNo(checkCode);
        }
        // Only the first three characters are compared, so every number listed in the two
        // MEDICAL_TEMP_CTRL arrays falls under this test.
        if (StringUtils.isNotNull(checkCode) && checkCode.startsWith("955")) {
            return true;
        }
        return false;
    }


    /**
     * 国际明显不用拍照的运单号
     */
    public static boolean isInternationalNotPhotoWaybillNo(String billCode) {
        if (!StringUtils.isEmpty(billCode)) {
            // A non-empty configured list replaces the built-in INTERNATIONAL_NOT_PHOTO prefixes
            // entirely instead of adding to them.
            String config = OPSConfigManager.getInstance().getValueConfigBean().getInterNotPhotoWaybillNo();
            if (!StringUtils.isEmpty(config)) {
                return isFixString(billCode, config.split(","));
            }
            return isFixString(billCode, INTERNATIONAL_NOT_PHOTO);
        }
        return false;
    }

    /**
     * 大件验证
     */
    public static boolean checkHeavyWaybillNo(String waybillNo) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isHeavyWaybillNo(waybillNo);
        }
        // Requires at least four characters; a shorter or null value makes substring throw.
        String billFlag = waybillNo.substring(0, 4);
        // Matches either of two literal four-character prefixes or the numeric range test in
        // checkHeavyNo.
        return "1620".equals(billFlag) || "4860".equals(billFlag) || checkHeavyNo(waybillNo);
    }

    /**
     * 重货运单号
     * @param waybillNo
     * @return
     */
    public static boolean isHeavyCargoWaybillNo(String waybillNo) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isHeavyWaybillNo(waybillNo);
        }
        if (!StringUtils.isEmpty(waybillNo)) {
            // No built-in fallback exists here, so an empty configured list always gives false.
            String config = OPSConfigManager.getInstance().getValueConfigBean().getHeavyCargoWaybillNo();
            if (!StringUtils.isEmpty(config)) {
                return isFixString(waybillNo, config.split(","));
            }
        }
        return false;
    }

    /**
     * 寄件运单
     * @param waybillNo
     * @return
     */
    public static boolean isStartWith7850Waybill(String waybillNo) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isHeavySpecial(waybillNo);
        }
        // A bare prefix test; the number's length is not examined.
        return !StringUtils.isEmpty(waybillNo) && waybillNo.startsWith("7850");
    }

    public static boolean checkHeavyNo(String waybillNo) {
        boolean result = false;
         // Requires at least five characters. The first five are the prefix, and everything after
         // them must parse as an int.
         String flag = waybillNo.substring(0, 5);
        String endNo =  waybillNo.substring(5, waybillNo.length());
        try {
            // For example, "785002000001" splits into "78500" and 2000001, which is inside the
            // range, so the result is true. Text that is not numeric, or too long for an int,
            // throws NumberFormatException and the result stays false.
            int endNoInt = Integer.valueOf(endNo);

            if (flag.equals("78500") && endNoInt >= 2000001 && endNoInt <= 9999999) {
                result = true;
            }
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * 非地址，电子面单的 末位校验，新不干胶
     */
    public static boolean isBarCodeNew(String billCode) {
        if (!StringUtils.isEmpty(billCode)) {
            billCode = billCode.trim();
            if (billCode.length() == WAYBILL_NO_LENGTH) {
                // Requires a configured list; without one no number is a new-style bar code. A
                // prefix match must also pass the check digit.
                String config = OPSConfigManager.getInstance().getValueConfigBean().getBarCodeNew();
                if (!StringUtils.isEmpty(config) && isFixString(billCode, config.split(","))) {
                    if (genCheckCode(billCode.substring(0, 11)) == billCode.charAt(11)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 国际转二维码
     */
    public static boolean isInterParcelQrCode(String qrcode) {
        // Any pipe character counts, and a null argument throws.
        return qrcode.contains("|");
    }

    /**
     * 是否是社区运单
     */
    public static boolean isCirclePromotionWaybill(String waybillNo) {
        // Uses the String overload, so the config value may hold spaces and full-width commas.
        return isFixString(waybillNo, OPSConfigManager.getInstance().getValueConfigBean().getCirclePromotionWaybill());
    }

    /**
     * 是否是港澳台区号
     **/
    public static boolean isFromHMT(String billCode) {
        // An exact comparison of the whole string, not a prefix test, so only the three bare
        // three-digit codes return true.
        return "852".equals(billCode) || "853".equals(billCode) || "886".equals(billCode);
    }

    /**
     * 是否是清理接货全局运单号
     * @param waybillNo
     * @return
     */
    public static boolean isMatchRepeatWaybillNo(final String waybillNo) {
        return !StringUtils.isEmpty(waybillNo) && isFixString(waybillNo, REPEAT_WAYBILL_NO);
    }
    /**
     * 精确匹配运单前缀 调整为全量
     * @param billCode
     * @param billNoArray
     * @return
     */
    public static boolean isFixString(String billCode, String[] billNoArray) {

        // A null or empty array, or an empty code, always gives false.
        if (CollectionUtils.isEmpty(billNoArray) || StringUtils.isEmpty(billCode)) {
            return false;
        }

        for (String item : billNoArray) {
            // Empty items are skipped, because startsWith("") is true for every code. Empty items
            // appear when a config string such as "a,,b" is split.
            if (!StringUtils.isEmpty(item) && billCode.startsWith(item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 匹配箱号前缀
     * @param billCode
     * @return
     */
    public static boolean isFcBox(final String billCode) {
        if (isOpsOpen()) {
            // The local loop below runs only when isOpsOpen is false.
            return WaybillRuleUtil.isHiveBoxWaybillNo(billCode);
        }
        if (null != billCode) {
            for (String fcBox : FCBOX_WAYBILLNO) {
                if (billCode.startsWith(fcBox)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是条形码 可能是OPS备份文件配置
     *
     * @param billCode
     * @return
     */
    public static boolean isBarWaybillNo(final String billCode) {
        // Only 15-character numbers go to the electronic-waybill rule. Any other code falls
        // through to the local prefix rules even though isOpsOpen is true.
        if(isOpsOpen()&&WaybillRuleUtil.isWaybillNo15(billCode)){
            return WaybillRuleUtil.isElecWaybillNo(billCode);
        }
        if (StringUtils.isEmpty(billCode)) {
            return false;
        }
        String prefixs = OPSConfigManager.getInstance().getValueConfigBean().getBarWaybillNo();
        if (!StringUtils.isEmpty(prefixs)) {
            String[] numArray = prefixs.split(",");
            for (int i = 0, len = numArray.length; i < len; i++) {
                // Each prefix hit also calls inAigeArea, which reads the area asset again, so a
                // code is rejected if it lies in any listed range.
                if (billCode.startsWith(numArray[i])  && !inAigeArea(billCode)) {
                    return true;
                }
            }
        } else {
            // The built-in BAR_WAYBLLNO prefixes are used only when no list is configured.
            if (isFixString(billCode, BAR_WAYBLLNO)  && !inAigeArea(billCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是URL二维码
     * @param codeStr
     */
    public static boolean isQRCodeUrl(final String codeStr) {
        if (StringUtils.isEmpty(codeStr)) {
            return false;
        }
        //含有ucmp，UCmp 的字样  并且含有"="号 说明是ucmp下发的二维码
        return (codeStr.contains("ucmp") || codeStr.contains("UCmp")) && codeStr.contains("=");
    }

    /**
     * 是否是QR运单号
     */
    public static boolean isQrCodeWaybillNo(final String billNo) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isScanWaybillNo(billNo);
        }
        String prefixs;
        if (!StringUtils.isEmpty(billNo)) {
            // The configured prefix list is the only source; if it is empty, no code is a QR
            // waybill number.
            prefixs = OPSConfigManager.getInstance().getValueConfigBean().getQcode();
            if (!StringUtils.isEmpty(prefixs)) {
                String[] numArray = prefixs.split(",");
                for (int i = 0, len = numArray.length; i < len; i++) {
                    if (billNo.startsWith(numArray[i])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 判断是否是逆向扫描二维码
     * @param billNo
     * @return
     */
    public static boolean isScaningQRCode(final String billNo) {
        // Checked in order with short-circuit evaluation: the URL form first, then the QR
        // prefixes, then the treasure rule.
        return isQRCodeUrl(billNo)
                || isQrCodeWaybillNo(billNo)
                || isSFTreasure(billNo);
    }

    /**
     * 判断是否是一次性分配件单号（FP开头）
     *
     * @param code 输入的条码内容
     * @return
     */
    public static boolean isEasyRepairOrderID(String code) {
        if (StringUtils.isEmpty(code)) {
            return false;
        }
        // The prefix test is case-sensitive, so "fp..." is not accepted.
        if (code.startsWith(EASY_REPAIR_ORDER_ID_PREFIX)) {
            return true;
        }
        return false;
    }

    /**
     * 格式化单号 按12位、15位、13位分别格式化，其他长度原样返回
     *
     * @param waybillNo
     * @return
     */
    public static String formatWaybillNo(String waybillNo) {
        // Returned unchanged when the input is empty or a formatter throws. The exception is only
        // logged.
        String formatWaybillNo = "";
        try {
            if (!N.isEmpty(waybillNo)) {
                if (waybillNo.length() == WAYBILL_NO_LENGTH_12) {
                    formatWaybillNo = format12WaybillNo(waybillNo);
                } else if (waybillNo.length() == WAYBILL_NO_LENGTH_15) {
                    formatWaybillNo = format15WaybillNo(waybillNo);
                } else if (waybillNo.length() == WAYBILL_NO_LENGTH_13) {
                    // A 13-character value is formatted directly, without a digit check.
                    formatWaybillNo = format13Num(waybillNo);
                } else {
                    formatWaybillNo = waybillNo;
                }
            } else {
                ComCourierLogUtils.w(" WaybillRuleCheck formatWaybillNo the waybillno is null, plz check! ");
            }
        } catch (Exception e) {
            ComCourierLogUtils.w(" WaybillRuleCheck formatWaybillNo error =  " + e.getMessage());
        }
        return formatWaybillNo;
    }

    /**
     * 12 格式化,格式为xxx xxx xxx xxx 三个号码一个空处理
     *
     * @param waybillNo
     * @return
     */
    public static String format12WaybillNo(String waybillNo) {
        if (WaybillRuleUtil.isWaybillNo12(waybillNo)) {
            // The regex puts a space after each group of three digits unless that group ends the
            // string. For example, "123456789012" becomes "123 456 789 012". An input that fails
            // isWaybillNo12 gives an empty string.
            return waybillNo.replaceAll("\\d{3}(?!$)", "$0 ");
        }
        return "";
    }

    /**
     * 15
     *
     * @param waybillNo
     * @return
     */
    public static String format15WaybillNo(String waybillNo) {
        // Any case of the "SF" prefix is accepted. Only the digits are kept, and "SF " is placed
        // before the formatted 13-digit part.
        if (waybillNo.length() == WAYBILL_NO_LENGTH_15
                && (waybillNo.startsWith("sf") || waybillNo.startsWith("sF")
                || waybillNo.startsWith("Sf") || waybillNo.startsWith("SF"))) {
            // For example, "SF1234567890123" becomes "SF 123 456 789 0123".
            return "SF " + format13Num(extractNumeral(waybillNo));
        }
        return "";
    }

    /**
     * 13
     *
     * @param waybillNo
     * @return
     */
    public static String format13Num(String waybillNo) {
        // The last four characters are kept as one group, and the rest is split into groups of
        // three. For example, "1234567890123" becomes "123 456 789 0123". Input must have at least
        // four characters.
        String number = waybillNo.substring(0, waybillNo.length() - 4);
        String waybills = waybillNo.substring(waybillNo.length() - 4, waybillNo.length());
        // 前9位
        return number.replaceAll("\\d{3}(?!$)", "$0 ") + " " + waybills;
    }

    /**
     * 从二维码中获取有效的运单
     */
    public static String getWaybillNoFromQRCode(String qrCode) {
        // split takes a regex, so the escaped pipe CHAR_COLON is needed. A null qrCode throws
        // here.
        String[] Multichars = qrCode.split(CHAR_COLON);
        //国际小包二维码信息
        if (Multichars != null && Multichars.length > 2) {
            if (!"GJXB".equals(Multichars[0])) {//第一部分，即系统渠道编码
                ComCourierLogUtils.d("该二维码第一部分，即系统渠道编码不符合国际小包二维码格式！qrcode=" + qrCode);
                return null;
            }

            if (!"0".equals(Multichars[1])) {//第二部分,即渠道编号
                ComCourierLogUtils.d("该二维码第二部分，即渠道编号不符合国际小包二维码格式！qrcode=" + qrCode);
                return null;
            }
            return Multichars[2];
        }
        return null;
    }

    /**
     * 判断字符串是否以配置的前缀开头
     *
     * @param input     输入字符串
     * @param contefix  配置的前缀 用逗号隔开
     * @return true 如果输入字符串以配置的前缀开头，否则返回false
     */
    public static boolean isFixString(String input, String contefix) {
        // Removes all whitespace and turns full-width commas into ASCII commas before splitting.
        // For example, " 77, 88，99" becomes the prefixes 77, 88 and 99.
        String clearContefix = StringUtils.removeAllWhiteSpace(contefix);

        if (clearContefix == null || StringUtils.isEmpty(contefix)) {
            return false;
        }
        return isFixString(input, clearContefix.replaceAll("，", ",").split(","));
    }

    /**
     * 根据阿哥区域规则判断运单是否在阿哥区
     *
     * @param input
     * @return true 在，false不在
     */
    public static boolean inAigeArea(String input) {
        // The elapsed-time log below is reached only when no line matched or an exception was
        // caught, because a match returns early.
        long start = System.currentTimeMillis();
        try {
            // The asset stream is opened again on every call, so isBarWaybillNo reads the file
            // once for each prefix that matches.
            InputStream inputStream = AppContext.getAppContext().getAssets().open("aige_area");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            String line;
            String[] split;

            // A code that is not numeric throws here, the exception is logged, and the result is
            // false.
            long waybillNo10X = Long.parseLong(input);
            while ((line = bufReader.readLine()) != null) {
                //过滤
                line = line.replace("\t", "");
                // Each line is "startXend" with tabs removed. The bounds are widened by one digit,
                // so the line "1234X1240" covers 12340 through 12409 inclusive, and the code is
                // compared as a whole number against that range.
                split = line.split("X");
                long watibillStartPrefix = Long.parseLong(split[0]) * 10;
                long watibillEndPrefix = Long.parseLong(split[1]) * 10 + 9;

                if (waybillNo10X >= watibillStartPrefix && waybillNo10X <= watibillEndPrefix) {
                    return true;
                }
            }
        } catch (Exception e) {
            TakeTaskLogUtils.e(e);
        }
        long end = System.currentTimeMillis();
        Log.d("WaybillUtil", "time: " + (end - start));

        return false;
    }

    /**
     * 根据11位运单号生成末位校验码
     *
     */
    public static char genCheckCode(String value) {
        char result = ' ';
        // Anything other than exactly 11 characters gives a space, which never equals a digit, so
        // the callers' comparison fails.
        if (value == null || value.length() != 11) {
            return result;
        }
        // Only positions 3 to 10 count. Positions 0 to 2, the prefix, do not affect the check
        // digit.
        String codeValue = value.substring(3, 11);
        //字符转成数字
        int num7 = (codeValue.charAt(7) - '0') * 1;
        int num6 = (codeValue.charAt(6) - '0') * 3;
        int num5 = (codeValue.charAt(5) - '0') * 5;
        int num4 = (codeValue.charAt(4) - '0') * 7;
        int num3 = (codeValue.charAt(3) - '0') * 9;
        int num2 = (codeValue.charAt(2) - '0') * 11;
        int num1 = (codeValue.charAt(1) - '0') * 13;
        int num0 = (codeValue.charAt(0) - '0') * 15;

        // Each product is reduced to its tens part plus its units digit; for example, 35 becomes 3
        // + 5 = 8.
        int s7 = num7 / 10;
        int s6 = num6 / 10;
        int s5 = num5 / 10;
        int s4 = num4 / 10;
        int s3 = num3 / 10;
        int s2 = num2 / 10;
        int s1 = num1 / 10;
        int s0 = num0 / 10;

        int r7 = num7 - s7 * 10;
        int r6 = num6 - s6 * 10;
        int r5 = num5 - s5 * 10;
        int r4 = num4 - s4 * 10;
        int r3 = num3 - s3 * 10;
        int r2 = num2 - s2 * 10;
        int r1 = num1 - s1 * 10;
        int r0 = num0 - s0 * 10;

        s7 += r7;
        s6 += r6;
        s5 += r5;
        s4 += r4;
        s3 += r3;
        s2 += r2;
        s1 += r1;
        s0 += r0;

        int sum = s7 + s6 + s5 + s4 + s3 + s2 + s1 + s0;
        // sum2 is always the next multiple of ten strictly above sum, so sum3 ranges from 1 to 10,
        // and the modulo below turns 10 into 0.
        int sum2 = (sum / 10 + 1) * 10;

        int sum3 = sum2 - sum;

        int f = sum3 / 10;
        int sum4 = sum3 - f * 10;
        // For example, "00012345678" uses "12345678". The reduced products are 6, 8, 6, 9, 8, 3, 3
        // and 8, which add up to 51. The next multiple of ten is 60, and the check digit is '9'.
        return String.valueOf(sum4).charAt(0);
    }

    /**
     * 提取数字
     */
    public static String extractNumeral(String string) {
        // Removes every non-digit character, so letters and spaces disappear and only the digits
        // remain, in order.
        return string.replaceAll("\\D", "");
    }

    /**
     * 是否是宝二维码单号
     */
    public static boolean isSFTreasure(String billno) {
        // An empty value skips the delegation and falls to the local test, which then returns
        // false.
        if (isOpsOpen() && !StringUtils.isEmpty(billno)) {
            return WaybillRuleUtil.isCXWaybillNo(billno);
        }
        return !StringUtils.isEmpty(billno) && (billno.startsWith(
                SF_TREASURE_WAYBILL_NO) || billno.startsWith("SF6026"));
    }

    /**
     * 规则：
     * 1 FC明细字段有22位
     * 2 COD 字段有25位
     * 3 FCBOX/FCBOX2 开头且字段不少于23位的二维码
     *
     * @param qrCode
     */
    public static boolean isSelfQrCode(String qrCode) {
        if (!StringUtils.isEmpty(qrCode)) {
            // String.split drops trailing empty fields, so a code that ends in "|" has fewer
            // fields than separators plus one, and that changes the counts compared below.
            String[] binaryLists = qrCode.split("\\|");
            // 大小长度22 25或者FBox code的长度开头
            if (binaryLists.length == WaybillNoUtil.SIZE
            || binaryLists.length == COD_SIZE) {
                return true;
            }
            // 是fc的
            if (isFcQrCode(binaryLists)) {
                return true;
            }

            return false;
        }
        return false;
    }

    /**
     * 判断是否是fc 明细码
     * @param binaryLists
     * @return
     */
    public static boolean isFcQrCode(String[] binaryLists) {
        // Needs at least FC_MIN_SIZE fields, and the first field must be "FCBOX" or "FCBOX2",
        // compared without regard to case.
        return binaryLists.length >= FC_MIN_SIZE &&
                ("FCBOX".equalsIgnoreCase(binaryLists[0])
                        || "FCBOX2".equalsIgnoreCase(binaryLists[0]));
    }

    /**
     * 验证夜寄日取
     */
    public static boolean isNightCollectionProductWaybill(String billCode) {
        // Uses only the built-in WAYBILL_NIGHT_COLLECT prefixes; no configured list is read.
        return !StringUtils.isEmpty(billCode) && isFixString(billCode, WAYBILL_NIGHT_COLLECT);
    }

    /**
     * 大商家定制运单号逻辑
     * */
    public static boolean isBigCustomerOrderWaybillNo(String waybillNo) {
        String prefixs = OPSConfigManager.getInstance().getValueConfigBean().getBigCustomerOrder();
        if (!StringUtils.isEmpty(prefixs)) {
            // An empty number counts as a match whenever a prefix list is configured. With no list
            // configured, every input gives false.
            if (StringUtils.isEmpty(waybillNo)) {
                return true;
            }
            String[] numArray = prefixs.split(",");
            return isFixString(waybillNo, numArray);
        }
        return false;
    }

    /**
     * 是否优先件
     *
     * @param waybillNo
     * @return
     */
    public static boolean isSpecialWaybillForProduct(String waybillNo) {
        if (StringUtils.isEmpty(waybillNo)) {
            return false;
        }

        // A non-empty configured list replaces DEFAULT_SPECIAL_WAYBILL_NO, so the built-in
        // prefixes apply only when the config is empty.
        String config = OPSConfigManager.getInstance().getValueConfigBean().getPreferProductWaybill();
        if (!StringUtils.isEmpty(config)) {
            return isFixString(waybillNo, config.split(","));
        }
        return isFixString(waybillNo, DEFAULT_SPECIAL_WAYBILL_NO);
    }

    /**
     * 春节派件费VIP用户
     * @param billCode
     * @return
     */
    public static boolean isVIPForSpringFestivalFee(String billCode) {
        if(isOpsOpen()){
            // With isOpsOpen true, the number matches if it meets the sign-receipt, free or ad
            // rule in WaybillRuleUtil. VIP_FOR_SPRING_FESTIVAL_FEE is not consulted.
            return WaybillRuleUtil.isSignReceipt(billCode)|| WaybillRuleUtil.isFreeWaybillNo(billCode)
                    || WaybillRuleUtil.isAdWaybillNo(billCode);
        }
        // This list is read directly from OPSConfigManager, not from its value config bean.
        String vipConfig = OPSConfigManager.getInstance().getSpringFestivalFeeWaybill();
        if (!StringUtils.isEmpty(vipConfig)) {
            return isFixString(billCode, vipConfig.split(","));
        }
        return false;
    }


    /**
     * 是否是1售发的域名
     * @param url*/
    public static final boolean is1ShouFaUrl(String url){
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        boolean is1ShouFaUrl = false;
        for (String s : DOMAIN_1SHOUFA){
            // A prefix comparison against the DOMAIN_1SHOUFA entries, so the scheme and host must
            // match exactly at the start of the URL.
            if (url.startsWith(s)){
                is1ShouFaUrl = true;
                break;
            }
        }

        return is1ShouFaUrl;
    }
    /**
     * 发件人 电子面单：A开头，以12位数字结尾
     * @param code
     * @return
     */
    public static boolean is1ShouFaCode(String code) {
        if (StringUtil.isEmpty(code)) {
            return false;
        }

        // A quick length guard: the pattern needs one leading "A" plus twelve trailing digits, so
        // "A123456789012" is the shortest code that can match.
        if (code.length() < 13) {
            return false;
        }

        // Case-sensitive; the first character must be an uppercase A, any characters may follow,
        // and the code must end in twelve digits.
        String pattern = "^([A]).*(\\d{12})$";
        if(code.matches(pattern)){
            return  true;
        }
        return false;
    }


    public static boolean isSGSWaybillNo(String waybillno) {
        if (StringUtils.isEmpty(waybillno)) {
            return false;
        }
        // Logs at error level on every call before delegating to WaybillRuleUtil.
        ComCourierLogUtils.e("isSGSWaybillNo : oms");

        return WaybillRuleUtil.isSGSWaybillNo(waybillno);
    }

    /**
     * 验证运单 15位
     * */
    public static boolean isWaybillNo15(String waybillNo){
        if(isOpsOpen()){
            // Without isOpsOpen there is no local 15-character rule, and the result is false.
            return WaybillRuleUtil.isWaybillNo15(waybillNo);
        }
        return false;
    }

    /**
     * 验证包裹号
     * */
    public static boolean isPackageNo(String packageNo){
       // Delegates to WaybillRuleUtil.isBagNo without checking isOpsOpen.
       return WaybillRuleUtil.isBagNo(packageNo);
}

    /**
     * Returns the constant true, whatever the state.
     */
    public static boolean isAllPull(){

        return true;
    }
    /**
     * Returns true unconditionally, so every method that tests it uses the WaybillRuleUtil path,
     * and the local rules after that test run only if this method returns false.
     */
    public static boolean isOpsOpen(){
        return true;
    }
}
