/*
 * Holds the name fragments that mark a device as a supported printer. BluetoothUtils.matches
 * accepts any name containing one of them, so a short entry such as "AB" matches anywhere in a
 * name.
 */
package com.elmelix.printer.bluetooth;

interface BluetoothConstant {
    String[] VALID_PRINT_DEVICE_NAMES_PREFIX = {
            "HDT",
            "QNWWP",
            "SP12",
            "AB",
            "MPK",
            "HDM",
            "ATP3",
            "SP20",
            "XT",
            "106SPBU",
            "SNBC",
            "HD100",
            "BTP",
            "EXP",
            "JLP",
            "HM",
            "QR",
            "HP3",
            PrinterSeries.PRINTER_SP_SFH,
            PrinterSeries.PRINTER_SP_SFD

    };
}
