/*
 * Routes scale scanning and connection requests by device type to one of three scale libraries,
 * and forwards their callbacks to a single WeightDeviceListener. ScalerSDK drives the type 1 scan,
 * TableTopWeightScaler drives desk-scale discovery, and BluetoothListenerManage handles type 2
 * connections and weight readings. The two scanner objects are created lazily on the first start
 * and set to null on stop, so each start after a stop builds a fresh one. Each callback reads the
 * listener field when it fires, logs and drops the event if no listener is set, and desk discovery
 * results are buffered in scaleDevices until discovery finishes.
 */
package com.elmelix.bluetooth;

import com.elmelix.bluetooth.utils.BluetoothLogUtils;
import com.elmelix.scaler.bluetooth.BluetoothListenerManage;
import com.elmelix.scaler.bluetooth.BluetoothWeighingListener;
import com.elmelix.scaler.bluetooth.WeightBean;
import com.elmelix.scaler.bluetooth.portable.IGetBLEScaleDevice;
import com.elmelix.scaler.bluetooth.portable.ScaleDevice;
import com.elmelix.scaler.bluetooth.portable.ScalerSDK;
import com.elmelix.scaler.bluetooth.tabletop.IGetTableTopScalerDevice;
import com.elmelix.scaler.bluetooth.tabletop.TableTopScalerDevice;
import com.elmelix.scaler.bluetooth.tabletop.TableTopWeightScaler;
import com.elmelix.unite.business.base.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供对称重设备的搜索、连接、断开、生命周期管理等功能，并对外提供相应状态监听
 *
 */

public class BluetoothWeightManagerProxy {

    /**
     * Code passed to onFail for the "not supported" callback of all three libraries, so callers
     * cannot tell from the code which library raised it.
     */
    public static final int ERROR_CODE_10001 = 10001;//当前手机不支持支持ble蓝牙，无法使用蓝牙秤
    public static final int ERROR_CODE_10002 = 10002;//请打开蓝牙

    /**
     * Latest desk-scale list reported during discovery; it holds the list object the library
     * passed in, not a copy, and is emptied once delivered.
     */
    private List<TableTopScalerDevice> scaleDevices;

    /**
     * Volatile is required for the double-checked locking below, so another thread never sees a
     * reference to a half-built instance.
     */
    private static volatile BluetoothWeightManagerProxy instance;

    private TableTopWeightScaler tableTopWeightScaler;
    private ScalerSDK scalerSDK;

    /**
     * Single listener slot shared by every callback below; setting a new listener replaces the old
     * one.
     */
    private WeightDeviceListener listener;
    private BluetoothWeightManagerProxy(){}

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static BluetoothWeightManagerProxy getInstance() {
        if (instance == null) {
            synchronized (BluetoothWeightManagerProxy.class) {
                if (instance == null) {
                    instance = new BluetoothWeightManagerProxy();
                }
            }
        }
        return instance;
    }

    /**
     * A type that matches neither case is ignored, so nothing starts or stops.
     */
    public void scanLeDevice(boolean enable, int weightDeviceType) {
        switch (weightDeviceType) {
            case BluetoothDispatcher.LE_SCAN_SMALL_WEIGHT://小秤
                smallWeightEnable(enable);
                break;
            case BluetoothDispatcher.LE_SCAN_DESK_WEIGHT://台面称
                deskWeightEnable(enable);
                break;
        }
    }

    public void connect(String address, int weightDeviceType) {
        // Type 1 only starts the small-scale scan, type 2 opens a connection to the given address,
        // and any other type does nothing.
        if (1 == weightDeviceType) {
            smallWeightEnable(true);
        } else if (2 == weightDeviceType) {
            // The weighing callbacks are installed before connecting, so events from the
            // connection attempt already have a handler.
            setWeighingListener();
            // The type goes to the library as text, for example 2 becomes "2".
            BluetoothListenerManage.getInstance().connect(AppContext.getAppContext(), address, weightDeviceType + "");
        }
    }

    //断开连接
    public void disConnect(int weightDeviceType) {
        // Type 1 stops the scan and discards the SDK, type 2 closes the connection, and other
        // types do nothing.
        if (1 == weightDeviceType) {
            smallWeightEnable(false);
        } else if (2 == weightDeviceType) {
            BluetoothListenerManage.getInstance().close();
        }
    }

    // -------------------小秤-------------------
    public void smallWeightEnable(boolean enable) {
        if (enable) {
            startScanSmallWeight();
        } else {
            stopScanSmallWeight();
        }
    }


    public void startScanSmallWeight() {
        getScalerSDK().startBLE();
    }

