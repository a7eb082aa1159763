/*
 * Contract for fetching a URL into a file, reporting through a listener.
 */
package com.sf.appupdater.common;

import java.io.File;

/**
 * 文件下载器
 */
public interface Downloader {

    void download(String url, File file, OnDownloadListener onDownloadListener);

}
