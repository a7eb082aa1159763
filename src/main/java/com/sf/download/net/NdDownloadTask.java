/*
 * Pairs a stored file name and URL with the controller of their download.
 */
package com.sf.download.net;

import com.sf.download.toolbox.NdFileDownloader;

/**
 * A download the wrapper keeps by URL, with the controller that pauses, resumes or discards it.
 */
public class NdDownloadTask {
    public final String storeFileName;
    public final String url;
    /**
     * Mutable and null until assigned, unlike the two final fields.
     */
    public NdFileDownloader.DownloadController controller;

    public NdDownloadTask(String storeFileName, String url) {
        this.storeFileName = storeFileName;
        this.url = url;
    }
}