    /**
     * Builds the SDK with its callbacks on first use; the callbacks read the listener field when
     * they fire, so a listener added after creation still receives events.
     */
    private ScalerSDK getScalerSDK() {
        if (scalerSDK == null) {
            scalerSDK = new ScalerSDK(AppContext.getAppContext(), null, new IGetBLEScaleDevice() {
                @Override
                public void onNotSupportBLE() {
                    // Without a listener the event is only logged and then lost; it is not queued
                    // for a later listener.
                    if (listener == null) {
                        BluetoothLogUtils.v("BluetoothWeightManagerProxy---ScalerSDK---onNotSupportBLE()---listener is null");
                        return;
                    }
                    BluetoothLogUtils.v("BluetoothWeightManagerProxy---ScalerSDK---onNotSupportBLE()");
                    listener.onFail(ERROR_CODE_10001, "当前手机不支持支持ble蓝牙，无法使用蓝牙秤");
                }

                @Override
                public void onBluetoothState(int state) {
                    if (listener == null) {
                        BluetoothLogUtils.d("SmallWeightManager---onBluetoothState()---listener is null---state=%d", state);
                        return;
                    }
                    BluetoothLogUtils.d("SmallWeightManager---onBluetoothState()---state=%d", state);
                    listener.onBluetoothState(state);
                }

                @Override
                public void onFailOpenBLE() {
                    if (listener == null) {
                        BluetoothLogUtils.d("BluetoothWeightManagerProxy---ScalerSDK---onFailOpenBLE()---listener is null");
                        return;
                    }
                    BluetoothLogUtils.d("BluetoothWeightManagerProxy---ScalerSDK---onFailOpenBLE()");
                    listener.onFail(ERROR_CODE_10002, "请打开蓝牙，否则无法使用蓝牙秤");
                }

                @Override
                public void onGetBluetoothDevice(ScaleDevice scaleDevice) {
                }

                @Override
                public void onGetBluetoothDevices(ArrayList<ScaleDevice> scaleDevices) {
                    if (listener == null) {
                        BluetoothLogUtils.d("SmallWeightManager---ScalerSDK---onGetBluetoothDevices()---listener is null");
                        return;
                    }
                    // The device list goes to the listener as it arrives, with no buffering as the
                    // desk path does.
                    listener.onGetSmallBluetoothDevices(scaleDevices);
                }
            });
        }
        return scalerSDK;
    }


    /**
     * Does nothing if the scan was never started; clearing the field makes the next start create a
     * new SDK.
     */
    public void stopScanSmallWeight() {
        if (scalerSDK == null) {
            return;
        }
        scalerSDK.stopBLE();
        scalerSDK = null;
    }


    // -------------------台面秤-------------------
    public void deskWeightEnable(boolean enable) {
        if (enable) {
            startScanDeskWeight();
        } else {
            stopScanDestWeight();
        }
    }


    public void startScanDeskWeight() {
        getDeskWeightScaler().startBTDiscovery();
    }

    /**
     * Builds the desk scaler and registers it only when it is first created, so repeated starts
     * reuse one registration until stop.
     */
    private TableTopWeightScaler getDeskWeightScaler() {
        if (tableTopWeightScaler == null) {
            tableTopWeightScaler = new TableTopWeightScaler(AppContext.getAppContext(), null, new IGetTableTopScalerDevice() {
                @Override
                public void onNotSupportBT() {
                    if (listener == null) {
                        BluetoothLogUtils.d("BluetoothWeightManagerProxy---TableTopWeightScaler---onNotSupportBT()---listener is null");
                        return;
                    }
                    BluetoothLogUtils.d("BluetoothWeightManagerProxy---TableTopWeightScaler---onNotSupportBT()");
                    listener.onFail(ERROR_CODE_10001, "当前手机不支持支持ble蓝牙，无法使用蓝牙秤");
                }

                @Override
                public void onFailOpenBT() {
                    if (listener == null) {
                        BluetoothLogUtils.d("BluetoothWeightManagerProxy---TableTopWeightScaler---onFailOpenBT()---listener is null");
                        return;
                    }
                    BluetoothLogUtils.d("BluetoothWeightManagerProxy---TableTopWeightScaler---onFailOpenBT()");
                    listener.onFail(ERROR_CODE_10002, "请打开蓝牙，否则无法使用蓝牙秤");
                }

                @Override
                public void onBluetoothState(int state) {
                    if (listener == null) {
                        BluetoothLogUtils.d("DeskWeightManager---onBluetoothState()---listener is null---state=%d", state);
                        return;
                    }
                    BluetoothLogUtils.d("DeskWeightManager---onBluetoothState()---state=%d", state);
                    listener.onBluetoothState(state);
                }

                @Override
                public void onFailBTScalerWeight() {

                }

                @Override
                public void onGetWeight(String s) {
                }

                @Override
                public void onGetBluetoothDevices(List<TableTopScalerDevice> scaleDevices) {
                    // A null list is still stored; discoveryFinished then treats it as empty.
                    if (scaleDevices == null) {
                        BluetoothLogUtils.d("DeskWeightManager---onGetBluetoothDevices()---scaleDevices is null");
                    } else {
                        BluetoothLogUtils.d("DeskWeightManager---onGetBluetoothDevices()---size=%d", scaleDevices.size());
                    }
                    // Each report overwrites the previous one, so only the last list reported
                    // before discovery ends is delivered.
                    BluetoothWeightManagerProxy.this.scaleDevices = scaleDevices;
                }

                @Override
                public void discoveryFinished() {
                    if (listener == null) {
                        BluetoothLogUtils.d("DeskWeightManager---discoveryFinished()---listener is null");
                        return;
                    }

                    // An empty list is still sent, so the listener learns that discovery ended
                    // with no devices found.
                    if (scaleDevices == null || scaleDevices.isEmpty()) {
                        BluetoothLogUtils.d("DeskWeightManager---discoveryFinished()---scaleDevices is empty");
                        listener.onGetDeskBluetoothDevices(new ArrayList<>());
                        return;
                    }
                    BluetoothLogUtils.d("DeskWeightManager---discoveryFinished()");
                    // The copy must be taken before clear(), because clear() empties the stored
                    // list object itself; with 3 devices the listener gets a 3-item copy and the
                    // stored list drops to 0.
                    ArrayList<TableTopScalerDevice> scalerDevices = new ArrayList<>(scaleDevices);
                    scaleDevices.clear();
                    listener.onGetDeskBluetoothDevices(scalerDevices);
                }
            });
            tableTopWeightScaler.registerBlueScaler();
        }
        return tableTopWeightScaler;
    }

