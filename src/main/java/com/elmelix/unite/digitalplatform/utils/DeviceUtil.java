/*
 * Reads device identity details: the MAC address, the IMEI, the phone number and IMSI per SIM
 * slot, SIM card lists, the brand and the OS release. getMac picks a strategy by API level and
 * falls back from one source to the next when a result is empty. SIM data comes from three
 * sources: SubscriptionManager above API 21, a telephony content provider, or the
 * MSimTelephonyManager class loaded by reflection at API 21 and below. Many lookups swallow
 * failures and return an empty string or null instead of throwing.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.digitalplatform.utils.bean.SimInfoBean;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class DeviceUtil {

    /**
     * Fully qualified name of a multi-SIM telephony class loaded by reflection; when the class or
     * its constructor is missing, the reflective lookups return their defaults.
     */
    private static final String ANDROID_TELEPHONY_MSIM_TELEPHONY_MANAGER = "android.telephony.MSimTelephonyManager";
    private static final String EXCEPTION = "exception";

    private static String METH_GET_SIM_SERIALNUMBER = "getSimSerialNumber";

    /**
     * Slot index 0 is the only value isFirstSimSlot treats as the first card; every other index
     * reads as not first.
     */
    public static final int SIM_FIRST_SLOT = 0;
    public static final int SIM_SENCOND_SLOT = 1;

    // SIM卡信息获取使用到的字段 Sim卡详细信息uri
    private static String URI_SIMINFO_DB = "content://telephony/siminfo";

    // Sim卡详细信息表中的_id字段
    private static String SIM_INFO_ID = "_id";

    // Sim卡详细信息表中的sim_id字段
    private static String SIM_INFO_SIM_ID = "sim_id";

    // Sim卡详细信息表中的icc_id字段
    private static String SIM_INFO_ICC_ID = "icc_id";

    // Sim卡详细信息表中的display_name字段
    private static String SIM_INFO_DISPLAY_NAME = "display_name";

    // Sim卡详细信息表中的运营商字段
    private static String SIM_INFO_CARRIER_NAME = "carrier_name";

    // 查询Sim卡详细信息表的条件
    private static String SIM_INFO_SELECTION = "0=0";


    /**
     * Constants for API levels 23 and 24, used only by getMac.
     */
    private class Version {
        private static final int M = 23;
        private static final int N = 24;
    }

    /**
     * 获取设备mac地址
     * @param context 上下文对象
     * @return 返回设备mac地址 异常时返回null
     */
    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {

        // Below API 23 the MAC comes from WifiInfo; at 23 it comes from the wlan0 or eth0 files;
        // from 24 on, the order is the hardware address of the interface holding the first
        // non-loopback IPv4 address, then the first interface with any hardware address, then
        // busybox ifconfig output.
        if (Build.VERSION.SDK_INT < Version.M) {
            return getLocalMacAddressFromWifiInfo(context);
        } else if (Build.VERSION.SDK_INT < Version.N && Build.VERSION.SDK_INT >= Version.M){
            return getMacAddress(context);
        } else if (Build.VERSION.SDK_INT >= Version.N){
            if (!TextUtils.isEmpty(getMacAddress())) {
                return getMacAddress();
            } else if (!TextUtils.isEmpty(getMachineHardwareAddress())){
                return getMachineHardwareAddress();
            } else {
                // Last resort; returns an empty string if no HWaddr line is found.
                return getLocalMacAddressFromBusybox();
            }
        } else {
            return null;
        }
    }

    //获取IMEI时请添加权限<uses-permission android:name="android.permission.READ_PHONE_STATE"/>
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // Returns whatever TelephonyManager reports, which may be null; no exception is caught
        // here.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
    /**
     * 获取设备电话号码
     * @param context 上下文对象
     * @param slotId 0:第一张卡  1:第二张卡
     * @return 返回电话号码 异常时返回空字符串
     */
    public static String getNativePhoneNumber(Context context, Integer slotId) {

        Object msm = null;
        String nativePhoneNumber = "";

        try {

            // Every reflective step shares the outer catch, so a missing class, constructor or
            // getLine1Number method leaves the empty string.
            Class localClass = Class.forName(ANDROID_TELEPHONY_MSIM_TELEPHONY_MANAGER);
            Constructor con = localClass.getConstructor(new Class[]{Context.class});
            try {
                // A failed construction is caught separately and leaves msm null, which skips the
                // method call.
                msm = con.newInstance(new Object[]{context});
            } catch (Exception except) {
            }

            if (msm != null) {
                Method meth = localClass.getMethod(
                        "getLine1Number",
                        new Class[]{int.class});
                // slotId is unboxed for the int parameter; a null slotId fails inside invoke and
                // is swallowed, so the empty string is returned.
                nativePhoneNumber = (String) meth.invoke(msm,new Object[]{slotId});
            }

        } catch (Exception ex) {
        }

        return nativePhoneNumber;
    }

    /**
     * 获取设备系统中可拔插SIM卡里对应的唯一标识（IMSI），不同品牌手机获取结果可能不一样
     * @param context 上下文对象
     * @param slot 0:第一张卡  1:第二张卡
     * @return 返回SIM卡对应IMSI 异常时返回空字符串
     */
    public static String getSubscriberId(Context context,Integer slot) {
        Object msm = null;
        String imsi = "";
        try {
        // Same reflective pattern as getNativePhoneNumber, calling getSubscriberId(int) with the
        // slot; any failure returns the empty string.
        Class localClass = Class.forName(ANDROID_TELEPHONY_MSIM_TELEPHONY_MANAGER);
        Constructor con = localClass.getConstructor(new Class[]{Context.class});
        try {
            msm = con.newInstance(new Object[]{context});
        } catch (Exception except) {
        }

        if (msm != null) {
            Method meth = localClass.getMethod(
                    "getSubscriberId",
                    new Class[]{int.class});
            imsi = (String) meth.invoke(msm, new Object[]{slot});
        }
        } catch(Exception ex) {
        }
        return imsi;
    }


    /**
     * 获取设备mac地址
     * @param context 上下文
     * @return mac地址
     */
    @SuppressLint("HardwareIds")
    @SuppressWarnings("ResourceType")
    public static String getMacAddress(Context context) {
        // Below API 23 WifiInfo is tried first, and an empty result falls through to the file
        // reads.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String strMac = getMacAddress0(context);
            if (!TextUtils.isEmpty(strMac)) {
                return strMac;
            }
        }
        String macAddress = "";
        try {
            // Only the first line of the command's output is kept, trimmed.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macAddress = line.trim();//去空格
                    break;
                }
            }
        } catch (Exception ex) {
        }

        // If the wlan0 read gave nothing, the eth0 address file is read, upper-cased and cut to 17
        // characters, which is six two-digit groups plus five colons, as in AA:BB:CC:DD:EE:FF; a
        // shorter or missing file throws and leaves the empty string.
        if ("".equals(macAddress)) {
            try {
                macAddress = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
            }

        }
        return macAddress;
    }

    /**
     * 获取设备mac地址
     * @param context 上下文对象
     * @return 返回设备mac地址
     */
    public static String getLocalMacAddressFromWifiInfo(Context context){
        // Uses the application context for the Wi-Fi service; nothing is caught, so a null manager
        // or connection info throws.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService( Context.WIFI_SERVICE );
        WifiInfo winfo = wifi.getConnectionInfo();
        String mac = winfo.getMacAddress();
        return mac;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static List<SimInfoBean> getSimInfoBySubscriptionManager(Context context) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        // API 21 and below return null, the range that getSimInfoByMSimTelephonyManager covers;
        // otherwise an empty list means no active subscription.
        if (currentApiVersion <= Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        List<SimInfoBean> simInfoBeanList = new ArrayList<>();
        List<SubscriptionInfo> subscriptionList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        if (!N.isEmpty(subscriptionList)) {
            for (SubscriptionInfo info : subscriptionList) {
                // Each active subscription becomes one bean, marked first-slot only when its slot
                // index is 0, and the bean carries the subscription id.
                SimInfoBean simInfo = new SimInfoBean(info.getIccId(), isFirstSimSlot(info.getSimSlotIndex()), info.getSubscriptionId(), info.getDisplayName(),
                        info.getCarrierName());
                simInfoBeanList.add(simInfo);
            }
        }
        return simInfoBeanList;
    }

    private static String getMacAddress0(Context context) {
        // Without ACCESS_WIFI_STATE, or on any exception, the result is the empty string, so the
        // caller moves on to the file reads.
        if (isAccessWifiStateAuthorized(context)) {
            WifiManager wifiMan = (WifiManager) context.
                    getSystemService(Context.WIFI_SERVICE);

            WifiInfo wifiInfo;
            try {
                wifiInfo = wifiMan.getConnectionInfo();
                String str = wifiInfo.getMacAddress();
                return str;
            }catch(Exception e){
                return "";
            }
        }
        return "";
    }

    /**
     * Check ACCESS_WIFI_STATE Permission   
     */
    private static boolean isAccessWifiStateAuthorized(Context context) {
        if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE"))
            return true;
        else
            return false;

    }

    /**
     * 读取文件内容
     * @param filePath String
     * @throws Exception if can not open the file
     * @return String
     */
    private static String loadFileAsString(String filePath) throws Exception {
        FileReader reader = new FileReader(filePath);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    /**
     * 将文件内容读为字符串
     * @param reader Reader
     * @throws Exception if error occurs
     * @return String
     */
    private static String loadReaderAsString(Reader reader) throws Exception {
        // Reads in 4096-char chunks until read returns -1; a zero-length file yields an empty
        // string.
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }

    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            // Scans interfaces in enumeration order and returns the first address that is not
            // loopback and has no colon in its text, that is an IPv4 address; it returns null if
            // there is none or if enumeration fails.
            while (en_netInterface.hasMoreElements()) {//是否还有元素

                NetworkInterface ni = en_netInterface.nextElement();//得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() && !ip.getHostAddress().contains(":"))
                        break;
                    else {
                        // Resetting to null matters: if all of an interface's addresses fail the
                        // test, the outer check sees null and moves on to the next interface
                        // instead of stopping on a rejected address.
                        ip = null;
                    }
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    private static String getMacAddress() {
        String macAddress = null;
        StringBuffer buf = new StringBuffer();
        NetworkInterface networkInterface = null;

        try {
            // A null address from getLocalInetAddress, a missing interface or an absent hardware
            // address all throw here and are swallowed, so the result is null.
            networkInterface = NetworkInterface.getByInetAddress(getLocalInetAddress());
            byte[] addr = networkInterface.getHardwareAddress();

            for (byte b : addr) {
                // %02X on a byte prints two uppercase hex digits and treats negative bytes as
                // unsigned, so {0x00, -1} becomes 00:FF: before the trailing colon is removed.
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            macAddress = buf.toString().toUpperCase();

        } catch (Exception e) {
        }
        return macAddress;
    }

    private static String getMachineHardwareAddress() {
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (interfaces == null) {
            return null;
        }
        String hardWareAddress = null;
        NetworkInterface iF = null;
        // Returns the first interface, in enumeration order, with a non-empty hardware address; a
        // SocketException on one interface just moves on to the next.
        while (interfaces.hasMoreElements()) {
            iF = interfaces.nextElement();
            try {
                hardWareAddress = bytesToString(iF.getHardwareAddress());
                if (hardWareAddress != null)
                    break;
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return hardWareAddress;
    }

    private static String bytesToString(byte[] bytes) {
        // Null or empty input returns null, so getMachineHardwareAddress keeps scanning.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            buf.append(String.format("%02X:", b));
        }
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    private static String callCmd(String cmd,String filter) {
        String result = "";
        String line = "";
        try {
            Process proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            BufferedReader br = new BufferedReader (is);

            // Lines before the match are joined with no separator, then replaced if a match is
            // found, so the result is the matching line itself.
            while ((line = br.readLine ()) != null && line.contains(filter)== false) {
                result = result + line;
            }

            // 没有找到匹配行时保留已读取的内容
            if (line != null) {
                result = line;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getLocalMacAddressFromBusybox () {
        String result = "";
        String Mac = "";
        result = callCmd("busybox ifconfig","HWaddr");

        //对该行数据进行解析
        if(result.length()>0 && result.contains("HWaddr") == true){
            // Keeps the text from just after the six-character HWaddr marker up to, but not
            // including, the line's last character; the leading space is not trimmed.
            Mac = result.substring(result.indexOf("HWaddr")+6,result.length()-1);
            result = Mac;
        }
        return result;
    }

    /**
     * 获取设备所有SIM卡详细信息，如果有两张SIM卡会返回两张SIM卡各自详细信息，如果只插入了一个SIM卡，那么只返回这个插入的SIM卡详细信息
     * @param context 上下文对象
     * @return SimInfoBean对象列表，其定义详见{@link SimInfoBean}，查询不到数据时返回空List
     */
    public static List<SimInfoBean> getFullSimInfo(Context context) {
        // Queries the telephony siminfo provider with the always-true selection 0=0, so every row
        // is returned; the sim_id column supplies the slot passed to isFirstSimSlot, and _id
        // becomes the bean's id.
        Uri uri = Uri.parse(URI_SIMINFO_DB);
        List<SimInfoBean> simInfoList = new ArrayList<>();
        Cursor cr = context.getApplicationContext().getContentResolver().query(uri, new String[]{SIM_INFO_ID, SIM_INFO_SIM_ID, SIM_INFO_ICC_ID, SIM_INFO_DISPLAY_NAME, SIM_INFO_CARRIER_NAME}, SIM_INFO_SELECTION, new String[]{}, null);
        // A null cursor yields the empty list.
        if(cr != null) {
            while(cr.moveToNext()) {
                String iccid = cr.getString(cr.getColumnIndex(SIM_INFO_ICC_ID));
                String displayName = cr.getString(cr.getColumnIndex(SIM_INFO_DISPLAY_NAME));
                int simSlot = cr.getInt(cr.getColumnIndex(SIM_INFO_SIM_ID));
                int id = cr.getInt(cr.getColumnIndex(SIM_INFO_ID));
                String carrierName = cr.getString(cr.getColumnIndex(SIM_INFO_CARRIER_NAME));
                simInfoList.add(new SimInfoBean(iccid, isFirstSimSlot(simSlot), id, displayName, carrierName));
            }
        }
        return simInfoList;
    }

    private static boolean isFirstSimSlot(int sloId){
        if(sloId == SIM_FIRST_SLOT){
            return true;
        }else {
            return false;
        }
    }

    public static SimInfoBean getSimInfoByMSimTelephonyManager(Context context,Integer slot) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Runs only at API 21 and below, the mirror of the cutoff in
        // getSimInfoBySubscriptionManager.
        if (currentApiVersion > Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }

        Object msm = null;
        String iccid = null;
        SimInfoBean simInfo = null;
        Class localClass = null;
        try {

            localClass = Class.forName(ANDROID_TELEPHONY_MSIM_TELEPHONY_MANAGER);
        } catch (ClassNotFoundException ex) {

        }

        if (localClass != null) {

            Constructor con = null;
            try {
                con = localClass.getConstructor(new Class[]{Context.class});
            } catch (NoSuchMethodException ex) {
            }
            try {
                // If getConstructor failed, con is null and this line throws inside the catch,
                // which leaves msm null.
                msm = con.newInstance(new Object[]{context});
            } catch (Exception except) {
            }
        }

        if (msm != null && localClass != null) {
            Method meth = null;
            try {
                meth = localClass.getMethod(METH_GET_SIM_SERIALNUMBER, new Class[]{int.class});
                iccid = (String) meth.invoke(msm, new Object[]{slot});
                // An empty serial number returns null; otherwise the bean gets -1 as its id and an
                // empty name and carrier.
                if (!N.isEmpty(iccid)) {
                    simInfo = new SimInfoBean(iccid, isFirstSimSlot(slot), -1, "", "");
                }
            } catch (Exception e) {
            }

        }

        return  simInfo;
    }

    public static String getDeviceBrand(){
        return Build.BRAND;
    }

    public static String getSystemVersion(){
        return Build.VERSION.RELEASE;
    }

    public static boolean isHUAWEIAndroid10(){
        // Both values are compared exactly and case-sensitively with the two literals.
        if(getDeviceBrand().equals("HUAWEI") && getSystemVersion().equals("10")){
            return true;
        }
        return false;
    }
}
