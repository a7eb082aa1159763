/*
 * Derives a stable per-device identifier by hashing the Android ID together with Build fields into
 * a name-based UUID, and caches it for the process.
 */
package com.sf.network.http.gather.xlog;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceId {
    /**
     * volatile so that the double-checked lock in getDeviceId publishes the computed value to
     * other threads.
     */
    private static volatile String sDeviceId;

    /**
     * A null or empty cache triggers generation; concurrent first calls serialize on the class
     * lock, and the later caller sees the value already stored.
     */
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(sDeviceId)) {
            synchronized (DeviceId.class) {
                if (TextUtils.isEmpty(sDeviceId)) {
                    sDeviceId = generateUniqueId(context);
                }
            }
        }
        return sDeviceId;
    }

    /**
     * The input is androidId#board#brand#..., so the same device and build always give the same
     * UUID from UUID.nameUUIDFromBytes. A null Android ID is appended as "null" by StringBuilder.
     * If UTF-8 were unsupported, the raw Android ID would be returned instead.
     */
    private static String generateUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        StringBuilder builder = new StringBuilder();
        builder.append(androidId).append("#").append(makeDeviceInfo());
        String uniqueId;
        try {
            uniqueId = UUID.nameUUIDFromBytes(builder.toString().getBytes("utf8")).toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            uniqueId = androidId;
        }
        return uniqueId;
    }

    /**
     * Fields are joined with '#'; a change to any Build value, for example after a system update,
     * yields a different id.
     */
    private static String makeDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(Build.BOARD)
                .append("#")
                .append(Build.BRAND)
                .append("#")
                .append(Build.CPU_ABI)
                .append("#")
                .append(Build.DEVICE)
                .append("#")
                .append(Build.DISPLAY)
                .append("#")
                .append(Build.HOST)
                .append("#")
                .append(Build.ID)
                .append("#")
                .append(Build.MANUFACTURER)
                .append("#")
                .append(Build.MODEL)
                .append("#")
                .append(Build.PRODUCT)
                .append("#")
                .append(Build.TAGS)
                .append("#")
                .append(Build.TYPE)
                .append("#")
                .append(Build.USER)
                .append("#")
                .append(Build.SERIAL);
        return builder.toString();
    }
}
