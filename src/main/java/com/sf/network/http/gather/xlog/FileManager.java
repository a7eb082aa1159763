/*
 * Runs one background thread that drains queued events into FileBuffer and triggers uploads. add
 * only enqueues. The thread waits up to DO_UPLOAD_INTERVAL for an event: if one arrives it is
 * written, and an upload is scheduled when writing rotated a file; if the wait times out, a
 * rotation is forced and an upload scheduled. scheduleUpload first prunes old files by age or by
 * the count of uploaded events, then hands each pending file to UploadManager when uploading is
 * enabled and the network is available.
 */
package com.sf.network.http.gather.xlog;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class FileManager implements Runnable {
    private static final String TAG = "FileManager";
    /**
     * Events handed to uploadManager since the last prune; compared against remainMaxCount.
     */
    private int count;
    /**
     * Time of the last prune; it starts at 0, so the first scheduleUpload always runs the
     * age-based prune.
     */
    private long curTime;
    private final UploadConfig gather;
    private final FileBuffer fileBuffer;
    private final Thread thread;
    private boolean flag;
    private final BlockingDeque<EventEntity> blockingDeque = new LinkedBlockingDeque<>();
    private final UploadManager uploadManager;

    /**
     * The thread starts inside the constructor; events offered before run begins wait in the
     * deque.
     */
    public FileManager(UploadConfig gather) {
        this.gather = gather;
        uploadManager = new UploadManager(gather);
        fileBuffer = new FileBuffer();
        thread = new Thread(this);
        thread.setName("FileManager-Thread");
        flag = true;
        thread.start();
    }

    @Override
    public void run() {
        fileBuffer.init();
        while (flag) {
            try {
                EventEntity one = blockingDeque.poll(Constant.DO_UPLOAD_INTERVAL, TimeUnit.MILLISECONDS);
                if (one == null){
                    //超过一定时间，还没变化，会移动一次文件
                    fileBuffer.moveEventFile2UploadCall();
                    scheduleUpload();
                }else {
                    int needScan = fileBuffer.makeSureFile();
                    fileBuffer.insert(one);
                    // makeSureFile returns 0 when no rotation happened; any positive result
                    // triggers a scan.
                    if (needScan > 0) {
                        scheduleUpload();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void scheduleUpload() {
        long remainTime = gather.remainTime;
        long remainMaxCount = gather.remainMaxCount;
        // Out-of-range settings fall back to the caps: a remainTime of 0 or of two days becomes
        // one day (86400000 ms), and a remainMaxCount of 0 becomes 1000000.
        if (remainTime <= 0 || remainTime >= Constant.ONE_DAY_TIME) {
            remainTime = Constant.ONE_DAY_TIME;
        }
        if (remainMaxCount <= 0 || remainMaxCount >= Constant.MAX_REMAIN_COUNT) {
            remainMaxCount = Constant.MAX_REMAIN_COUNT;
        }

        if (System.currentTimeMillis() - curTime > remainTime) {//删除超过保留时间的文件
            this.curTime = System.currentTimeMillis();
            count = 0;
            FileUtils.deleteFilesByLessThanTime(FileBuffer.getEventDir(), remainTime);
        }

        // When more events than remainMaxCount were uploaded since the last prune, a tighter pass
        // deletes files older than ten minutes.
        if (count > remainMaxCount) {//删除十分钟之前的文件
            this.curTime = System.currentTimeMillis();
            count = 0;
            FileUtils.deleteFilesByLessThanTime(FileBuffer.getEventDir(), 10 * 60 * 1000);
        }

        // When uploading is off or no network is available, nothing is uploaded or removed in this
        // branch.
        if (gather.isUploadMode && NetworkUtils.INSTANCE.isNetworkAvailable()) {
            fileBuffer.findUploadData(new UploadFileDataCallBack() {
                @Override
                public void onUploadFileData(FileEntity one) {
                    uploadManager.upload(one);
                    count += one.datas.size();
                }
            });
        } else {
            DebugLoger.w("禁止上报");
        }
    }

    public void add(EventEntity data) {
        blockingDeque.offer(data);
    }

    /**
     * The loop exits only after its current poll returns, up to DO_UPLOAD_INTERVAL later.
     */
    public void close() {
        flag = false;
        fileBuffer.closeFile();
        uploadManager.close();
    }
}
