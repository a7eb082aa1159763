/*
 * Keeps one process-wide record of the QuickScanDecoder that was most recently started. A newly
 * attached scan view can then stop the previous view's decoder before starting its own.
 * setQuickScanDecoder stores the reference and closeDecoder stops it and forgets it.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import com.caldalor.scan.b.QuickScanDecoder;

public class DDSScanDecorderManager {

    private static DDSScanDecorderManager sInstance;

    private QuickScanDecoder mLastDecoder;

    private DDSScanDecorderManager() {
    }

    public static DDSScanDecorderManager getInstance() {
        if (sInstance == null) {
            synchronized (DDSScanDecorderManager.class) {
                if (sInstance == null) {
                    sInstance = new DDSScanDecorderManager();
                }
            }
        }
        return sInstance;
    }

    public void setQuickScanDecoder(QuickScanDecoder decoder) {
        mLastDecoder = decoder;
    }

    /**
     * Does nothing when no decoder is recorded, and it clears the reference after stopping, so
     * repeated calls stop a given decoder at most once.
     */
    public void closeDecoder() {
        if (mLastDecoder != null) {
            mLastDecoder.stopScan();
            mLastDecoder = null;
        }
    }

}
