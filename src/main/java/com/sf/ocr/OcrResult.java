/*
 * Turns native recognition output for a queued job into app-facing results. A preview bitmap and
 * the recognized JSON are posted to the registered callback on the main thread; when raw pixels
 * arrive, they are also saved as a JPEG and optionally encrypted in the background. The singleton
 * holds the one current callback and the last encrypted path, so a new getResult call replaces the
 * listener for all later deliveries, including pending saves.
 */
package com.sf.ocr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.crypto.fileEncrypt.FileEncryptionManager;
import com.intsig.nativelib.ExpScanner;
import com.sf.enums.OcrState;
import com.sf.ocr.expscan.WorkThread;
import com.sf.util.DeviceUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.UUID;

public class OcrResult {

    /**
     * 广播action 标记 加密的消息
     */
    public static final String ACTION_ENCRYPT_COMPLETE = "com.sf.ocr.intent.action.ENCRYPT_COMPLETE";
    /**
     * 广播Intent 参数，原始图片的路径
     */
    public static final String SRC_PHOTO_PATH = "src_photo_path";
    /**
     * 广播Intent 参数，加密图片的路径
     */
    public static final String ENCRYPTED_PHOTO_PATH = "encrypted_photo_path";
    /**
     * 广播Intent 参数，Barcode值
     */
    public static final String BARCODE = "barcode";

    /**
     * Key for the boolean extra telling whether the save, and encryption if enabled, succeeded.
     */
    public static final String SUCCESS = "success";
    private static OcrResult mInstance;
    private Context mContext;
    private Handler mMainHandler;
    private Callback mCallback;
    /**
     * On by default: image results get an encrypted copy unless setEncryptPic(false) is called
     * before the image step.
     */
    private boolean isEncryptPic = true;

    /**
     * Written when an image result arrives and read when the JSON result is delivered. The JSON
     * callback therefore reports the path chosen by the most recent image step, or null when
     * encryption is off or no pixels were supplied.
     */
    private String mEncryptedPath;

