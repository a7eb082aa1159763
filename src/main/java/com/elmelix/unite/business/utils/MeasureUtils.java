/*
 * Finds the device MAC address through a chain of fallbacks and looks up an activation code for
 * it. The code is looked up either in a JSON array the caller supplies or in the bundled
 * "activate_code" asset. getMac first tries the Wi-Fi service and the sysfs address files, then
 * picks further sources by Android version: WifiInfo below API 23, and from API 24 interface
 * lookups followed by a busybox shell command. Most failures are caught and logged to the
 * BoxMeasure log, and an empty string or null is returned.
 */
package com.elmelix.unite.business.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.elmelix.unite.business.base.AppContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测量工具
 */

public class MeasureUtils  {

    /**
     * Field names of each entry in the asset array: one object per device, holding its mac and its
     * activateCode.
     */
    private static final String ACTIVATE_CODE = "activateCode";
    private static final String MAC = "mac";
    /**
     * Version thresholds compared with Build.VERSION.SDK_INT: M comes from the SDK constants (API
     * 23), and N is the literal 24.
     */
    private class Version {
        private static final int M = Build.VERSION_CODES.M;
        private static final int N = 24;
    }

    /**
     * 从ops获取的json中得到激活码
     */
    public static String getActivateCodeFromOps(String macStr, String load) {
        if(TextUtils.isEmpty(macStr) || TextUtils.isEmpty(load)) {
            return "";
        }

        try {
            // load must be a JSON array of objects keyed by MAC address. In each object the MAC is
            // tried in lower case, then upper case, and the first non-empty value wins; a key in
            // mixed case is never matched. Example: [{"aa:bb":"X1"}] with macStr "AA:BB" finds
            // "X1" through the lower-case lookup.
            JSONArray macArray = new JSONArray(load);
            for(int i = 0; i < macArray.length(); i++) {
                JSONObject jsonObject = macArray.getJSONObject(i);
                // 判断mac地址是否匹配
                String activateCode = jsonObject.optString(macStr.toLowerCase());
                if(!TextUtils.isEmpty(activateCode)){
                    return activateCode;
                }
                activateCode = jsonObject.optString(macStr.toUpperCase());
                if(!TextUtils.isEmpty(activateCode)){
                    return activateCode;
                }

            }
        } catch (JSONException e) {
            // Malformed JSON or an element that is not an object stops the search and leads to the
            // "" below.
            MeasureLogUtils.e(e);
        }
        return "";
    }

    /**
     * 从asset中获取激活码
     */
    public static String getActivateCodeFromAssets(String macStr) {
        if(TextUtils.isEmpty(macStr)) {
            return "";
        }
        // The asset is read again on every call; a read failure gives "", which JSONArray rejects,
        // so the method returns "".
        String load = decodeAssetsFile();
        try {
            JSONArray macArray = new JSONArray(load);
            for(int i = 0; i < macArray.length(); i++) {
                JSONObject jsonObject = macArray.getJSONObject(i);
                // 判断mac地址是否匹配
                String macAddress = jsonObject.optString(MAC);
                // Matches the entry's mac field ignoring case, unlike getActivateCodeFromOps,
                // which uses the MAC as a key. The first match returns its activateCode, or "" if
                // that field is absent.
                if(macStr.equalsIgnoreCase(macAddress)) {
                    return jsonObject.optString(ACTIVATE_CODE);
                }
            }
        } catch (JSONException e) {
            MeasureLogUtils.e(e);
        }
        return "";
    }

