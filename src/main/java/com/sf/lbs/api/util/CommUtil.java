/*
 * Static helpers the location SDK shares. Logging goes through d, which always writes to logcat
 * and, given a context, appends a stamped line to that day's file in the folder getLogPath makes.
 * clearWLog later prunes that folder by file age, and setBooleanArgMethod reports its failures
 * through d. The numeric helpers round with BigDecimal, compare positions within a tolerance and
 * shift GPS positions into GCJ-02, and the rest read a device id and compress request bodies. No
 * state is kept beyond the lock that orders log writes.
 */
package com.sf.lbs.api.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Helpers of the location SDK: its log (logcat plus a daily file "loc_yyyyMMdd.log" under getLogPath, kept 7 days),
 * number rounding, coordinate comparison and WGS-84 to GCJ-02 conversion, device id, request compression.
 */
public final class CommUtil {
    /**
     * Files whose last change is older than this are removed by clearWLog: 7 days, which is
     * 604,800,000 ms.
     */
    private static final long LOG_KEEP_MILLIS = TimeUnit.DAYS.toMillis(7);
    /**
     * Held while a line is appended, so lines written from several threads land whole and in order
     * in the day's file.
     */
    private static final Object LOG_LOCK = new Object();

    private CommUtil() {
    }

    /**
     * String.valueOf keeps logcat from failing on a null msg, which is then written as "null". A
     * null context stops after logcat, because the file path needs the package name. The file name
     * is worked out on each call, so the first line after midnight opens the next day's file. Each
     * call opens, appends to and closes the file, and any write failure is swallowed.
     */
    public static void d(Context context, String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        if (context == null) {
            return;
        }
        synchronized (LOG_LOCK) {
            File dir = new File(getLogPath(context));
            File file = new File(dir, "loc_" + dateToNormalLogFileNameStr(new Date()) + ".log");
            try (FileWriter out = new FileWriter(file, true)) {
                out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + tag + ": " + msg + "\n");
            } catch (Exception ignored) {
                // no writable storage: logcat only
            }
        }
    }

    /** The SDK's log folder: {external storage}/{package}/log, created when missing. */
    public static String getLogPath(Context context) {
        // The folder is rebuilt and mkdirs is retried on every call, so a deleted folder comes
        // back with the next log line. A failing mkdirs is not reported, and the path is returned
        // anyway.
        File dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + File.separator + "log");
        dir.mkdirs();
        return dir.getPath();
    }

    public static String dateToNormalLogFileNameStr(Date date) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    /** Deletes the SDK's log files older than 7 days. */
    public static void clearWLog(Context context) {
        // listFiles gives null when the folder can't be read, and then nothing is removed.
        File[] files = new File(getLogPath(context)).listFiles();
        if (files == null) {
            return;
        }
        // Age goes by last-modified time, not by the date in the name. Every plain file in the
        // folder is checked whatever its name, subfolders are kept, and the results of delete are
        // ignored.
        long oldest = System.currentTimeMillis() - LOG_KEEP_MILLIS;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    public static String getStackTrace(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    /** Whether both coordinates differ by less than tolerance (degrees). */
    public static boolean isEqual(double lng1, double lat1, double lng2, double lat2, double tolerance) {
        // The comparison is strict, so a tolerance of 0 never matches. With 0.0001, a longitude of
        // 113.00005 matches 113.0, but 113.0002 does not.
        return Math.abs(lng1 - lng2) < tolerance && Math.abs(lat1 - lat2) < tolerance;
    }

    public static double getDouble(double value, int scale) {
        // new BigDecimal(double) takes the double's exact binary value, and HALF_UP then rounds
        // it. getDouble(3.14159, 2) gives 3.14 and getDouble(2.5, 0) gives 3.0. A negative scale
        // rounds to tens, hundreds and so on: 12.3 with scale -1 gives 10.0.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static float getFloat(float value, int scale) {
        // The float is widened to its exact value first, so the rounding sees the float's binary
        // value rather than its printed digits.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * AXIS and EE act as the semi-major axis and the squared eccentricity in the radius formulas
     * at the end of transform.
     */
    private static final double AXIS = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * A GPS (WGS-84) position in GCJ-02, the coordinates the map vendors use in China: {latitude, longitude}.
     * Positions outside China are returned unchanged.
     */
    public static double[] transform(double lat, double lng) {
        // A rectangular bounding box: any point inside these longitude and latitude bounds is
        // shifted. Points outside come back as a new array in the same {lat, lng} order.
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        // The offsets are computed relative to 105 E, 35 N. dLat and dLng start as distances, and
        // the last steps turn them into degrees.
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        // magic is 1 - e² sin² φ. With it, dLat is divided by the meridian radius
        // a(1-e²)/magic^1.5 and dLng by the parallel's radius a cos φ / sqrt(magic), each taken
        // per degree.
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((AXIS * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        // The offsets are added, so the result is the shifted position, not the shift itself.
        return new double[]{lat + dLat, lng + dLng};
    }

    /** The device id (IMEI where the app may read it, else the Android id), "" when neither is known. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String id = null;
        try {
            // getDeviceId may throw when the phone-state permission is missing. That leaves id
            // null, and the code falls through to the Android id.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm == null ? null : tm.getDeviceId();
        } catch (Exception ignored) {
            // no phone permission
        }
        // An empty IMEI counts as missing too.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never null: callers get "" when the Android id is also missing.
        return id == null ? "" : id;
    }

    /** content's UTF-8 bytes compressed with method ("deflate" or "gzip"); null for another method or a failure. */
    public static byte[] compress(String content, String method) {
        // Try-with-resources closes each compressor before toByteArray, because both write their
        // last block and trailer on close. The method name is matched ignoring case, and a null
        // content throws inside the try and so returns null.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            if ("deflate".equalsIgnoreCase(method)) {
                // A Deflater at its default level gives zlib-wrapped deflate data, while gzip adds
                // its own header and CRC trailer.
                try (DeflaterOutputStream out = new DeflaterOutputStream(bytes, new Deflater())) {
                    out.write(content.getBytes("UTF-8"));
                }
            } else if ("gzip".equalsIgnoreCase(method)) {
                try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
                    out.write(content.getBytes("UTF-8"));
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return bytes.toByteArray();
    }

    /** Calls target.name(value) where the target's version has that setter; logs when it hasn't. */
    public static void setBooleanArgMethod(Context context, Object target, String name, boolean value) {
        try {
            // getMethod finds only public methods, inherited ones included, whose single parameter
            // is a primitive boolean, so a setter taking Boolean is not found. A missing method,
            // an access failure and an exception thrown by the setter all end in the log line and
            // never reach the caller.
            target.getClass().getMethod(name, boolean.class).invoke(target, value);
        } catch (Exception e) {
            d(context, "CommUtil", name + " not available: " + e);
        }
    }
}
