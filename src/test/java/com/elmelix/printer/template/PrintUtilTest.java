package com.elmelix.printer.template;

import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Waybill numbers from scanned QR codes, and the fee map of the value-added services. */
@RunWith(RobolectricTestRunner.class)
public class PrintUtilTest {

    @Test
    public void qrCodesGiveTheWaybillNumber() {
        assertEquals("661530204181", PrintUtil.getQRWaybillNo("citycode=K02138&M={\"k1\":\"873934FPHQ6N\",\"k2\":10267,"
                + "\"k3\":\"1528420308281\",\"k4\":\"D\",\"k5\":\"661530204181\"}"));
        assertEquals("584513869906", PrintUtil.getQRWaybillNo("\n@\r0\nD\n?p1=%7B%22k1%22%3A%22520539KT30LY%22%2C%22k2%22%3A"
                + "%229143%22%2C%22k3%22%3A%221528115404390%22%2C%22k4%22%3A%22D%22%2C%22k5%22%3A%22584513869906%22%7D\n0\n1100\r"));
        assertEquals("", PrintUtil.getQRWaybillNo("SF1234567890"));
        // a code of the second format read only in part, ending in a cut escape
        assertEquals("", PrintUtil.getQRWaybillNo("\n@\r0\nD\n?p1=%7B%22k1%22%3A%2"));
    }

    @Test
    public void packageFeesAddUpAndSignedBackHasNone() {
        List<PrintAddServiceVoReq> services = new Gson().fromJson("[{\"feeCode\":\"12\",\"serviceFee\":3.5},"
                + "{\"feeCode\":\"12\",\"serviceFee\":1.5},{\"feeCode\":\"4\",\"serviceFee\":9,\"attribute1\":\"100\"},{\"feeCode\":\"3\"}]",
                new TypeToken<List<PrintAddServiceVoReq>>() { }.getType());
        Map<String, String> fees = PrintUtil.addServiceDetail2Map(services, false);
        assertEquals("5", fees.get("12").replaceAll("\\.0+$", ""));
        assertEquals("100", fees.get("4"));
        assertEquals("", fees.get("3"));
        assertFalse(PrintUtil.addServiceDetail2Map(services, true).containsKey("12"));
    }
}