    /**
     * 解析Assets下的文件信息
     */
    private static String decodeAssetsFile() {
        AssetManager am = AppContext.getAppContext().getAssets();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = am.open("activate_code");
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder strBuilder = new StringBuilder();
            String line;
            // readLine strips line ends and they are not added back, so the result is the file's
            // text with its line breaks removed.
            while ((line = bufferedReader.readLine()) != null) {
                strBuilder.append(line);
            }
            return strBuilder.toString();
        } catch (IOException e) {
            MeasureLogUtils.e(e);
        } finally {
            // Both are closed in finally on every path, including after an IOException.
            IOUtil.closeQuietly(bufferedReader);
            IOUtil.closeQuietly(inputStream);
        }
        // Reached only when opening or reading the asset threw.
        return "";
    }

    /**
     * 获取Mac地址
     */
    public static String getMac(Context context) {
        String macAddress = getMacAddress(context);
        // The placeholder 02:00:00:00:00:00 counts as no value, the same as an empty string, and
        // moves on to the fallbacks.
        if(!TextUtils.isEmpty(macAddress) && !"02:00:00:00:00:00".equalsIgnoreCase(macAddress)){
            return macAddress;
        }
        // Below API 23 it uses WifiInfo. From API 24 it tries the interface of the local IPv4
        // address, then wlan0, then busybox. API 23 has only the sysfs files that getMacAddress
        // already read, and gets null.
        if(Build.VERSION.SDK_INT < Version.M){
            return getLocalMacAddressFromWifiInfo(context);
        }else if(Build.VERSION.SDK_INT >= Version.N){
            //7.0版本
            /**
             * 1) getMacAddress()
             * 2) getMachineHardwareAddress()
             * 3) 执行shell命令
             */
            if(!TextUtils.isEmpty(getMacAddress())){
                // Each helper is called again to return its value, so on success its interface
                // scan runs twice.
                return getMacAddress();
            }
            if(!TextUtils.isEmpty(getMachineHardwareAddress())){
                return getMachineHardwareAddress();
            }
            return getLocalMacAddressFromBusybox();
        }

        return null;
    }

    /**
     * 根据wifi信息获取本地Mac
     */
    public static String getMacAddress(Context context) {
        // 先判断是否有值
        String macFromWirelessService = getMacAddress0(context);
        if(!TextUtils.isEmpty(macFromWirelessService)
                && !"02:00:00:00:00:00".equalsIgnoreCase(macFromWirelessService)){
            return macFromWirelessService;
        }
        // 没有值再尝试，只取第一行
        String macAcitityService = "";
        try {
            String line = "";
            // If exec fails or prints nothing, the string stays "" and the eth0 file is tried
            // next; a non-empty first line is returned as read, in its own letter case.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // The break after the first line means this loop runs at most once.
            while (line != null) {
                line = input.readLine();
                if (line == null) {
                    break;
                }
                macAcitityService = line.trim();
                break;
            }
        } catch (Exception e) {
            MeasureLogUtils.e("getMacAddress:", e.toString());
        }
        if ("".equals(macAcitityService)) {
            try {
                // The text is upper-cased and cut to 17 characters, the length of six two-digit
                // hex groups joined by colons, which drops the trailing newline. A shorter file
                // throws, the exception is logged, and "" is returned.
                return loadFileAsString("/sys/class/net/eth0/address")
                        .toUpperCase().substring(0, 17);
            } catch (Exception e) {
                MeasureLogUtils.e("getMacAddress: ", e.toString());
            }
        }
        return macAcitityService;
    }

    /**
     * 7.0前可用，适配到23
     */
    public static String getLocalMacAddressFromWifiInfo(Context context) {
        // Unlike getMacAddress0, this checks no permission and catches nothing, so any exception
        // reaches the caller.
        WifiManager wifiService = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo winfo = wifiService.getConnectionInfo();
        return winfo.getMacAddress();
    }

    /**
     * @Description 获取本地设备的MAC地址
     * @param context Context
     * @return MAC地址
     */
    private static String getMacAddress0(Context context) {
        String macAddress = "";
        // Without ACCESS_WIFI_STATE it returns "" at once. The result may be null if getMacAddress
        // returns null; callers test it with TextUtils.isEmpty, which accepts null.
        if (isAccessWifiStateAuthorized(context)) {
            WifiManager wifiService = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo;
            try {
                wifiInfo = wifiService.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();
            } catch (Exception e) {
                MeasureLogUtils.e("getMacAddress0: ", e.toString());
            }
        }
        return macAddress;
    }

    /**
     * @Description 判断是否获取了AccessWifiState权限
     * @param context Context
     * @return true 允许获取Mac false 没有允许获取Mac
     */
    private static boolean isAccessWifiStateAuthorized(Context context) {
        // checkCallingOrSelfPermission checks the calling process or this app, and a debug line is
        // logged every time the permission is granted.
        if (PackageManager.PERMISSION_GRANTED == context
                .checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            MeasureLogUtils.d("Authorized","NetInfoManager isAccessWifiStateAuthorized:access wifi state is enabled");
            return true;
        } else {
            return false;
        }
    }

    /**
     * @Description 加载文件至字符串
     * @param path String
     * @return 字符串
     * @throws Exception
     */
    private static String loadFileAsString(String path) throws Exception {
        // Exceptions are not caught here; they reach getMacAddress, which logs them and returns
        // "".
        FileReader reader = new FileReader(path);
        String line = loadReaderAsString(reader);
        reader.close();
        return line;
    }

    /**
     * @Description 读取字符串
     * @param reader Reader
     * @return String
     * @throws Exception
     */
    private static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        // Reads chunks of up to 4096 characters until read returns -1; only readLength characters
        // of each chunk are appended, so stale buffer contents are never copied.
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }

    /**
     * 获取当前手机连接的LocalInetAddress
     */
    private static InetAddress getLocalInetAddress() {
        // Returns the first non-loopback address whose text has no colon, which is the first IPv4
        // address in interface order, or null if there is none.
        InetAddress inetAddress = null;
        try {
            // 返回所有的网络接口
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()){
                // 获取InetAddress
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()){
                    inetAddress = addresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() &&
                            !inetAddress.getHostAddress().contains(":")){
                        break;
                    }else {
                        // Reset on each rejected address, so after the inner loop it is non-null
                        // only when a match broke out, which the outer check then uses.
                        inetAddress = null;
                    }
                }
                if (inetAddress != null){
                    break;
                }
            }
        } catch (SocketException e) {
            MeasureLogUtils.e(e);
        }
        return inetAddress;
    }

    private static String getMacAddress() {
        String mac = null;
        // 获得网络接口对象
        try {
            // Any failure, such as no IPv4 address, no matching interface or no hardware address,
            // throws inside this try and makes the method return null after logging.
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(getLocalInetAddress());
            // 获取MAC地址
            byte[] macAddress = networkInterface.getHardwareAddress();
            // 转换为字符串 通常为十六进制
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < macAddress.length; i++) {
                if (i != 0){
                    sb.append(':');
                }
                String str = Integer.toHexString(macAddress[i] & 0xFF);
                // 0 + str joins the digit 0 as text in front of single hex digits: byte 0x0A gives
                // "a", then "0a". Upper-casing then turns {0x0A, 0xBC} into "0A:BC".
                sb.append(str.length() == 1 ? 0 + str : str);
            }
            mac = sb.toString().toUpperCase();
        }catch (Exception e){
            MeasureLogUtils.e(e);
        }
        return mac;
    }

    private static String getMachineHardwareAddress() {
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            MeasureLogUtils.e(e);
        }
        String hardWareAddress = null;
        if (interfaces == null) {
            return null;
        }

        while (interfaces.hasMoreElements()) {
            NetworkInterface iF = interfaces.nextElement();

            // Only the interface named wlan0 is considered; the first one with a non-null
            // formatted address ends the loop, otherwise the result is null.
            if(!TextUtils.equals("wlan0", iF.getName())) continue;

            try {
                hardWareAddress = bytesToString(iF.getHardwareAddress());
                if (hardWareAddress != null)
                    break;
            } catch (SocketException e) {
                MeasureLogUtils.e(e);
            }
        }
        return hardWareAddress;
    }

    /***
     * byte转为String
     */
    private static String bytesToString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two upper-case hex digits plus a colon, and the last colon is
            // removed afterwards: {0x0A, 0xFF} gives "0A:FF". The Formatter prints a negative byte
            // as its unsigned value.
            buf.append(String.format("%02X:", b));
        }
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    /**
     * 用busybox获取mac
     * @return 本机mac
     */
    public static String getLocalMacAddressFromBusybox() {
        String macSerial = callCmd("busybox ifconfig","HWaddr");
        // The result starts just after the six characters "HWaddr", so it keeps the space that
        // follows them, and it drops only the line's last character. With no matching line, the
        // command's joined output, or "", is returned unchanged.
        if(macSerial.length()>0&&macSerial.contains("HWaddr")){
            macSerial=macSerial.substring(macSerial.indexOf("HWaddr")+6, macSerial.length()-1);
        }
        return macSerial;
    }

    /**
     * 调取系统指令
     * @param cmd 命令
     * @param filter 过滤条件
     * @return 返回指定指令回显数据
     */
    private static String callCmd(String cmd,String filter) {
        StringBuilder result = new StringBuilder();
        String line = "";
        try {
            Process proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            BufferedReader br = new BufferedReader (is);
            // Lines before the first one containing filter are collected; on a match the loop
            // stops with line holding that line, which then replaces what was collected.
            while ((line = br.readLine ()) != null && line.contains(filter)== false) {
                result.append(line);
            }
            // 未找到匹配行时 line 为 null，抛出的异常被记录，保留已读内容
            result = new StringBuilder(line);
        } catch(Exception e) {
            MeasureLogUtils.e(e);
        }
        return result.toString();
    }
}
