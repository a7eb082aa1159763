/*
 * Sends analytics events to SfGatherManager. The Context overloads resolve a resource key to an
 * event id and name through a static map. That map is filled from three parallel string arrays on
 * the first lookup. The string overload takes the id and name directly. Every path merges the
 * common fields from generateSimpleSegmentation: location, user, app key, time, business type,
 * device id, IMSI and zone code. The tracking methods catch and log exceptions instead of passing
 * them to callers.
 */
package com.elmelix.unite.comuser.module.point;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elmelix.unite.business.analytics.SfGatherManager;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import java.util.HashMap;
import java.util.Map;

public class SfGatherHelper {

    /**
     * Set once the container has been filled, so later lookups skip reading the resources.
     */
    private static volatile boolean initial = false;
    /**
     * Maps each key in sfGatherEventKey to the id and name at the same index of the other two
     * arrays.
     */
    private static final Map<String, PointModel> pointEventContainer = new HashMap<>();

    public static void trackEvent(Context context, String key, Class clazz) {
        // Passes null, so the map gets the default eventname and eventtype entries.
        trackEvent(context, key, clazz, null);
    }

    public static void trackEvent(Context context, String key, Class clazz,
                                  Map<String, String> segmentation) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            PointModel model = getEventType(context, key);
            if (model == null || TextUtils.isEmpty(model.eventId) || TextUtils
                .isEmpty(model.eventName)) {
                return;
            }
            // Only a null map gets eventname and eventtype. A map supplied by the caller is used
            // as is and changed in place by putAll below.
            if (segmentation == null) {
                segmentation = new HashMap<>();
                segmentation.put("eventname", model.eventName);
                segmentation.put("eventtype", model.eventId);
            }
            // putAll overwrites keys of the same name; e.g. a caller's "userid" is replaced by the
            // common value.
            segmentation.putAll(generateSimpleSegmentation());
            SfGatherManager.getInstance().trackEvent(model.eventId, clazz,
                    segmentation);
        } catch (Exception e) {
            BusinessLogUtils.e("trackEvent: %s", e);
        }
    }

    /**
     * eventId is tried first as a lookup key. If it is absent, key supplies only the id and the
     * caller's eventName becomes the name. E.g. eventId unknown, key mapping to ("100","A"),
     * eventName "B": the event is sent as id 100 with name B.
     */
    public static void trackEventWithUnifyKey(Context context, String eventId, String eventName,
                                              String key, Class clazz) {
        Map<String, String> segmentation = new HashMap<>();
        try {
            if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(key)) {
                return;
            }
            PointModel model = getEventType(context, eventId);
            String transId, transName;
            if (model == null) {
                PointModel keyModel = getEventType(context, key);
                if (keyModel == null) {
                    return;
                }
                transId = keyModel.eventId;
                transName = eventName;
            } else {
                transId = model.eventId;
                transName = model.eventName;
            }
            // An empty resolved id or name, such as a blank resource entry, stops the event from
            // being sent.
            if (TextUtils.isEmpty(transId) || TextUtils.isEmpty(transName)) {
                return;
            }
            segmentation.put("eventname", transName);
            segmentation.put("eventtype", transId);
            segmentation.putAll(generateSimpleSegmentation());
            SfGatherManager.getInstance().trackEvent(transId, clazz,
                segmentation);
        } catch (Exception e) {
            BusinessLogUtils.e("trackEvent: %s", e);
        }
    }

    public static void trackEvent(String eventId, String eventName, String flag,
                                  Map<String, String> segmentation) {
        // A null map drops the event here, whereas the Context overload creates a new map instead.
        if (segmentation == null) {
            return;
        }
        try {
            segmentation.putAll(generateSimpleSegmentation());
            SfGatherManager.trackEvent(eventId, eventName, flag, segmentation);
        } catch (Exception e) {
            BusinessLogUtils.e("trackEvent: %s", e);
        }
    }

    private static void initContainer(Context context) {
        // The arrays are read as parallel and the length comes from the key array. If the id or
        // name array is shorter, indexing throws. A duplicate key keeps the entry with the higher
        // index.
        String[] keys = context.getResources().getStringArray(R.array.sfGatherEventKey);
        String[] ids = context.getResources().getStringArray(R.array.sfGatherEventId);
        String[] names = context.getResources().getStringArray(R.array.sfGatherEventName);
        int size = keys.length;
        for (int i = 0; i < size; i++) {
            pointEventContainer.put(keys[i], new PointModel(ids[i], names[i]));
        }
    }

    private static PointModel getEventType(Context context, String key) {
        // context is used only on the first call, to load the resources.
        if (!initial) {
            initContainer(context);
            initial = true;
        }
        return pointEventContainer.get(key);
    }

    /**
     * 生成简单的埋点segmentaion
     *
     * @return segmentation
     */
    public static Map<String, String> generateSimpleSegmentation() {
        Map<String, String> segmentation = new HashMap<>();
        // location supplies the time and accuracy. Longitude and latitude ask the manager for the
        // bean again.
        CourierLocationBean location = CourierLocationManager.getInstance().getLocationBean();
        segmentation.put("gpslongitude",
            CourierLocationManager.getInstance().getLocationBean().getLongitude());
        segmentation.put("gpslatitude",
            CourierLocationManager.getInstance().getLocationBean().getLatitude());
        segmentation.put("locatetime", location.getLocationTime());
        segmentation.put("accuracy", location.getAccuracy());
        // Falls back to the last login name when the current courier username is empty.
        segmentation.put("userid", StringUtils.isEmpty(
            UserInfoManager.getInstance().getCourierUserInfo().getUsername()) ? UserInfoManager
            .getInstance().getLastLoginUserName()
            : UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        segmentation.put("appkey", ManifestUtils.getInstance().getAppKey(AppContext.getAppContext()));
        segmentation.put("operatime", String.valueOf(System.currentTimeMillis()));
        boolean isCourier = UserInfoManager.getInstance().isCourierLogin();
        // 1 when a courier is logged in, 2 otherwise.
        segmentation.put("bussinesstype", String.valueOf(isCourier ? 1 : 2));
        // Device id and IMSI are optional. Empty values are omitted. An exception, such as a
        // missing phone permission, is logged, and the zone code is still added afterwards.
        try {
            // 获取设备id，imsi
            String deviceId = DeviceUtils.getDeviceId(AppContext.getAppContext());
            if (!StringUtils.isEmpty(deviceId)) {
                segmentation.put("deviceid", deviceId);
            }
            String imsi = getIMSI();
            if (!StringUtils.isEmpty(imsi)) {
                segmentation.put("sim1IMSI", imsi);
            }
        } catch (Exception e) {
            UserLogUtils.d("SfGatherHelper---获取设备id和imsi出错---exception = %s", e.getMessage());
        }
        segmentation.put("zonecode",
            UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
        return segmentation;
    }

    /**
     * 获取IMSI
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getIMSI() {
        // Reads the subscriber id from the TelephonyManager. SuppressLint only silences lint, so a
        // missing permission shows up at run time as an exception, which the caller catches.
        TelephonyManager tm = (TelephonyManager) AppContext.getAppContext().getSystemService(
            Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }
}
