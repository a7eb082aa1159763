/*
 * Keeps the added printers in memory and in the "bluetooth_printer" SharedPreferences file. Each
 * key there is a printer address mapped to its name, except the key "default", which holds the
 * default printer's address. init must run before the other methods; it loads the stored entries
 * into mList, and later changes update both the list and the preferences. A PrinterInfo label of 1
 * marks the current default and 2 marks a demoted one.
 */
package com.elmelix.printer.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrinterIni {
    /**
     * Set by the first init; later init calls return early, even with a different context.
     */
    private static boolean initiallized = false;
    private static SharedPreferences mSp;
    private static List<PrinterInfo> mList;
    private static final String PREFERNCE_NAME = "bluetooth_printer";
    private static final String DEFAULT = "default";

    private PrinterIni () {
    }

    public static void init (Context context) {
        if (initiallized) {
            return;
        }
        initiallized = true;
        mList = new ArrayList<>();
        mSp = context.getApplicationContext().getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE);
        loadIni();
    }

    private static void loadIni () {
        mList.clear();
        // The cast assumes every stored value is a String. List order follows the map's iteration
        // order, not the order in which printers were added.
        Map<String, String> all = (Map<String, String>) mSp.getAll();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            if (!DEFAULT.equals(entry.getKey())) {
                PrinterInfo info = new PrinterInfo(entry.getKey(), entry.getValue());
                mList.add(info);
            }
        }
    }

    /**
     * Printers are unique by address: a known address is rejected with false. Otherwise the
     * printer is appended and the commit result is returned.
     */
    public static boolean addPrinter (PrinterInfo printer) {
        // 如有已存在，则不提交存储
        if (isExsitPrinter(printer.getAddr())) {
            return false;
        }
        mList.add(printer);
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(printer.getAddr(), printer.getName());
        return editor.commit();
    }

    public static boolean isExsitPrinter (String addr) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getAddr().equals(addr)) {
                return true;
            }
        }
        return false;
    }

    public static int getDefaultPrinterIndex () {
        // Returns the index whose address equals the stored default and labels that entry 1. With
        // no stored default or no match the result is 0, so the first listed printer serves as
        // default; callers must make sure the list is non-empty before using the index.
        String customerDefaultAddr = mSp.getString(DEFAULT, "");
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getAddr().equals(customerDefaultAddr)) {
                mList.get(i).setLabel(1);
                return i;
            }
        }
        return 0;
    }

    public static void setDefaultPrinterIndex (int index) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // Any current default is demoted to label 2 before the new one gets label 1, so at most
        // one entry holds label 1 afterwards.
        for (int j = 0; j < mList.size(); j++) {
            if (mList.get(j).getLabel() == 1) {
                mList.get(j).setLabel(2);
            }
        }
        SharedPreferences.Editor editor = mSp.edit();
        // index must lie within the list, or get throws.
        mList.get(index).setLabel(1);
        editor.putString(DEFAULT, mList.get(index).getAddr());
        editor.commit();
    }

    public static void setDefaultPrinterAddr (String addr) {
        if (StringUtil.isEmpty(addr)) {
            return;
        }
        if (mList == null || mList.isEmpty()) {
            return;
        }
        int index = -1;
        for (int j = 0; j < mList.size(); j++) {
            if (mList.get(j).getLabel() == 1) {
                mList.get(j).setLabel(2);
            }
            if (addr.equals(mList.get(j).getAddr())) {
                index = j;
            }
        }
        // 地址不在已添加的打印机中
        if (index < 0) {
            // An address not among the added printers writes nothing to the preferences.
            return;
        }
        SharedPreferences.Editor editor = mSp.edit();
        mList.get(index).setLabel(1);
        editor.putString(DEFAULT, mList.get(index).getAddr());
        editor.commit();
    }

    public static String getDefaultPrinterName () {
        if (mList == null || mList.isEmpty()) {
            return "";
        }
        int index = getDefaultPrinterIndex();
        return mList.get(index).getName();
    }

    public static String getDefaultPrinterAddr () {
        if (mList == null || mList.isEmpty()) {
            return "";
        }
        int index = getDefaultPrinterIndex();
        return mList.get(index).getAddr();
    }

    public static PrinterInfo getDefaultPrinter () {
        if (mList == null || mList.isEmpty()) {
            return null;
        }
        int index = getDefaultPrinterIndex();
        return mList.get(index);
    }

    public static void deletePrinter (int printerIndex) {
        // An index past the end is ignored. Only the address key is removed, so if the deleted
        // printer was the default, the "default" entry stays and getDefaultPrinterIndex falls back
        // to index 0.
        if (mList == null || mList.size() - 1 < printerIndex) {
            return;
        }
        String key = mList.get(printerIndex).getAddr();
        SharedPreferences.Editor editor = mSp.edit();
        editor.remove(key);
        editor.commit();
        mList.remove(printerIndex);
    }

    public static List<PrinterInfo> getAddedPrinters () {
        // Returns the live list, so changes made through it alter this class's state without
        // reaching the preferences.
        return mList;
    }
}
