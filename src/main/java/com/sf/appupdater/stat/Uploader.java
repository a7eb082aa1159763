package com.sf.appupdater.stat;

/**
 * Returning false makes UploadTask keep the batch and try again.
 */
public interface Uploader<E> {

  boolean upload(E data);
}
