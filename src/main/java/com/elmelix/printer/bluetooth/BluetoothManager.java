/*
 * Lazily created singleton facade for the printer module. init stores the application context,
 * loads saved printers through PrinterIni and builds a BluetoothService, and most other methods
 * forward to that service. init must run before any forwarding method, either directly or through
 * registerAutoPairedReceiver, because mBluetoothService stays null until then. Printer series and
 * default-printer queries go to BluetoothUtils and PrinterIni instead, and getSpPrinterTips reads
 * resources through the stored context.
 */
package com.elmelix.printer.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.List;
import java.util.Set;

/**
 * 蓝牙管理类，提供使用该框架的关键方法。
 * <p>
 * 获取蓝牙管理类对象：
 * <p>
 * {@link #getInstance()}，提供init(Context context)和getContext()两个方法实现设置和获取Context对象
 * <p>
 * 也可使用{@link #registerAutoPairedReceiver(Activity activity)}来初始化Context
 * <p>
 * 蓝牙初始化方法：
 * <p>
 * {@link #init(Context context)} 或 {@link #registerAutoPairedReceiver(Activity activity)}
 * <p>
 * 蓝牙相关操作方法：
 * <p>
 * {@link #isEnable()}、{@link #setEnable(boolean)}、{@link #getBluetoothAdapter() getAdapter}：蓝牙开关操作
 * <p>
 * {@link #isPrinting()}：蓝牙打印
 * <p>
 * {@link #doDiscovery()}、{@link #getBondedDevices()}、{@link #createBond(String)}：蓝牙搜索、配对
 * <p>
 * {@link #openResult}：蓝牙打开连接
 * <p>
 * {@link #stopDiscovering()}、{@link #closeSocketConnent()}：释放蓝牙相关资源
 * <p>
 * {@link #getPrinterSeries (String, String)}、{@link #getPrinterSeries ()}：蓝牙设备相关
 * <p>
 * 默认打印机：
 * {@link #getDefaultPrinterAddr ()}、{@link #getDefaultPrinterName ()}
 * <p>
 * {@link #getSpPrinterTips (int)}：将状态码转换为提示语
 * <p>
 * {@link #sendData(String, List, boolean)}：发送打印指令
 * <p>
 * ---------------------------------------------------------------------------------------
 * <p>
 * {@link #setOnScanDeviceListener(OnScanDeviceListener)}、
 * {@link #removeOnScanDeviceListener(OnScanDeviceListener)}：扫描相关
 * <p>
 * {@link #setOnBluetoothServiceListener(OnBluetoothServiceListener)}、
 * {@link #removeOnBluetoothServiceListener(OnBluetoothServiceListener)}：蓝牙状态变化监听
 *
 * @see OnScanDeviceListener
 * @see OnBluetoothServiceListener
 */

public class BluetoothManager {

    private static BluetoothManager instance;
    private Context mContext;
    private BluetoothService mBluetoothService;

    private BluetoothManager () {
    }

    /**
     * The unsynchronized null test skips the lock once the instance exists. The second test inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static BluetoothManager getInstance () {
        if (instance == null) {
            synchronized (BluetoothManager.class) {
                if (instance == null) {
                    instance = new BluetoothManager();
                }
            }
        }
        return instance;
    }

    public Context getContext () {
        return mContext;
    }

    public void init (Context context) {
        // Keeps the application context rather than the caller's, so a passed Activity is not held
        // by this singleton.
        mContext = context.getApplicationContext();
        // PrinterIni ignores repeat init calls, but the next line builds a new BluetoothService on
        // every call and replaces the field.
        PrinterIni.init(mContext);
        mBluetoothService = new BluetoothService(mContext);
    }

    /**
     * 注册自动配对蓝牙的广播监听
     *
     * @param activity 注册监听的界面
     */
    public void registerAutoPairedReceiver (Activity activity) {
        // Initializes from the activity when needed, so this method can serve as the only setup
        // call.
        if (mBluetoothService == null) {
            init(activity.getApplicationContext());
        }
        mBluetoothService.registerAutoPairedReceiver(activity);
    }

    /**
     * 取消注册自动配对蓝牙的广播监听
     *
     * @param activity 取消监听的界面
     */
    public void unRegisterAutoPairedReceiver (Activity activity) {
        // Unlike the other forwarding methods, this one can be called before initialization
        // without failing.
        if (mBluetoothService != null) {
            mBluetoothService.unRegisterAutoPairedReceiver(activity);
        }
    }

    /**
     * 设置蓝牙开关状态
     */
    public boolean setEnable (boolean enable) {
        return mBluetoothService.setEnable(enable);
    }

    public Set<BluetoothDevice> getBondedDevices () {
        return mBluetoothService.getBondedDevices();
    }

    public BluetoothAdapter getBluetoothAdapter () {
        return mBluetoothService.getBluetoothAdapter();
    }

    public Integer openResult (String address) {
        return mBluetoothService.openResult(address);
    }

    public boolean isEnable () {
        return mBluetoothService.isEnable();
    }

    public boolean doDiscovery () {
        return mBluetoothService.doDiscovery();
    }

    public void stopDiscovering () {
        mBluetoothService.stopDiscovering();
    }

    public void createBond (String address) {
        mBluetoothService.createBond(address);
    }

    public boolean isPrinting () {
        return mBluetoothService.isPrinting();
    }

    public void sendData (String address, List<String> data, boolean closeSocket) {
        // data must be non-null, since its size is logged before forwarding.
        PrinterBlueLog.d("BluetoothManager---sendData()---addr = %s, size = %d", address, data.size());
        mBluetoothService.sendData(address, data, closeSocket);
    }

    public void closeSocketConnent () {
        mBluetoothService.realClose();
    }

    public String getPrinterSeries (String address, String name) {
        return BluetoothUtils.getPrinterSeries(address, name);
    }

    public String getPrinterSeries () {
        // Resolves the series of the stored default printer from the address and name saved in
        // PrinterIni.
        return BluetoothUtils.getPrinterSeries();
    }

    public String getDefaultPrinterName(){
        return PrinterIni.getDefaultPrinterName();
    }

    public String getDefaultPrinterAddr(){
        return PrinterIni.getDefaultPrinterAddr();
    }

    /**
     * Although static, the codes that read string resources still need init to have run so
     * getContext is non-null.
     */
    public static String getSpPrinterTips (int result) {
        return BluetoothUtils.getSpPrinterTips(result);
    }

    /**
     * 设置扫描回调
     */
    public void setOnScanDeviceListener (OnScanDeviceListener onScanDeviceListener) {
        mBluetoothService.setOnScanDeviceListener(onScanDeviceListener);
    }

    /**
     * 设置蓝牙状态回调
     */
    public void setOnBluetoothServiceListener (OnBluetoothServiceListener listener) {
        mBluetoothService.setOnBluetoothServiceListener(listener);
    }

    /**
     * 移除扫描回调
     *
     * @param onScanDeviceListener 扫描回调对象
     */
    public void removeOnScanDeviceListener (OnScanDeviceListener onScanDeviceListener) {
        mBluetoothService.removeOnScanDeviceListener(onScanDeviceListener);
    }

    /**
     * 移除蓝牙状态回调
     *
     * @param listener 蓝牙状态回调对象
     */
    public void removeOnBluetoothServiceListener (OnBluetoothServiceListener listener) {
        mBluetoothService.removeOnBluetoothServiceListener(listener);
    }
}
