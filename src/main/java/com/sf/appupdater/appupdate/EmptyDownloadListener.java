/*
 * Implements every download callback as a no-op, for places where a listener is required but no
 * progress feedback is wanted.
 */
package com.sf.appupdater.appupdate;

import com.sf.appupdater.common.OnDownloadListener;
import com.sf.appupdater.exception.UpdateException;

import java.io.File;

public class EmptyDownloadListener implements OnDownloadListener {
    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void onComplete(File file) {

    }

    @Override
    public void onFailure(UpdateException e) {

    }
}
