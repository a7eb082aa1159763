/*
 * Holds the latest scale reading: the current weight, the accumulated weight and the scale-type
 * code that BluetoothListenerManage sets on connect. The two checks compare that code with the
 * mode values in BluetoothContants.
 */
package com.elmelix.scaler.bluetooth;

import com.elmelix.printer.bluetooth.StringUtil;

public class WeightBean {
    /**
     * 当前重量
     */
    private float weightValue;

    /**
     * 累计重量
     */
    private float sumWeightvalue;

    /**
     * 秤的类型（1： 便携式，2：台称）
     */
    private String scalerType;


    public float getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(float weightValue) {
        this.weightValue = weightValue;
    }

    public float getSumWeightvalue() {
        return sumWeightvalue;
    }

    public void setSumWeightvalue(float sumWeightvalue) {
        this.sumWeightvalue = sumWeightvalue;
    }

    public String getScalerType() {
        return scalerType;
    }

    public void setScalerType(String scalerType) {
        this.scalerType = scalerType;
    }

    /**
     * Returns false while the type is unset, for example before any connect has set it.
     */
    public boolean isPortableScaler() {
        return !StringUtil.isEmpty(scalerType) && BluetoothContants.BLUETOOTH_WEIGHT_PORTABLE_MODE.equals(scalerType);
    }

    public boolean isTableTopScaler() {
        return !StringUtil.isEmpty(scalerType) && BluetoothContants.BLUETOOTH_WEIGHT_TABLE_TOP_MODE.equals(scalerType);
    }
}