    private OcrResult(Context context) {
        mContext = context.getApplicationContext();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OcrResult getInstance(Context context) {
        if (mInstance == null) {
            synchronized (OcrResult.class) {
                if (mInstance == null) {
                    mInstance = new OcrResult(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Replaces the current callback; the native results for taskId are routed into handleProgress.
     */
    public void getResult(long taskId, final Callback callback) {
        mCallback = callback;
        WorkThread.getInstance().readResult(taskId, new ExpScanner.CallBack() {
            @Override
            public void onProgress(final int type, final String[] results, final byte[] bytes) {
                handleProgress(type, results, bytes);
            }
        });
    }

    public void removeCallback(){
        mCallback  = null;
        try {
            System.gc();
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    private void handleProgress(final int type, final String[] results, final byte[] bytes) {
        // Negative types and empty result arrays are ignored without any callback.
        if (type < 0) {
            return;
        }
        if (results == null || results.length == 0) {
            return;
        }
        // Type 0 is the image step, and every "tif" in results[0] becomes "jpg". When a second
        // entry "width,height" and raw bytes come together, the bytes are read as ARGB_8888
        // pixels; for example, "640,480" means 640*480*4 = 1228800 bytes.
        if (type == 0) {
            final Bitmap bitmap;
            String resultPath = results[0].replace("tif", "jpg");
            if (results.length == 2 && bytes != null) {
                String[] str = results[1].split(",");
                int width = Integer.valueOf(str[0]);
                int height = Integer.valueOf(str[1]);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
                // The destination name is fixed here, before the background save, so the JSON
                // callback can already report it.
                mEncryptedPath = isEncryptPic ? getDestFilePath(resultPath) : null;
                new EncodeAsyncTask(mContext, bytes, width, height, resultPath, 60, mEncryptedPath, mCallback,isEncryptPic).execute();
            } else {
                mEncryptedPath = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Without raw pixels, the saved file is decoded at a quarter of its width and
                // height to keep the preview bitmap small.
                options.inSampleSize = 4;//1/4
                bitmap = BitmapFactory.decodeFile(resultPath, options);
            }
            // The bitmap is posted to the main thread, and a null decode result is silently
            // dropped.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bitmap == null) {
                        return;
                    }
                    if (mCallback != null) {
                        mCallback.callbackBitmap(bitmap);
                    }
                }
            });
        } else if (type == 1) {
            final String json = results[0];
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (json == null) {
                        return;
                    }
                    if (mCallback != null) {
                        mCallback.callbackJson(json, mEncryptedPath);
                    }
                }
            });
        }
    }


    private static class EncodeAsyncTask extends AsyncTask<Void, Void, OcrState> {
        private byte[] pixels;
        private int width;
        private int height;
        private String photoPath;
        private int quality;
        private String encryptedPath;
        private Context context;
        private Callback callback;
        private boolean isEncryptPic;


        EncodeAsyncTask(Context context, byte[] pixels, int width, int height, String photoPath, int quality, String encryptedPath, Callback callback, boolean isEncryptPic) {
            this.pixels = pixels;
            this.width = width;
            this.height = height;
            this.photoPath = photoPath;
            this.quality = quality;
            this.encryptedPath = encryptedPath;
            this.context = context;
            this.callback = callback;
            this.isEncryptPic = isEncryptPic;
        }

        @Override
        protected OcrState doInBackground(Void... params) {

            // Fewer than 4 MiB (4194304 bytes) free on external storage aborts before anything is
            // written.
            if (DeviceUtils.getSdcardAvailableSpace() < 4 * 1024 * 1024) {
                return OcrState.NO_DISK_SPACE;
            }

            File file = new File(photoPath);
            // A negative native return or a missing output file both count as a failed save.
            if (ExpScanner.EncodeToJpeg(pixels, width, height, photoPath, quality) < 0 || !file.exists()) {
                return OcrState.SAVE_PICTURE_FAIL;
            }
            if(isEncryptPic){
                // Encryption counts as failed if the encryptor returns null or no file exists at
                // the destination path afterwards.
                String encryptPath = FileEncryptionManager.getInstance().getFileEncryption().fileEncrypt(photoPath, encryptedPath);
                File ecryptFile = new File(encryptedPath);
                if(encryptPath == null || !ecryptFile.exists()){
                    return OcrState.ENCRYPTION_PICTURE_FAIL;
                }
            }

            return OcrState.SUCCESS;
        }


        @Override
        protected void onPostExecute(OcrState state) {
            sendBroadcast(context, photoPath, encryptedPath, state == OcrState.SUCCESS);
            // The broadcast is always sent. The callback runs only if it is still the registered
            // one, so after removeCallback or a newer getResult, the old listener is not told
            // about the save.
            if (callback != null && callback == mInstance.mCallback) {
                callback.pictureSaveComplete(state, photoPath, encryptedPath, getBarcode(photoPath));
            }
        }
    }

    private static void sendBroadcast(Context context, String photoPath, String encryptedPath, boolean isSuccess) {
        Intent intent = new Intent(ACTION_ENCRYPT_COMPLETE);
        intent.putExtra(SRC_PHOTO_PATH, photoPath);
        intent.putExtra(ENCRYPTED_PHOTO_PATH, encryptedPath);
        intent.putExtra(BARCODE, getBarcode(photoPath));
        intent.putExtra(SUCCESS, isSuccess);
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private String getDestFilePath(String srcFile) {
        // Keeps the source directory and builds sf_<barcode>_<random UUID>.jpg there; for example,
        // /a/sf123.jpg becomes /a/sf_123_<uuid>.jpg.
        String path = srcFile.substring(0, srcFile.lastIndexOf(File.separator));
        String barCode = getBarcode(srcFile);
        return path + File.separator + "sf" + "_" + barCode + "_" + UUID.randomUUID() + ".jpg";
    }

    private static String getBarcode(String srcFile) {
        // The barcode is the file name between the last separator and the last dot, with every
        // "sf" removed, so sf123.jpg gives 123.
        return srcFile.substring(srcFile.lastIndexOf(File.separator) + 1, srcFile.lastIndexOf(".")).replace("sf","");
    }


    public interface Callback {
        /**
         * @param text       识别出来的结果
         */
        void callbackJson(String text, String encryptedPath);


        void callbackBitmap(Bitmap bitmap);

        void pictureSaveComplete(OcrState state, String sourcePath, String destPath, String middleText);
    }

    public boolean isEncryptPic() {
        return isEncryptPic;
    }

    public void setEncryptPic(boolean encryptPic) {
        isEncryptPic = encryptPic;
    }
}
