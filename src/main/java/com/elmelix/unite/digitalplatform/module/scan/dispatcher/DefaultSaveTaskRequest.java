/*
 * Saves a scan session record by sending the inherited buildParams() to the bridge receiver named
 * below with code 120, then logs the bean as JSON. It returns 1 on success and 0 if serialization,
 * sending or logging throws.
 */
package com.elmelix.unite.digitalplatform.module.scan.dispatcher;

import android.util.Log;

import com.elmelix.unite.bridge.ComModuleBridge;
import com.elmelix.unite.business.utils.ScanLogUtils;
import com.elmelix.unite.business.utils.dispatcher.ContentBean;
import com.elmelix.unite.business.utils.dispatcher.SaveTaskRequest;
import com.elmelix.unite.comui.utils.GsonUtils;

/**
 * 保存默认实现的系统记录task
 * 向上传模块发送消息
 */
public class DefaultSaveTaskRequest extends SaveTaskRequest {

    public DefaultSaveTaskRequest(ContentBean contentBean) {
        super(contentBean);
    }

    @Override
    public int save() {
        try {
            // The JSON is built first but only logged, and only after the send succeeds.
            String json = GsonUtils.bean2Json(contentBean);
            ComModuleBridge.sendData(
                    "com.elmelix.unite.comcourier.model.ComModuleBridgeCallBack",
                    120,
                    buildParams());
            ScanLogUtils.d(json);
            return 1;
        } catch (Exception e) {
            Log.e("save()", e.getMessage(), e);
            return 0;
        }
    }

}
