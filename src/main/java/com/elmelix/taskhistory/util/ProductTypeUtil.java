/*
 * Classifies product codes by exact, case-sensitive string comparison. Each predicate compares a
 * fixed literal with the argument, so a null or unknown code yields false and never throws.
 * Composite checks are built from the single-code predicates. getLimitCodeByProductType maps the
 * four time-limited codes to limit codes. The class holds no state, so its methods can be called
 * in any order.
 */
package com.elmelix.taskhistory.util;

public class ProductTypeUtil {

    /**
     * 小件
     */
    public static boolean isSmallTicket(String productCode) {
        return "SE0101".equals(productCode);
    }

    /**
     * 大件
     */
    public static boolean isBigTicket(String productCode) {
        return "SE0114".equals(productCode);
    }

    /**
     * 重货包裹
     */
    public static boolean isHeavyPackage(String productCode) {
        return "SE0100".equals(productCode);
    }

    /**
     * 重货
     */
    public static boolean isHeavyExpress(String productCode) {
        return "C2".equals(productCode);
    }

    /**
     * 物流件
     */
    public static boolean isLogisticsDelivery(String productCode) {
        return "C1".equals(productCode);
    }

    /**
     * 微小件
     */
    public static boolean isMicroSmallClothes(String productCode) {
        return "SE0115".equals(productCode);
    }

    /**
     * 优选B
     */
    public static boolean isPreferentialB(String productCode) {
        return "SE0118".equals(productCode);
    }

    /**
     * 优选C
     */
    public static boolean isPreferentialC(String productCode) {
        return "SE0117".equals(productCode);
    }

    /**
     * 一般特产
     */
    public static boolean isGeneralSpecialProduct(String productCode) {
        return "C5".equals(productCode);
    }

    /**
     * 优选特产
     */
    public static boolean isPreferentialSpecial(String productCode) {
        return "SE0122".equals(productCode);
    }

    /**
     * 优选 B/C 或优选特产
     */
    public static boolean isPreferentialSpecialBC(String productCode) {
        // True for "SE0118", "SE0117" or "SE0122".
        return isPreferentialB(productCode) || isPreferentialC(productCode) || isPreferentialSpecial(productCode);
    }

    /**
     * 国际重货
     */
    public static boolean isInterHeavyC4WRF(String productCodeInter) {
        // Matches the whole string "C4-WRF", including the hyphen; "C4" alone returns false.
        return "C4-WRF".equals(productCodeInter);
    }

    /**
     * 是今日件
     */
    public static boolean isTodayProductType(String productCode) {
        return "T1".equals(productCode);
    }

    /**
     * 是次晨达
     */
    public static boolean isNextMorningProductType(String productCode) {
        return "T2".equals(productCode);
    }

    /**
     * 是今日件或次晨达
     */
    public static boolean isTodayOrNextMorningProductType(String productCode) {
        // True for "T1" or "T2".
        return isTodayProductType(productCode) || isNextMorningProductType(productCode);
    }

    /**
     * 是否高铁件
     */
    public static boolean isProductTypeSfHighRail(String productCode) {
        return "SE0096".equals(productCode);
    }

    /**
     * 是否高铁次晨达
     */
    public static boolean isProductTypeSfHighRailMorning(String productCode) {
        return "SE0097".equals(productCode);
    }

    /**
     * 是否高铁件或高铁次晨达
     */
    public static boolean isProductTypeSfHighRailOrSfHighRailMorning(String productCode) {
        // True for "SE0096" or "SE0097".
        return isProductTypeSfHighRail(productCode) || isProductTypeSfHighRailMorning(productCode);
    }

    /**
     * 是否是时效类型 的单据
     */
    public static boolean isAgingTypeProductType(String productCode) {
        // Covers the same four codes that getLimitCodeByProductType can map, so a code passing
        // this check always gets a non-empty limit code.
        return isTodayProductType(productCode) || isNextMorningProductType(productCode) || isProductTypeSfHighRail(productCode) || isProductTypeSfHighRailMorning(productCode);
    }

    /**
     * The limit code differs from the product code except for "T1". For example, "T2" fails the
     * first check, passes the next-morning check and returns "T8"; "SE0097" returns "T109"; any
     * other code, including null, returns "".
     */
    public static String getLimitCodeByProductType(String productCode) {
        if (isTodayProductType(productCode)) {
            return "T1";
        } else if (isNextMorningProductType(productCode)) {
            return "T8";
        } else if (isProductTypeSfHighRail(productCode)) {
            return "T108";
        } else if (isProductTypeSfHighRailMorning(productCode)) {
            return "T109";
        }
        return "";
    }


    /**
     * 医疗特惠
     */
    public static boolean isProductTypeMedicineSpecial(String productCode) {
        return "H2".equals(productCode);
    }

    /**
     * 重货专运
     */
    public static boolean isProductTypeHeavyCargoSpecial(String productCode) {
        return "SE0020".equals(productCode);
    }

    /**
     * 甘配
     */
    public static boolean isProductTypeGanPei(String productCode) {
        return "T6-L".equals(productCode);
    }

    /**
     * 特惠专递
     */
    public static boolean isProductTypePreferentialDelivery(String productCode) {
        return "S2".equals(productCode);
    }


    /**
     * Checks the same "C1" literal as isLogisticsDelivery, so the two always agree.
     */
    public static boolean isProductTypeLogisticsDelivery(String productCode) {
        return "C1".equals(productCode);
    }

    /**
     * 判断是否是需要录入申请价值的件
     */
    public static boolean isHeavyExpressForceValueInsure(String productCode) {
        // This set is the isHeavyCargo set plus "C2" (matched by isHeavyExpress) and "SE0124"
        // (matched by isSfPackage). For example, "C2" returns true here but false from
        // isHeavyCargo.
        return "SE0101".equals(productCode)
                || "SE0100".equals(productCode)
                || "C2".equals(productCode)
                || "C1".equals(productCode)
                || "C5".equals(productCode)
                || "SE0114".equals(productCode)
                || "SE0124".equals(productCode);
    }

    /**
     * 判断是否是重货
     */
    public static boolean isHeavyCargo(String productCode) {
        // True for "SE0100", "SE0101", "SE0114", "C5" or "C1". "C2" is not included even though
        // isHeavyExpress matches it.
        return isHeavyPackage(productCode) || isSmallTicket(productCode)
                || isBigTicket(productCode) || isGeneralSpecialProduct(productCode)
                || isLogisticsDelivery(productCode);
    }

    /**
     * 判断是否是重货逆向，重货包裹和小件
     */
    public static boolean isHeavyCargoReverseLogistics(String productCode) {
        // A subset of isHeavyCargo: only "SE0100" and "SE0101" pass.
        return isHeavyPackage(productCode) || isSmallTicket(productCode);
    }

    /**
     * 是否是鲜果/活鲜
     */
    public static boolean isFreshOrCrab(String productCode) {
        // Either "P1" or "P2" returns true.
        return "P1".equals(productCode) || "P2".equals(productCode);
    }


    /**
     * 是否是封套
     */
    public static boolean isSfPackage(String productCode) {
        // "SE0124" is also one of the codes accepted by isHeavyExpressForceValueInsure.
        return "SE0124".equals(productCode);
    }
}
