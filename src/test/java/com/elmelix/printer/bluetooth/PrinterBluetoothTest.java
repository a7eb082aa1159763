package com.elmelix.printer.bluetooth;

import android.app.Application;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Bluetooth printer facade, saved printers and the printer helpers. */
@RunWith(RobolectricTestRunner.class)
public class PrinterBluetoothTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** BluetoothService's blanked SPP UUID literal (left blank) stops its class from loading. */
    @Test
    public void printJobStopsAtTheBlankSppUuid() {
        try {
            BluetoothManager.getInstance().init(app);
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
            return;
        } catch (NoClassDefFoundError e) {
            // the same stop when an earlier test in this JVM already failed the class's init
            assertEquals("Could not initialize class " + BluetoothService.class.getName(), e.getMessage());
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ExceptionInInitializerError
                    && e.getCause().getMessage().contains(IllegalArgumentException.class.getName()));
            return;
        }
        throw new AssertionError("BluetoothService loaded");
    }

    /** Saved printers, the default printer and the series read from its name. */
    @Test
    public void savedPrintersKeepTheDefault() {
        PrinterIni.init(app);
        assertTrue(PrinterIni.addPrinter(new PrinterInfo("00:11:22:33:44:01", "SP12-01")));
        assertTrue(PrinterIni.addPrinter(new PrinterInfo("00:11:22:33:44:02", "SNBC-02")));
        assertFalse(PrinterIni.addPrinter(new PrinterInfo("00:11:22:33:44:02", "again")));
        PrinterIni.setDefaultPrinterAddr("00:11:22:33:44:02");
        assertEquals("SNBC-02", PrinterIni.getDefaultPrinterName());
        assertEquals(1, PrinterIni.getDefaultPrinter().getLabel());
        assertEquals(PrinterSeries.PRINTER_SERIES_SNBC, BluetoothUtils.getPrinterSeries());
    }

    /** The 4 status bytes a printer answers: paper out, cover open, heat, battery, busy, paper type. */
    @Test
    public void statusBitsMapToPrintResults() {
        assertEquals(-1, BluetoothUtils.filterState(Integer.toBinaryString(0x60), BluetoothService.ELECTRONIC_WAYBILL));
        assertEquals(22, BluetoothUtils.filterState(Integer.toBinaryString(0x61), BluetoothService.ELECTRONIC_WAYBILL));
        assertEquals(23, BluetoothUtils.filterState(Integer.toBinaryString(0x62), BluetoothService.ELECTRONIC_WAYBILL));
        assertEquals(21, BluetoothUtils.filterState(Integer.toBinaryString(0x68), BluetoothService.ELECTRONIC_WAYBILL));
        assertEquals(26, BluetoothUtils.filterState(Integer.toBinaryString(0x20), BluetoothService.ELECTRONIC_WAYBILL));
    }
}
