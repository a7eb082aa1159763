/*
 * Holds the string keys and mode codes for the Bluetooth scale settings; the mode codes "1" and
 * "2" choose which scale driver BluetoothListenerManage starts and are stored on WeightBean.
 */
package com.elmelix.scaler.bluetooth;

public class BluetoothContants {


    public static final String BLUETOOTH_WEIGHT = "bluetooth_weight_key";

    public static final String BLUETOOTH_WEIGHT_OPEN = "bluetooth_weight_open";

    public static final String BLUETOOTH_WEIGHT_NAME = "bluetooth_weight_name_key";

    /**
     * 蓝牙秤的SPKey
     */
    public static final String BLUETOOTH_WEIGHT_MODE = "bluetooth_weight_mode_key";

    /**
     * 便携式
     */
    public static final String BLUETOOTH_WEIGHT_PORTABLE_MODE = "1";

    /**
     * 台称式
     */
    public static final String BLUETOOTH_WEIGHT_TABLE_TOP_MODE = "2";
}
