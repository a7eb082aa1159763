/*
 * Runs one waybill number through WaybillNoUtils before and after NsCfgUtils holds a namespace
 * entry. Before that, the check fails with NotInitCacheException. After the "999" entry is cached,
 * the number passes and gets type WAYBILL_01_000, a changed check digit fails, and the string
 * "SF12" gets no type.
 */
package com.sf.shiva.oms.csm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;
import com.sf.shiva.oms.csm.utils.common.exception.NotInitCacheException;

import org.junit.Test;

import java.util.Collections;

/**
 * Waybill number rules: nothing is guessed before namespaces are cached; then format, namespace type and
 * check digit decide.
 */
public class WaybillNoUtilsTest {

    /** Appends the check digit of the default 12-digit rule (products' digit sums, rounded up to ten). */
    static String withCheckDigit(String first11) {
        int[] weights = {0, 0, 0, 15, 13, 11, 9, 7, 5, 3, 1};
        int sum = 0;
        for (int i = 0; i < 11; i++) {
            int p = (first11.charAt(i) - '0') * weights[i];
            sum += p / 10 + p % 10;
        }
        // For 99912345678, the products from the fourth digit are 15, 26, 33, 36, 35, 30, 21 and
        // 8. Their p/10 + p%10 values add to 51, and 60 - 51 gives check digit 9. A sum of 50
        // would give 60 - 50 = 10, which mod 10 becomes 0.
        return first11 + (((sum / 10 + 1) * 10 - sum) % 10);
    }

    @Test
    public void numbersAreCheckedOnceTheNamespacesAreCached() {
        String number = withCheckDigit("99912345678");
        try {
            WaybillNoUtils.isWaybillNo(number);
            fail("checked without namespaces");
        } catch (NotInitCacheException expected) {
            // nothing cached and no obtainer
        }
        NsCfgUtils.cache(Collections.singletonList(new NsCfgDto("999", "WAYBILL_01_000", null, null)));
        assertTrue(WaybillNoUtils.isWaybillNo(number));
        assertEquals("WAYBILL_01_000", WaybillNoUtils.getWaybillNoType(number));
        // Adding one mod ten always changes the last digit, so 9 becomes 0 here.
        String wrongDigit = number.substring(0, 11) + ((number.charAt(11) - '0' + 1) % 10);
        assertFalse(WaybillNoUtils.isWaybillNo(wrongDigit));
        assertNull(WaybillNoUtils.getWaybillNoType("SF12"));
    }
}
