package com.sf.network.http.gather.xlog;

/**
 * Storage backend that FileBuffer uses for the current event file and for upload files.
 */
public interface FileInterface {
    int moveEventFile2Upload();

    void scanUploadData(UploadFileDataCallBack callBack);

    void closeFile();

    void init();

    long getCurFileLength();

    int getCurFileBatchSize();

    boolean insert(String line);
}
