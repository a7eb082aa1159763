/*
 * Callback that receives a scan result as an array of picture strings.
 */
package com.elmelix.unite.digitalplatform.module.scan.utils;

public interface ScanResultCallback {
    void handleResult(String[] pictureList);
}
