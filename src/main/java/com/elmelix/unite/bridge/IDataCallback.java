/*
 * Receives a code and a Bundle from ComModuleBridge's notify and send methods.
 */
package com.elmelix.unite.bridge;

import android.os.Bundle;

/**
 * 模块间数据回调
 */
public interface IDataCallback {
    void call(int code, Bundle data);
}
