/*
 * Wraps Android's MediaMetadataRetriever in an RxJava Observable. Nothing is read until someone
 * subscribes, and each subscriber triggers its own decode and writes its own JPEG file. The work
 * runs on the thread where subscription happens, so callers pick that thread with subscribeOn.
 */
package com.elmelix.unite.digitalplatform.rim.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.elmelix.unite.business.base.AppContext;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * Frames of local videos.
 */
public class VideoUtils {

    /**
     * Takes the frame at timeUs (microseconds; null for the first) of the video at path, saves it
     * as a JPEG in the cache folder and emits {"path", "width", "height"}; errors when the video
     * gives no frame.
     */
    public static Observable<JSONObject> getBitmapFrameFromVideo(final String path, final Integer timeUs) {
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    // The single-argument getFrameAtTime returns a sync (key) frame near the
                    // requested time, not necessarily the exact frame. A null time is read as 0.
                    Bitmap frame = retriever.getFrameAtTime(timeUs == null ? 0 : timeUs.longValue());
                    if (frame == null) {
                        // This exception, like any failure from setDataSource or from writing the
                        // file, reaches subscribers as onError, because Observable.create catches
                        // what subscribe throws.
                        throw new IllegalStateException("no frame in " + path);
                    }
                    File file = new File(AppContext.getAppContext().getCacheDir(),
                            "video_frame_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } finally {
                        // Closing in finally releases the file even when compress throws; the
                        // outer finally releases the retriever in the same way.
                        out.close();
                    }
                    JSONObject result = new JSONObject();
                    result.put("path", file.getAbsolutePath());
                    result.put("width", frame.getWidth());
                    result.put("height", frame.getHeight());
                    emitter.onNext(result);
                    emitter.onComplete();
                } finally {
                    retriever.release();
                }
            }
        });
    }
}
