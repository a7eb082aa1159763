/*
 * Answers yes/no questions about a scanned code string, such as whether it is a valid waybill
 * number, a child or main number, a bag, cage, vehicle or box code, or one of many special
 * categories, and looks up waybill and F-box types. Each method hands the string to exactly one
 * call on the imported csm utility classes and returns that result unchanged. Any exception from
 * that call is caught and logged, and the method then returns its default of false or "". The 12-
 * and 15-digit checks add null, empty and length guards before delegating. No state is shared
 * apart from the log tag, and the methods can be called in any order.
 */
package com.elmelix.unite.business.utils;

import android.util.Log;

import com.sf.shiva.oms.csm.utils.ContainerNoUtils;
import com.sf.shiva.oms.csm.utils.OtherNoUtils;
import com.sf.shiva.oms.csm.utils.SHUtils;
import com.sf.shiva.oms.csm.utils.TControlNoUtils;
import com.sf.shiva.oms.csm.utils.ValidityUtils;
import com.sf.shiva.oms.csm.utils.WaybillNoExtendUtils;
import com.sf.shiva.oms.csm.utils.WaybillNoUtils;

public class WaybillRuleUtil {

    /**
     * Used as the log tag by every method, so filtering the log by this one tag shows every check
     * the class performs and every error it catches.
     */
    private static final String TAG = "WaybillRuleUtil";

