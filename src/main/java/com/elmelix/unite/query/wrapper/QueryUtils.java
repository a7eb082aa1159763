/*
 * Static helpers for query requests: a device identifier read from the telephony service with a
 * fixed prefix, and a code picked from a service-area product according to its product code.
 */
package com.elmelix.unite.query.wrapper;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.elmelix.unite.query.ui.servicearea.bean.ServiceAreaProductBean;

import java.util.Arrays;
import java.util.List;

public class QueryUtils {

    private static final List<String> specialType= Arrays.asList("T1","T2","S1","S2");
    public static String getDeviceId(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getDeviceId needs the phone-state permission at runtime.
        return "HHT6_"+telephonyManager.getDeviceId();
    }

    public static String getProductCode(ServiceAreaProductBean productBean){
        // Products coded T1, T2, S1 or S2 report their limit type code; all others report their
        // cargo type code.
        if(specialType.contains(productBean.getProductCode())){
            return productBean.getLimitTypeCode();
        }
        return productBean.getCargoTypeCode();
    }
}
