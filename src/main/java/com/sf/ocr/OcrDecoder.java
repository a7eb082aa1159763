/*
 * Detects waybill barcodes in camera preview frames on one background thread and reports accepted
 * frames to the manager. Each task asks the native scanner for the bill border, sends it to the
 * manager for display, and counts frames with a readable barcode. Only after enough hits at a high
 * enough score is the frame queued for full recognition; other frames yield null.
 */
package com.sf.ocr;

import com.intsig.nativelib.ExpScanner;
import com.sf.ocr.expscan.WorkThread;
import com.sf.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OcrDecoder {

    private static final String TAG = OcrDecoder.class.getSimpleName();
    private OcrManager mOcrManager;
    private ExecutorService mExecutorService;

    public OcrDecoder(OcrManager ocrManager) {
        mOcrManager = ocrManager;
        // A single worker runs tasks one at a time in submission order, so the shared hit counter
        // below is only touched from that thread.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    public void decode(byte[] data, int width, int height, int rotation) {
        mExecutorService.submit(new DecodeTask(data, width, height, rotation, mOcrManager));
    }

    public void release() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
        mExecutorService = null;
    }

    private static class DecodeTask implements Runnable {

        /**
         * The counter is static, so it carries across frames. It grows on each frame with a
         * barcode, frames without one leave it unchanged, and it returns to zero only when a frame
         * is accepted.
         */
        private static int mRightTimes = 0;
        private byte[] data;
        private int width;
        private int height;
        private int rotation;
        private OcrManager ocrManager;
        private int mWorkMode = 1;

        public DecodeTask(byte[] data, int width, int height, int rotation, OcrManager ocrManager) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.ocrManager = ocrManager;
        }

        @Override
        public void run() {
            SimpleOcrResult result = performDecode(data, width, height, rotation);
            ocrManager.handleDecodeResult(result);
        }

        private SimpleOcrResult performDecode(byte[] data, int width, int height, int rotation) {

            if (data != null && width > 0 && height > 0) {
                // 由原生扫描器填充的边框数据，area[8] 用作识别门限
                int[] area = new int[40];
                ExpScanner.FindExpressBill(data, width, height, true, area, false, true);
                String barCode = ExpScanner.getBarCode();
                Logger.d(TAG, "barCode=" + barCode);
                ocrManager.showBorder(area, false, width, height);
                if (barCode != null) {
                    mRightTimes++;
                    // In mode 1, fewer hits are needed as the score rises. For example, a score of
                    // 105 passes once the count reaches 4, while a score of 85 needs 8.
                    if ((mWorkMode == 1 && mRightTimes >= 8 && area[8] >= 80) ||
                            (mWorkMode == 1 && mRightTimes >= 4 && area[8] >= 100) ||
                            (mWorkMode == 1 && mRightTimes >= 2 && area[8] >= 120) ||
                            (mWorkMode == 0 && mRightTimes >= 4) || (mWorkMode == 2)) {
                        long taskId = WorkThread.getInstance().addJob(data, width, height, mWorkMode == 0 ? 0 : 1);
                        SimpleOcrResult result = new SimpleOcrResult(barCode, taskId);
                        mRightTimes = 0;
                        return result;
                    }
                }
            }

            return null;
        }

    }

}
