/*
 * Contract for sending one file, named by its path, to the server.
 */
package com.sf.gather.fupload;

public interface GatherUpload {

    void upload2Server(String filePath);

}
