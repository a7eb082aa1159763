/*
 * Appends events as lines to a current file through a FileInterface, which is created lazily as
 * NormalFileImpl. That file is rotated to the upload area when it is too large, holds too many
 * lines, or is older than DO_UPLOAD_INTERVAL. insert checks rotation before writing, and
 * findUploadData passes pending upload data to a callback.
 */
package com.sf.network.http.gather.xlog;

import java.io.File;

public class FileBuffer {
    private static File eventDir = null;
    private FileInterface fileInterface;
    /**
     * Start of the current file's age window; reset on every rotation, whatever triggered it.
     */
    private long curTime = System.currentTimeMillis();

    /**
     * 插入数据
     *
     * @param one 需要插入的数据
     * @return true:成功
     */
    public boolean insert(EventEntity one) {
        // Rotation is checked before writing, so a full file is moved before the new line is
        // added.
        makeSureFile();
        String line = getLine(one);
        return fileInterface.insert(line);
    }

    private void checkInit(){
        if (fileInterface==null){
            fileInterface= new NormalFileImpl();
            fileInterface.init();
        }
    }
    /**
     * 确保文件有效
     *
     * @return 0表示不需要移动，否则为移动文件的结果
     */
    public int makeSureFile() {
        checkInit();
        long length = fileInterface.getCurFileLength();
        int count = fileInterface.getCurFileBatchSize();
        // For example, a file holding 3000 lines rotates on the next insert even if it is small,
        // and a file over 819200 bytes rotates whatever its line count.
        if (length > Constant.MAX_UPLOAD_LENGTH || count >= Constant.MAX_UPLOAD_BATCH_SIZE || System.currentTimeMillis() - curTime > Constant.DO_UPLOAD_INTERVAL) {
            curTime = System.currentTimeMillis();
            return fileInterface.moveEventFile2Upload();
        } else {
            return 0;
        }
    }



    /**
     * Line format is data%createTime followed by CRLF, e.g. {...}%<millis>\r\n.
     */
    private String getLine(EventEntity entity) {
        StringBuilder builder = new StringBuilder();
        builder.append(entity.data);
        builder.append("%");
        builder.append(entity.createTime);
        builder.append("\r\n");
        return builder.toString();
    }

    /**
     * 处理待上传的数据
     *
     * @param callBack 接收待上传数据的回调
     */
    public void findUploadData(UploadFileDataCallBack callBack) {
        checkInit();
        fileInterface.scanUploadData(callBack);
    }

    /**
     * Lazily creates the shared directory and recreates it if it was removed; FileManager prunes
     * files from it.
     */
    public static File getEventDir() {
        if (eventDir == null) {
            eventDir = new File(Constant.SUCCESS_PATH);
        }

        if (!eventDir.exists()) {
            eventDir.mkdirs();
        }
        return eventDir;
    }

    public void moveEventFile2UploadCall() {
        checkInit();
        fileInterface.moveEventFile2Upload();
    }

    public void closeFile(){
        if (fileInterface!=null){
            fileInterface.closeFile();
        }
    }

    public void init() {
        checkInit();
    }
}
