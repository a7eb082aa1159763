/*
 * Static helpers that classify Bluetooth devices and printers. The class-of-device value decides
 * whether a device is a printer, the name decides whether it is supported and which series it
 * belongs to, and the series picks the minimum interval between two print requests. filterState
 * turns a printer status string into a result code, and getSpPrinterTips maps those codes to
 * user-facing tips.
 */
package com.elmelix.printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;
import android.util.Log;

import java.lang.reflect.Method;

public class BluetoothUtils {
    private static final String TAG = "BluetoothUtils";

    private BluetoothUtils () {

    }

    /**
     * Splits the class-of-device value into a major part (value / 256) and a minor part (value %
     * 256). For example, 1664 gives major 6 and minor 128, a printer, while 512 gives major 2, a
     * phone. A missing class or any other major leaves UNKOWN.
     */
    public static BluetoothDeviceType getCodType (BluetoothDevice device) {
        BluetoothDeviceType type = BluetoothDeviceType.UNKOWN;
        BluetoothClass bcclass = device.getBluetoothClass();
        if (null == bcclass) return type;
        int cls = bcclass.getDeviceClass();
        int majorCls = cls / 256;
        int mincls = cls % 256;
        if (majorCls == 6 && mincls == 128) {
            type = BluetoothDeviceType.PRINTER;
        } else if (majorCls == 1) {
            type = BluetoothDeviceType.COMPUTER;
        } else if (majorCls == 2) {
            type = BluetoothDeviceType.PHONE;
        } else if (majorCls == 4) {
            type = BluetoothDeviceType.AUDIO;
        }
        Log.d("getCodType", "type:" + type);
        return type;
    }

    /**
     * 获取蓝牙设备名称，允许通过BluetoothDevice.getName()获取的名称和自定义的名称可能不同，
     * 因此自定义设备名称匹配验证依赖自定义名称，即返回的参数name
     *
     * @param address 蓝牙地址
     * @param name    通过BluetoothDevice.getName()获取的名称
     * @return 蓝牙设备名称
     */
    public static String getDeviceName (@NonNull String address, String name) {
        // An empty reported name falls back to the name the adapter holds for the address.
        if (StringUtil.isEmpty(name)) {
            return getDeviceName(address);
        }
        // Only names starting with one of these series prefixes are kept as given. Any other name
        // is replaced by the adapter's name for the address, so the result can differ from the
        // passed name.
        if (name.startsWith(PrinterSeries.PRINTER_SERIES_SP20) ||
                name.startsWith(PrinterSeries.PRINTER_SERIES_SP12) ||
                name.startsWith(PrinterSeries.PRINTER_SERIES_106SPBU) ||
                name.startsWith(PrinterSeries.PRINTER_SERIES_SNBC) ||
                name.startsWith(PrinterSeries.PRINTER_SERIES_HD100) ||
                name.startsWith(PrinterSeries.PRINTER_SERIES_BTP) ||
                name.startsWith(PrinterSeries.PRINTER_SERIES_EXP) ||
                name.startsWith(PrinterSeries.PRINTER_SERIES_HM) ||
                name.startsWith(PrinterSeries.PRINTER_SERIES_XT) ||
                name.startsWith(PrinterSeries.PRINTER_SERIES_JLP) ||
                name.startsWith(PrinterSeries.PRINTER_SERIES_QR) ||
                name.startsWith(PrinterSeries.PRINTER_SERIES_HP3) ||
                name.startsWith(PrinterSeries.PRINTER_SP_SFH) ||
                name.startsWith(PrinterSeries.PRINTER_SP_SFD)) {
            return name;
        } else {
            return getDeviceName(address);
        }
    }

