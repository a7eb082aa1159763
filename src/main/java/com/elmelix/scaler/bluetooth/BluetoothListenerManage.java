/*
 * Connects to one Bluetooth scale and forwards its events to a single BluetoothWeighingListener.
 * The mode code chooses the scale: a portable BLE scale through ScalerSDK or a tabletop scale
 * through TableTopWeightScaler. Both driver callbacks write into one shared WeightBean and hand
 * that same object to the listener on each reading. Callers set the listener and call connect.
 * close stops the driver, drops the listener and zeroes the weights, so a listener must be set
 * again after close.
 */
package com.elmelix.scaler.bluetooth;

import android.content.Context;

import com.elmelix.printer.bluetooth.PrinterBlueLog;
import com.elmelix.printer.bluetooth.StringUtil;
import com.elmelix.scaler.bluetooth.portable.IGetBLEScaleDevice;
import com.elmelix.scaler.bluetooth.portable.ScaleDevice;
import com.elmelix.scaler.bluetooth.portable.ScalerSDK;
import com.elmelix.scaler.bluetooth.tabletop.IGetTableTopScalerDevice;
import com.elmelix.scaler.bluetooth.tabletop.TableTopScalerDevice;
import com.elmelix.scaler.bluetooth.tabletop.TableTopWeightScaler;

import java.util.ArrayList;
import java.util.List;

public class BluetoothListenerManage {

    private BluetoothWeighingListener weighingListener;

    private ScalerSDK scalerSDK;

    private TableTopWeightScaler tableTopWeightScaler;

    private boolean isPortableScaler;

    private boolean isTableTopScaler;

    private String mBluetoothAddr;

    private String mBluetoothMode;

    /**
     * One bean is reused for every reading, and listeners receive this same object, so a kept
     * reference sees later updates and the zeroing done by close.
     */
    private WeightBean mWeightBean = new WeightBean();

    /**
     * Lazily created shared instance; getInstance creates it on the first call and returns the
     * same object afterwards.
     */
    private static BluetoothListenerManage listenerManage;

    public static BluetoothListenerManage getInstance() {

        if (listenerManage == null) {

            listenerManage = new BluetoothListenerManage();

        }

        return listenerManage;
    }


    /**
     * A null listener is ignored and the current one stays; removeWeighingListener is the way to
     * clear it.
     */
    public void setWeighingListener(BluetoothWeighingListener listener) {

        if (listener != null) {

            this.weighingListener = listener;
        }
    }

    public void removeWeighingListener() {

        weighingListener = null;

    }


    /**
     * Callbacks from the portable BLE driver; each one forwards to the listener only when a
     * listener is set.
     */
    IGetBLEScaleDevice bleScaleDevice = new IGetBLEScaleDevice() {
        @Override
        public void onNotSupportBLE() {

            if (weighingListener != null) {

                weighingListener.onNotSupport();

            }

        }

        @Override
        public void onFailOpenBLE() {

            if (weighingListener != null) {

                weighingListener.onFailOpen();

            }
        }

        @Override
        public void onGetBluetoothDevice(ScaleDevice device) {
            // Portable readings carry both the current and the accumulated weight, and both are
            // copied into the shared bean before it is passed on.
            mWeightBean.setWeightValue(device.scalevalue);
            mWeightBean.setSumWeightvalue(device.sumvalue);
            PrinterBlueLog.d("BluetoothListenerManage---onGetBluetoothDevice---");
            if (weighingListener != null) {
                PrinterBlueLog.d("BluetoothListenerManage---onGetBluetoothDevice---weight:%d, subWeight:%d", mWeightBean.getWeightValue(), mWeightBean.getSumWeightvalue());
                weighingListener.onGetWeight(mWeightBean);
            }else {
                PrinterBlueLog.d("BluetoothListenerManage---onGetBluetoothDevice---weighingListener is null");
            }

        }

        @Override
        public void onBluetoothState(int state) {

        }

        @Override
        public void onGetBluetoothDevices(ArrayList<ScaleDevice> bluetoothDevices) {

        }
    };


