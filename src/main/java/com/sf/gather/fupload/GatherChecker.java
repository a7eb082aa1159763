/*
 * Checks made around an upload; true means proceed.
 */
package com.sf.gather.fupload;

public interface GatherChecker {
    boolean checkNetWork(String fileName);
    boolean checkResponse(int code,String fileName);
    boolean checkFile(String filename);
}
