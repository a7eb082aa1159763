/*
 * Checks a waybill number before use: a wrong length or null fails at once, and only 12-character
 * input goes to the check-digit routine.
 */
package com.elmelix.unite.feedback.config;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;

/**
 * Check digit of a 12-digit waybill number.
 */
public final class BillNumberHelper {

    private BillNumberHelper() {
    }

    /**
     * True when the last digit is the check digit of the first eleven; the 12-digit rule needs no number type.
     */
    public static boolean verifyBillNumber(String billNumber) {
        // The null and length tests short-circuit, so for "12345" (length 5) or null the check
        // routine is never called and the answer is false.
        return billNumber != null && billNumber.length() == 12 && CheckCodeBiz.checkCode(billNumber, null);
    }
}
