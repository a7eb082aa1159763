/*
 * Series identifiers returned by BluetoothUtils.getPrinterSeries. Every value except UNKNOWN also
 * serves as a device-name prefix there, and PRINT_SERIES limits annotated String values to these
 * constants.
 */
package com.elmelix.printer.bluetooth;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 打印机生产系列的定义
 */

public interface PrinterSeries {

    /**
     * Returned when the address is empty, no name can be found, or no prefix matches.
     */
    String PRINTER_SERIES_UNKNOWN = "UNKNOWN";
    String PRINTER_SERIES_SP12 = "SP12";
    String PRINTER_SERIES_SP20 = "SP20";
    String PRINTER_SERIES_106SPBU = "106SPBU";
    String PRINTER_SERIES_SNBC = "SNBC";
    String PRINTER_SERIES_HD100 = "HD100";
    String PRINTER_SERIES_BTP = "BTP";
    String PRINTER_SERIES_EXP = "EXP";
    String PRINTER_SERIES_HM = "HM";
    String PRINTER_SERIES_XT = "XT";
    String PRINTER_SERIES_JLP = "JLP";
    String PRINTER_SERIES_QR = "QR";
    String PRINTER_SERIES_HP3 = "HP3";
    /**
     * SFH and SFD are also entries in the valid-name list used by BluetoothUtils.matches.
     */
    String PRINTER_SP_SFH = "SFH";
    String PRINTER_SP_SFD = "SFD";

    @StringDef({
            PRINTER_SERIES_UNKNOWN,
            PRINTER_SERIES_SP12,
            PRINTER_SERIES_SP20,
            PRINTER_SERIES_106SPBU,
            PRINTER_SERIES_SNBC,
            PRINTER_SERIES_HD100,
            PRINTER_SERIES_BTP,
            PRINTER_SERIES_EXP,
            PRINTER_SERIES_HM,
            PRINTER_SERIES_XT,
            PRINTER_SERIES_JLP,
            PRINTER_SERIES_QR,
            PRINTER_SERIES_HP3,
            PRINTER_SP_SFH,
            PRINTER_SP_SFD
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface PRINT_SERIES {

    }
}
