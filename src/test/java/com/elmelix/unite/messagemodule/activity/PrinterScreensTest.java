/*
 * Drives the print-settings screen through the H5 bridge and checks what it saves, and checks that
 * opening the printer manager throws. setUp points PrinterIni at the test application and empties
 * its printer list, so every test starts with no printer. openSettings relies on that empty list
 * to make the bridge start the settings screen. The first test then adds a printer itself and
 * rebuilds the screen so the screen reads it.
 */
package com.elmelix.unite.messagemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.comui.widget.ToggleButton;
import com.elmelix.unite.h5platform.NativeBridge;
import com.elmelix.unite.messagemodule.R;
import com.elmelix.unite.messagemodule.bean.PrinterSettingBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The print settings the H5 bridge opens when no printer is set are saved for the default printer;
 * The printer manager stops at its start (BluetoothService's blanked UUID, left blank).
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterScreensTest {
    /**
     * MAC address of the printer the first test adds; the saved settings must return it as the
     * print address.
     */
    private static final String ADDR = "00:11:22:33:44:55";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrinterIni.init(app);
        // Always deletes index 0 until the list is empty, because each delete shifts the remaining
        // printers down; printers left from earlier tests would otherwise stop the bridge from
        // opening the settings screen.
        while (!PrinterIni.getAddedPrinters().isEmpty()) {
            PrinterIni.deletePrinter(0);
        }
    }

    /** As the H5 page does: asking the bridge for the printer while none is set opens the settings. */
    private PrinterSettingActivity openSettings() {
        // A plain Activity is enough as the bridge's host, since the test only reads the intent
        // the bridge starts from it.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new NativeBridge(page).sgsApp_getCurrentPrinterMacAddr();
        // The bridge starts the screen by an action string, not by class, so the intent is matched
        // on its action and then handed unchanged to Robolectric to build PrinterSettingActivity.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("com.elmelix.unite.print.view.activity.PrinterSettingActivity", opened.getAction());
        return Robolectric.buildActivity(PrinterSettingActivity.class, opened).setup().get();
    }

    @Test
    public void settingsOfTheDefaultPrinterAreSaved() {
        // While no printer exists, clicking save only produces a toast and the screen stays open.
        PrinterSettingActivity screen = openSettings();
        screen.findViewById(R.id.printer_btn).performClick();
        assertEquals("还未添加打印机", ShadowToast.getTextOfLatestToast());

        // The printer is added only after this second opening, so the screen is then rebuilt from
        // the same intent to read the new default printer at index 0.
        screen = openSettings();
        PrinterIni.addPrinter(new PrinterInfo(ADDR, "QR-380"));
        PrinterIni.setDefaultPrinterIndex(0);
        screen = Robolectric.buildActivity(PrinterSettingActivity.class, screen.getIntent()).setup().get();
        screen.findViewById(R.id.printer_btn).performClick();
        // With a printer but no template picked, save still toasts. Picking the main-waybill
        // template and toggling mailing lets the third click save and close the screen.
        assertEquals("还未选择打印模版", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.printer_main_waybill).performClick();
        ((ToggleButton) screen.findViewById(R.id.tb_should_print_mailing)).performClick();
        screen.findViewById(R.id.printer_btn).performClick();

        // Read back through the static getter with only the application, not through the screen
        // instance.
        PrinterSettingBean saved = PrinterSettingActivity.getPrinterSettingBean(app);
        assertTrue(saved.isMainWaybillChecked());
        assertFalse(saved.isStubChecked());
        assertTrue(saved.isPrintMailing());
        assertEquals(ADDR, saved.getPrintMacAddr());
        assertTrue(screen.isFinishing());
    }

    /** The printer manager stops at its start: BluetoothService's blanked UUID literal fails its class init. */
    @Test
    public void printerManagerStopsAtTheBlankedUuid() {
        try {
            // Because the catch takes Throwable, the AssertionError from fail is caught too. Its
            // message has no UUID and it is not a NoClassDefFoundError, so the assertion below
            // still fails the test.
            Robolectric.buildActivity(PrinterManagerActivity.class).setup();
            fail("the manager opened");
        } catch (Throwable e) {
            Throwable cause = e;
            // Walks the cause chain and stops at the first IllegalArgumentException or at the
            // root. A class whose static initializer already failed throws NoClassDefFoundError on
            // later loads, so that top-level type is accepted even without UUID text.
            while (cause.getCause() != null && !(cause instanceof IllegalArgumentException)) {
                cause = cause.getCause();
            }
            assertTrue(String.valueOf(cause), String.valueOf(cause).contains("UUID") || e instanceof NoClassDefFoundError);
        }
    }
}
