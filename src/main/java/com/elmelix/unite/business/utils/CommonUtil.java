/*
 * Generates random identifiers. getUUID renders a random UUID as 32 lowercase hex digits without
 * dashes. gen packs the current time, a random UUID, a fixed flag byte and a caller type byte into
 * a Base64 string after the "sf" prefix. isContainsInArray is a separate membership test on a
 * string array.
 */
package com.elmelix.unite.business.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.util.UUID;

public class CommonUtil {

    /**
     * Written at byte 24 of every ID from gen; the type byte follows at 25.
     */
    private static final byte genflg = 1;
    private static final String INDEX = "sf";
    private static final byte DELIVERY = 1;

    public static String getUUID(){
        UUID id = UUID.randomUUID();
        long mostSignificantBits = id.getMostSignificantBits();
        long leastSignificantBits = id.getLeastSignificantBits();
        // Each shift moves one standard UUID group into the low bits, and digits keeps only that
        // many hex digits: 8 from bit 32 up, 4 from bit 16, 4 from bit 0, then 4 and 12 from the
        // low half, giving 32 characters.
        return (digits(mostSignificantBits >> 32, 8) +
                digits(mostSignificantBits >> 16, 4) +
                digits(mostSignificantBits, 4) +
                digits(leastSignificantBits >> 48, 4) +
                digits(leastSignificantBits, 12));
    }

    private static String digits(long val, int digits) {
        // The extra bit just above the kept digits makes toHexString print exactly digits+1
        // characters, so leading zeros survive; substring(1) drops that bit. Example: val 0xA,
        // digits 4 gives 0x1000A, "1000a", then "000a".
        long hi = 1L << (digits * 4);
        return Long.toHexString(hi | (val & (hi - 1))).substring(1);
    }


    /**
     * Returns false for a null or empty array or an empty target; null entries are passed over,
     * because equals(null) is false.
     */
    public static boolean isContainsInArray(String target, String[] array) {
        if (array == null || array.length == 0) {
            return false;
        }
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        for (String a : array) {
            if (target.equals(a)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 生成配送单ID
     */
    public static String genDeliveryId() {
        return gen(DELIVERY);
    }

    /**
     * Packs 26 bytes: the 8-byte current time in ms, the 16 UUID bytes, genflg and type. They are
     * encoded with Base64.NO_WRAP into 36 characters with one '=' pad, after the "sf"
     * prefix.
     */
    public static String gen(byte type) {
        UUID uuid = UUID.randomUUID();

        byte[] lead = new byte[26];
        // The timestamp fills bytes 0 to 7 and the UUID halves fill 8 to 23, all big-endian
        // through write.
        write(lead, 0, System.currentTimeMillis());
        write(lead, 8, uuid.getMostSignificantBits());
        write(lead, 16, uuid.getLeastSignificantBits());
        lead[24] = genflg;
        lead[25] = type;

        return INDEX + Base64.encodeToString(lead, Base64.NO_WRAP);
    }

    /**
     * Stores value big-endian in bs[off] to bs[off+7], one byte per shift, so the array must have
     * eight free bytes from off.
     */
    private static void write(byte[] bs, int off, long value) {
        bs[off + 0] = (byte)(value >>> 56);
        bs[off + 1] = (byte)(value >>> 48);
        bs[off + 2] = (byte)(value >>> 40);
        bs[off + 3] = (byte)(value >>> 32);
        bs[off + 4] = (byte)(value >>> 24);
        bs[off + 5] = (byte)(value >>> 16);
        bs[off + 6] = (byte)(value >>>  8);
        bs[off + 7] = (byte)(value >>>  0);
    }
}
