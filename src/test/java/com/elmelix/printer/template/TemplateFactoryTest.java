package com.elmelix.printer.template;

import android.app.Application;

import com.elmelix.printer.template.bean.PrintPickupBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A pickup record becomes printer command text. */
@RunWith(RobolectricTestRunner.class)
public class TemplateFactoryTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        TemplateFactory.init(app, "755", "u1");
    }

    private static PrintPickupBean bean(String printSeries) {
        return new Gson().fromJson("{\"printSeries\":\"" + printSeries + "\",\"waybillNo\":\"SF1234567890\","
                + "\"consigneeContact\":\"Li\",\"consigneeAddr\":\"Shenzhen Nanshan 1\"}", PrintPickupBean.class);
    }

    @Test
    public void pickupRecordPrintsAsSpText() {
        List<ITemplate> templates = TemplateFactory.assembleOneTask(bean("SP12"));
        assertEquals(1, templates.size());
        String text = templates.get(0).doPrinter();
        assertTrue(text, text.startsWith("! 0 200 200 1000 1\nPAGE-WIDTH 576\n"));
        assertTrue(text, text.contains("B 128 2 1 85 72 80 SF1234567890\n"));
        assertTrue(text, text.contains("TEXT 24 0 10 420 Shenzhen Nanshan 1\n"));
        assertTrue(text, text.contains("'k5':'SF1234567890'"));
        assertTrue(text, text.endsWith("FORM\nPRINT\n"));
    }

    /** A dollar sign in a field is printed as it is. */
    @Test
    public void dollarSignInAFieldPrintsAsItIs() {
        PrintPickupBean pickup = bean("SP12");
        pickup.setConsigneeAddr("Nanshan Road $8");
        String text = TemplateFactory.assembleOneTask(pickup).get(0).doPrinter();
        assertTrue(text, text.contains("TEXT 24 0 10 420 Nanshan Road $8\n"));
    }

    /** 106SPBU prints the desk dialect inside the PRT frame; carton barcodes print alone. */
    @Test
    public void seriesPicksDialectAndBarcodesPrintAlone() {
        String desk = TemplateFactory.assembleOneTask(bean("106SPBU")).get(0).doPrinter();
        assertTrue(desk, desk.startsWith("^XA\n") && desk.endsWith("^XZ\n") && desk.contains("^FDSF1234567890^FS"));

        PrintPickupBean cartons = bean("SP12");
        cartons.setPrintBarcodes(Arrays.asList("C1", "C2"));
        cartons.setPrintBarcodes(true);
        List<ITemplate> labels = TemplateFactory.assembleOneTask(cartons);
        assertEquals(2, labels.size());
        assertTrue(labels.get(1).doPrinter().contains("B 128 2 2 105 0 60 C2\n"));
    }

    /** The 150 mm desk label (its command file) prints the fragile sticker and the sender's address. */
    @Test
    public void desk150LabelPrintsFragileStickerAndSenderAddress() {
        PrintPickupBean fragile = bean("106SPBU");
        fragile.setMaterialType("1");
        fragile.setPkgName("易碎品");
        fragile.setDeliveryAddr("Futian Road 8");
        String desk = TemplateFactory.assembleOneTask(fragile).get(0).doPrinter();
        assertTrue(desk, desk.contains("^FO96,778^A@N,28,28^FDFutian Road 8^FS"));
        assertTrue(desk, desk.contains("^FO80,1050^GFA,2760,2760,20,:Z64:eJyFlj2OozAUgM2y"));
    }

    /** An international label lists a cargo that has no material with empty brackets. */
    @Test
    public void internationalLabelListsACargoWithoutMaterial() {
        PrintPickupBean pickup = new Gson().fromJson("{\"printSeries\":\"SP12\",\"waybillNo\":\"SF1234567890\","
                + "\"isInterWaybill\":true,\"consigneeAddr\":\"1 Main St\",\"deliveryAddr\":\"Futian Road 8\",\"addServiceDetail\":[],"
                + "\"printInterEleBean\":{\"consignInfo\":\"{\\\"cargos\\\":[{\\\"name\\\":\\\"Shoes\\\",\\\"amount\\\":\\\"2\\\"}]}\"}}",
                PrintPickupBean.class);
        String text = TemplateFactory.assembleOneTask(pickup).get(0).doPrinter();
        assertTrue(text, text.contains("TEXT 24 0 10 600 Shoes()2\n"));
    }
}
