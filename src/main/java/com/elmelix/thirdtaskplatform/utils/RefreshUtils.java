package com.elmelix.thirdtaskplatform.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers shared by the task lists: the refresh-state codes, a point-to-point distance in
 * meters, and a list filter.
 */
public class RefreshUtils {
    /** 地球半径(m) */
    private static final double EARTH_RADIUS = 6378137;

    /** 初始状态 */
    public static final int DEFAULT = 0;

    /** 下拉刷新 */
    public static final int PULL_TO_REFRESH = 1;

    /** 上拉刷新 */
    public static final int LOAD_MORE_REFRESH = 2;

    /** 全刷新 */
    public static final int ALL_REFRESH = 3;

    /** REFRESH FAIL */
    public static final int REFRESH_FAIL = 4;

    /**
     * 计算两点间距离
     * 计算结果单位：米
     */
    public static double LantitudeLongitudeDist(double ALatitude, double ALongitude,
        double BLatitude, double BLongitude) {
        // Inputs are in degrees and the result is in meters along a sphere of radius EARTH_RADIUS.
        // Identical points give d = 0, then acos(1) = 0, so the distance is 0 m.
        double lat1 = 0.0, lon1 = 0.0, lat2 = 0.0, lon2 = 0.0;
        lat1 = rad(ALatitude);
        lat2 = rad(BLatitude);
        lon1 = rad(ALongitude);
        lon2 = rad(BLongitude);
        // 算俩点经纬度的夹角
        if (lat1 < 0) {
            // At most one of these two branches runs for a given value, so the second never
            // reads the value the first one has just written.
            lat1 = 0.5 * Math.PI + Math.abs(lat1);
        } else if (lat1 > 0) {
            lat1 = 0.5 * Math.PI - Math.abs(lat1);
        }
        if (lon1 < 0) {
            lon1 = 2 * Math.PI - Math.abs(lon1);
        }
        if (lat2 < 0) {
            lat2 = 0.5 * Math.PI + Math.abs(lat2);
        } else if (lat2 > 0) {
            lat2 = 0.5 * Math.PI - Math.abs(lat2);
        }
        if (lon2 < 0) {
            lon2 = 2 * Math.PI - Math.abs(lon2);
        }
        // 算俩点的距离
        // 余弦定律算球面上两点的弧度距离
        // 第一个点的三维坐标 x1,y1,z1
        double x1 = EARTH_RADIUS * Math.cos(lon1) * Math.sin(lat1);
        double y1 = EARTH_RADIUS * Math.sin(lon1) * Math.sin(lat1);
        double z1 = EARTH_RADIUS * Math.cos(lat1);
        // 第二个点的三维坐标 x2,y2,z2
        double x2 = EARTH_RADIUS * Math.cos(lon2) * Math.sin(lat2);
        double y2 = EARTH_RADIUS * Math.sin(lon2) * Math.sin(lat2);
        double z2 = EARTH_RADIUS * Math.cos(lat2);
        // 求两点直线距离
        double d = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)
                + (z1 - z2) * (z1 - z2));
        // 余弦定理计算弧度
        double theta = Math.acos(((EARTH_RADIUS * EARTH_RADIUS + EARTH_RADIUS
            * EARTH_RADIUS) - (d * d))
                / (2 * EARTH_RADIUS * EARTH_RADIUS));
        // 弧度转距离
        return theta * EARTH_RADIUS;
    }

    /**
     * Degrees to radians, e.g. 180 -> π and 90 -> π/2.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Returns a new list of the elements the hook accepts, in source order, and leaves souList
     * unchanged. An empty source gives an empty list. The hook runs exactly once per element.
     */
    public static <T> List<T> filter(List<T> souList, ListUtilsHook<T> hook) {
        ArrayList<T> targetList = new ArrayList<T>();
        for (T sou : souList) {
            if (hook.handle(sou)) {
                targetList.add(sou);
            }
        }
        // Shrinks the backing array to the kept count, since the result is not grown further here.
        targetList.trimToSize();
        return targetList;
    }

    public interface ListUtilsHook<T> {
        // if handle return true, the target will contain it.
        // otherwise, it will not.
        boolean handle(T sou);
    }
}
