/*
 * Checks the running Android device against fixed name lists, reading both Build.DEVICE and
 * Build.MODEL and passing if either one matches. is7InnerDevice compares with four fixed values
 * ignoring case, validDevice accepts any value that contains a listed name, and installValidDevice
 * needs a whole-value match. Case is ignored in every check.
 */
package com.elmelix.unite.artemis.util;

import android.os.Build;

import com.elmelix.unite.comcourier.util.N;

/**
 * 终端工具类
 */
public class DeviceUtils {
    /**
     * 类型7内部机
     */
    public static boolean is7InnerDevice() {
        String NOW_DEVICE = Build.DEVICE;
        String BUILD_MODEL = Build.MODEL;

        return "HHT7BX".equalsIgnoreCase(NOW_DEVICE)
                || "HHT7AX".equalsIgnoreCase(NOW_DEVICE)
                || "SFPAD".equalsIgnoreCase(NOW_DEVICE)
                || "SFPAD".equalsIgnoreCase(BUILD_MODEL);
    }

    /**
     * Matched by substring in isContain: a device value "hht6c_01" upper-cases to "HHT6C_01",
     * which contains "HHT6C", so it passes.
     */
    private static final String[] DEVICES_VALID = {"HHT7AX", "HHT7AG", "HHT7BX"
            , "HHT7BG", "HHT7AGN", "HHT7BGN", "HHT7A"
            , "HHT7B", "HHT6A", "HHT6C", "HHT6D", "SFPAD"};

    /**
     * 判断终端是否在范围内
     */
    public static boolean validDevice() {

        String NOW_DEVICE = Build.DEVICE;
        String BUILD_MODEL = Build.MODEL;

        return isContain(NOW_DEVICE, DEVICES_VALID) || isContain(BUILD_MODEL, DEVICES_VALID);
    }

    private static boolean isContain(String node, String[] validNode) {

        // An empty device value or empty list gives false before any comparison.
        if (N.isEmpty(node) || N.isEmpty(validNode)) {
            return false;
        }
        node = node.toUpperCase();

        for (String name : validNode) {
            if (node.contains(name.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 安装范围内，七的机器，安装验证
     * 1：设备上显示为“HHT7A”，2：设备上显示为“HHT7B”
     */
    private static final String[] DEVICES_INSTALL = {"HHT7A", "HHT7B"};

    public static boolean installValidDevice() {

        String NOW_DEVICE = Build.DEVICE;
        String BUILD_MODEL = Build.MODEL;

        return isEquals(NOW_DEVICE, DEVICES_INSTALL) || isEquals(BUILD_MODEL, DEVICES_INSTALL);
    }

    /**
     * Exact match after upper-casing both sides, so "hht7a" passes while "HHT7AX" fails because
     * only "HHT7A" and "HHT7B" are listed.
     */
    private static boolean isEquals(String node, String[] validNode) {

        if (N.isEmpty(node) || N.isEmpty(validNode)) {
            return false;
        }
        node = node.toUpperCase();

        for (String name : validNode) {
            if (node.equals(name.toUpperCase())) {
                return true;
            }
        }
        return false;
    }
}