    /**
     * Unregisters before dropping the reference, so the next start builds and registers a new
     * scaler instead of reusing a stale one.
     */
    public void stopScanDestWeight() {
        if (tableTopWeightScaler == null) {
            return;
        }
        tableTopWeightScaler.unRegisterBlueScaler();
        tableTopWeightScaler = null;
    }


    /**
     * Creates a new callback object on each type 2 connect and passes it to the
     * BluetoothListenerManage singleton.
     */
    private void setWeighingListener() {
        BluetoothListenerManage.getInstance().setWeighingListener(new BluetoothWeighingListener() {

            @Override
            public void onNotSupport() {
                if (listener == null) {
                    BluetoothLogUtils.d("BluetoothWeightManagerProxy---onNotSupport()---listener is null");
                    return;
                }
                BluetoothLogUtils.d("BluetoothWeightManagerProxy---onNotSupport()");
                listener.onFail(ERROR_CODE_10001, "当前手机不支持支持ble蓝牙，无法使用蓝牙秤");
            }

            @Override
            public void onFailOpen() {
                if (listener == null) {
                    BluetoothLogUtils.d("BluetoothWeightManagerProxy---onFailOpen()---listener is null");
                    return;
                }
                BluetoothLogUtils.d("BluetoothWeightManagerProxy---onFailOpen()");
                listener.onFail(ERROR_CODE_10002, "请打开蓝牙，否则无法使用蓝牙秤");
            }

            @Override
            public void onGetWeight(WeightBean weightBean) {

                if (listener == null) {
                    BluetoothLogUtils.d("BluetoothWeightManagerProxy---onGetWeight()---listener is null---weightValue:%d, sumWeightvalue:%d",
                            weightBean.getWeightValue(), weightBean.getSumWeightvalue());
                    return;
                }
                BluetoothLogUtils.d("BluetoothWeightManagerProxy---onGetWeight()---weightValue:%d, sumWeightvalue:%d",
                        weightBean.getWeightValue(), weightBean.getSumWeightvalue());
                // Forwards both the current weight and the cumulative weight from the reading.
                listener.onGetDeskWeight(weightBean.getWeightValue(), weightBean.getSumWeightvalue());

            }

        });
    }


    /**
     * Callbacks this proxy delivers to its single registered listener; small-scale lists,
     * desk-scale lists and desk weights each arrive through their own method.
     */
    public interface WeightDeviceListener {
        void onGetSmallBluetoothDevices(List<ScaleDevice> scaleDevices);

        //所有device的state
        void onBluetoothState(int state);

        //错误回调
        void onFail(int errorCode, String message);

        //搜索到的台面秤列表
        void onGetDeskBluetoothDevices(List<TableTopScalerDevice> scaleDevices);

        /**
         * 获取台面秤重量
         * @param weightValue 重量
         * @param sumWeightValue 累计重量
         */
        void onGetDeskWeight(float weightValue, float sumWeightValue);
    }

    /**
     * 设置称重设备监听
     */
    public void addWeightDeviceListener(WeightDeviceListener listener) {
        // Replaces any listener already set; only one receives events.
        this.listener = listener;
    }

    /**
     * 移除称重设备监听
     */
    public void removeWeightDeviceListener() {
        // After removal, every callback logs its event and drops it.
        this.listener = null;
    }

}
