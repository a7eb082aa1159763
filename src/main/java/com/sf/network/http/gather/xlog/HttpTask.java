/*
 * Uploads one file's events: serializes them with EventMaker, sends them through UploadInterface,
 * and deletes the file only after the upload reports success. Whatever happens, the file's name is
 * removed from UploadingFileNameUtil in finally.
 */
package com.sf.network.http.gather.xlog;

public class HttpTask implements Runnable {
    private static final String TAG = "HttpTask";
    private final FileEntity one;
    private final UploadInterface uploader;
    private final EventMaker maker;

    public HttpTask(EventMaker maker, UploadInterface uploader, FileEntity one) {
        this.one = one;
        this.uploader = uploader;
        this.maker = maker;
    }

    @Override
    public void run() {
        // 正在上传中的文件名
        String uploadingFileName = null;
        try {
            // Read first, so the finally block can release the name even if a later step throws.
            uploadingFileName = one.file.getName();
            // A file with no events is deleted without any network call.
            if (!one.datas.isEmpty()) {
                String data = maker.makeEventsQuery(one.datas);
                // A null body from the maker makes doUpload return false, so the file is kept.
                boolean ok = uploader.doUpload(data);
                if (ok) {
                    DebugLoger.d("HttpTask.run upload file=" + one.file.getName() + " success");
                    if (one.file.delete()) {
                        DebugLoger.d("HttpTask.run delete file=" + one.file.getName() + " success");
                        UploadingFileNameUtil.remove(uploadingFileName);
                    } else {
                        // If deletion fails, the uploaded file stays on disk.
                        DebugLoger.d("HttpTask.run delete file=" + one.file.getName() + " fail");
                    }
                } else {//失败
                    // On failure the file is left in place and its name is released.
                    DebugLoger.d("HttpTask.run upload file=" + one.file.getName() + " fail");
                    UploadingFileNameUtil.remove(uploadingFileName);
                }
            } else {
                one.file.delete();
                UploadingFileNameUtil.remove(uploadingFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (uploadingFileName != null) {
                UploadingFileNameUtil.remove(uploadingFileName);
            }
        }
    }

}
