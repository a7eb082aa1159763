/*
 * Runs a Bluetooth table-top scale in two modes: discovery collects nearby devices into a list
 * keyed by MAC address and reports it through IGetTableTopScalerDevice, while weighing opens an
 * RFCOMM socket to the configured address and streams parsed readings. Each mode checks for the
 * Bluetooth feature, then starts at once or enables the adapter and retries after a one-second
 * Handler message. The connect thread posts status and readings to mHandler, so listener callbacks
 * run on that handler's thread. The stop and close methods end work through the static isClose and
 * stopThread flags and by closing the shared socket.
 */
package com.elmelix.scaler.bluetooth.tabletop;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elmelix.printer.bluetooth.PrinterBlueLog;
import com.elmelix.printer.bluetooth.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class TableTopWeightScaler {

    /**
     * Status codes passed to onBluetoothState; handleMessage maps each connect-thread message to
     * one of these.
     */
    public static final int CONNECT_STATUS_FAIL = 0;
    public static final int CONNECT_STATUS_SUCCESS = 1;
    public static final int CLOSE_CONNECT_STATUS_FAIL = -1;
    private static final long SLEEP_TIME = 250;
    /**
     * Message codes for mHandler: DISCOVERY and SCALER_WEIGHT trigger delayed work on the handler
     * thread, and the rest carry results out of the connect thread.
     */
    private static final int MSG_WHAT_DISCOVERY = 10001;
    private static final int MSG_WHAT_SCALER_WEIGHT = 10002;
    private static final int MSG_WHAT_CONNECT_STATUS_SUCCESS = 10003;
    private static final int MSG_WHAT_CONNECT_STATUS_FAIL = 10004;
    private static final int MSG_WHAT_CLOSE_CONNECT_STATUS_FAIL = 10005;
    private static final int MSG_WHAT_SEND_WEIGHT = 10006;
    /**
     * 蓝牙适配器
     */
    private BluetoothAdapter mBluetoothAdapter;
    private IGetTableTopScalerDevice mGetTableTopScalerDevice;
    /**
     * 接收广播
     */
    private BlueToothStateReceiver mReceiver;

    /**
     * Written by the connect thread and closed from the caller's thread by closeBTSocket, which is
     * how a stop unblocks a pending read.
     */
    private BluetoothSocket mBluetoothSocket;

    /**
     * 蓝牙台式电子秤UUID
     */
    private static final String BLUETOOTH_SCALER_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    /**
     * 延时
     */
    private static final int TIME_DELAY = 1000;
    /**
     * TIME_DELAY is in milliseconds; enable() returns before the adapter is on, so work after
     * enabling waits this long in a delayed message.
     */
    private Context mContext;
    /**
     * 发现蓝牙台式电子秤
     */
    private List<TableTopScalerDevice> mScaleDevices;
    /**
     * 是否关闭蓝牙
     */
    private static boolean isClose;
    private String macAddress;

    /**
     * Static, like isClose, so each constructor replaces the one flag that every instance's
     * connect thread polls; true ends the read loop, and startScalerWeight sets it false just
     * before a connection starts.
     */
    private static AtomicBoolean stopThread;

    public TableTopWeightScaler(Context context, String macAddress, IGetTableTopScalerDevice iGetTableTopScalerDevice) {
        mContext = context;
        this.macAddress = macAddress;
        // getDefaultAdapter returns null where there is no Bluetooth hardware; the null checks
        // below route that case to onNotSupportBT or onFailOpenBT.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mScaleDevices = new ArrayList<>();
        mGetTableTopScalerDevice = iGetTableTopScalerDevice;
        stopThread = new AtomicBoolean(false);
    }

    /**
     * 注册蓝牙监听广播
     */
    public void registerBlueScaler() {
        // The receiver calls the anonymous listener defined below, so found devices flow into
        // addScanlerDevices; this must run before startBTDiscovery for any result to be seen.
        mReceiver = new BlueToothStateReceiver(mContext, blueToothStateListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 注销蓝牙监听广播
     */
    public void unRegisterBlueScaler() {
        // Must follow registerBlueScaler, since Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        mContext.unregisterReceiver(mReceiver);
        cancelDiscovery();
    }

    /**
     * 将蓝牙设备转成台式秤设备对象
     *
     * @param device 蓝牙设备
     * @return TableTopScalerDevice 台式秤设备
     */
    private TableTopScalerDevice getTableTopScalerDevice(BluetoothDevice device) {
        if (device == null)
            return null;
        TableTopScalerDevice scalerDevice = new TableTopScalerDevice();
        scalerDevice.setDeviceName(device.getName());
        scalerDevice.setDeviceAddr(device.getAddress());
        if (isEmpty(scalerDevice.getDeviceName())) {
            // Bluetooth addresses have the form "00:11:22:AA:BB:CC", so substring(12,14) is "BB"
            // and substring(15,17) is "CC", giving a fallback name ending in "(BBCC)".
            scalerDevice.setDeviceName(mContext.getString(R.string.bt_scale_text) + "(" + device.getAddress().substring(12, 14) + device.getAddress().substring(15, 17) + ")");
        }
        scalerDevice.setTime(System.currentTimeMillis());
        return scalerDevice;
    }

    private boolean isEmpty(final Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 字符串内容
     * @return true:为空，false:不为空
     */
    public static boolean isEmpty(String str) {
        // The literal text "null" and whitespace-only text count as empty too: "  \t" gives true,
        // " a" gives false.
        if (str == null || "".equals(str) || "null".equals(str))
            return true;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断逻磅设备是否需要添加
     *
     * @param scanlerDevice 逻磅设备
     * @return true：未添加过，false：已存在
     */
    private boolean isAddDevice(BluetoothDevice scanlerDevice) {
        // Duplicates are found by a linear scan over MAC addresses, so the list holds each address
        // at most once.
        if (isEmpty(mScaleDevices)) {
            return true;
        }
        int size = mScaleDevices.size();
        for (int i = 0; i < size; i++) {
            //判断MAC地址是否相同
            if (isEmpty(mScaleDevices.get(i).getDeviceAddr()) || isEmpty(scanlerDevice.getAddress())) {
                continue;
            }
            if (mScaleDevices.get(i).getDeviceAddr().equals(scanlerDevice.getAddress())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 添加逻磅设备
     *
     * @param scanlerDevice 逻磅设备
     * @return true：添加成功，false：添加失败
     */
    private boolean addScanlerDevices(BluetoothDevice scanlerDevice) {
        // isClose is set by cancelDiscovery or closeBTByDiscovery and cleared by startBTDiscovery,
        // so broadcasts still arriving after a stop are dropped.
        if (scanlerDevice == null || isClose) {
            return false;
        }
        boolean isAdd = isAddDevice(scanlerDevice);
        if (isAdd) {
            TableTopScalerDevice tableTopScalerDevice = getTableTopScalerDevice(scanlerDevice);
            mScaleDevices.add(tableTopScalerDevice);
            return true;
        }
        return false;
    }

    /**
     * 回调逻磅设备列表
     */
    private void getTableTopBTScalerDevices() {
        if (mGetTableTopScalerDevice != null) {
            // Passes the live list itself, holding every device found so far, not just the new
            // one.
            mGetTableTopScalerDevice.onGetBluetoothDevices(mScaleDevices);
        }
    }

    /**
     * 开启蓝牙并搜索
     */
    public void startBTDiscovery() {
        // isClose is cleared only when the feature is present, before either branch starts
        // discovery.
        if (isSupportBT()) {//判断当前设备是否支持蓝牙功能
            isClose = false;
            if (bluetoothIsEnabled()) {//判断是否已经开启蓝牙
                startDiscovery();//蓝牙开启，搜索信息
            } else {
                openBTDiscovery();//开启蓝牙，并搜索信息
            }
        } else {
            // onNotSupportBT fires only when the feature is missing and there is no default
            // adapter; otherwise this call does nothing.
            if (mBluetoothAdapter == null) {
                if (mGetTableTopScalerDevice != null) {
                    mGetTableTopScalerDevice.onNotSupportBT();
                }
            }
        }
    }

    /**
     * 停止搜索
     */
    public void cancelDiscovery() {
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            // isClose is set only when a discovery was in progress, but the queued messages are
            // cleared either way.
            isClose = true;
            mBluetoothAdapter.cancelDiscovery();
        }
        clearMsg();
    }

    /**
     * 关闭蓝牙，停止搜索
     */
    public void closeBTByDiscovery() {
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            isClose = true;
            mBluetoothAdapter.cancelDiscovery();
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.disable();
            }
            if (mBluetoothAdapter != null) {
                // With the field null, a later startBTDiscovery finds bluetoothIsEnabled false,
                // goes to openBTDiscovery and reports onFailOpenBT instead of enabling the adapter
                // again.
                mBluetoothAdapter = null;
            }
        }
        clearMsg();
    }

    /**
     * 手机是否支持蓝牙功能
     *
     * @return true：支持，false：不支持
     */
    private boolean isSupportBT() {
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            // 不支持蓝牙
            return false;
        }
        return true;
    }

    /**
     * 判断蓝牙是否开启
     *
     * @return true：开启，false：没开启
     */
    private boolean bluetoothIsEnabled() {
        return !(mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled());
    }

    /**
     * 开启蓝牙并搜索
     */
    private void startDiscovery() {
        mBluetoothAdapter.cancelDiscovery();//先停止正在进行的搜索
        mBluetoothAdapter.startDiscovery();//自动搜索
    }

    /**
     * 打开蓝牙
     */
    private void openBTDiscovery() {
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
            scanDeviceDelayedDiscovery();//延时搜索，等待蓝牙开启
        } else if (mBluetoothAdapter == null) {
            if (mGetTableTopScalerDevice != null) {
                mGetTableTopScalerDevice.onFailOpenBT();
            }
        }
    }

    /**
     * 通过发消息处理搜索耗时
     */
    private void scanDeviceDelayedDiscovery() {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_WHAT_DISCOVERY;
            // handleMessage answers it by calling startDiscovery on the handler thread; clearMsg
            // removes it if a stop comes first.
            mHandler.sendMessageDelayed(message, TIME_DELAY);
        }
    }

    /**
     * 清空消息队列
     */
    private void clearMsg() {
        // Drops pending retries, readings and connect results so no callback fires after a stop;
        // the close-failure message is not among them, so a pending one is still delivered.
        mHandler.removeMessages(MSG_WHAT_DISCOVERY);
        mHandler.removeMessages(MSG_WHAT_SCALER_WEIGHT);
        mHandler.removeMessages(MSG_WHAT_SEND_WEIGHT);
        mHandler.removeMessages(MSG_WHAT_CONNECT_STATUS_SUCCESS);
        mHandler.removeMessages(MSG_WHAT_CONNECT_STATUS_FAIL);
    }

    /**
     * 检查逻磅器蓝牙模块，是否已经开启蓝牙
     * 如果未开启则打开蓝牙，并发送消息。
     */
    public void startBTScalerWeight() {
        if (isSupportBT()) {//判断当前设备是否支持蓝牙功能
            // Uses the same feature and adapter checks as startBTDiscovery, but ends in a socket
            // connection instead of an inquiry.
            if (bluetoothIsEnabled()) {
                //判断是否已经开启蓝牙
                startScalerWeight();
                //蓝牙开启，连接逻磅设备
            } else {
                //开启蓝牙，并连接逻磅设备
                openBTSaclerWeight();
            }
        } else {
            if (mBluetoothAdapter == null) {
                if (mGetTableTopScalerDevice != null) {
                    mGetTableTopScalerDevice.onNotSupportBT();
                }
            }
        }
    }

    /**
     * 停止获取数据
     */
    public void stopBTScalerWeight() {
        // The flag is set before the socket is closed, so the read that the close breaks ends the
        // loop without a connect-failure report.
        stopThread.set(true);
        closeBTSocket();
        clearMsg();
    }

    /**
     * 关闭逻磅器设备蓝牙模块
     */
    public void closeBTByScalerWeight() {
        stopThread.set(true);
        closeBTSocket();
        // closeBTSocket must come before closeBT, because it closes the socket only while the
        // adapter field is non-null and enabled, and closeBT nulls that field.
        closeBT();
        clearMsg();
    }

    /**
     * 关闭逻磅器设备蓝牙模块
     */
    private void closeBT() {
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.disable();
            }
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter = null;
            }
        }
    }

    /**
     * 初始化连接蓝牙设备
     */
    private void startScalerWeight() {
        BluetoothDevice bluetoothDevice = getBluetoothDevice();
        // A blank MAC address, or getRemoteDevice throwing, yields null here; then only
        // onFailBTScalerWeight is reported and no thread starts.
        if (bluetoothDevice == null) {
            if (mGetTableTopScalerDevice != null) {
                mGetTableTopScalerDevice.onFailBTScalerWeight();
            }
            return;
        }
        // Cleared here so a thread started after an earlier stop can loop; a stop reaches a thread
        // only if it is set after this point.
        stopThread.set(false);
        //连接蓝牙，放到线程中操作
        BlueToothScalerConnectThread connectThread = new BlueToothScalerConnectThread(bluetoothDevice);
        // Each call starts a new thread, and every thread writes the same mBluetoothSocket field.
        connectThread.start();
    }

    /**
     * 打开蓝牙
     */
    private void openBTSaclerWeight() {
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            //如果蓝牙处于关闭状态，则开启
            mBluetoothAdapter.enable();
            scanDeviceDelayedScalerWeight();//延时连接蓝牙设备，保证蓝牙有一个开启状态
        } else if (mBluetoothAdapter == null) {
            //蓝牙适配器不可用
            if (mGetTableTopScalerDevice != null) {
                mGetTableTopScalerDevice.onFailOpenBT();
            }
        }
    }

    /**
     * 通过发消息延迟处理打开蓝牙耗时
     */
    private void scanDeviceDelayedScalerWeight() {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_WHAT_SCALER_WEIGHT;
            // handleMessage answers it with startScalerWeight, which looks up the device and
            // starts the connect thread.
            mHandler.sendMessageDelayed(message, TIME_DELAY);
        }
    }

    /**
     * 获取蓝牙设备，通过MAC地址判断
     */
    private BluetoothDevice getBluetoothDevice() {
        if (TextUtils.isEmpty(macAddress))
            return null;
        BluetoothDevice device = null;
        try {
            // getRemoteDevice throws IllegalArgumentException for a malformed address; that is
            // logged and null is returned.
            device = mBluetoothAdapter.getRemoteDevice(macAddress);
        } catch (Exception e) {
            PrinterBlueLog.e("获取台式蓝牙秤设备失败 %s", e);
        }
        return device;
    }

    /**
     * 关闭蓝牙连接
     */
    private void closeBTSocket() {
        try {
            // Skipped when the adapter is null or off or there is no socket; an IOException on
            // close is only logged.
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
        } catch (IOException e) {
            PrinterBlueLog.e("关闭台式蓝牙秤链接错误 %s", e);
        }
    }

    class BlueToothScalerConnectThread extends Thread {
        private BluetoothDevice mDevice;
        /**
         * Reused read buffer, so one read takes at most 100 bytes.
         */
        private byte[] mWeight = new byte[100];
        /**
         * Set by getWeight when the stream ends or a read throws; it is never reset, since each
         * thread serves a single connection.
         */
        private boolean mLinkLost;

        public BlueToothScalerConnectThread(BluetoothDevice device) {
            mDevice = device;
        }

        @Override
        public void run() {
            if (mDevice != null) {
                try {
                    // The blocking connect runs here, off the caller's thread; storing the socket
                    // in the outer field lets closeBTSocket break it from outside.
                    mBluetoothSocket = mDevice.createInsecureRfcommSocketToServiceRecord(
                            UUID.fromString(BLUETOOTH_SCALER_UUID));
                    if (mBluetoothSocket != null) {
                        mBluetoothSocket.connect();
                    }
                    // Success is reported only after connect returns, and sendWeightMsg then
                    // blocks until a stop or a lost link.
                    sendConnectSuccessStatusMsg("链接蓝牙秤 " + mDevice.getName() + "成功！");
                    sendWeightMsg();
                } catch (IOException e) {
                    // Covers only socket creation and connect, because read failures inside the
                    // loop are caught in getWeight.
                    sendConnectFailStatusMsg("链接蓝牙秤错误：" + e.getMessage());
                } finally {
                    try {
                        if (mBluetoothSocket != null) {
                            // Runs on every exit path, including after a stop, so the socket is
                            // closed when the thread ends.
                            mBluetoothSocket.close();
                        }
                    } catch (IOException e) {
                        sendCloseFailStatusMsg("关闭蓝牙秤错误：" + e.getMessage());
                    }
                }
            }
        }

        /**
         * 发送重量消息给主线程
         */
        private void sendWeightMsg() {
            // Runs until stopThread is set or the link is lost, which is reported as a connect
            // failure unless a stop closed it. Each pass sleeps 250 ms and then blocks in the read,
            // so readings arrive at most about four times per second.
            while (!stopThread.get()) {
                try {
                    //  每隔250ms发送消息。
                    sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    PrinterBlueLog.e("获取台式蓝牙秤数据失败，线程中断 %s", e);
                    // Restores the interrupt flag; the interrupt alone does not end the loop.
                    Thread.currentThread().interrupt();
                }
                String weight = getWeight();
                if (mLinkLost) {
                    if (!stopThread.get()) {
                        sendConnectFailStatusMsg("蓝牙秤连接断开");
                    }
                    break;
                }
                // Posted even when the reading is null, so onGetWeight can receive null.
                Message message = mHandler.obtainMessage();
                message.what = MSG_WHAT_SEND_WEIGHT;
                message.obj = weight;
                mHandler.sendMessage(message);
            }
        }

        /**
         * 获取台式蓝牙秤的重量
         */
        private String getWeight() {
            String weight = "";
            try {
                if (mBluetoothSocket != null) {
                    // read blocks until data arrives; -1 for end of stream, or an exception once
                    // the socket is closed, marks the link lost.
                    int count = mBluetoothSocket.getInputStream().read(mWeight);
                    if (count < 0) {
                        mLinkLost = true;
                    } else {
                        // Only the bytes just read, at most the first 26, are decoded, with the
                        // platform default charset, and then trimmed. Any exception leaves the text
                        // empty, which getLastWeight turns into null.
                        weight = new String(Arrays.copyOfRange(mWeight, 0, Math.min(count, 26))).trim();
                    }
                }
            } catch (Exception e) {
                PrinterBlueLog.e("获取台式蓝牙秤重量失败 %s", e);
                mLinkLost = true;
            }
            return getLastWeight(weight);
        }

        private String getLastWeight(String weight) {
            // Empty text gives null; the kg branch needs "kg", a space, and the first lowercase
            // 'g' past index 7, and other text is returned unchanged.
            if (TextUtils.isEmpty(weight))
                return null;
            //包含kg和空格时截取重量数值，否则原样返回
            if (weight.contains("kg") && weight.contains(" ") && weight.indexOf('g') > 7) {
                // Takes the text from index 7 to the first 'k': for "ABCDEFG 1.25kg", 'k' is at
                // 12, substring(7,12) is " 1.25", and the trim leaves "1.25".
                weight = weight.substring(7, weight.indexOf('k')).trim();
                // Any of these texts, a comma, a plus sign, an empty value, a leading dot or no
                // decimal point turns the value to null: "1.25" stays, "125" and ".5" become null.
                if (weight.contains("OL") || weight.contains("ST") || weight.contains("US") || weight.contains("NT") || weight.contains("GS")
                        || weight.contains(",") || weight.contains("+") || weight.isEmpty() || weight.charAt(0) == '.' || !weight.contains(".")) {
                    weight = null;
                }
            }
            return weight;
        }

        /**
         * 发送连接逻磅器蓝牙模块成功消息
         *
         * @param status 连接逻磅器蓝牙模块状态
         */
        private void sendConnectSuccessStatusMsg(String status) {
            // Results leave this thread only through mHandler messages, never by calling the
            // listener directly.
            Message message = mHandler.obtainMessage();
            message.what = MSG_WHAT_CONNECT_STATUS_SUCCESS;
            message.obj = status;
            mHandler.sendMessage(message);
        }

        /**
         * 发送连接逻磅器蓝牙模块失败消息
         *
         * @param status 连接逻磅器蓝牙模块状态
         */
        private void sendConnectFailStatusMsg(String status) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_WHAT_CONNECT_STATUS_FAIL;
            message.obj = status;
            mHandler.sendMessage(message);
        }

        /**
         * 发送关闭逻磅器蓝牙模块失败消息
         *
         * @param status 关闭逻磅器蓝牙模块状态
         */
        private void sendCloseFailStatusMsg(String status) {
            // Reported to the listener as CLOSE_CONNECT_STATUS_FAIL, that is -1.
            Message message = mHandler.obtainMessage();
            message.what = MSG_WHAT_CLOSE_CONNECT_STATUS_FAIL;
            message.obj = status;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 定义蓝牙监听
     */
    BlueToothStateListener blueToothStateListener = new BlueToothStateListener() {
        // The listener hears about a found device only when the list grows, and each time it
        // receives the whole list.
        @Override
        public void foudDevice(BluetoothDevice device) {
            //设备搜索成功
            boolean isAddDevice = addScanlerDevices(device);
            if (isAddDevice)
                getTableTopBTScalerDevices();
        }

        @Override
        public void dicoveryFinished() {
            //设备搜索完毕，
            if (mGetTableTopScalerDevice != null) {
                // Sent whenever the adapter reports discovery finished, including after
                // cancelDiscovery.
                mGetTableTopScalerDevice.discoveryFinished();
            }
        }
    };

    /**
     * Built with the no-arg constructor, so it uses the Looper of the thread that constructs this
     * object; that thread must have a Looper, and all listener callbacks run on it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT_DISCOVERY:
                    startDiscovery();
                    break;
                case MSG_WHAT_SCALER_WEIGHT:
                    // Delayed retry after enable() in openBTSaclerWeight; it repeats the device
                    // lookup and thread start on this thread.
                    startScalerWeight();
                    break;
                case MSG_WHAT_CONNECT_STATUS_SUCCESS:
                    // msg.obj is only logged, and the listener gets just the status code.
                    PrinterBlueLog.d("台式蓝牙秤成功 %s", msg.obj);
                    if (mGetTableTopScalerDevice != null) {
                        mGetTableTopScalerDevice.onBluetoothState(CONNECT_STATUS_SUCCESS);
                    }
                    break;
                case MSG_WHAT_CONNECT_STATUS_FAIL:
                    PrinterBlueLog.d("台式蓝牙秤失败 %s", msg.obj);
                    if (mGetTableTopScalerDevice != null) {
                        mGetTableTopScalerDevice.onBluetoothState(CONNECT_STATUS_FAIL);
                    }
                    break;
                case MSG_WHAT_CLOSE_CONNECT_STATUS_FAIL:
                    PrinterBlueLog.d("台式蓝牙秤关闭失败 %s", msg.obj);
                    if (mGetTableTopScalerDevice != null) {
                        mGetTableTopScalerDevice.onBluetoothState(CLOSE_CONNECT_STATUS_FAIL);
                    }
                    break;
                case MSG_WHAT_SEND_WEIGHT:
                    if (mGetTableTopScalerDevice != null) {
                        // Null when getLastWeight rejected the reading or the read returned
                        // nothing.
                        String weight = (String) msg.obj;
                        mGetTableTopScalerDevice.onGetWeight(weight);
                    }
                    break;
            }
        }
    };
}
