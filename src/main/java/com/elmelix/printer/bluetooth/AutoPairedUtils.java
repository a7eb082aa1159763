/*
 * Drives Bluetooth pairing and socket creation through reflection on BluetoothDevice, so methods
 * can be called by name on the runtime class. autoPaire runs setPin, createBond and
 * cancelPairingUserInput in that order on an unbonded device. Each helper catches any exception,
 * logs it through PrinterBlueLog and returns false or null instead of throwing.
 */
package com.elmelix.printer.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.lang.reflect.Method;

class AutoPairedUtils {
    /**
     * An already bonded device returns true at once. Otherwise all three steps run even if an
     * earlier one fails, and the result is true only when every step reported true.
     */
    public static boolean autoPaire(BluetoothDevice bluetoothDevice, String pairKey){
        boolean flag = true;
        if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            boolean pin = AutoPairedUtils.setPin(bluetoothDevice, pairKey);
            Log.d("AutoPairedUtils", "setPin:" + pin);
            boolean isBond = AutoPairedUtils.createBond(bluetoothDevice);
            Log.d("AutoPairedUtils", "createBond:" + isBond);
            boolean isCancel = AutoPairedUtils.cancelPairingUserInput(bluetoothDevice);
            Log.d("AutoPairedUtils", "cancelInput:" + isCancel);
            if (!pin || !isBond || !isCancel) {
                flag = false;
            }
        }
        return flag;
    }

    public static boolean setPin(BluetoothDevice device, String str) {
        try {
            // getDeclaredMethod finds only methods declared on the runtime class itself. A null
            // key makes getBytes throw inside the try, so the result is then false.
            Method method = device.getClass().getDeclaredMethod("setPin", new Class[]{byte[].class});
            // The key string is turned into bytes with the platform default charset.
            return (Boolean) method.invoke(device, new Object[]{str.getBytes()});
        } catch (Exception e) {
            PrinterBlueLog.e("AutoPairedUtils:", "setPin %s", e);
        }
        return false;
    }

    public static boolean createBond(BluetoothDevice device) {
        try {
            // getMethod finds public methods, including inherited ones, unlike the declared-method
            // lookups in setPin and cancelPairingUserInput.
            Method method = device.getClass().getMethod("createBond", new Class[0]);
            return (Boolean) method.invoke(device, new Object[0]);
        } catch (Exception e) {
            PrinterBlueLog.e("AutoPairedUtils:", "createBond %s", e);
        }
        return false;
    }

    public static boolean cancelPairingUserInput(BluetoothDevice device) {
        try {
            Method method = device.getClass().getDeclaredMethod("cancelPairingUserInput", new Class[0]);
            return (Boolean) method.invoke(device, new Object[0]);
        } catch (Exception e) {
            PrinterBlueLog.e("AutoPairedUtils:", "cancelPairingUserInput %s", e);
        }
        return false;
    }

    /**
     * 通过反射设置配对确认
     * @param device 待配对蓝牙设备
     * @param value 是否确认配对
     * @return 调用成功返回结果, 出现异常返回false
     */
    public static boolean setPairingConfirmation(BluetoothDevice device, boolean value){
        try {
            Method method = device.getClass().getMethod("setPairingConfirmation",
                    new Class[] { boolean.class });
            return (boolean) method.invoke(device, value);
        } catch (Exception e) {
            PrinterBlueLog.e("AutoPairedUtils:", "setPairingConfirmation %s", e);
        }
        return false;
    }

    /**
     * 创建与BluetoothDevice通信的RFCOMM插座
     */
    public static BluetoothSocket createRfcommSocket(BluetoothDevice device,int channel){
        try {
            Method method = device.getClass().getMethod("createRfcommSocket",
                    new Class[] {int.class});
            // Yields null when the lookup or the call fails, so callers must check for null before
            // connecting.
            return (BluetoothSocket) method.invoke(device, channel);
        } catch ( Exception e) {
            PrinterBlueLog.e("AutoPairedUtils:", "createRfcommSocket %s", e);
        }
        return null;
    }
}
