/*
 * Unit tests for WaybillNoUtil's static checks. The first test depends on call order: 095 is
 * checked before init is called, then again after init caches its rule. The rule for 998 likewise
 * persists between the calls that follow. The helpers build a twelve-digit number with its correct
 * check digit, or with that digit moved up by one.
 */
package com.elmelix.unite.feedback.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The waybill checks of {@link WaybillNoUtil}. Main/child rules go through the namespace rules that the app's
 * start hands on (a namespace with neither a kept rule nor a built-in one is refused), then the check digit decides;
 * the plain string rules (formatting, QR codes, prefixes) need no rules at all.
 */
@RunWith(RobolectricTestRunner.class)
public class WaybillNoUtilTest {

    /** first eleven digits plus the check digit WaybillNoUtil computes. */
    private static String withCheck(String first11) {
        // genCheckCode returns a char, which the string concatenation appends as the twelfth
        // digit.
        return first11 + WaybillNoUtil.genCheckCode(first11);
    }

    private static String wrongCheck(String number) {
        // Adds 1 to the twelfth digit, wrapping at 10: '3' becomes '4' and '9' becomes '0'. The
        // result always differs from the correct digit. The input must have a digit at index 11.
        return number.substring(0, 11) + (char) ('0' + (number.charAt(11) - '0' + 1) % 10);
    }

    @Test
    public void mainAndChildNumbersFollowTheCachedNamespaces() {
        String main = withCheck("09512345678");
        // namespace 095 has no rule yet and none built in: "not a waybill"
        assertFalse(WaybillNoUtil.validate(main));

        // misnamed parameters: (nsCode, nsTypeCode, checkCodeRule, extend); 998 is built in as a main number
        WaybillNoUtil.init("095", "WAYBILL_01_000", null, null);
        WaybillNoUtil.init("998", "WAYBILL_03_000", null, null);
        // Checks for at least two entries rather than exactly two, since the cache can already
        // hold others.
        assertTrue(WaybillNoUtil.getMemoryCacheSize() >= 2);

        assertTrue(WaybillNoUtil.validate(main));
        // A leading space is refused, so validate does not trim its input.
        assertFalse(WaybillNoUtil.validate(" " + main));
        assertFalse(WaybillNoUtil.validate(wrongCheck(main)));
        // Eleven digits are refused even though they are the right ones.
        assertFalse(WaybillNoUtil.validate(main.substring(0, 11)));
        assertFalse(WaybillNoUtil.validate(null));
        assertFalse(WaybillNoUtil.isChildBill(main));

        // 998 is cached as a child-number namespace, so validate refuses the number while the
        // child checks accept it.
        String child = withCheck("99812345678");
        assertFalse(WaybillNoUtil.validate(child));
        assertTrue(WaybillNoUtil.isChildBill(child));
        assertTrue(WaybillNoUtil.validateContainChildWaybill(child));
        assertFalse(WaybillNoUtil.isChildBill(wrongCheck(child)));

        // a namespace not cached falls back to the built-in table (120 = common electronic waybill)
        assertTrue(WaybillNoUtil.validate(withCheck("12012345678")));

        // formatting of a known 12-digit number groups by three; an unknown one gives ""
        assertEquals(main.replaceAll("(\\d{3})(?!$)", "$1 "), WaybillNoUtil.formatWaybillNo(main));
        assertEquals("", WaybillNoUtil.formatWaybillNo(wrongCheck(main)));
    }