    IGetTableTopScalerDevice tableTopScalerDevice = new IGetTableTopScalerDevice() {
        @Override
        public void onGetBluetoothDevices(List<TableTopScalerDevice> deviceList) {

        }

        // Of the tabletop connection states, only CONNECT_STATUS_FAIL reaches the listener,
        // reported as a failure to open.
        @Override
        public void onBluetoothState(int state) {
            if (state == TableTopWeightScaler.CONNECT_STATUS_FAIL) {
                if (weighingListener != null) {
                    weighingListener.onFailOpen();
                }
            }

        }

        @Override
        public void onNotSupportBT() {
            if (weighingListener != null) {
                weighingListener.onNotSupport();
            }

        }

        @Override
        public void onFailOpenBT() {
            if (weighingListener != null) {
                weighingListener.onFailOpen();
            }

        }

        @Override
        public void onGetWeight(String weight) {
            // Tabletop readings arrive as text and carry no accumulated weight, so the sum field
            // keeps whatever value it held before.
            mWeightBean.setWeightValue(getTableTopScalerWeight(weight));
            if (weighingListener != null) {
                weighingListener.onGetWeight(mWeightBean);
            }
        }

        @Override
        public void onFailBTScalerWeight() {

        }

        @Override
        public void discoveryFinished() {

        }
    };


    /**
     * A mode that is empty or "1" selects the portable scale and "2" selects the tabletop one; any
     * other mode, or an empty address, starts nothing. If a driver of the chosen type already
     * exists, the call does nothing.
     */
    public void connect(Context mContext, String addr, String mode) {
        if (isPortableScaler(addr, mode)) {
            //连接便携式蓝牙
            if (scalerSDK == null) {
                if (!StringUtil.isEmpty(addr)) {
                    scalerSDK = new ScalerSDK(mContext, addr, bleScaleDevice);
                    scalerSDK.startBLE();
                    // The flag and the scaler type are set only after the driver is created and
                    // started, so isPortableScaler() reports an open portable session.
                    isPortableScaler = true;
                    mWeightBean.setScalerType(BluetoothContants.BLUETOOTH_WEIGHT_PORTABLE_MODE);
                }
            }
        } else if (isTableTopScaler(addr, mode)) {
            //连接台称式蓝牙
            if (tableTopWeightScaler == null) {
                if (!StringUtil.isEmpty(addr)) {
                    tableTopWeightScaler = new TableTopWeightScaler(mContext, addr, tableTopScalerDevice);
                    tableTopWeightScaler.startBTScalerWeight();
                    isTableTopScaler = true;
                    mWeightBean.setScalerType(BluetoothContants.BLUETOOTH_WEIGHT_TABLE_TOP_MODE);
                }
            }

        }

    }


    public boolean isPortableScaler() {
        return isPortableScaler;
    }

    public boolean isTableTopScaler() {
        return isTableTopScaler;
    }

    /**
     * Only the driver whose flag is set is stopped and nulled, so a later connect can create a
     * fresh one; afterwards the listener is removed and both weights are reset to 0.
     */
    public void close() {
        if (isPortableScaler) {
            if (scalerSDK != null) {
                scalerSDK.stopBLE();
                scalerSDK = null;
            }
            isPortableScaler = false;
        } else if (isTableTopScaler) {
            if (tableTopWeightScaler != null) {
                tableTopWeightScaler.stopBTScalerWeight();
                tableTopWeightScaler = null;
            }
            isTableTopScaler = false;
        }
        removeWeighingListener();

        mWeightBean.setSumWeightvalue(0.0f);
        mWeightBean.setWeightValue(0.0f);

    }

    /**
     * 解析台称返回的重量，无法解析时为0
     */
    private float getTableTopScalerWeight(String weight) {
        // The text is trimmed before parsing, so " 12.5 " gives 12.5; null, empty or unparseable
        // text such as "abc" gives 0 instead of throwing.
        try {
            if (StringUtil.isEmpty(weight)) {
                return 0.0f;
            }
            return Float.valueOf(weight.trim());
        } catch (Exception e) {
            return 0.0f;
        }

    }


    /**
     * 判断是否为便携式蓝牙秤
     *
     * @param addr
     * @param mode
     * @return
     */
    private boolean isPortableScaler(String addr, String mode) {

        if (StringUtil.isEmpty(addr)) {
            return false;
        }

        // An empty mode counts as portable, so portable is the default type when no mode is given.
        return StringUtil.isEmpty(mode) || BluetoothContants.BLUETOOTH_WEIGHT_PORTABLE_MODE.equals(mode);
    }

    /**
     * 判断是否为台称式蓝牙秤
     *
     * @param addr
     * @param mode
     * @return
     */
    private boolean isTableTopScaler(String addr, String mode) {

        if (StringUtil.isEmpty(addr)) {
            return false;
        }

        return !StringUtil.isEmpty(mode) && BluetoothContants.BLUETOOTH_WEIGHT_TABLE_TOP_MODE.equals(mode);

    }


    public WeightBean getmWeightBean() {
        return mWeightBean;
    }
}
