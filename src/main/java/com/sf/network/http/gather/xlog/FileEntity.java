/*
 * Events read from one upload file, kept together with the file so it can be deleted after upload.
 */
package com.sf.network.http.gather.xlog;

import java.io.File;
import java.util.List;

public class FileEntity {
    public List<EventEntity> datas;
    public File file;

    public FileEntity(List<EventEntity> datas, File file) {
        this.datas = datas;
        this.file = file;
    }
}