    /**
     * 校验运单号是否有效（格式有效）
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isValidity(String waybillNo) {
        // Starting at false means that when the library call throws, the catch block leaves this
        // value alone and the caller gets false. A failed check and an invalid code therefore look
        // the same to the caller.
        boolean b = false;
        try {
            // The format decision belongs to ValidityUtils.validity alone. Whatever boolean it
            // returns is passed back as is, with nothing added or narrowed here.
            b = ValidityUtils.validity(waybillNo);
            // Each successful check is logged at info level with both the verdict and the raw
            // input string, so every scanned code passed through this class shows up in the log.
            Log.i(TAG, " WaybillRuleCheck isValidity = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            // Only the exception's message is logged, not the stack trace or the input. Control
            // then falls through to return the initial false. A null message prints as "null"
            // through string concatenation.
            Log.e(TAG, " WaybillRuleCheck isValidity error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 校验运单号/子单号 是否有效
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            // This is the same library call that isWaybillNo12 and isWaybillNo15 use, but here
            // there is no length or emptiness filter. Any string, including null, goes straight to
            // the library.
            b = WaybillNoUtils.isWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isWaybillNo error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 校验12位运单号/子单号 是否有效
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isWaybillNo12(String waybillNo) {
        boolean b = false;
        // Null and empty input are rejected before the library is called, and the log line leaves
        // out the input because there is nothing to show.
        if (waybillNo == null || waybillNo.isEmpty()) {
            Log.i(TAG, " WaybillRuleCheck isWaybillNo12 = null or empty");
            return b;
        }
        // Only exactly 12 characters get past this point. For example, an 11- or 13-character
        // string returns false here without reaching the library. A true result therefore means
        // both a length of 12 and acceptance by WaybillNoUtils.isWaybillNo.
        if (waybillNo.length() != 12) {
            // The literal false is logged here because the library was never consulted for this
            // input.
            Log.i(TAG, " WaybillRuleCheck isWaybillNo12 = " + false +
                    " waybillNo = " + waybillNo);
            return b;
        }
        try {
            // From here on the check is identical to isWaybillNo. The guards above are the only
            // difference.
            b = WaybillNoUtils.isWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isWaybillNo12 = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isWaybillNo12 error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 校验15位运单号/子单号 是否有效
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isWaybillNo15(String waybillNo) {
        boolean b = false;
        // The null and empty guard matches isWaybillNo12, so neither length-specific check ever
        // passes null to the library.
        if (waybillNo == null || waybillNo.isEmpty()) {
            Log.i(TAG, " WaybillRuleCheck isWaybillNo15 = null or empty");
            return b;
        }
        // Requires exactly 15 characters. A 12-character number that isWaybillNo12 accepts is
        // rejected here, so for any input at most one of the two length-specific checks can return
        // true.
        if (waybillNo.length() != 15) {
            Log.i(TAG, " WaybillRuleCheck isWaybillNo15 = " + false +
                    " waybillNo = " + waybillNo);
            return b;
        }
        try {
            // The same library method as the 12-digit variant. The length filter above is the only
            // thing that makes this check different.
            b = WaybillNoUtils.isWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isWaybillNo15 = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isWaybillNo15 error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 集装箱编码 清单号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isContainerNo(String waybillNo) {
        boolean b = false;
        try {
            // ContainerNoUtils also backs isBagNo, isCageNo, isPocketNo and isVehicleNo. Each of
            // those wrappers asks only its own question and does not consult the others.
            b = ContainerNoUtils.isContainerNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isContainerNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isContainerNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * 主运单号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isMainWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            // The main and child checks call separate WaybillNoUtils methods. This class does not
            // combine or compare them, so a caller that needs both answers must call both.
            b = WaybillNoUtils.isMainWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isMainWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isMainWaybillNo error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 子运单
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isChildNo(String waybillNo) {
        boolean b = false;
        try {
            // The result comes solely from WaybillNoUtils.isChildNo. As everywhere in this class,
            // an exception in the library yields false, the same as "not a child number".
            b = WaybillNoUtils.isChildNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isChildNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isChildNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * 签单返还单号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isSignReceipt(String waybillNo) {
        boolean b = false;
        try {
            // WaybillNoExtendUtils backs most of the category checks that follow. None of these
            // wrappers rules out the others, so whether one string can match several categories is
            // decided only by the library.
            b = WaybillNoExtendUtils.isSignReceipt(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isSignReceipt = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isSignReceipt error = " + e.getMessage());
        }
        return b;
    }


    /**
     * 广告数据包运单号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isAdWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isAdWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isAdWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isAdWaybillNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * 跨境寄递
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isIdWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isIdWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isIdWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isIdWaybillNo error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 渠道免费单
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isFreeWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isFreeWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isFreeWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isFreeWaybillNo error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 苹果单
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isApple(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isApple(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isApple = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isApple error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 扫描枪单号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isScanWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isScanWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isScanWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isScanWaybillNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * 共享电商智能柜单号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isHiveBoxWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isHiveBoxWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isHiveBoxWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isHiveBoxWaybillNo error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 限时单号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isSpecialOfferWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isSpecialOfferWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isSpecialOfferWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isSpecialOfferWaybillNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * 保安单号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isPolicyWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isPolicyWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isPolicyWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isPolicyWaybillNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * TC单号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isTCWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            // This category check is on WaybillNoExtendUtils, while isTCBox and isTCEnvRecord
            // below go to TControlNoUtils. They are separate library rules and are not chained.
            b = WaybillNoExtendUtils.isTCWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isTCWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isTCWaybillNo error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 贴纸订单自编号//TC调运箱专用
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isTCBox(String waybillNo) {
        boolean b = false;
        try {
            // Delegates to TControlNoUtils and returns false if that call throws.
            b = TControlNoUtils.isTCBox(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isTCBox = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isTCBox error = " + e.getMessage());
        }
        return b;
    }

    /**
     * TC环保回收/调运记录单
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isTCEnvRecord(String waybillNo) {
        boolean b = false;
        try {
            b = TControlNoUtils.isTCEnvRecord(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isTCEnvRecord = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isTCEnvRecord error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 重货封签单
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isHeavyWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isHeavyWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isHeavyWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isHeavyWaybillNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * 集装袋-袋号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isBagNo(String waybillNo) {
        boolean b = false;
        try {
            // Like the other container checks, this one returns only the library verdict. It
            // applies no length or emptiness pre-check of its own.
            b = ContainerNoUtils.isBagNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isBagNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isBagNo error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 笼车编号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isCageNo(String waybillNo) {
        boolean b = false;
        try {
            b = ContainerNoUtils.isCageNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isCageNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isCageNo error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 集装袋-笼车-车次
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isPocketNo(String waybillNo) {
        boolean b = false;
        try {
            b = ContainerNoUtils.isPocketNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isPocketNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isPocketNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * 车次
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isVehicleNo(String waybillNo) {
        boolean b = false;
        try {
            b = ContainerNoUtils.isVehicleNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isVehicleNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isVehicleNo error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 根据运单号获取运单类型
     *
     * @param waybillNo
     * @return 返回 ""  标识运单类型未定义
     */
    public static String getWaybillNoType(String waybillNo) {
        // The "" default serves both as "type undefined" and as the result after an exception, so
        // a caller cannot tell a library failure from an unknown type. Any value the library
        // returns, null included, is passed through unchanged.
        String b = "";
        try {
            b = WaybillNoUtils.getWaybillNoType(waybillNo);
            // The log line has two spaces before the method name, unlike the other methods, so an
            // exact-text search of the log must allow for this.
            Log.i(TAG, " WaybillRuleCheck  getWaybillNoType = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck getWaybillNoType error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 资产号
     *
     * @param waybillNo
     * @return false 无效
     */
    boolean isAssetNo(String waybillNo) {
        // Unlike the rest of the class, this method and isSealNo are not static and have package
        // access. They can only be called on an instance of this class from within
        // com.elmelix.unite.business.utils.
        boolean b = false;
        try {
            // OtherNoUtils backs only this check and isSealNo. Both follow the same
            // catch-and-return-false pattern as the static methods.
            b = OtherNoUtils.isAssetNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isAssetNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isAssetNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * 封签号
     *
     * @param waybillNo
     * @return false 无效
     */
    boolean isSealNo(String waybillNo) {
        boolean b = false;
        try {
            b = OtherNoUtils.isSealNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isSealNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            // This error line has two leading spaces and no space after the equals sign, so a log
            // search copied from the other methods' format will not match it.
            Log.e(TAG, "  WaybillRuleCheck isSealNo error =" + e.getMessage());
        }
        return b;
    }


    /**
     * 电子运单
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isElecWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            // Electronic and paper checks call two separate WaybillNoUtils methods. Neither is
            // derived here from the other's result.
            b = WaybillNoUtils.isElecWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isElecWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isElecWaybillNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * 实物运单
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isPaperWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            // The result comes only from WaybillNoUtils.isPaperWaybillNo, and false also covers
            // the case where that call throws.
            b = WaybillNoUtils.isPaperWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isPaperWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isPaperWaybillNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * 社区快递柜
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isSBCabinetWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isSBCabinetWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isSBCabinetWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isSBCabinetWaybillNo error = " + e.getMessage());
        }
        return b;
    }


    /**
     * F标箱
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isFBox(String waybillNo) {
        boolean b = false;
        try {
            // SHUtils backs both isFBox and getFBoxType. This class does not require isFBox to be
            // called before getFBoxType.
            b = SHUtils.isFBox(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isFBox = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isFBox error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 获取F标箱类型
     *
     * @param waybillNo
     * @return "" 标识没有此类型
     */
    public static String getFBoxType(String waybillNo) {
        // As with getWaybillNoType, "" is both the "no such type" answer and the value returned
        // after an exception.
        String b = "";
        try {
            b = SHUtils.getFBoxType(waybillNo);
            Log.i(TAG, " WaybillRuleCheck getFBoxType = " + b + " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck getFBoxType error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 重型专机单号规则
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isHeavySpecial(String waybillNo) {
        boolean b = false;
        try {
            // The result comes from a single call on WaybillNoExtendUtils. Like every boolean
            // method here, it returns false on an exception.
            b = WaybillNoExtendUtils.isHeavySpecial(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isHeavySpecial = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isHeavySpecial error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 城配运单
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isCityLogistics(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isCityLogistics(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isCityLogistics = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isCityLogistics error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 百宝箱单号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isBbxWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isBbxWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isBbxWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isBbxWaybillNo error = " + e.getMessage());
        }
        return b;
    }

    /**
     * 微店单号
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isCXWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            b = WaybillNoExtendUtils.isCXWaybillNo(waybillNo);
            Log.i(TAG, " WaybillRuleCheck isCXWaybillNo = " + b +
                    " waybillNo = " + waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isCXWaybillNo error = " + e.getMessage());
        }
        return b;
    }

    /**
     * CCA单号(SGS请求的单号）
     *
     * @param waybillNo
     * @return false 无效
     */
    public static boolean isSGSWaybillNo(String waybillNo) {
        boolean b = false;
        try {
            // Unlike every other method in the class, a successful result is not logged here. Only
            // exceptions reach the log, so these checks leave no trace when they succeed.
            b = WaybillNoExtendUtils.isSGSWaybillNo(waybillNo);
        } catch (Exception e) {
            Log.e(TAG, " WaybillRuleCheck isSGSWaybillNo error = " + e.getMessage());
        }
        // Stays false if the library threw, which matches the other methods.
        return b;
    }
}
