/*
 * Adds IMEI and MEID reading to the device checks inherited from DeviceUtils, returning "" for any
 * value that can't be read.
 */
package com.elmelix.unite.artemis.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 终端信息：设备范围判断（同DeviceUtils）与IMEI/MEID
 */
public class PhoneInfoUtil extends DeviceUtils {

    /** The keys IMEI1, IMEI2 and MEID; a value is "" when it can't be read. */
    public static Map<String, String> getImeiAndMeid(Context context) {
        Map<String, String> map = new HashMap<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        map.put("IMEI1", read(tm, 0, false));
        map.put("IMEI2", read(tm, 1, false));
        // The MEID is read from slot 0 only.
        map.put("MEID", read(tm, 0, true));
        return map;
    }

    private static String read(TelephonyManager tm, int slot, boolean meid) {
        try {
            // Without phone-state permission these calls throw SecurityException, a
            // RuntimeException, which the catch below turns into "".
            String value = meid ? tm.getMeid(slot) : tm.getImei(slot);
            return value == null ? "" : value;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
