/*
 * Callback invoked with the file of a prepared package.
 */
package com.sf.appupdater.appupdate;

import java.io.File;

public interface OnPackagePreparedListener {

    void onPackagePrepared(File file);
}
