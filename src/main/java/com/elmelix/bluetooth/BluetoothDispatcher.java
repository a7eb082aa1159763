/*
 * Static entry point that sends Bluetooth calls to three places: scale connect, scan and listener
 * calls go to BluetoothWeightManagerProxy; printer connect, send and print-listener calls go to
 * BluetoothManagerProxy; adapter-level queries go to the BluetoothManager singleton's adapter.
 * Most adapter calls first check device support and return a neutral value (false, null, an empty
 * set or nothing) when it is absent. Checks made through isSupportBluetooth also log the miss.
 * Connect and enable results come back as Observables that run on the schedulers applied by
 * SchedulerHelper.
 */
package com.elmelix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elmelix.bluetooth.utils.BluetoothLogUtils;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.BluetoothUtils;
import com.elmelix.unite.business.utils.SchedulerHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙工具类
 */

public class BluetoothDispatcher {

    //连接电子称--------------------start
    /**
     * 连接电子称
     *
     * @param type 1 台称 2 桌称
     * @param addr 电子称的Mac 地址
     */
    public static void connectBluetoothWeight(String addr, int type) {
        // Goes straight to the scale proxy with no support check, unlike the adapter calls further
        // down.
        BluetoothWeightManagerProxy.getInstance().connect(addr, type);
    }

    /**
     * 断开电子称
     *
     * @param scaleType 1 台称 2 桌称
     */
    public static void disConnectBluetoothWeight(int scaleType) {
        BluetoothWeightManagerProxy.getInstance().disConnect(scaleType);
    }

    /**
     * Scan types for scanLeDevice. The two scale values select the scale scan, and any other value
     * uses the generic BLE scan with the caller's callback.
     */
    public final static int LE_SCAN_NORMAL = 0;        //默认，扫描一般的BLE设备
    public final static int LE_SCAN_SMALL_WEIGHT = 1;  //3,5称
    public final static int LE_SCAN_DESK_WEIGHT = 2;   //台称
    public final static int LE_SCAN_IBEACON = 3;   //蓝牙标签

    public static boolean scanLeDevice(boolean enable,
                                       int scanType,
                                       BluetoothAdapter.LeScanCallback scanCallback) {
        // Calls BluetoothUtils directly rather than isSupportBluetooth, so an unsupported device
        // returns false here without writing the log line.
        if (!BluetoothUtils.isSupportBluetooth()) {
            return false;
        }
        // For scale scans the scanCallback argument is not passed on. For example, scanType 2 with
        // enable=true starts the desk-scale scan inside the weight proxy.
        if (scanType == BluetoothDispatcher.LE_SCAN_SMALL_WEIGHT ||
                scanType == BluetoothDispatcher.LE_SCAN_DESK_WEIGHT) {
            BluetoothWeightManagerProxy.getInstance().scanLeDevice(enable, scanType);
        } else {
            BluetoothManagerProxy.getInstance().scanLeDevice(enable, scanCallback);
        }
        // True only means the request was dispatched; the proxies' own return values are not
        // checked.
        return true;
    }
    //连接电子称--------------------end

    public static boolean cancelDiscovery() {
        if (!isSupportBluetooth()) {
            return false;
        }
        return getBluetoothAdapter().cancelDiscovery();
    }

    public static Observable<Boolean> connect(final String addr) {
        return BluetoothManagerProxy.getInstance().connect(addr);
    }

    public static void disconnect() {
        BluetoothManagerProxy.getInstance().disconnect();
    }


    public static boolean isConnected() {
        return BluetoothManagerProxy.getInstance().isConnected();
    }

    public static void stopLeScan(BluetoothAdapter.LeScanCallback scanCallback) {
        if (!isSupportBluetooth()) {
            return;
        }
        getBluetoothAdapter().stopLeScan(scanCallback);
    }

    public static boolean isEnable() {
        if (!isSupportBluetooth()) {
            BluetoothLogUtils.d("RCTBluetoothSerialModule---isEnable()---BluetoothAdapter is null");
            return false;
        }
        return getBluetoothManager().isEnable();
    }

    public static Observable<Boolean> setEnable(final boolean state) {
        if (!isSupportBluetooth()) {
            // Even without Bluetooth support the Observable emits false, so subscribers get a
            // value instead of an error. Each branch emits a single value and does not call
            // onComplete.
            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) {
                    emitter.onNext(false);
                }
            }).compose(SchedulerHelper.<Boolean>applyObservableScheduler());
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // The enable call runs inside subscribe, so it happens only when subscribed and on
                // the thread chosen by the applied scheduler.
                emitter.onNext(BluetoothManager.getInstance().setEnable(state));
            }
        }).compose(SchedulerHelper.<Boolean>applyObservableScheduler());
    }


    public static Set<BluetoothDevice> getBondedDevices() {
        if (!isSupportBluetooth()) {
            // Returns a fresh empty set so callers can iterate without a null check.
            return new HashSet<>();
        }
        return BluetoothDispatcher.getBluetoothManager().getBondedDevices();
    }

    public static String getRemoteDeviceId(String addr) {
        if (!isSupportBluetooth()) {
            // Returns null when Bluetooth is unsupported; otherwise returns the adapter's name for
            // that address, which the platform may also report as null.
            return null;
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed MAC address, and it is
        // not caught here.
        return getBluetoothAdapter().getRemoteDevice(addr).getName();
    }

    public static boolean startDiscovery() {
        if (!isSupportBluetooth()) {
            return false;
        }
        // The adapter's own result is discarded, so true only means Bluetooth is supported.
        getBluetoothAdapter().startDiscovery();
        return true;
    }

    public static boolean setAdapterName(String name) {
        if (!isSupportBluetooth()) {
            return false;
        }
        return getBluetoothAdapter().setName(name);
    }

    //-------------------打印机部分-------------------start
    public static void addPrintListener(BluetoothManagerProxy.PrintListener listener) {
        // The proxy keeps a single listener, so this replaces any earlier one.
        BluetoothManagerProxy.getInstance().addPrintListener(listener);
    }

    public static void sendData(String addr, List<String> request) {
        // The proxy either starts this job at once or queues it behind the job that is printing.
        BluetoothManagerProxy.getInstance().sendData(addr, request);
    }
    //-------------------打印机部分-------------------end


    public static void addWeightDeviceListener(BluetoothWeightManagerProxy.WeightDeviceListener listerner) {
        BluetoothWeightManagerProxy.getInstance().addWeightDeviceListener(listerner);
    }


    /**
     * Shared support check used by most adapter calls. It writes a log line every time support is
     * missing.
     */
    public static boolean isSupportBluetooth() {
        boolean res = BluetoothUtils.isSupportBluetooth();
        if (!res) {
            BluetoothLogUtils.d("BluetoothDispatcher---isSupportBluetooth()---" +
                    "is not SupportBluetooth");
        }
        return res;
    }


    private static BluetoothManager getBluetoothManager() {
        return BluetoothManager.getInstance();
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothDispatcher.getBluetoothManager().getBluetoothAdapter();
    }

}