    @Test
    public void stringRulesNeedNoNamespaces() {
        // The check code needs exactly eleven digits. Ten digits or null give a space character
        // instead.
        assertEquals('9', WaybillNoUtil.genCheckCode("00012345678"));
        assertEquals(' ', WaybillNoUtil.genCheckCode("0001234567"));
        assertEquals(' ', WaybillNoUtil.genCheckCode(null));

        // Thirteen digits are grouped 3-3-3-4. A lower-case "sf" prefix is upper-cased and split
        // off. Five digits come back unchanged, and null becomes "".
        assertEquals("123 456 789 0123", WaybillNoUtil.formatWaybillNo("1234567890123"));
        assertEquals("SF 123 456 789 0123", WaybillNoUtil.formatWaybillNo("sf1234567890123"));
        assertEquals("12345", WaybillNoUtil.formatWaybillNo("12345"));
        assertEquals("", WaybillNoUtil.formatWaybillNo(null));

        // The second argument is a list of prefixes. The entries are split on both ASCII and
        // full-width commas and trimmed, so " 426 " matches. Empty entries match nothing.
        assertTrue(WaybillNoUtil.isFixString("426000000001", " 708，426 "));
        assertFalse(WaybillNoUtil.isFixString("123000000001", "708,,"));
        assertFalse(WaybillNoUtil.isFixString("123000000001", (String) null));

        // Only a three-field "GJXB" string whose second field is 0 yields its third field. A 1 in
        // that field, or no separators at all, gives null.
        assertEquals("SF123", WaybillNoUtil.getWaybillNoFromQRCode("GJXB|0|SF123"));
        assertNull(WaybillNoUtil.getWaybillNoFromQRCode("GJXB|1|SF123"));
        assertNull(WaybillNoUtil.getWaybillNoFromQRCode("SF123"));

        // fields("A", 22) has 22 pipe-separated fields. "A" passes with 22 or 25 fields, but 23
        // fields pass only when the first field is "fcbox".
        assertTrue(WaybillNoUtil.isSelfQrCode(fields("A", 22)));
        assertTrue(WaybillNoUtil.isSelfQrCode(fields("A", 25)));
        assertTrue(WaybillNoUtil.isSelfQrCode(fields("fcbox", 23)));
        assertFalse(WaybillNoUtil.isSelfQrCode(fields("A", 23)));
        assertFalse(WaybillNoUtil.isSelfQrCode(""));

        assertTrue(WaybillNoUtil.checkHeavyNo("785002000001"));
        assertFalse(WaybillNoUtil.checkHeavyNo("785000000001"));
        assertFalse(WaybillNoUtil.checkHeavyNo("78500abc"));

        // Needs an 'A' followed by twelve characters; a different letter or one character fewer
        // fails.
        assertTrue(WaybillNoUtil.is1ShouFaCode("A123456789012"));
        assertFalse(WaybillNoUtil.is1ShouFaCode("B123456789012"));
        assertFalse(WaybillNoUtil.is1ShouFaCode("A12345678901"));
        // Only the https form is accepted.
        assertTrue(WaybillNoUtil.is1ShouFaUrl("https://www.order-portal-b.example/x?id=1"));
        assertFalse(WaybillNoUtil.is1ShouFaUrl("http://www.order-portal-b.example/"));

        // Matches only the exact string; a longer code with the same start fails.
        assertTrue(WaybillNoUtil.isFromHMT("852"));
        assertFalse(WaybillNoUtil.isFromHMT("8520"));
        assertTrue(WaybillNoUtil.isQRCodeUrl("https://x.example/ucmp?id=1"));
        assertFalse(WaybillNoUtil.isQRCodeUrl("https://x.example/ucmp"));
        assertTrue(WaybillNoUtil.isEasyRepairOrderID("FP0001"));
        // The two numbers differ only in their fourth digit, which alone decides the match.
        assertTrue(WaybillNoUtil.isMatchRepeatWaybillNo("770312345678"));
        assertFalse(WaybillNoUtil.isMatchRepeatWaybillNo("770412345678"));
        // Every non-digit is dropped, including letters, spaces and dashes.
        assertEquals("123456", WaybillNoUtil.extractNumeral("SF 123-456"));
    }

    /**
     * Builds `count` pipe-separated fields, the first being `first` and the rest the numbers 1 to
     * count-1: ("A", 3) gives "A|1|2".
     */
    private static String fields(String first, int count) {
        StringBuilder sb = new StringBuilder(first);
        for (int i = 1; i < count; i++) {
            sb.append('|').append(i);
        }
        return sb.toString();
    }
}