    /**
     * Returns "" when there is no adapter or the lookup throws, for instance on an address
     * getRemoteDevice rejects. device.getName() can itself return null, so callers must allow for
     * a null result.
     */
    private static String getDeviceName (@NonNull String address) {
        String deviceName = "";
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                BluetoothDevice device = adapter.getRemoteDevice(address);
                if (device != null) {
                    deviceName = device.getName();
                }
            }
        } catch (Exception e) {
            PrinterBlueLog.e(TAG, "getDeviceName: %s", e);
        }
        return deviceName;
    }

    /**
     * 是否支持蓝牙
     */
    public static boolean isSupportBluetooth () {
        // getDefaultAdapter returns null on hardware without Bluetooth.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static String getPrinterSeries () {
        return getPrinterSeries(PrinterIni.getDefaultPrinterAddr(), PrinterIni.getDefaultPrinterName());
    }

    /**
     * 获取蓝牙系列
     */
    public static String getPrinterSeries (String address, String name) {
        // An empty address short-circuits to UNKNOWN before any adapter lookup.
        if (StringUtil.isEmpty(address)) {
            return PrinterSeries.PRINTER_SERIES_UNKNOWN;
        }
        String deviceName = getDeviceName(address, name);
        // The null test is needed because the adapter fallback can produce a null name.
        if (deviceName == null || StringUtil.isEmpty(deviceName)) {
            return PrinterSeries.PRINTER_SERIES_UNKNOWN;
        }
        // Prefix checks run in order and the first match wins, so "SP12-0A1" yields SP12. A name
        // matching none of them yields UNKNOWN.
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_SP12)) {
            return PrinterSeries.PRINTER_SERIES_SP12;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_SP20)) {
            return PrinterSeries.PRINTER_SERIES_SP20;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_106SPBU)) {
            return PrinterSeries.PRINTER_SERIES_106SPBU;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_SNBC)) {
            return PrinterSeries.PRINTER_SERIES_SNBC;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_HD100)) {
            return PrinterSeries.PRINTER_SERIES_HD100;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_BTP)) {
            return PrinterSeries.PRINTER_SERIES_BTP;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_EXP)) {
            return PrinterSeries.PRINTER_SERIES_EXP;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_JLP)) {
            return PrinterSeries.PRINTER_SERIES_JLP;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_HM)) {
            return PrinterSeries.PRINTER_SERIES_HM;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_XT)) {
            return PrinterSeries.PRINTER_SERIES_XT;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_QR)) {
            return PrinterSeries.PRINTER_SERIES_QR;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SERIES_HP3)) {
            return PrinterSeries.PRINTER_SERIES_HP3;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SP_SFH)) {
            return PrinterSeries.PRINTER_SP_SFH;
        }
        if (deviceName.startsWith(PrinterSeries.PRINTER_SP_SFD)) {
            return PrinterSeries.PRINTER_SP_SFD;
        }
        return PrinterSeries.PRINTER_SERIES_UNKNOWN;
    }

    /**
     * 是否是打印机（主设备类6，次设备类128）
     */
    public static boolean deviceIsPrinter (BluetoothDevice device) {
        // Uses the same major/minor split as getCodType, and returns false when the device reports
        // no class.
        BluetoothClass bcclass = device.getBluetoothClass();
        if (bcclass == null) {
            return false;
        }
        int cls = bcclass.getDeviceClass();
        int majorCls = cls / 256;
        int mincls = cls % 256;
        return majorCls == 6 && mincls == 128;
    }

    /**
     * 是否是有效的打印设备
     */
    public static boolean isValidDevice (BluetoothDevice device) {
        // Both tests must pass: the class-of-device must say printer and the name must contain a
        // listed fragment.
        return BluetoothUtils.deviceIsPrinter(device) && BluetoothUtils.matches(device);
    }

    /**
     * 是否支持的蓝牙打印机
     */
    private static boolean matches (BluetoothDevice device) {
        // A device whose name is not yet known returns null here and is rejected.
        String name = device.getName();
        if (name == null) {
            return false;
        }
        for (String item : BluetoothConstant.VALID_PRINT_DEVICE_NAMES_PREFIX) {
            // Uses contains rather than startsWith, so "MY-HM01" matches through the "HM" entry.
            if (name.contains(item)) {
                return true;
            }
        }
        return false;
    }

    public static void setScanMode (BluetoothAdapter adapter, int mode) {
        if (adapter != null) {
            try {
                // Looked up by reflection; a null adapter is skipped and any failure is only
                // logged.
                Method setScanMode = adapter.getClass().getDeclaredMethod("setScanMode",
                        new Class[] { int.class });
                setScanMode.invoke(adapter, mode);
            } catch (Exception e) {
                PrinterBlueLog.e(TAG, "setScanMode: %s", e);
            }
        }
    }

    /**
     * Reads the status string right to left: it is reversed, then padded with '0' to at least 8
     * characters, so the original last character becomes bits[0]. Example: state "10" becomes
     * "01000000", bits[0] is '0' and bits[1] is '1', so 23 is returned.
     */
    public static int filterState (String state, String sfd) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(state);
        buffer.reverse();
        while(buffer.length()<8){
            buffer.append("0");
        }
        char [] bits = buffer.toString().toCharArray();
        Log.d(TAG, "buf0:" + bits[0] + " buf1:" + bits[1] + " buf2:" + bits[2] + " buf3:" + bits[3]);
        // Checked in priority order, giving the codes getSpPrinterTips knows: bit 0 paper out
        // (22), bit 1 cover open (23), bit 2 overheating (24), bit 3 low battery (21) and bit 4
        // already printing (25).
        if (bits[0] == '1') {
            return 22;
        }
        if (bits[1] == '1') {
            return 23;
        }
        if (bits[2] == '1') {
            return 24;
        }
        if (bits[3] == '1') {
            return 21;
        }
        if (bits[4] == '1') {
            return 25;
        }
        // Everything from index 5 on must equal sfd exactly, or 26 (bin type mismatch) is
        // returned. For an 8-character state "abcdefgh", that part is "cba". -1 means no condition
        // was found.
        if (!buffer.toString().substring(5).equals(sfd)) {
            return 26;
        }
        return -1;
    }

    /**
     * 连续两次请求打印的间隔时间，不同系列之间存在差异，导致需要区分
     *
     * @param printerSeries 打印机生产系列 通过
     *                      {@link #getPrinterSeries()}或{@link #getPrinterSeries(String, String)}获取
     * @return 连续两次请求打印的间隔时间，单位：毫秒
     */
    public static Long getTwiceIntervalMS (String printerSeries) {
        // The 4000 ms default applies to an empty series and to every series not listed. SP12 gets
        // 7000 ms, and SNBC and 106SPBU get 700 ms; for example "SNBC01" returns 700.
        Long interval = 4000L;
        if (!StringUtil.isEmpty(printerSeries)) {
            if (printerSeries.startsWith(PrinterSeries.PRINTER_SERIES_SP12)) {
                interval = 7000L;
            } else if (printerSeries.startsWith(PrinterSeries.PRINTER_SERIES_SNBC) ||
                    printerSeries.startsWith(PrinterSeries.PRINTER_SERIES_106SPBU)
                    ) {
                interval = 700L;
            }
        }
        return interval;
    }

    /**
     * 打印机状态码返回转提示语
     */
    public static String getSpPrinterTips (int result) {
        // Codes without a case, such as 10 to 20, return "".
        String tips = "";
        switch (result) {
            case -1://未知异常
                tips = "未知异常";
                break;
            case 0:
                tips = "不支持蓝牙操作";
                break;
            case 1:
                tips = "启动蓝牙功能失败";
                break;
            case 2: //打开蓝牙串口失败
                tips = "打开蓝牙端口失败";
                break;
            case 3://打印
                // Codes 3, 9 and 21 load string resources through BluetoothManager's context, so
                // BluetoothManager.init must have run first.
                tips = BluetoothManager.getInstance().getContext().getResources().getString(R.string.print_complete);
                break;
            case 4: //发送指令异常
                tips = "发送指令异常";
                break;
            case 5: //无效蓝牙地址
                tips = "无效蓝牙地址";
                break;
            case 6: //建立连接失败
                tips = "建立连接失败";
                break;
            case 7: //获取写操作异常
                tips = "获取写操作异常";
                break;
            case 8: //获取读操作异常
                tips = "获取读操作异常";
                break;

            case 9: //用户未打开蓝牙
                tips = BluetoothManager.getInstance().getContext().getResources().getString(R.string.tip_reconnect_bluetooth);
                break;
            case 21://低压
                tips = BluetoothManager.getInstance().getContext().getString(R.string.tip_low_battery_title);
                break;
            case 22://缺纸
                tips = "纸仓缺纸";
                break;
            case 23://纸仓盖子未盖好
                tips = "纸仓开盖";
                break;
            case 24://过热
                tips = "打印机机芯过热";
                break;
            case 25://预处理，正在打印时
                tips = "已处于打印状态，请稍后再试";
                break;
            case 26://sfd 与  存储的不一致
                tips = "纸仓库类型不匹配,请切换纸仓";
                break;
        }
        return tips;
    }
}
