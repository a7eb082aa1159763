/*
 * Forwards a scan event through ModularizationDelegate, choosing the event pair from the simple
 * name of the given class. It returns 1 when the event is handed over. It returns 0 for a null
 * class, a class name with no mapping, or any exception.
 */
package com.elmelix.unite.digitalplatform.module.scan.dispatcher;

import android.util.Pair;

import com.apache.modularization.interfaces.delegate.ModularizationDelegate;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.dispatcher.ContentBean;
import com.elmelix.unite.business.utils.dispatcher.SaveTaskRequest;

public class NewBuriedRequest extends SaveTaskRequest {
    private static final String TAG = "NewBuriedRequest";

    private static final Pair CLICK_SCAN3_AUTO = Pair.create(7001, "扫描框");
    private static final Pair CLICK_SCAN2_AUTO = Pair.create(6001, "扫描框");
    private static final Pair CLICK_SCAN_AUTO = Pair.create(5001, "扫描框");
    /**
     * Picks the event pair in save. Only getSimpleName() is compared, so the package is ignored.
     */
    private Class<?> clazz;

    public NewBuriedRequest(ContentBean contentBean, Class<?> clazz) {
        super(contentBean);
        this.clazz = clazz;
    }

    @Override
    public int save() {
        if (null == clazz) {
            return 0;
        }
        try {
            String simpleName = clazz.getSimpleName();
            Pair pair = null;
            // For example, PickUpScanActivity and GhostScanActivity both map to CLICK_SCAN2_AUTO
            // (6001). Any unlisted name returns 0 before anything is sent.
            if ("ScanQueryWaybillNewActivity".equals(simpleName)) {
                pair = CLICK_SCAN3_AUTO;
            } else if ("GhostScanActivity".equals(simpleName) || "PickUpScanActivity".equals(simpleName)) {
                pair = CLICK_SCAN2_AUTO;
            } else if ("ScanQrCodeWaybillFragment".equals(simpleName)) {
                pair = CLICK_SCAN_AUTO;
            } else {
                return 0;
            }

            // The chosen pair and the class are passed along with the inherited buildParams().
            ModularizationDelegate.getInstance().getData("com.elmelix.unite:comCourier:uploadBuriedEvent", buildParams(), pair, clazz);

            return 1;
        } catch (Exception e) {
            BusinessLogUtils.e("Error %s", e.getMessage());
            return 0;
        }
    }
}
