/*
 * Like IDataCallback, but its returned Bundle goes back to notifyResultDataCallback's caller.
 */
package com.elmelix.unite.bridge;

import android.os.Bundle;

/**
 * 模块间带返回结果的数据回调
 */
public interface IResultDataCallback {
    Bundle callResult(int code, Bundle data);
}
